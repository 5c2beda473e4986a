/*
 * Builds the child rows of an expandable match list for the win/draw/loss play, where each row
 * binds one JczqSchema to a recycled ChildHolder. Odds and selection flags are read through the
 * fixed playType, as three-element arrays indexed win=0, draw=1, loss=2. Tapping the host, draw or
 * guest block toggles that flag in the schema. A new selection is allowed only when the listener's
 * onCheckMax agrees, and every tap then reports the schema through onSelectResult. Tapping the
 * league header opens or closes a history panel, and the open rows are recorded in selectedPlayIds
 * by play_id so the panel state survives view recycling.
 */
package com.tencent.QQLottery.jjc.jczq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.common.util.JcTools;
import com.tencent.QQLottery.jjc.common.view.FloatExpandableListView;
import com.tencent.QQLottery.model.JczqMatch;
import com.tencent.QQLottery.model.JczqSchema;
import com.tencent.QQLottery.util.Utils;
import com.tencent.cdk.business.Tools;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 胜平负选择Adapter
 */
public class JczqSpfChooseAdapter extends JczqSpf2x1BaseChooseAdapter {
	/**
	 * Key passed to setDataByPlay, getSpOfPlayType and getSelectResultOfPlayType; it is fixed at
	 * construction, so every row reads odds and flags for the same play.
	 */
	String playType;

	public JczqSpfChooseAdapter(Context context, ArrayList<JczqMatch> data,
			FloatExpandableListView mExpandableListView, String playType) {
		super(context, data, mExpandableListView);
		this.playType = playType;
	}

	/**
	 * 赛事选择监听类
	 */
	public interface SelectSpfResultListener {
		/**
		 * 选择完成后作出响应
		 * 
		 * @param schema
		 *            数据
		 */
		public void onSelectResult(JczqSchema schema);

		/**
		 * Consulted only when an option is being turned on: true lets the flag be set, false makes
		 * the click handler show a toast and leave the flag unchanged.
		 */
		public boolean onCheckMax(String playid);

	}

	/**
	 * 赛事选择监听
	 */
	SelectSpfResultListener selectResultListener;

	/**
	 * 设置赛事选择监听
	 */
	public void setSelectResultListener(
			SelectSpfResultListener selectResultListener) {
		// The click handlers call this listener without a null check, so it must be set before the
		// user taps any option.
		this.selectResultListener = selectResultListener;
	}

	/**
	 * These indexes address the three-element odds and flag arrays, and their values match the
	 * cases 0, 1 and 2 in applySelectionStyle; loss (2) is drawn on the guest side.
	 */
	public final int index_win = 0;
	public final int index_ping = 1;
	public final int index_loss = 2;

	/**
	 * 设定所有包含历史记录的view的状态保存的集合, 该集合默认包含的都是显示的状态
	 */
	Vector<String> selectedPlayIds = new Vector<String>();

