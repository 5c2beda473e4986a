/*
 * Opens the tapped entry's content link. Links that H5ProtocalUtils.checkOpenApiUrl accepts go to
 * JumpToScheme. Any other text becomes the url of a WebPageBean titled with the entry and opens on
 * the "ActiveCenter_Browser" page.
 */
package com.tencent.QQLottery.help.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.QQLottery.help.model.ActiveCenterItem;
import com.tencent.QQLottery.model.WebPageBean;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.util.h5protocal.H5ProtocalUtils;

/**
 * 点击活动：协议链接按协议跳转，网页链接在内置浏览器打开
 */
final class ActiveCenterItemClickListener implements AdapterView.OnItemClickListener {
	final ActiveCenterActivity activity;

	ActiveCenterItemClickListener(ActiveCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ActiveCenterItem item = activity.adapter.getItemAt(position);
		// A null item or an empty content ends the tap with no navigation.
		if (item == null || TextUtils.isEmpty(item.content)) {
			return;
		}
		if (H5ProtocalUtils.checkOpenApiUrl(item.content)) {
			CPJCFactory.getInstance().JumpToScheme(activity.context, item.content);
		} else {
			WebPageBean bean = new WebPageBean();
			bean.title = item.title;
			bean.url = item.content;
			CPJCFactory.getInstance().JumpTo(activity.context, "ActiveCenter_Browser", bean.toJson());
		}
	}
}
