package com.tencent.QQLottery.topic.adapter;

/**
 * 顶部固定扩展ListView
 * 
 */
public abstract class BaseFloatExpandableListAdapter extends com.tencent.other.view.BaseFloatExpandableListAdapter {

}
