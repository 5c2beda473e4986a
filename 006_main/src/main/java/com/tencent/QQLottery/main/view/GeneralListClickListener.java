/*
 * Forwards each click to the GeneralList's callback, read at click time, and ignores the click
 * while no callback is set.
 */
package com.tencent.QQLottery.main.view;

import android.view.View;

final class GeneralListClickListener implements View.OnClickListener {
	final GeneralList owner;
	
	GeneralListClickListener(GeneralList owner){
		this.owner = owner;
	}

	@Override
	public final void onClick(View v){
		if(owner.listener != null){
			owner.listener.onItemClick(v);
		}
	}

}
