/*
 * Shows the details of one bet project and lets the user bet the same numbers again, share the
 * record, or open live scores for a followed match. onCreate parses the "param_page_info" extra
 * into betInfo. initView binds every widget and setClickListener wires the top bar and live-score
 * actions; both must run before loadScheme because it touches errorRefreshView and loadingLayout.
 * loadScheme hands netHandler to UserAccessor.getLotyScheme, and the success callback fills the
 * screen from the returned LotyScheme. Request code 1012 links auto-login to onActivityResult, so
 * a successful login reloads the scheme.
 */
package com.tencent.other.my.ui;

import com.tencent.other.R;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.QQLottery.model.BaseBetInfo;
import com.tencent.QQLottery.model.WebPageBean;
import com.tencent.QQLottery.util.BettingDetailJumper;
import com.tencent.QQLottery.util.ImageManager;
import com.tencent.QQLottery.util.KpTools;
import com.tencent.QQLottery.util.ShareToWeiBo;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.ErrorRefreshView;
import com.tencent.QQLottery.view.SelfDefineDialog;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.QQLottery.view.sharePopupWindow;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.other.common.model.LotyScheme;
import com.tencent.other.common.model.MyLotyListEntity;
import com.tencent.other.common.network.UserAccessor;
import com.tencent.other.common.util.OtherTools;
import com.tencent.other.common.util.ZhuiHaoUtils;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.stat.StatService;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Builds on MyProjectDetailsActivity, which supplies the fields this class uses without declaring
 * them (viewGroup, that, context, errorRefreshView, llJczqBets, jjcBetList, the focusMatch values,
 * my_saiguoTipsLL, appAutoLogin, myRequestCode). It also supplies helpers such as showJJCBetCon
 * and matchingCodes.
 */
public class MyBettingDetailsActivity extends MyProjectDetailsActivity{

	/**
	 * Parsed from the page-info extra in onCreate; stays null when parsing fails.
	 */
	private BaseBetInfo betInfo ;
	/**
	 * Sent to getLotyScheme together with lotyName, betPlayName and projectNo; null when the extra
	 * could not be read.
	 */
	private String projectId;
	/**
	 * Play name from the list entry, used as the fallback for playName when the scheme returns no
	 * valid play_name.
	 */
	String betPlayName;
	private String projectNo;
    TopBar topBar;	
	TextView lotyCnNameText;
	TextView projectNoText;
	TextView startTimeText;
	TextView qihaoText;
	
	TextView lotteryCardText;
	TextView pricesText;
	TextView codesText;
	TextView multipleText;
	TextView kjsjText;
	TextView kjhmText;
	TextView ssqLuckNumText;

	TextView statusText;
	TextView zjStateText;
	TextView partCancelText;
	TextView zhuajiaText;
	TextView guoguanText;
	TextView prizeTipText;
	

	TextView chaseText;

	
	ImageView logoImage;	
	ImageView statusIcon;

