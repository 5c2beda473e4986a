package com.tencent.QQLottery.jjc.jczq.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 总进球选择Holder
 */
public class JczqZjqChooseChildHolder extends JczqBfBqcZjqHHChildHolder {
	/**
	 * 总入球数位置上的各球的TextView集合
	 */
	public ArrayList<TextView> zjq_spTvList=new ArrayList<TextView>();
	/**
	 * 总入球数位置上的各球的点击按钮集合
	 */
	public ArrayList<LinearLayout> zjq_selectItemList=new ArrayList<LinearLayout>();
}
