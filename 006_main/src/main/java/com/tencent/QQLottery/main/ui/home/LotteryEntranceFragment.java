/*
 * Builds the home entry screen: a header with avatar, score or token balance and lottery-card
 * balance, and a body of cards built from a page config. onActivityCreated binds the views and
 * click listeners, then loads the config, from the cache first and the bundled asset as fallback.
 * applyPageConfig renders that config into whichever of two layout sets is next in turn. onResume
 * refreshes the header, posts to homeHandler, starts a background login with code 998 and requests
 * the sign-in data. The handlers and listeners in this package call back into its package-private
 * fields and methods, and the sign-in data itself is shared through AppData.
 */
package com.tencent.QQLottery.main.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.QQLottery.main.R;
import com.tencent.QQLottery.main.card.block.ActivityItem;
import com.tencent.QQLottery.main.card.block.ActivityListData;
import com.tencent.QQLottery.main.e.JinDouSignHelper;
import com.tencent.QQLottery.main.parser.ConfigPageParser;
import com.tencent.QQLottery.main.request.HomeRequest;
import com.tencent.QQLottery.main.view.BannerView;
import com.tencent.QQLottery.main.view.BillView;
import com.tencent.QQLottery.main.view.DynamicCard;
import com.tencent.QQLottery.main.view.FuncOperaView;
import com.tencent.QQLottery.main.view.LotteryGroupView;
import com.tencent.QQLottery.main.view.LotteryRecommendView;
import com.tencent.QQLottery.main.view.RankingView;
import com.tencent.QQLottery.main.view.SpeakerView;
import com.tencent.QQLottery.model.GunQiuCurrency;
import com.tencent.QQLottery.model.home.LotteryData;
import com.tencent.QQLottery.net.accessor.OtherAccessor;
import com.tencent.QQLottery.ui.base.BaseFragment;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.GunQiuUtils;
import com.tencent.QQLottery.util.ImageManager;
import com.tencent.QQLottery.util.NumberUtils;
import com.tencent.QQLottery.util.appconfig.AppConfigUtil;
import com.tencent.cdk.base.NetHandlerNoLeak;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.util.FileCacheUtil;
import com.tencent.cdk.util.PicUtil;
import com.tencent.cdk.util.SharedPreferencesTools;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * 主页入口Fragment
 *
 *
 */
public final class LotteryEntranceFragment extends BaseFragment{

    private SpeakerView speakerView;

    private BillView billView;

    private DynamicCard entranceViewThree;
    private FuncOperaView entranceViewFour;
    private LotteryGroupView entranceViewFive;
    private LotteryRecommendView entranceViewSix;
    /**
     * Package-private so BannerDataHandler can set its rank text; it is replaced each time a type
     * "7" item is rendered.
     */
    RankingView entranceViewSeven;

    /**
     * Created at the end of onActivityCreated and used in onResume, which runs after it in the
     * fragment lifecycle.
     */
    private JinDouSignHelper homeRefresher;

    /** 登录类 */
    AppLogin appLogin;
    /** 图片缓存库  */
    ImageManager imageManager;

    /**
     * Its background is recoloured from the config's desc in applyPageConfig.
     */
    private LinearLayout parentLayout;

    /** 头部布局 */
    private RelativeLayout topLayout;

    /** 用户头像布局 */
    private View userHeadLayout;

    /** 用户头像 */
    ImageView userHeadImage;

    /** 用户积分 */
    private TextView scoreInfoText;

    /** 代币布局 */
    private View daibiLayout;

    /** 竞彩金豆  */
    private TextView jindouScoreText;

    /** 顶部图标  */
    private ImageView appIconImage;

    /** 积分布局 */
    private LinearLayout scoreInfoLayout;

    /** 竞彩彩猫充值 */
    private LinearLayout jindouLayout;

    /**
     * Shown only when the "lotteryCard" switch is "1"; see showJindou.
     */
    private LinearLayout lotteryCardLayout;

