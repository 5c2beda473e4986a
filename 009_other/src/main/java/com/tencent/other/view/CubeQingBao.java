/*
 * Shows four collapsible sections, each with a home and an away ProgressRound and a content
 * layout. Building the view loads data right away. It uses the JczqCube.qingBaoInfo cache once if
 * present; otherwise it sends a ZqmfAccessor request, but only when LiveScoreZqMatchActivity holds
 * a valid gameDate and changCi. fillInfo sets the rings, the result texts and the rows, and also
 * writes the team names into JczqCube. Header clicks and the shared all-sections switch update
 * visibility and arrows. Only the first section starts expanded.
 */
package com.tencent.other.view;

import com.tencent.other.R;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.DensityUtil;
import com.tencent.other.common.model.ZqmfInfo;
import com.tencent.other.common.model.ZqmfQingBaoInfoItemMsg;
import com.tencent.other.common.model.ZqmfQingBaoInfoItemMsg.ItemLastLevelMsg;
import com.tencent.other.common.network.ZqmfAccessor;
import com.tencent.other.live.ui.LiveScoreZqMatchActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 情报
 */
public class CubeQingBao extends LinearLayout {
	
	Context context;
	
	/**
	 * The attribute constructor sets this to "", and that value is what the network request sends
	 * for such instances.
	 */
	private String queryKey;
	
	private LinearLayout firstHeader;
	LinearLayout firstContent;
	/**
	 * Only the first section has the two result TextViews, and its rings are always drawn blue.
	 */
	private ProgressRound firstHomeRound;
	private ProgressRound firstAwayRound;
	private TextView homeResultText;
	private TextView awayResultText;
	TextView firstArrow;

	private LinearLayout secondHeader;
	LinearLayout secondContent;
	private ProgressRound secondHomeRound;
	private ProgressRound secondAwayRound;
	TextView secondArrow;

	private LinearLayout thirdHeader;
	LinearLayout thirdContent;
	private ProgressRound thirdHomeRound;
	private ProgressRound thirdAwayRound;
	TextView thirdArrow;
	
	private LinearLayout fourthHeader;
	LinearLayout fourthContent;
	private ProgressRound fourthHomeRound;
	private ProgressRound fourthAwayRound;
	TextView fourthArrow;

	/**
	 * initViews has to run before loadQingBaoData, because fillInfo may fill views at once from
	 * the cache. netHandler is a field initializer, so Java has already set it by the time the
	 * constructor body runs.
	 */
	public CubeQingBao(Context context, AttributeSet attrs) {
		super(context, attrs);
		queryKey = "";
		this.context = context;
		initViews();
		loadQingBaoData();
		bindContentSwitch();
	}

