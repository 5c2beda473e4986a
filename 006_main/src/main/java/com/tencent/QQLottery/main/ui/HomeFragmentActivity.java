/*
 * Main activity that hosts the bottom tab bar and swaps the first-level page fragments in one
 * container. onCreate builds the fragments, registers the download receiver and starts the
 * version, dynamic-config, share-config, pop-layer and cross-marketing requests. It then posts
 * delayed tasks for scheme handling, image cache cleanup and log upload. Navigation comes from tab
 * taps through routeListener, from intent extras through handleSchemeExtra and handlePresentInfo,
 * and from activity results; the fragment switches end in switchToPage, which tracks currentPage,
 * currentFragment and previousFragment. A scheme that needs login is parked in pendingScheme under
 * request code 1111 until login succeeds.
 */
package com.tencent.QQLottery.main.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.jg.EType;
import com.jg.JgClassChecked;
import com.tencent.QQLottery.main.R;
import com.tencent.QQLottery.main.card.block.BarItem;
import com.tencent.QQLottery.main.e.DialogHelper;
import com.tencent.QQLottery.main.e.PopLayerConfigUtil;
import com.tencent.QQLottery.main.listener.RouteListener;
import com.tencent.QQLottery.main.ui.home.EntranceFragment;
import com.tencent.QQLottery.main.ui.home.GatherFragment;
import com.tencent.QQLottery.main.ui.home.LotteryEntranceFragment;
import com.tencent.QQLottery.main.ui.home.LotteryNoticeFragment;
import com.tencent.QQLottery.main.ui.home.MyLotteryFragment;
import com.tencent.QQLottery.main.ui.home.TabbarFragment;
import com.tencent.QQLottery.main.ui.home.TogetherBuyFragment;
import com.tencent.QQLottery.main.ui.home.WebPageFragment;
import com.tencent.QQLottery.main.view.PartyPopDialog;
import com.tencent.QQLottery.model.SoftUpdateDetails;
import com.tencent.QQLottery.net.accessor.CollectDataAccessor;
import com.tencent.QQLottery.net.accessor.NetworkAccessor;
import com.tencent.QQLottery.net.accessor.OtherAccessor;
import com.tencent.QQLottery.net.parse.BaseNetDatParse;
import com.tencent.QQLottery.ui.ApkFile;
import com.tencent.QQLottery.ui.base.BaseSingleTaskFragmentActivity;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.CrossMarketingConfigTool;
import com.tencent.QQLottery.util.DynamicOperationUtils;
import com.tencent.QQLottery.util.ImageManager;
import com.tencent.QQLottery.util.ShareConfigUtil;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.WeiXinLoginUtil;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.SelfDefineDialog;
import com.tencent.cdk.Constants;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.base.NetAccessor;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.ploy.NoNetCachePloy;
import com.tencent.cdk.util.L;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页Activity,主要功能框架，负责导航页面跳转管理
 */
@JgClassChecked(author = 1, fComment = "确认已进行安全校验", lastDate = "20150526", reviewer = 3, vComment = EType.RECEIVERCHECK)
public class HomeFragmentActivity extends BaseSingleTaskFragmentActivity {

    /**
     * 主界面实例引用
     */
    public static Activity currentActivity;

    /**
     * 底部导航Fragment
     */
    TabbarFragment bottomBarFragment;

    /**
     * 加载框
     */
    private Dialog loadingDialog;

    /**
     * Registers downloadReceiver in onCreate and unregisters it in onDestroy; both calls must go
     * through this same instance.
     */
    private LocalBroadcastManager broadcastManager;
    /**
     * 根View
     */
    private View rootView;
    /**
     * 首页,选号入口页面
     */
    private Fragment homeFragment;
    /**
     * 开奖公告区
     */
    private Fragment lotteryFragment;
    /**
     * 聚合区
     */
    private Fragment resultFragment;
    /**
     * 个人中心区
     */
    private Fragment togetherFragment;
    /**
     * 当前页面对应的Fragment引用
     */
    Fragment currentFragment;
    /**
     * 上一个页面对应的Fragment引用
     */