	/**
	 * Binds a row in a fixed order: find or create the holder, fetch the schema, call
	 * setDataByPlay, fill the texts and styles, restore the history panel, then attach fresh click
	 * handlers that capture this row's schema and holder.
	 */
	public View getChildView(final int groupPosition,
			final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {

		final JczqSpf2x1BaseChooseAdapter.ChildHolder holder;
		// The view lookups run only when a new view is inflated; the holder is stored as the tag,
		// so recycled views reuse it and skip findViewById.
		if (convertView == null) {
			holder = new JczqSpf2x1BaseChooseAdapter.ChildHolder();

			// 初始化布局并赋值给convertView
			convertView = LayoutInflater.from(context).inflate(
					R.layout.jczq_spf_choose_item, null);
			holder.competition = (TextView) convertView
					.findViewById(R.id.competition);
			holder.deadline = (TextView) convertView
					.findViewById(R.id.deadline);
			holder.gameNo = (TextView) convertView.findViewById(R.id.game_no);

			holder.host = (TextView) convertView.findViewById(R.id.host);
			holder.winLable = (TextView) convertView
					.findViewById(R.id.winLable);
			holder.hostSp = (TextView) convertView.findViewById(R.id.hostSp);
			holder.guest = (TextView) convertView.findViewById(R.id.guest);

			holder.lossLable = (TextView) convertView
					.findViewById(R.id.lossLable);
			holder.guestSp = (TextView) convertView.findViewById(R.id.guestSp);
			holder.pingLable = (TextView) convertView
					.findViewById(R.id.pingLable);
			holder.pingSp = (TextView) convertView.findViewById(R.id.pingSp);
			holder.vs = (TextView) convertView.findViewById(R.id.vs);

			holder.Rangqiu = (TextView) convertView.findViewById(R.id.Rangqiu);

			holder.hostParent = (LinearLayout) convertView
					.findViewById(R.id.host_llayout);
			holder.guestParent = (LinearLayout) convertView
					.findViewById(R.id.guest_llayout);
			holder.versusParent = (LinearLayout) convertView
					.findViewById(R.id.versus_llayout);
			// The league block is found as the parent of the competition text rather than by id,
			// and it is the target that opens or closes the history panel.
			holder.leagueParent = (LinearLayout) holder.competition.getParent();
			holder.historyLL = (LinearLayout) convertView
					.findViewById(R.id.history_ll);
			holder.historyInfoTV = (TextView) convertView
					.findViewById(R.id.history_info_tv);
			holder.dropIV = (ImageView) convertView
					.findViewById(R.id.drop_icon);
			holder.dgIV = (ImageView) convertView
					.findViewById(R.id.competitioncampture);
			holder.pm_hostTV = (TextView) convertView
					.findViewById(R.id.pm_host_tv);
			holder.pm_guestTV = (TextView) convertView
					.findViewById(R.id.pm_guest_tv);
			holder.moreHistoryLL = (LinearLayout) convertView
					.findViewById(R.id.more_history_ll);
			holder.sortLL = (LinearLayout) convertView
					.findViewById(R.id.sort_info_ll);
			holder.jiaofengLL = (LinearLayout) convertView
					.findViewById(R.id.jiaofeng_info_ll);
			holder.winBiLiTV = (TextView) convertView
					.findViewById(R.id.win_bili_tv);
			holder.pingBiLiTV = (TextView) convertView
					.findViewById(R.id.ping_bili_tv);
			holder.fuBiLiTV = (TextView) convertView
					.findViewById(R.id.fu_bili_tv);
			holder.betBiLiLL = (LinearLayout) convertView
					.findViewById(R.id.bet_bili_ll);
			holder.record_hostTV = (TextView) convertView
					.findViewById(R.id.record_host_tv);
			holder.record_guestTV = (TextView) convertView
					.findViewById(R.id.record_guest_tv);
			convertView.setTag(holder);

		} else {
			holder = (JczqSpf2x1BaseChooseAdapter.ChildHolder) convertView
					.getTag();
		}

		// 获得子列表中对应的数据并赋值给相对应的视图
		final JczqSchema child = (JczqSchema) this.getChild(groupPosition,
				childPosition);
		// A null child leaves the recycled view as it is, still showing whatever row it last
		// displayed.
		if (null == child) {
			return convertView;
		}
		// This must run before the per-play getters below, which read data for this.playType.
		child.setDataByPlay(this.playType);
		holder.jczqSchema = child;

		holder.competition.setText(child.match_name);
		holder.gameNo.setText(child.game_no);
		String time = Utils.getDeadline(child.compound_time);
		holder.deadline.setText(time + "截止");
		holder.host.setText(child.h_team);
		// The odds array is fetched once per cell: index_win fills the host odds, index_loss the
		// guest odds and index_ping the draw odds.
		holder.hostSp.setText(child.getSpOfPlayType(this.playType)[index_win]);
		holder.guest.setText(child.v_team);
		holder.guestSp
				.setText(child.getSpOfPlayType(this.playType)[index_loss]);
		holder.pingSp.setText(child.getSpOfPlayType(this.playType)[index_ping]);
		holder.Rangqiu.setText(child.gg_rq);

		// 只有让球数字标签显示
		int rqNum = 0;
		// A null or non-numeric gg_rq makes parseInt throw, so rqNum stays 0 and the handicap
		// label is hidden; for example "-1" shows the label and "0" hides it.
		try {
			rqNum = Integer.parseInt(child.gg_rq);
		} catch (NumberFormatException e) {
		}
		if (rqNum != 0) {
			holder.Rangqiu.setVisibility(View.VISIBLE);
			/*
			 * 展示RQ显示
			 */
			JcTools.showRq(this.context, child.gg_rq, holder.Rangqiu,
					child.getSelectResultOfPlayType(this.playType)[0]);
		} else {
			holder.Rangqiu.setVisibility(View.GONE);
			holder.Rangqiu.setText("");
		}

		// 如果比赛选中,根据选择项设定样式
		if (child.getSelectResultOfPlayType(this.playType)[index_win]) {
			// The three flags are styled independently, so a row can show several options selected
			// at once.
			hostSelected(holder);
		} else {
			hostUnSelected(holder);
		}
		if (child.getSelectResultOfPlayType(this.playType)[index_loss]) {
			guestSelected(holder);
		} else {
			guestUnSelected(holder);
		}
		if (child.getSelectResultOfPlayType(this.playType)[index_ping]) {
			versusSelected(holder);
		} else {
			versusUnSelected(holder);
		}

		// 如果有历史记录, 根据历史记录是否展开初始化各控件的状态
		if (selectedPlayIds.contains(child.play_id)) {
			// 如果包含该playid, 说明该赛事的历史记录是展开状态
			holder.historyLL.setVisibility(View.VISIBLE);
			// A row counts as expanded only when its play_id is in selectedPlayIds, so a recycled
			// view is reset to match the bound match rather than the previous one.
			holder.dropIV.setImageResource(R.drawable.triangle_up);
			holder.sortLL.setVisibility(View.VISIBLE);

			// 历史交锋数据显示
			if (Tools.checkStringValid(child.history_info)) {
				JcTools.setHistoryInfo(this.context, holder.jiaofengLL,
						holder.historyInfoTV, child.history_info, child.h_team);
			} else {
				holder.historyInfoTV.setText("");
			}
			// 排名显示
			holder.pm_hostTV.setText(child.host_sort);
			holder.pm_guestTV.setText(child.guest_sort);
			// 对战历史记录显示
			holder.record_hostTV.setText(child.history_host_record);
			holder.record_guestTV.setText(child.history_guest_record);
			// 投注比例显示
			holder.betBiLiLL.setVisibility(View.VISIBLE);

			// 设置白金赔率更多信息的状态,betmid如果为空表示更多信息的按钮不显示
			if (Tools.checkStringValid(child.betmid)) {
				holder.moreHistoryLL.setVisibility(View.VISIBLE);
			} else {
				holder.moreHistoryLL.setVisibility(View.GONE);
			}

			// 设置投注数据显示
			holder.winBiLiTV.setText(child.current_bet_win_bl);
			holder.pingBiLiTV.setText(child.current_bet_ping_bl);
			holder.fuBiLiTV.setText(child.current_bet_fu_bl);
		} else {
			// 代表当前的赛事没有对应的历史记录展示
			holder.historyLL.setVisibility(View.GONE);
			holder.dropIV.setImageResource(R.drawable.triangle_down);
		}

		// The single-match flag icon is refreshed on every bind from is_dg.
		JcTools.setDgFlagState(child.is_dg, holder.dgIV);

		// New listeners replace the old ones on every bind, so each tap acts on the schema
		// currently shown in the view.
		holder.hostParent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The list layout is updated before the flag changes on every tap, whether the
				// option ends up selected or not.
				mExpandableListView.updateGroupLayout();
				// 由胜变为否，取消胜选中

				if (child.getSelectResultOfPlayType(playType)[index_win]) {
					// Deselecting never consults onCheckMax, so an option can always be turned
					// off.
					applySelectionStyle(index_win, holder, false);
					child.getSelectResultOfPlayType(playType)[index_win] = false;
				} else {
					/**
					 * 由否变为胜，胜按钮变为选中
					 */
					if (selectResultListener.onCheckMax(child.play_id)) {
						applySelectionStyle(index_win, holder, true);
						child.getSelectResultOfPlayType(playType)[index_win] = true;
					} else {
						Tools.showToast(context,
								context.getString(R.string.sports_choose_max));
					}
				}
				// This runs even when the limit blocked the selection, so the listener also
				// receives an unchanged schema; only the host tap then refreshes the handicap
				// label from flag 0.
				selectResultListener.onSelectResult(child);
				/*
				 * 展示RQ显示
				 */
				JcTools.showRq(context, child.gg_rq, holder.Rangqiu,
						child.getSelectResultOfPlayType(playType)[0]);
			}
		});
		// Same toggle as the host block, acting on index_loss for the guest side.
		holder.guestParent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mExpandableListView.updateGroupLayout();
				if (child.getSelectResultOfPlayType(playType)[index_loss]) {
					applySelectionStyle(index_loss, holder, false);
					child.getSelectResultOfPlayType(playType)[index_loss] = false;
				} else {
					if (selectResultListener.onCheckMax(child.play_id)) {
						// 负按钮变为选中
						applySelectionStyle(index_loss, holder, true);
						child.getSelectResultOfPlayType(playType)[index_loss] = true;
					} else {
						Tools.showToast(context,
								context.getString(R.string.sports_choose_max));
					}
				}

				selectResultListener.onSelectResult(child);
			}
		});
		// Same toggle again, acting on index_ping for the draw block.
		holder.versusParent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mExpandableListView.updateGroupLayout();
				if (child.getSelectResultOfPlayType(playType)[index_ping]) {
					applySelectionStyle(index_ping, holder, false);
					child.getSelectResultOfPlayType(playType)[index_ping] = false;
				} else {
					if (selectResultListener.onCheckMax(child.play_id)) {
						applySelectionStyle(index_ping, holder, true);
						child.getSelectResultOfPlayType(playType)[index_ping] = true;
					} else {
						Tools.showToast(context,
								context.getString(R.string.sports_choose_max));
					}
				}
				selectResultListener.onSelectResult(child);
			}
		});
		// The header decides by the current visibility of historyLL, then adds or removes play_id
		// so the next bind restores the same state.
		holder.leagueParent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 用于修改有顶部图标的地方
				mExpandableListView.updateGroupLayout(groupPosition);
				if (holder.historyLL.getVisibility() == (View.VISIBLE)) {
					// Vector.remove(Object) drops the first matching play_id; this toggle adds an
					// id only when the panel was closed.
					selectedPlayIds.remove(child.play_id);
					holder.historyLL.setVisibility(View.GONE);
					holder.dropIV.setImageResource(R.drawable.triangle_down);
				} else {
					selectedPlayIds.add(child.play_id);
					holder.historyLL.setVisibility(View.VISIBLE);
					holder.dropIV.setImageResource(R.drawable.triangle_up);
					holder.sortLL.setVisibility(View.VISIBLE);
					if (Tools.checkStringValid(child.history_info)) {
						JcTools.setHistoryInfo(context, holder.jiaofengLL,
								holder.historyInfoTV, child.history_info,
								child.h_team);
					} else {
						holder.historyInfoTV.setText("");
					}

					// 排名显示
					holder.pm_hostTV.setText(child.host_sort);
					holder.pm_guestTV.setText(child.guest_sort);
					holder.betBiLiLL.setVisibility(View.VISIBLE);

					// 设置投注数据显示
					holder.winBiLiTV.setText(child.current_bet_win_bl);
					holder.pingBiLiTV.setText(child.current_bet_ping_bl);
					holder.fuBiLiTV.setText(child.current_bet_fu_bl);
					// 对战历史记录显示
					holder.record_hostTV.setText(child.history_host_record);
					holder.record_guestTV.setText(child.history_guest_record);

					if (Tools.checkStringValid(child.betmid)) {
						holder.moreHistoryLL.setVisibility(View.VISIBLE);
					} else {
						holder.moreHistoryLL.setVisibility(View.GONE);
					}
				}
			}
		});

		// 处理白金赔率更多的更多信息的按钮的事件
		JczqMatch fatherMatch=(JczqMatch)getGroup(groupPosition);
		// The more-info layout uses the parent group's match_time together with the child's betmid
		// and chang_ci, so getGroup must return a JczqMatch.
		JcTools.setJcMoreLayout(holder.moreHistoryLL, context, child.betmid,
				fatherMatch.match_time,child.chang_ci);
		// 返回赋值的数据后的convertView
		return convertView;

	}

	/**
	 * Applies the selected or unselected style for index 0 (host), 1 (draw) or 2 (guest); any
	 * other value changes nothing.
	 */
	final void applySelectionStyle(final int position,
			final JczqSpf2x1BaseChooseAdapter.ChildHolder holder,
			final boolean selected) {
		switch (position) {
		case 0: {
			if (selected) {
				hostSelected(holder);
			} else {
				hostUnSelected(holder);
			}
			break;
		}
		case 1: {
			if (selected) {
				versusSelected(holder);
			} else {
				versusUnSelected(holder);
			}
			break;
		}
		case 2: {
			if (selected) {
				guestSelected(holder);
			} else {
				guestUnSelected(holder);
			}
			break;
		}
		default:
			break;
		}
	}

}