	/**
	 * Same order as the attribute constructor, with a caller-supplied query key.
	 */
	public CubeQingBao(Context context, String queryKey) {
		super(context);
		this.queryKey = queryKey;
		this.context = context;
		initViews();
		loadQingBaoData();
		bindContentSwitch();
	}
	
	
	/**
	 * Unlike the headers, the arrows are found from the root by distinct ids, qb_arrow1 to
	 * qb_arrow4.
	 */
	private void initViews(){
		LayoutInflater.from(this.context).inflate(R.layout.cube_qingbao, this);
		
		this.firstHeader = (LinearLayout) this.findViewById(R.id.qb_lltitle1);
		this.firstContent = (LinearLayout) this.findViewById(R.id.qb_ll_info1);
		this.firstHomeRound = (ProgressRound) this.findViewById(R.id.qb_round_home);
		this.firstAwayRound = (ProgressRound) this.findViewById(R.id.qb_round_guest);
		this.homeResultText = (TextView) this.findViewById(R.id.qb_win_tv_home);
		this.awayResultText = (TextView) this.findViewById(R.id.qb_win_tv_guest);

		this.secondHeader = (LinearLayout) this.findViewById(R.id.qb_lltitle2);
		this.secondContent = (LinearLayout) this.findViewById(R.id.qb_ll_info2);
		this.secondHomeRound = (ProgressRound) this.findViewById(R.id.qb_round_home2);
		this.secondAwayRound = (ProgressRound) this.findViewById(R.id.qb_round_guest2);

		this.thirdHeader = (LinearLayout) this.findViewById(R.id.qb_lltitle3);
		this.thirdContent = (LinearLayout) this.findViewById(R.id.qb_ll_info3);
		this.thirdHomeRound = (ProgressRound) this.findViewById(R.id.qb_round_home3);
		this.thirdAwayRound = (ProgressRound) this.findViewById(R.id.qb_round_guest3);
		
		this.fourthHeader = (LinearLayout) this.findViewById(R.id.qb_lltitle4);
		this.fourthContent = (LinearLayout) this.findViewById(R.id.qb_ll_info4);
		this.fourthHomeRound = (ProgressRound) this.findViewById(R.id.qb_round_home4);
		this.fourthAwayRound = (ProgressRound) this.findViewById(R.id.qb_round_guest4);

		this.firstArrow = (TextView) this.findViewById(R.id.qb_arrow1);
		this.secondArrow = (TextView) this.findViewById(R.id.qb_arrow2);
		this.thirdArrow = (TextView) this.findViewById(R.id.qb_arrow3);
		this.fourthArrow = (TextView) this.findViewById(R.id.qb_arrow4);
		
		// Each header listener toggles its own section, then syncs the switch only when all four
		// visibilities match. Example: closing the first section while the other three are already
		// GONE calls setChecked(true).
		this.firstHeader.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (View.VISIBLE == firstContent.getVisibility()) {
					firstContent.setVisibility(View.GONE);
					firstArrow.setBackgroundResource(R.drawable.sub_title_to_close);
				} else {
					firstContent.setVisibility(View.VISIBLE);
					firstArrow.setBackgroundResource(R.drawable.sub_title_to_open);
				}
				if(firstContent.getVisibility() == secondContent.getVisibility()
						&& secondContent.getVisibility() == thirdContent.getVisibility()
						&& thirdContent.getVisibility() == fourthContent.getVisibility()){
					if(View.VISIBLE == firstContent.getVisibility()){
						LiveScoreZqMatchActivity.cbContentSwitch.setChecked(false);
					}else{
						LiveScoreZqMatchActivity.cbContentSwitch.setChecked(true);
					}
				}
			}
		});

		this.secondHeader.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (View.VISIBLE == secondContent.getVisibility()) {
					secondContent.setVisibility(View.GONE);
					secondArrow.setBackgroundResource(R.drawable.sub_title_to_close);
				} else {
					secondContent.setVisibility(View.VISIBLE);
					secondArrow.setBackgroundResource(R.drawable.sub_title_to_open);
				}
				if(firstContent.getVisibility() == secondContent.getVisibility()
						&& secondContent.getVisibility() == thirdContent.getVisibility()
						&& thirdContent.getVisibility() == fourthContent.getVisibility()){
					if(View.VISIBLE == firstContent.getVisibility()){
						LiveScoreZqMatchActivity.cbContentSwitch.setChecked(false);
					}else{
						LiveScoreZqMatchActivity.cbContentSwitch.setChecked(true);
					}
				}
			}
		});

		this.thirdHeader.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (View.VISIBLE == thirdContent.getVisibility()) {
					thirdContent.setVisibility(View.GONE);
					thirdArrow.setBackgroundResource(R.drawable.sub_title_to_close);
				} else {
					thirdContent.setVisibility(View.VISIBLE);
					thirdArrow.setBackgroundResource(R.drawable.sub_title_to_open);
				}
				if(firstContent.getVisibility() == secondContent.getVisibility()
						&& secondContent.getVisibility() == thirdContent.getVisibility()
						&& thirdContent.getVisibility() == fourthContent.getVisibility()){
					if(View.VISIBLE == firstContent.getVisibility()){
						LiveScoreZqMatchActivity.cbContentSwitch.setChecked(false);
					}else{
						LiveScoreZqMatchActivity.cbContentSwitch.setChecked(true);
					}
				}
			}
		});

		this.fourthHeader.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (View.VISIBLE == fourthContent.getVisibility()) {
					fourthContent.setVisibility(View.GONE);
					fourthArrow.setBackgroundResource(R.drawable.sub_title_to_close);
				} else {
					fourthContent.setVisibility(View.VISIBLE);
					fourthArrow.setBackgroundResource(R.drawable.sub_title_to_open);
				}
				if(firstContent.getVisibility() == secondContent.getVisibility()
						&& secondContent.getVisibility() == thirdContent.getVisibility()
						&& thirdContent.getVisibility() == fourthContent.getVisibility()){
					if(View.VISIBLE == firstContent.getVisibility()){
						LiveScoreZqMatchActivity.cbContentSwitch.setChecked(false);
					}else{
						LiveScoreZqMatchActivity.cbContentSwitch.setChecked(true);
					}
				}
			}
		});
		/**
		 * 默认只展开第一栏
		 */
		secondContent.setVisibility(View.GONE);
		// The arrows are not changed here, so they keep whatever drawable the layout gives them.
		thirdContent.setVisibility(View.GONE);
		fourthContent.setVisibility(View.GONE);
	}
	
	
	/**
	 * When the switch is checked, all four sections collapse with the close arrow. When unchecked,
	 * all four expand with the open arrow.
	 */
	private void bindContentSwitch(){
		LiveScoreZqMatchActivity.setContentSwitchCallback(new LiveScoreZqMatchActivity.ContentSwitchCallback() {
			@Override
			public void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					buttonView.setText(context.getString(R.string.all_close));
					firstContent.setVisibility(View.GONE);
					secondContent.setVisibility(View.GONE);
					thirdContent.setVisibility(View.GONE);
					fourthContent.setVisibility(View.GONE);
					setArrowBackground(R.drawable.sub_title_to_close);
				}else{
					buttonView.setText(context.getString(R.string.all_open));
					firstContent.setVisibility(View.VISIBLE);
					secondContent.setVisibility(View.VISIBLE);
					thirdContent.setVisibility(View.VISIBLE);
					fourthContent.setVisibility(View.VISIBLE);
					setArrowBackground(R.drawable.sub_title_to_open);
				}
			}
		});
	}
	
	
	/**
	 * The cached info is consumed and cleared, so only the first view built after it is set gets
	 * it. Later views go to the network.
	 */
	private void loadQingBaoData(){
		if(JczqCube.qingBaoInfo != null){
			fillInfo(JczqCube.qingBaoInfo);
			JczqCube.qingBaoInfo = null;
		}else{
			String matchDate = null;
			if(Tools.checkStringValid(LiveScoreZqMatchActivity.gameDate) && Tools.checkStringValid(LiveScoreZqMatchActivity.changCi)){
				String temp = LiveScoreZqMatchActivity.gameDate;
				int mm = 1;
				// gameDate must be at least ten characters long, or this substring throws. Any "-"
				// in the first ten characters is removed.
				matchDate = temp.substring(0, 10).replace("-", "");
				// This takes the character after the first "周". If there is no "周", indexOf
				// returns -1 and this takes the first character instead, which matches no weekday
				// and leaves mm at 1.
				String ww = temp.substring(temp.indexOf("周") + 1, temp.indexOf("周") + 2);
				if ("一".equals(ww)) {
					mm = 1;
				}
				if ("二".equals(ww)) {
					mm = 2;
				}
				if ("三".equals(ww)) {
					mm = 3;
				}
				if ("四".equals(ww)) {
					mm = 4;
				}
				if ("五".equals(ww)) {
					mm = 5;
				}
				if ("六".equals(ww)) {
					mm = 6;
				}
				if ("日".equals(ww)) {
					mm = 7;
				}
				// The weekday characters 一 to 六 give 1 to 6 and 日 gives 7. Example: weekday 三 and
				// changCi "001" append "3001" to the date digits.
				matchDate = matchDate + mm + LiveScoreZqMatchActivity.changCi;
			}else{
				matchDate = null;
			}
			// matchDate only decides whether to send the request; the call itself passes queryKey.
			if(!TextUtils.isEmpty(matchDate)){
				ZqmfAccessor.getQingBaoInfo(this.context, this.netHandler, new NetHandlerWhat(), queryKey);
			}
		}
	}
	
	
	/**
	 * Only success is overridden, so errors use the NetHandler defaults. Any exception in fillInfo
	 * is swallowed, which keeps whatever rows were added before it.
	 */
	NetHandler netHandler = new NetHandler(){
		protected void handleResultOfNetSucc(Message msg) {
			if(msg.obj != null){
				try{
					ZqmfInfo zqmfInfo = (ZqmfInfo) msg.obj;
					if (zqmfInfo != null) {
						fillInfo(zqmfInfo);
					}
				}catch(Exception e){
					
				}
			}
		}
	};
	
	
	/**
	 * homeFav, awayFav and each sHomeFav and sAwayFav must parse as integers. On the cache path
	 * nothing catches the NumberFormatException. Rows are appended, never cleared.
	 */
	private void fillInfo(ZqmfInfo zqmfInfo){
		JczqCube.homeName = zqmfInfo.homeName;
		JczqCube.awayName = zqmfInfo.awayName;
		firstHomeRound.setRoundParams(Integer.parseInt(zqmfInfo.homeFav), this.context.getResources().getColor(R.color.blue_bg_cirle),
				this.context.getResources().getColor(R.color.color_round_blue), null);
		firstAwayRound.setRoundParams(Integer.parseInt(zqmfInfo.awayFav), this.context.getResources().getColor(R.color.blue_bg_cirle),
				this.context.getResources().getColor(R.color.color_round_blue), null);
		homeResultText.setText(zqmfInfo.homeResult);
		awayResultText.setText(zqmfInfo.awayResult);
		// The first section gets a divider, then one item whose only list entry is expertReason.
		firstContent.addView(createDivider());
		//专家看法
		ZqmfItemInfo expertInfo = new ZqmfItemInfo(this.context);
		List<String> tempClist = new ArrayList<String>();
		tempClist.add(zqmfInfo.expertReason);
		expertInfo.setData(null, null, tempClist, null, null);
		firstContent.addView(expertInfo);
		//实力/状态/足彩数据分析
		if(zqmfInfo.ItemMsgList != null){
			for(int i = 0; i < zqmfInfo.ItemMsgList.size(); i ++){
				ZqmfQingBaoInfoItemMsg info = zqmfInfo.ItemMsgList.get(i);
				//实力
				if("实力战意".equals(info.Title)){
					// The background and ring colors both come from pickColor using the same
					// value. Example: sHomeFav "62" gives blue, "40" gives yellow.
					secondHomeRound.setRoundParams(Integer.parseInt(info.sHomeFav), pickColor(Integer.parseInt(info.sHomeFav), 0), pickColor(Integer.parseInt(info.sHomeFav), 1), null);
					secondAwayRound.setRoundParams(Integer.parseInt(info.sAwayFav), pickColor(Integer.parseInt(info.sAwayFav), 0), pickColor(Integer.parseInt(info.sAwayFav), 1), null);
					addItemRows(secondContent, zqmfInfo.homeName, zqmfInfo.awayName, info, "1");
				}
				//状态
				if("状态伤停".equals(info.Title)){
					thirdHomeRound.setRoundParams(Integer.parseInt(info.sHomeFav), pickColor(Integer.parseInt(info.sHomeFav), 0), pickColor(Integer.parseInt(info.sHomeFav), 1), null);
					thirdAwayRound.setRoundParams(Integer.parseInt(info.sAwayFav), pickColor(Integer.parseInt(info.sAwayFav), 0), pickColor(Integer.parseInt(info.sAwayFav), 1), null);
					addItemRows(thirdContent, zqmfInfo.homeName, zqmfInfo.awayName, info, "1");
				}
				//足彩数据
				if("足彩数据".equals(info.Title)){
					fourthHomeRound.setRoundParams(Integer.parseInt(info.sHomeFav), pickColor(Integer.parseInt(info.sHomeFav), 0), pickColor(Integer.parseInt(info.sHomeFav), 1), null);
					fourthAwayRound.setRoundParams(Integer.parseInt(info.sAwayFav), pickColor(Integer.parseInt(info.sAwayFav), 0), pickColor(Integer.parseInt(info.sAwayFav), 1), null);
					// The fourth section passes a null subTag where the second and third pass "1".
					addItemRows(fourthContent, zqmfInfo.homeName, zqmfInfo.awayName, info, null);
				}
			}
		}
	}
	
	
	/**
	 * Each sub-item is preceded by a divider. The first is labelled with the home name and 主有利,
	 * the second with the away name and 客有利, and any later ones get empty strings. Example: three
	 * sub-items give divider, home row, divider, away row, divider, unlabelled row.
	 */
	private void addItemRows(LinearLayout content, String homeName, String awayName, ZqmfQingBaoInfoItemMsg root, String subTag){
		if(root.itemMsgList != null){
			for(int j = 0; j < root.itemMsgList.size(); j ++){
				content.addView(createDivider());
				ItemLastLevelMsg sub = root.itemMsgList.get(j);
				ZqmfItemInfo itemInfo = new ZqmfItemInfo(this.context);
				String subTitle = "";
				String beneficialTag = "";
				if(j == 0){
					beneficialTag = "主有利";
					subTitle = homeName;
				}else if(j == 1){
					beneficialTag = "客有利";
					subTitle = awayName;
				}
				String subRow = sub.sTitle;
				// This exact sTitle is shown as an empty row title.
				if("点击查看投注提醒".equals(subRow)){
					subRow = "";
				}
				itemInfo.setData(subTitle, subRow, sub.cList, beneficialTag, subTag);
				content.addView(itemInfo);
			}
		}
	}
	
	
	/**
	 * A value of 50 or more picks blue and anything lower picks yellow. Flag 0 returns the
	 * background color, and any other flag returns the ring color. Example: fav 50 with flag 1
	 * gives color_round_blue; fav 49 with flag 0 gives color_yellow.
	 */
	private int pickColor(int fav, int flag){
		int value = 0;
		if(fav >= 50){
			if(flag == 0){
				value = this.context.getResources().getColor(R.color.blue_bg_cirle);
			}else{
				value = this.context.getResources().getColor(R.color.color_round_blue);
			}
		}else{
			if(flag == 0){
				value = this.context.getResources().getColor(R.color.color_yellow);
			}else{
				value = this.context.getResources().getColor(R.color.color_yellow_round);
			}
		}
		return value;
	}
	
	
	/**
	 * A full-width divider 1dp high in grey_bg_color. fillInfo and addItemRows put one before each
	 * row they add.
	 */
	private View createDivider(){
		View view = new View(this.context);
		view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dp2px(this.context, 1.0F)));
		view.setBackgroundColor(this.context.getResources().getColor(R.color.grey_bg_color));
		return view;
	}
	
	
	/**
	 * Called only from the switch callback, so all four arrows change together.
	 */
	private void setArrowBackground(int resid){
		firstArrow.setBackgroundResource(resid);
		secondArrow.setBackgroundResource(resid);
		thirdArrow.setBackgroundResource(resid);
		fourthArrow.setBackgroundResource(resid);
	}
	
}
