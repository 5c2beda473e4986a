/*
 * Stores a JSON operation config per page in SharedPreferences and turns it into a promotional
 * view on that page. saveOperationConfig writes the JSON under pageId + TAG, and
 * getOperationConfig reads it back. Each loadView overload parses it into an OperationBean and
 * returns early when the bean asks for login or a new install and those conditions fail. It then
 * builds a pop window, banner, scrolling speaker or ad by the bean's type. One overload adds the
 * view into plain ViewGroups; the other adds it as a ListView header or footer.
 */
package com.tencent.QQLottery.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tencent.QQLottery.model.DynamicBean;
import com.tencent.QQLottery.view.AdsView;
import com.tencent.QQLottery.view.DynamicOperationPopWnd;
import com.tencent.QQLottery.view.UperBannerView;
import com.tencent.QQLottery.view.UperSpeakerView;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.util.SharedPreferencesTools;

/**
 * 动态运营类
 */
public class DynamicOperationUtils {

    /**
     * Page ids are the prefixes of the keys under which each page's config is stored and looked
     * up.
     */
    public static final String PAGEID_MYLOTTERY = "MyLotteryMain"; // 我的彩票
    public final static String PAGEID_FINDER = "Finder";// finder
    public final static String PAGEID_LIVE = "LiveScoresZqAll"; // 推荐
    public final static String PAGEID_LOTTERNOTICE = "LotteryNotice"; // 开奖公告
    public final static String PAGEID_STATIONLETTER = "MyStationLetter"; // 站内信

    /**
     * Preference file holding one JSON string per page, keyed by pageId + TAG.
     */
    public static final String SP_PAGE_OPERATION_CONFIG = "sp_page_operation_config"; // 页面运营配置类
    /**
     * Separate preference file that is read to decide whether a pop window has already been shown;
     * clearOperationConfig does not touch it.
     */
    public static final String SP_POP_WND_DATA = "sp_pop_wnd_data"; // 弹窗数据

    /**
     * Suffix appended to a page id to form its stored key, so the key is
     * "Finder_DynamicOperation".
     */
    public static final String TAG = "_DynamicOperation";

    /**
     * type: 
     * "1"--弹窗 
     * "2"--banner
     * "3"--走马灯 
     * "4"--广告
     */
    public static final String POP_WND = "1"; // 弹窗
    public static final String BANNER = "2"; // banner
    public static final String SPEAKER = "3"; // 走马灯
    public static final String ADS = "4"; // 广告

    /*
     * 保存运营配置数据
     */
    public static void saveOperationConfig(Context context, String result,
            String pageId) {
        SharedPreferences sp = context.getSharedPreferences(
                SP_PAGE_OPERATION_CONFIG, Context.MODE_PRIVATE);
        if (sp != null) {
            SharedPreferences.Editor e = sp.edit();
            // commit writes synchronously and replaces any config already stored for the page.
            e.putString(pageId + TAG, result);
            e.commit();
        }
    }

    /**
     * 获取运营配置数据
     * 
     * @param pageId
     */
    public static String getOperationConfig(Context context, String pageId) {
        // An empty page id and a missing entry both yield "", which loadView treats as no config.
        if (TextUtils.isEmpty(pageId)) {
            return "";
        }
        SharedPreferences sp = context.getSharedPreferences(
                SP_PAGE_OPERATION_CONFIG, Context.MODE_PRIVATE);
        if (sp == null) {
            return "";
        } else {
            String json = "";
            json = sp.getString(pageId + TAG, "");
            return json;
        }
    }

