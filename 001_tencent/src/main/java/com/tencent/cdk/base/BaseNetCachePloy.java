package com.tencent.cdk.base;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.cdk.AppConfig;
import com.tencent.cdk.BaseAccessor;
import com.tencent.cdk.bean.JsonCacheData;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.cache.CacheUtils;
import com.tencent.cdk.interfaces.InterfaceHelper;
import com.tencent.cdk.model.BaseNetData;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.util.L;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：封装底层获取数据的基础业务类，支持缓存，并为上报接口提供调用信息
 */
public abstract class BaseNetCachePloy<T extends BaseNetData> implements Runnable {

    /**
     * Uses the simple name of the runtime subclass, so log lines name the concrete request class.
     */
    private String logTag = getClass().getSimpleName();

    protected Context context;
    protected String methodUrl = "";// 只有接口名
    protected String url = "";// 接口的url
    /**
     * Holds the latest parsed object; callHandler sends it as Message.obj, and onAfterWork checks
     * it before writing the cache.
     */
    protected T t;// 解析后的数据
    protected JsonParse<T> parse;// 解析器指针
    /**
     * onBeforeWork resets this to true on every run; an override that sets it to false afterwards
     * skips doWork, and onAfterWork then also skips the cache write.
     */
    protected boolean needWork = true;// 是否需要工作，默认需要
    /**
     * Starts empty; doWork replaces it with cached or network text, and the texts "1" and "2" are
     * read as status markers rather than data.
     */
    protected String result = "";// 底层返回的字符串
    protected Handler handler = null;// 成功回调
    protected NetHandlerWhat what = new NetHandlerWhat();
    /**
     * Filled only for a configured (non-http) methodUrl, as a snapshot of the get params followed
     * by the post params, so the post value wins on a shared key; it stays null for full http URLs
     * and never receives extraParams.
     */
    protected Map<String, String> allParams;

    /**
     * Merged in doWork into the get or post map chosen by requestType, after the configured
     * parameters, so its values override them.
     */
    private Map<String, String> extraParams;
    private Map<String, String> getParams;
    private Map<String, String> postParams;
    /**
     * Set by doWork from result; onAfterWork parses and caches only while it is true.
     */
    private boolean isNetAccessOk = true;// 默认是true
    private String reportKey = "";
    /** 缓存Key */
    private String cacheKey = null;
    /** 缓存时间 */
    private long cacheTime = 0;
    /**
     * Static, so setExitApp affects every instance: doWork returns early and callHandler drops
     * messages until setStartAPP clears it.
     */
    protected static volatile boolean isExit = false;
    /** 请求类型，1=get、2=post */
    protected int requestType = 1;

    /**
     * 要求方法URL相关的接口的有效性在接口文件里已经配置过了，这里不再检查<br>
     * */
    @SuppressWarnings("unchecked")
    public BaseNetCachePloy(Context context, String methodUrl, JsonParse<T> parse, Cacheable<String,
            JsonCacheData> cache, Handler handler, NetHandlerWhat what) {
        this.context = context;
        this.methodUrl = methodUrl;
        this.url = resolveUrl(methodUrl);

        this.parse = parse;
        this.handler = handler;
        this.what = what;
        // At this point the field still holds its default of 1, so the request is GET unless the
        // configuration names post.
        this.requestType = resolveRequestType(methodUrl, requestType);
        this.reportKey = describeUrl(methodUrl);
        cacheTime = InterfaceHelper.getInstance().getCacheTime(methodUrl);
        initParams(methodUrl);
    }

    /**
     * 要求方法URL相关的接口的有效性在接口文件里已经配置过了，这里不再检查<br>
     * params 会在请求时并入get或post参数
     * */
    public BaseNetCachePloy(Context context, String methodUrl, HashMap<String, String> params, JsonParse<T> parse,
                            Cacheable<String, JsonCacheData> cache, Handler handler, NetHandlerWhat what, int requestType) {
        this.context = context;
        this.methodUrl = methodUrl;
        this.url = resolveUrl(methodUrl);

        // Kept apart from getParams and merged only at doWork time, so these values win over the
        // configured ones.
        this.extraParams = params;
        this.parse = parse;
        this.handler = handler;
        this.what = what;
        this.requestType = requestType;
        // A configured "get" or "post" replaces the passed type; with no configured type the
        // passed value stays.
        this.requestType = resolveRequestType(methodUrl, this.requestType);
        this.reportKey = describeUrl(methodUrl);
        this.cacheTime = InterfaceHelper.getInstance().getCacheTime(methodUrl);
        initParams(methodUrl);
    }

