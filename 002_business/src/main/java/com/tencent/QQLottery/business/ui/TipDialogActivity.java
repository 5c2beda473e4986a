/*
 * Shows a one-button dialog whose title and message come from the JSON in the "param_page_info"
 * intent extra. The activity finishes when the dialog is dismissed, so it exists only while the
 * dialog is shown.
 */
package com.tencent.QQLottery.business.ui;

import android.content.DialogInterface;
import android.os.Bundle;

import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.view.SelfDefineDialog;

import org.json.JSONObject;

/**
 * 提示框页面（如充值查询后的提示）：页面参数中的title和msg，以应用的提示框显示，只有一个确定按钮；
 * 提示框关闭时页面随之结束
 */
public class TipDialogActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		JSONObject info;
		try {
			info = new JSONObject(context.getIntent().getStringExtra("param_page_info"));
		} catch (Exception e) {
			// A missing or malformed extra yields an empty object, so the dialog still opens, with
			// an empty title and message.
			info = new JSONObject();
		}
		SelfDefineDialog dialog = new SelfDefineDialog(context);
		dialog.bindLayout(context, (SelfDefineDialog.ClickerListener) null);
		dialog.setTitle(info.optString("title"));
		dialog.setMessage(info.optString("msg"));
		dialog.setCancelButtonGone();
		dialog.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				context.finish();
			}
		});
	}
}
