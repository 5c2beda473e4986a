package com.tencent.QQLottery.jjc.common.view;

import android.widget.BaseExpandableListAdapter;

/**
 * @ClassName: BaseFloatExpandableListAdapter
 * @Description: 标题栏浮动的ExpandableListAdapter
 * 
 */

public abstract class BaseFloatExpandableListAdapter extends
		BaseExpandableListAdapter {

	/**
	 * 
	 * @Title: getGroupViewWidth
	 * @Description: group视图的宽度
	 * @param @param groupPostion
	 * @return int
	 */
	public abstract int getGroupViewWidth(int groupPostion, boolean setEmpty);

	/**
	 * 
	 * @Title: getGroupViewHight
	 * @Description: group视图的高度
	 * @param @param groupPostion
	 * @param @return
	 * @return int
	 */
	public abstract int getGroupViewHight(int groupPostion, boolean setEmpty);

}
