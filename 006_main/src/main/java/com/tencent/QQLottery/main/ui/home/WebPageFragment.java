/*
 * Shows an H5 page whose title and URL arrive as JSON in the activity's "param_page_info" extra.
 * onActivityCreated parses that JSON and calls loadPage, and onFragmentShow calls loadPage again.
 * loadPage titles the bar, adds a new CommonWebView to the container, appends login and channel
 * parameters, and loads the URL. onActivityResult either reopens the web view's url as a scheme or
 * passes returned data to page script.
 */
package com.tencent.QQLottery.main.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.jg.EType;
import com.jg.JgClassChecked;
import com.tencent.QQLottery.main.R;
import com.tencent.QQLottery.main.view.CommonWebView;
import com.tencent.QQLottery.model.WebPageBean;
import com.tencent.QQLottery.ui.base.BaseFragment;
import com.tencent.QQLottery.util.h5protocal.H5ProtocalUtils;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.CommonBarView;
import com.tencent.cdk.BaseAccessor;
import com.tencent.cdk.Constants;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.model.ShareUserLogin;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 显示H5页面的fragment
 */
@JgClassChecked(author = 1, fComment = "确认已进行安全校验", lastDate = "20150526", reviewer = 3, vComment = EType.RECEIVERCHECK)
public final class WebPageFragment extends BaseFragment {

