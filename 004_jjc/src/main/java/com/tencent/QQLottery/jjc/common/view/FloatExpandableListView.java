/*
 * Keeps a copy of the header of the topmost visible expanded group pinned over the list while its
 * children scroll past, and pushes that copy upward as the next group's header arrives. On each
 * scroll, onScroll samples the rows at the top edge and one header height down, maps them to group
 * and child positions, and then either rebuilds the floating header through updateGroupLayout or
 * slides it with layout. The floating view is added as the last child of the list's parent, which
 * must be a FrameLayout, so it draws above the list; removeFloat detaches it and clears
 * floatGroupView, the state every method shares. The adapter must extend
 * BaseFloatExpandableListAdapter, and its group views must be LinearLayouts. Tapping the floating
 * header toggles its group and posts a relayout of the parent, and scroll-idle events go to an
 * optional ScrollStopListener.
 */
package com.tencent.QQLottery.jjc.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.cdk.util.L;

/**
 * @ClassName: FloatExpandableListView
 * @Description: 带有浮动标题的扩展列表
 * 
 */
public class FloatExpandableListView extends ExpandableListView implements
		AbsListView.OnScrollListener {

	private ScrollStopListener scrollStopListener;
	/**
	 * 群组滚动监听器
	 *
	 */
	public interface ScrollStopListener{
		/**
		 * Called from onScrollStateChanged each time scrolling settles to idle.
		 */
		abstract void scrollStop();
	};
	
	/**
	 * Cached cast of the current adapter; it stays null until the first scroll after setAdapter,
	 * which clears it so the new adapter is fetched again.
	 */
	private BaseFloatExpandableListAdapter floatAdapter = null;// adapter
	private LinearLayout floatGroupView;	// 浮动布局
	/**
	 * Group whose header the float showed during the last scroll; starting at 100 makes the first
	 * boundary check rebuild the float for any group index below 100.
	 */
	private int currentGroup;				// 组最大值
	private boolean showFloat;				// 免扭蛋浮动标志
																
	
	/**
	 * 构造方法入口
	 * 
	 * @param context
	 */
	public FloatExpandableListView(Context context) {
		// Every constructor registers the list as its own scroll listener and installs the
		// collapse listener that forces a parent relayout.
		super(context);
		// 不允许设置滚动监听器
		super.setOnScrollListener(this);
		currentGroup = 100;
		initCollapseListener();
	}

	/**
	 * 构造方法入口
	 * 
	 * @param context
	 * @param attrs
	 */
	public FloatExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 不允许设置滚动监听器
		super.setOnScrollListener(this);
		currentGroup = 100;
		initCollapseListener();
	}

	/**
	 * 构造函数入口
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public FloatExpandableListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		// 不允许设置滚动监听器
		super.setOnScrollListener(this);
		currentGroup = 100;
		initCollapseListener();
	}

	public void setAdapter(ExpandableListAdapter adapter) {
		super.setAdapter(adapter);
		// Clearing the cache makes the next onScroll re-read and re-cast the new adapter.
		floatAdapter = null;
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (null != floatGroupView) {
			// The floating header is a child of the parent, not of the list, so it is measured
			// here with the list's own specs to get a size before onScroll lays it out.
			measureChild(floatGroupView, widthMeasureSpec, heightMeasureSpec);
		}
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The adapter is fetched and cast once, on the first scroll, and then kept for every later
		// scroll until a new adapter is set.
		if (floatAdapter == null) {
			floatAdapter = (BaseFloatExpandableListAdapter) this
					.getExpandableListAdapter();
		}

		if (floatAdapter == null) {
			return;
		}

		// 获取分组布局的高度和宽度
		int groupViewHight = floatAdapter.getGroupViewHight(0, true);// 获取group的高度
		// Header size is taken from group 0 with setEmpty true, so every group header is treated
		// as having that size.
		int groupViewWidth = floatAdapter.getGroupViewWidth(0, true);// 获取group的宽度

		// 获取当前第一条和第二条显示的position
		int frisrtListPosition = view.pointToPosition(0, 0);
		// Sampling one header height minus 2 pixels down finds the row lying under the bottom edge
		// of a header drawn at the top; pointToPosition gives -1 where there is no row, and then
		// nothing changes.
		int secondListPosition = view.pointToPosition(0, groupViewHight - 2);

		// 如果第一条和第二条显示的条目position都存在
		if (secondListPosition != -1 && frisrtListPosition != -1) {
			// 获取第一条和第二条的扩展列表位置
			long firstExpandlePosition = this
					.getExpandableListPosition(frisrtListPosition);
			int firstGroupPosition = this
					.getPackedPositionGroup(firstExpandlePosition);
			int firstChildPosition = this
					.getPackedPositionChild(firstExpandlePosition);

			long secondExpandlePosition = this
					.getExpandableListPosition(secondListPosition);
			int secondGroupPosition = this
					.getPackedPositionGroup(secondExpandlePosition);
			int secondChildPosition = this
					.getPackedPositionChild(secondExpandlePosition);

			// 顶部不是一个child
			if (firstChildPosition < 0 && secondChildPosition < 0
					&& firstGroupPosition == secondGroupPosition) {

				// 移除浮动布局
				removeFloat();

				// 更新分组布局
				updateGroupLayout(firstGroupPosition);
			} else {
				// When a child row is at the top or two groups meet in the band, a collapsed group
				// at either point removes the float, since it has no children to cover.
				if (!isGroupExpanded(firstGroupPosition)) {
					removeFloat();// 分组没有展开的时候移除浮动布局
					return;
				}
				if (!isGroupExpanded(secondGroupPosition)) {
					removeFloat();// 分组没有展开的时候移除浮动布局
					return;
				}

				// Two different groups in the band mean the next header is pushing in; the float
				// is rebuilt only when the top group index has dropped below currentGroup, as on
				// scrolling back up or on the first pass.
				if (firstGroupPosition != secondGroupPosition) {
					// 当前分组位置在显示位置以上
					if (currentGroup > firstGroupPosition) {
						// 移除浮动布局
						removeFloat();
						// 更新浮动布局
						updateGroupLayout(firstGroupPosition);
						currentGroup = firstGroupPosition;
					}

					if (null != floatGroupView) {
						int top = 0;
						int child2YTop = getChildAt(0).getBottom();// 第0号条目的底部位置
						if (child2YTop > groupViewHight) {
							top = 0;
						} else {
							// Example: with a 60 px header and the top row ending at 40 px, top is
							// -20, so the float spans -20 to 40 and looks pushed up by the
							// incoming header.
							top = child2YTop - groupViewHight;
						}

						floatGroupView.layout(0, top, groupViewWidth, top
								+ groupViewHight);
						currentGroup = firstGroupPosition;
					}
				} else {
					// 移除浮动布局
					removeFloat();
					// 更新浮动布局
					updateGroupLayout(firstGroupPosition);
					// Children of one group fill the band, so the float is rebuilt for that group
					// on every such scroll event.
					currentGroup = firstGroupPosition;
				}
			}
		}
	};

	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// Notifications fire only on SCROLL_STATE_IDLE; touch-scroll and fling states are ignored.
		if (scrollState == SCROLL_STATE_IDLE) {
			L.i("lv", "-----scrollState----"
					+ getFirstVisiblePosition());
			if (null != scrollStopListener) {
				scrollStopListener.scrollStop();
			}
		}
	};
	
	/**
	 * 添加滚动停止事件监听器
	 * @param scrollStopListener
	 */
	public void setScrollStopListener(ScrollStopListener scrollStopListener) {
		this.scrollStopListener = scrollStopListener;
	}
	
	/**
	 * 移除滚动停止事件监听器
	 */
	public void removeScrollStopListener() {
		this.scrollStopListener = null;
	}

	/**
	 * 
	 * @Title: dispatchDraw
	 * @Description: 重绘
	 * @param @param canvas
	 * @return void
	 */
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);

		// 添加了免扭蛋的浮动
		if (showFloat) {
			// With showFloat set, the float is also drawn into the list's own canvas after the
			// rows, using the list's drawing time.
			drawChild(canvas, floatGroupView, getDrawingTime());
		}
	}

	/**
	 * 
	 * @Title: removeFloat
	 * @Description: 清除浮动视图
	 * @return void 返回类型
	 */
	public void removeFloat() {
		// The parent is cast to FrameLayout before the null check, so the list must sit directly
		// in a FrameLayout even when there is nothing to remove.
		FrameLayout parent = (FrameLayout) this.getParent();
		if (null != floatGroupView) {
			parent.removeView(floatGroupView);
			floatGroupView = null;
		}
	}

	/**
	 * 
	 * @Title: updateGroupLayout
	 * @Description: 更新group浮动布局
	 * @param @param groupPosition
	 * @return void
	 */
	public void updateGroupLayout(final int groupPosition) {
		// Negative group positions are ignored and leave any existing float in place.
		if (groupPosition < 0) {
			return;
		}
		// 先移除旧的浮动布局，否则每次刷新都会多叠一层
		removeFloat();

		// 获取父类布局
		FrameLayout parent = (FrameLayout) this.getParent();
		// The group view is built fresh, with no convertView or parent and always as expanded; the
		// cast requires the adapter to return a LinearLayout.
		floatGroupView = (LinearLayout) this.getExpandableListAdapter()
				.getGroupView(groupPosition, true, null, null);
		floatGroupView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// 移除浮动布局
				removeFloat();
				if (isGroupExpanded(groupPosition)) {
					collapseGroup(groupPosition);
				} else {
					expandGroup(groupPosition);
				}

				// 收缩扩展之后更新父类布局高度，显示正确的位置
				new Handler().post(new Runnable() {
					public void run() {
						((FrameLayout) FloatExpandableListView.this.getParent())
								.requestLayout();
					}
				});
			}

		});
		// 设置布局参数
		parent.addView(floatGroupView, parent.getChildCount(),
				new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT));

	}

	/**
	 * 
	 * @Title: updateGroupLayout
	 * @Description: update group显示
	 * @return void
	 */
	public void updateGroupLayout() {
		// Works like updateGroupLayout(int), but takes the group from the row at the list's
		// top-left pixel; the final copy lets the click handler use it.
		int groupPosition = this.getPackedPositionGroup(this
				.getExpandableListPosition(this.pointToPosition(0, 0)));
		final int packedPositionGroup = groupPosition;
		if (groupPosition < 0) {
			return;
		}
		// 先移除旧的浮动布局，否则每次刷新都会多叠一层
		removeFloat();
		// 获取父类布局
		FrameLayout parent = (FrameLayout) this.getParent();
		floatGroupView = (LinearLayout) this.getExpandableListAdapter()
				.getGroupView(groupPosition, true, null, null);
		floatGroupView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// 移除浮动布局
				removeFloat();
				if (isGroupExpanded(packedPositionGroup)) {
					collapseGroup(packedPositionGroup);
				} else {
					expandGroup(packedPositionGroup);
				}

				// 收缩扩展之后更新父类布局高度，显示正确的位置
				new Handler().post(new Runnable() {
					public void run() {
						((FrameLayout) FloatExpandableListView.this.getParent())
								.requestLayout();
					}
				});
			}

		});
		// 设置布局参数
		parent.addView(floatGroupView, parent.getChildCount(),
				new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT));

	}

	/**
	 * 
	 * @Title: initCollapseListener
	 * @Description: 监听每一个Group收起时的收起监听器
	 * @return void 返回类型
	 */
	private void initCollapseListener() {
		// ExpandableListView holds a single collapse listener, so a caller that sets its own
		// replaces this relayout-on-collapse behaviour.
		this.setOnGroupCollapseListener(new OnGroupCollapseListener() {
			@Override
			public void onGroupCollapse(int groupPosition) {
				//收起时，刷新UI，显示当前点击group的折叠效果
				new Handler().post(new Runnable() {
					public void run() {
						FloatExpandableListView.this.getParent()
								.requestLayout();
					}
				});
			}
		});
	}
}