    /**
     * 功能：分别指定get参数和post参数
     */
    public BaseNetCachePloy(Context context, String methodUrl, HashMap<String, String> getParam,
                            HashMap<String, String> postParam, JsonParse<T> parser, Handler handler, NetHandlerWhat what,
                            int requestType) {
        this.context = context;
        this.methodUrl = methodUrl;
        this.url = resolveUrl(methodUrl);

        // The caller's maps are used directly with no copy, so initParams fills them in place.
        // There the per-interface configured maps are put over them, which overrides caller values
        // on the same key, while common params only fill keys that are absent.
        this.getParams = getParam;
        this.postParams = postParam;
        this.parse = parser;
        this.handler = handler;
        this.what = what;
        this.requestType = requestType;
        this.requestType = resolveRequestType(methodUrl, this.requestType);
        this.reportKey = describeUrl(methodUrl);
        this.cacheTime = InterfaceHelper.getInstance().getCacheTime(methodUrl);
        initParams(methodUrl);
    }

    /**
     * 功能：分别指定get参数和post参数，接口未配置缓存时间时使用传入的cacheTime
     */
    public BaseNetCachePloy(Context context, String methodUrl, HashMap<String, String> getParam,
                            HashMap<String, String> postParam, JsonParse<T> parser, Handler handler, NetHandlerWhat what,
                            int requestType, long cacheTime) {
        this.context = context;
        this.methodUrl = methodUrl;
        this.url = resolveUrl(methodUrl);
        this.getParams = getParam;
        this.postParams = postParam;
        this.parse = parser;
        this.handler = handler;
        this.what = what;
        this.requestType = requestType;
        this.requestType = resolveRequestType(methodUrl, this.requestType);
        this.reportKey = describeUrl(methodUrl);
        this.cacheTime = InterfaceHelper.getInstance().getCacheTime(methodUrl);
        // The configured time wins when positive. For example, configured 0 and passed 60000 gives
        // 60000, while configured 300 and passed 60000 gives 300.
        if (cacheTime > 0 && this.cacheTime <= 0) {
            this.cacheTime = cacheTime;
        }
        initParams(methodUrl);
    }

    /**
     * 功能：常用的get请求
     */
    public BaseNetCachePloy(Context context, String methodUrl, Map<String, String> getParam, JsonParse<T> parser, Handler handler,
                            NetHandlerWhat what) {
        // Resolves to the Map/int constructor, which lands in the params constructor, so getParam
        // becomes extraParams.
        this(context, methodUrl, getParam, parser, handler, what, 1);
    }

    /**
     * 功能：params 按 requestType(1=get、2=post) 并入对应参数
     */
    public BaseNetCachePloy(Context context, String methodUrl, Map<String, String> params, JsonParse<T> parser, Handler handler,
                            NetHandlerWhat what, int requestType) {
        // A null map stays null, so no extra params are merged; the null Cacheable cast picks the
        // HashMap/params constructor.
        this(context, methodUrl, params == null ? null : new HashMap<String, String>(params), parser,
                (Cacheable<String, JsonCacheData>) null, handler, what, requestType);
    }

    public BaseNetCachePloy(Context context, String methodUrl, JsonParse<T> parser, Cacheable<String, JsonCacheData> cache) {
        // With a null handler, every callHandler only logs, and the what codes are the
        // NetHandlerWhat defaults.
        this(context, methodUrl, parser, cache, null, new NetHandlerWhat());
    }

    public BaseNetCachePloy(Context context, String methodUrl, HashMap<String, String> getParams, JsonParse<T> parser,
                            Cacheable<String, JsonCacheData> cache) {
        this(context, methodUrl, getParams, parser, cache, null, new NetHandlerWhat());
    }

    /**
     * 功能：常用的get请求
     */
    public BaseNetCachePloy(Context context, String methodUrl, HashMap<String, String> getParams, JsonParse<T> parser,
                            Cacheable<String, JsonCacheData> cache, Handler handler, NetHandlerWhat what) {
        // The HashMap becomes extraParams with type 1, which a configured "post" still overrides.
        this(context, methodUrl, getParams, parser, cache, handler, what, 1);
    }

    // 接口配置中指定了请求类型时以配置为准
    private static int resolveRequestType(String methodUrl, int requestType) {
        // A full http URL skips the configuration and keeps the passed type. A null or other
        // configured value fails both equalsIgnoreCase checks and also keeps it.
        if (!isHttpUrl(methodUrl)) {
            String type = InterfaceHelper.getInstance().getRequestType(methodUrl);
            if ("get".equalsIgnoreCase(type)) {
                requestType = 1;
            } else if ("post".equalsIgnoreCase(type)) {
                requestType = 2;
            }
        }
        return requestType;
    }