    Fragment previousFragment;
    /**
     * 当前登录帮助类
     */
    AppLogin loginHelper;
    /**
     * imageManager帮助类
     */
    private ImageManager imageManager;
    /**
     * 当前页面
     */
    int currentPage = 0;
    /**
     * 通知弹框
     */
    SelfDefineDialog noticeDialog;
    /**
     * 升级提示弹框
     */
    SelfDefineDialog upgradeDialog;

    private PopupWindow popupWindow = null;
    /**
     * Request code 1080 is the same code RouteResultListener passes to autoLogin. An OK result
     * with this code re-runs the route for pageConfig.
     */
    private final int shareRequestCode = 1080;
    /**
     * Holds a scheme that is waiting for login under request code 1111. It is jumped to from
     * onActivityResult or from LoginResultListener.loginSucc once login succeeds.
     */
    String pendingScheme = "";

    /**
     * 派对活动弹层dialog
     */
    private PartyPopDialog partyPopDialog;

    /**
     * 首页集合层
     */
    private Fragment homeAltFragment;

    /**
     * 根据版本信息展示升级提示或启动弹层
     */
    static void handleSoftUpdate(HomeFragmentActivity activity, SoftUpdateDetails details) {
        try {
            if (details != null) {
                // Compares the installed versionCode with the server version. For example,
                // installed 120 against details.version 121 with isoptional "1" shows the optional
                // dialog, "0" forces the update, and any other number shows nothing. An equal or
                // higher installed version shows the start-up popups instead. A non-numeric
                // isoptional throws, the catch swallows it, and no dialog appears.
                if (activity.context.getPackageManager().getPackageInfo(activity.context.getPackageName(), 0).versionCode
                        < details.version) {
                    switch (Integer.parseInt(details.isoptional)) {
                        case 0:
                            DialogHelper.showEnforceUpdateDialog(activity.context, details);
                            break;
                        case 1:
                            DialogHelper.showOptionalUpdateDialog(activity.context, details);
                            break;
                        default:
                            break;
                    }
                } else {
                    DialogHelper.showStartupPopups(activity.context);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Package-level bridge so SchemeCheckTask can call the private handleSchemeExtra.
     */
    static boolean checkSchemeExtra(HomeFragmentActivity activity) {
        return activity.handleSchemeExtra();
    }

    /**
     * Package-level bridge so RouteResultListener can route a HomeFragment scheme through the
     * private handlePresentInfo.
     */
    static boolean dispatchPresentInfo(HomeFragmentActivity activity, String pushMsg) {
        return activity.handlePresentInfo(pushMsg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 开启硬件加速
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        // 初始化页面
        homeFragment = new LotteryEntranceFragment();
        // The tab fragments are created once per activity and reused by switchToPage, which only
        // adds, shows or hides these same instances.
        lotteryFragment = new LotteryNoticeFragment();
        resultFragment = new GatherFragment();
        togetherFragment = new MyLotteryFragment();
        homeAltFragment = new EntranceFragment();

        // Static reference kept while the activity lives; onDestroy sets it back to null.
        currentActivity = context;

        rootView = inflateViewFromRes(R.layout.home_frame_activity);
        that.setContentView(rootView);

        // ApkFile is first initialised with this activity; onDestroy re-initialises it with the
        // application context.
        ApkFile.getInstance().init(that);
        AppData.isNormalFlow = true;
        // 页面初始化

        loginHelper = new AppLogin(context);
        loginHelper.SetloginListener(loginListener);

        // The tab bar reports taps to routeListener, whose handler ends in handlePresentInfo, and
        // so in switchToPage, or in a scheme jump.
        bottomBarFragment = new TabbarFragment();
        bottomBarFragment.setTabSelectListener(routeListener);
        that.getSupportFragmentManager().beginTransaction()
                .add(R.id.bottom_area_fragmet, bottomBarFragment).commitAllowingStateLoss();

        // 请求版本信息(包含更新等）。
        OtherAccessor.getSoftVersion(context, uiHandler, new NetHandlerWhat());
        // 本地广播管理器，主要处理下载相关广播。
        this.broadcastManager = LocalBroadcastManager.getInstance(this);
        // The receiver is registered for both actions, since DownloadReceiver handles download
        // errors as well as the return to the foreground.
        IntentFilter intentFilter = new IntentFilter(
                "com.tencent.QQLottery.download_err");
        intentFilter.addAction("com.tencent.QQLottery.action_back_to_front");
        this.broadcastManager.registerReceiver(this.downloadReceiver,
                intentFilter);
        // 上报启动数据
        CollectDataAccessor.collectData(context, null);
        // 延迟异步处理是否有推送、外部唤醒进来
        uiHandler.postDelayed(new SchemeCheckTask(this), 100);

        // 定期清理图片缓存
        uiHandler.postDelayed(new ImageCacheTask(this), 5000);
        // 请求动态运营信息
        DynamicOperationUtils.clearOperationConfig(context);
        // The cached operation config is cleared just above, so only what DynamicConfigHandler
        // saves for this request remains.
        NetworkAccessor.getDynamicOperationInfo(context, dynamicHandler,
                new NetHandlerWhat());
        // 获取分享配置
        NetHandlerWhat shareWhat = new NetHandlerWhat();
        // Share-config request parameters. dataVer carries the locally stored config version, and
        // ShareConfigHandler caches a successful reply.
        HashMap<String, String> params = new HashMap<>();
        params.put("platform", "1");
        params.put("channel", BConstants.InstallChannel);
        params.put("cmsWhere", BConstants.InstallChannelId);
        params.put("dataVer", ShareConfigUtil.getConfigVersion(context));
        params.put("m", "getShareConfig");
        params.put("c", "appConfig");
        params.put("d", "app");
        params.put("vId", Constants.ClientVersion);
        NetAccessor.exec(new NoNetCachePloy(context, "getShareConfig", params,
                (JsonParse) new BaseNetDatParse(), shareConfigHandler, shareWhat));
        // 图片管理器
        imageManager = new ImageManager(context);

        // 弹层展示
        PopLayerConfigUtil.requestPopLayerConfig(context, imageManager);

        // 获取交叉营销数据
        String dataVer = CrossMarketingConfigTool.getDataVer(context);
        OtherAccessor.getCrossMarketing(context, new NetHandlerWhat(),
                null, dataVer);
        // 延迟3S,上传日志文件
        Handler handler = new Handler();
        // Runs on a new Handler bound to the current thread's looper, three seconds after start.
        // Through uploadStarted, LogUploadTask uploads the log zip at most once per activity.
        handler.postDelayed(new LogUploadTask(this), 3000);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    /**
     * 再次进入时处理Intent中携带的跳转信息
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent must be set first, because handleSchemeExtra reads its extras from
        // getIntent().
        that.setIntent(intent);
        // The same param_page_info extra is tried first as a scheme. If that handles nothing, it
        // is tried as a presentType rule for handlePresentInfo.
        if (!handleSchemeExtra()) {
            String pushmessage = intent.getStringExtra("param_page_info");
            if (!TextUtils.isEmpty(pushmessage)) {
                handlePresentInfo(pushmessage);
            }
        }
    }

    /**
     * 处理Intent中的scheme跳转
     */
    private boolean handleSchemeExtra() {
        boolean success = false;
        String jsonStr = that.getIntent().getStringExtra(
                "param_page_info");
        // Returns false when the extra is missing or empty, the JSON fails to parse, or there is
        // no scheme. True means a jump was made or a login was started.
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject json = new JSONObject(jsonStr);
                String schemeStr = json.optString("scheme");
                if (!TextUtils.isEmpty(schemeStr)) {
                    // If the scheme needs login while the user is logged out, it is parked in
                    // pendingScheme and an auto login with request code 1111 starts; the jump
                    // happens after login.
                    if (CPJCFactory.getInstance().isNeedLogin(schemeStr)) {// 目标页面是否需要登录
                        if (!AppLogin.checkLogin()) {
                            pendingScheme = schemeStr;
                            loginHelper.autoLogin(context, 1111);
                            success = true;
                            return success;
                        }
                    }
                    CPJCFactory.getInstance().JumpToScheme(context, schemeStr);
                    success = true;
                }
            } catch (Exception e) {
            }

        }
        return success;
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in onCreate, then dismisses any dialog or popup
        // still showing so none outlives the activity window.
        broadcastManager.unregisterReceiver(downloadReceiver);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (loadingDialog != null) {
            loadingDialog = null;
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }

        if (partyPopDialog != null) {
            partyPopDialog.dismissDialog();
            partyPopDialog = null;
        }

        if (noticeDialog != null) {
            noticeDialog.dismiss();
            noticeDialog = null;
        }
        if (upgradeDialog != null) {
            upgradeDialog.dismiss();
            upgradeDialog = null;
        }
        super.onDestroy();
        ApkFile.getInstance().init(this.getApplicationContext());

        currentActivity = null;
    }// end onDestory

    @Override
    public void onBackPressed() {
        // On page 5, if the fragment is a WebPageFragment whose getPageTrackName() returns true,
        // back does nothing here. If the fragment is not a WebPageFragment, it goes straight to
        // goToFirstPage, which does nothing when msgColor is "0". Everywhere else, msgColor "0"
        // shows the exit dialog and any other value returns to the first tab.
        if (currentPage == 5) {
            Fragment fragment = that.getSupportFragmentManager().findFragmentById(R.id.ll_main_area);
            if (fragment instanceof WebPageFragment) {
                WebPageFragment webFragment = (WebPageFragment) fragment;
                if (!webFragment.getPageTrackName()) {
                    if (pageConfig.msgColor.equalsIgnoreCase("0")) {
                        Utils.showExitDialog(context);
                    } else {
                        goToFirstPage();
                    }
                }
            } else {
                goToFirstPage();
            }
        } else {
            if (pageConfig.msgColor.equalsIgnoreCase("0")) {
                Utils.showExitDialog(context);
            } else {
                goToFirstPage();
            }
        }

    }// end onBackPressed

    private void goToFirstPage() {
        // Routes to the first bar item of the tab config. With msgColor "0", back shows the exit
        // dialog instead, so nothing is done here.
        if (!pageConfig.msgColor.equalsIgnoreCase("0")) {
            // 回到第一个Tab
            routeListener.onRouteChanged(bottomBarFragment.tabConfig.bars.get(0));
        }
    }

    /**
     * 根据通知的规则表，跳转到目的界面
     */
    private boolean handlePresentInfo(String pushMsg) {
        boolean success = false;
        try {
            JSONObject json = new JSONObject(pushMsg);
            // presentType defaults to 1, the home page, when the key is absent.
            int switchFlag = json.optInt("presentType", 1);
            L.i("tpush", "switchFlag:"
                    + switchFlag);
            switch (switchFlag) {
                // Page 4 gets "1" as its argument when the user is logged in and "0" otherwise.
                case 4:
                    success = AppLogin.checkLogin() ? switchToPage(
                            switchFlag, "1") : switchToPage(switchFlag, "0");
                    break;
                // Case 5 passes the p_url value as the single argument.
                case 5:
                    String _url = json.optString("p_url");
                    success = switchToPage(switchFlag, _url);
                    break;
                default:
                    success = switchToPage(switchFlag, new String[0]);
                    break;
            }
        } catch (Exception pe) {
            // Unparseable JSON falls back to the home page, page 1.
            success = switchToPage(1, new String[0]);
        }
        return success;
    }

    /**
     * 一级页面导航跳转函数
     */
    public final boolean switchToPage(int page, String... args) {
        boolean success = false;
        // Re-selecting the current page does nothing and returns false, except for page 4, which
        // is always re-entered. currentPage starts at 0, so the first call for page 1 goes
        // through.
        if (currentPage != page || 4 == page) {// 个人中心页允许重复进入
            currentFragment = null;
            // Pages 1, 3, 4 and 6 map to hosted fragments; page 1 uses homeAltFragment when
            // AppData.App_Type is 0 and homeFragment otherwise. Any other number leaves
            // currentFragment null, so nothing changes and the method returns false.
            switch (page) {
                case 4:
                    currentFragment = togetherFragment;
                    break;
                // Page 2 opens the together-buy hall as its own page rather than as a fragment.
                // currentFragment stays null, so the method returns false without changing
                // currentPage or the tab.
                case 2:
                    if (WeiXinLoginUtil.wxUserPreventHemai(context, "0")) {
                        return success;
                    }
                    JSONObject json = new JSONObject();

                    try {
                        // Only exactly two arguments are used: the first becomes lotteryId and the
                        // second list_order. Any other count sends an empty JSON object.
                        if (args != null && args.length == 2) {
                            json.put("lotteryId", args[0]);
                            json.put("list_order", args[1]);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    CPJCFactory.getInstance().JumpTo(context, "Together_Buy_Hall", json.toString());
                    break;
                case 3:
                    currentFragment = lotteryFragment;
                    break;
                case 1:
                    if (AppData.App_Type == 0) {
                        currentFragment = homeAltFragment;
                    } else {
                        currentFragment = homeFragment;
                    }
                    break;
                case 6:
                    currentFragment = resultFragment;
                    break;
                default:
                    break;
            }

            if (currentFragment != null) {
                FragmentTransaction transaction = getSupportFragmentManager()
                        .beginTransaction();
                if (null != transaction) {
                    try {
                        if (null != currentFragment) {
                            // A fragment not yet added is added to the main area, hiding the
                            // previous fragment if there is one. A fragment that is already added
                            // is only shown again.
                            if (!currentFragment.isAdded()) {
                                if (previousFragment == null) {
                                    transaction
                                            .add(R.id.ll_main_area,
                                                    currentFragment).commit();
                                } else {
                                    transaction
                                            .hide(previousFragment)
                                            .add(R.id.ll_main_area,
                                                    currentFragment).commit();
                                    // Hide and show do not deliver onPause or onResume, so these
                                    // delayed runnables call them by hand. The pausing ones take
                                    // previousFragment and currentFragment when posted, before
                                    // the assignment below.
                                    uiHandler.postDelayed(new PausePreviousRunnable(this), 100);
                                }
                            } else {
                                if (previousFragment == null) {
                                    transaction.show(currentFragment).commit();
                                    // With no previous fragment, the shown fragment gets onResume
                                    // called by hand after 100 ms.
                                    uiHandler.postDelayed(new ResumeCurrentRunnable(this), 100);
                                } else {
                                    transaction.hide(previousFragment)
                                            .show(currentFragment).commit();
                                    // HomeResumeRunnable is posted for the hide-and-show case.
                                    uiHandler.postDelayed(new HomeResumeRunnable(this), 100);
                                }
                            }
                            // Example: going from page 1 to page 3 for the first time hides the
                            // home fragment, adds the notice fragment and gives the home fragment
                            // a delayed onPause. The notice fragment then becomes previousFragment
                            // for the next switch.
                            previousFragment = currentFragment;
                        }
                    } catch (Exception ex) {
                    }
                }
                // currentPage is updated and the matching tab is selected whenever a fragment was
                // chosen.
                currentPage = page;
                if (bottomBarFragment != null) {
                    bottomBarFragment.selectTab(bottomBarFragment
                            .findTabIndexByType(currentPage));
                }
                success = true;// 跳转页面
            }

        }

        return success;
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent returnIntent) {
        super.onActivityResult(requestCode, resultCode, returnIntent);
        // Results first go to the entrance fragment that matches App_Type, if it is the current
        // fragment, before the activity's own handling below.
        if (AppData.App_Type == 0) {
            if (currentFragment instanceof EntranceFragment) {
                ((EntranceFragment) currentFragment).onActivityResult(requestCode, resultCode, returnIntent);
            }
        } else {
            if (currentFragment instanceof LotteryEntranceFragment) {
                ((LotteryEntranceFragment) currentFragment).onActivityResult(requestCode, resultCode, returnIntent);
            }
        }
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    // Request code 1080 re-runs the route of the stored pageConfig, for example
                    // after a login started for a tab that needs one.
                    case shareRequestCode:
                        routeListener.onRouteChanged(pageConfig);
                        break;
                    // 主动登录
                    case BConstants.REQ_CODE_LOGIN:
                        switchToPage(4, "1");
                        break;
                    case 1001:
                        if (currentFragment instanceof TogetherBuyFragment) {
                            ((TogetherBuyFragment) currentFragment).onActivityResult(requestCode, resultCode, returnIntent);
                        }
                        break;
                    case 1010:
                        CPJCFactory.getInstance().JumpTo(context,
                                "HomeFragment_FeedBack");
                        break;
                    case BConstants.REQ_CODE_TOGETHER_BUY:
                    case BConstants.Ensure_Nick_Name:
                        if (currentFragment instanceof TogetherBuyFragment) {
                            ((TogetherBuyFragment) currentFragment).onActivityResult(requestCode, resultCode, returnIntent);
                        }
                        break;
                    // The default label sits before case 1111, but switch matching does not depend
                    // on order, so 1111 still reaches its own case. The default call only has an
                    // effect on page 4, since switchToPage ignores a repeat of any other page.
                    default:
                        switchToPage(currentPage);
                        break;
                    case 1111:
                        CPJCFactory.getInstance().JumpToScheme(context, pendingScheme);
                        break;
                }
                break;
            // Here 1001 is a result code, not a request code. It is passed to the together-buy or
            // web-page fragment if either one is current.
            case 1001:
                if (currentFragment instanceof TogetherBuyFragment) {
                    ((TogetherBuyFragment) currentFragment).onActivityResult(requestCode, resultCode, returnIntent);
                }
                if (currentFragment instanceof WebPageFragment) {
                    ((WebPageFragment) currentFragment).onActivityResult(requestCode, resultCode, returnIntent);
                }
                break;
            default:

                break;
        }

    }

    /**
     * 登录监听
     */
    private AppLogin.LoginListener loginListener;
    /**
     * Set in the constructor. The tab bar, the login listener, goToFirstPage and onActivityResult
     * use it to route to a BarItem.
     */
    RouteListener routeListener;


    /**
     * 当前页面信息
     */
    BarItem pageConfig;
    /**
     * Created in the constructor as a SoftUpdateHandler. It receives the version reply and runs
     * the delayed scheme, image-cache and fragment lifecycle tasks.
     */
    private Handler uiHandler;
    private BroadcastReceiver downloadReceiver;
    /**
     * Set by LogUploadTask so the log upload starts at most once for this activity.
     */
    boolean uploadStarted;

    private Handler dynamicHandler;

    /**
     * 构造函数
     */
    public HomeFragmentActivity() {
        // The listeners, handlers and receiver are built here, before onCreate, because onCreate
        // passes them to the tab bar, the login helper, the receiver registration and the network
        // requests.
        super();
        uploadStarted = false;
        loginListener = new LoginResultListener(this);
        routeListener = new RouteResultListener(this);
        uiHandler = new SoftUpdateHandler(this, this.context);
        downloadReceiver = new DownloadReceiver(this);
        dynamicHandler = new DynamicConfigHandler(this);
    }

    /**
     * 分享配置Handler
     */
    public Handler shareConfigHandler = new ShareConfigHandler(this);


}