	TextView liveScoresText;
	/**
	 * Set only when the plain codes section is shown (codes present and no match data); the re-bet
	 * button splits it on '$'.
	 */
	String betCodes;
	/**
	 * Resolved in handleResultOfNetSucc from scheme.play_name, or betPlayName when that is not
	 * valid.
	 */
	String playName;
	String lotyName;
	/**
	 * Latest scheme from the server; hasAllPlayNames reads scheme.codes, so it only works after a
	 * load.
	 */
	LotyScheme scheme;
    LinearLayout loadingLayout;
    LinearLayout codesLayout;
    LinearLayout zhuajiaLayout;
    LinearLayout multipleLayout;
    LinearLayout kjhmLayout;
    LinearLayout kjsjLayout;
    LinearLayout tipLayout;
    LinearLayout specialLayout;
    LinearLayout partCancelLayout;
    LinearLayout projectNoLayout;
    LinearLayout guoguanLayout;
    LinearLayout chaseLayout;
    ScrollView scrollView;
    View tipView;
    View codesView;
    LinearLayout shareView;
    LinearLayout actionLayout;
    LinearLayout lotteryCardLayout;
    private Button betButton;
    private TextView rechargeText;
    private TextView tradeText;
    TextView dfTypeText;
    /**
     * Raw JSON of the intent extra, kept so the share popup can receive the same page info.
     */
    String pageInfo = "";
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout is inflated through the inherited helper and then set on `that`; all later
		// lookups search this viewGroup.
		viewGroup = (ViewGroup)inflateViewFromRes(R.layout.my_betting_details);
		that.setContentView(viewGroup);
		betInfo = null;
		// The whole bet summary arrives as one JSON string under "param_page_info".
		pageInfo = getIntent().getStringExtra("param_page_info");
		// A failed parse or a null betInfo raises inside the try; the exception is swallowed, so
		// the four id fields stay null.
		try {
			betInfo = MyLotyListEntity.toObject(pageInfo);
			projectId = betInfo.project_id;
			lotyName = betInfo.loty_name;
			betPlayName = betInfo.play_name;
			projectNo = betInfo.project_no;
		} catch (Exception e) {
		}
		
	
		// The missing-parameter case is handed to the shared handler, but onCreate still goes on
		// to build views and load.
		if(null==betInfo){
			com.tencent.QQLottery.util.Tools.dealWithExceptionParam(context);
		}
		// initView must come before setClickListener, which attaches listeners to topBar and
		// liveScoresText found there.
		initView();
		setClickListener();
		loadScheme();
	}


	@Override
	public  void initView() {
		// The parent's view setup runs first, so inherited widgets exist before this class binds
		// its own.
		super.initView();
		lotyCnNameText = ( TextView )PluginUtils.findViewInViewPlugin(context, viewGroup,R.id.my_betting_details_loty_name);
		projectNoText = ( TextView )PluginUtils.findViewInViewPlugin(context, viewGroup,R.id.my_betting_details_project_no);
		startTimeText = ( TextView )PluginUtils.findViewInViewPlugin(context, viewGroup,R.id.my_betting_details_starttime);
		
		qihaoText= ( TextView )PluginUtils.findViewInViewPlugin(context, viewGroup,R.id.my_betting_details_qihao);
		lotteryCardText= ( TextView )PluginUtils.findViewInViewPlugin(context, viewGroup,R.id.my_betting_details_lotterycode);
		
		pricesText= ( TextView )PluginUtils.findViewInViewPlugin(context, viewGroup,R.id.my_betting_details_prices);
		statusText= ( TextView )PluginUtils.findViewInViewPlugin(context, viewGroup,R.id.my_betting_details_project_status);
		zjStateText= ( TextView )PluginUtils.findViewInViewPlugin(context, viewGroup,R.id.my_betting_details_zjstate);
		partCancelText= ( TextView )PluginUtils.findViewInViewPlugin(context, viewGroup,R.id.my_betting_details_part_cancel_detail);	
		zhuajiaText = ( TextView )PluginUtils.findViewInViewPlugin(context, viewGroup,R.id.my_betting_details_zhuajia);	
		multipleText = ( TextView )PluginUtils.findViewInViewPlugin(context, viewGroup,R.id.my_betting_details_multiple);	
		kjsjText = ( TextView )PluginUtils.findViewInViewPlugin(context, viewGroup,R.id.my_betting_details_kjsj);
		prizeTipText = ( TextView )PluginUtils.findViewInViewPlugin(context, viewGroup,R.id.my_betting_details_prize_tip);
		kjhmText = ( TextView )PluginUtils.findViewInViewPlugin(context, viewGroup,R.id.my_betting_details_kjhm);
		codesText = ( TextView )PluginUtils.findViewInViewPlugin(context, viewGroup,R.id.my_betting_details_codes);
		ssqLuckNumText = ( TextView )PluginUtils.findViewInViewPlugin(context, viewGroup,R.id.my_betting_details_ssq_luck_num);
		guoguanText = ( TextView )PluginUtils.findViewInViewPlugin(context, viewGroup,R.id.my_betting_details_guoguan_text);
		chaseText = ( TextView )PluginUtils.findViewInViewPlugin(context, viewGroup,R.id.my_betting_details_chase_detail);
		logoImage = ( ImageView )PluginUtils.findViewInViewPlugin(context, viewGroup,R.id.my_betting_details_logo);
		statusIcon = ( ImageView )PluginUtils.findViewInViewPlugin(context, viewGroup,R.id.my_betting_details_project_status_logo);
		scrollView = (ScrollView)PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.my_betting_details_lyt_main_container);
		shareView = (LinearLayout)PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.my_betting_details_share_container);
		loadingLayout = ( LinearLayout )PluginUtils.findViewInViewPlugin(context, viewGroup,R.id.my_betting_details_loading_container);
		kjhmLayout = ( LinearLayout )PluginUtils.findViewInViewPlugin(context, viewGroup,R.id.my_betting_details_kjhm_container);
		multipleLayout= ( LinearLayout )PluginUtils.findViewInViewPlugin(context, viewGroup,R.id.my_betting_details_multiple_container);
		kjsjLayout= ( LinearLayout )PluginUtils.findViewInViewPlugin(context, viewGroup,R.id.my_betting_details_kjsj_container);
		tipLayout= ( LinearLayout )PluginUtils.findViewInViewPlugin(context, viewGroup,R.id.my_betting_details_prize_tip_container);
		zhuajiaLayout= ( LinearLayout )PluginUtils.findViewInViewPlugin(context, viewGroup,R.id.my_betting_details_zhuajia_container);
		codesLayout= ( LinearLayout )PluginUtils.findViewInViewPlugin(context, viewGroup,R.id.my_betting_details_codes_container);
		projectNoLayout= ( LinearLayout )PluginUtils.findViewInViewPlugin(context, viewGroup,R.id.my_betting_details_project_no_container);
		
		// The error view's refresh callback calls loadScheme again, giving a retry after a failed
		// request.
		errorRefreshView = ( ErrorRefreshView )PluginUtils.findViewInViewPlugin(context, viewGroup,R.id.focus_error_refresh_layout);
		errorRefreshView.setListener(refreshListener);
				
		llJczqBets = (LinearLayout)PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.my_betting_details_bet_container);
		guoguanLayout= (LinearLayout)PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.my_betting_details_guoguan_container);
		chaseLayout= (LinearLayout)PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.my_betting_details_chase_container);		
		dfTypeText = ( TextView )PluginUtils.findViewInViewPlugin(context, viewGroup,R.id.my_betting_details_dftype);
		
		betButton = (Button) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.my_betting_details_betbutton);
		// clickListener is a field initializer, so it already exists when onCreate reaches this
		// line.
		betButton.setOnClickListener(clickListener);
		
		actionLayout= (LinearLayout)PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.my_betting_details_action_container);
		lotteryCardLayout=(LinearLayout)PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.my_betting_details_lotterycard_container);			
		rechargeText=(TextView) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.my_betting_details_toRecharge_tv);		
		rechargeText.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Opens the recharge page registered under this jump key and records a statistics
				// event.
				CPJCFactory.getInstance().JumpTo(context,"MyBettingDetails_lotteryCard_Browser");
				StatService.trackCustomEvent(context,"lottery_card",new String[]{"details_to_lottery_card_recharge"});				
			}});
		tradeText=(TextView) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.my_betting_details_toTrade_tv);
		tradeText.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The title is set only for ssq, dlt and fc3d; any other lotyName leaves it at the
				// WebPageBean default.
				WebPageBean webPageBean = new WebPageBean();
				if ("ssq".equalsIgnoreCase(lotyName)) {
					webPageBean.title = "金豆双色球";
				} else if ("dlt".equalsIgnoreCase(lotyName)) {
					webPageBean.title = "金豆大乐透";
				} else if ("fc3d".equalsIgnoreCase(lotyName)) {
					webPageBean.title = "金豆福彩3D";
				}
				// lotyName is appended after '#' in the address so the web page knows which
				// lottery it was opened for.
				webPageBean.url = "http://m.lottery.example/active/lg.point.html?isApp=1&lotterycard=1&isdb=1" + "#" + lotyName
						+ "=chooseJson";
				// The bean is serialized with toJson and passed as the jump parameter.
				CPJCFactory.getInstance().JumpTo(context,"MyBettingDetails_Browser", webPageBean.toJson());
				StatService.trackCustomEvent(context,"lottery_card",new String[]{"details_to_lottery_card_trade"});				
			}
		});
		
		tipView = PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.my_betting_details_bet_tip_view);
		specialLayout= (LinearLayout)PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.my_betting_details_special_container);
		partCancelLayout= (LinearLayout)PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.my_betting_details_part_cancel_container);
		liveScoresText = (TextView)PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.my_betting_details_livescores_text);
		
		topBar = (TopBar) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.my_betting_details_topbar);
		// The share area stays hidden here; handleResultOfNetSucc shows it only for the lotteries
		// that can be shared.
		topBar.setType(3);
		topBar.setTitle("投注详情");
		topBar.llOthers.setVisibility(View.GONE);
		
		codesView = PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.my_betting_details_codes_view);
	}
	
	@Override
	protected void setClickListener(){
		super.setClickListener();
		// Sharing is offered only for ssq, dlt, jclq and jczq; for other lotteries a tap does
		// nothing.
		topBar.llOthers.setOnClickListener(new View.OnClickListener(){			
			@Override
			public void onClick(View v) {
				if ("ssq".equalsIgnoreCase(lotyName)||"dlt".equalsIgnoreCase(lotyName)
						||"jclq".equalsIgnoreCase(lotyName) ||"jczq".equalsIgnoreCase(lotyName)) {
					sharePopupWindow popupWindow = new sharePopupWindow(context,"MyBettingDetails",pageInfo,"0");
					popupWindow.setShareSource("betRecord_"+lotyName);
					popupWindow.showShareDlg(R.style.Dialog_Fullscreen);
					// The popup gets its picture lazily: getPicBitmap mixes the shareView
					// container into an image under the cache path for the requested share type.
					popupWindow.setShareContent(new sharePopupWindow.ShareContent() {
						@Override
						public String getPicPath() {
							return Tools.getCacheImagePath(context);
						}
						
						@Override
						public Bitmap getPicBitmap(int type) {			
							return ImageManager.mixtureSharePicture(context,type,this.getPicPath(),new View[]{shareView});
						}
					});
				}
				
			}});
		// Tapping stays disabled until a successful load makes the share area visible and enables
		// it again.
		topBar.llOthers.setClickable(false);
		
		liveScoresText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Builds the live-score parameter from the focus match chosen after load; if any
				// put throws, para stays "" and the jump still happens.
				String para = "";
				try {
					JSONObject obj = new JSONObject();
					obj.put("lotteryId", lotteryTypeOf(playName));
					obj.put("gamedate", focusMatchGameDate);
					obj.put("changci", focusMatchChangci);
					obj.put("JcLiveBetMid", focusMatchId);
					para = obj.toString();
				} catch (Exception e) {
				}
				CPJCFactory.getInstance().JumpTo(context,
						"MyBettingDetails_LiveScoresBetDetail",
						para);
			}
		});
	}
	
	/**
	 * Maps a play-name prefix to a competition type, e.g. "f_spf_f" gives "jczq" and "b_sf_f"
	 * gives "jclq"; null, an invalid string or another prefix gives "".
	 */
	static String lotteryTypeOf(String playName) {
		if (Tools.checkStringValid(playName)) {
			if (playName.startsWith("f_")) {
				return "jczq";
			} else if (playName.startsWith("b_")) {
				return "jclq";
			}
		}
		return "";
	}
		
	/**
	 * Shared by the bet button; only that id is handled.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			
			case R.id.my_betting_details_betbutton:
				// The five match-based lotteries jump straight to their own choose screens; every
				// other lottery re-bets the saved codes.
				if(lotyName.equalsIgnoreCase("jczq")){
					CPJCFactory.getInstance().JumpTo(context,"MyBettingDetails_jczqChoose");				
				} else if(lotyName.equalsIgnoreCase("jclq")){
					CPJCFactory.getInstance().JumpTo(context,"MyBettingDetails_jclqChoose");				
				} else if(lotyName.equalsIgnoreCase("rqspf")){
					CPJCFactory.getInstance().JumpTo(context,"MyBettingDetails_bdChoose");				
				}else if(lotyName.equalsIgnoreCase("sfc")){
					CPJCFactory.getInstance().JumpTo(context,"MyBettingDetails_sfc14Choose");				
				}else if(lotyName.equalsIgnoreCase("r9")){
					CPJCFactory.getInstance().JumpTo(context,"MyBettingDetails_sfc9Choose");				
				}
				else {
					try {
						// Codes are '$'-separated; for k3, jk3 and jk, more than 248 entries (e.g.
						// 249) asks for confirmation first instead of re-betting at once.
						String[] codes = betCodes.split("\\$");
						if (("k3".equalsIgnoreCase(lotyName) ||
								"jk3".equalsIgnoreCase(lotyName) ||
								"jk".equalsIgnoreCase(lotyName)) && codes.length > 248) {
							showConfirmDialog(MyBettingDetailsActivity.this);
						} else {
							// Saves the codes, play and lottery for the buy screen before
							// navigating.
							ZhuiHaoUtils.SaveDataToBet(betCodes,playName,lotyName);
							// Quick lotteries rebuild their page info from the KpTools pick-back
							// array and do nothing if that array is null; other lotteries go to
							// the number-lottery buy screen.
							if(Tools.checkLotyIsKuaiPinCai(lotyName)){
								ArrayList pickbackArray = KpTools.getKpArrayByLotyType(lotyName);
								if(pickbackArray!= null){
									String loty_schema = KpTools.getAllStringSchema(pickbackArray);
									String pageinfo = ZhuiHaoUtils.createInfo(lotyName, playName, loty_schema);
									// The jump flag is set just before each navigation, so it is
									// only set when a jump actually follows.
									BettingDetailJumper.getInstance().setJumpFlag(true);
									ZhuiHaoUtils.goToLottyBuyActivity(context,playName,lotyName,pageinfo);
								}
							} else {
								BettingDetailJumper.getInstance().setJumpFlag(true);
								ZhuiHaoUtils.goToSzcLottyBuyActivity(context,playName,lotyName);
							}
					
						}
					} catch (Exception e) {
					}
				}
				break;					
			default:
				break;
			}
		}
	};
	
    /**
     * Retry from the error view repeats the full load, including the login check.
     */
    private ErrorRefreshView.refreshListener refreshListener = new ErrorRefreshView.refreshListener() {
		public void refresh() {
			loadScheme();
		}
	};
	
    /**
     * Runs every network callback for getLotyScheme on the main thread.
     */
    private Handler netHandler = new NetHandler(){
    	protected void handleResultOfNet() {
    		// The loading view is hidden on every result before the base handling runs.
    		loadingLayout.setVisibility(View.GONE);
    		super.handleResultOfNet();
    	};
    	
    	protected void handleResultOfNetError() {
    		// On a network error only the error view is shown; the scroll content stays hidden.
    		errorRefreshView.setVisibility(View.VISIBLE);
    		super.handleResultOfNetError();
    	};
		@Override
		protected void handleResultOfNetSucc(Message msg) {
			// The accessor delivers the parsed LotyScheme in msg.obj; it may be null.
			scheme  = (LotyScheme) msg.obj;
			
			if(null!= scheme && Tools.checkStringValid(scheme.play_name)){
				playName = scheme.play_name;
			}else{
				playName = betPlayName;
			}
			// A null scheme or a missing response is treated like a network error.
			if(scheme==null||scheme.response==null){
				errorRefreshView.setVisibility(View.VISIBLE);
			}else if(null!=scheme.response&&Tools.checkStringValid(scheme.response.retCode)&&scheme.response.retCode.equalsIgnoreCase("0")){
				if ("ssq".equalsIgnoreCase(lotyName)||"dlt".equalsIgnoreCase(lotyName)
						||"jclq".equalsIgnoreCase(lotyName) ||"jczq".equalsIgnoreCase(lotyName)) {
					topBar.llOthers.setVisibility(View.VISIBLE);
					topBar.controlShare("MyBettingDetails");
				}
				// zj_state may carry a full-width bracketed note; only the text before "（" is
				// shown here, e.g. "A（B）" shows "A", and the note itself goes to the part-cancel
				// row below.
				if(scheme.zj_state.contains("（")&&scheme.zj_state.contains("）") ){	
					zjStateText.setText(scheme.zj_state.substring(0, scheme.zj_state.indexOf("（")));
				}else {
					zjStateText.setText(scheme.zj_state);
				}
				// The colour depends on OtherTools.checkProjectZj for project_status, not on the
				// displayed text.
				if(OtherTools.checkProjectZj(scheme.project_status))
					zjStateText.setTextColor(context.getResources().getColor(R.color.object));
				else
					zjStateText.setTextColor(context.getResources().getColor(R.color.white));
				
				logoImage.setBackgroundResource(OtherTools.getLottyLogo(context, lotyName));
						
				// Status icons by code: 0–1 waiting, 2–4 nothing, 5 bought, 6–7 success; other
				// integers and non-integers leave the icon unchanged.
				if ( Utils.checkIsInteger( scheme.project_status ) ) {
					switch(Integer.valueOf( scheme.project_status ).intValue()) {
					case 0:
					case 1:
						statusIcon.setBackgroundResource(R.drawable.icon_mybetting_details_wait);
						break;
					case 2:
					case 3:
					case 4:
						statusIcon.setBackgroundResource(R.drawable.icon_mybetting_details_nothing);
						break;
					case 5:
						statusIcon.setBackgroundResource(R.drawable.icon_mybetting_details_bought);
						break;
					case 6:
					case 7:
						statusIcon.setBackgroundResource(R.drawable.icon_mybetting_details_success);
						break;					
					}				
				}	
				
				lotyCnNameText.setText(scheme.loty_cn_name);
				if(Tools.checkStringValid(scheme.qihao)){
					qihaoText.setVisibility(View.VISIBLE);
					qihaoText.setText(context.getString(R.string.qihao,scheme.qihao));
				}
				
				startTimeText.setText(Utils.getMMddhhmm(scheme.start_time));
				
				// Project types other than 10, 13 and 15 show the normal price and the re-bet
				// action; those three types show the card display only for ssq, dlt and fc3d, and
				// for other lotteries neither branch runs.
				if (!"10".equals(scheme.project_type) && !"13".equals(scheme.project_type)
						&& !"15".equals(scheme.project_type)) {
					statusText.setText(R.string.project_status);
					pricesText.setText(scheme.prices +context.getString(R.string.yuan));
					updateActionVisibility(MyBettingDetailsActivity.this, lotyName, playName, scheme.codes);
				} else if ("ssq".equalsIgnoreCase(lotyName) ||
						"dlt".equalsIgnoreCase(lotyName) || "fc3d".equalsIgnoreCase(lotyName)) {
					lotteryCardText.setVisibility(View.VISIBLE);
					statusText.setText(R.string.lottery_card_bet_status);
					// For card projects the price field shows a card count from
					// OtherTools.getLotteryCardNum instead of an amount in yuan.
					pricesText.setText(getString(R.string.lottery_card_project_loty, OtherTools.getLotteryCardNum(scheme.prices)));
					lotteryCardLayout.setVisibility(View.VISIBLE);
					tipView.setVisibility(View.VISIBLE);
					SpannableStringBuilder contents = new SpannableStringBuilder("中奖后奖金将转入您的彩票账户余额。");
					// pos marks where the appended notice starts, so only that second sentence is
					// turned red; the check holds whenever the appended text is non-empty.
					int pos = contents.length();
					contents.append("您的方案将由依法成立的投注站点进行出票，我们将及时通知您所获得的彩票状态。"
							+"如因故未能成功出票，我们将退还您的送票卡。");
					if (pos < contents.length()) {
						Tools.setSpanRed(contents, pos, contents.length());
						prizeTipText.setText(contents);
					}
					tipLayout.setVisibility(View.VISIBLE);
				}
				
				// Only "1" and "0" set a text; any other valid value shows the row with its text
				// unchanged.
				if(Tools.checkStringValid(scheme.iszhuajia)){
					zhuajiaLayout.setVisibility(View.VISIBLE);
					if(scheme.iszhuajia.equals("1"))
						zhuajiaText.setText("是");
					else if(scheme.iszhuajia.equals("0"))
						zhuajiaText.setText("否");
				}
				
				if(Tools.checkStringValid(scheme.multiple)
						&&Tools.checkStringValid(scheme.prices)){
					multipleLayout.setVisibility(View.VISIBLE);

					// The count comes from formatK3Play, which yields 0 when prices or multiple
					// are not numeric.
					multipleText.setText(formatK3Play(lotyName, scheme.prices, scheme.iszhuajia,
						scheme.multiple) + context.getString(R.string.zhu)
						+ scheme.multiple + context.getString(R.string.times));
				}
				
				if(Tools.checkStringValid(scheme.chase_total)
						&&Tools.checkStringValid(scheme.chase_finish)
						&&Tools.checkStringValid(scheme.chase_cancel)){
					chaseLayout.setVisibility(View.VISIBLE);
					// Remaining chases = total - finished - cancelled, e.g. 10 - 3 - 2 = 5 gives
					// chase_detail with "5" and "10"; zero or less shows the completed text.
					int chase_project = Integer.parseInt(scheme.chase_total) - Integer.parseInt(scheme.chase_finish) - Integer.parseInt(scheme.chase_cancel);
					if(chase_project > 0)
						chaseText.setText(context.getString(R.string.chase_detail, chase_project + "", scheme.chase_total));
					else
						chaseText.setText(getString(R.string.chase_complete));
				}
				
				if(Tools.checkStringValid(scheme.project_no)){
					projectNoLayout.setVisibility(View.VISIBLE);
					projectNoText.setText(scheme.project_no);
				}
				
				// The plain codes section appears only when there is no match data; only here is
				// betCodes set for the re-bet button.
				if(Tools.checkStringValid(scheme.codes) && scheme.duizhendata.isEmpty()){
					codesView.setVisibility(View.VISIBLE);
					betCodes = scheme.codes;
					codesLayout.setVisibility(View.VISIBLE);
					// With kjhm present the codes are compared with it through matchingCodes;
					// otherwise they are only formatted.
					if(Tools.checkStringValid(scheme.kjhm))
						codesText.setText(matchingCodes(scheme.kjhm, scheme.codes, lotyName, playName));					
					else
						codesText.setText(KpTools.formatCodes(lotyName, scheme.codes));	
					
					// kjhm wins over kjsj; the expected time shows only while kjhm is not valid.
					if(Tools.checkStringValid(scheme.kjhm)){
						kjhmLayout.setVisibility(View.VISIBLE);
						kjhmText.setText(scheme.kjhm);
						setSsqLuckNum(ssqLuckNumText, scheme.kjhm, lotyName, kjhmText);
					}
					else if(Tools.checkStringValid(scheme.kjsj)){
						kjsjLayout.setVisibility(View.VISIBLE);
						kjsjText.setText("预计"+Utils.getMMddhhmm(scheme.kjsj)+"开奖");
					}
				}
				
				if(Tools.checkStringValid(scheme.dfType)&&scheme.dfType.equalsIgnoreCase("1")){
					dfTypeText.setVisibility(View.VISIBLE);
				}						
				
				// Match data fills the inherited jjcBetList with a fresh copy before showJJCBetCon
				// renders it by play type.
				if(!scheme.duizhendata.isEmpty()){
					llJczqBets.setVisibility(View.VISIBLE);
					
					jjcBetList = new ArrayList<>();
					jjcBetList.clear();
					jjcBetList.addAll(scheme.duizhendata);
					showJJCBetCon(scheme.play_type);
					if(Tools.checkStringValid(scheme.guoguan)){
						guoguanLayout.setVisibility(View.VISIBLE);
						guoguanText.setText(scheme.guoguan);
					}
					// These focus values feed the live-scores jump built in setClickListener.
					focusMatchId = getFocusMatchId(jjcBetList);
					focusMatchChangci = getFocusMatchChangCi(jjcBetList);
					focusMatchGameDate = getFocusMatchGameDate(jjcBetList);
					// Live scores are offered only when a focus match exists and play_type
					// contains "f_" or "b_".
					if (Tools.checkStringValid(focusMatchId)) {
						if (scheme.play_type.contains("f_")
								|| scheme.play_type.contains("b_")) {
							liveScoresText.setVisibility(View.VISIBLE);
						}
					}
				}
				
				// guoguan may already be set by the match block above; setting it again gives the
				// same text.
				if(Tools.checkStringValid(scheme.play_special)){
					if(Tools.checkStringValid(scheme.guoguan)){
						guoguanLayout.setVisibility(View.VISIBLE);
						guoguanText.setText(scheme.guoguan);
					}
					
					if(scheme.play_special.equalsIgnoreCase("2"))
						specialLayout.setVisibility(View.VISIBLE);
				}
				
				// partCancel "2" shows the part-cancel row, which holds the bracketed rest of
				// zj_state, e.g. "（B）" from "A（B）".
				if(Tools.checkStringValid(scheme.partCancel)&&scheme.partCancel.equalsIgnoreCase(String.valueOf(2))){
					partCancelLayout.setVisibility(View.VISIBLE);
					if(scheme.zj_state.contains("（")&&scheme.zj_state.contains("）") ){	
						partCancelText.setText(scheme.zj_state.substring(scheme.zj_state.indexOf("（")));
					}
				}
				
				// The content is revealed only after every section has been configured.
				scrollView.setVisibility(View.VISIBLE);
				// Re-enables the share tap disabled in setClickListener, but only when the share
				// area was made visible above.
				if(topBar.llOthers.getVisibility()==View.VISIBLE)
					topBar.llOthers.setClickable(true);
				
				// The result tips show when match rows are visible and the play type is one of the
				// listed types or the lottery is jczq; sfc and r9 always show them.
				if(llJczqBets.getVisibility()==View.VISIBLE &&
						(scheme.play_type.equalsIgnoreCase("rqspf") || scheme.play_type.equalsIgnoreCase("bqspf") || scheme.play_type.equalsIgnoreCase("bf") || scheme.play_type.equalsIgnoreCase("sxds")  || scheme.play_type.equalsIgnoreCase("zjq") || lotyName.equalsIgnoreCase("jczq"))){
					my_saiguoTipsLL.setVisibility(View.VISIBLE);
				}		
				if(lotyName.equalsIgnoreCase("sfc") ||lotyName.equalsIgnoreCase("r9"))
				{
					my_saiguoTipsLL.setVisibility(View.VISIBLE);
				}
			}else if (!TextUtils.isEmpty(scheme.response.retCode)
					&& scheme.response.retCode.equals("-10")) {
				// Uses myRequestCode (1012), so after login onActivityResult calls loadScheme
				// again.
				appAutoLogin.autoLogin(context, myRequestCode);
			} else{
				Tools.showToast(context,scheme.response.msg);
			}
		}};

    // Number of bets: price divided by the cost of one bet times the multiple
    static int formatK3Play(String lotyName, String prices, String iszhuajia,
            String multiple) {
        // Stays 0 when either value fails the checks or parsing throws.
        int price = 0;
        try {
            if (Utils.isNumberOrDecimal(prices)
                    && Utils.checkIsInteger(multiple)) {
                // Prices are rounded first, e.g. "12" with multiple "2" gives 12 / (2 * 2) = 3.
                int priceF = Math.round(Float.valueOf(prices));
                int multipleF = Integer.parseInt(multiple);
                if ("dlt".equalsIgnoreCase(lotyName) && "1".equals(iszhuajia)) {// 大乐透
                    // dlt with iszhuajia "1" uses 3 per bet, e.g. "18" with multiple "2" gives 18
                    // / 6 = 3; integer division drops any remainder.
                    price = priceF / (3 * multipleF);

                } else {
                    price = priceF / (2 * multipleF);
                }
            }
        } catch (NumberFormatException e) {

        }
        return price;
    }

	/**
	 * Returns true only when every entry of scheme.codes (split on '$') maps to a play name that
	 * is a key of mapInfoDic; an invalid codes string gives false.
	 */
	final Boolean hasAllPlayNames(HashMap<String, String> mapInfoDic,
			String lotyType) {
		ArrayList<String> playNames = new ArrayList<String>();
		if (Tools.checkStringValid(scheme.codes)) {
			String[] codes = scheme.codes.split("\\$");
			// For k3 and jk3 an entry without '|' is used whole as its play name; every other
			// entry goes through KpTools.getPlayName.
			if (lotyType.equalsIgnoreCase("k3")
					|| lotyType.equalsIgnoreCase("jk3")) {
				for (int i = 0; i < codes.length; ++i) {
					if (codes[i].contains("|")) {
						playNames.add(KpTools.getPlayName(codes[i]));
					} else {
						playNames.add(codes[i]);
					}
				}
			} else {
				for (int i = 0; i < codes.length; ++i) {
					playNames.add(KpTools.getPlayName(codes[i]));
				}
			}
			for (int i = 0; i < playNames.size(); ++i) {
				if (!mapInfoDic.keySet().contains(playNames.get(i))) {
					return false;
				}
			}
			return true;
		} else {
			return false;
		}
	}
	
	// Shows the re-bet action only for play types that can be bet again directly
	static void updateActionVisibility(MyBettingDetailsActivity ctx, String lotyType, String playName, String codes) {
        // Stays false unless the lottery and play name match one of the supported combinations
        // below.
        boolean hasProcessedAction = false;
        
        // The numbered play names pass for any lottery; letter codes pass only for their own
        // lottery; "HT" also needs every code's play name to be in that lottery's map.
        if (playName.equalsIgnoreCase("1_2") || playName.equalsIgnoreCase("17_2") || playName.equalsIgnoreCase("7_2") ||
                playName.equalsIgnoreCase("10_2") || playName.equalsIgnoreCase("9_2") || playName.equalsIgnoreCase("3_2") ||
                playName.equalsIgnoreCase("6_2") || playName.equalsIgnoreCase("5_2") ||
                ((lotyType.equalsIgnoreCase("dlc") && (playName.equalsIgnoreCase("R1") ||
                        playName.equalsIgnoreCase("R2") || playName.equalsIgnoreCase("R3") ||
                        playName.equalsIgnoreCase("R4") || playName.equalsIgnoreCase("R5") ||
                        playName.equalsIgnoreCase("R6") || playName.equalsIgnoreCase("R7") ||
                        playName.equalsIgnoreCase("Q2") || playName.equalsIgnoreCase("Z2") ||
                        playName.equalsIgnoreCase("Q3") || playName.equalsIgnoreCase("Z3") ||
                        playName.equalsIgnoreCase("R8") ||
                        (playName.equalsIgnoreCase("HT") && ctx.hasAllPlayNames(KpTools.Gd11x5PlayMapEnToCn, lotyType))))) ||
                playName.equalsIgnoreCase("18_2") || playName.equalsIgnoreCase("16_2") ||
                ((lotyType.equalsIgnoreCase("k3") && (playName.equalsIgnoreCase("HZ") ||
                        playName.equalsIgnoreCase("2C") || (playName.equalsIgnoreCase("2B")) || playName.equalsIgnoreCase("2A") ||
                        playName.equalsIgnoreCase("3C") || playName.equalsIgnoreCase("3D") || playName.equalsIgnoreCase("3B") ||
                        playName.equalsIgnoreCase("3A") || (playName.equalsIgnoreCase("HT") && ctx.hasAllPlayNames(KpTools.K3PlayMapEnToCn, lotyType))))) ||
                ((lotyType.equalsIgnoreCase("jk3") && (playName.equalsIgnoreCase("HZ") ||
                        playName.equalsIgnoreCase("2C") || (playName.equalsIgnoreCase("2B")) || playName.equalsIgnoreCase("2A") ||
                        playName.equalsIgnoreCase("3C") || playName.equalsIgnoreCase("3D") || playName.equalsIgnoreCase("3B") ||
                        playName.equalsIgnoreCase("3A") || (playName.equalsIgnoreCase("HT") && ctx.hasAllPlayNames(KpTools.K3PlayMapEnToCn, lotyType))))) ||
                ((lotyType.equalsIgnoreCase("gdx"))&&( playName.equalsIgnoreCase("R1") ||
                        playName.equalsIgnoreCase("R2") || playName.equalsIgnoreCase("R3") ||
                        playName.equalsIgnoreCase("R4") || playName.equalsIgnoreCase("R5") ||
                        playName.equalsIgnoreCase("R6") || playName.equalsIgnoreCase("R7") ||
                        playName.equalsIgnoreCase("Q2") || playName.equalsIgnoreCase("Z2") ||
                        playName.equalsIgnoreCase("Q3") || playName.equalsIgnoreCase("Z3") ||
                        playName.equalsIgnoreCase("R8") ||
                        (playName.equalsIgnoreCase("HT") && ctx.hasAllPlayNames(KpTools.Gd11x5PlayMapEnToCn, lotyType))))) {
            hasProcessedAction = true;
        } else if (lotyType.equalsIgnoreCase("gkl")) {
            if (playName.equalsIgnoreCase("R2") || playName.equalsIgnoreCase("R3") ||
                    playName.equalsIgnoreCase("R4") || playName.equalsIgnoreCase("R5") ||
                    playName.equalsIgnoreCase("A1") || playName.equalsIgnoreCase("F1") ||
                    playName.equalsIgnoreCase("B2") || playName.equalsIgnoreCase("B3") ||
                    (playName.equalsIgnoreCase("HT") && ctx.hasAllPlayNames(KpTools.KL10FPlayMapEnToCn, lotyType))) {
                hasProcessedAction = true;
            }
        } else if (lotyType.equalsIgnoreCase("syy")) {
            if (playName.equalsIgnoreCase("R2") || playName.equalsIgnoreCase("R3") ||
                    playName.equalsIgnoreCase("R4") || playName.equalsIgnoreCase("R5") ||
                    playName.equalsIgnoreCase("R6") || playName.equalsIgnoreCase("R7") ||
                    playName.equalsIgnoreCase("R8") || playName.equalsIgnoreCase("Q2") ||
                    playName.equalsIgnoreCase("Z2") || playName.equalsIgnoreCase("Q3") ||
                    playName.equalsIgnoreCase("Z3") || playName.equalsIgnoreCase("R1") ||
                    (playName.equalsIgnoreCase("HT") && ctx.hasAllPlayNames(KpTools.Gd11x5PlayMapEnToCn, lotyType))) {
                hasProcessedAction = true;
            }
        } else if (lotyType.equalsIgnoreCase("jczq")) {
            if(playName.equalsIgnoreCase("f_bf_f")||playName.equalsIgnoreCase("f_bqspf_f")||
            		playName.equalsIgnoreCase("f_zjq_f")||playName.equalsIgnoreCase("f_spf_f")||
            		playName.equalsIgnoreCase("f_rqspf_f")||playName.startsWith("f_hhgg")
            		||playName.equalsIgnoreCase("2in1")){
            	hasProcessedAction = true;
            }
        } else if (lotyType.equalsIgnoreCase("jclq")) {
            if(playName.equalsIgnoreCase("b_sf_f")||playName.equalsIgnoreCase("b_rfsf_f")||
            		playName.equalsIgnoreCase("b_dxf_f")||playName.equalsIgnoreCase("b_sfc_f")||
            		playName.equalsIgnoreCase("b_hhgg_f")){
            	hasProcessedAction = true;
            }
        }  else if(lotyType.equalsIgnoreCase("rqspf")||lotyType.equalsIgnoreCase("sfc")||lotyType.equalsIgnoreCase("r9")){
        	hasProcessedAction = true;
        }
        if (hasProcessedAction) {
            // Codes with both "(" and ")", or with "@", hide the action even for a supported play,
            // e.g. "01,02(03)".
            boolean hasParentheses = (codes.contains("(") && codes.contains(")")) || codes.contains("@");
            if (hasParentheses) {
                ctx.actionLayout.setVisibility(View.GONE);
            } else {
                // The bet tip is shown together with the action row.
                ctx.actionLayout.setVisibility(View.VISIBLE);
                ctx.tipView.setVisibility(View.VISIBLE);
            }
        } else {
        	ctx.actionLayout.setVisibility(View.GONE);
        }
    }
		
	/**
	 * Confirm runs the same save-and-navigate steps as the direct re-bet path, without setting the
	 * jump flag; cancel does nothing.
	 */
	static void showConfirmDialog(final MyBettingDetailsActivity ctx) {
		SelfDefineDialog dialog = new SelfDefineDialog(ctx.context);
        SelfDefineDialog.ClickerListener listener = new SelfDefineDialog.ClickerListener() {
            
            @Override
            public void confirmClicker() {
            	ZhuiHaoUtils.SaveDataToBet(ctx.betCodes, ctx.playName, ctx.lotyName);
            	if(Tools.checkLotyIsKuaiPinCai(ctx.lotyName)){
            		try {
            			ArrayList pickbackArray = KpTools.getKpArrayByLotyType(ctx.lotyName);
            			if(pickbackArray!= null){
            				String loty_schema = KpTools.getAllStringSchema(pickbackArray);
            				String pageinfo = ZhuiHaoUtils.createInfo(ctx.lotyName, ctx.playName, loty_schema);       				
            				ZhuiHaoUtils.goToLottyBuyActivity(ctx.context,ctx.playName,ctx.lotyName,pageinfo);
            			}
            		} catch (Exception e) {
            			
            		}
            	} else {
            		ZhuiHaoUtils.goToSzcLottyBuyActivity(ctx.context,ctx.playName,ctx.lotyName);
            	}
            }
            
            @Override
            public void cancelClicker() {
                
            }
        };
        // The layout is bound before the message and title are set on it.
        dialog.bindLayout(ctx.context, listener);
        dialog.setMessage(ctx.getString(R.string.kp_confirm_message));
		dialog.setTitle(ctx.getString(R.string.kp_confirm_title));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// The share callback receives every result first, whatever the request code.
		ShareToWeiBo.doSsoHandlerCallback(requestCode, resultCode, data);
		
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			// 1012 is the auto-login request: success reloads the scheme, cancellation jumps to
			// the registered cancel page.
			case 1012:	
				loadScheme();
				break;
			default:
				break;
			}
			break;
		case Activity.RESULT_CANCELED:
			switch (requestCode) {
			case 1012:
				CPJCFactory.getInstance().JumpTo(context, "MyBettingDetailsHomeFragment_Cancel");
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	};	
	
	@Override
	protected void setMyRequestCode() {
		// This code is passed to every autoLogin call in this class.
		myRequestCode = 1012;
	}
	@Override
	protected void reStartNet() {
		// A network restart reloads through the same login check as the first load.
		loadScheme();
	}	
	final void loadScheme(){		
        // Logged in: hide the error view, show loading and request the scheme; otherwise start
        // auto-login and wait for onActivityResult.
        if (appAutoLogin.checkLogin()) {
        	errorRefreshView.setVisibility(View.GONE);
        	loadingLayout.setVisibility(View.VISIBLE);
    		UserAccessor.getLotyScheme(context, netHandler, projectId,lotyName,betPlayName,ShareUserLogin.getUserLoginInfo().getUSER_UIN(),projectNo);
        }else{
			appAutoLogin.autoLogin(context, myRequestCode);
		}
	}
	/**
	 * Joins up to three '$'-separated entries, each followed by a newline, and adds "......" when
	 * there are more, e.g. "a$b$c$d" gives "a\nb\nc\n......".
	 */
	public static String getContentStr(String codesStr){
		StringBuilder str = new StringBuilder();
		String[] contentArr = codesStr.split("\\$");
		for(int i =0;i<contentArr.length;i++){
			if(i > 2){
				str.append("......");
				break;
			}
			str.append( contentArr[i] + "\n");
		}
		
		return str.toString();
	}
	
