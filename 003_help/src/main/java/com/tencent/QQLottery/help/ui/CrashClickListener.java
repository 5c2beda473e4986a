/*
 * Handles the two links on the crash screen. One opens the portal site in a browser via
 * ACTION_VIEW, and the other opens the dialer prefilled with the number shown in phoneCallText.
 * Both close the crash activity after starting their intent, and clicks on any other view do
 * nothing.
 */
package com.tencent.QQLottery.help.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tencent.QQLottery.help.R;

final class CrashClickListener implements android.view.View.OnClickListener {
	final CrashActivity activity;
	CrashClickListener(CrashActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch(v.getId()) {
		case R.id.tv_h5_site:
			Uri uri = Uri.parse("http://m.portal.example");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(intent);	
			activity.finishSelf();
			break;
		case R.id.tv_phone_call:
			String phone = activity.phoneCallText.getText().toString();
			Intent phoneIntent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:" + phone));
			activity.startActivity(phoneIntent);
			activity.finishSelf();
			break;
		}
	}
}
