/*
 * Click handler for a GatherTextItemView. Here the field item holds the view and card holds the
 * data. It opens the card's action scheme with the view's context and does nothing when the action
 * is empty.
 */
package com.tencent.QQLottery.main.view;

import android.text.TextUtils;
import android.view.View;

import com.tencent.QQLottery.main.card.CardItem;
import com.tencent.QQLottery.util.page.CPJCFactory;

final class GatherTextClickListener implements View.OnClickListener {
	final GatherTextItemView item;
	final CardItem card;
	
	GatherTextClickListener(GatherTextItemView view, CardItem card){
		this.item = view;
		this.card = card;
	}

	@Override
	public final void onClick(View v) {
		if (!TextUtils.isEmpty(card.action)) {
            CPJCFactory.getInstance().JumpToScheme(item.context, card.action);
        }
	}

}
