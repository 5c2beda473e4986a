/*
 * An ExpandableListView that keeps a copy of the top group's header pinned in an external
 * LinearLayout, updated from its own scroll callback. On each scroll it finds the rows at the top
 * edge and just above one header height, and converts them to group and child indexes. It refills
 * the pinned layout with a fresh group view when the top group changes. When the next group's
 * header reaches the top, the pinned copy is laid out higher so the new header appears to push it
 * off. setFloatTitle must be called before scrolling, and the adapter must be a
 * BaseFloatExpandableListAdapter.
 */
package com.tencent.other.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

public class FloatTitleExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

	LinearLayout floatTitle;
	private BaseFloatExpandableListAdapter adapter = null;
	private boolean titleShifted = false;
	private int currentGroup;

	public FloatTitleExpandableListView(Context context) {
		super(context);
		// The list listens to its own scrolling. Calling setOnScrollListener from outside replaces
		// this listener and stops the pinned header from updating.
		super.setOnScrollListener(this);
		// 100 starts above the group indexes, so the first crossing between two expanded groups
		// passes the currentGroup > packedGroup1 test and rebuilds the title.
		currentGroup = 100;
	}

	public FloatTitleExpandableListView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		super.setOnScrollListener(this);
		currentGroup = 100;
	}

	public FloatTitleExpandableListView(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		super.setOnScrollListener(this);
		currentGroup = 100;
	}
	
	public void setAdapter(ExpandableListAdapter expandableListAdapter){
		super.setAdapter(expandableListAdapter);
		// Clearing the cached adapter makes onScroll fetch and cast the new adapter on the next
		// scroll.
		adapter = null;
	}

	public void setFloatTitle(LinearLayout floatTitle){
		this.floatTitle = floatTitle;
	}
	
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The floating title is measured with the list's own specs, so it has a size for the
		// manual layout calls made in onScroll.
		if (this.floatTitle != null)
			measureChild(this.floatTitle, widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * 滚动事件监听
	 *@param view listview
	 *@param firstVisibleItem 第一个可见element的posistion（可能是一个child，也可能是一个group） 
	 *@param visibleItemCount 屏幕可见element的个数
	 *@param totalItemCount Item总个数
	 **/
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The adapter is fetched and cast once per setAdapter. It must be a BaseFloatExpandableListAdapter,
		// or the cast throws.
		if (adapter == null) {
			adapter = (BaseFloatExpandableListAdapter) this
					.getExpandableListAdapter();
		}
		if (adapter != null) {
			// The size of group 0's header is used for every group, so all group headers are taken
			// to be the same size.
			int groupHight = adapter.getGroupViewHight(0, true);
			int groupWidth = adapter.getGroupViewWidth(0, true);
			/** 第一个可见element的posistion */
			int position1 = view.pointToPosition(0, 0);
			/** 第二个可见element的posistion */
			int position2 = view.pointToPosition(0, groupHight - 2);
			if (position2 != -1 && position1 != -1) {
				/** 转换为几维坐标 */
				long l1 = getExpandableListPosition(position1);
				int packedGroup1 = ExpandableListView.getPackedPositionGroup(l1);
				int packedChild1 = ExpandableListView.getPackedPositionChild(l1);

				long l2 = getExpandableListPosition(position2);
				int packedGroup2 = ExpandableListView.getPackedPositionGroup(l2);
				int packedChild2 = ExpandableListView.getPackedPositionChild(l2);

				// 两个可见Item都是为Group
				if (packedChild1 < 0 && packedChild2 < 0
						&& packedGroup1 == packedGroup2) {
					updateFloatTitle(packedGroup1);
				} else {
					// 两个可见Item有一个不是Group
					if (isGroupExpanded(packedGroup1)
							&& this.isGroupExpanded(packedGroup2)) {
						// The probes fall in different groups, so the next header is entering the
						// top strip.
						if (packedGroup1 != packedGroup2) {
							if (currentGroup > packedGroup1) {
								floatTitle.removeAllViews();
								updateFloatTitle(packedGroup1);
								currentGroup = packedGroup1;
							}
							View view1 = getChildAt(0);
							int i = 0;
							// With groupHight 60 and a top row whose bottom is at 45, i is -15.
							// The title is then laid out from -15 to 45 and drawn 15px higher.
							if(view1.getBottom() <= groupHight){
								i = view1.getBottom() - groupHight;
							}
							floatTitle.layout(0, i,groupWidth, groupHight + i);
							currentGroup = packedGroup1;
							titleShifted = true;
						} else {
							// After a push-up ends inside one group, the title moves back to y=0
							// and is cleared, so updateFloatTitle adds a fresh view.
							if (titleShifted) {
								floatTitle.layout(0, 0, floatTitle.getWidth(),
										floatTitle.getHeight());
								floatTitle.removeAllViews();
								titleShifted = false;
							}
							updateFloatTitle(packedGroup1);
							currentGroup = packedGroup1;
						}
					}
				}
			}
		}
	}

	/**
	 * ListView 滚动状态改变 响应 SCROLL_STATE_IDLE, SCROLL_STATE_TOUCH_SCROLL or
	 * SCROLL_STATE_FLING
	 * */
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * 更新悬浮条的内容 @param groupPosition
	 * */
	private void updateFloatTitle(final int groupPosition) {
		if (groupPosition >= 0) {
			// The adapter is asked for the group view with no view to reuse and no parent. Its
			// root must be a LinearLayout, or the cast throws.
			LinearLayout grouptLinerLayout = (LinearLayout) this.getExpandableListAdapter()
					.getGroupView(groupPosition, true, null, null);
			// A click clears the pinned title before toggling the group, and the next scroll
			// rebuilds it for whatever group is then on top.
			grouptLinerLayout.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					floatTitle.removeAllViews();
					if (isGroupExpanded(groupPosition)) {
						collapseGroup(groupPosition);
					} else {
						expandGroup(groupPosition);
					}
				}
			});
			// The view is re-added only when the group changed or the title is empty.
			if(currentGroup!=groupPosition || floatTitle.getChildCount()<=0){
				floatTitle.removeAllViews();
				floatTitle.addView(grouptLinerLayout, new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.WRAP_CONTENT));
			}
		}
	}
}
