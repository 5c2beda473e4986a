/*
 * Sum-value picker: fourteen boxes for the sums 4 to 17, each with a number text and a money text,
 * plus big, small, odd and even shortcut buttons. A shortcut tap goes through
 * SizeParityClickListener, which resolves conflicting buttons and calls setChoosedByBtnState to
 * check the matching boxes. Box changes come back through BoxChangeListener, which calls
 * setBtnStateByChoosed to light the matching buttons, recolors the changed texts and forwards to
 * the outside listener. Box index i stands for sum i + 4 throughout.
 */
package com.tencent.QQLottery.kpc.k3.view;

import com.tencent.QQLottery.kpc.R;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.ArrayList;
import java.util.Vector;

public class K3HZChooseView extends K3ChooseViewBase {
	/**
	 * Money-text color for unchosen boxes; BoxChangeListener also uses it when a box is cleared.
	 */
	static final int grayColor = Color.rgb(149, 149, 149);
	/**
	 * Outside listener, kept here rather than in checkboxMgr because that slot holds
	 * boxChangeListener, which forwards to this one.
	 */
	CheckboxsMgr.OnChoosedChangeListener choosedChangeListener;
	TextsColorMgr textColors = new TextsColorMgr(this);
	TextsColorMgr moneyTextColors = new TextsColorMgr(this);
	public K3HZChooseView(Context context) {
		super(context);
	}
	public K3HZChooseView(Context context, AttributeSet a) {
		super(context, a);
	}
	CheckBox bigCheck;
	CheckBox smallCheck;
	CheckBox oddCheck;
	CheckBox evenCheck;
	/**
	 * Empty until bindLayout replaces it with the boxes for indices 0-13.
	 */
	public Vector<CheckBox> targetViewVector = new Vector<CheckBox>(); // inited(bindBox) by bindLayout()
	@Override
	public void bindLayout() {
		// Must run before any button method, because the four shortcut fields stay null until they
		// are assigned below.
		View layer = bindLayout(R.layout.kpc_k3_lottery_hezhi_it);
		// box init
		checkboxMgr.initBoxsHelp(this, 4, 18, "0", "num_");
		checkboxMgr.setOnChoosedChangeListener(boxChangeListener);
		// text color init
		textColors.initHelp(this, 4, 18, "num_text_");
		moneyTextColors.initHelp(this, 4, 18, "num_money_text_");
		// List positions 0-13, standing for sums 4-17.
		int[] ids = {0,1,2,3,4,5,6,7,8,9,10,11,12,13};
		textColors.setColors(ids, PluginUtils.getColorFromRes(getContext(), 
				R.color.kpc_k3_lottery_checkbox_txtcolor));
		targetViewVector = checkboxMgr.getBox(ids);
		moneyTextColors.setColors(ids, grayColor);
		// btns init
		bigCheck = (CheckBox)PluginUtils.findViewInViewPlugin(
				layer.getContext(), (ViewGroup)layer, R.id.big);
		bigCheck.setOnClickListener(clickListener);
		smallCheck = (CheckBox)PluginUtils.findViewInViewPlugin(
				layer.getContext(), (ViewGroup)layer, R.id.small);
		smallCheck.setOnClickListener(clickListener);
		oddCheck = (CheckBox)PluginUtils.findViewInViewPlugin(
				layer.getContext(), (ViewGroup)layer, R.id.odd);
		oddCheck.setOnClickListener(clickListener);
		evenCheck = (CheckBox)PluginUtils.findViewInViewPlugin(
				layer.getContext(), (ViewGroup)layer, R.id.even);
		evenCheck.setOnClickListener(clickListener);
	}
	
	
	private OnClickListener clickListener = new SizeParityClickListener(this);

