/*
 * Binds one list row per JczqSchema, showing the home, draw and away odds for the adapter's
 * playType, an optional handicap, and each result's selection state as colors and backgrounds.
 * Each row also has a detail panel that its info button opens. The panel is filled from a
 * JczqPeiDuiBean: the row's play_id is mapped through matchMap to a MatchBean, and through
 * matchMapList to a list of pairing lines. With no bean set through setJczqPeiDuiBean, the pairing
 * list stays empty and the panel header comes from JczqPeiDuiActivity.jczqPeiDuiBean.
 * expandedPlayIds carries the open state across view recycling, so a row that is bound again
 * reopens its panel with its own data.
 */
package com.tencent.QQLottery.jjc.jczq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.jczq.ui.JczqPeiDuiActivity;
import com.tencent.QQLottery.model.JczqPeiDuiBean;
import com.tencent.QQLottery.model.JczqSchema;
import com.tencent.cdk.business.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class JczqPeiDuiAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<JczqSchema> schemas;
	/**
	 * Holds the play_id of each row whose detail panel was opened. getView reads it to reopen the
	 * panel and its label after a view is recycled. The click handler adds an id when the panel opens and
	 * removes it when the panel closes.
	 */
	Vector<String> expandedPlayIds = new Vector<String>();
	/**
	 * The handicap views are shown only when this value is f_rqspf_d.
	 */
	private String betType;
	/**
	 * Key passed to getSpOfPlayType and getSelectResultOfPlayType; both returned arrays are read
	 * at index 0 for host, 1 for draw and 2 for guest.
	 */
	private String playType;

	public JczqPeiDuiAdapter(Context context, String betType, String playType,
			ArrayList<JczqSchema> schemas) {
		this.context = context;
		this.betType = betType;
		this.playType = playType;
		inflater = LayoutInflater.from(context);
		// A null list becomes an empty one, so getCount returns 0 instead of throwing.
		this.schemas = schemas == null ? new ArrayList<JczqSchema>() : schemas;
	}

	@Override
	public int getCount() {
		return this.schemas.size();
	}

	@Override
	public Object getItem(int position) {
		return this.schemas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the row position.
		return position;
	}

	/**
	 * Set in the constructor and used for resources, strings and the click handler's inflation.
	 */
	Context context;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ResultViewHolder holder;
		// A new view is inflated and its children are looked up once. The holder is kept in the
		// tag, so a recycled view skips the lookups.
		if (convertView == null) {
			holder = new ResultViewHolder();
			convertView = inflater.inflate(R.layout.jczq_peidui_item, null);
			holder.hostTeamNameTV = (TextView) convertView
					.findViewById(R.id.jczq_hostnametv);
			holder.hostTeamSPTV = (TextView) convertView
					.findViewById(R.id.jczq_hostsptv);
			holder.guestTeamNameTV = (TextView) convertView
					.findViewById(R.id.jczq_guestnametv);
			holder.guestTeamSPTV = (TextView) convertView
					.findViewById(R.id.jczq_guestsptv);
			holder.rangQiuTV = (TextView) convertView
					.findViewById(R.id.jczq_rangqiutv);
			holder.VSSPTV = (TextView) convertView
					.findViewById(R.id.jczq_vs_tv);

			holder.winTxtTV = (TextView) convertView
					.findViewById(R.id.jczq_wintxttv);
			holder.lossTxtTV = (TextView) convertView
					.findViewById(R.id.jczq_losstxttv);
			holder.pingTxtTV = (TextView) convertView
					.findViewById(R.id.jczq_pingtxttv);
			holder.rangQLeftTV = (TextView) convertView
					.findViewById(R.id.jczq_rangqleft);
			holder.rangQRightTV = (TextView) convertView
					.findViewById(R.id.jczq_rangqright);
			holder.SPTxtTV = (TextView) convertView
					.findViewById(R.id.jczq_spttv);
			holder.peiduiInfobtn = (Button) convertView
					.findViewById(R.id.jczq_peidui_info_btn);
			holder.jczq_peiduiLayout = (LinearLayout) convertView
					.findViewById(R.id.jczq_peiduilayout);
			holder.peidui_hostTeamNameTV = (TextView) convertView
					.findViewById(R.id.jczq_peidui_hostnametv);
			holder.peidui_guestTeamNameTV = (TextView) convertView
					.findViewById(R.id.jczq_peidui_guestnametv);
			holder.peidui_rangQiuTV = (TextView) convertView
					.findViewById(R.id.jczq_peidui_rangqiutv);
			holder.peidui_rangQLeftTV = (TextView) convertView
					.findViewById(R.id.jczq_peidui_rangqleft);
			holder.peidui_rangQRightTV = (TextView) convertView
					.findViewById(R.id.jczq_peidui_rangqright);
			holder.peidui_itemlineLL = (LinearLayout) convertView
					.findViewById(R.id.jczq_peidui_itemline);
			holder.dcjs_pipeiLL = (LinearLayout) convertView
					.findViewById(R.id.dcjs_pipeillayout);
			holder.peidui_item_visitView = convertView
					.findViewById(R.id.jczq_peidui_item_visit_view);
			holder.peidui_item_info_btm = convertView
					.findViewById(R.id.jczq_peidui_item_info_btm);
			convertView.setTag(holder);
		} else {
			holder = (ResultViewHolder) convertView.getTag();
		}
		// Every bind sets state again, because a recycled view still carries the previous row's
		// texts, colors and visibility.
		final JczqSchema schema = this.schemas.get(position);
		holder.hostTeamNameTV.setText(schema.h_team);
		holder.hostTeamSPTV.setText(schema.getSpOfPlayType(playType)[0]);
		holder.guestTeamNameTV.setText(schema.v_team);
		holder.guestTeamSPTV.setText(schema.getSpOfPlayType(playType)[2]);
		holder.VSSPTV.setText(schema.getSpOfPlayType(playType)[1]);
		// The handicap shows only for a valid gg_rq other than "0" with betType f_rqspf_d;
		// otherwise its three views are hidden and the text is cleared.
		if (Tools.checkStringValid(schema.gg_rq)
				&& !schema.gg_rq.equalsIgnoreCase("0")
				&& Tools.checkStringValid(betType)
				&& betType.equalsIgnoreCase("f_rqspf_d")) {
			// A non-numeric gg_rq makes parseInt throw NumberFormatException. For example, "1"
			// shows as "+1" in the up color, and "-1" shows as "-1" in the down color.
			int is_letBall = Integer.parseInt(schema.gg_rq);
			holder.rangQiuTV.setVisibility(View.VISIBLE);
			holder.rangQLeftTV.setVisibility(View.VISIBLE);
			holder.rangQRightTV.setVisibility(View.VISIBLE);
			if (is_letBall > 0) {
				holder.rangQiuTV.setTextColor(context.getResources().getColor(
						R.color.let_ball_num_up));
				holder.rangQiuTV.setText("+" + schema.gg_rq);
			} else {
				holder.rangQiuTV.setTextColor(context.getResources().getColor(
						R.color.let_ball_num_down));
				holder.rangQiuTV.setText(schema.gg_rq);
			}

		} else {
			holder.rangQiuTV.setText("");
			holder.rangQiuTV.setVisibility(View.GONE);
			holder.rangQLeftTV.setVisibility(View.GONE);
			holder.rangQRightTV.setVisibility(View.GONE);
		}

		// 若已经选择主队胜
		if (schema.getSelectResultOfPlayType(playType)[0]) {
			((View) holder.hostTeamNameTV.getParent().getParent())
					.setBackgroundResource(R.drawable.jczq_item_chosen);

			// A selected host turns the handicap views white as well, overriding the color the
			// handicap step gave them, so that step must stay before this one.
			holder.hostTeamNameTV.setTextColor(context.getResources().getColor(
					R.color.white));
			holder.winTxtTV.setTextColor(context.getResources().getColor(
					R.color.white));
			
			holder.rangQLeftTV.setTextColor(context.getResources().getColor(
							R.color.white));
			holder.rangQRightTV.setTextColor(context.getResources().getColor(
							R.color.white));
			holder.rangQiuTV.setTextColor(context.getResources().getColor(
							R.color.white));
			
			holder.hostTeamSPTV.setTextColor(context.getResources().getColor(
					R.color.white));
		} else {
			((View) holder.hostTeamNameTV.getParent().getParent())
					.setBackgroundResource(R.drawable.jczq_item_unchosen);
			// rangQiuTV is not recolored here, so it keeps the up or down color from the handicap
			// step.
			holder.hostTeamNameTV.setTextColor(context.getResources().getColor(
					R.color.letball_game_item_text_color_normal));
			
			holder.winTxtTV.setTextColor(context.getResources().getColor(
					R.color.letBallText_title));
			
			holder.hostTeamSPTV.setTextColor(context.getResources().getColor(
					R.color.letBallText_title));
			

			holder.rangQLeftTV.setTextColor(context.getResources().getColor(
					R.color.letBallText_title));
			holder.rangQRightTV.setTextColor(context.getResources().getColor(
					R.color.letBallText_title));
			
		}

		// Index 2 is the guest result; its background sits on the name's direct parent, while host
		// and draw use the grandparent.
		if (schema.getSelectResultOfPlayType(playType)[2]) {
			((View) holder.guestTeamNameTV.getParent())
					.setBackgroundResource(R.drawable.jczq_item_chosen);
			holder.guestTeamNameTV.setTextColor(context.getResources().getColor(
					R.color.white));
			holder.lossTxtTV.setTextColor(context.getResources().getColor(
					R.color.white));
			holder.guestTeamSPTV.setTextColor(context.getResources().getColor(
					R.color.white));
		} else {
			((View) holder.guestTeamNameTV.getParent())
					.setBackgroundResource(R.drawable.jczq_item_unchosen_right);
			holder.guestTeamNameTV.setTextColor(context.getResources().getColor(
					R.color.letball_game_item_text_color_normal));
			holder.lossTxtTV.setTextColor(context.getResources().getColor(
					R.color.letBallText_title));
			holder.guestTeamSPTV.setTextColor(context.getResources().getColor(
					R.color.letBallText_title));
		}

		// Index 1 is the draw result; when it is unselected, the SP label gets its own
		// letBallText_title_zhe color.
		if (schema.getSelectResultOfPlayType(playType)[1]) {
			((View) holder.VSSPTV.getParent().getParent())
					.setBackgroundResource(R.drawable.jczq_item_chosen);
			holder.VSSPTV.setTextColor(context.getResources().getColor(
					R.color.white));
			holder.pingTxtTV.setTextColor(context.getResources().getColor(
					R.color.white));
			holder.SPTxtTV.setTextColor(context.getResources()
					.getColor(R.color.white));
		} else {
			((View) holder.VSSPTV.getParent().getParent())
					.setBackgroundResource(R.drawable.jczq_item_unchosen_center);
			holder.VSSPTV.setTextColor(context.getResources().getColor(
					R.color.letBallText_title));
			holder.pingTxtTV.setTextColor(context.getResources().getColor(
					R.color.letBallText_title));
			holder.SPTxtTV.setTextColor(context.getResources().getColor(
					R.color.letBallText_title_zhe));
		}

		// The row is bound closed first. A row listed in expandedPlayIds is reopened below with its own data.
		showClosed(holder);
		// The listener captures this bind's holder and schema, so it is created again on every
		// bind to point at the current row. On each click, whether the panel opens or closes, it
		// refills the header and the pairing rows.
		View.OnClickListener infoListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (holder.jczq_peiduiLayout.getVisibility() == View.VISIBLE) {
					showClosed(holder);
					// Vector.remove drops only the first matching id.
					expandedPlayIds.remove(schema.play_id);
				} else {
					holder.peiduiInfobtn
							.setText(context.getString(R.string.pd_info_btn_2));
					holder.peidui_itemlineLL.setVisibility(View.GONE);
					holder.peidui_item_visitView.setVisibility(View.VISIBLE);
					holder.jczq_peiduiLayout.setVisibility(View.VISIBLE);
					holder.peidui_item_info_btm.setVisibility(View.VISIBLE);
					// The id is recorded so that a later getView on this row reopens the panel.
					expandedPlayIds.add(schema.play_id);
				}

				
				String matchId = schema.play_id;
				// The play_id goes through matchMap to get the key for matchInfoList. The header
				// is first read from the activity's static bean and then replaced from this
				// adapter's bean when one is set.
				String matchIdV = JczqPeiDuiActivity.jczqPeiDuiBean.matchMap
						.get(matchId);
				JczqPeiDuiBean.MatchBean bean = JczqPeiDuiActivity.jczqPeiDuiBean.matchInfoList
						.get(matchIdV);
				if (jczqPeiDuiBean != null) {
					String matchId2 = schema.play_id;
					String matchId2V = jczqPeiDuiBean.matchMap
							.get(matchId2);
					bean = jczqPeiDuiBean.matchInfoList.get(matchId2V);
				}
				holder.peidui_hostTeamNameTV.setText(bean.hostName);
				holder.peidui_guestTeamNameTV.setText(bean.guestName);

				// bean.rangqiu must parse as an int; zero hides the three handicap views, and the
				// sign picks the color and the "+" prefix as above.
				int rq_val = Integer.parseInt(bean.rangqiu);
				if (rq_val !=0) {
					holder.peidui_rangQiuTV.setVisibility(View.VISIBLE);
					holder.peidui_rangQLeftTV.setVisibility(View.VISIBLE);
					holder.peidui_rangQRightTV.setVisibility(View.VISIBLE);
					if (rq_val > 0) {
						holder.peidui_rangQiuTV.setTextColor(context
								.getResources().getColor(
										R.color.let_ball_num_up));
						holder.peidui_rangQiuTV.setText("+"
								+ bean.rangqiu);
					} else {
						holder.peidui_rangQiuTV.setTextColor(context
								.getResources().getColor(
										R.color.let_ball_num_down));
						holder.peidui_rangQiuTV
								.setText(bean.rangqiu);
					}

				} else {
					holder.peidui_rangQiuTV.setText("");
					holder.peidui_rangQiuTV.setVisibility(View.GONE);
					holder.peidui_rangQLeftTV.setVisibility(View.GONE);
					holder.peidui_rangQRightTV.setVisibility(View.GONE);
				}

				// Old pairing rows are cleared first, so repeated clicks or recycled views do not
				// stack copies.
				holder.dcjs_pipeiLL.removeAllViews();
				int leng = 0;
				// Without a bean this list stays empty and no pairing rows are added.
				List<JczqPeiDuiBean.PeiduiBean> perPeiDuiList = new ArrayList<JczqPeiDuiBean.PeiduiBean>();
				if (jczqPeiDuiBean != null) {
					perPeiDuiList = jczqPeiDuiBean.matchMapList
							.get(matchId);
				}
				leng = perPeiDuiList.size();
				for (int i = 0; i < leng; i++) {
					View itemView = LayoutInflater.from(context).inflate(
							R.layout.jczq_peidui_list_item, null);
					TextView pdinfototv = (TextView) itemView
							.findViewById(R.id.jczq_pdinfototv);
					TextView betbetimestv = (TextView) itemView
							.findViewById(R.id.jczq_betbetimestv);
					TextView betmoneytv = (TextView) itemView
							.findViewById(R.id.jczq_betmoneytv);
					JczqPeiDuiBean.PeiduiBean perPeidui = perPeiDuiList
							.get(i);
					// For example, hostcode A, hostsp 1.5, guestcode B and guestsp 2.0 give
					// "A(1.5) X B(2.0)".
					pdinfototv.setText(perPeidui.hostcode + "("
							+ perPeidui.hostsp + ")" + " X "
							+ perPeidui.guestcode + "(" + perPeidui.guestsp
							+ ")");
					betbetimestv.setText(perPeidui.beishu + "倍");
					betmoneytv.setText(perPeidui.money + "元");
					holder.dcjs_pipeiLL.addView(itemView);
				}
			}
		};
		holder.peiduiInfobtn.setOnClickListener(infoListener);
		// The id is removed first because onClick adds it back when it opens the panel, so the
		// Vector holds one entry per open row instead of growing on each bind. Since showClosed
		// ran above, onClick takes the opening branch here.
		if (expandedPlayIds.remove(schema.play_id)) {
			infoListener.onClick(holder.peiduiInfobtn);
		}
		return convertView;
	}

	/**
	 * Set through setJczqPeiDuiBean and read only by the click handler, so a new bean affects
	 * panels filled after the call.
	 */
	JczqPeiDuiBean jczqPeiDuiBean;

	public void setJczqPeiDuiBean(JczqPeiDuiBean jczqPeiDuiBean) {
		this.jczqPeiDuiBean = jczqPeiDuiBean;
	}

	/** Shows the row with its detail panel closed. */
	private void showClosed(ResultViewHolder holder) {
		// Label pd_info_btn_1 with the separator line visible is the closed state; the opening
		// branch of the click handler sets these four visibilities the other way.
		holder.peiduiInfobtn
				.setText(context.getString(R.string.pd_info_btn_1));
		holder.peidui_itemlineLL.setVisibility(View.VISIBLE);
		holder.peidui_item_visitView.setVisibility(View.GONE);
		holder.jczq_peiduiLayout.setVisibility(View.GONE);
		holder.peidui_item_info_btm.setVisibility(View.GONE);
	}

	/**
	 * Caches the child views of one row and is stored in the row's tag; the peidui_ fields and
	 * dcjs_pipeiLL belong to the detail panel.
	 */
	class ResultViewHolder {
		public TextView hostTeamNameTV;
		public TextView guestTeamNameTV;
		public TextView rangQiuTV;
		public TextView hostTeamSPTV;
		public TextView guestTeamSPTV;
		public TextView VSSPTV;

		public TextView winTxtTV;
		public TextView lossTxtTV;
		public TextView pingTxtTV;
		public TextView rangQLeftTV;
		public TextView rangQRightTV;
		public TextView SPTxtTV;

		public Button peiduiInfobtn;
		public LinearLayout jczq_peiduiLayout;
		public TextView peidui_hostTeamNameTV;
		public TextView peidui_guestTeamNameTV;
		public TextView peidui_rangQiuTV;
		public TextView peidui_rangQLeftTV;
		public TextView peidui_rangQRightTV;
		public LinearLayout peidui_itemlineLL;
		public LinearLayout dcjs_pipeiLL;
		public View peidui_item_visitView;
		public View peidui_item_info_btm;
	}
}
