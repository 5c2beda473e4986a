package com.tencent.QQLottery.kpc.k3.view;

import com.tencent.QQLottery.kpc.R;

import android.graphics.Color;
import android.widget.CheckBox;

import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.Vector;

class K3HZChooseView$2 implements CheckboxsMgr.OnChoosedChangeListener {	
	final K3HZChooseView owner;
	K3HZChooseView$2(K3HZChooseView owner) {
		this.owner = owner;
	}
	@Override
	public void onChoosedChange(Vector<CheckBox> changedCbs, boolean isChoosed) {
		// Buttons are recomputed from the new selection before recoloring and forwarding.
		owner.setBtnStateByChoosed();
		int[] idxes = new int[changedCbs.size()];
		int i = 0;
		for (CheckBox cb : changedCbs) {
			// The tag holds the sum; subtracting 4 gives the text list position, e.g. tag "9"
			// gives 5. A non-numeric tag throws.
			idxes[i++] = Integer.valueOf(cb.getTag().toString()) - 4;
		}
		owner.textColors.setColors(idxes,
				isChoosed ? Color.WHITE : PluginUtils
						.getColorFromRes(owner.getContext(),
								R.color.kpc_k3_lottery_checkbox_text_hint_color));
		owner.moneyTextColors.setColors(idxes,
				isChoosed ? Color.WHITE : K3HZChooseView.grayColor);
		if (owner.choosedChangeListener != null) {
			owner.choosedChangeListener.onChoosedChange(changedCbs, isChoosed);
		}
	}
}
