package com.tencent.other.view;

import android.widget.BaseExpandableListAdapter;

/**
 * Subclasses must report each group view's width and height for both the expanded and the
 * collapsed state.
 */
public abstract class BaseFloatExpandableListAdapter extends BaseExpandableListAdapter {
	
	/**
	 * 获取分组view的宽度
	 * @param groupPosition 通过头项在适配器中的位置
	 * @return 返回头项view的宽度
	 */
	public abstract int getGroupViewWidth(int groupPosition, boolean isExpanded);
	
	
	/**
	 * 获取分组view的高度
	 * @param groupPosition 通过头项在适配器中的位置
	 * @return 返回头项view的高度
	 */
	public abstract int getGroupViewHight(int groupPosition, boolean isExpanded);
}
