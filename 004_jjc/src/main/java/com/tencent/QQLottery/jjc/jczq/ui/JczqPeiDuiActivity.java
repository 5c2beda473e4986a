/*
 * Shows the match and odds list for matches chosen elsewhere. loadData reads a JSON string from
 * the "param_page_info" intent extra and derives the play type and subtype from it. It builds the
 * list adapter over the static selectMatchList, which must be assigned before this screen starts,
 * and requests the data through JczqMatchAccessor. netHandler receives the response and stores it
 * in the static jczqPeiDuiBean for the adapter. The retry view calls loadData again, and onDestroy
 * clears selectMatchList.
 */
package com.tencent.QQLottery.jjc.jczq.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.common.network.JczqMatchAccessor;
import com.tencent.QQLottery.jjc.jczq.adapter.JczqPeiDuiAdapter;
import com.tencent.QQLottery.model.JczqPeiDuiBean;
import com.tencent.QQLottery.model.JczqSchema;
import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.view.ErrorRefreshView;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.Tools;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述： 赔率对阵 Activity
 */
public class JczqPeiDuiActivity extends BaseActivity {

	ListView listView;
	public static JczqPeiDuiBean jczqPeiDuiBean;
	public static ArrayList<JczqSchema> selectMatchList;
	JczqPeiDuiAdapter adapter;
	LinearLayout loadingLayout;
	private String playType;
	private String playSubType;
	private View contentView;

	// 标题
	private TopBar topBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = inflateViewFromRes(R.layout.activity_peiduilist);
		that.setContentView(contentView);

		listView = (ListView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.listview_peidui);
		loadingLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.layout_loading);
		errorRefreshView = (ErrorRefreshView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.errorrefreshview);
		// The retry button on the error view reruns the whole load.
		errorRefreshView.setListener(refreshListener);

		topBar = (TopBar) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.topbar_peiduilist);
		topBar.setType(3);
		topBar.setTitle(this.getStringFromRes(R.string.duizhen));
		topBar.llOthers.setVisibility(View.GONE);

		loadData();
	}

	final void loadData() {

		loadingLayout.setVisibility(View.VISIBLE);
		errorRefreshView.setVisibility(View.GONE);

		JSONObject jsonObject = null;
		String requestData = that.getIntent().getStringExtra("param_page_info");
		// If parsing fails jsonObject stays null, so no play type is set and no request is sent.
		try {
			jsonObject = new JSONObject(requestData);
		} catch (JSONException e) {
		}

		if (jsonObject != null) {
			playType = jsonObject.optString("playtype");
			if (!TextUtils.isEmpty(playType)) {
				// The subtype is the second part of the play type split on underscores, e.g. "a_b"
				// gives "b"; a play type with no underscore throws ArrayIndexOutOfBoundsException
				// here.
				playSubType = playType.split("_")[1];
			}
		}

		adapter = new JczqPeiDuiAdapter(this, playType, playSubType, selectMatchList);
		listView.setAdapter(adapter);
		// Resetting the static bean makes the adapter start empty on every load, including
		// retries.
		jczqPeiDuiBean = null;
		adapter.setJczqPeiDuiBean(jczqPeiDuiBean);

		if (jsonObject != null) {
			String codes = jsonObject.optString("codes");
			String ids = jsonObject.optString("ids");
			String zhushu = jsonObject.optString("zhushu");
			String beishu = jsonObject.optString("beishu");
			if (jsonObject != null) {
				// The response is delivered to netHandler, which fills the adapter.
				JczqMatchAccessor.getJczqPeiDui(context, netHandler, new NetHandlerWhat(), codes, ids, beishu, zhushu, playType);
			}

		}

	}

	@Override
	protected void onDestroy() {
		// Clearing the static match list keeps it from outliving this screen.
		if (selectMatchList != null) {
			selectMatchList = null;
		}
		super.onDestroy();
	}

	/**
	 * 重试监听器
	 */
	private ErrorRefreshView.refreshListener refreshListener = new ErrorRefreshView.refreshListener() {
		@Override
		public void refresh() {
			loadData();
		}
	};

	/**
	 * 客户端<=>服务器，网络请求响应Handler
	 */
	private Handler netHandler = new NetHandler() {

		@Override
		protected void handleResultOfNetSucc(Message msg) {
			// The bean is handed to the adapter before its return code is checked.
			jczqPeiDuiBean = (JczqPeiDuiBean) msg.obj;
			adapter.setJczqPeiDuiBean(jczqPeiDuiBean);
			
			try {
				if (jczqPeiDuiBean != null && jczqPeiDuiBean.response != null) {
					// A retCode of "-1" shows the server message and closes the screen; any other
					// retCode in a non-null response shows the retry view.
					if (jczqPeiDuiBean.response.retCode.equals("-1")) {
						Tools.showToast(context, jczqPeiDuiBean.response.msg);
						listView.setVisibility(View.GONE);
						context.finish();
					} else {
						errorRefreshView.setVisibility(View.VISIBLE);
					}
				}
			} catch (Exception e) {
			}
		}

		@Override
		protected void handleResultOfNetError() {
			errorRefreshView.setVisibility(View.VISIBLE);
		}

		@Override
		protected void handleResultOfNet() {
			// Hides the loading indicator that loadData showed.
			loadingLayout.setVisibility(View.GONE);
		}
	};
}
