package com.tencent.QQLottery.topic.view;

/**
 * Each callback is called after the dialog has been dismissed.
 */
public  interface DialogWithNoTitle$IbuyListener {
	   public void buyNow();
	   public void cancel();
}
