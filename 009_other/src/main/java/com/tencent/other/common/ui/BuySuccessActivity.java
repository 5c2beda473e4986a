/*
 * Shows the outcome page after an order is submitted. onCreate inflates the layout and wires the
 * views through init, then parses the "param_page_info" extra into a BuySucessBean and copies the
 * order fields from it. Those fields set the result text and icon, decide whether the top bar
 * offers sharing, and pick an optional cross-marketing banner whose image comes from a cached file
 * or from an AsyncTask download. The buttons, the back action and the banner each record a
 * statistics event or navigate, then finish the activity, and resultState decides where "view bet
 * list" goes.
 */
package com.tencent.other.common.ui;

import com.tencent.other.R;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.QQLottery.model.BuySucessBean;
import com.tencent.QQLottery.model.CrossMarketingConfig;
import com.tencent.QQLottery.net.BusinessAccessor;
import com.tencent.QQLottery.ui.CouponBet;
import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.BettingDetailJumper;
import com.tencent.QQLottery.util.CrossMarketingConfigTool;
import com.tencent.QQLottery.util.Tools;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.util.page.SzcJumper;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.QQLottery.view.sharePopupWindow;
import com.tencent.cdk.util.L;
import com.tencent.cdk.util.SharedPreferencesTools;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.stat.StatService;

import java.io.File;

import org.json.JSONObject;

/**
 * 订单提交成功页面
 */
public class BuySuccessActivity extends BaseActivity {
	
	/**
	 * Prefix joined to a page key to form jump names, e.g. Tag + "HomeFragment" gives
	 * "BuySuccess_HomeFragment", which is passed to SzcJumper and CPJCFactory.
	 */
	public final static String Tag = "BuySuccess_";

	/** 继续投注*/
	private Button continueBetButton;
	/** 返回首页*/	
	private Button backHomeButton;
	/** 查看投注列表*/	
	private Button viewBetListButton;
	/** 顶部信息*/
	private TopBar topBar;
	private ViewGroup rootView;
	
	protected String lotteryCode = "";
	/** 投注单号Id*/
	protected String projectId = "";
	/** 彩种*/
	protected String lotyName = "";
	/** 玩法*/
	protected String playName = "";
	/** 投注方式*/
	protected String projectType = "";
	/** 订单流水号*/
	protected String projectNo = "";
	
	/** 交叉营销 */
	private RelativeLayout crossMarketingLayout;
	/**
	 * Banner settings for the current lotyName, parsed from the cached preference in onCreate; it
	 * stays null when there is no cache or lotyName is null, and bannerClickListener then does
	 * nothing.
	 */
	CrossMarketingConfig crossMarketingConfig;
	ImageView bannerImage;
	public static final String IntentKey_CrossMarketingConfig = "CrossMarketingConfig";
	public static final String IntentKey_LotyName = "lotyName";
	
	private Intent intent = null;
	private String betContent = "";
	/**
	 * 0 means paid and ticketed, 1 means waiting for the payment result, -1 means failed; init
	 * sets 0 and onCreate overwrites it only when the bean parses.
	 */
	int resultState;