    // 非http地址时从接口配置中取url
    private static String resolveUrl(String methodUrl) {
        String url;
        if (!isHttpUrl(methodUrl)) {
            // The configured URL may be empty, in which case doWork stops at its empty-url check
            // without any network call or message.
            url = InterfaceHelper.getInstance().getUrl(methodUrl);
        } else {
            url = methodUrl;
        }
        return url;
    }

    // 上报用的接口描述
    private static String describeUrl(String methodUrl) {
        String header = InterfaceHelper.getInstance().getDesc(methodUrl);
        // The description is prepended even for http URLs; a null description makes the key start
        // with the text "null".
        return header + methodUrl;
    }

    private void initParams(String methodUrl) {
        if (this.getParams == null) {
            this.getParams = new HashMap<>();
        }

        if (this.postParams == null) {
            this.postParams = new HashMap<>();
        }

        // For http URLs no configured or common params are added and allParams stays null.
        if (!isHttpUrl(methodUrl)) {
            if (InterfaceHelper.getInstance().getMyGetParamMap(methodUrl) != null) {
                this.getParams.putAll(InterfaceHelper.getInstance().getMyGetParamMap(methodUrl));
            }

            if (InterfaceHelper.getInstance().getCommGetParamMap() != null) {
                for (Map.Entry<String, String> entry : InterfaceHelper.getInstance().getCommGetParamMap().entrySet()) {// 添加公共的get参数
                    // Common params never override a key already present from the caller or the
                    // per-interface map.
                    if (!this.getParams.containsKey(entry.getKey())) {
                        this.getParams.put(entry.getKey(), entry.getValue());
                    }
                }
            }

            if (InterfaceHelper.getInstance().getMyPostParamMap(methodUrl) != null) {
                this.postParams.putAll(InterfaceHelper.getInstance().getMyPostParamMap(methodUrl));
            }

            if (InterfaceHelper.getInstance().getCommPostParamMap() != null) {
                for (Map.Entry<String, String> entry : InterfaceHelper.getInstance().getCommPostParamMap().entrySet()) {// 添加公共的post参数
                    if (!this.postParams.containsKey(entry.getKey())) {
                        this.postParams.put(entry.getKey(), entry.getValue());
                    }
                }
            }

            if (allParams == null) {
                allParams = new HashMap<String, String>();
            }

            allParams.putAll(getParams);
            allParams.putAll(postParams);
        }
    }

    /**
     * 功能：判断是否是http(https)打头
     */
    private static boolean isHttpUrl(String methodUrl) {
        return methodUrl != null && (methodUrl.indexOf("http://") == 0 || methodUrl.indexOf("https://") == 0);
    }

    @Override
    public void run() {
        onBeforeWork();
        if (this.needWork) {
            doWork();
        }
        // Runs even when doWork was skipped or returned early; with result still empty it only
        // logs.
        onAfterWork();
    }

    /** 工作之前的处理 */
    public void onBeforeWork() {
        this.needWork = true;
    }

