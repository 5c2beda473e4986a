/*
 * Supplies the rows of a home-screen widget's collection view: row 0 is a recommend block built
 * from a downloaded widget config, and each later row shows one recent lottery draw.
 * onDataSetChanged does the blocking work: it fetches the config, falls back to cache and then to
 * a bundled asset, and copies each icon into a new bitmap. It then fetches the draw list, falls
 * back to cache, and keeps only five lottery codes. getViewAt, getCount and buildRecommendView
 * only read the two fields filled there, so the rows always reflect the last refresh. Rendering
 * row 0 also switches the host widget from its loading spinner to its refresh icon.
 */
package com.tencent.QQLottery.widget;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.tencent.QQLottery.model.LotyDetails;
import com.tencent.QQLottery.model.Page;
import com.tencent.QQLottery.model.WidgetConfig;
import com.tencent.QQLottery.net.parse.LotyDarwNumParse;
import com.tencent.QQLottery.net.parse.WidgetConfigParser;
import com.tencent.QQLottery.util.ImageManager;
import com.tencent.QQLottery.util.Utils;
import com.tencent.cdk.BaseAccessor;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.cache.CacheUtils;
import com.tencent.cdk.interfaces.InterfaceHelper;
import com.tencent.cdk.util.CDKUtils;
import com.tencent.cdk.util.L;
import com.tencent.qqlotteryttjc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Factory behind the widget's list, created with the intent that carries the widget id; the
 * framework calls onDataSetChanged before asking for counts and views.
 */