	/**
	 * Kept as received because the share popup is handed this same string.
	 */
	String pageInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// rootView must be assigned before init, because every view lookup there searches inside
		// it.
		rootView = (ViewGroup) inflateViewFromRes(R.layout.buymsg);
		that.setContentView(rootView);
		// init runs before the intent is read so that topBar, crossMarketingLayout, bannerImage
		// and viewBetListButton are non-null when onCreate uses them below.
		init();
		intent = getIntent();
		if(intent != null) {
			pageInfo = intent.getStringExtra("param_page_info");
			
			// When toObject returns null the else branch calls dealWithExceptionParam and the page
			// keeps the defaults set by init.
			BuySucessBean model = BuySucessBean.toObject(pageInfo);
			if(model != null){
				lotyName = model.lotyName;
				projectId = model.projectId;
				playName = model.playName;
				projectNo = model.projectNo;
				projectType = model.projectType;
				betContent = model.betContent;
				
				if (lotyName != null) {
					// One cached string holds the config; parse selects the entry that matches
					// lotyName.
					String crossMarketingConfigString = SharedPreferencesTools.getLocalData("crossMarketingConfig",
							context);
					if (!TextUtils.isEmpty(crossMarketingConfigString)) { // 读缓存
						crossMarketingConfig = CrossMarketingConfigTool
								.parse(crossMarketingConfigString,lotyName);
					} 
				}
				
				// The banner appears only when toShow is exactly "1"; otherwise the layout stays
				// GONE as init left it.
				if (null != crossMarketingConfig && "1".equals(crossMarketingConfig.toShow)) {
					crossMarketingLayout.setVisibility(View.VISIBLE);
					
					((TextView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.txt_banner_title)).setText(crossMarketingConfig.desc);
					
					// 图片来自缓存
					String imagePath = com.tencent.cdk.business.Tools.getTmpFilePath(context);
					String imageUrl = crossMarketingConfig.imgUrl;
					// The file name is the URL text after the last '/', e.g. ".../img/a.png" gives
					// the tmp path + "ImageInfo/a.png"; the download task receives this same path
					// as its target.
					imagePath = imagePath + "ImageInfo"  + "/" + imageUrl.substring(imageUrl.lastIndexOf('/')+1);
					File file = new File(imagePath);
					if(file.exists()) { //图片存在于本地
						// Any exception while decoding or resizing is swallowed, so the banner
						// stays without an image and the page still opens.
						try {
							Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
							bannerImage.setImageBitmap(bitmap);
							adjustBannerHeight(bitmap);
						} catch (Exception e) {
						}
					}else { //图片不存在，从网络下载
						LoadImageTask loadImageTask = new LoadImageTask(imageUrl);
						loadImageTask.execute(imagePath);
					}
					
				}
				// Mapping: "3" gives 1, "0" or "1" gives 0, any other value or null gives -1.
				String buyResultState = model.buy_result_state;
				if(buyResultState != null) {
					if (buyResultState.equals("3")) {	//等待支付结果
						resultState = 1;
					}else {
						if ("0".equals(buyResultState)||buyResultState.equals("1")) {		//支付和出票成功
							resultState = 0;
						}else {			//支付失败
							resultState = -1;
						}
					}
				}else {
					resultState = -1;
				}
				TextView title = (TextView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.txt_result_title);
				TextView subTitle=(TextView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.txt_result_subtitle);
				// State 0 leaves the title and subtitle text as the layout defines them.
				if(resultState==1){
					title.setText("订单生成中，请稍后确认");
					subTitle.setText("稍后查看投注详情，确认订单是否生成");
				}else if(resultState==-1){
					title.setText("抱歉，支付失败");
					subTitle.setText("请稍后重试");
				}
				ImageView icon = (ImageView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.img_icon);
				// Every state other than success swaps the list button label and shows the failure
				// icon.
				if(resultState != 0) {
					viewBetListButton.setText("查看投注记录");
					icon.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_fail));
				}
				//成功的单式投注可分享
				if(resultState == 0&&"1".equals(projectType)
							&& ("ssq".equalsIgnoreCase(lotyName) || "dlt".equalsIgnoreCase(lotyName)
								|| "jczq".equalsIgnoreCase(lotyName) || "jclq".equalsIgnoreCase(lotyName))
									&& !TextUtils.isEmpty(betContent)) {
					// Sharing is offered only on success with projectType "1", one of four
					// lotyName values and a non-empty betContent; otherwise the top bar's extra
					// area is hidden.
					topBar.controlShare("BuySuccess");
				}else {
					topBar.llOthers.setVisibility(View.GONE);
				}
			}
			else{
				Tools.dealWithExceptionParam(context);
			}
		}
		// Cleared on every creation, including when the intent is null or the bean fails to parse.
		CouponBet.SelectCoupon = null;	// 清除投注界面的红包选中状态
		// 上传购彩成功的数据
		try{
			// lotyName is still "" here when the bean failed to parse.
			StatService.trackCustomEvent(context, "step_into_success", new String[]{lotyName});
		} catch(Exception e) {
			L.e("BuySuccessActivity", "trackCustomEvent faile", e);
		}
	}

	/**
	 * 初始化控件
	 */
	public void init() {
		topBar = ((TopBar) PluginUtils.findViewInViewPlugin(context, rootView, R.id.win_buy_top_bar));
		topBar.setTitle(getString(R.string.buy_lottery_now_pay));
		topBar.setType(3);
		// The back action records the same "continue_bet" event as the continue button but only
		// finishes the activity.
		topBar.setBackClick(new View.OnClickListener() {
			public void onClick(View v) {
				// 上传购彩成功的数据 - 继续投注
				try{
					StatService.trackCustomEvent(context, "continue_bet", new String[]{""});
				} catch(Exception e) {
					L.e("BuySuccessActivity", "trackCustomEvent faile", e);
				}
				context.finish();
			}
		});
		
		topBar.setOthersRightClick(shareClickListener);
		continueBetButton = ((Button) PluginUtils.findViewInViewPlugin(context, rootView, R.id.buy_del_mane_add1));
		continueBetButton.setOnClickListener(buttonClickListener);
		
		backHomeButton = ((Button) PluginUtils.findViewInViewPlugin(context, rootView, R.id.buy_del_mane_add2));
		backHomeButton.setOnClickListener(buttonClickListener);
		viewBetListButton = ((Button) PluginUtils.findViewInViewPlugin(context, rootView, R.id.buy_del_mane_add3));
		viewBetListButton.setOnClickListener(buttonClickListener);
		
		bannerImage = (ImageView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.img_banner);
		bannerImage.setOnClickListener(bannerClickListener);
		crossMarketingLayout = (RelativeLayout) PluginUtils.findViewInViewPlugin(context, rootView, R.id.btn_cross_marketing);
		crossMarketingLayout.setVisibility(View.GONE);
		// Reset here so that onCreate starts from the success state before it parses the bean.
		resultState = 0;
	}
	//分享投注内容
	View.OnClickListener shareClickListener = new View.OnClickListener() {
		public void onClick(View v) {	
			// The lotyName check is repeated here because this listener is attached in init,
			// before the share entry's visibility is decided.
			if(!TextUtils.isEmpty(lotyName) && ("ssq".equalsIgnoreCase(lotyName)|| "dlt".equalsIgnoreCase(lotyName)|| "jczq".equalsIgnoreCase(lotyName)
					|| "jclq".equalsIgnoreCase(lotyName))){
				sharePopupWindow mSharePopupWindow = new sharePopupWindow(context,"BuySuccess", pageInfo, "0");
				mSharePopupWindow.setShareSource("buySucess_"+lotyName);
				mSharePopupWindow.showShareDlg(R.style.Dialog_Fullscreen);
			}
		}
	};

	/** 按钮事件*/
	private View.OnClickListener buttonClickListener=new View.OnClickListener() {
		public void onClick(View v) {
			if(v.getId() == R.id.buy_del_mane_add1) { // 继续投注
				// 上传购彩成功的数据
				try{
					StatService.trackCustomEvent(context, "continue_bet", new String[]{""});
				} catch(Exception e) {
					L.e("BuySuccessActivity", "trackCustomEvent faile", e);
				}
				
				// Only when the jump flag is set does continuing open the selection page for
				// lotyName; a name not matched below just finishes. The flag is cleared after
				// either branch, so a later visit re-jumps only if it is set again.
				if(BettingDetailJumper.getInstance().getJumpFlag()) {
					if ("ssq".equalsIgnoreCase(lotyName)) {
						SzcJumper.getInstance().forwartToSzcChoose(context, Tag+"SsqChoose", "ssq");
					} else if ("dlt".equalsIgnoreCase(lotyName)) {
						SzcJumper.getInstance().forwartToSzcChoose(context, Tag+"DltChoose","dlt");
					} else if ("pl5".equalsIgnoreCase(lotyName)) {
						SzcJumper.getInstance().forwartToSzcChoose(context, Tag+"Pl5Choose", "pl5");
					} else if ("qxc".equalsIgnoreCase(lotyName)) {
						SzcJumper.getInstance().forwartToSzcChoose(context, Tag+"QxcChoose", "qxc");
					} else if ("fc3d".equalsIgnoreCase(lotyName)) {
						// fc3d and pl3 also pass a species constant, which the other SzcJumper
						// calls omit.
						SzcJumper.getInstance().forwartToSzcChoose(context, Tag+"Fc3dChoose", "fc3d", AppData.FC3D_SPECIES);
					} else if ("pl3".equalsIgnoreCase(lotyName)) {
						SzcJumper.getInstance().forwartToSzcChoose(context, Tag+"Pl3Choose", "pl3", AppData.PL3_SPECIES);
					} else if ("gdx".equalsIgnoreCase(lotyName))
					{
						CPJCFactory.getInstance().JumpTo(context, Tag+"Gd11x5Choose");
					}else if ("dlc".equalsIgnoreCase(lotyName))
					{
						CPJCFactory.getInstance().JumpTo(context, Tag+"Dlc11x5Choose");
					}else if ("syy".equalsIgnoreCase(lotyName))
					{
						CPJCFactory.getInstance().JumpTo(context, Tag+"SyydjChoose");
					}else if ("k3".equalsIgnoreCase(lotyName))
					{
						CPJCFactory.getInstance().JumpTo(context, Tag+"K3Choose");				
					}else if ("jk3".equalsIgnoreCase(lotyName))
					{
						CPJCFactory.getInstance().JumpTo(context, Tag+"JLK3Choose");				
					}else if ("gkl".equalsIgnoreCase(lotyName))
					{
						CPJCFactory.getInstance().JumpTo(context, Tag+"Kl10fChoose");				
					}
					context.finish();
				}else {
					context.finish();
				}
				BettingDetailJumper.getInstance().setJumpFlag(false);
			}else if(v.getId() == R.id.buy_del_mane_add2) {//返回首页
				// 上传购彩成功的数据
				try{
					StatService.trackCustomEvent(context, "back_to_main", new String[]{""});
				} catch (Exception e) {}
				
				// The home page is opened under the key Tag + "HomeFragment", then this page
				// closes.
				CPJCFactory.getInstance().JumpTo(context, Tag + "HomeFragment");
				context.finish();
			} else if (v.getId() == R.id.buy_del_mane_add3) {
				// 上传购彩成功的数据
				try{
					StatService.trackCustomEvent(context, "view_bet_list", new String[]{""});
				} catch(Exception e) {
					L.e("BuySuccessActivity", "trackCustomEvent faile", e);
				}
				
				try {
					// On success the detail page gets a JSON object built from the order fields,
					// e.g. {"planId":projectId,"lotteryId":lotyName,...}; other states open the
					// bet list. An exception skips finish, so the page stays open.
					if(resultState == 0) {
						JSONObject o = new JSONObject();
						o.put("planId",projectId);
						o.put("lotteryId",lotyName);
						o.put("playId",playName);
						o.put("planType",projectType);
						o.put("projectNo",projectNo);
						CPJCFactory.getInstance().JumpTo(context, Tag + "MyDetailsDispense",o.toString());
					}else {
						CPJCFactory.getInstance().JumpTo(context, Tag + "MyBettingList");
					}
					context.finish();
				}catch (Exception e) {
					
				}
			}
		}
	};
	
	private View.OnClickListener bannerClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (null != crossMarketingConfig) {
				String actionJSONString = crossMarketingConfig.action;
				if (!TextUtils.isEmpty(actionJSONString)) {
					// The action string is passed on unchanged as a scheme, and the page closes
					// only when that string is non-empty.
					CPJCFactory.getInstance().JumpToScheme(context, actionJSONString);
					context.finish();
				}
			}
		}
	};
	
	/**
	 * Downloads the banner image off the UI thread. params[0] is the target file path, and
	 * onPostExecute applies the bitmap on the UI thread only when the download returns non-null.
	 */
	class LoadImageTask extends AsyncTask<String, Void, Bitmap> {
		private String imageUrl;
		public LoadImageTask(String url) {
			super();
			this.imageUrl = url;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			return BusinessAccessor.DownloadImage(context, imageUrl, params[0]);
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			if (result != null) {
				bannerImage.setImageBitmap(result);
				adjustBannerHeight(result);
			}
		}
	}
	
	/**
	 * Sets the banner height so the bitmap keeps its aspect ratio at the screen width minus 25 px.
	 * Example: screen 1080 gives maxWidth 1055; a 750x200 bitmap gives (1055/750)*200 = 281.3,
	 * truncated to 281.
	 */
	final void adjustBannerHeight(Bitmap bm){
	    int height = bm.getHeight();
	    int width = bm.getWidth();
	    //screen width minus a 25 px margin
	    int maxWidth = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() - 25;
	    int maxHeight = (int)(((float)maxWidth/width)*height);
	    ViewGroup.LayoutParams lp = bannerImage.getLayoutParams();
	    lp.height = maxHeight;
	    bannerImage.requestLayout();
	}
}
