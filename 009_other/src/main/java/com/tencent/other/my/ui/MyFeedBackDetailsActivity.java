/*
 * Shows one feedback entry and, if there is one, its reply. onCreate reads a JSON string from the
 * "param_page_info" intent extra, takes its "myfeedback" field and turns that field into a
 * MyFeedBackBean. It then finds the text views and fills them from the bean. The reply block is
 * shown only when both the reply text and the reply time are non-empty.
 */
package com.tencent.other.my.ui;

import com.tencent.other.R;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.other.common.model.MyFeedBackBean;
import com.tencent.pdk.plugin.utils.PluginUtils;

import org.json.JSONObject;

/**
 * Name: MyFeedBackDetailsActivity
 * Description: 我的反馈 详情页面
 */
public class MyFeedBackDetailsActivity extends BaseActivity {

	private TopBar topBar;
	private ViewGroup rootView;
	private TextView contentText;
	private TextView timeText;
	private TextView replyContentText;
	private TextView replyTimeText;
	private LinearLayout replyLayout;
	private MyFeedBackBean feedBackBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = (ViewGroup) inflateViewFromRes(R.layout.myfeedbackdetaile);
		that.setContentView(rootView);

		// 获取cpt传递过来的参数
		Intent intent = context.getIntent();
		String jc = intent.getStringExtra("param_page_info");
		String pageInfoStr = "";
		// Any failure while parsing the extra is swallowed, including a missing extra. pageInfoStr
		// then stays empty, so no bean is built and the views keep their layout text.
		try {
			JSONObject pageInfo = new JSONObject(jc);
			pageInfoStr = pageInfo.optString("myfeedback");
		} catch (Exception e) {
		}
		if (!TextUtils.isEmpty(pageInfoStr)) {
			feedBackBean = MyFeedBackBean.toObject(pageInfoStr);
		}

		topBar = (TopBar) PluginUtils.findViewInViewPlugin(context, rootView, R.id.my_feedback_topbar);
		topBar.setTitle(getString(R.string.my_feed_back));

		contentText = (TextView) PluginUtils.findViewInViewPlugin(context, rootView,
				R.id.my_feedback_detail_content_text);
		timeText = (TextView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.my_feedback_detail_time_text);

		replyContentText = (TextView) PluginUtils.findViewInViewPlugin(context, rootView,
				R.id.my_feedback_detail_replay_content_text);
		replyTimeText = (TextView) PluginUtils.findViewInViewPlugin(context, rootView,
				R.id.my_feedback_detail_replay_time_text);
		replyLayout = (LinearLayout) PluginUtils
				.findViewInViewPlugin(context, rootView, R.id.my_feedback_detail_replay_layout);

		// Binding runs only when a bean was built, and any exception raised while setting the
		// texts is swallowed.
		try {
			if (feedBackBean != null) {
				contentText.setText(feedBackBean.con);
				timeText.setText(feedBackBean.time);
				// Both reply fields must be present. A reply with text but an empty time, for
				// example, hides the whole reply block.
				if (!TextUtils.isEmpty(feedBackBean.reCon) && !TextUtils.isEmpty(feedBackBean.reTime)) {
					replyLayout.setVisibility(View.VISIBLE);
					replyContentText.setText(feedBackBean.reCon);
					replyTimeText.setText(feedBackBean.reTime);
				} else {
					replyLayout.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
		}

	}

}
