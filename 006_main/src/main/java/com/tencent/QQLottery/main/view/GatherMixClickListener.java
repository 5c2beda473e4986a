/*
 * Click handler for a GatherMixItemView. It opens the card's action scheme using the owning view's
 * context, and ignores the click when the action is empty.
 */
package com.tencent.QQLottery.main.view;

import android.text.TextUtils;
import android.view.View;

import com.tencent.QQLottery.main.card.CardItem;
import com.tencent.QQLottery.util.page.CPJCFactory;

final class GatherMixClickListener implements View.OnClickListener {
	final GatherMixItemView view;
	final CardItem item;
	
	GatherMixClickListener(GatherMixItemView view, CardItem item){
		this.view = view;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		if (!TextUtils.isEmpty(item.action)) {
            CPJCFactory.getInstance().JumpToScheme(view.context, item.action);
        }
	}

}
