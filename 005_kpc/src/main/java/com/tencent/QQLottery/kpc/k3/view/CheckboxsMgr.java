/*
 * Tracks a group of CheckBoxes located by generated resource ids and keeps the tags of the checked
 * ones in a sorted set. initBoxsHelp must run first: it fills mCheckboxs in id order, and every
 * index taken by getBox and setCheck points into that order. A checked-state change goes through
 * checkedListener, which updates mChooses and then calls the optional OnChoosedChangeListener with
 * the changed box. The three-argument setCheck can hide that call for one batch while still
 * letting mChooses update.
 */
package com.tencent.QQLottery.kpc.k3.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.tencent.pdk.plugin.utils.PluginUtils;

import java.text.DecimalFormat;
import java.util.TreeSet;
import java.util.Vector;

/**
 * CheckBox管理类，给定一组下标 ，相应地给这写CheckBox的选中状态
 * 
 * 
 */
public class CheckboxsMgr {
	/**
	 * Default per-box listener: the box's tag text is the key kept in mChooses, and the box is
	 * wrapped in a one-element Vector to match the batch signature of OnChoosedChangeListener.
	 */
	private OnCheckedChangeListener checkedListener = new OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			Vector<CheckBox> v = new Vector<CheckBox>();
			v.add((CheckBox) buttonView);
			buttonView.setChecked(isChecked);
			// Because mChooses is a TreeSet, adding an existing tag or removing a missing one
			// changes nothing, and iteration is in the tags' natural string order.
			if(isChecked)
				mChooses.add(buttonView.getTag().toString());
			else
				mChooses.remove(buttonView.getTag().toString());
			// A null listener is allowed; the three-argument setCheck sets it to null on purpose
			// to stop the call.
			if (mChoosedChangeListener != null) {
				mChoosedChangeListener.onChoosedChange(v,
						isChecked);
			}
		}
	};

	/**
	 * Index i maps to the box with number lBegin + i when initBoxsHelp was called once on an empty
	 * manager; a second call appends after the first range.
	 */
	protected Vector<CheckBox> mCheckboxs = new Vector<CheckBox>();
	protected TreeSet<String> mChooses = new TreeSet<String>();
	protected OnChoosedChangeListener mChoosedChangeListener;

	/**
	 * 选中状态发生改变后回调
	 */
	public interface OnChoosedChangeListener {
		public void onChoosedChange(Vector<CheckBox> cell, boolean newValue);
	}

	/**
	 * 设置状态改变时的处理句柄
	 * 
	 * @param l
	 */
	public void setOnChoosedChangeListener(OnChoosedChangeListener l) {
		mChoosedChangeListener = l;
	}

	/**
	 * 清除所以已选择的投注号码
	 */
	public void clearChoose() {
		// A CompoundButton runs its listener only when its state really changes, so only boxes
		// that were checked fire, and through checkedListener each one removes its tag from
		// mChooses.
		for (CheckBox cb : mCheckboxs) {
			cb.setChecked(false);
		}
	}

	/**
	 * 初始话Checkbox辅助类, 初始化操作用于保存视图中的checkbox, 并添加checkbox的监听事件响应
	 * 
	 * @param viewHead
	 *            视图头部
	 * @param lBegin
	 *            标号开始
	 * @param lEnd
	 *            标号结束
	 * @param strFormatInt
	 *            数字转换格式
	 * @param strNumHead
	 *            Checkbox的字符头部
	 * @param cl
	 *            自定义的checkbox监听器
	 */
	public void initBoxsHelp(View viewHead, int lBegin, int lEnd,
			String strFormatInt, String strNumHead,
			OnCheckedChangeListener cl) {
		DecimalFormat df = new DecimalFormat();
		df.applyPattern(strFormatInt);
        // lEnd is exclusive: lBegin 1, lEnd 7, pattern "0" and head "num_" look up num_1 through
        // num_6, giving six boxes.
        for (int i = lBegin; i < lEnd; ++i) {
        	String result = strNumHead + df.format(i);
        	int id = PluginUtils.getRealId(viewHead.getContext(), result, "id");
        	CheckBox cb = (CheckBox)PluginUtils.findViewInViewPlugin(viewHead.getContext(), (ViewGroup) viewHead, id);
            mCheckboxs.add(cb);
            cb.setOnCheckedChangeListener(cl);
		}
	}

	/**
	 * 初始话Checkbox辅助类, 初始化操作用于保存视图中的checkbox, 并添加checkbox的监听事件响应
	 * 
	 * @param viewHead
	 *            视图头部
	 * @param lBegin
	 *            标号开始
	 * @param lEnd
	 *            标号结束
	 * @param strFormatInt
	 *            数字转换格式
	 * @param strNumHead
	 *            Checkbox的字符头部
	 */
	public void initBoxsHelp(View viewHead,
			int lBegin, int lEnd, String strFormatInt, String strNumHead) {
		initBoxsHelp(viewHead,
				lBegin, lEnd, strFormatInt, strNumHead, checkedListener);
	}

	/**
	 * Returns the live set, not a copy, so a caller's later read shows later changes, and editing
	 * it edits this manager's state.
	 */
	public TreeSet<String> getChoosedBox() {
		return mChooses;
	}

	/**
	 * gNums中为要获得的checkbox的下标, 例如第1个下标为0
	 */
	public Vector<CheckBox> getBox(int[] gNums) {
		Vector<CheckBox> v = new Vector<CheckBox>();
		for (int index : gNums) {
			// Each index must be in 0..size-1, or Vector.get throws; the null test skips only null
			// entries.
			CheckBox cb = mCheckboxs.get(index);
			if (cb != null) {
				v.add(cb);
			}
		}

		return v;
	}

	/**
	 * checkNums 要设置checkbox状态的下标 状态数组, 对应的下标
	 * 
	 * @param checkNums
	 * @param check
	 */
	public void setCheck(int[] checkNums, boolean check) {
		Vector<CheckBox> cells = new Vector<CheckBox>();
		for (int index : checkNums) {
			CheckBox cb = mCheckboxs.get(index);
			if (cb != null) {
				if (cb.isChecked() != check) {
					cells.add(cb);
				}
				cb.setChecked(check);
			}
		}
	}

	/**
	 * 是否在选择状态改变时调用回调 bassCallBack 为false时,在调用setCheck函数,切换checkbox状态时,为true时调用
	 * 
	 * @param checkNums
	 * @param check
	 * @param baseCallBack
	 */
	public void setCheck(int[] checkNums, boolean check, boolean baseCallBack) {
		OnChoosedChangeListener l = mChoosedChangeListener;
		// The listener is only hidden; checkedListener still runs, so mChooses stays correct while
		// the outer callback is skipped.
		if (baseCallBack != true) {
			mChoosedChangeListener = null;
		}

		setCheck(checkNums, check);

		// Restores the listener saved above so that later changes report again.
		if (baseCallBack != true) {
			mChoosedChangeListener = l;
		}
	}

}
