/*
 * Gives lottery number-picking panels a shared base: a LinearLayout that owns one CheckboxsMgr and
 * forwards selection calls (check, read, clear, listener) to it. Subclasses implement bindLayout()
 * to inflate their layout through bindLayout(int) and wire up the boxes, and they supply the
 * random-pick and result methods. The nested helpers color texts by list position (TextsColorMgr),
 * draw distinct random indices (randInts) and sort chosen values from high to low (ToIntSort).
 */
package com.tencent.QQLottery.kpc.k3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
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
	
	/**
	 * Each panel has one selection store, and every setCheck, getChoosedBox, clearChoose and
	 * listener call below delegates to it.
	 */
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
	/**
	 * Inflates resId and appends it to this layout at full width and content height; the returned
	 * view lets the subclass look up its children.
	 */
	public View bindLayout(int resId) {
		View v = PluginUtils.inflateViewFromRes(getContext(), resId);// 获取xml里的组件
		addView(v, new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		return v;
	}
	
	/**
	 * Copies the chosen strings and orders them numerically from high to low with ToIntSort, so
	 * {"4","10"} becomes [10, 4].
	 */
	protected ArrayList<String> copyFromTreeSetToArrayList(TreeSet<String> ta){
		ArrayList<String> ret;
		ret = new ArrayList<String>();
		for(String s : ta){
			ret.add(s);
		}
		Collections.sort(ret, new ToIntSort());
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
	 * Like randInts(count, range), but it draws from [rangeStart, range); a plain HashSet keeps
	 * hash order, not draw order, and count must not exceed range - rangeStart.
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

	public static class TextsColorMgr{
		ArrayList<TextView> textViews;
		final K3ChooseViewBase owner;
		protected TextsColorMgr(K3ChooseViewBase owner) {
			this.owner = owner;
			textViews = new ArrayList<TextView>();
		}
		/**
		 * Looks up the TextViews with ids strPre+start through strPre+(endEx-1) and appends them,
		 * so list position 0 holds suffix start; for example, start 4 puts num_text_4 at index 0.
		 */
		public void initHelp(View v, int start, int endEx, String strPre){
			for(int i=start; i<endEx; i++){
				TextView tv = (TextView) PluginUtils.findViewInViewPlugin(
						owner.getContext(), (ViewGroup) v, PluginUtils.getRealId(
								owner.getContext(), strPre + i, "id"));
				textViews.add(tv);
			}
		}
		/**
		 * ids are list positions from initHelp, not id suffixes; an index past the end of the list
		 * throws.
		 */
		final void setColors(int[] ids, int color) {
			for(int i : ids){
				textViews.get(i).setTextColor(color);
			}
		}
	}

	/**
	 * Parses both strings as ints and puts the larger first: compare("4","10") returns 1.
	 * Non-numeric strings throw NumberFormatException.
	 */
	public static class ToIntSort implements Comparator<String>{
		public int compare(String o1, String o2) {
			int i1 = Integer.valueOf(o1);
			int i2 = Integer.valueOf(o2);
			return (i1 == i2) ? 0 : (i1 > i2 ? -1 : 1);
		}
	}
}