    /** 具体业务工作 */
    public void doWork() {

        L.d(logTag, "doWork-->methodUrl: " + methodUrl);
        L.d(logTag, "doWork-->url: " + url);

        if (isExit) return;

        // Returns without sending any handler message, leaving result unchanged.
        if (TextUtils.isEmpty(this.url)) {
            L.e(logTag, "------ doWork fail ------");
            return;
        }

        if (this.getParams == null) {
            this.getParams = new HashMap<>();
        }
        if (this.postParams == null) {
            this.postParams = new HashMap<>();
        }

        // Start time passed to the success or failure report below.
        long startNetTime = System.currentTimeMillis();// 开始时间
        if (requestType == 1) {// get提交方式
            // 添加调用代码中设置的get参数(自己设置的参数可以覆盖配置文件的参数)
            if (extraParams != null) {
                getParams.putAll(extraParams);
            }
            // 读取缓存
            if (cacheTime > 0) {// 允许cache
                L.d(logTag, "The current request to enable the cache, cache time: " + cacheTime);
                String userId = ShareUserLogin.getUserLoginInfo().getUSER_ID();
                // The key is built after the extraParams merge and includes the user id, so cached
                // responses are separate per logged-in user and per parameter set.
                cacheKey = CacheUtils.genCacheKey(url, getParams, postParams, userId);
                String cache = CacheUtils.getCache(context, cacheKey, cacheTime);
                String curMethodUrl = methodUrl;
                // In mode 2 the cached data is delivered first via getCacheSucc and a fresh
                // network result follows. In any other mode, a hit uses the cached text as the
                // result and makes no network call.
                int cacheMode = InterfaceHelper.getInstance().getCacheMode(curMethodUrl);
                if (!TextUtils.isEmpty(cache)) {
                    result = cache;
                    monitorLog("doLocalCache", cache);
                    if (cacheMode == 2) {// 先返回缓存数据，再执行网络请求
                        if (handler != null) {
                            if(parse != null) {
                                t = parse.doParse(result);
                                // The Message holds this t object; onAfterWork later assigns a new
                                // t, so the cached object and the network object arrive as two
                                // separate messages.
                                if(t != null) callHandler(what.getCacheSucc);
                            }
                        }
                        result = BaseAccessor.doGetRequest(context, url, getParams);
                    }
                } else {
                    result = BaseAccessor.doGetRequest(context, url, getParams);
                }
            } else {
                // A cacheTime of zero or less always goes to the network.
                result = BaseAccessor.doGetRequest(context, url, getParams);
            }
            monitorLog("doGetRequest", result);
        } else {// post提交方式
            // 添加调用代码中设置的post参数
            if (extraParams != null) {
                // Any requestType other than 1, such as 2 or 3, takes this POST path; the get
                // params are still passed alongside the post params.
                postParams.putAll(extraParams);
            }
            // 读取缓存
            if (cacheTime > 0) {// 允许cache
                L.d(logTag, "The current request to enable the cache, cache time: " + cacheTime);
                String userId = ShareUserLogin.getUserLoginInfo().getUSER_ID();
                cacheKey = CacheUtils.genCacheKey(url, getParams, postParams, userId);
                String cache = CacheUtils.getCache(context, cacheKey, cacheTime);
                String curMethodUrl = methodUrl;
                int cacheMode = InterfaceHelper.getInstance().getCacheMode(curMethodUrl);
                if (!TextUtils.isEmpty(cache)) {
                    result = cache;
                    monitorLog("doLocalCache", cache);
                    if (cacheMode == 2) {// 先返回缓存数据，再执行网络请求
                        if (handler != null) {
                            if(parse != null) {
                                t = parse.doParse(result);
                                if(t != null) callHandler(what.getCacheSucc);
                            }
                        }
                        result = BaseAccessor.doPostRequest(context, url, getParams, postParams);
                    }
                } else {
                    result = BaseAccessor.doPostRequest(context, url, getParams, postParams);
                }
            } else {
                result = BaseAccessor.doPostRequest(context, url, getParams, postParams);
            }
            monitorLog("doPostRequest", result);
        }
        // Example: "1" sends getWorkNetNo (1004) with no report, "2" sends getWorkNetErr (1005)
        // and reports -1, and any other text, including cached text, counts as success and reports
        // 1.
        if (result.equalsIgnoreCase("1")) {
            callHandler(what.getWorkNetNo);// 网络不可用
            isNetAccessOk = false;
        } else if (result.equalsIgnoreCase("2")) {
            callHandler(what.getWorkNetErr);// 接口访问失败
            isNetAccessOk = false;
            Tools.reportNetAccessor(context, reportKey, startNetTime, -1);
        } else {
            isNetAccessOk = true;
            Tools.reportNetAccessor(context, reportKey, startNetTime, 1);
        }
    }

    /** 工作之后的处理 */
    public void onAfterWork() {
        // If doParse returns null, the message still goes out with obj null, and NetHandler then
        // treats it as an error instead of a success.
        if (parse != null && result != null && !"".equalsIgnoreCase(result) && isNetAccessOk && !isExit) {
            t = parse.doParse(result);
            callHandler(what.getWorkSucc);// 成功
        } else {
            L.e(logTag, "onAfterWork fail, parse is NULL or result is NULL or isNetAccessOk = false");
        }
        // A non-mode-2 cache hit writes the same cached text back; no write happens when doWork
        // returned early, because result is then empty.
        if (needWork && cacheTime > 0) {// 允许cache
            // 更新缓存
            if (result != null && !"".equalsIgnoreCase(result) && t != null && isNetAccessOk) {
                CacheUtils.putCache(context, cacheKey, result);
            }
        }
    }

    /**
     * 功能：把解析后的数据通知caller
     *
     * @param type 消息类型
     */
    protected void callHandler(int type) {
        // A new Message is built for each call, carrying whatever t holds at that moment.
        if (handler != null && !isExit) {
            Message message = new Message();
            message.what = type;
            message.obj = t;
            handler.sendMessage(message);
        } else {
            L.i(logTag, "callHandler fail, handler is NULL");
        }
    }

    public static void setStartAPP() {
        isExit = false;
    }

    public static void setExitApp() {
        isExit = true;
    }

    private void monitorLog(String comment, String msg) {
        // The log text is only built when monitor mode is on.
        if (AppConfig.getMonitorMode()) {
            StringBuffer log = new StringBuffer();
            log.append("[mothodUrl: ").append(methodUrl).append("]");
            log.append("\n ");
            log.append(comment).append(": ").append(msg);
            L.monitor(logTag, log.toString());
        }
    }
}
