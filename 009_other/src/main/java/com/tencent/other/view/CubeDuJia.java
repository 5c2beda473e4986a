/*
 * Shows three collapsible sections built from a ZqmfInfo result. setParams stores the team names
 * and starts a ZqmfAccessor request answered by netHandler. If queryKey is empty, setParams
 * instead fills every section with a placeholder row. On success the handler appends ZqmfItemInfo
 * rows and dividers to each content layout. On any failure or missing block it falls back to
 * setEmptyMessage. Header clicks toggle one section at a time. The static switch in
 * LiveScoreZqMatchActivity collapses or expands all three, and syncSwitchState writes the state
 * back to that switch when all three sections agree.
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
import com.tencent.cdk.util.DensityUtil;
import com.tencent.other.common.model.ZqmfInfo;
import com.tencent.other.common.model.ZqmfInfo.ExpertDataBean;
import com.tencent.other.common.network.ZqmfAccessor;
import com.tencent.other.live.ui.LiveScoreZqMatchActivity;

import java.util.List;

/**
 *  独家推荐
 */
public class CubeDuJia extends LinearLayout implements View.OnClickListener {
	
	/**
	 * Kept so that the anonymous handler and callback below can read strings and resources after
	 * construction.
	 */
	Context context;
	
	/**
	 * The attribute constructor sets this to "", so for layout-inflated instances setParams never
	 * sends a request and only shows placeholders.
	 */
	private String queryKey;
	
	/**
	 * Each section pairs a clickable header, which holds a title and an arrow, with a content
	 * layout that receives the rows.
	 */
	private LinearLayout firstHeader;
	LinearLayout firstContent;
	private TextView firstTitle;
	private TextView firstArrow;

	private LinearLayout secondHeader;
	LinearLayout secondContent;
	private TextView secondTitle;
	private TextView secondArrow;

	private LinearLayout thirdHeader;
	LinearLayout thirdContent;
	private TextView thirdTitle;
	private TextView thirdArrow;
	
	/**
	 * Runs initViews before bindContentSwitch, because the switch callback works on the content
	 * and arrow views found there.
	 */
	public CubeDuJia(Context context, AttributeSet attrs) {
		super(context, attrs);
		queryKey = "";
		this.context = context;
		initViews();
		bindContentSwitch();
	}

