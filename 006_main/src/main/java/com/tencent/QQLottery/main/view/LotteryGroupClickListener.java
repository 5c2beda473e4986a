/*
 * Handles taps on lottery items in a group view. Items without children log statistics, bump the
 * stored click count and jump to the item's action. Items with children toggle an expanded panel
 * inserted right after the item's row. A tap on the open item collapses it; a tap on another item
 * in a row that already has an open panel collapses that panel and rebuilds it for the new item;
 * otherwise a panel is added directly.
 */
package com.tencent.QQLottery.main.view;

import android.view.View;
import android.view.animation.Animation;

import com.tencent.QQLottery.main.R;
import com.tencent.QQLottery.model.home.LotteryData.LotteryBean;
import com.tencent.QQLottery.util.ClickRecordManager;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.cdk.util.L;
import com.tencent.stat.StatService;

final class LotteryGroupClickListener implements ItemClickCallback {
	
	final LotteryGroupView owner;

	LotteryGroupClickListener(final LotteryGroupView owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(View view) {
		LotteryBean bean;

		try {
			// Each item view carries its LotteryBean as its tag; untagged views are ignored.
			bean = (LotteryBean) view.getTag();
			if (bean == null) {
				return;
			}

			StatService.trackCustomEvent(this.owner.activity, "home_loty",
					new String[] { bean.lotyId });
			if (bean.childLotteryList == null
					|| bean.childLotteryList.size() == 0) {
				// Process the lottery entry
				StatService.trackCustomEvent(this.owner.activity,
						"home_lottery_entry", new String[] { bean.lotyId });
				ClickRecordManager.refreshClickCount(this.owner.activity,
						"lottery_group", bean.lotyId);
				CPJCFactory.getInstance().JumpToScheme(this.owner.activity,
						bean.action);
			} else {
				// Process the juhe entry
				View itemLayout = (View) view.getParent().getParent();
				// The row is the item's grandparent; its view tagged 1 is hidden while a panel is
				// open and restored on collapse.
				View button = itemLayout.findViewWithTag(1);
				int insertIndex = this.owner.groupList.indexOfChild(itemLayout) + 1;
				// Row index comes from the item index and the number of items per row; e.g. with
				// style 3, bean.position 7 lies in row 2.
				int position = bean.position / this.owner.style;
				int currentJuhePos = -1;
				// An open panel sits at insertIndex with the opened bean's position as its tag.
				// The value stays -1 when there is no child there or the tag is not numeric.
				View childLayout = this.owner.groupList.getChildAt(insertIndex);
				if (childLayout != null && childLayout.getTag() != null) {
					try {
						currentJuhePos = Integer.parseInt(childLayout.getTag().toString());
					} catch (Exception ex) {
						// Ignore
					}
				}
				View expandedView = null;
				View tmpView;
				if (this.owner.groupList.getChildCount() > insertIndex) {
					try {
						tmpView = this.owner.groupList.getChildAt(insertIndex);
						expandedView = tmpView.findViewById(R.id.juhe_lottery_view);
					} catch (Exception ex) {
						// Ignore
					}
				}
				// A match means the tapped item is the one whose panel is open, so that panel just
				// shrinks away.
				if (currentJuhePos == bean.position) {
					// The expanded node is clicked, so it will be collapsed
					LotteryGroupView groupView = this.owner;
					GeneralList list = this.owner.groupList;
					if (list != null && expandedView != null) {
						int height = expandedView.getMeasuredHeight();
						Animation animation = new CollapseChildAnimation(groupView, expandedView,
								height, list, position, button);
						animation.setDuration(250L);
						expandedView.startAnimation(animation);
					}
				} else {
					// Calculate the position of the arrow
					int arrowWidth = this.owner.activity.getResources().getDrawable(R.drawable.home_juhe_arrow).getIntrinsicWidth();
					int margin = this.owner.activity.getResources().getDimensionPixelSize(R.dimen.lottery_logo_left_margin);
					int arrowLeft = margin + view.findViewById(R.id.Loty_logo).getLeft();
					// Builds a negative offset that addJuheView scrolls the arrow layer by, so the
					// arrow lands under the tapped item; e.g. style 3, left 240, width 120 and
					// arrow 20 give -(240 + 60 - 10) = -290.
					if (this.owner.style == 2) { // 2 children in a line
						arrowLeft = (view.getLeft() + this.owner.activity.getResources().getDimensionPixelSize(R.dimen.lottery_logo_width) / 2 - arrowWidth / 2 + arrowLeft) * -1;
					} else if (this.owner.style == 3) { // 3 children in a line
						arrowLeft = (view.getLeft() + view.getWidth() / 2 - arrowWidth / 2) * -1;
					} else {
						// Single-item rows keep the arrow unshifted.
						arrowLeft = 0;
					}

					LotteryGroupView groupView = this.owner;
					GeneralList list = this.owner.groupList;
					// Check if a node in the same line has been expanded
					Boolean expanded = groupView.expandedStates.get(position);
					// The row's flag only says that some item in this row is open, so the old
					// panel is collapsed first and RebuildJuheRunnable then opens the new one.
					if (expanded != null && expanded) {
						if (list != null && expandedView != null) {
							int height = expandedView.getMeasuredHeight();
							Animation animation = new CollapseJuheAnimation(groupView, expandedView,
									height, list, position, button, arrowLeft, insertIndex, bean);
							animation.setDuration(250L);
							expandedView.startAnimation(animation);
						}
					} else {
						groupView.addJuheView(arrowLeft, insertIndex, button, bean, position);
					}
				}
			}
		} catch (Exception ex) {
			L.e("LotteryGroupView", "", ex);
		}
	}
}
