package com.tencent.QQLottery.kpc.k3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Random;
import java.util.TreeSet;

public abstract class K3ChooseViewBase extends LinearLayout {
	public K3ChooseViewBase(Context context) {
		super(context);
	}
	public K3ChooseViewBase(Context context, AttributeSet a) {
		super(context, a);
	}
	
	CheckboxsMgr checkboxMgr = new CheckboxsMgr();
	public void setCheck(int[] targetId, boolean isChecked){
		checkboxMgr.setCheck(targetId, isChecked);
	}
	public void setCheck(int[] targetId, boolean isChecked, boolean isMustUnique){
		checkboxMgr.setCheck(targetId, isChecked, isMustUnique);
	}
	public TreeSet<String> getChoosedBox(){
		return checkboxMgr.getChoosedBox();
	}
	public void clearChoose(){
		checkboxMgr.clearChoose();
	}
	public void setOnChoosedChangeListener(CheckboxsMgr.OnChoosedChangeListener l) {
		checkboxMgr.setOnChoosedChangeListener(l);
	}
	public abstract void bindLayout();
	public View bindLayout(int resId) {
		View v = PluginUtils.inflateViewFromRes(getContext(), resId);// 获取xml里的组件
		addView(v, new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		return v;
	}
	
	/**
	 * TreeSet orders strings as text ("10" before "4"), so the copy is re-sorted numerically,
	 * largest first: {"4","10","9"} gives [10, 9, 4].
	 */
	protected ArrayList<String> copyFromTreeSetToArrayList(TreeSet<String> ta){
		ArrayList<String> ret;
		ret = new ArrayList<String>();
		for(String s : ta){
			ret.add(s);
		}
		Collections.sort(ret, new K3ChooseViewBase$ToIntSort());
		return ret;
	}
	public abstract int getLotyCount();
	public abstract void randOneLoty();
	public abstract ArrayList<String> getLotys();
	/**
	 * Returns count distinct values in [0, range), in the order drawn; count must not exceed range
	 * or the loop never ends.
	 */
	protected int[] randInts(int count, int range){
		Random seed = new Random();
		int[] ret = new int[count];	
		HashSet<Integer> h = new LinkedHashSet<Integer>();
		while(h.size() < count){	
			h.add(seed.nextInt(range));	
		}
		int i = 0;
		for(Integer ii:h){
			ret[i++] = ii;
		}
		return ret;
	}
	/**
	 * Values fall in [rangeStart, range), so range is the exclusive end, not a width; needs range
	 * > rangeStart and count <= range - rangeStart.
	 */
	protected int[] randInts(int count, int range, int rangeStart){
		Random seed = new Random();
		int[] ret = new int[count];	
		HashSet<Integer> h = new HashSet<Integer>();
		while(h.size() < count){	
			h.add(seed.nextInt(range - rangeStart) + rangeStart);	
		}
		int i = 0;
		for(Integer ii:h){
			ret[i++] = ii;
		}
		return ret;
	}
}