	public CubeDuJia(Context context, String queryKey) {
		super(context);
		this.queryKey = queryKey;
		this.context = context;
		initViews();
		bindContentSwitch();
	}
	
	
	/**
	 * All three headers contain children with the same ids, dujia_title and dujia_arrow. Looking
	 * them up inside each header gets that header's own pair; a lookup from the root would return
	 * the same first match for all three.
	 */
	private void initViews(){
		LayoutInflater.from(this.context).inflate(R.layout.cube_dujia, this);

		this.firstHeader = (LinearLayout) this.findViewById(R.id.dujia_lltitle1);
		this.firstContent = (LinearLayout) this.findViewById(R.id.dujia_ll_info1);
		this.firstTitle = (TextView) this.firstHeader.findViewById(R.id.dujia_title);
		this.firstArrow = (TextView) this.firstHeader.findViewById(R.id.dujia_arrow);

		this.secondHeader = (LinearLayout) this.findViewById(R.id.dujia_lltitle2);
		this.secondContent = (LinearLayout) this.findViewById(R.id.dujia_ll_info2);
		this.secondTitle = (TextView) this.secondHeader.findViewById(R.id.dujia_title);
		this.secondArrow = (TextView) this.secondHeader.findViewById(R.id.dujia_arrow);

		this.thirdHeader = (LinearLayout) this.findViewById(R.id.dujia_lltitle3);
		this.thirdContent = (LinearLayout) this.findViewById(R.id.dujia_ll_info3);
		this.thirdTitle = (TextView) this.thirdHeader.findViewById(R.id.dujia_title);
		this.thirdArrow = (TextView) this.thirdHeader.findViewById(R.id.dujia_arrow);
		
		// These three strings are also the keys that setEmptyMessage compares against to pick
		// which section to clear.
		this.firstTitle.setText(this.context.getString(R.string.dujia_sudi));
		this.secondTitle.setText(this.context.getString(R.string.dujia_neican));
		this.thirdTitle.setText(this.context.getString(R.string.dujia_shijiao));
		
		// All three headers share one listener, and onClick tells them apart by view id.
		this.firstHeader.setOnClickListener(this);
		this.secondHeader.setOnClickListener(this);
		this.thirdHeader.setOnClickListener(this);
	}
	
	
	/**
	 * When the switch is checked, all sections are collapsed and the button shows all_close. When
	 * it is unchecked, all sections expand and the button shows all_open.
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
					setArrowBackground(R.drawable.sub_title_to_close);
				}else{
					buttonView.setText(context.getString(R.string.all_open));
					firstContent.setVisibility(View.VISIBLE);
					secondContent.setVisibility(View.VISIBLE);
					thirdContent.setVisibility(View.VISIBLE);
					setArrowBackground(R.drawable.sub_title_to_open);
				}
			}
		});
	}
	
	
	/**
	 * A success with a null obj replaces only the first section with a placeholder.
	 */
	NetHandler netHandler = new NetHandler(){
		protected void handleResultOfNetSucc(Message msg) {
			if(msg.obj == null){
				setEmptyMessage(CubeDuJia.this.context.getString(R.string.dujia_sudi));
			}else{
				try {
					// A wrong result type throws here and is caught below, which resets all three
					// sections.
					ZqmfInfo zqmfInfo = (ZqmfInfo) msg.obj;
					if (zqmfInfo != null) {
						if(zqmfInfo.suDi != null) {
							// Each block present adds four children: home row, divider, away row,
							// divider. The rows use the names stored by setParams and home_win or
							// away_win as the tag. Rows are appended to whatever the section
							// already holds.
							firstContent.addView(createItem(homeName, zqmfInfo.suDi.homeList, context.getString(R.string.home_win), "·"));
							firstContent.addView(createDivider());
							firstContent.addView(createItem(awayName, zqmfInfo.suDi.awayList, context.getString(R.string.away_win), "·"));
							firstContent.addView(createDivider());
							if(firstContent.getChildCount() == 0) {
								setEmptyMessage(context.getString(R.string.dujia_sudi));
							}
						}else{
							setEmptyMessage(context.getString(R.string.dujia_sudi));
						}
						 
						if(zqmfInfo.neiCan != null) {
							secondContent.addView(createItem(homeName, zqmfInfo.neiCan.homeList, context.getString(R.string.home_win), "·"));
							secondContent.addView(createDivider());
							secondContent.addView(createItem(awayName, zqmfInfo.neiCan.awayList, context.getString(R.string.away_win), "·"));
							secondContent.addView(createDivider());
							if(secondContent.getChildCount() == 0) {
								setEmptyMessage(context.getString(R.string.dujia_neican));
							}
						}else{
							setEmptyMessage(context.getString(R.string.dujia_neican));
						}
						
						// A null or empty expert list gets a placeholder. Otherwise each non-null
						// expert adds one row for each non-empty list, home, away and mulipleList,
						// titled by nick_name with an empty tag, then one divider. Example: an
						// expert with only homeList and awayList filled adds two rows and a
						// divider.
						if(zqmfInfo.expertVisualAngleList == null || zqmfInfo.expertVisualAngleList.size() <= 0){
							setEmptyMessage(context.getString(R.string.dujia_shijiao));
						}else{
							for(int i = 0; i < zqmfInfo.expertVisualAngleList.size(); i ++){
								ExpertDataBean item = zqmfInfo.expertVisualAngleList.get(i);
								if(item != null) {
									if(item.homeList != null && item.homeList.size() > 0){
										thirdContent.addView(createItem(item.nick_name, item.homeList, "", "·"));
									}
									if(item.awayList != null && item.awayList.size() > 0){
										thirdContent.addView(createItem(item.nick_name, item.awayList, "", "·"));
									}
									if(item.mulipleList != null && item.mulipleList.size() > 0){
										thirdContent.addView(createItem(item.nick_name, item.mulipleList, "", "·"));
									}
									thirdContent.addView(createDivider());
								}
							}
							// This catches the case where the section had no children before and
							// every expert item was null, so nothing was added.
							if(thirdContent.getChildCount() == 0){
								setEmptyMessage(context.getString(R.string.dujia_shijiao));
							}
						}
					}else{
						resetContent();
					}
				} catch (Exception e) {
					resetContent();
				}
			}
		}
		
		// Both network error and no-network keep the base handling and then put placeholders in
		// all three sections.
		@Override
		protected void handleResultOfNetError() {
			super.handleResultOfNetError();
			resetContent();
		}
		
		@Override
		protected void handleResultOfNoNet() {
			super.handleResultOfNoNet();
			resetContent();
		}
	};
	

