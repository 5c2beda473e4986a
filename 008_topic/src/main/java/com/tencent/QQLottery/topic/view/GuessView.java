/*
 * Builds and refreshes an in-play betting panel: setUpView takes a GuessBean and a pay view,
 * switches the title, notice, countdown and tip views from the bean's lottery name and state, and
 * rebuilds the odds grids only when the odds text or open state differ from the previous bean.
 * Each odds section becomes a title plus rows of up to four GuessPlayItemViews; "bf" sections of
 * "gunqiu" are split into three expandable groups by addGroupedItems. Item clicks record the pick,
 * show or hide the pay view and forward the pick to it, and the pay view hiding clears the pick
 * again. selectedUniqueKey, curOddsItem and expandedGroups live across redraws so selection and
 * expansion survive a rebuild, and setOnGunQiuPayCallback must run before setUpView to reach the
 * pay view.
 */
package com.tencent.QQLottery.topic.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.QQLottery.topic.R;
import com.tencent.QQLottery.model.GunQiuCurrency;
import com.tencent.QQLottery.topic.model.GuessBean;
import com.tencent.QQLottery.topic.model.GuessBean.Odds.OddsItem;
import com.tencent.QQLottery.topic.view.GuessPlayItemView.OnChooseItemClick;
import com.tencent.QQLottery.topic.view.GuessPlayItemView.OnExpandChangedListener;
import com.tencent.QQLottery.util.GunQiuUtils;
import com.tencent.QQLottery.util.NumberUtils;
import com.tencent.QQLottery.util.Utils;
import com.tencent.cdk.util.L;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class GuessView extends RelativeLayout {

	private GunQiuCurrency currency;
	/**
	 * Open state of the bean last shown; compared with a new bean's isOpen() to decide whether to
	 * redraw when the odds text is unchanged.
	 */
	private boolean isOpen = true;

	private Context context;
	private RelativeLayout rootView;

	private View gunqiuView;
	private View gunqiulqView;

	/**
	 * Tags set on divider image views so the expand handler can tell horizontal dividers apart
	 * from rows.
	 */
	private final String vDividerTag = "guess_play_item_v_divider";
	private final String hDividerTag = "guess_play_item_h_divider";
	
	private TextView helpButton;
	

	private OnGunQiuPayCallback payCallback;

	LinearLayout oddsContainer;

	private LinearLayout noticeLayout;

	private LinearLayout countDownLayout;
	
	private ImageView tipImage;
	
	/**
	 * Outer listener told when the pay view appears or disappears, whether from an item click or
	 * from the pay view's own onHidden.
	 */
	private OnViewStateChangedListener viewStateListener;

	private CountDownManager countDownManager;
	
	GuessBean guessBean;
	
	/**
	 * groupTag values of expanded groups; kept across redraws so addGroupedItems can reopen a
	 * group that the user expanded before the odds changed.
	 */
	HashSet<String> expandedGroups = new HashSet<String>();
	
	String lotteryName;
	
	String playType;
	
	GuessPayView payView;
	
	/**
	 * Unique key of the picked odds item, or null; items whose getUniqueKey() matches it ignoring
	 * case are drawn selected after each rebuild, and equalsIgnoreCase(null) is false so nothing
	 * matches when it is null.
	 */
	String selectedUniqueKey = null;

	public GuessView(Context c) {
		super(c);
		init(c);
	}

	public GuessView(Context c, AttributeSet attrs) {
		super(c, attrs);
		init(c);
	}

	/**
	 * Inflates guess_layout into this view and caches the child views every later method reads, so
	 * it must run before setUpView; both constructors call it.
	 */
	private void init(final Context c) {

		this.context = c;
		currency = GunQiuUtils.getCurrency(context);
		rootView = (RelativeLayout) LayoutInflater.from(c).inflate(
				R.layout.guess_layout, this);
		oddsContainer = (LinearLayout) rootView
				.findViewById(R.id.guess_odds_container);
		noticeLayout = (LinearLayout) rootView
				.findViewById(R.id.season_end_notice_ll);
		countDownLayout = (LinearLayout) rootView
				.findViewById(R.id.guess_tips_container);
		helpButton = (TextView) rootView.findViewById(R.id.guess_question_mark_tv);
		tipImage = (ImageView) rootView.findViewById(R.id.guess_tip_iv);
		gunqiuView = rootView.findViewById(R.id.guess_title_gunqiu_v);
		gunqiulqView = rootView.findViewById(R.id.guess_title_gunqiulq_v);
		
		// Each tap builds a new help dialog; tapping its text view dismisses it.
		helpButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				final Dialog dialog = new Dialog(c, R.style.helpDialog);
				View dialogView = LayoutInflater.from(c).inflate(R.layout.guess_help_layout, null);
				TextView mDialogTextView = (TextView)dialogView.findViewById(R.id.guess_help_dialog_tv);
				mDialogTextView.setOnClickListener(new OnClickListener(){

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
					
				});
				dialog.setContentView(dialogView);
				dialog.show();
			}
			
		});

		// Created after inflation because CountDownManager looks up its digit views inside
		// rootView.
		this.countDownManager = new CountDownManager(c, rootView);
	}

	public void setOnViewStateChangedListener(OnViewStateChangedListener listener){
		this.viewStateListener = listener;
	}
	
	/**
	 * Set by item clicks; on the next redraw it is matched against the new bean to tell the
	 * visible pay view about the same pick's new odds.
	 */
	private GuessBean.Odds.OddsItem curOddsItem;
	public GuessBean.Odds.OddsItem getCurOddsItem(){
		return curOddsItem;
	}
	
	/**
	 * A null bean only hides the notice and the inner countdown and returns, leaving the stored
	 * bean, pay view and drawn grids untouched. Otherwise payView must be non-null: it is linked
	 * back to this view, given the current pay callback and a listener that clears the pick and
	 * all item selections when it hides.
	 */
	public void setUpView(String lotteryName, String playType, GuessBean guessBean, GuessPayView payView) {

		// Only "gunqiu" and "gunqiulq" switch the title views; other names leave both as they
		// were.
		if("gunqiu".equalsIgnoreCase(lotteryName)){
			gunqiulqView.setVisibility(View.GONE);
			gunqiuView.setVisibility(View.VISIBLE);
		} else if("gunqiulq".equalsIgnoreCase(lotteryName)){
			gunqiulqView.setVisibility(View.VISIBLE);
			gunqiuView.setVisibility(View.GONE);
		}
		
		if (guessBean == null) {
			noticeLayout.setVisibility(View.GONE);
			countDownManager.hideCountDownView();
			
			return;
		}
		
		this.playType = playType;
		this.lotteryName = lotteryName;
		this.payView = payView;
		this.payView.setGuessView(this);
		
		this.payView.setOnGunQiuPayCallback(this.payCallback);
		this.payView.setOnViewStateChangedListener(new OnViewStateChangedListener() {
			
			@Override
			public void onShow() {
				
			}
			
			@Override
			public void onHidden() {
				selectedUniqueKey = null;
				resetItemStates(oddsContainer);
				
				if(viewStateListener != null){
					viewStateListener.onHidden();
				}
			}
		});
		
		// Decide whether to redraw. Same originalOddsText as the last bean (ignoring case) means
		// only a change in open state forces a redraw; different or null text, or no previous
		// bean, counts as an odds change. Example: first call has no stored bean, so isOddsChanged
		// is true and the grid is built.
		boolean isOddsChanged = false;
		boolean isOpenStateChanged = false;
		
		//是否为不同的对阵
		if (this.guessBean != null && guessBean != null) {
			if (this.guessBean.originalOddsText != null
					&& this.guessBean.originalOddsText
							.equalsIgnoreCase(guessBean.originalOddsText)) {
				isOddsChanged = false;
				
				if (this.isOpen != guessBean.isOpen()) {
					isOpenStateChanged = true;
				} else {
					isOpenStateChanged = false;
				}
			} else {
				isOddsChanged = true;
				isOpenStateChanged = false;
			}
		} else {
			isOddsChanged = true;
			isOpenStateChanged = false;
		}

		// The new bean and open state are stored here, before any early return below, so the next
		// call compares against this bean.
		this.guessBean = guessBean;
		this.isOpen = guessBean.isOpen();
		// The season-end notice shows only for a closed bean whose state is the string "1".
		if (!guessBean.isOpen() && "1".equalsIgnoreCase(guessBean.state)) {
			noticeLayout.setVisibility(View.VISIBLE);
		} else {
			noticeLayout.setVisibility(View.GONE);
		}

		// State "0" shows the countdown. official_game_time is parsed as a number; if it fails the
		// game time becomes 0, which is earlier than any positive server time, so refreshUI hides
		// the inner countdown.
		if ("0".equalsIgnoreCase(guessBean.state)) {
			long serverTime = guessBean.serverTime;
			long gameTime = 0;
			try {
				gameTime = Long.parseLong(guessBean.official_game_time);
			} catch (NumberFormatException e) {
				gameTime = 0;
			}

			if (countDownLayout.getVisibility() != View.VISIBLE)
				countDownLayout.setVisibility(View.VISIBLE);
			
			countDownManager.refreshUI(serverTime, gameTime);
			
		} else {
			countDownManager.hideCountDownView();
			countDownLayout.setVisibility(View.GONE);
		}
		// A state that is not a number counts as 0 here; 2 or higher shows the tip image.
		int state = NumberUtils.getInt(guessBean.state, 0);
		if (state >= 2) {
			tipImage.setVisibility(View.VISIBLE);
			
			// For "gunqiulq" at state 2 or higher the odds are replaced by a stop-bet notice
			// centered 50dp below the top, with the currency name filled into its text.
			if("gunqiulq".equalsIgnoreCase(lotteryName)){
				oddsContainer.removeAllViews();
				LinearLayout notescLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.notesic_stop_bet, null);
				((TextView)notescLayout.findViewById(R.id.notice_top)).setText(PluginUtils.getStringFromRes(context, R.string.notice_stop_bet));
				((TextView)notescLayout.findViewById(R.id.notice_bottom)).setText(PluginUtils.getStringFromRes(context, R.string.notice_stop_bet_content, new Object[]{GunQiuUtils.getCurrency(context).getName()}));
				LinearLayout.LayoutParams notescParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				notescParam.gravity = Gravity.CENTER;
				notescParam.topMargin = Utils.dip2px(context, 50);
				oddsContainer.addView(notescLayout, notescParam);
				
				// Returns before refreshUserInfo and the redraw, so the notice stays until a later
				// call rebuilds the container.
				return;
			}
		} else {
			if (tipImage.getVisibility() == VISIBLE) {
				tipImage.setVisibility(View.GONE);
			}
		}

		//刷新用户信息
		payView.refreshUserInfo(guessBean.userInfo);
		
		// With nothing changed the existing item views, their selection and expansion are kept as
		// they are.
		if (!isOddsChanged && !isOpenStateChanged) {
			L.d("info", "no changed!");
		} else {
			// 赔率变化了 清空子View 重新绘制所有赔率

			if (payView.getVisibility() == View.VISIBLE) {
				// This runs before the views are cleared. It hands the pay view the item in the
				// new bean that matches the current pick, with its new odds, or null when the
				// pick is gone.
				GuessBean.Odds.OddsItem oddsItem = findConflictingItem(guessBean, curOddsItem);
				payView.onOddsChanged(oddsItem);
			}
			// Sections are rebuilt in the order of oddsList; sections with null or empty item
			// lists add nothing.
			oddsContainer.removeAllViews();
			
			List<GuessBean.Odds> odds = guessBean.oddsList;
			if (odds != null && !odds.isEmpty()) {
				for (int i = 0, len = odds.size(); i < len; i++) {
					addOddsSection(guessBean, odds.get(i));
				}
			}
		}
	}

	/**
	 * Adds one title row, then either the three score groups or a plain grid. Both paths append
	 * directly to oddsContainer, so calls must follow the section order.
	 */
	private void addOddsSection(GuessBean guessBeanParent, GuessBean.Odds odds) {

		if (null == odds || null == odds.oddsItemList || odds.oddsItemList.isEmpty()) {
			return;
		}

		// 添加标题
		LinearLayout titleLayout = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.guess_play_title, null);
		TextView playTypeNameTV = (TextView) titleLayout
				.findViewById(R.id.guess_play_type_tv);
		TextView playTypeNameTab = (TextView) titleLayout
				.findViewById(R.id.guess_play_type_tab);
		TextView oddsRefreshTime = (TextView) titleLayout
				.findViewById(R.id.guess_play_type_last_refresh_moment);

		playTypeNameTV.setText(odds.playType);
		oddsContainer.addView(titleLayout);

		playTypeNameTab.setVisibility(View.GONE);
		oddsRefreshTime.setVisibility(View.GONE);

		// Score sections of "gunqiu" are split by groupTag: ending "_3" goes left, "_1" center,
		// "_0" right, each compared with the item's wf plus that suffix ignoring case. Items
		// matching none of the three are not drawn.
		if("bf".equalsIgnoreCase(odds.realPlayType)
				&& "gunqiu".equalsIgnoreCase(guessBeanParent.lotteryName)){
			
			List<OddsItem> left = new ArrayList<GuessBean.Odds.OddsItem>();
			List<OddsItem> center = new ArrayList<GuessBean.Odds.OddsItem>();
			List<OddsItem> right = new ArrayList<GuessBean.Odds.OddsItem>();
			for (int j = 0, length = odds.oddsItemList.size(); j < length; j++) {
				OddsItem oddsItem = odds.oddsItemList.get(j);
				if(oddsItem.groupTag != null && oddsItem.groupTag.equalsIgnoreCase(oddsItem.wf+"_3")){
					// From the fourth item of a group on, the bean's item is marked GONE;
					// addGroupedItems later hides any row holding such an item until the group is
					// expanded.
					if(left.size()>=3){
						oddsItem.visibility = View.GONE;
					}
					left.add(oddsItem);
				} else if(oddsItem.groupTag != null && oddsItem.groupTag.equalsIgnoreCase(oddsItem.wf+"_1")){
					if(center.size()>=3){
						oddsItem.visibility = View.GONE;
					}
					center.add(oddsItem);
				} else if(oddsItem.groupTag != null && oddsItem.groupTag.equalsIgnoreCase(oddsItem.wf+"_0")){
					if(right.size()>=3){
						oddsItem.visibility = View.GONE;
					}
					right.add(oddsItem);
				}
			}
			
			// Each group gets one extra expandable cell that shares the group's groupTag, so
			// expanding it toggles the group. The cell is only created when the group has at least
			// one item.
			GuessBean.Odds.OddsItem leftItem = new GuessBean.Odds.OddsItem();
			leftItem.expandableItem = true;
			// With more than three items the "more" cell is inserted at index 3, so it fills the
			// last slot of the first row. Example: five items become [a,b,c,more,d,e], the first
			// row shows a,b,c,more and the second row d,e starts hidden.
			if(left.size() > 3){
				leftItem.resultType = "胜更多";
				leftItem.enable = true;
				leftItem.groupTag = left.get(0).groupTag;
				left.add(3, leftItem);
			} else if(left.size() > 0){
				leftItem.resultType = "胜分";
				leftItem.groupTag = left.get(0).groupTag;
				leftItem.layoutWeight = 1f;
				left.add(leftItem);	
				// With one to three items the summary cell is appended with weight 1 and the real
				// items share weight 3. Example: two items get 1.5 each, so the row totals 4 like
				// a full row. These weights are written into the bean's items.
				for(int i=0; i<left.size()-1; i++){
					left.get(i).layoutWeight = 3f / (left.size()-1);
				}
			}
			
			GuessBean.Odds.OddsItem centerItem = new GuessBean.Odds.OddsItem();
			centerItem.expandableItem = true;
			if(center.size() > 3){
				centerItem.resultType = "平更多";
				centerItem.enable = true;
				centerItem.groupTag = center.get(0).groupTag;
				center.add(3, centerItem);
			} else if(center.size() > 0){
				centerItem.resultType = "平分";
				centerItem.groupTag = center.get(0).groupTag;
				centerItem.layoutWeight = 1f;
				center.add(centerItem);
				for(int i=0; i<center.size()-1; i++){
					center.get(i).layoutWeight = 3f / (center.size()-1);
				}
			}
			
			GuessBean.Odds.OddsItem rightItem = new GuessBean.Odds.OddsItem();
			rightItem.expandableItem = true;
			if(right.size() > 3){
				rightItem.resultType = "负更多";
				rightItem.enable = true;
				rightItem.groupTag = right.get(0).groupTag;
				right.add(3, rightItem);
			} else if(right.size() > 0){
				rightItem.resultType = "负分";
				rightItem.groupTag = right.get(0).groupTag;
				rightItem.layoutWeight = 1f;
				right.add(rightItem);
				for(int i=0; i<right.size()-1; i++){
					right.get(i).layoutWeight = 3f / (right.size()-1);
				}
			}
			
			// Groups are added left, center, right, each in its own container below the title.
			addGroupedItems(odds, left);
			addGroupedItems(odds, center);
			addGroupedItems(odds, right);
			
			
		} else {

		// Plain grid: rows of up to four items inside a vertical container with 11dp side margins
		// and a 12dp top margin.
		LinearLayout dataContainer = new LinearLayout(context);
		LinearLayout.LayoutParams containerParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		containerParam.leftMargin = Utils.dip2px(context, 11);
		containerParam.rightMargin = Utils.dip2px(context, 11);
		containerParam.topMargin = Utils.dip2px(context, 12);
		dataContainer.setLayoutParams(containerParam);
		dataContainer.setOrientation(LinearLayout.VERTICAL);

		// Despite its name, totalRow holds the item count. Rows are ceil(count / 4), at least 1.
		int totalRow = odds.oddsItemList.size();
		int maxItemSpan = 4;
		int row = 0;
		if (totalRow < maxItemSpan) {
			row = 1;
		} else {
			row = (int) Math.ceil(totalRow * 1.0 / maxItemSpan);
		}

		for (int i = 0; i < row; i++) {

			int itemCount = 0;
			// Full rows take four items, the last row takes the remainder. Example: six items give
			// rows of 4 and 2.
			if ((totalRow - (i + 1) * maxItemSpan) >= 0) {
				itemCount = maxItemSpan;
			} else {
				itemCount = totalRow + maxItemSpan - (i + 1) * maxItemSpan;
			}

			LinearLayout rowLayout = new LinearLayout(context);
			LinearLayout.LayoutParams rowLayoutParam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// In a single row each item gets weight 1, so they split the width equally.
			if (row == 1) {// 如果只有一行 则每个item等分
				rowLayoutParam.weight = itemCount;
			} else {// 如果不止一行 则每行按照满行的权重平分
				rowLayoutParam.weight = maxItemSpan;
			}
			rowLayout.setOrientation(LinearLayout.HORIZONTAL);
			rowLayout.setLayoutParams(rowLayoutParam);

			for (int j = 0; j < itemCount; j++) {
				OddsItem oddsItem = odds.oddsItemList.get(i * maxItemSpan + j);
				GuessPlayItemView itemView = new GuessPlayItemView(context);
				LinearLayout.LayoutParams itemViewParam = new LinearLayout.LayoutParams(
						0, LinearLayout.LayoutParams.WRAP_CONTENT);
				// In multi-row grids the last item of a row takes the unused weight, 4 - j.
				// Example: a last row of two gets weights 1 and 3, so it lines up with full rows
				// above.
				if (j == itemCount - 1 && row != 1) {
					itemViewParam.weight = maxItemSpan - j;
				} else {
					itemViewParam.weight = 1;
				}
				itemView.setLayoutParams(itemViewParam);

				// Position code passed to the item view: single row uses -1 for the first and 1
				// for the last, so one lone item gets -1. Multi-row uses 5 for a lone item in a
				// later row, -2 and 2 for the first row's ends, -3 and 3 for the last row's ends,
				// and 0 for everything else.
				int layoutType = 0;

				if (row == 1) {
					if (j == 0) {
						layoutType = -1;
					} else if (j == itemCount - 1) {
						layoutType = 1;
					}
				} else {

					if (itemCount == 1 && i > 0) {
						layoutType = 5;
					} else {
						if (i == 0 && j == 0) {
							layoutType = -2;
						} else if (i == 0 && j == itemCount - 1) {
							layoutType = 2;
						} else if (i == row - 1 && j == 0) {
							layoutType = -3;
						} else if (i == row - 1 && j == itemCount - 1) {
							layoutType = 3;
						}
					}
				}
				
				
				// The last argument is always true here, unlike the grouped grid, which passes the
				// group's expansion state.
				if(oddsItem.getUniqueKey().equalsIgnoreCase(selectedUniqueKey)) {
					itemView.setUpView(layoutType, guessBeanParent, odds, oddsItem, true, isOpen, true);
				} else {
					itemView.setUpView(layoutType, guessBeanParent, odds, oddsItem, false, isOpen, true);
				}
				
				// onClickStart clears every item's state under oddsContainer before the tapped
				// item handles the click, so at most one item stays selected across all sections.
				itemView.setOnChooseItemClick(new OnChooseItemClick() {
					
					@Override
					public void onClickStart(View view) {
						resetItemStates(oddsContainer);
					}
					
					@Override
					public void onClick(View view, boolean isSelect, GuessBean.Odds.OddsItem odd) {
						
						// The pick is recorded whether it was selected or deselected; the pay view
						// is then shown or hidden, and the outer listener told, before the pick is
						// passed to onOddsItemCallback.
						curOddsItem = odd;
						selectedUniqueKey = curOddsItem.getUniqueKey();
						if(isSelect){
							payView.setVisibility(View.VISIBLE);
							payView.refreshUserInfo(guessBean.userInfo);
							if(viewStateListener != null){
								viewStateListener.onShow();
							}
						} else {
							payView.setVisibility(View.GONE);
							if(viewStateListener != null){
								viewStateListener.onHidden();
							}
						}
						
						payView.onOddsItemCallback(lotteryName, playType, odd);
					}
				}, oddsItem);

				// A vertical divider goes before every item except the first in its row.
				if (j > 0 && j < itemCount) {
					addVDivider(rowLayout);
				}
				rowLayout.addView(itemView);
			}

			// A horizontal divider goes before every row except the first.
			if (row > 0 && i > 0) {
				addHDivider(dataContainer, true);
			}
			dataContainer.addView(rowLayout);
		}
		oddsContainer.addView(dataContainer);
	}
	}



	/**
	 * Lays out one score group like the plain grid, but with stored item weights, hidden overflow
	 * rows and an expand handler. The container is tagged with the section's realPlayType, and the
	 * field guessBean, just stored by setUpView, is passed to the item views.
	 */
	private void addGroupedItems(GuessBean.Odds odds, List<GuessBean.Odds.OddsItem> data) {
		
		LinearLayout dataContainer = new LinearLayout(context);
		LinearLayout.LayoutParams containerParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		containerParam.leftMargin = Utils.dip2px(context, 11);
		containerParam.rightMargin = Utils.dip2px(context, 11);
		containerParam.topMargin = Utils.dip2px(context, 12);
		dataContainer.setLayoutParams(containerParam);
		dataContainer.setOrientation(LinearLayout.VERTICAL);
		// All three groups of one section share this tag value.
		dataContainer.setTag("item_container_"+odds.realPlayType);
		
		int totalRow = data.size();
		int maxItemSpan = 4;
		int row = 0;
		if (totalRow < maxItemSpan) {
			row = 1;
		} else {
			row = (int) Math.ceil(totalRow * 1.0 / maxItemSpan);
		}
		
		// 最后添加的item，用于判断该组是否已展开
		GuessBean.Odds.OddsItem lastItem = null;
		for (int i = 0; i < row; i++) {

			int itemCount = 0;
			if ((totalRow - (i + 1) * maxItemSpan) >= 0) {
				itemCount = maxItemSpan;
			} else {
				itemCount = totalRow + maxItemSpan - (i + 1) * maxItemSpan;
			}

			LinearLayout rowLayout = new LinearLayout(context);
			LinearLayout.LayoutParams rowLayoutParam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			if (row == 1) {// 如果只有一行 则每个item等分
				rowLayoutParam.weight = itemCount;
			} else {// 如果不止一行 则每行按照满行的权重平分
				rowLayoutParam.weight = maxItemSpan;
			}
			rowLayout.setOrientation(LinearLayout.HORIZONTAL);
			rowLayout.setLayoutParams(rowLayoutParam);
			

			// Once any item in a row is GONE or INVISIBLE the whole row is hidden, and the divider
			// added before it starts hidden too.
			boolean isCollapsedItem = false;
			for (int j = 0; j < itemCount; j++) {
				OddsItem oddsItem = data.get(i * maxItemSpan + j);
				lastItem = oddsItem;
				if(oddsItem.visibility == View.GONE ||
						oddsItem.visibility == View.INVISIBLE){
					isCollapsedItem = true;
				}
				GuessPlayItemView itemView = new GuessPlayItemView(context);
				LinearLayout.LayoutParams itemViewParam = new LinearLayout.LayoutParams(
						0, LinearLayout.LayoutParams.WRAP_CONTENT);
				// Unlike the plain grid, the last item takes weight 4 - j even in a single row,
				// unless a stored positive layoutWeight overrides it below.
				if (j == itemCount - 1) {
					itemViewParam.weight = maxItemSpan - j;
				} else {
					itemViewParam.weight = 1;
				}
				// Set only for groups of one to three items. Example: two items at 1.5 plus the
				// summary cell at 1.
				if(oddsItem.layoutWeight > 0){
					itemViewParam.weight = oddsItem.layoutWeight;
				}
				itemView.setLayoutParams(itemViewParam);

				int layoutType = 0;

				if (row == 1) {
					if (j == 0) {
						layoutType = -1;
					} else if (j == itemCount - 1) {
						layoutType = 1;
					}
				} else {

					if (itemCount == 1 && i > 0) {
						layoutType = 5;
					} else {
						if (i == 0 && j == 0) {
							layoutType = -2;
						} else if (i == 0 && j == itemCount - 1) {
							layoutType = 2;
						} else if (i == row - 1 && j == 0) {
							layoutType = -3;
						} else if (i == row - 1 && j == itemCount - 1) {
							layoutType = 3;
						}
					}
				}
				
				
				// Selected state comes from selectedUniqueKey; the last argument tells the item
				// whether its group is currently in expandedGroups.
				if(oddsItem.getUniqueKey().equalsIgnoreCase(selectedUniqueKey)) {
					if(expandedGroups.contains(oddsItem.groupTag)){
						itemView.setUpView(layoutType, guessBean, odds, oddsItem, true, isOpen, true);
					} else {
						itemView.setUpView(layoutType, guessBean, odds, oddsItem, true, isOpen, false);
					}
				} else {
					if(expandedGroups.contains(oddsItem.groupTag)){
						itemView.setUpView(layoutType, guessBean, odds, oddsItem, false, isOpen, true);	
					} else {
						itemView.setUpView(layoutType, guessBean, odds, oddsItem, false, isOpen, false);
					}
				}
				
				itemView.setOnChooseItemClick(new OnChooseItemClick() {
					
					@Override
					public void onClickStart(View view) {
						resetItemStates(oddsContainer);
					}
					
					@Override
					public void onClick(View view, boolean isSelect, GuessBean.Odds.OddsItem odd) {
						
						curOddsItem = odd;
						selectedUniqueKey = curOddsItem.getUniqueKey();
						if(isSelect){
							payView.setVisibility(View.VISIBLE);
							payView.refreshUserInfo(guessBean.userInfo);
							if(viewStateListener != null){
								viewStateListener.onShow();
							}
						} else {
							payView.setVisibility(View.GONE);
							if(viewStateListener != null){
								viewStateListener.onHidden();
							}
						}
						
						payView.onOddsItemCallback(lotteryName, playType, odd);
					}
				}, oddsItem);
				
				// Records the group's expansion by groupTag so a rebuild restores it, then shows
				// or hides the views that follow the first row.
				itemView.setOnExpandChangedListener(new OnExpandChangedListener() {
					
					@Override
					public void expandChanged(View itemView, OddsItem oddsItem,
							boolean isExpand) {
						
						if(oddsItem.groupTag != null){
							if(isExpand){
								expandedGroups.add(oddsItem.groupTag);
							} else{
								if(expandedGroups.contains(oddsItem.groupTag)){
									expandedGroups.remove(oddsItem.groupTag);
								}
							}
						}
						// Climbs three parents from the view that reported the change and toggles
						// that ancestor's children.
						ViewGroup dataContainer = (ViewGroup)itemView.getParent().getParent().getParent();
						
						// Child 0 is never touched, so the first row stays visible. Every later
						// child, rows and horizontal dividers alike, is made visible on expand and
						// GONE on collapse.
						for(int k=0;k<dataContainer.getChildCount();k++){
							if(k>0){
								if(isExpand){
									dataContainer.getChildAt(k).setVisibility(View.VISIBLE);
									if(dataContainer.getChildAt(k) instanceof ImageView){
										if(hDividerTag.equals(dataContainer.getChildAt(k).getTag())){
											dataContainer.getChildAt(k).setVisibility(View.VISIBLE);
										}
									}
								} else{
									dataContainer.getChildAt(k).setVisibility(View.GONE);
									if(dataContainer.getChildAt(k) instanceof ImageView){
										if(hDividerTag.equals(dataContainer.getChildAt(k).getTag())){
											dataContainer.getChildAt(k).setVisibility(View.GONE);
										}
									}
								}
							}
						}
					}
				});

				if (j > 0 && j < itemCount) {
					addVDivider(rowLayout);
				}
				rowLayout.addView(itemView);
				
				// Checked after each item is added, so a row is hidden even when only its last
				// item is collapsed.
				if(isCollapsedItem){
					rowLayout.setVisibility(View.GONE);
				}
			}

			// The divider before a hidden row is created hidden, so a collapsed group shows no
			// stray line.
			if (row > 0 && i > 0) {
				addHDivider(dataContainer, !isCollapsedItem);
			}
			dataContainer.addView(rowLayout);
		}
		// If the group was expanded before this rebuild, every row and divider is made visible
		// again. The check uses the groupTag of the last item placed.
		if(lastItem != null && expandedGroups.contains(lastItem.groupTag)){
			int count = dataContainer.getChildCount();
			for(int i=0; i<count; i++){
				dataContainer.getChildAt(i).setVisibility(View.VISIBLE);
			}
		} 
		oddsContainer.addView(dataContainer);
	
	}
	

	/**
	 * One-pixel vertical line at full row height, tagged with vDividerTag and inset 9dp top and
	 * bottom.
	 */
	private void addVDivider(LinearLayout rowLayout) {
		LinearLayout.LayoutParams dividerParam = new LinearLayout.LayoutParams(
				1, LinearLayout.LayoutParams.MATCH_PARENT);
		dividerParam.topMargin = 0;
		dividerParam.rightMargin = 0;
		dividerParam.bottomMargin = 0;
		dividerParam.leftMargin = 0;

		ImageView divider = new ImageView(context);
		divider.setTag(vDividerTag);
		divider.setScaleType(ScaleType.FIT_XY);
		divider.setBackgroundColor(Color.parseColor("#3c3c3c"));
		divider.setImageDrawable(PluginUtils.getDrawableFromRes(context, R.drawable.egg_long_spline));
		divider.setPadding(0, Utils.dip2px(context, 9), 0, Utils.dip2px(context, 9));
		rowLayout.addView(divider, dividerParam);
	}

	/**
	 * One-pixel horizontal line across the container, tagged with hDividerTag and inset 5dp on
	 * each side. visible chooses VISIBLE or GONE.
	 */
	private void addHDivider(LinearLayout dataContainer, boolean visible) {
		LinearLayout.LayoutParams dividerParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 1);
		dividerParam.topMargin = 0;
		dividerParam.rightMargin = 0;
		dividerParam.bottomMargin = 0;
		dividerParam.leftMargin = 0;

		ImageView divider = new ImageView(context);
		divider.setTag(hDividerTag);
		divider.setScaleType(ScaleType.FIT_XY);
		divider.setBackgroundColor(Color.parseColor("#3c3c3c"));
		divider.setImageDrawable(PluginUtils.getDrawableFromRes(context, R.drawable.egg_short_spline));
		divider.setPadding(Utils.dip2px(context, 5), 0, Utils.dip2px(context, 5), 0);
		if(visible){
			divider.setVisibility(View.VISIBLE);
		} else {
			divider.setVisibility(View.GONE);
		}
		
		dataContainer.addView(divider, dividerParam);
	}
	
	/**
	 * Walks the view tree depth first and calls resetState on every GuessPlayItemView it finds. It
	 * does not descend into an item view, only into other ViewGroups.
	 */
	void resetItemStates(ViewGroup container){
		int count = container.getChildCount();
		for(int i=0; i<count; i++){
			View item = container.getChildAt(i);
			if(item instanceof GuessPlayItemView){
				((GuessPlayItemView)item).resetState();
			} else if(item instanceof ViewGroup){
				resetItemStates((ViewGroup)item);
			}
		}
	}
	

	// 找到对阵中和oddsItem对应的OddsItem
	private static GuessBean.Odds.OddsItem findConflictingItem(
			GuessBean guess, GuessBean.Odds.OddsItem oddsItem) {

		// Returns the first item in the new odds that theSameAs reports equal to the pick and has a
		// non-null value, whether or not its odds changed. Returns null when there is none, that
		// is when the pick is no longer offered.
		List<GuessBean.Odds> oddsList = guess.oddsList;
		if (oddsList == null) {
			return null;
		}
		for (int i = 0, oddsSize = oddsList.size(); i < oddsSize; i++) {
			// Sections with no item list are skipped rather than ending the search.
			if (oddsList.get(i).oddsItemList == null) {
				continue;
			}
			for (int j = 0, oddsItemSize = oddsList.get(i).oddsItemList.size(); j < oddsItemSize; j++) {
				GuessBean.Odds.OddsItem item2 = oddsList.get(i).oddsItemList
						.get(j);
				
				// 如果两条OddsItem相同
				if (item2.theSameAs(oddsItem) && item2.oddsValue != null) {
					return item2;
				}
			}
		}
		return null;
	}

	/**
	 * Forwarded only once setUpView has stored a pay view; before that it does nothing.
	 */
	public void loginCallback(){
		if(payView != null){
			payView.loginCallback();
		}
	}

	/**
	 * Only stored here. setUpView hands it to the pay view, so a callback set after setUpView
	 * reaches it only on the next non-null setUpView.
	 */
	public void setOnGunQiuPayCallback(OnGunQiuPayCallback callback) {
		this.payCallback = callback;
	}
	
	/**
	 * Holds the day, hour and minute digit views of the closing countdown and fills them from two
	 * timestamps. It only shows or hides its inner container; the outer tips container is handled
	 * in setUpView.
	 */
	private class CountDownManager {

		/**
		 * 封单倒计时
		 */
		private LinearLayout container;

		private TextView dayHundredsText;

		private TextView dayTensText;

		private TextView dayUnitsText;

		private TextView hourTensText;

		private TextView hourUnitsText;

		private TextView minuteTensText;

		private TextView minuteUnitsText;
		
		public CountDownManager(Context c, ViewGroup rootView){
			container = (LinearLayout) rootView
					.findViewById(R.id.guess_end_count_down_ll);
			dayHundredsText = (TextView) container.findViewById(R.id.hundred_day_text);
			dayTensText = (TextView) container.findViewById(R.id.ten_day_text);
			dayUnitsText = (TextView) container.findViewById(R.id.unit_day_text);
			hourTensText = (TextView) container.findViewById(R.id.ten_hour_text);
			hourUnitsText = (TextView) container.findViewById(R.id.unit_hour_text);
			minuteTensText = (TextView) container.findViewById(R.id.ten_minute_text);
			minuteUnitsText = (TextView) container.findViewById(R.id.unit_minute_text);
		}
		
		/**
		 * Both timestamps are treated as seconds and multiplied by 1000. A server time later than
		 * the game time hides the countdown; equal times show all zeros.
		 */
		public void refreshUI(long serverTimestamp, long gameTimestamp){
			if(serverTimestamp > gameTimestamp){
				container.setVisibility(View.GONE);
			} else {
				// begin is not greater than end here, so dateExpr is end minus begin.
				long begin = 1000 * serverTimestamp;
				long end = 1000 * gameTimestamp;
				long dateExpr = 0;
				
				if(begin < end){
					dateExpr = end - begin;
				} else {
					dateExpr = begin - end;
				}
				
				// Truncating division drops the seconds. Example: a gap of 90061 seconds gives
				// 90,061,000 ms, which is 1 day, then 25 - 24 = 1 hour, then 1501 - 1440 - 60 = 1
				// minute, and the last second is dropped.
				long mDay = dateExpr / (1000*3600*24);
				long mHour = dateExpr / (1000*3600) - mDay * 24;
				long mMinutes = dateExpr / (1000*60) - mDay * 24 * 60 - mHour * 60;
				
				String mDayStr = mDay + "";
				String mHourStr = mHour + "";
				String mMinuteStr = mMinutes + "";
				
				// Only three day digits fit, so gaps of 1000 days or more hide the countdown.
				if(mDay > 999){
					container.setVisibility(View.GONE);
				} else {
					
					if(container.getVisibility() != View.VISIBLE)
						container.setVisibility(View.VISIBLE);
					
					// Each digit gets its own text view. Leading day digits are hidden instead of
					// zero-padded, so 45 days shows "4" and "5" with the hundreds view gone.
					if(mDay > 99){
						//显示百位，十位，个位
						dayHundredsText.setVisibility(View.VISIBLE);
						dayTensText.setVisibility(View.VISIBLE);
						dayUnitsText.setVisibility(View.VISIBLE);
						dayHundredsText.setText(mDayStr.substring(0, 1));
						dayTensText.setText(mDayStr.substring(1, 2));
						dayUnitsText.setText(mDayStr.substring(2, 3));
					} else if(mDay > 9){
						dayHundredsText.setVisibility(View.GONE);
						dayTensText.setVisibility(View.VISIBLE);
						dayUnitsText.setVisibility(View.VISIBLE);
						dayTensText.setText(mDayStr.substring(0, 1));
						dayUnitsText.setText(mDayStr.substring(1, 2));
					} else if(mDay >= 0){
						dayHundredsText.setVisibility(View.GONE);
						dayTensText.setVisibility(View.GONE);
						dayUnitsText.setVisibility(View.VISIBLE);
						dayUnitsText.setText(mDayStr.substring(0, 1));
					}
					
					// Hours and minutes are always shown as two digits, padded with a leading "0"
					// below 10. Example: 7 hours shows "0" and "7".
					if(mHour > 9){
						hourTensText.setText(mHourStr.substring(0, 1));										
						hourUnitsText.setText(mHourStr.substring(1, 2));
					} else if(mDay >= 0){
						hourTensText.setText("0");
						hourUnitsText.setText(mHourStr.substring(0, 1));
					}
					
					if(mMinutes > 9){
						minuteTensText.setText(mMinuteStr.substring(0, 1));										
						minuteUnitsText.setText(mMinuteStr.substring(1, 2));
					} else if(mDay >= 0){
						minuteTensText.setText("0");
						minuteUnitsText.setText(mMinuteStr.substring(0, 1));
					}
				}
			}
		}
		
		public void hideCountDownView(){
			container.setVisibility(View.GONE);
		}
	}
}