    public static void clearOperationConfig(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                SP_PAGE_OPERATION_CONFIG, Context.MODE_PRIVATE);
        if (sp != null) {
            SharedPreferences.Editor e = sp.edit();

            // Removes the configs of every page in this file at once.
            e.clear();

            e.commit();
        }
    }

    /*
     * 加载运营控件 针对非Listview的页面，例如：我的彩票
     */
    public static void loadView(Context context, ViewGroup viewParent,
            ViewGroup viewBottom, String pageId) {
        // Missing JSON, an unparsable bean or an empty type each end loading with no view added.
        String json = getOperationConfig(context, pageId);
        if (TextUtils.isEmpty(json)) {
            return;
        }

        DynamicBean.OperationBean bean = DynamicBean.OperationBean.toObject(json);
        if (bean == null) {
            return;
        }
        String type = bean.type;
        if (TextUtils.isEmpty(type)) {// 没有运营配置数据
            return;
        } else {
            // The login gate treats an empty user id as logged out.
            if ("1".equals(bean.needLogin)
                    && ShareUserLogin.getUserLoginInfo().getUSER_ID()
                            .equals("")) { // 登陆后显示 且 尚未登录, 直接返回
                return;
            } else if ("1".equals(bean.newInstall)
                    && !SharedPreferencesTools.getLocalData("newInstall",
                            false, context)) {// 仅新安装用户显示 且非新安装, 直接返回
                return;
            } else {
                if (POP_WND.equals(type)) { // 弹窗
                    SharedPreferences sp = context.getSharedPreferences(
                            SP_POP_WND_DATA, Context.MODE_PRIVATE);
                    // The lookup key uses bean.pageId, while binding uses the pageId argument; the
                    // pop window is not added to either parent.
                    String imgName = sp.getString(
                            bean.pageId + "_popWnd_imgName", "");
                    if (!bean.imgeUrl.equals(imgName)) { // 每次弹窗内容不同，才显示
                        DynamicOperationPopWnd popWnd = new DynamicOperationPopWnd(
                                context);
                        popWnd.bindLayout(pageId, bean);
                    }
                } else if (BANNER.equals(type)) { // banner
                    UperBannerView mBannerView = new UperBannerView(context);
                    mBannerView.bindView(pageId, bean);
                    if (viewParent != null) {
                        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; with a null
                        // parent the view is built and bound but never attached.
                        viewParent.addView(mBannerView, -1, -2);
                    }
                } else if (SPEAKER.equals(type)) { // 走马灯
                    UperSpeakerView speaker = new UperSpeakerView(context);
                    speaker.bindView(pageId, bean);
                    if (viewParent != null) {
                        viewParent.addView(speaker, -1, -2);
                    }
                } else if (ADS.equals(type)) { // 广告
                    AdsView ads = new AdsView(context);
                    ads.bindLayout(bean, pageId);
                    // Ads go into the bottom container, not viewParent.
                    if (viewBottom != null) {
                        viewBottom.addView(ads, -1, -2);
                    }
                }
            }
        }
    }

    /*
     * 加载运营控件 针对Listview的页面，例如：发现等
     */
    public static void loadView(Context context, ListView listView, String pageId) {
        // Same gating as the ViewGroup overload, but banners and speakers become list headers and
        // ads become a footer.
        String json = getOperationConfig(context, pageId);
        if (TextUtils.isEmpty(json)) {
            return;
        }

        DynamicBean.OperationBean bean = DynamicBean.OperationBean.toObject(json);
        if (bean == null) {
            return;
        }
        String type = bean.type;
        if (TextUtils.isEmpty(type)) { // 没有运营配置数据
            return;
        } else {
            if ("1".equals(bean.needLogin)
                    && ShareUserLogin.getUserLoginInfo().getUSER_ID()
                            .equals("")) { // 登陆后显示 且 尚未登录, 直接返回
                return;
            } else if ("1".equals(bean.newInstall)
                    && !SharedPreferencesTools.getLocalData("newInstall",
                            false, context)) {// 仅新安装用户显示 且非新安装, 直接返回
                return;
            }

            if (POP_WND.equals(type)) { // 弹窗
                SharedPreferences sp = context.getSharedPreferences(
                        SP_POP_WND_DATA, Context.MODE_PRIVATE);
                String imgName = sp.getString(
                        bean.pageId + "_popWnd_imgName", "");
                if (!bean.imgeUrl.equals(imgName)) { // 每次弹窗内容不同，才显示
                    DynamicOperationPopWnd popWnd = new DynamicOperationPopWnd(
                            context);
                    popWnd.bindLayout(pageId, bean);
                }
            } else if (BANNER.equals(type)) { // banner
                UperBannerView mBannerView = new UperBannerView(context);
                mBannerView.bindView(pageId, bean);
                if (listView != null) {
                    // Each call adds another header, so loading the same list twice adds two
                    // banners.
                    listView.addHeaderView(mBannerView);
                }
            } else if (SPEAKER.equals(type)) { // 走马灯
                UperSpeakerView speaker = new UperSpeakerView(context);
                speaker.bindView(pageId, bean);
                if (listView != null) {
                    listView.addHeaderView(speaker);
                }
            } else if (ADS.equals(type)) { // 广告
                AdsView ads = new AdsView(context);
                ads.bindLayout(bean, pageId);
                if (listView != null) {
                    listView.addFooterView(ads);
                }
            }
        }
    }

}
