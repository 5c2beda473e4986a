/*
 * Shows a date-grouped match list chosen by two string fields: gameType ("gunqiu" or "gunqiulq")
 * and selectType ("open", "close" or "notice"). The tab and button listeners set these fields and
 * then call loadMatchList. loadMatchList shows the progress layout, locks the tabs and asks
 * GunQiuNetAccessor for data. netHandler then rebuilds the adapter, expands every group and fills
 * the horn flipper, or else shows a styled blank page or the error view; handleResultOfNet unlocks
 * the tabs. Login-gated actions carry a request code that reaches handleRequestCode through the
 * login listener or through onActivityResult with RESULT_OK.
 */
package com.tencent.QQLottery.topic.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.topic.R;
import com.tencent.QQLottery.model.GunQiuCurrency;
import com.tencent.QQLottery.model.WebPageBean;
import com.tencent.QQLottery.topic.adapter.GunQiuListAdapter;
import com.tencent.QQLottery.topic.model.GuessUserInfo;
import com.tencent.QQLottery.topic.model.GunQiuListData;
import com.tencent.QQLottery.topic.model.GunQiuListMatchDate;
import com.tencent.QQLottery.topic.net.GunQiuNetAccessor;
import com.tencent.QQLottery.topic.util.TopicConstants;
import com.tencent.other.view.FloatTitleExpandableListView;
import com.tencent.QQLottery.topic.view.GunQiuUserInfoView;
import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.GunQiuUtils;
import com.tencent.QQLottery.util.ImageManager;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.BlankPageView;
import com.tencent.QQLottery.view.ErrorRefreshView;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.QQLottery.view.ViewFlipperExt;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Uses context, that, inflateViewFromRes, getStringFromRes and errorRefreshView without declaring
 * them here, so they come from BaseActivity.
 */
public class GunQiuListActivity extends BaseActivity {
    /**
     * Route keys passed to CPJCFactory are built by prefixing TAG, so changing TAG changes every
     * jump target used below.
     */
    public static final String TAG = "GunQiuList_";
    /**
     * Made visible by loadMatchList and hidden again in the empty-list branch of netHandler and in
     * onEmptyOfFocusList.
     */
    FrameLayout loadingFrame;
    private GunQiuCurrency currency;
    private ViewGroup rootView;
    /**
     * 赛事列表容器
     */
    FloatTitleExpandableListView listView;

    private TopBar topBar;

    /**
     * 在售Tab
     */
    TextView openTab;

    /**
     * 竞猜截止Tab
     */
    TextView closeTab;

    /**
     * 公告按钮
     */
    Button noticeButton;

    Button gunqiuButton;

    Button lanqiuButton;

    /**
     * 记录按钮
     */
    private Button recordButton;

    /**
     * 网络请求遮罩
     */

    LinearLayout progressLayout;

    LinearLayout blankContainer;

    GunQiuListAdapter adapter;
    /**
     * 置顶titleLayout
     */
    LinearLayout floatTitleLayout;

    /**
     * 广播布局
     */
    LinearLayout hornLayout;

    /**
     * 关闭广播按钮
     */
    private ImageView hornCloseButton;

    /**
     * 广播区域
     */
    ViewFlipperExt hornFlipper;

    BlankPageView blankPageView;

    /**
     * 过滤按钮
     */
    LinearLayout filterLayout;

    /**
     * 用户信息区
     */
    private GunQiuUserInfoView userInfoView;

    /**
     * Holds the last user info received in a response, or a placeholder built in onResume that
     * holds only the username; it is kept across resumes, so the placeholder is built only while
     * this is null.
     */
    public GuessUserInfo userInfo;

    private ImageManager imageManager;


    /**
     * Created in onCreate and shared with each adapter; its listener routes the request code of a
     * finished login into handleRequestCode.
     */
    AppLogin appLogin;

    /**
     * Created by loginStart and dismissed by loginSucc or loginFail; it is null until the first
     * login starts, hence the null checks there.
     */
    ProgressDialog progressDialog;

    /**
     * List owned by this activity that backs the adapter: each non-empty response clears and
     * refills it, and its size gives the number of groups to expand.
     */
    ArrayList<GunQiuListMatchDate> matchDateList = new ArrayList<GunQiuListMatchDate>();

