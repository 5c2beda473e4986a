/*
 * Shows a share dialog with WeChat friend, WeChat timeline, Qzone and QQ friend buttons and turns
 * a tap into a ShareUtil share request. Each constructor sets a mode in mIsH5. In "1", an
 * H5ShareBean supplies title, description, link and image for each channel; in "0", the per-page
 * config from ShareConfigUtil supplies them. showShareDlg must run before taps arrive: it inflates
 * the layout, registers this object as every button's listener and reveals channels whose config
 * flag is "1". The link is built either on the share URL itself or on a fixed share-module page
 * that carries the real link in appShareUrl, with query parameters from buildShareParams.
 */
package com.tencent.QQLottery.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.model.JsBridge.H5ShareBean;
import com.tencent.QQLottery.model.PageShareData;
import com.tencent.QQLottery.model.WebPageBean;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.ShareConfigUtil;
import com.tencent.QQLottery.util.ShareUtil;
import com.tencent.cdk.Constants;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.util.Tools;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.qqlotteryttjc.R;
import com.tencent.stat.StatService;

public class sharePopupWindow implements View.OnClickListener {

	private Context context;

	private Dialog shareDialog;

	private LinearLayout noShareLayout;

	private TextView shareWxView;

	private TextView shareTimelineView;

	private TextView shareQzoneView;
	
	private TextView shareQqFriendView;

	private TextView shareCancelView;

	private H5ShareBean h5ShareBean;

	private String pageId;
	private String turnInfo;
	
	private ShareContent shareContent;

	/**
	 * "1" sends shareToChannel down the H5 bean branch and "0" down the page-config branches.
	 */
	private String mIsH5;

	/**
	 * Appended after "from_" in each stat event, so the empty default yields the label "from_".
	 */
	private String shareSource = "";

	/**
	 * Starts as an empty config; the constructors may replace it with the lookup result, and each
	 * later use checks it for null.
	 */
	private PageShareData shareConfig = new PageShareData();

	public sharePopupWindow(Context context, H5ShareBean h5ShareBean, String turnInfo, String pageId) {
		this.context = context;
		this.pageId = pageId;
		this.h5ShareBean = h5ShareBean;
		setTurnInfo(turnInfo);
		setmIsH5("1");
		// H5 mode loads the page config even for an empty pageId, because shareToChannel still
		// reads its isPureH5 flag.
		shareConfig = ShareConfigUtil.getshareConfig(context, pageId);
	}

	public sharePopupWindow(Context context, String pageId, String turnInfo, String shareSource) {
		this.context = context;
		this.pageId = pageId;
		setTurnInfo(turnInfo);
		setShareSource(shareSource);
		setmIsH5("0");

		// An empty pageId skips the lookup and keeps the default config object.
		if (!TextUtils.isEmpty(pageId)) {
			shareConfig = ShareConfigUtil.getshareConfig(context, pageId);
		}
	}
	
	public String getmIsH5() {
		return mIsH5;
	}

	public void setmIsH5(String mIsH5) {
		this.mIsH5 = mIsH5;
	}
	
	public void setShareContent(ShareContent shareContent)
	{
		this.shareContent = shareContent;
	}
	
	public String getTurnInfo() {
		return turnInfo;
	}

	public void setTurnInfo(String turnInfo) {
		this.turnInfo = turnInfo;
	}

	public void showShareDlg(int style)
	{
		// The layout is inflated from the host's resources through PluginUtils.
		View v = PluginUtils.inflateViewFromResInHost(context, R.layout.layout_share_popwindow, null);
		noShareLayout = (LinearLayout)v.findViewById(R.id.lds_layout_no_share);
		shareWxView = (TextView) v.findViewById(R.id.tv_share_wx);
		shareTimelineView = (TextView) v.findViewById(R.id.tv_share_pyq);
		shareQzoneView = (TextView) v.findViewById(R.id.tv_share_qzone);
		shareQqFriendView = (TextView) v.findViewById(R.id.tv_share_qqfriend);
		shareCancelView = (TextView) v.findViewById(R.id.tv_share_cancel);

		noShareLayout.setOnClickListener(this);
		shareWxView.setOnClickListener(this);
		shareTimelineView.setOnClickListener(this);
		shareQzoneView.setOnClickListener(this);
		shareQqFriendView.setOnClickListener(this);
		shareCancelView.setOnClickListener(this);

		shareDialog = new Dialog(context, style);
		shareDialog.show();
		shareDialog.getWindow().setContentView(v);
		shareDialog.setCanceledOnTouchOutside(true);
		// Visibility is only ever raised to VISIBLE here; a button whose flag is not "1" keeps the
		// visibility the layout gives it.
		if (shareConfig != null) {
			if ("1".equals(shareConfig.shareQzone))
				shareQzoneView.setVisibility(View.VISIBLE);
			if ("1".equals(shareConfig.shareTimeLine))
				shareTimelineView.setVisibility(View.VISIBLE);
			if ("1".equals(shareConfig.shareWx))
				shareWxView.setVisibility(View.VISIBLE);
			if ("1".equals(shareConfig.shareWx))
				shareQqFriendView.setVisibility(View.VISIBLE);
		}
	}
	
