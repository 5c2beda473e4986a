/*
 * Runs when the startup pop-up is tapped, opening the scheme in imageAction of the handler's
 * PopLayerConfig through CPJCFactory, using the handler's context.
 */
package com.tencent.QQLottery.main.e;

import com.tencent.QQLottery.main.view.ActionCallback;
import com.tencent.QQLottery.util.page.CPJCFactory;

final class PopLayerJumpListener implements ActionCallback{
	
	final PopLayerBitmapHandler owner;
	
	PopLayerJumpListener(PopLayerBitmapHandler owner) {
		this.owner = owner;
	}

	@Override
	public final void onAction() {
		// 跳转到弹窗配置中的地址
		CPJCFactory.getInstance().JumpToScheme(owner.context, owner.info.imageAction);
	}

}