    /**
     * Digit strings "1" to "7" mapped to single-character labels in onCreate and handed to every
     * adapter built; keys are strings, so lookups must use the same string form.
     */
    Map<String, String> numberNames = new HashMap<String, String>();

    /**
     * Read by netHandler and onEmptyOfFocusList at response time to pick the blank-page style, and
     * passed to the adapter.
     */
    String selectType = "open";

    /**
     * The notice button leaves this unchanged, so an adapter built for the notice list still
     * receives the last game type.
     */
    String gameType = "gunqiu";

    /**
     * Both request codes are final with constant initializers, which makes them compile-time
     * constants usable as case labels in handleRequestCode; they must differ from 1028, 1029 and
     * TopicConstants.Login_Focus.
     */
    private final int recordRequestCode = 1001;

    private final int refreshRequestCode = 1002;

    /**
     * 最后选中的游戏类型
     */
    String lastSelectType = selectType;

    /**
     * Only wires views and listeners and sets the initial tab; no request is sent here, because
     * onResume, which follows, does the first load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rootView = (ViewGroup) inflateViewFromRes(R.layout.activity_gunqiu_list);
        that.setContentView(rootView);

        imageManager = new ImageManager(context);
        appLogin = new AppLogin(context, false);
        appLogin.SetloginListener(loginListener);
        currency = GunQiuUtils.getCurrency(context);
        numberNames.put("1", "一");
        numberNames.put("2", "二");
        numberNames.put("3", "三");
        numberNames.put("4", "四");
        numberNames.put("5", "五");
        numberNames.put("6", "六");
        numberNames.put("7", "日");

        hornLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, rootView, R.id.gunqiu_horn_layout);
        floatTitleLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, rootView, R.id.float_title_layout);
        listView = (FloatTitleExpandableListView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.gunqiu_list);
        // The list pins floatTitleLayout as its floating header; netHandler empties that layout on
        // every rebuild.
        listView.setFloatTitle(floatTitleLayout);
        openTab = (TextView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.gunqiu_openTab);
        closeTab = (TextView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.gunqiu_closeTab);
        noticeButton = (Button) PluginUtils.findViewInViewPlugin(context, rootView, R.id.gunqiu_noticeButton);
        gunqiuButton = (Button) PluginUtils.findViewInViewPlugin(context, rootView, R.id.game_gunqiu_button);
        lanqiuButton = (Button) PluginUtils.findViewInViewPlugin(context, rootView, R.id.game_lanqiu_button);
        recordButton = (Button) PluginUtils.findViewInViewPlugin(context, rootView, R.id.recordButton);
        filterLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, rootView, R.id.gunqiu_filter);
        hornCloseButton = (ImageView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.gunqiu_horn_close_btn);
        hornFlipper = (ViewFlipperExt) PluginUtils.findViewInViewPlugin(context, rootView, R.id.gunqiu_horn_text);
        progressLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, rootView, R.id.progress_layout);
        errorRefreshView = (ErrorRefreshView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.error_refresh_view);
        topBar = (TopBar) PluginUtils.findViewInViewPlugin(context, rootView, R.id.topbar);
        blankContainer = (LinearLayout) PluginUtils.findViewInViewPlugin(context, rootView, R.id.gunqiu_blank_page);
        // The blank page draws inside blankContainer, so every path shows or hides it by toggling
        // the container; its button listener does nothing.
        blankPageView = new BlankPageView(context, BlankPageView.BLANKVIEW_STYLE_ALL_JCZQ, blankContainer, blankPageListener);
        blankPageView.setBg(PluginUtils.getDrawableFromRes(context, R.color.gunqiu_list_bg));
        userInfoView = (GunQiuUserInfoView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.gunqiu_user_info_view);
        loadingFrame = (FrameLayout) PluginUtils.findViewInViewPlugin(context, rootView, R.id.loading_frame);

        topBar.setType(TopBar.TOPBAR_TYPE_OTHERS);
        topBar.setTitle(context.getString(R.string.gunqiu_title));
        topBar.setTopBarBackground(PluginUtils.getDrawableFromRes(context, R.color.gunqiu_list_group_item_bg));
        topBar.setOthersRightImage(PluginUtils.getDrawableFromRes(context, R.drawable.gunqiu_playinfo));
        topBar.setBackArrowBg(getResources().getDrawable(R.drawable.gunqiu_title_back_bg));
        topBar.setOthersRightBg(getResources().getDrawable(R.drawable.gunqiu_title_back_bg));
        // The error view's own refresh control is hidden; retries go through errorRefreshListener,
        // which reloads with the current gameType and selectType.
        errorRefreshView.setRefresh(View.GONE);
        errorRefreshView.setBadNetWorkLogo(PluginUtils.getDrawableFromRes(context, R.drawable.gunqiu_badnet_blank));
        errorRefreshView.setListener(errorRefreshListener);
        errorRefreshView.setTextColor(PluginUtils.getColorFromRes(context, R.color.txt_light),
                PluginUtils.getColorFromRes(context, R.color.txt_middle));
        // Switching between open and close leaves gameType and lastSelectType alone, so only the
        // list status changes; each tab has its own highlight drawable.
        openTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                blankContainer.setVisibility(View.GONE);
                selectType = "open";
                closeTab.setBackgroundResource(0);
                openTab.setBackgroundResource(R.drawable.jc_bg_pressed);
                closeTab.setTextColor(getResources().getColor(R.color.txt_light));
                openTab.setTextColor(getResources().getColor(R.color.gunqiu_list_top_btn));
                filterLayout.setVisibility(View.VISIBLE);
                loadMatchList(gameType, selectType);
            }
        });

        closeTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                blankContainer.setVisibility(View.GONE);
                selectType = "close";
                openTab.setBackgroundResource(0);
                closeTab.setBackgroundResource(R.drawable.end_bg_pressed);
                openTab.setTextColor(getResources().getColor(R.color.txt_light));
                closeTab.setTextColor(getResources().getColor(R.color.gunqiu_list_top_btn));
                filterLayout.setVisibility(View.VISIBLE);
                loadMatchList(gameType, selectType);
            }
        });

        gunqiuButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                blankContainer.setVisibility(View.GONE);
                gameType = "gunqiu";
                selectTab(gunqiuButton);
                filterLayout.setVisibility(View.VISIBLE);
                // lastSelectType holds the previous game type or "notice", and its first value
                // "open" never equals a game type, so the first game click always resets to
                // "open". Example: showing "gunqiu" with "close", tapping this button keeps
                // "close"; tapping lanqiu instead compares "gunqiu" with "gunqiulq", resets
                // selectType to "open" and records "gunqiulq".
                if (!lastSelectType.equalsIgnoreCase(gameType)) {
                    selectType = "open";
                    lastSelectType = gameType;
                }
                // The status tabs are repainted from selectType because it may have just been
                // reset above or may still be "close" from before.
                if ("open".equalsIgnoreCase(selectType)) {
                    closeTab.setBackgroundResource(0);
                    openTab.setBackgroundResource(R.drawable.jc_bg_pressed);
                    closeTab.setTextColor(getResources().getColor(R.color.txt_light));
                    openTab.setTextColor(getResources().getColor(R.color.gunqiu_list_top_btn));
                } else {
                    openTab.setBackgroundResource(0);
                    closeTab.setBackgroundResource(R.drawable.end_bg_pressed);
                    openTab.setTextColor(getResources().getColor(R.color.txt_light));
                    closeTab.setTextColor(getResources().getColor(R.color.gunqiu_list_top_btn));
                }
                loadMatchList(gameType, selectType);
            }
        });

        // Mirrors the gunqiu handler with gameType "gunqiulq"; keep the two in step when changing
        // either.
        lanqiuButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                blankContainer.setVisibility(View.GONE);
                gameType = "gunqiulq";
                selectTab(lanqiuButton);
                filterLayout.setVisibility(View.VISIBLE);
                if (!lastSelectType.equalsIgnoreCase(gameType)) {
                    selectType = "open";
                    lastSelectType = gameType;
                }
                if ("open".equalsIgnoreCase(selectType)) {
                    closeTab.setBackgroundResource(0);
                    openTab.setBackgroundResource(R.drawable.jc_bg_pressed);
                    closeTab.setTextColor(getResources().getColor(R.color.txt_light));
                    openTab.setTextColor(getResources().getColor(R.color.gunqiu_list_top_btn));
                } else {
                    openTab.setBackgroundResource(0);
                    closeTab.setBackgroundResource(R.drawable.end_bg_pressed);
                    openTab.setTextColor(getResources().getColor(R.color.txt_light));
                    closeTab.setTextColor(getResources().getColor(R.color.gunqiu_list_top_btn));

                }
                loadMatchList(gameType, selectType);
            }
        });

        noticeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                blankContainer.setVisibility(View.GONE);
                // The request goes out with an empty game type, and lastSelectType becomes
                // "notice", so the next game button click always falls back to the open list.
                selectType = "notice";
                selectTab(noticeButton);
                filterLayout.setVisibility(View.GONE);
                lastSelectType = selectType;
                loadMatchList("", selectType);

            }
        });

        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When logged out, autoLogin carries recordRequestCode; loginSucc, or
                // onActivityResult with RESULT_OK, passes it to handleRequestCode, which makes the
                // same jump.
                if (AppLogin.checkLogin()) {
                    CPJCFactory.getInstance().JumpTo(context, TAG + "GunQiuRecordList");
                } else {
                    appLogin.autoLogin(context, recordRequestCode);
                }
            }
        });

        topBar.setOthersRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Title and URL both come from string resources; the bean is serialized with
                // toJson and sent along with the route key.
                WebPageBean webPageBean = new WebPageBean();
                webPageBean.title = getStringFromRes(R.string.playinfo_title);
                webPageBean.url = getStringFromRes(R.string.gunqiu_playinfo);
                CPJCFactory.getInstance().JumpTo(context, TAG + "browser_playinfo", webPageBean.toJson());
            }
        });

        // Hides the horn row until a later response that carries texts shows it again.
        hornCloseButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hornLayout.setVisibility(View.GONE);
            }
        });

        // The gunqiu button is highlighted before the intent is read, so a missing, empty or
        // unparsable param_page_info still leaves the default "gunqiu" state.
        selectTab(gunqiuButton);
        String pagePara = context.getIntent().getStringExtra("param_page_info");
        if (!TextUtils.isEmpty(pagePara)) {
            try {
                JSONObject json = new JSONObject(pagePara);
                String type = json.optString("gunqiu_type");
                // Only a "gunqiu_type" of "lanqiu", ignoring case, selects "gunqiulq"; any other
                // value or a missing key keeps "gunqiu". lastSelectType is not touched, so the
                // first game button click still resets selectType to "open".
                if ("lanqiu".equalsIgnoreCase(type)) {
                    gameType = "gunqiulq";
                    selectTab(lanqiuButton);
                } else {
                    gameType = "gunqiu";
                    selectTab(gunqiuButton);
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, the first one included, so coming back from another screen
        // always refetches the current list and tab.
        loadMatchList(gameType, selectType);

        // Logged out clears the user area; logged in with no cached info shows a placeholder
        // holding only the stored username until a response supplies full user info.
        if (!AppLogin.checkLogin()) {
            userInfoView.clearUserData();
        } else {
            if (userInfo == null) {
                userInfo = new GuessUserInfo();
                userInfo.username = ShareUserLogin.getUserLoginInfo().getUserName();
            }
            showUserInfo(userInfo);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results reach handleRequestCode, which switches on requestCode; other
        // result codes are ignored.
        switch (resultCode) {
        case Activity.RESULT_OK:
            handleRequestCode(requestCode);
            break;
        default:
            break;
        }
    }

    /**
     * 登录部分
     */
    private AppLogin.LoginListener loginListener = new AppLogin.LoginListener() {
        // Dismisses the dialog from loginStart, then runs the action keyed by the same request
        // code; for example, recordRequestCode opens the record list.
        public void loginSucc(int requestCode) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            handleRequestCode(requestCode);
        }