    private TextView lotteryCardText;

    private ImageView lotteryCardDivider;

    /**
     * entranceCzLayout1 and entranceCzLayout2 are the two alternative containers whose visibility
     * applyPageConfig toggles. Set 1 is filled through speakerBillLayout1/2 and set 2 through
     * entranceCzLayout3/4.
     */
    private LinearLayout entranceCzLayout1;

    private LinearLayout entranceCzLayout2;

    private LinearLayout speakerBillLayout1;

    private LinearLayout speakerBillLayout2;

    private LinearLayout entranceCzLayout3;

    private LinearLayout entranceCzLayout4;

    /** 根布局view */
    private View rootView;

    /** 内容区域top修饰图 */
    private ImageView contentTopDecorate;

    /** 内容区域底部修饰图 */
    private ImageView contentBottomDecorate;

    /**
     * Request code of the background login in onResume; HomeLoginListener matches it as 998 to
     * refresh the header and avatar.
     */
    private final int loginCodeHome=998;

    /**
     * HomeLoginListener and LotteryEntranceStoreClickListener use the literal 999 for this login,
     * so keep all three equal.
     */
    private final int loginCodeJindou=999;

    /**
     * Chooses the layout set for the next applyPageConfig call and flips after each non-null
     * config.
     */
    private boolean useFirstLayout=true;

    /** 配置项类型 */
    private final String speakerTypeCode = "1";
    /**
     * These codes are compared case-insensitively with each ActivityItem.title. "1" and "2" go to
     * the upper container, "3" to "7" to the lower one, and "8" restyles the header.
     */
    private final String billTypeCode = "2";
    private final String viewThreeTypeCode = "3";
    private final String viewFourTypeCode = "4";
    private final String viewFiveTypeCode = "5";
    private final String viewSixTypeCode = "6";
    private final String viewSevenTypeCode = "7";
    private final String viewEightTypeCode = "8";


    /**
     * One LayoutParams instance, full width and wrap height, is shared by the speaker and bill
     * views.
     */
    private LinearLayout.LayoutParams entranceLayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    int defaultCurrencyState = 0-123;
    /**
     * Sent with the index-config request; it starts as "0" and becomes the title of each applied
     * config.
     */
    String pageId="0";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without a parent, so the root is not attached here; the fragment framework adds
        // the returned view.
        rootView = inflater.inflate(R.layout.lottery_entrance_fragment, null, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // 顶部背影颜色
        topLayout = (RelativeLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView,
                R.id.rl_top);

            // App_Type 0 picks one top colour resource and any other value picks the other.
            if(AppData.App_Type==0) {
                topLayout.setBackgroundColor(PluginUtils.getColorFromRes(context, R.color.ttjc_main_top_bg));
            }else {
                topLayout.setBackgroundColor(PluginUtils.getColorFromRes(context, R.color.qq_main_top_bg));
            }

        imageManager =new ImageManager(context);
        appLogin=new AppLogin(context);
        // Login results for this AppLogin go to HomeLoginListener, which calls back into this
        // fragment.
        appLogin.SetloginListener(new HomeLoginListener(this));

        parentLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView,
                R.id.parentlayout);