	CheckboxsMgr.OnChoosedChangeListener boxChangeListener = new BoxChangeListener(this);
	@Override
	public void setOnChoosedChangeListener(CheckboxsMgr.OnChoosedChangeListener l) {
		choosedChangeListener = l;
	}
	@Override
	public void setCheck(int[] targetId, boolean isChecked, boolean isMustUnique) {
		super.setCheck(targetId, isChecked, isMustUnique);
		if(!isMustUnique){
			Vector<CheckBox> vcb = checkboxMgr.getBox(targetId);
			if(choosedChangeListener != null){
				choosedChangeListener.onChoosedChange(vcb, isChecked);
			}
		}
	}
	/**
	 * Rebuilds the box selection from the four buttons: it checks everything, then unchecks the
	 * size half and the parity half that are not selected. For example, with odd and big on, all
	 * boxes are checked, then small indices 0-6 and even indices 0, 2, …, 12 are removed, leaving
	 * 7, 9, 11, 13, that is sums 11, 13, 15, 17.
	 */
	public void setChoosedByBtnState() {
		int[] idxes = {0,1,2,3,4,5,6,7,8,9,10,11,12,13};
		if (smallCheck.isChecked() || bigCheck.isChecked()
				|| oddCheck.isChecked() || evenCheck.isChecked()) {
			setCheck(idxes, true, false);
			textColors.setColors(idxes, Color.WHITE);
			moneyTextColors.setColors(idxes, Color.WHITE);
			// Size filtering applies only when at least one size button is on; with neither on,
			// both halves stay checked.
			if (smallCheck.isChecked() || bigCheck.isChecked()) {
				if (!smallCheck.isChecked()) {
					int[] ids = {0, 1, 2, 3, 4, 5, 6};
					setCheck(ids, false, false);
					textColors.setColors(ids, PluginUtils.getColorFromRes(getContext(), R.color.kpc_k3_lottery_checkbox_txtcolor));
					moneyTextColors.setColors(ids, grayColor);
				}
				if (!bigCheck.isChecked()) {
					int[] ids = {7, 8, 9, 10, 11, 12, 13};
					setCheck(ids, false, false);
					textColors.setColors(ids, PluginUtils.getColorFromRes(getContext(), R.color.kpc_k3_lottery_checkbox_txtcolor));
					moneyTextColors.setColors(ids, grayColor);
				}
			}
			// Parity filtering likewise applies only when at least one parity button is on.
			if (evenCheck.isChecked() || oddCheck.isChecked()) {
				if (!evenCheck.isChecked()) {
					// Even indices hold even sums, because index 0 is sum 4.
					int[] ids = {0, 2, 4, 6, 8, 10, 12};
					setCheck(ids, false, false);
					textColors.setColors(ids, PluginUtils.getColorFromRes(getContext(), R.color.kpc_k3_lottery_checkbox_txtcolor));
					moneyTextColors.setColors(ids, grayColor);
				}
				if (!oddCheck.isChecked()) {
					int[] ids = {1, 3, 5, 7, 9, 11, 13};
					setCheck(ids, false, false);
					textColors.setColors(ids, PluginUtils.getColorFromRes(getContext(), R.color.kpc_k3_lottery_checkbox_txtcolor));
					moneyTextColors.setColors(ids, grayColor);
				}
			}
			// 根据选中结果 处理按钮的显示
			setBtnStateByChoosed();
		} else {
			// No button is on, so every box is cleared and the default colors are restored.
			setCheck(idxes, false, false);
			textColors.setColors(idxes, PluginUtils.getColorFromRes(getContext(), R.color.kpc_k3_lottery_checkbox_txtcolor));
			moneyTextColors.setColors(idxes, grayColor);
		}
	}
	/**
	 * Derives the button states from the chosen set by matching its toString against fixed lists.
	 * The literals are written in string order (10 before 4), so they match only when the set
	 * prints in that order. A set with no exact match leaves all four buttons off.
	 */
	public void setBtnStateByChoosed() {
		String ret = getChoosedBox().toString();
		// 如果全选了，就不用再处理按钮的右侧标志了
		if (ret.equalsIgnoreCase("[10, 11, 12, 13, 14, 15, 16, 17, 4, 5, 6, 7, 8, 9]")
				&& evenCheck.isChecked() && oddCheck.isChecked()) {
			return;
		}
		// Reset before matching, so a partial or mixed selection turns every button off.
		bigCheck.setChecked(false);
		smallCheck.setChecked(false);
		evenCheck.setChecked(false);
		oddCheck.setChecked(false);
		if (ret.equalsIgnoreCase("[11, 13, 15, 17, 5, 7, 9]")) {// 单属
			oddCheck.setChecked(true);
		} else if (ret.equalsIgnoreCase("[5, 7, 9]")) {// 单小
			oddCheck.setChecked(true);
			smallCheck.setChecked(true);
		} else if (ret.equalsIgnoreCase("[11, 13, 15, 17]")) {// 单大
			oddCheck.setChecked(true);
			bigCheck.setChecked(true);
		} else if (ret
				.equalsIgnoreCase("[10, 12, 14, 16, 4, 6, 8]")) {// 双属
			evenCheck.setChecked(true);
		} else if (ret.equalsIgnoreCase("[10, 4, 6, 8]")) {// 双小
			evenCheck.setChecked(true);
			smallCheck.setChecked(true);
		} else if (ret.equalsIgnoreCase("[12, 14, 16]")) {// 双大
			evenCheck.setChecked(true);
			bigCheck.setChecked(true);
		} else if (ret.equalsIgnoreCase("[10, 4, 5, 6, 7, 8, 9]")) {// 小
			smallCheck.setChecked(true);
		} else if (ret.equalsIgnoreCase("[11, 12, 13, 14, 15, 16, 17]")) {// 大
			bigCheck.setChecked(true);
		} else if (ret
				.equalsIgnoreCase("[10, 11, 12, 13, 14, 15, 16, 17, 4, 5, 6, 7, 8, 9]")) {// 全选
			// A full selection without both parity buttons on is shown as big plus small.
			bigCheck.setChecked(true);
			smallCheck.setChecked(true);
		}
	}
	@Override
	public void randOneLoty() {
		// Clears first, so exactly one random index from 0 to 13 ends up chosen.
		clearChoose();
		setCheck(randInts(1, 14), true);
	}
	@Override
	public int getLotyCount() {
		return getChoosedBox().size();
	}
	@Override
	public ArrayList<String> getLotys() {
		// Chosen sums, sorted numerically from high to low.
		return copyFromTreeSetToArrayList(getChoosedBox());
	}

