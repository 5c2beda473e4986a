/*
 * Click handler for one function tile bound by FuncOperaView. When the tile's GridItem has an
 * action, it logs a general statistics event, then one event for the tile's position, and then
 * opens the action through the CPJCFactory scheme router.
 */
package com.tencent.QQLottery.main.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tencent.QQLottery.main.card.block.GridItem;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.stat.StatService;

final class FuncClickListener implements
		android.view.View.OnClickListener {

	final FuncOperaView owner;
	final GridItem item;
	final Context context;
	
	FuncClickListener(FuncOperaView owner,
			GridItem gridItem, Context ctx) {
		this.owner = owner;
		this.item = gridItem;
		this.context = ctx;
	}

	@Override
	public final void onClick(View v) {
		 try {
	            if(!TextUtils.isEmpty(item.action)) { 
	                StatService.trackCustomEvent(context, "home_function_section",new String[0]);
	                // The tag is the position 1, 2 or 3 that FuncOperaView sets on the tile
	                // layout. A missing or non-Integer tag throws here, and the catch below then
	                // drops the click, including the jump.
	                int pos = (Integer) v.getTag();
	                if(pos == 1) {
	                    StatService.trackCustomEvent(context, "home_function_section_one",new String[0]);
	                } else if(pos == 2) {
	                    StatService.trackCustomEvent(context, "home_function_section_two",new String[0]);
	                } else if(pos == 3) {
	                    StatService.trackCustomEvent(context, "home_function_section_three",new String[0]);
	                }  
	                // The jump runs last, so an exception in any statistics call also skips
	                // navigation.
	                CPJCFactory.getInstance().JumpToScheme(context, item.action);
	            }
	        } catch (Exception e) {
	        }
	}

}