	String homeName;
	String awayName;
	/**
	 * The names are stored before the request starts, so they are already set when the handler
	 * builds the home and away rows.
	 */
	public void setParams(String homeName, String awayName){
		this.homeName = homeName;
		this.awayName = awayName;
		if(!TextUtils.isEmpty(queryKey)){
			ZqmfAccessor.getQingBaoInfo(this.context, this.netHandler, new NetHandlerWhat(), queryKey);
		}else{
			resetContent();
		}
	}
	
	
	/**
	 * setEmptyMessage matches one section per title, so it takes three calls to clear all three
	 * sections.
	 */
	final void resetContent(){
		setEmptyMessage(this.context.getString(R.string.dujia_sudi));
		setEmptyMessage(this.context.getString(R.string.dujia_neican));
		setEmptyMessage(this.context.getString(R.string.dujia_shijiao));
	}
	
	
	/**
	 * Passes null as the second setData argument. When every argument is null, this is how
	 * setEmptyMessage builds a section's empty row.
	 */
	final ZqmfItemInfo createItem(String title, List<String> cList, String beneficialTag, String subTag){
		ZqmfItemInfo info = new ZqmfItemInfo(this.context);
		info.setData(title, null, cList, beneficialTag, subTag);
		return info;
	}
	
	
	final View createDivider(){
		View view = new View(this.context);
		view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dp2px(this.context, 1.0F)));
		view.setBackgroundColor(this.context.getResources().getColor(R.color.grey_bg_color));
		return view;
	}
	
	
	/**
	 * After each toggle the switch is re-checked, so that collapsing the last open section by hand
	 * marks it as checked.
	 */
	@Override
	public void onClick(View view) {
		if(R.id.dujia_lltitle1 == view.getId()){
			toggleSection(firstContent, firstArrow);
			syncSwitchState();
		}
		else if(R.id.dujia_lltitle2 == view.getId()){
			toggleSection(secondContent, secondArrow);
			syncSwitchState();
		}
		else if(R.id.dujia_lltitle3 == view.getId()){
			toggleSection(thirdContent, thirdArrow);
			syncSwitchState();
		}
	}
	
	
	/**
	 * Acts only when all three sections have the same visibility. All visible unchecks the switch
	 * and all gone checks it. A mixed state leaves the switch as it is.
	 */
	private void syncSwitchState(){
		if(firstContent.getVisibility() == secondContent.getVisibility()
				&& secondContent.getVisibility() == thirdContent.getVisibility()){
			if(View.VISIBLE == firstContent.getVisibility()){
				LiveScoreZqMatchActivity.cbContentSwitch.setChecked(false);
			}else{
				LiveScoreZqMatchActivity.cbContentSwitch.setChecked(true);
			}
		}
	}
	
	
	/**
	 * Only GONE counts as closed, so an INVISIBLE section is treated as open and becomes GONE.
	 */
	private static void toggleSection(LinearLayout content, TextView arrow) {
		if (View.GONE == content.getVisibility()) {
			arrow.setBackgroundResource(R.drawable.sub_title_to_open);
			content.setVisibility(View.VISIBLE);
		}else{
			arrow.setBackgroundResource(R.drawable.sub_title_to_close);
			content.setVisibility(View.GONE);
		}
	}
	
	
	// 以栏目标题区分要置空的栏目
	private void setEmptyMessage(String title){
		// Each branch clears the section before adding one empty row and a divider, so repeated
		// calls never stack placeholders. The comparison is by localized string value.
		if(this.context.getString(R.string.dujia_sudi).equals(title)) {
			firstContent.removeAllViews();
			firstContent.addView(createItem(null, null, null, null));
			firstContent.addView(createDivider());
		}
		if(this.context.getString(R.string.dujia_neican).equals(title)) {
			secondContent.removeAllViews();
			secondContent.addView(createItem(null, null, null, null));
			secondContent.addView(createDivider());
		}
		if(this.context.getString(R.string.dujia_shijiao).equals(title)) {
			thirdContent.removeAllViews();
			thirdContent.addView(createItem(null, null, null, null));
			thirdContent.addView(createDivider());
		}
	}
	
	
	/**
	 * Used only by the all-sections switch, which is why all three arrows always get the same
	 * drawable.
	 */
	private void setArrowBackground(int resid){
		firstArrow.setBackgroundResource(resid);
		secondArrow.setBackgroundResource(resid);
		thirdArrow.setBackgroundResource(resid);
	}
	
}