	public void dismissDlg()
	{
		if(null != shareDialog && shareDialog.isShowing())
		{
			shareDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		// A tap on the no-share area or on cancel only closes the dialog; each channel button logs
		// an event, shares, then closes.
		switch (v.getId()) {
		case R.id.lds_layout_no_share:
			dismissDlg();
			break;
		case R.id.tv_share_wx:
			StatService.trackCustomEvent(context, "share",
					"from_" + shareSource, "to_weixin");
			shareToChannel(0);
			dismissDlg();
			break;
		case R.id.tv_share_pyq:
			StatService.trackCustomEvent(context, "share",
					"from_" + shareSource, "to_weixinCircle");
			shareToChannel(1);
			dismissDlg();
			break;
		case R.id.tv_share_qzone:
			StatService.trackCustomEvent(context, "share",
					"from_" + shareSource, "to_qzone");
			shareToChannel(2);
			dismissDlg();
			break;
		case R.id.tv_share_qqfriend:
			StatService.trackCustomEvent(context, "share",
					"from_" + shareSource, "to_qqfriend");
			shareToChannel(4);
			dismissDlg();
			break;			
		case R.id.tv_share_cancel:
			dismissDlg();
			break;
		}
	}

	// index: 0 = weixin friend, 1 = weixin circle, 2 = qzone, 4 = qq friend
	private void shareToChannel(int index) {
		// In H5 mode the bean for the tapped channel comes from shareBeanMap, falling back to the
		// top-level bean when the map has no entry.
		if ("1".equals(mIsH5) && h5ShareBean != null) {// H5
			if (h5ShareBean != null) {
				H5ShareBean shareData = null;
				if (index == 0) {
					shareData = h5ShareBean.shareBeanMap.get("wx_friends");
				} else if (index == 1) {
					shareData = h5ShareBean.shareBeanMap.get("wx_timeline");
				} else if (index == 2) {
					shareData = h5ShareBean.shareBeanMap.get("qzone");
				} else if(index == 4){
					shareData = h5ShareBean.shareBeanMap.get("qqfriend");
				}
				
				if( null == shareData ){
					shareData = h5ShareBean;
				}

				// turnInfo is parsed as a WebPageBean; its url is replaced with the channel's
				// share URL and re-serialized into the shared link. If parsing yields null,
				// nothing is shared and no message appears.
				WebPageBean webPageBean = WebPageBean.toObj(turnInfo);

				if (webPageBean != null) {
					webPageBean.url = shareData.shareURL;
					String turnInfo = webPageBean.toJson();

					String url = "";
					if (shareData != null) {
						StringBuffer sb = new StringBuffer();
						if (shareConfig != null && "1".equals(shareConfig.isPureH5)) {
							sb.append(shareData.shareURL).append(getUrlSeparator(shareData.shareURL));
							// In H5 mode the literal "Browser" is passed as the page name instead
							// of pageId.
							sb.append(buildShareParams("Browser", turnInfo, index));
						} else {
							sb.append("http://share.example/m/app/share_module.html").append(getUrlSeparator("http://share.example/m/app/share_module.html"));
							sb.append(buildShareParams("Browser", turnInfo, index));
							sb.append("&appShareUrl=").append(shareData.shareURL);
						}
						url = sb.toString();
					}

					ShareUtil shareUtil = new ShareUtil(context);
					shareUtil.startShare(index, shareData.title, shareData.desc, url, shareData.imageURL);
				}
			}
		} else if( null != shareConfig && TextUtils.isDigitsOnly(shareConfig.isImg)
				&& !"0".equals(shareConfig.isImg) && 1 == index){
			int shareImg = Integer.parseInt(shareConfig.isImg);
			ShareUtil shareUtil = new ShareUtil(context);
			
			if(null != shareContent){
				// The bitmap and save path come from the ShareContent given through
				// setShareContent; without one, a toast says pictures are not supported.
				shareUtil.startShare(index, shareContent.getPicBitmap(shareImg), shareContent.getPicPath() + "share_shot_view.png");
			}else{
				Tools.showToast(context, PluginUtils.getStringFromResInHost(context, R.string.not_support_picture));
			}
		}
		else {
			String url = "";
			StringBuffer sb = new StringBuffer();
			// With no config the link stays empty, so the "check share url" toast is what the user
			// sees.
			if (shareConfig != null) {
				if ("1".equals(shareConfig.isPureH5)) {
					sb.append(shareConfig.shareURL).append(getUrlSeparator(shareConfig.shareURL));
					sb.append(buildShareParams(pageId, turnInfo, index));
				} else {
					sb.append("http://share.example/m/app/share_module.html").append(getUrlSeparator("http://share.example/m/app/share_module.html"));
					sb.append(buildShareParams(pageId, turnInfo, index));
					sb.append("&appShareUrl=").append(shareConfig.shareURL);
				}
				url = sb.toString();
			}

			if (TextUtils.isEmpty(url)) {
				Tools.showToast(context, "please check share url");
			} else if (shareConfig == null) {
				Tools.showToast(context, "please check share data");
			} else {
				ShareUtil shareUtil = new ShareUtil(context);
				shareUtil.startShare(index, shareConfig.title, shareConfig.desc, url, shareConfig.imageURL);
			}
		}
	}

	public String getShareSource() {
		return shareSource;
	}

	public void setShareSource(String shareSource) {
		this.shareSource = shareSource;
	}

	/**
	 * For example, "a?x=1" gives "&", "a?" gives "", and "a" gives "?".
	 */
	private static String getUrlSeparator(String url) {
		return url.endsWith("?") ? "" : (url.contains("?") ? "&" : "?");
	}

	/**
	 * Builds the query string from the vest scheme, an encoded params value, client version,
	 * install channel, this popup's pageId and a wxShare code.
	 */
	private String buildShareParams(String pageId, String turnInfo, int index) {
		StringBuffer sb = new StringBuffer();

		// The vest scheme is added only for App_Type 0 or 1. Any other type makes the string start
		// with "&params=".
		if (AppData.App_Type == 0) {
			sb.append("vest=").append(Uri.encode("qqlotteryttjc://qqlottery",
					"UTF-8"));
		} else if (AppData.App_Type == 1) {
			sb.append("vest=").append(Uri.encode("qqlotterymain://qqlottery",
					"UTF-8"));
		}

		sb.append("&params=");
		StringBuffer sbParams = new StringBuffer();
		// page and info are joined and then encoded as one value, so the "&" between them stays
		// inside params.
		sbParams.append("page=").append(pageId);
		sbParams.append("&info=").append(turnInfo);
		sb.append(Uri.encode(sbParams.toString(), "UTF-8"));

		sb.append("&vId=").append(Uri.encode(Constants.ClientVersion, "UTF-8"));
		sb.append("&cmsWhere=").append(
				Uri.encode(BConstants.InstallChannelId, "UTF-8"));
		// Reads the field, not the parameter, so in H5 mode page= carries "Browser" while pageId=
		// carries the popup's own page id.
		sb.append("&pageId=").append(Uri.encode(this.pageId, "UTF-8"));

		String wxShare = "";
		// Channel index 0 gives wxShare=2, 1 gives 1, 2 gives 0 and 4 gives -1; any other index
		// appends nothing.
		switch (index) {
		case 0:
			wxShare = "&wxShare=2";
			break;
		case 1:
			wxShare = "&wxShare=1";
			break;
		case 2:
			wxShare = "&wxShare=0";
			break;
		case 4:
			wxShare="&wxShare=-1";
			break;
		}
		sb.append(wxShare);

		return sb.toString();
	}

	/**
	 * Supplies the picture for image sharing: getPicBitmap receives the numeric isImg value, and
	 * getPicPath is prefixed to a fixed file name to form the image path.
	 */
	public interface ShareContent {

		public Bitmap getPicBitmap(int modeIndex);
		
		public String getPicPath();
	}
}