@SuppressLint("NewApi")
class ListRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    private Context context;
    private int widgetId;
    /**
     * Built once at declaration and only cleared or refilled afterwards, so getCount normally
     * takes the size + 1 branch.
     */
    private List<LotyDetails> lotyDetailsList = new ArrayList<LotyDetails>();
    /**
     * Null until the first onDataSetChanged; afterwards it holds the parsed config with icon
     * bitmaps already prepared, or null if every source failed.
     */
    private WidgetConfig widgetConfig = null;

    public ListRemoteViewsFactory(Context context, Intent intent) {
        this.context = context;
        // Falls back to INVALID_APPWIDGET_ID when the intent carries no widget id.
        widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);
    }

    /**
     * One extra row for the recommend block at position 0, e.g. 3 draws give 4 rows; with no draws
     * the list still shows the recommend block.
     */
    @Override
    public int getCount() {
        if (null == lotyDetailsList) {
            return 1;
        }
        return lotyDetailsList.size() + 1;
    }

    /**
     * Ids are simply positions, which is what hasStableIds promises.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Null lets the host use its default loading view.
     */
    @Override
    public RemoteViews getLoadingView() {
        return null;
    }

    /**
     * Position 0 returns the recommend block; any other position maps to lotyDetailsList[position
     * - 1] and builds a draw row whose ball slots depend on how the number string splits.
     */
    @SuppressLint("NewApi")
    @Override
    public RemoteViews getViewAt(int position) {
        if (getCount() == 0) {
            return null;
        }
        System.out.println("getViewAt");
        // Rendering the first row is taken as the end of loading. It pushes a layout update to
        // every MixtureAppWidgetProvider instance that hides pb_loader and shows iv_refresh. It
        // then returns the recommend block, empty when no config is loaded.
        if (position == 0) {
            // 显示控件
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName componentName = new ComponentName(context, MixtureAppWidgetProvider.class);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_mixture_widget_main);
            views.setViewVisibility(R.id.pb_loader, View.GONE);
            views.setViewVisibility(R.id.iv_refresh, View.VISIBLE);
            appWidgetManager.updateAppWidget(appWidgetIds, views);

            if (widgetConfig != null) {
                return buildRecommendView(widgetConfig);
            }
            return new RemoteViews(context.getPackageName(), R.layout.layout_mixture_widget_recommend);
        }
        // Shifts past the recommend row, e.g. list position 1 reads lotyDetailsList[0].
        position--;

        LotyDetails ld = lotyDetailsList.get(position);
        RemoteViews rv = new RemoteViews(context.getPackageName(),
                R.layout.layout_mixture_widget_notice_list);
        rv.setTextViewText(R.id.tv_loty_name, ld.loty_cn_name);
        // 第几期
        rv.setTextViewText(R.id.tv_loty_qihao, this.context.getString(R.string.qihao, ld.qihao));
        // 开出时间
        rv.setTextViewText(R.id.tv_loty_time, Utils.getInfoDate(ld.kjdate));

        // 先隐藏掉所有球
        rv.setViewVisibility(R.id.tv_loty_num1, View.GONE);
        rv.setViewVisibility(R.id.tv_loty_num2, View.GONE);
        rv.setViewVisibility(R.id.tv_loty_num3, View.GONE);
        rv.setViewVisibility(R.id.tv_loty_num4, View.GONE);
        rv.setViewVisibility(R.id.tv_loty_num5, View.GONE);
        rv.setViewVisibility(R.id.tv_loty_num6_red, View.GONE);
        rv.setViewVisibility(R.id.tv_loty_num6_blue, View.GONE);
        rv.setViewVisibility(R.id.tv_loty_num7_red, View.GONE);
        rv.setViewVisibility(R.id.tv_loty_num7_blue, View.GONE);
        rv.setViewVisibility(R.id.tv_loty_num8_red, View.GONE);
        rv.setViewVisibility(R.id.tv_loty_num8_blue, View.GONE);
        rv.setViewVisibility(R.id.tv_loty_sjh, View.GONE);
        rv.setViewVisibility(R.id.ll_ssq_xyh, View.GONE);
        rv.setViewVisibility(R.id.tv_title_label, View.GONE);
        rv.setViewVisibility(R.id.listDivider, View.VISIBLE);
        // After the shift, position 0 is the first draw, which carries the section title; the last
        // draw drops its divider, e.g. with 3 draws getCount is 4 and shifted position 2 equals 4
        // - 2.
        if (position == 0) {
            rv.setViewVisibility(R.id.tv_title_label, View.VISIBLE);
        } else if (position == getCount() - 2) {
            rv.setViewVisibility(R.id.listDivider, View.GONE);
        }

        // A '|' splits the number into a front group, a back group and, for one format, a lucky
        // number; with more than one group the front group's token count picks the layout.
        String[] strLoty_num = ld.number.split("\\|");
        if (strLoty_num.length > 1) {
            String[] number1 = Utils.getFormerShow(strLoty_num[0]).split(" ");
            // Any front group of five or more tokens fills slots 1 to 5; fewer than five tokens
            // with a back group leaves every ball hidden.
            if (number1.length >= 5) {
                rv.setViewVisibility(R.id.tv_loty_num1, View.VISIBLE);
                rv.setViewVisibility(R.id.tv_loty_num2, View.VISIBLE);
                rv.setViewVisibility(R.id.tv_loty_num3, View.VISIBLE);
                rv.setViewVisibility(R.id.tv_loty_num4, View.VISIBLE);
                rv.setViewVisibility(R.id.tv_loty_num5, View.VISIBLE);
                rv.setTextViewText(R.id.tv_loty_num1, number1[0]);
                rv.setTextViewText(R.id.tv_loty_num2, number1[1]);
                rv.setTextViewText(R.id.tv_loty_num3, number1[2]);
                rv.setTextViewText(R.id.tv_loty_num4, number1[3]);
                rv.setTextViewText(R.id.tv_loty_num5, number1[4]);
            }
            // Exactly five front tokens: the first two comma-separated back numbers go into blue
            // slots 6 and 7, and a shorter back group shows none.
            if (number1.length == 5) {
                String[] number2 = strLoty_num[1].split(",");
                if (number2.length >= 2) {
                    // 体彩显示篮球
                    rv.setTextViewText(R.id.tv_loty_num6_blue, number2[0]);
                    rv.setTextViewText(R.id.tv_loty_num7_blue, number2[1]);
                    rv.setViewVisibility(R.id.tv_loty_num6_blue, View.VISIBLE);
                    rv.setViewVisibility(R.id.tv_loty_num7_blue, View.VISIBLE);
                }
            } else if (number1.length == 6) { // 福彩双色球6+1
                rv.setTextViewText(R.id.tv_loty_num6_red, number1[5]);
                rv.setTextViewText(R.id.tv_loty_num7_blue, strLoty_num[1].replace(",", " "));
                rv.setViewVisibility(R.id.tv_loty_num6_red, View.VISIBLE);
                rv.setViewVisibility(R.id.tv_loty_num7_blue, View.VISIBLE);
                if (strLoty_num.length > 2 && Tools.checkStringValid(strLoty_num[2])) {
                    // 幸运号
                    rv.setTextViewText(R.id.tv_loty_xyh, strLoty_num[2]);
                    rv.setViewVisibility(R.id.ll_ssq_xyh, View.VISIBLE);
                }
            } else if (number1.length == 7) {
                rv.setTextViewText(R.id.tv_loty_num6_red, number1[5]);
                rv.setTextViewText(R.id.tv_loty_num7_red, number1[6]);
                rv.setViewVisibility(R.id.tv_loty_num6_red, View.VISIBLE);
                rv.setViewVisibility(R.id.tv_loty_num7_red, View.VISIBLE);

                rv.setTextViewText(R.id.tv_loty_num8_blue, strLoty_num[1].replace(",", " "));
                rv.setViewVisibility(R.id.tv_loty_num8_blue, View.VISIBLE);
            }
        } else if (strLoty_num.length == 1) {

            strLoty_num = Utils.getFormerShow(ld.number).split(" ");

            if (strLoty_num.length == 3) {
                rv.setViewVisibility(R.id.tv_loty_num1, View.VISIBLE);
                rv.setViewVisibility(R.id.tv_loty_num2, View.VISIBLE);
                rv.setViewVisibility(R.id.tv_loty_num3, View.VISIBLE);
                rv.setTextViewText(R.id.tv_loty_num1, strLoty_num[0]);
                rv.setTextViewText(R.id.tv_loty_num2, strLoty_num[1]);
                rv.setTextViewText(R.id.tv_loty_num3, strLoty_num[2]);

                rv.setViewVisibility(R.id.tv_loty_num4, View.GONE);
                rv.setViewVisibility(R.id.tv_loty_num5, View.GONE);

                // Only the three-ball format shows the test number, prefixed and with commas
                // turned to spaces, and only when the field passes checkStringValid.
                if (Tools.checkStringValid(ld.sjh)) {
                    rv.setViewVisibility(R.id.tv_loty_sjh, View.VISIBLE);
                    rv.setTextViewText(R.id.tv_loty_sjh, "试机号：" + ld.sjh.replace(",", " "));
                }
            } else if (strLoty_num.length == 5) {
                rv.setViewVisibility(R.id.tv_loty_num1, View.VISIBLE);
                rv.setViewVisibility(R.id.tv_loty_num2, View.VISIBLE);
                rv.setViewVisibility(R.id.tv_loty_num3, View.VISIBLE);
                rv.setViewVisibility(R.id.tv_loty_num4, View.VISIBLE);
                rv.setViewVisibility(R.id.tv_loty_num5, View.VISIBLE);
                rv.setTextViewText(R.id.tv_loty_num1, strLoty_num[0]);
                rv.setTextViewText(R.id.tv_loty_num2, strLoty_num[1]);
                rv.setTextViewText(R.id.tv_loty_num3, strLoty_num[2]);
                rv.setTextViewText(R.id.tv_loty_num4, strLoty_num[3]);
                rv.setTextViewText(R.id.tv_loty_num5, strLoty_num[4]);
            } else if (strLoty_num.length == 7) {
                rv.setViewVisibility(R.id.tv_loty_num1, View.VISIBLE);
                rv.setViewVisibility(R.id.tv_loty_num2, View.VISIBLE);
                rv.setViewVisibility(R.id.tv_loty_num3, View.VISIBLE);
                rv.setViewVisibility(R.id.tv_loty_num4, View.VISIBLE);
                rv.setViewVisibility(R.id.tv_loty_num5, View.VISIBLE);
                rv.setViewVisibility(R.id.tv_loty_num6_red, View.VISIBLE);
                rv.setViewVisibility(R.id.tv_loty_num7_red, View.VISIBLE);
                rv.setViewVisibility(R.id.tv_loty_num6_red, View.VISIBLE);
                rv.setViewVisibility(R.id.tv_loty_num7_red, View.VISIBLE);

                rv.setTextViewText(R.id.tv_loty_num1, strLoty_num[0]);
                rv.setTextViewText(R.id.tv_loty_num2, strLoty_num[1]);
                rv.setTextViewText(R.id.tv_loty_num3, strLoty_num[2]);
                rv.setTextViewText(R.id.tv_loty_num4, strLoty_num[3]);
                rv.setTextViewText(R.id.tv_loty_num5, strLoty_num[4]);

                rv.setTextViewText(R.id.tv_loty_num6_red, strLoty_num[5]);
                rv.setTextViewText(R.id.tv_loty_num7_red, strLoty_num[6]);
                rv.setViewVisibility(R.id.tv_loty_num6_red, View.VISIBLE);
                rv.setViewVisibility(R.id.tv_loty_num7_red, View.VISIBLE);
            } else if (strLoty_num.length == 8) {
                rv.setTextViewText(R.id.tv_loty_num1, strLoty_num[0]);
                rv.setTextViewText(R.id.tv_loty_num2, strLoty_num[1]);
                rv.setTextViewText(R.id.tv_loty_num3, strLoty_num[2]);
                rv.setTextViewText(R.id.tv_loty_num4, strLoty_num[3]);
                rv.setTextViewText(R.id.tv_loty_num5, strLoty_num[4]);

                rv.setTextViewText(R.id.tv_loty_num6_red, strLoty_num[5]);
                rv.setTextViewText(R.id.tv_loty_num7_red, strLoty_num[6]);
                rv.setTextViewText(R.id.tv_loty_num8_red, strLoty_num[7]);
                rv.setViewVisibility(R.id.tv_loty_num6_red, View.VISIBLE);
                rv.setViewVisibility(R.id.tv_loty_num7_red, View.VISIBLE);
                rv.setViewVisibility(R.id.tv_loty_num8_red, View.VISIBLE);
            }
        }

        // The fill-in intent is merged by the framework into the collection's click template;
        // ext_data carries the lottery code and Chinese name as JSON, and stays empty if building
        // it throws.
        Intent fillInIntent = new Intent();
        Bundle extras = new Bundle();
        extras.putString("widget_type", "notice");
        String extData = "";
        try {
            JSONObject json = new JSONObject();
            json.put("lotteryId", ld.loty_en_name);
            json.put("lotyCnName", ld.loty_cn_name);
            extData = json.toString();
        } catch (Exception e) {
        }
        extras.putString("ext_data", extData);
        fillInIntent.putExtras(extras);
        // Only taps on loty_content send this row's extras.
        rv.setOnClickFillInIntent(R.id.loty_content, fillInIntent);
        return rv;
    }

    /**
     * Fills at most three recommend slots from widgetConfig.lotys, so entries past index 2 are
     * ignored; colors go through Color.parseColor, which throws IllegalArgumentException on a
     * string it can't parse.
     */
    @SuppressLint("NewApi")
    private RemoteViews buildRecommendView(WidgetConfig widgetConfig) {
        RemoteViews views = new RemoteViews(context.getPackageName(),
                R.layout.layout_mixture_widget_recommend);

        // 大标题显示
        if (widgetConfig.blockTitle != null) {
            // The title is styled only when blockTitle is present; otherwise the layout's own text
            // stays.
            views.setTextColor(R.id.tv_guess_title, Color.parseColor(widgetConfig.blockTitle.color));
            views.setTextViewText(R.id.tv_guess_title, widgetConfig.blockTitle.text);
            applyTextSize(views, R.id.tv_guess_title, widgetConfig.blockTitle.size);
        }

        // INVISIBLE keeps each slot's space, so with two lotys the third slot stays blank without
        // shifting the others.
        views.setViewVisibility(R.id.loty_container_1, View.INVISIBLE);
        views.setViewVisibility(R.id.loty_container_2, View.INVISIBLE);
        views.setViewVisibility(R.id.loty_container_3, View.INVISIBLE);
        if (widgetConfig.lotys != null && widgetConfig.lotys.size() > 0) {
            int size = widgetConfig.lotys.size();
            for (int i = 0; i < size; i++) {
                WidgetConfig.Loty loty = widgetConfig.lotys.get(i);
                Intent fillInIntent = new Intent();
                Bundle extras = new Bundle();
                extras.putString("widget_type", "recommend");
                // Recommend taps pass the config's action string unchanged as ext_data, tagged as
                // type recommend.
                extras.putString("ext_data", loty.action);
                fillInIntent.putExtras(extras);
                if (i == 0) {
                    views.setViewVisibility(R.id.loty_container_1, View.VISIBLE);
                    views.setTextColor(R.id.loty_name_1, Color.parseColor(loty.title.color));
                    views.setTextViewText(R.id.loty_name_1, loty.title.text);
                    applyTextSize(views, R.id.loty_name_1, loty.title.size);
                    // A null bitmap means onDataSetChanged could not obtain this icon, so the
                    // bundled default drawable is shown.
                    if (loty.bitmap != null) {
                        views.setImageViewBitmap(R.id.loty_icon_1, loty.bitmap);
                    } else {
                        views.setImageViewResource(R.id.loty_icon_1, R.drawable.widget_default);
                    }
                    views.setOnClickFillInIntent(R.id.loty_container_1, fillInIntent);
                } else if (i == 1) {
                    views.setViewVisibility(R.id.loty_container_2, View.VISIBLE);
                    views.setTextColor(R.id.loty_name_2, Color.parseColor(loty.title.color));
                    views.setTextViewText(R.id.loty_name_2, loty.title.text);
                    applyTextSize(views, R.id.loty_name_2, loty.title.size);
                    if (loty.bitmap != null) {
                        views.setImageViewBitmap(R.id.loty_icon_2, loty.bitmap);
                    } else {
                        views.setImageViewResource(R.id.loty_icon_2, R.drawable.widget_default);
                    }
                    views.setOnClickFillInIntent(R.id.loty_container_2, fillInIntent);
                } else if (i == 2) {
                    views.setViewVisibility(R.id.loty_container_3, View.VISIBLE);
                    views.setTextColor(R.id.loty_name_3, Color.parseColor(loty.title.color));
                    views.setTextViewText(R.id.loty_name_3, loty.title.text);
                    applyTextSize(views, R.id.loty_name_3, loty.title.size);

                    if (loty.bitmap != null) {
                        views.setImageViewBitmap(R.id.loty_icon_3, loty.bitmap);
                    } else {
                        views.setImageViewResource(R.id.loty_icon_3, R.drawable.widget_default);
                    }
                    views.setOnClickFillInIntent(R.id.loty_container_3, fillInIntent);
                }
            }
        }
        return views;
    }

    /**
     * Sets the size in sp at half the configured value using integer division, e.g. 30 gives 15 sp
     * and 31 also gives 15; below Jelly Bean, where RemoteViews lacks setTextViewTextSize, the
     * layout's size is kept.
     */
    private static void applyTextSize(RemoteViews views, int viewId, int size) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            views.setTextViewTextSize(viewId, TypedValue.COMPLEX_UNIT_SP, size / 2);
        }
    }

    @Override
    public int getViewTypeCount() {
        // Two layouts appear in the list: the recommend block and the draw row.
        return 2;
    }

    @Override
    public boolean hasStableIds() {
        // True is consistent because getItemId returns the position itself.
        return true;
    }

    /**
     * Nothing is loaded here; all data is fetched in onDataSetChanged.
     */
    @Override
    public void onCreate() {

    }

    /**
     * Runs two independent loads in sequence, the recommend config first and the draw list second,
     * each with its own network request and cache entry.
     */
    @Override
    public void onDataSetChanged() {
        // The helper is initialised before getUrl and getMyGetParamMap are used below.
        InterfaceHelper.getInstance().init(context);
        // 获取配置文件
        String recommendConfUrl = InterfaceHelper.getInstance().getUrl("appConfig_getWidgetConfig");
        Map<String, String> map = InterfaceHelper.getInstance().getMyGetParamMap("appConfig_getWidgetConfig");
        // The key is derived from the URL and query parameters, so the same request always maps to
        // the same cache entry.
        String cacheKey = CacheUtils.genCacheKey(recommendConfUrl, map, null, null);
        String response = BaseAccessor.doGetRequest(context, recommendConfUrl, map);
        WidgetConfigParser widgetParser = new WidgetConfigParser();
        WidgetConfig config = widgetParser.doParse(response);
        // A response is cached only when it parses as ok and contains at least one loty, so an
        // empty config never replaces a useful cached one.
        if (config != null && config.isOk() && config.lotys != null && config.lotys.size() > 0) {
            CacheUtils.putCache(context, cacheKey, response);
        }
        // On failure the cached response is reparsed; the bundled widget_config.json is used only
        // if config is still null, so a cached config that parses but is not ok is kept.
        if (config == null || !config.isOk()) {
            response = CacheUtils.getCache(context, cacheKey, Long.MAX_VALUE);
            if (!TextUtils.isEmpty(response)) {
                config = widgetParser.doParse(response);
            }
            if (config == null) {
                config = CDKUtils.getAssetConfig(context, "widget_config.json", widgetParser);
            }
        }
        // Each icon that ImageManager returns is drawn with an identity matrix into a new
        // ARGB_8888 bitmap of the same size; lotys without an icon keep a null bitmap.
        if (config != null) {
            if (config.lotys != null) {
                int len = config.lotys.size();
                ImageManager manager = new ImageManager(context);
                for (int i = 0; i < len; i++) {
                    Bitmap remoteBitmap = manager.obtainBitmapRemoteViews(config.lotys.get(i).img);
                    if (remoteBitmap != null) {
                        config.lotys.get(i).bitmap = Bitmap.createBitmap(
                                remoteBitmap.getWidth(), remoteBitmap.getHeight(),
                                Bitmap.Config.ARGB_8888);
                        Canvas bitmapCanvas = new Canvas(config.lotys.get(i).bitmap);
                        bitmapCanvas.drawBitmap(remoteBitmap, new Matrix(), null);
                    }
                }
            }
        }
        // Assigned even when null; getViewAt then shows an empty recommend block.
        widgetConfig = config;

        // 获取开奖列表
        String urlLoty = InterfaceHelper.getInstance().getUrl("appWidget_getLotyList");
        // The draw list request carries only the method parameter, which also feeds its cache key.
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "getLotyList");
        boolean isFromNet = true;
        cacheKey = CacheUtils.genCacheKey(urlLoty, params, null, null);
        response = BaseAccessor.doGetRequest(context, urlLoty, params);
        String result = null;
        L.d("ListRemoteViewsFactory", "response: " + response);
        // The response is parsed here only to test that it is JSON; on JSONException the cached
        // copy, if any, is used instead.
        try {
            new JSONObject(response);
        } catch (JSONException ioe) {
            isFromNet = false;
            // 使用缓存数据
            result = CacheUtils.getCache(context, cacheKey, Long.MAX_VALUE);
        }
        if (isFromNet) {
            result = response;
        }

        // With neither a valid response nor a cached copy, the previous list is left as it was.
        if (result != null) {
            LotyDarwNumParse parser = new LotyDarwNumParse();
            Page pageParser = (Page) parser.doParse(result);
            @SuppressWarnings("unchecked")
            List<LotyDetails> tempList = (List<LotyDetails>) pageParser.getResultlist();
            // The list is cleared only once a non-empty result is in hand, so a failed or empty
            // refresh keeps the old rows on screen.
            if (tempList != null && tempList.size() > 0) {
                lotyDetailsList.clear();
                // Only fresh network responses are written back, so a cached copy is never
                // rewritten with itself.
                if (isFromNet) {
                    // 保存cache
                    CacheUtils.putCache(context, cacheKey, response);
                }
                int len = tempList.size();
                for (int i = 0; i < len; i++) {
                    LotyDetails item = tempList.get(i);
                    // Only the five listed codes are kept, compared without regard to case; other
                    // lotteries in the response are dropped.
                    if ("ssq".equalsIgnoreCase(item.loty_en_name)
                            || "dlt".equalsIgnoreCase(item.loty_en_name)
                            || "fc3d".equalsIgnoreCase(item.loty_en_name)
                            || "pl3".equalsIgnoreCase(item.loty_en_name)
                            || "pl5".equalsIgnoreCase(item.loty_en_name)) {
                        lotyDetailsList.add(item);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases the draw rows; widgetConfig is left as it is.
        lotyDetailsList.clear();
    }

}