/**
 * Holder for the widgets of one match row, filled by getJcMatchView.
 */
class JcMatchView {
	View itemView;
	TextView matchCodeText;
	TextView matchNameText;
	TextView homeTeamText;
	TextView guestTeamText;
	TextView scoreText;
	TextView betTypeText;
	ImageView logoImage;
	LinearLayout leftLayout;
	LinearLayout rightLayout;
}

/**
 * Inflates one match row with no parent, so the caller must add itemView to a container itself,
 * and caches its child views in a holder.
 */
protected JcMatchView getJcMatchView() {
	JcMatchView view = new JcMatchView();
	view.itemView = LayoutInflater.from(context).inflate(R.layout.mybetting_jc_match_layout, null);
	view.matchCodeText = (TextView)view.itemView.findViewById(R.id.mybetting_jc_match_code_tv);
	view.matchNameText = (TextView)view.itemView.findViewById(R.id.mybetting_jc_match_name_tv);
	view.homeTeamText = (TextView)view.itemView.findViewById(R.id.mybetting_jc_match_home_tv);
	view.guestTeamText = (TextView)view.itemView.findViewById(R.id.mybetting_jc_match_guest_tv);
	view.scoreText = (TextView)view.itemView.findViewById(R.id.mybetting_jc_match_score_tv);
	view.betTypeText = (TextView)view.itemView.findViewById(R.id.mybetting_jc_match_bettype_tv);
	view.logoImage = (ImageView)view.itemView.findViewById(R.id.mybetting_jc_match_logo);
	view.leftLayout = (LinearLayout)view.itemView.findViewById(R.id.mybetting_jc_match_left_layout);
	view.rightLayout = (LinearLayout)view.itemView.findViewById(R.id.mybetting_jc_match_right_layout);
	return view;
}


}