	/**
	 * Keeps one size and one parity button when they are combined. If both size buttons end up on
	 * while a parity button is on, the size button not tapped is turned off, and parity is handled
	 * the same way. For example, with odd and small on, tapping big clears small and leaves odd
	 * and big.
	 */
	static class SizeParityClickListener implements View.OnClickListener {
		final K3HZChooseView owner;
		SizeParityClickListener(K3HZChooseView owner) {
			this.owner = owner;
		}
		@Override
		public void onClick(View v) {
			if(v.getId() == owner.bigCheck.getId()){
				if (owner.bigCheck.isChecked() && owner.smallCheck.isChecked()){
					if(owner.evenCheck.isChecked() || owner.oddCheck.isChecked()){
						owner.smallCheck.setChecked(false);
					}
				}
			}
			else if(v.getId() == owner.smallCheck.getId()){
				if (owner.smallCheck.isChecked() && owner.bigCheck.isChecked()){
					if(owner.evenCheck.isChecked() || owner.oddCheck.isChecked()){
						owner.bigCheck.setChecked(false);
					}
				}
			}
			else if(v.getId() == owner.oddCheck.getId()){
				if (owner.oddCheck.isChecked() && owner.evenCheck.isChecked()){
					if(owner.smallCheck.isChecked() || owner.bigCheck.isChecked()){
						owner.evenCheck.setChecked(false);
					}
				}
			}
			else if(v.getId() == owner.evenCheck.getId()){
				if (owner.evenCheck.isChecked() && owner.oddCheck.isChecked()){
					if(owner.smallCheck.isChecked() || owner.bigCheck.isChecked()){
						owner.oddCheck.setChecked(false);
					}
				}
			}
			// Runs after every tap, so the box selection always follows the resolved button state.
			owner.setChoosedByBtnState();
		}
	}

	static class BoxChangeListener implements CheckboxsMgr.OnChoosedChangeListener {	
		final K3HZChooseView owner;
		BoxChangeListener(K3HZChooseView owner) {
			this.owner = owner;
		}
		@Override
		public void onChoosedChange(Vector<CheckBox> changedCbs, boolean isChoosed) {
			// Buttons are synced first; only the changed boxes are recolored afterwards.
			owner.setBtnStateByChoosed();
			int[] idxes = new int[changedCbs.size()];
			int i = 0;
			for (CheckBox cb : changedCbs) {
				// The tag minus 4 gives the position in the text lists, since entry 0 is
				// num_text_4; tag 10 gives index 6. This requires tags that parse as integers.
				idxes[i++] = Integer.valueOf(cb.getTag().toString()) - 4;
			}
			// Chosen texts turn white; cleared ones take the hint color and a gray money text.
			owner.textColors.setColors(idxes,
					isChoosed ? Color.WHITE : PluginUtils
							.getColorFromRes(owner.getContext(),
									R.color.kpc_k3_lottery_checkbox_text_hint_color));
			owner.moneyTextColors.setColors(idxes,
					isChoosed ? Color.WHITE : K3HZChooseView.grayColor);
			// Forwarded last, so the outside listener sees the updated buttons and colors.
			if (owner.choosedChangeListener != null) {
				owner.choosedChangeListener.onChoosedChange(changedCbs, isChoosed);
			}
		}
	}
}