	/**
	 * Holds the raw JSON from the intent; pageBean stays null when it is missing or fails to
	 * parse.
	 */
	private String pageInfo;
	private WebPageBean pageBean = null;
	private CommonWebView commonWebView;
	private WebView webView;
	// 标题栏
	CommonBarView titleBar;
	private ViewGroup container;
	/**
	 * The bare URL from pageBean. loadPage checks its scheme and host, but network pages load the
	 * copy with parameters added.
	 */
	private String url;

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * Two cases reopen the web view's url as a scheme: RESULT_OK with request 1111, and result
	 * 1001 with request 1001. RESULT_OK with request 100100 hands the returned page info to the
	 * page's onPageResult function.
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1111) {
				CPJCFactory.getInstance().JumpToScheme(WebPageFragment.this.context,
						commonWebView.url);
			}

			if (requestCode == 100100) {
				String backinfo = "";
				if (data != null) {
					backinfo = data.getStringExtra("param_page_info");
				}
				if (webView != null) {
					// Builds javascript:onPageResult('...') with the info escaped, so a quote in
					// it cannot end the literal. Empty info yields onPageResult('').
					StringBuffer sb = new StringBuffer();
					sb.append("javascript:onPageResult");
					sb.append("('");
					if (!TextUtils.isEmpty(backinfo)) {
						sb.append(escapeJsString(backinfo));
					}
					sb.append("')");
					webView.loadUrl(sb.toString());
				}
			}
		} else if (resultCode == 1001) {
			if (requestCode == 1001) {
				CPJCFactory.getInstance().JumpToScheme(WebPageFragment.this.context,
						commonWebView.url);
			}
		}
	}

	// 将字符串转义为JS字符串字面量内容，非字母数字字符以\\uXXXX表示
	private static String escapeJsString(String value) {
		StringBuilder sb = new StringBuilder(value.length() * 6);
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
					|| (c >= '0' && c <= '9')) {
				sb.append(c);
			} else {
				sb.append(String.format(Locale.US, "\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// loadPage later adds the web view into this container, so it needs onCreateView to have
		// run first.
		this.container = (ViewGroup) inflater.inflate(
				R.layout.info_content, null, false);
		return this.container;
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Intent intent = context.getIntent();
		if (intent != null) {
			pageInfo = intent
					.getStringExtra("param_page_info");
			try {
				pageBean = WebPageBean.toObj(pageInfo);
			} catch (Exception e) {
				// 解析失败时pageBean保持为空
			}
			// A missing or unparseable bean shows the parameter error toast and loads nothing.
			if (pageBean == null) {
				Tools.showToast(context,
						"参数错误");
			} else {
				url = pageBean.url;
				loadPage();
			}
		}
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	protected final void onFragmentShow() {
		super.onFragmentShow();
		// Each show runs loadPage again, which attaches another new web view to the container.
		loadPage();
	}

	/**
	 * Steps run in this order: find and title the bar in the activity layout, attach the web view,
	 * then check and load the URL. The method returns early when CommonWebView yields no WebView.
	 */
	@SuppressLint({"NewApi", "SetJavaScriptEnabled"})
	private void loadPage() {
		// 初始化标题栏，设置标题
		titleBar = (CommonBarView) context
				.findViewById(R.id.browser_page_bar);
		if (pageBean != null) {
			titleBar.tvTitle.setText(pageBean.title);
		} else {
			titleBar.tvTitle.setText("");
		}

		titleBar.backBtn.setVisibility(View.GONE); // 默认隐藏了返回按钮
		commonWebView = new CommonWebView(context, new CustomViewCloseListener(this));

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		container.addView(commonWebView, params);
		webView = commonWebView.getWebView();
		if (webView == null) {
			return;
		}
		// 拼接登录及渠道参数
		String url = "";
		try {
			StringBuffer params1 = new StringBuffer();
			// Login parameters are added only for a logged-in user with a non-empty uin; channel,
			// vest and cms_where follow when set. For example, with no login and channel c1 the
			// string is "&channel=c1".
			if (ShareUserLogin.getUserLoginInfo() != null
					&& !TextUtils.isEmpty(ShareUserLogin.getUserLoginInfo()
							.getUSER_UIN())) {
				params1.append("luin=");
				params1.append(ShareUserLogin.getUserLoginInfo().getUSER_UIN());
				params1.append("&lskey=");
				params1.append(ShareUserLogin.getUserLoginInfo().getUSER_LSKEY());
				params1.append("&uid=");
				params1.append(ShareUserLogin.getUserLoginInfo().getUSER_ID());
				params1.append("&iswx=");
				if (ShareUserLogin.getUserLoginInfo().getWxUserFlag()) {
					params1.append("1");
				} else {
					params1.append("0");
				}
			}
			if (!TextUtils.isEmpty(BConstants.InstallChannel)) {
				params1.append("&channel=");
				params1.append(BConstants.InstallChannel);
			}
			if (!TextUtils.isEmpty(Constants.majiaInfo)) {
				params1.append("&vest=");
				params1.append(Constants.majiaInfo);
			}

			if (!TextUtils.isEmpty(BConstants.InstallChannelId)) {
				params1.append("&cms_where=");
				params1.append(BConstants.InstallChannelId);
			}
			url = H5ProtocalUtils.insertParam(this.url,
					params1.toString());
		} catch (Exception e) {
			// 忽略异常
		}
		// An empty url loads nothing and shows no toast. A network URL loads only when its host
		// ends with the accepted suffix.
		if (!TextUtils.isEmpty(this.url)) {
			if (URLUtil.isNetworkUrl(this.url)) {
				// 验证是否是qq.com域名的url，并且是http https协议
				if (H5ProtocalUtils.getHost(this.url) != null
						&& H5ProtocalUtils.getHost(this.url).endsWith(".qq.com")) {
					// 验证url正常，则填充请求头imei、uin及校验key
					Map<String, String> additionalHttpHeaders = new HashMap<String, String>();
					additionalHttpHeaders.put("imei",
							com.tencent.cdk.util.Tools.getIMEI(context));
					additionalHttpHeaders.put("uin",
							ShareUserLogin.getUserLoginInfo().getUSER_UIN());

					// getSeckey receives the map after imei and uin are put into it, so those two
					// entries must be added first.
					String seckey = BaseAccessor
							.getSeckey(additionalHttpHeaders);
					additionalHttpHeaders.put("hseckey", seckey);

					// Headers are sent only on FROYO and later; older versions load the
					// parameterized URL without them.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
						webView.loadUrl(url, additionalHttpHeaders);
					} else {
						webView.loadUrl(url);
					}
				} else {
					// URL出错，提示
					Tools.showToast(context, "请求的URL非法");
				}
			} else if (URLUtil.isAssetUrl(this.url)) {
				// Asset URLs load the bare field URL, without the added parameters or headers.
				webView.loadUrl(this.url);
			} else {
				// URL出错，提示
				Tools.showToast(context, "请求的URL非法");
			}
		}
	}

	// 网页可后退时后退并返回true
	public final boolean getPageTrackName() {
		// webView must already have been set by loadPage. Returns false and does nothing when
		// there is no history.
		boolean result = false;
		if (webView.canGoBack()) {
			webView.goBack();
			result = true;
		}
		return result;
	}

}
