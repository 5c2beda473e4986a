/*
 * A listener with two callbacks, onShow and onHidden, for a shown or hidden state.
 */
package com.tencent.QQLottery.topic.view;

public interface OnViewStateChangedListener {
	void onShow();
	void onHidden();
}