        // 用户头像布局
        userHeadLayout = PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView,
                R.id.user_head_layout);

        // 用户头像
        userHeadImage = (ImageView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView,
                R.id.user_head_roundImage);

        scoreInfoText = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView,
                R.id.jc_score_info);

        // 彩金布局
        daibiLayout = PluginUtils
                .findViewInViewPlugin(context, (ViewGroup) rootView, R.id.rl_daibi_lay);

        // 竞彩金豆
        jindouScoreText = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView,
                R.id.jc_jindou_score);

        appIconImage = (ImageView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView,
                R.id.app_icon_iv);

        // 积分布局
        scoreInfoLayout = (LinearLayout) context.findViewById(R.id.ll_score_info);
        // This layout and jindouLayout are looked up through the activity rather than rootView, so
        // the fragment's view must already be in the activity's view tree.
        scoreInfoLayout.setOnClickListener(new LotteryEntranceScoreClickListener(this));

        // 竞彩彩猫充值
        jindouLayout = (LinearLayout) context.findViewById(R.id.jc_jindou_lay);
        jindouLayout.setOnClickListener(new LotteryEntranceStoreClickListener(this));

        // 乐透卡充值
        lotteryCardLayout = (LinearLayout)PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.ll_lotttery_card);
        // The three header areas open the score page, the token recharge page and the lottery-card
        // page; the first two trigger a login first when logged out.
        lotteryCardLayout.setOnClickListener(new LotteryEntranceCardClickListener(this));

        // 乐透卡
        lotteryCardText= (TextView)PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.tv_lottery_card);

        lotteryCardDivider= (ImageView)PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.iv_jindou_lotterycard_divider);

        // 入口布局分为两套，交替使用
        entranceCzLayout1 = (LinearLayout)PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.fl_entrance_cz_1);
        entranceCzLayout2 = (LinearLayout)PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.fl_entrance_cz_2);
        speakerBillLayout1 = (LinearLayout)PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.ll_entrance_cz_1);
        speakerBillLayout2 = (LinearLayout)PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.ll_sperker_bill_1);
        entranceCzLayout3 = (LinearLayout)PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.ll_entrance_cz_2);
        entranceCzLayout4 = (LinearLayout)PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.ll_sperker_bill_2);

        // 设置圆图默认头像
        userHeadImage.setImageDrawable(PicUtil.getRoundDrawable(getResources(),
                R.drawable.img_user_def));

        contentTopDecorate = (ImageView)PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.iv_content_top_decorate);
        contentBottomDecorate = (ImageView)PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.iv_content_btm_decorate);

        // A null result means neither the cache nor the asset had items, and the body stays as
        // inflated.
        ActivityListData activityListData = loadConfig();

        if(activityListData!=null && activityListData.items.size()!=0){
            applyPageConfig(activityListData, false);
        }
        // 初始化JinDouSignHelper
        homeRefresher =new JinDouSignHelper(context);
    }

    @Override
    public void onResume() {
        updateCurrencyDisplay();
        // Posts what=1 to homeHandler after a 100 ms delay.
        homeHandler.sendEmptyMessageDelayed(1,100);
        // The result arrives in HomeLoginListener with code 998.
        appLogin.autoLoginBackgroundQQ(context,loginCodeHome);
        homeRefresher.requestJinDouSign();
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {

            // Only successful returns with 13046, the code the click listeners use for foreground
            // login, refresh the switches.
            if (requestCode == 13046) {
                refreshSwitchConfig();
            }
        }

    }

    /** 刷新开关配置 */
    final void refreshSwitchConfig() {
        // The result goes to RefreshResultHandler through a weak reference to this fragment.
        OtherAccessor.getSwitchConfig(context, new RefreshResultHandler(
                new WeakReference<LotteryEntranceFragment>(this)), new NetHandlerWhat());
    }

    /** 请求页面配置 */
    void requestPageConfig() {
        // pageId carries the title of the last applied config, or "0" before any was applied.
        ConfigResultHandler handler = new ConfigResultHandler(this, context);
        HomeRequest.loadIndexConfig(context, handler, new NetHandlerWhat(), pageId);
    }

    /** 请求签到信息 */
    void requestSignInInfo() {
        // The result goes to SignInHandler, which stores it in AppData and updates the header.
        OtherAccessor.getSigninInfo(context, new SignInHandler(this,
                new WeakReference<LotteryEntranceFragment>(this)), new NetHandlerWhat());
    }


	/**
     * 加载本地配置文件：首先读取本地缓存配置文件，如果没有就加载内置asset配置文件
	 */
	ActivityListData loadConfig(){

		// Example: the cache parses to zero items, so the asset is read; if that is also empty the
		// result is null, so callers only need a null test.
		ActivityListData ad= loadCachedConfig();
		if(ad==null || ad.items.size()==0){
			ad= loadAssetConfig();
			if(ad==null || ad.items.size()==0){
				ad=null;
			}
		}
		return ad;
	}



    /** 根据币种的不同，个人信息状态栏的显示也会随着改变 */
    final void updateCurrencyDisplay() {
        // Nothing changes while logged out; the logged-out label comes from HomeLoginListener.
        if (AppLogin.checkLogin()) {
            if (AppData.getSignInInfo() != null) {
                // The currency from GunQiuUtils decides which balance is shown; any other value
                // leaves the header as it is.
                switch (GunQiuUtils.getCurrency(context)) {
                case JINDOU:
                    String jindou=AppData.getSignInInfo().jindou;
                    String zuanshi=AppData.getSignInInfo().zuanshi;
                    showJindou(jindou);
                    break;
                case JIFEN:
                    // An empty jifen leaves the previous score text in place.
                    if (!TextUtils.isEmpty(AppData.getSignInInfo().jifen)) {
                        String score = NumberUtils.formatDefault(AppData.getSignInInfo().jifen);
                        this.showScore(context.getResources().getString(R.string.user_score, score));
                    }
                    break;
                default:
                    break;
                }
            } else {
                // Without sign-in data yet, "---" marks the balance as unknown until SignInHandler
                // stores the data.
                switch (GunQiuUtils.getCurrency(context)) {
                case JINDOU:
                    showJindou("---");
                    break;
                case JIFEN:
                    showScore("---");
                    break;
                default:
                    break;
                }
            }
        }
    }

    /**
     * 显示积分信息
     * @param scoreInfo
     */
    final void showScore(String scoreInfo) {

        // The score and token layouts are shown one at a time; showJindou does the reverse.
        scoreInfoLayout.setVisibility(View.VISIBLE);
        daibiLayout.setVisibility(View.GONE);
        scoreInfoText.setText(scoreInfo);
    }

    /**
     * 显示代币信息
     * @param jindouInfo
     */
    final void showJindou(String jindouInfo){

        scoreInfoLayout.setVisibility(View.GONE);
        daibiLayout.setVisibility(View.VISIBLE);

        // NumberUtils.format rounds the token string to the currency's scale, then getFormatStr
        // builds the text that is shown.
        if(!TextUtils.isEmpty(jindouInfo)){
            int jinDouScale = GunQiuCurrency.getScale(GunQiuUtils.getCurrency(context));
            String jindouFormatStr = NumberUtils.format(jindouInfo, jinDouScale);
            String jindouSpannableStr = NumberUtils.getFormatStr(jindouFormatStr);
            jindouScoreText.setText(jindouSpannableStr);
        }else{
            jindouScoreText.setText("---");
        }

        // The card row depends on the "lotteryCard" switch, which defaults to "0" when unset; only
        // "1" shows the row.
        String isShowLotteryCard=AppConfigUtil.getSwitchConfigValue(context, "lotteryCard", "0");

        // Before sign-in data arrives, the card row shows "---" when it is enabled.
        if(AppData.getSignInInfo() == null){
            if("1".equals(isShowLotteryCard)){

                lotteryCardText.setText("---");

                lotteryCardLayout.setVisibility(View.VISIBLE);

                lotteryCardDivider.setVisibility(View.VISIBLE);
            }else{
                lotteryCardLayout.setVisibility(View.GONE);
                lotteryCardDivider.setVisibility(View.GONE);
            }
        }else{
            String lotteryCard=AppData.getSignInInfo().lotteryCard;

            if("1".equals(isShowLotteryCard)){

                lotteryCardLayout.setVisibility(View.VISIBLE);
                lotteryCardDivider.setVisibility(View.VISIBLE);

                // An empty card balance also shows "---".
                if(!TextUtils.isEmpty(lotteryCard)) {
                    String lotteryFormatContent = NumberUtils.getFormatStr(lotteryCard);
                    lotteryCardText.setText(lotteryFormatContent);
                } else {
                    lotteryCardText.setText("---");
                }
            }else{

                lotteryCardLayout.setVisibility(View.GONE);
                lotteryCardDivider.setVisibility(View.GONE);
            }

        }
    }

    /** 读取缓存的配置文件 */
    final ActivityListData loadCachedConfig(){
        // Cached under the key "PageConfigSp"; the parser receives whatever string the cache
        // returns.
        String cachedConfig=FileCacheUtil.getCache(context, "PageConfigSp");
        ConfigPageParser parser=new ConfigPageParser();
        ActivityListData activityData = parser.doParse(cachedConfig);
        return activityData;
    }


    /** 读取内置的配置文件 */
    private ActivityListData loadAssetConfig(){
        InputStream is;
        String config="";
        try {
            is = this.context.getAssets().open("homeConfig.json");
            // The buffer is sized from available() and filled by a single read.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            config = new String(buffer);
        } catch (Exception e) {
        }
        // On a read error, config stays empty and that empty string is what the parser receives.
        ConfigPageParser parser=new ConfigPageParser();
        ActivityListData activityData = parser.doParse(config);
        return activityData;
    }

    /**
     * Created at construction and holds this fragment; onResume posts to it.
     */
    private WeakFragmentHandler homeHandler=new WeakFragmentHandler(this);

    /** 展现配置信息 */
    final void applyPageConfig(ActivityListData activityListData,boolean reset){
        // pageId, the background and the layouts change only for a non-null config.
        if(activityListData!=null ){
            pageId=activityListData.title;

            if(!TextUtils.isEmpty(activityListData.desc)){
                try {
                    // Color.parseColor throws on a string it cannot parse; the catch leaves the
                    // background unchanged.
                    int bgColor = Color.parseColor(activityListData.desc);
                    parentLayout.setBackgroundColor(bgColor);
                }catch (Exception e){

                }
            }
            // The two sets alternate. The first call fills set 1 and shows it. The next fills set
            // 2, shows it and empties set 1's containers, and the cycle repeats.
            if(useFirstLayout){
                addEntranceViews(speakerBillLayout2,speakerBillLayout1,activityListData,reset);
                entranceCzLayout1.setVisibility(View.VISIBLE);
                entranceCzLayout2.setVisibility(View.GONE);
            }else{
                addEntranceViews(entranceCzLayout4,entranceCzLayout3,activityListData,reset);
                entranceCzLayout1.setVisibility(View.GONE);
                entranceCzLayout2.setVisibility(View.VISIBLE);
                speakerBillLayout2.removeAllViews();
                speakerBillLayout1.removeAllViews();
            }
            useFirstLayout=!useFirstLayout;
        }
        // Merges the lottery lists of every type "5" item into one LotteryData and saves its JSON
        // under "lotterydata_key".
        if(activityListData!=null && activityListData.items !=null){
            try {
                LotteryData lotteryData = new LotteryData();
                for(ActivityItem item : activityListData.items) {
                    if(viewFiveTypeCode.equalsIgnoreCase(item.title)) {
                        String content = item.desc;
                        if(!TextUtils.isEmpty(content)) {
                            LotteryData sonData = LotteryData.parseData(content);
                            if(sonData != null && sonData.lotteryBeanList != null) {
                                lotteryData.lotteryBeanList.addAll(sonData.lotteryBeanList);
                            }
                        }else {
                            // A type "5" item with an empty desc ends the method, so nothing is
                            // saved even if earlier items had data.
                            return;
                        }
                    }
                }
				/* 存彩种数据 */
                String mapStr = lotteryData.toJson();
                // Exceptions from parsing or saving are swallowed, so any earlier saved data stays
                // as it was.
                if(!TextUtils.isEmpty(mapStr)) {
                    SharedPreferencesTools.saveLocalData("lotterydata_key" ,mapStr, context);
                }
            }catch (Exception e) {
            }
        }

    }


    /**
     * Receives the ranking results requested in addEntranceViews.
     */
    NetHandlerNoLeak<LotteryEntranceFragment> noticeHandler=new BannerDataHandler(this,new WeakReference<LotteryEntranceFragment>(this));

    /**
     * Set by SignInHandler and cleared by HomeLoginListener before the token page opens.
     */
    boolean needRefresh=false;

    /**
     * Rebuilds both containers from the config. Speaker ("1") and bill ("2") views go into layout,
     * and cards "3" to "7" go into layout2 in config order. Type "8" restyles the header without
     * adding a view, and unknown titles are skipped. A repeated type adds another view, and the
     * field keeps the last one. Each title must be non-null because equalsIgnoreCase is called on
     * it.
     */
    private void addEntranceViews(LinearLayout layout,LinearLayout layout2,ActivityListData activityListData,boolean reset){
        layout.removeAllViews();
        layout2.removeAllViews();
        for(ActivityItem item:activityListData.items){
            if(item.title.equalsIgnoreCase(viewSevenTypeCode)){
                entranceViewSeven =new RankingView(context,layout2);
                entranceViewSeven.bindRanking(item.desc);
                if(entranceViewSeven.rootView!=null) {
                    layout2.addView(entranceViewSeven.rootView);
                }
                // Each ranking item also requests fresh ranking text, which is delivered to
                // noticeHandler.
                HomeRequest.loadRanking(getActivity(),noticeHandler,new NetHandlerWhat(),"0");
            }else if(item.title.equalsIgnoreCase(speakerTypeCode)){
                speakerView = new SpeakerView(context);
                speakerView.bindData(item.desc);
                speakerView.refreshVisibility();
                layout.addView(speakerView,entranceLayoutParams);
            }else if(item.title.equalsIgnoreCase(billTypeCode)){
                // The previous bill view's timer is stopped before that view is replaced.
                if (billView != null) {
                    billView.stopTimer();
                }
                billView = new BillView(context);
                billView.loadBills(item.desc);
                layout.addView(billView,entranceLayoutParams);
            }else if(item.title.equalsIgnoreCase(viewThreeTypeCode)){
                entranceViewThree=new DynamicCard(context,layout2, item.desc);
                layout2.addView(entranceViewThree.root);
            }else if(item.title.equalsIgnoreCase(viewFourTypeCode)){
                entranceViewFour=new FuncOperaView(context,item.desc,layout2,reset);
                if(entranceViewFour.rootView!=null) {
                    layout2.addView(entranceViewFour.rootView);
                }
            }else if(item.title.equalsIgnoreCase(viewFiveTypeCode)){
                entranceViewFive=new LotteryGroupView(context,item.desc,layout2);
                if(entranceViewFive.view!=null) {
                    layout2.addView(entranceViewFive.view);
                }
            }else if(item.title.equalsIgnoreCase(viewSixTypeCode)){
                entranceViewSix=new LotteryRecommendView(context,item.desc,layout2);
                if(entranceViewSix.view!=null) {
                    layout2.addView(entranceViewSix.view);
                }
            }else if(item.title.equalsIgnoreCase(viewEightTypeCode)){
                // Type "8" acts on the header background, the content decorations and the app
                // icon; nothing is added to either container.
                BannerView bannerView=new BannerView(context,item.desc,topLayout, contentTopDecorate,contentBottomDecorate,appIconImage);
                bannerView.applyInfo();
            }
        }

    }
    @Override
    public void onPause() {
        super.onPause();
        // The bill timer is stopped whenever the fragment pauses.
        if (billView != null) {
            // 停止定时器
            billView.stopTimer();
        }
    }
}