        // Failure only closes the dialog; the pending action is dropped.
        public void loginFail(int requestCode) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }

        public void loginStart() {
            progressDialog = ProgressDialog.show(context, "",
                    PluginUtils.getStringFromRes(context, R.string.login_wait));
        }
    };

    /**
     * The parameters shadow the fields, so the request uses the values passed in while netHandler
     * later reads the fields. Locking the tabs until handleResultOfNet stops those fields from
     * changing while a request is in flight.
     */
    final void loadMatchList(String gameType, String selectType) {
        progressLayout.setVisibility(View.VISIBLE);
        errorRefreshView.setVisibility(View.GONE);
        blankContainer.setVisibility(View.GONE);
        setTabsClickable(false);
        loadingFrame.setVisibility(View.VISIBLE);
        GunQiuNetAccessor.getMatchListData(context, netHandler, gameType, selectType);
    }

    /**
     * 赛事列表请求结果
     */
    private Handler netHandler = new NetHandler() {

        @Override
        protected void handleResultOfNetSucc(Message msg) {
            // A null result shows the error view. Any exception in the branches below is caught
            // and ignored, so the views keep whatever state the branch had reached.
            GunQiuListData data = (GunQiuListData) msg.obj;
            try {
                if (data != null) {
                    // A retCode other than "0" (compared ignoring case) shows the error view, yet
                    // user info from the same response is still applied below.
                    if ("0".equalsIgnoreCase(data.retCode)) {
                        if (data.matchDateList.size() > 0) {
                            {
                                matchDateList.clear();
                                matchDateList.addAll(data.matchDateList);
                                // A new adapter is built for each non-empty response from the
                                // shared list, numberNames, appLogin and the current gameType
                                // field; dataUpdateListener lets it report an empty focus list
                                // back here.
                                adapter = new GunQiuListAdapter(context, listView, matchDateList, numberNames, appLogin,
                                        gameType);
                                listView.setAdapter(adapter);
                                listView.setGroupIndicator(null);
                                adapter.setDataUpdateListener(dataUpdateListener);
                                adapter.setSelectType(selectType);
                            }
                            {

                                // The float title container is emptied before expansion so no
                                // header from the previous list remains; every group is then
                                // expanded, e.g. three dates give expandGroup(0), (1) and (2).
                                floatTitleLayout.removeAllViews();
                                // 默认展开
                                int groupCount = matchDateList.size();
                                for (int i = 0; i < groupCount; i++) {
                                    listView.expandGroup(i);
                                }
                            }
                            {
                                ArrayList<String> notice = data.hornList;
                                // Horn texts are rebuilt from scratch: each entry becomes a 12sp
                                // TextView, and a view that fails to build is skipped without
                                // stopping the rest.
                                hornFlipper.removeAllViews();
                                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                int count = notice.size();
                                for (int i = 0; i < count; i++) {
                                    try {
                                        TextView textView = new TextView(context);
                                        textView.setLayoutParams(param);
                                        textView.setText(notice.get(i));
                                        textView.setTextColor(PluginUtils.getColorFromRes(context, R.color.txt_middle));
                                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                                        textView.setFadingEdgeLength(0);
                                        hornFlipper.addView(textView);
                                    } catch (Exception e) {

                                    }
                                }

                                // With at least one text the horn row is shown, and it flips only
                                // with two or more, so a single text stays still; with zero texts
                                // this branch leaves the row's visibility as it was.
                                if (count > 0) {
                                    hornLayout.setVisibility(View.VISIBLE);
                                    if (count > 1) {
                                        hornFlipper.startFlipping();
                                    }
                                }
                            }
                        } else {
                            {
                                // Empty list: the loading frame is hidden and the blank page is
                                // styled from the selectType field.
                                loadingFrame.setVisibility(View.GONE);
                                // The notice style uses fixed resources, while the close and open
                                // styles pick the drawable by gameType and format the subtitle
                                // with the current currency name. Example: "close" with "gunqiulq"
                                // uses gunqiu_blank_jclq and the end title, while "open" with
                                // "gunqiu" keeps gunqiu_blank_jczq and the jc title.
                                if (selectType.equalsIgnoreCase("notice")) {
                                    Drawable drawable = PluginUtils.getDrawableFromRes(context, R.drawable.gunqiu_blank_kate);
                                    String title = PluginUtils.getStringFromRes(context, R.string.blankpage_focus_title);
                                    String tip = PluginUtils.getStringFromRes(context, R.string.blankpage_focus_subtitle);
                                    blankPageView.setStyle(drawable, title, tip);
                                } else if (selectType.equalsIgnoreCase("close")) {
                                    Drawable drawable = PluginUtils.getDrawableFromRes(context, R.drawable.gunqiu_blank_jczq);
                                    Drawable button = drawable;
                                    if ("gunqiulq".equals(gameType)) {
                                        button = PluginUtils.getDrawableFromRes(context, R.drawable.gunqiu_blank_jclq);
                                    }
                                    String title = PluginUtils.getStringFromRes(context, R.string.blankpage_end_title);
                                    String tip = PluginUtils.getStringFromRes(context, R.string.blankpage_end_subtitle,
                                            GunQiuUtils.getCurrency(context).getName());
                                    blankPageView.setStyle(button, title, tip);
                                } else {
                                    Drawable drawable = PluginUtils.getDrawableFromRes(context, R.drawable.gunqiu_blank_jczq);
                                    Drawable button = drawable;
                                    if ("gunqiulq".equals(gameType)) {
                                        button = PluginUtils.getDrawableFromRes(context, R.drawable.gunqiu_blank_jclq);
                                    }
                                    String title = PluginUtils.getStringFromRes(context, R.string.blankpage_jc_title);
                                    String tip = PluginUtils.getStringFromRes(context, R.string.blankpage_jc_subtitle,
                                            GunQiuUtils.getCurrency(context).getName());
                                    blankPageView.setStyle(button, title, tip);
                                }
                                blankPageView.setTitleColor(PluginUtils.getColorFromRes(context, R.color.txt_light),
                                        PluginUtils.getColorFromRes(context, R.color.txt_middle));
                            }
                            blankContainer.setVisibility(View.VISIBLE);
                        }
                    } else {
                        errorRefreshView.setVisibility(View.VISIBLE);
                    }
                    // Runs for any non-null response, whatever its retCode or list size, and
                    // replaces the cached userInfo.
                    if (data.userInfo != null) {
                        userInfo = data.userInfo;
                        showUserInfo(userInfo);
                    }
                } else {
                    errorRefreshView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
        }

        // Hides the progress layout and unlocks the tabs that loadMatchList locked; it leaves the
        // loading frame and the error view as they are.
        @Override
        protected void handleResultOfNet() {
            progressLayout.setVisibility(View.GONE);
            setTabsClickable(true);
        }

        @Override
        protected void handleResultOfNetError() {
            // A network failure only shows the error view; its refresh listener then calls
            // loadMatchList with the current fields.
            errorRefreshView.setVisibility(View.VISIBLE);
        }
    };

    private BlankPageView.btnEventListener blankPageListener = new BlankPageView.btnEventListener() {

        @Override
        public void onButtonClick() {

        }
    };

    /**
     * Dispatch point for finished logins and RESULT_OK activity results; codes that match no case
     * are ignored.
     */
    private void handleRequestCode(int requestCode) {
        switch (requestCode) {
        // 1028 and 1029 pass the matching GunQiuUserInfoView click constant to the user view's
        // loginCallback.
        case 1028:
            if (userInfoView != null) {
                userInfoView.loginCallback(GunQiuUserInfoView.CLICK_GUESS_RECORD);
            }
            break;
        case 1029:
            if (userInfoView != null) {
                userInfoView.loginCallback(GunQiuUserInfoView.CLICK_USER_AVATAR);
            }
            break;
        case recordRequestCode:
            CPJCFactory.getInstance().JumpTo(context, TAG + "GunQiuRecordList");
            break;
        // Precondition: adapter exists, which happens only after a successful non-empty load;
        // before that it is null.
        case TopicConstants.Login_Focus:
            adapter.focusMatch();
            break;
        // Reloads with the current gameType and selectType fields.
        case refreshRequestCode:
            loadMatchList(gameType, selectType);
            break;
        default:
            break;
        }
    }

    private ErrorRefreshView.refreshListener errorRefreshListener = new ErrorRefreshView.refreshListener() {

        @Override
        public void refresh() {
            loadMatchList(gameType, selectType);
        }
    };

    /**
     * 显示用户昵称头像
     */
    private void showUserInfo(GuessUserInfo info) {
        // Null info or a missing user view makes this a no-op.
        if (info != null) {
            if (userInfoView != null) {
                userInfoView.refreshUserInfo(info);
            }
        }
    }

    GunQiuListAdapter.DataUpdateListener dataUpdateListener = new GunQiuListAdapter.DataUpdateListener() {
        // The adapter calls this when its focus list becomes empty. It repeats the empty-response
        // styling in netHandler, so change both together.
        @Override
        public void onEmptyOfFocusList() {
            loadingFrame.setVisibility(View.GONE);
            if (selectType.equalsIgnoreCase("notice")) {
                Drawable drawable = PluginUtils.getDrawableFromRes(context, R.drawable.gunqiu_blank_kate);
                String title = PluginUtils.getStringFromRes(context, R.string.blankpage_focus_title);
                String tip = PluginUtils.getStringFromRes(context, R.string.blankpage_focus_subtitle);
                blankPageView.setStyle(drawable, title, tip);
            } else if (selectType.equalsIgnoreCase("close")) {
                Drawable drawable = PluginUtils.getDrawableFromRes(context, R.drawable.gunqiu_blank_jczq);
                Drawable button = drawable;
                if ("gunqiulq".equals(gameType)) {
                    button = PluginUtils.getDrawableFromRes(context, R.drawable.gunqiu_blank_jclq);
                }
                String title = PluginUtils.getStringFromRes(context, R.string.blankpage_end_title);
                String tip = PluginUtils.getStringFromRes(context, R.string.blankpage_end_subtitle,
                        GunQiuUtils.getCurrency(context).getName());
                blankPageView.setStyle(button, title, tip);
            } else {
                Drawable drawable = PluginUtils.getDrawableFromRes(context, R.drawable.gunqiu_blank_jczq);
                Drawable button = drawable;
                if ("gunqiulq".equals(gameType)) {
                    button = PluginUtils.getDrawableFromRes(context, R.drawable.gunqiu_blank_jclq);
                }
                String title = PluginUtils.getStringFromRes(context, R.string.blankpage_jc_title);
                String tip = PluginUtils.getStringFromRes(context, R.string.blankpage_jc_subtitle,
                        GunQiuUtils.getCurrency(context).getName());
                blankPageView.setStyle(button, title, tip);
            }
            blankPageView.setTitleColor(PluginUtils.getColorFromRes(context, R.color.txt_light),
                    PluginUtils.getColorFromRes(context, R.color.txt_middle));
            blankContainer.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Covers the three type buttons and the two status tabs; the record button, horn close button
     * and top bar stay active while loading.
     */
    private void setTabsClickable(boolean clickable) {
        gunqiuButton.setClickable(clickable);
        noticeButton.setClickable(clickable);
        lanqiuButton.setClickable(clickable);
        openTab.setClickable(clickable);
        closeTab.setClickable(clickable);
    }

    /**
     * Resets the three type buttons to plain text color and no background, then highlights item.
     * Padding is set after the background because setting a background resource can replace a
     * view's padding with the drawable's; the 20/0 values are raw pixels, and only the selected
     * item receives them.
     */
    private void selectTab(Button item) {
        gunqiuButton.setTextColor(getResources().getColor(R.color.txt_light));
        noticeButton.setTextColor(getResources().getColor(R.color.txt_light));
        lanqiuButton.setTextColor(getResources().getColor(R.color.txt_light));
        gunqiuButton.setBackgroundResource(0);
        noticeButton.setBackgroundResource(0);
        lanqiuButton.setBackgroundResource(0);
        item.setTextColor(getResources().getColor(R.color.gunqiu_list_top_btn));
        item.setBackgroundResource(R.drawable.gunqiu_type_bg);
        item.setPadding(20, 0, 20, 0);
    }
}
