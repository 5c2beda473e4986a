/*
 * Builds the home screen: a card list driven by a JSON config, a header with the user's avatar and
 * a score or jindou balance, and entry points into other pages. The config comes from a file cache
 * or, failing that, a bundled asset; showHomeConfig then clears two containers and refills them,
 * choosing a view for each item by its title. Network replies, logins and clicks arrive through
 * small handler and listener classes that hold the fragment and call back into its package-visible
 * methods and fields. onActivityCreated must run before the display methods, because it looks up
 * every view they touch. onResume posts handler message 1 and clears the tick flags; onPause
 * removes pending messages 2 and 3.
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
import com.tencent.QQLottery.main.card.block.ActivityListData;
import com.tencent.QQLottery.main.card.block.ActivityItem;
import com.tencent.QQLottery.main.card.block.MatchListData;
import com.tencent.QQLottery.main.e.JinDouSignHelper;
import com.tencent.QQLottery.main.request.HomeRequest;
import com.tencent.QQLottery.main.parser.ConfigPageParser;
import com.tencent.QQLottery.main.view.BillView;
import com.tencent.QQLottery.main.view.CoolView;
import com.tencent.QQLottery.main.view.LookGuessView;
import com.tencent.QQLottery.main.view.RankingView;
import com.tencent.QQLottery.main.view.SpeakerView;
import com.tencent.QQLottery.main.view.BannerView;
import com.tencent.QQLottery.main.view.TtjcDynamicCard;
import com.tencent.QQLottery.model.BallRate;
import com.tencent.QQLottery.model.GunQiuCurrency;
import com.tencent.QQLottery.model.GunQiuRecordDetailBean;
import com.tencent.QQLottery.net.accessor.OtherAccessor;
import com.tencent.QQLottery.net.accessor.UserAccessor;
import com.tencent.QQLottery.ui.base.BaseFragment;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.GunQiuUtils;
import com.tencent.QQLottery.util.ImageManager;
import com.tencent.QQLottery.util.MidasHelper;
import com.tencent.QQLottery.util.NumberUtils;
import com.tencent.QQLottery.util.appconfig.AppConfigUtil;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.cdk.base.NetHandlerNoLeak;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.util.FileCacheUtil;
import com.tencent.cdk.util.PicUtil;
import com.tencent.cdk.util.Tools;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.io.InputStream;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class EntranceFragment extends BaseFragment {
    /**
     * Static, so it is shared by every instance. It gates the win-record request in
     * requestSignInInfo and is set to false only by clearFirstLoad.
     */
    static boolean firstLoad = true;
    AppLogin appLogin;
    LinearLayout parentLayout;
    CoolView noticeView;
    ImageManager imageManager;
    TtjcDynamicCard infoView;
    RankingView ballView;
    SpeakerView speakerView;
    BillView billView;
    LookGuessView lookGuessView;
    LinearLayout cz1Layout;
    LinearLayout speakerBillLayout;
    MatchListData gunqiuEntrance;
    MatchListData gunqiuLqEntrance;

    /**
     * Item titles in the home config are matched against these to pick a card in showHomeConfig.
     * Types 5 and 6 add no view; they only schedule handler messages 2 and 3.
     */
    private final String typeSpeaker = "1";
    private final String typeBill = "2";
    private final String typeInfo = "3";
    private final String typeNotice = "4";
    private final String typeFive = "5";
    private final String typeSix = "6";
    private final String typeSeven = "7";
    private final String typeEight = "8";

    private View rootView;
    /**
     * The same params instance is passed for every speaker and bill view, so each one fills the
     * width and wraps its height.
     */
    LinearLayout.LayoutParams matchWrapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    GunQiuRecordDetailBean recordDetail;
    WinRecordCallback recordCallback;
    RelativeLayout topLayout;

    private View userHeadLayout;
    ImageView userHeadImage;
    private TextView scoreInfoText;
    private View daibiLayout;
    private TextView jindouScoreText;
    private TextView lotteryCardText;
    private LinearLayout scoreInfoLayout;
    private LinearLayout jindouLayout;
    private LinearLayout lotteryCardLayout;
    private ImageView jindouDivider;
    private LinearLayout noMatchLayout;
    private JinDouSignHelper cardLoader;

    ImageView appIconView;

    ImageView contentTopDecorate;
    ImageView contentBtmDecorate;

    /**
     * -123 is the reset value; onActivityResult overwrites it with a request code, and request
     * code 2002 or resetLastResultCode restores it.
     */
    int lastResultCode = -123;
    /**
     * Default used unless the "ballRate" app config is non-empty; in that case onActivityCreated
     * replaces it with the parsed indexRate.
     */
    int ballRateIndex = 5000;

    boolean visible = true;
    boolean active = true;

    /**
     * Set when message 2 or 3 is posted, so repeated showHomeConfig calls do not queue duplicates.
     * onResume clears both flags.
     */
    boolean tick2Scheduled = false;
    boolean tick3Scheduled = false;

    MainHandler mainHandler = new MainHandler(this);

    /**
     * These values must match the literals 998 and 999 that EntranceLoginListener checks in
     * loginSucc.
     */
    private final int payLoginCode = 998;
    private final int marketLoginCode = 999;
    private final String prevWinRecordTimeKey = "PrevWinRecordTimeKey";

    /**
     * Receives the ranking reply that showHomeConfig requests for a type 7 card.
     */
    NetHandlerNoLeak<EntranceFragment> rankingHandler = new NoLeakResultHandler(this, new WeakReference<>(this));

    /**
     * 读取首页配置：先取缓存，缓存为空时取本地资源文件
     */
    ActivityListData loadHomeConfig() {
        ActivityListData config = loadCachedConfig();
        // An empty item list counts the same as a missing config, so a cache holding no items
        // still falls back to the asset. Null is returned only when both sources give no items.
        if (config == null || config.items.size() == 0) {
            config = loadAssetConfig();
            if (config == null || config.items.size() == 0) {
                config = null;
            }
        }
        return config;
    }

    void refreshUserInfo() {
        // The avatar is fetched only when sign-in info exists and has a non-empty avatar URL;
        // otherwise the current image is kept.
        if (AppData.getSignInInfo() != null && !TextUtils.isEmpty(AppData.getSignInInfo().avatar)) {
            imageManager.fetchBitmapFromGet(AppData.getSignInInfo().avatar, null, userHeadImage, false, true, true);
        }
        if (AppLogin.checkLogin()) {
            if (AppData.getSignInInfo() != null) {
                // The currency setting decides which header row is visible: JIFEN uses the score
                // layout, JINDOU the daibi layout (see showScoreText and showJindouText).
                switch (GunQiuUtils.getCurrency(context)) {
                    case JIFEN:
                        if (!TextUtils.isEmpty(AppData.getSignInInfo().jifen)) {
                            String jifen = NumberUtils.formatDefault(AppData.getSignInInfo().jifen);
                            showScoreText(context.getResources().getString(R.string.user_score, jifen));
                        }
                        break;
                    case JINDOU:
                        String liushui = AppData.getSignInInfo().jindou;
                        String zuanshi = AppData.getSignInInfo().zuanshi;
                        showJindouText(liushui);
                        break;
                }
            } else {
                switch (GunQiuUtils.getCurrency(context)) {
                    case JIFEN:
                        showScoreText("---");
                        break;
                    case JINDOU:
                        showJindouText("---");
                        break;
                }
            }
            // Only logged-in users trigger the avatar URL request, keyed by the stored login user
            // id.
            UserAccessor.getUserImageURL(context, new UserImageNetHandler(this), new NetHandlerWhat(),
                    ShareUserLogin.getUserLoginInfo().getUSER_ID());
        } else {
            // Logged-out users always get the score layout with a fixed text, whatever the
            // currency.
            showScoreText("\u672a\u767b\u5f55");
        }
        // Runs whether or not the user is logged in.
        refreshSwitchConfig();
    }

    /**
     * 按配置项重建首页卡片
     */
    void showHomeConfig(ActivityListData config, boolean refreshed) {
        // A null config leaves the current cards untouched.
        if (config != null) {
            if (!TextUtils.isEmpty(config.desc)) {
                try {
                    // desc carries the background color string, for example "#FF0000". A string
                    // Color.parseColor rejects is ignored, and the previous color stays.
                    parentLayout.setBackgroundColor(Color.parseColor(config.desc));
                } catch (Exception e) {
                }
            }
            speakerBillLayout.removeAllViews();
            cz1Layout.removeAllViews();
            LinearLayout speakerLayout = speakerBillLayout;
            LinearLayout cardLayout = cz1Layout;
            boolean hasSixCard = false;
            boolean hasFiveCard = false;
            // The first pass only records whether types 5 and 6 appear, so their messages are
            // posted at most once after the loop, however many such items exist.
            for (ActivityItem item : config.items) {
                if (typeFive.equals(item.title)) {
                    hasFiveCard = true;
                }
                if (typeSix.equals(item.title)) {
                    hasSixCard = true;
                }
            }
            speakerLayout.removeAllViews();
            cardLayout.removeAllViews();
            for (ActivityItem item : config.items) {
                // item.title must not be null here. The equals checks above tolerate null, but
                // equalsIgnoreCase is called on item.title itself.
                if (item.title.equalsIgnoreCase(typeSeven)) {
                    ballView = new RankingView(context, cardLayout);
                    // The ranking card is added, and its data requested, only when bindRanking
                    // returns 0. Any other result skips both.
                    if (ballView.bindRanking(item.desc) == 0) {
                        if (ballView.rootView != null) {
                            cardLayout.addView(ballView.rootView);
                        }
                        HomeRequest.loadRanking(getActivity(), rankingHandler, new NetHandlerWhat(), "0");
                    }
                    continue;
                }
                if (item.title.equalsIgnoreCase(typeSpeaker)) {
                    speakerView = new SpeakerView(context);
                    speakerView.bindData(item.desc);
                    speakerView.refreshVisibility();
                    speakerLayout.addView(speakerView, matchWrapParams);
                    continue;
                }
                if (item.title.equalsIgnoreCase(typeBill)) {
                    // Stops the previous bill view's timer before it is replaced; otherwise the
                    // detached view would keep ticking.
                    if (billView != null) {
                        billView.stopTimer();
                    }
                    billView = new BillView(context);
                    billView.loadBills(item.desc);
                    speakerLayout.addView(billView, matchWrapParams);
                    continue;
                }
                if (item.title.equalsIgnoreCase(typeInfo)) {
                    // refreshed is forwarded so the info card knows whether this config came from
                    // a refresh.
                    infoView = new TtjcDynamicCard(context, cardLayout, item.desc, refreshed);
                    if (infoView.root != null) {
                        cardLayout.addView(infoView.root);
                    }
                    continue;
                }
                if (item.title.equalsIgnoreCase(typeNotice)) {
                    noticeView = new CoolView(context, cardLayout, item.desc);
                    if (noticeView.rootView != null) {
                        cardLayout.addView(noticeView.rootView);
                    }
                    continue;
                }
                if (item.title.equalsIgnoreCase(typeEight)) {
                    // Type 8 adds nothing to either container; the banner is applied to the top
                    // layout, the decoration images and the app icon.
                    new BannerView(context, item.desc, topLayout, contentTopDecorate, contentBtmDecorate, appIconView).applyInfo();
                }
            }
            // 类型5、6的卡片通过handler定时刷新
            if (hasFiveCard && !tick2Scheduled && !mainHandler.hasMessages(2)) {
                // The flag is set together with the send; hasMessages also catches a message that
                // is already queued.
                tick2Scheduled = true;
                mainHandler.sendEmptyMessage(2);
            }
            if (hasSixCard && !tick3Scheduled && !mainHandler.hasMessages(3)) {
                tick3Scheduled = true;
                mainHandler.sendEmptyMessage(3);
            }
        }
    }

    /**
     * Always returns false, after clearing the static flag.
     */
    static boolean clearFirstLoad() {
        firstLoad = false;
        return false;
    }

    /**
     * 读取本地配置并以其版本请求最新首页配置
     */
    ActivityListData requestHomeConfig() {
        // Returns the local config for immediate display, while ConfigNetHandler receives the
        // server reply later.
        ConfigNetHandler handler = new ConfigNetHandler(this, context);
        ActivityListData config = loadCachedConfig();
        if (config != null && config.items.size() != 0) {
            // The local config's title is passed as the version argument.
            HomeRequest.loadIndexConfig(context, handler, new NetHandlerWhat(), config.title);
        } else {
            config = loadAssetConfig();
            if (config != null && config.items.size() != 0) {
                HomeRequest.loadIndexConfig(context, handler, new NetHandlerWhat(), config.title);
            } else {
                // When neither source has items, no request is sent and null is returned.
                config = null;
            }
        }
        return config;
    }

    int resetLastResultCode() {
        lastResultCode = -123;
        return -123;
    }

    void requestGunqiuEntrance() {
        // The version is the empty string until an entrance list with a non-null title has been
        // stored.
        String version = gunqiuEntrance != null && gunqiuEntrance.title != null ? gunqiuEntrance.title : "";
        // The football and basketball requests differ only in their handler and in the "gunqiu"
        // versus "gunqiulq" argument.
        HomeRequest.loadGunQiuMatchList(context, new FootballNetHandler(this), "open", "gunqiu", version);
    }

    void requestGunqiuLqEntrance() {
        String version = gunqiuLqEntrance != null && gunqiuLqEntrance.title != null ? gunqiuLqEntrance.title : "";
        HomeRequest.loadGunQiuMatchList(context, new BasketballNetHandler(this), "open", "gunqiulq", version);
    }

    void jumpToDaibiMarket() {
        MidasHelper.jumpToMark(context, AppData.App_Type, "TtjcHome_Daibi",
                context.getString(R.string.my_h5_daibi));
    }

    void requestSignInInfo() {
        // Sign-in info is requested on every call. Win records are fetched only while firstLoad is
        // true and the user is logged in, and this method does not clear firstLoad.
        OtherAccessor.getSigninInfo(context, new EntranceSignInInfoHandler(this, new WeakReference<>(this)), new NetHandlerWhat());
        if (firstLoad && AppLogin.checkLogin()) {
            JSONObject object = new JSONObject();
            recordCallback = new WinRecordCallback(this);
            CPJCFactory.getInstance().callMethod("getGunQiuRecordData", context, object.toString(), recordCallback);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the root's XML layout params are not applied; the container decides
        // the layout.
        rootView = inflater.inflate(R.layout.ttjc_entrance_fragment, null, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        String ballValue = AppConfigUtil.getConfigValue(context, "ballRate");
        if(!TextUtils.isEmpty(ballValue)){
            // Requires the config value to parse into a BallRate whose indexRate is an integer
            // string.
            BallRate ball = BallRate.toObject(ballValue);
            ballRateIndex = Integer.parseInt(ball.indexRate);
        }

        imageManager = new ImageManager(context);
        appLogin = new AppLogin(context);
        appLogin.SetloginListener(new EntranceLoginListener(this));
        // Most views are found through context.findViewById; the plugin views are found by
        // PluginUtils.findViewInViewPlugin inside rootView.
        parentLayout = (LinearLayout) context.findViewById(R.id.parentlayout);

        topLayout = (RelativeLayout)context.findViewById(R.id.rl_top);
        // App_Type 0 gets one top background color, and any other value gets the other.
        if (AppData.App_Type == 0) {
            topLayout.setBackgroundColor(PluginUtils.getColorFromRes(context, R.color.ttjc_main_top_bg));
        } else {
            topLayout.setBackgroundColor(PluginUtils.getColorFromRes(context, R.color.qq_main_top_bg));
        }

        userHeadLayout  =  context.findViewById(R.id.user_head_layout);

        userHeadLayout.setOnClickListener(new UserHeadClickListener(this));

        userHeadImage = (ImageView) context.findViewById(R.id.user_head_roundImage);
        scoreInfoText = (TextView) context.findViewById(R.id.jc_score_info);
        daibiLayout = context.findViewById(R.id.rl_daibi_lay);
        jindouScoreText = (TextView) context.findViewById(R.id.jc_jindou_score);

        appIconView = (ImageView) PluginUtils.findViewInViewPlugin(context, (ViewGroup)rootView, R.id.app_icon_iv);

        scoreInfoLayout = (LinearLayout) context.findViewById(R.id.ll_score_info);
        scoreInfoLayout.setOnClickListener(new ScoreClickListener(this));
        jindouLayout = (LinearLayout) context.findViewById(R.id.jc_jindou_lay);
        jindouLayout.setOnClickListener(new StoreClickListener(this));

        cz1Layout = (LinearLayout) context.findViewById(R.id.ll_entrance_cz_1);
        speakerBillLayout = (LinearLayout) context.findViewById(R.id.ll_sperker_bill_1);
        lookGuessView = (LookGuessView)  context.findViewById(R.id.look_guess_view);

        userHeadImage.setImageDrawable(PicUtil.getRoundDrawable(getResources(), R.drawable.img_user_def));

        noMatchLayout = (LinearLayout) context.findViewById(R.id.ll_home_no_match);
        // Shown only when there is no network at creation. onResume hides it once the network is
        // back, but never shows it again.
        if(!Tools.checkActionNet(context)){
            noMatchLayout.setVisibility(View.VISIBLE);
        }

        lotteryCardLayout = (LinearLayout)PluginUtils.findViewInViewPlugin(context, (ViewGroup)rootView, R.id.ll_lotttery_card);
        lotteryCardLayout.setOnClickListener(new LotteryCardClickListener(this));
        lotteryCardText = (TextView)PluginUtils.findViewInViewPlugin(context, (ViewGroup)rootView, R.id.tv_lottery_card);
        jindouDivider = (ImageView)PluginUtils.findViewInViewPlugin(context, (ViewGroup)rootView, R.id.iv_jindou_lotterycard_divider);
        contentTopDecorate = (ImageView)PluginUtils.findViewInViewPlugin(context, (ViewGroup)rootView, R.id.iv_content_top_decorate);
        contentBtmDecorate = (ImageView)PluginUtils.findViewInViewPlugin(context, (ViewGroup)rootView, R.id.iv_content_btm_decorate);

        cardLoader = new JinDouSignHelper(context);
    }

    @Override
    public void onResume() {

        // Only hides the layout; a lost connection while paused does not bring it back here.
        if(Tools.checkActionNet(context)){
            noMatchLayout.setVisibility(View.GONE);
        }

        // Unlike refreshUserInfo, the header is left unchanged when the user is logged out.
        if(AppLogin.checkLogin()){

            if(AppData.getSignInInfo() != null){
                switch(GunQiuUtils.getCurrency(context)){
                    case JIFEN:
                        if(!TextUtils.isEmpty(AppData.getSignInInfo().jifen)){
                            String jifen = NumberUtils.formatDefault(AppData.getSignInInfo().jifen);
                            showScoreText(context.getResources().getString(R.string.user_score, jifen));
                        }
                        break;
                    case JINDOU:
                        String liushui = AppData.getSignInInfo().jindou;
                        String zuanshi = AppData.getSignInInfo().zuanshi;
                        showJindouText(liushui);
                        break;
                }
            }else{
                switch(GunQiuUtils.getCurrency(context)){
                    case JIFEN:

                        showScoreText("---");
                        break;
                    case JINDOU:
                        showJindouText("---");
                        break;
                }
            }
        }

        visible = true;
        active = true;
        // Cleared so that the next showHomeConfig can post messages 2 and 3 again after onPause
        // removed them.
        tick2Scheduled = false;
        tick3Scheduled = false;
        mainHandler.sendEmptyMessage(1);

        // Uses payLoginCode (998), which EntranceLoginListener maps to refreshSwitchConfig on
        // success.
        appLogin.autoLoginBackgroundQQ(context, payLoginCode);

        cardLoader.requestJinDouSign();

        // super.onResume runs last, after the flags are set and the messages and requests are
        // sent.
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. 13046 refreshes the switch config and 2002 resets
        // the code. Any other code is kept only while an info card exists; for example, code 5
        // with infoView set makes lastResultCode 5.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 13046) {
                refreshSwitchConfig();
            } else if (requestCode == 2002) {
				lastResultCode = -123;
			} else if (infoView != null) {
                lastResultCode = requestCode;
            }
        }
    }


    void refreshSwitchConfig() {
        OtherAccessor.getSwitchConfig(context, new RefreshNetHandler(new WeakReference<>(this)), new NetHandlerWhat());
    }

    ActivityListData loadCachedConfig() {
        // The cache key "GunqiuConfigSp" is the only source this method reads.
        String jsonStr = FileCacheUtil.getCache(context, "GunqiuConfigSp");
        return new ConfigPageParser().doParse(jsonStr);
    }

    ActivityListData loadAssetConfig() {
        String json = "";

        try {
            InputStream is = context.getAssets().open("homeConfig_gunqiu.json");
            // available() is used as the whole file size, and the file is read with a single read
            // call.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            // Decoded with the platform default charset. On any exception json stays empty and is
            // still passed to the parser.
            json = new String(buffer);
        } catch (Exception e) {
        }

        return new ConfigPageParser().doParse(json);
    }

    /**
     * 显示积分文字
     */
    void showScoreText(String text){

        // The score layout and the daibi layout are exclusive; showJindouText does the opposite.
        scoreInfoLayout.setVisibility(View.VISIBLE);
        daibiLayout.setVisibility(View.GONE);
        scoreInfoText.setText(text);
    }

    /**
     * 显示金豆文字
     */
    void showJindouText(String text){
        scoreInfoLayout.setVisibility(View.GONE);
        daibiLayout.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(text)){
            // The number of decimal places comes from the current currency, and the formatted
            // value is then passed through getFormatStr.
            int currencyScale = GunQiuCurrency.getScale(GunQiuUtils.getCurrency(context));
            jindouScoreText.setText(NumberUtils.getFormatStr(NumberUtils.format(text, currencyScale)));
        } else{
            jindouScoreText.setText("---");
        }

        // The lottery card row and its divider are shown only when the "lotteryCard" switch is "1"
        // (default "0"). Without sign-in info the row shows "---".
        String cardSwitch =  AppConfigUtil.getSwitchConfigValue(context, "lotteryCard", "0");
        if(AppData.getSignInInfo() == null){

            if("1".equals(cardSwitch)){
                lotteryCardText.setText("---");
                lotteryCardLayout.setVisibility(View.VISIBLE);
                jindouDivider.setVisibility(View.VISIBLE);
            }else{
                lotteryCardLayout.setVisibility(View.GONE);
                jindouDivider.setVisibility(View.GONE);
            }

        }else{
            String cardText = AppData.getSignInInfo().lotteryCard;
            if("1".equals(cardSwitch)){
                lotteryCardLayout.setVisibility(View.VISIBLE);
                jindouDivider.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(cardText)){
                    lotteryCardText.setText(NumberUtils.getFormatStr(cardText));
                }else{
                    lotteryCardText.setText("---");
                }
            }else{
                lotteryCardLayout.setVisibility(View.GONE);
                jindouDivider.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops messages 2 and 3 while paused; the tick flags stay set until onResume clears them.
        mainHandler.removeMessages(2);
        mainHandler.removeMessages(3);
        visible = false;
        active = false;

        if (this.billView != null) {
            this.billView.stopTimer();
        }
    }
}
