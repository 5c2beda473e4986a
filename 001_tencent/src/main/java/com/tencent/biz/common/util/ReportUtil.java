/*
 * Builds report records for return codes and for step timings and passes them as name/value lists
 * to the current IReportSender. reportRetCodeV4 sends one record at once. batchReportRetCodeV4
 * queues records on a background handler thread and flushes the shared buffer when it reaches ten,
 * and reportAllInBuffer can also flush it. Timing follows a fixed call order: speedSetBase stores
 * a base time under key 0 for a flag, speedSet adds step times to that flag's array, and speedSend
 * converts them to offsets from the base, sends them and drops the flag. Both send paths apply
 * 1-in-rate sampling, the buffer is guarded by reportLock and the timing map by speedLock.
 */
package com.tencent.biz.common.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import com.tencent.biz.common.handler.HandlerThreadFactory;
import com.tencent.biz.common.offline.QLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * All members are static, so the buffer, the timing map and the sender are shared by every caller
 * in the process.
 */
public class ReportUtil {
    /**
     * Every return-code and speed report goes through this sender; once setReportSender replaces
     * it with null, both send paths skip the network call and the log line.
     */
    private static IReportSender reportSender = new OzHttpSender();

    // 数据上报缓存
    static List<ReportObj> reportBuffer = Collections.synchronizedList(new ArrayList<ReportObj>());
    /** 默认上报率 */
    public static final int DEFAULT_RATE = 1;

    // 这么多路径意味着这么多种业务分析类型
    // 主动下载zip包路径
    public static final String PATH_DOWNLOAD_ZIP = "path_download_zip";

    // 轮询获取数据时，有更新的数据包路径
    public static final String PATH_CHECK_UPDATE = "path_check_upload";

    // load数据包时使用到的路径
    public static final String PATH_LOAD_OFFLINE = "path_load_offline";

    // 使用离线功能时使用到的路径
    public static final String PATH_USE_OFFLINE = "path_use_offline";

    // 安全校验出错时使用到的路径
    public static final String PATH_SECURITY_ERROR = "path_security_error";
    // 初始化环境路径
    public static final String PATH_INIT_ENV = "path_init_env";

    // 解压路径
    public static final String PATH_UNPACK_ZIP = "path_unpack_zip";

    // 开始断点下载时使用到的路径
    public static final String PATH_DOWNLOAD_ZIP_RESUME = "path_download_zip_resume";

    // 判断数据包是否有更新时的上报返回码
    /** 没有更新 */
    public static final int CODE_CHECK_SUCCESS = 0;

    /** 请求包更新失败 */
    public static final int CODE_CHECK_FAIL_REQUEST = -10;

    /** zip信息json错误 */
    public static final int CODE_CHECK_FAIL_BAD_JSON = -11;

    /** zip包下载地址错误 */
    public static final int CODE_CHECK_FAIL_NO_ZIP_URL = -12;

    // 下载zip包时的上报返回码
    /** 有更新，且下载成功 */
    public static final int CODE_DOWNLOAD_SUCCESS = 0;

    // 下载zip包类型
    /** 全量下载 */
    public static final int CODE_DOWNLOAD_ENTIRELY = 0;

    /** 断点续传 */
    public static final int CODE_DOWNLOAD_RESUME = 1;

    // load数据包时的上报返回码
    /** load数据包成功 */
    public static final int CODE_LOAD_SUCCESS = 0;

    /** 没有取到数据包bundleId路径 */
    public static final int CODE_LOAD_FAIL_NO_BID = -10;

    /** 签名文件校验错误 */
    public static final int CODE_LOAD_FAIL_VERIFY_SIGN_FAIL = -11;

    /** 加载文件时校验错误 */
    public static final int CODE_LOAD_FAIL_VERIFY_FILE_FAIL = -12;

    /** 读取文件不存在 */
    public static final int CODE_LOAD_FAIL_NO_FILE = -13;

    /** 读取文件时异常 */
    public static final int CODE_LOAD_FAIL_READ_FILE_ERROR = -14;

    // 使用某个离线功能时的上报返回码
    /**
     * 没有执行离线代码，使用线上代码<br/>
     */
    public static final int CODE_USE_ONLINE = -10;

    /** 没有传入context */
    public static final int CODE_USE_ONLINE_NO_CONTEXT = -11;

    /** 环境没初始化 */
    public static final int CODE_USE_ONLINE_ERR_ENV = -12;

    /** 执行时发生内部错误 */
    public static final int CODE_USE_ONLINE_ERR_EX = -13;

    /**
     * 解压成功
     */
    public static final int CODE_UNPACK_SUCCESS = 0;

    /** 解压失败 */
    public static final int CODE_UNPACK_UNZIP_ERROR = -12;

    /** 没有传正确的zip包路径  */
    public static final int CODE_UNPACK_NO_BID_DIR = -11;

    // 初始化环境时的上报返回码
    /**
     * 初始化环境成功
     */
    public static final int CODE_INIT_SUCCESS = 0;


    /**
     * 初始化环境时context为null
     */
    public static final int CODE_INIT_FAIL_NO_CONTEXT = 0;
    /**
     * sd卡没有挂载
     */
    public static final int CODE_INIT_FAIL_SD_NOT_MOUNTED = 0;

    /**
     * 不能在sd上建目录
     */
    public static final int CODE_INIT_FAIL_CAN_NOT_WRITE = 0;

    /**
     * 目标是需要创建的目录，但存在的是相同名字的文件
     */
    public static final int CODE_INIT_FAIL_ERR_DIR = 0;


    /**
     * These type values are written into each record's _3 field; reportRetCodeV4 passes on
     * whatever int it is given without checking it against them.
     */
    public static final int TYPE_SUCCESS = 1;
    public static final int TYPE_FAIL = 2;
    public static final int TYPE_LOGIC_FAIL = 3;

    // 埋点通用添加参数时的锁
    static final byte[] reportLock = new byte[0];
    /**
     * 静态内部类做数据结构，接收、存放、传递上报参数
     */
    static class ReportObj
    {
        /** 业务id--domain， offline | moboss */
        public String businessId;

        /** 相对路径--cgi， xxx/yyy */
        public String path;

        /**
         * 结果成功 | 失败 | 逻辑失败--type，</br>
         * see {@link ReportUtil#TYPE_SUCCESS}</br>
         * see {@link ReportUtil#TYPE_FAIL}</br>
         * see {@link ReportUtil#TYPE_LOGIC_FAIL}
         */
        public int type;

        /** 结果返回码--code */
        public int code;

        /** 消耗时间(毫秒)--time */
        public int time;

        /** 上报采样率--rate */
        public int rate;

        /** APN --apn */
        public int apn;

        /** 品牌 --device */
        public String device;
    }

    /**
     * 上报返回码
     *
     * @param context 传null时apn字段为-1
     * @param businessId 业务id
     * @param path 相对路径
     * @param type 成功 | 失败 | 逻辑失败
     * @param code 返回码
     */
    public static void reportRetCodeV4(Context context, String businessId, String path, int type, int code)
    {
        // Fills in a fixed time of 50 ms and the default rate of 1, so this overload is never
        // sampled away.
        reportRetCodeV4(context, businessId, path, type, code, 50, ReportUtil.DEFAULT_RATE);
    }

    /**
     * 立即上报一条数据</br>
     * 上报请求的post参数key：</br>
     * domain</br>
     * cgi</br>
     * type</br>
     * code</br>
     * time</br>
     * rate</br>
     * apn</br>
     * device</br>
     *
     * @param context 传null时apn字段为-1
     * @param businessId 业务id
     * @param path 相对路径
     * @param type 成功 | 失败 | 逻辑失败
     * @param code 返回码
     * @param time 消耗时间
     * @param rate 上报采样率
     */
    public static void reportRetCodeV4(Context context, String businessId, String path, int type, int code, int time, int rate)
    {
        // A null or empty business id drops the report before any object is built, because the cgi
        // field is built from it.
        if (TextUtils.isEmpty(businessId))
        { // 业务id不能为空，否则无法统计 此信息，甚至报错
            return;
        }

        // 封装数据
        ReportObj reportObj = createReportObj(context, businessId, path, type, code, time, rate);
        // Wrapping the single record in a fresh list lets the immediate path reuse the batch
        // encoder, so this record is always numbered 1.
        List<ReportObj> reportBuff = new ArrayList<ReportObj>();
        reportBuff.add(reportObj);

        sendReportObjs(reportBuff, rate);
    }

    /**
     * Encodes a list of records into one flat parameter list and hands it to the sender, after a
     * single sampling decision that covers the whole list.
     */
    private static void sendReportObjs(List<ReportObj> reportObjList, int rate)
    {
        // 按采样率小概率才上报（1/rate），否则不发送
        // 把list的内容变成post参数的方式，上报到名为key的上报项中
        if (reportObjList.size() > 0)
        {
            // A zero or negative rate would make 1.0 / rate infinite or negative, so it falls back
            // to 1.
            if (rate <= 0)
            {
                rate = DEFAULT_RATE;
            }

            // Math.random() is in [0, 1), so with rate 4 only draws up to 0.25 pass and roughly a
            // quarter of calls send, while rate 1 always sends.
            if (Math.random() > (1.0 / rate))
            {
                return;
            }

            List<NameValuePair> nvps = new LinkedList<NameValuePair>();

            // 把各字段的名称列表放在最前面，统一格式
            BasicNameValuePair bNameValuePair = new BasicNameValuePair("key", "domain,cgi,type,code,time,rate,apn,device");

            // The field list goes first so the receiver can map the numeric suffixes _1 to _8 onto
            // domain, cgi, type, code, time, rate, apn and device in that order.
            nvps.add(bNameValuePair);

            // 把结果加入父容器
            for (int i = 0, len = reportObjList.size(); i < len; i++)
            {
                ReportObj reportObj = reportObjList.get(i);

                if (reportObj != null)
                {
                    // Records are numbered from 1 by list position, so the second record produces
                    // 2_1 to 2_8; a null record is skipped but still uses up its number, which
                    // leaves a gap.
                    int countKey = i + 1;

                    BasicNameValuePair nameValuePairDomain = new BasicNameValuePair(countKey + "_1", "offline.example");
                    // The cgi value joins the business id and the path, e.g. id offline and path
                    // path_use_offline give /offline/android/path_use_offline.
                    BasicNameValuePair nameValuePairCgi = new BasicNameValuePair(countKey + "_2", "/" + reportObj.businessId + "/android/"
                            + reportObj.path);
                    // Suffix _3 holds the type and _4 holds the code, which matches the order in
                    // the key list even though the variable names are swapped.
                    BasicNameValuePair nameValuePairCode = new BasicNameValuePair(countKey + "_3", String.valueOf(reportObj.type));
                    BasicNameValuePair nameValuePairType = new BasicNameValuePair(countKey + "_4", String.valueOf(reportObj.code));
                    BasicNameValuePair nameValuePairTime = new BasicNameValuePair(countKey + "_5", String.valueOf(reportObj.time));
                    // The rate written here is this call's argument, not the rate stored in the
                    // record.
                    BasicNameValuePair nameValuePairRate = new BasicNameValuePair(countKey + "_6", String.valueOf(rate));
                    BasicNameValuePair nameValuePairApn = new BasicNameValuePair(countKey + "_7", String.valueOf(reportObj.apn));
                    BasicNameValuePair nameValuePairDevice = new BasicNameValuePair(countKey + "_8", reportObj.device);

                    nvps.add(nameValuePairDomain);
                    nvps.add(nameValuePairCgi);
                    nvps.add(nameValuePairCode);
                    nvps.add(nameValuePairType);
                    nvps.add(nameValuePairTime);
                    nvps.add(nameValuePairRate);
                    nvps.add(nameValuePairApn);
                    nvps.add(nameValuePairDevice);
                }
            }
            // 接口调用上报

            if (reportSender != null)
            {
                // The sender receives the parameters in the order they were added: the key list
                // first, then eight pairs per record.
                reportSender.sendRetCode(nvps);
                QLog.d("ReportUtil", 2, "report ret code " + URLEncodedUtils.format(nvps, "UTF-8"));
            }
        }
    }

    // 后台线程做批量提交
    public static void batchReportRetCodeV4(final Context context, final String businessId, final String path,
            final int type, final int code)
    {
        // 子线程后台执行
        HandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(new Runnable() {
            @Override
            public void run()
            {
                // The record is built on the background thread with a fixed time of 100 ms, so the
                // network type is read there rather than on the caller's thread.
                ReportObj reportObj = createReportObj(context, businessId, path, type, code, 100, ReportUtil.DEFAULT_RATE);
                boolean flush = false;

                // 当超过某个点就flush，不等了
                synchronized (reportLock)
                {
                    // The add and the size check happen under reportLock, the same lock
                    // reportAllInBuffer holds while it sends and clears, so they see one
                    // consistent buffer state.
                    reportBuffer.add(reportObj);
                    // Ten buffered records trigger a send; fewer records stay buffered until a
                    // later call reaches ten or reportAllInBuffer is called directly.
                    if (reportBuffer.size() >= 10)
                    {
                        flush = true;
                    }
                }
                if (flush)
                {
                    // The lock is released before this call takes it again, so records that
                    // another thread adds in between go out in the same send.
                    reportAllInBuffer();
                }
            }
        });
    }

    /**
     * Sends every buffered record in one request at the default rate of 1, so a batch is never
     * sampled away, and then empties the buffer; an empty buffer sends nothing because
     * sendReportObjs checks the size.
     */
    public static void reportAllInBuffer()
    {
        synchronized (reportLock)
        {
            sendReportObjs(reportBuffer, DEFAULT_RATE);
            // Clearing inside the same lock as the send means that no record added under
            // reportLock is cleared without having been passed to sendReportObjs.
            reportBuffer.clear();
        }
    }

    // 静态型内部类封装结果，完全静态公开化
    static ReportObj createReportObj(Context context, String businessId, String path, int type, int code, int time, int rate)
    {
        // Copies the arguments into a new record; the network type and the brand are read at
        // creation time, not at send time.
        ReportObj reportObj = new ReportObj();

        reportObj.businessId = businessId;

        reportObj.path = path;
        reportObj.type = type;
        reportObj.code = code;
        reportObj.time = time;
        // The stored rate is not used when sending, because sendReportObjs writes its own rate
        // argument instead.
        reportObj.rate = rate;
        reportObj.apn = (context == null) ? -1 : NetworkUtil.getNetworkType(context);
        // The device field holds the manufacturer brand string from Build.BRAND.
        reportObj.device = Build.BRAND;

        return reportObj;
    }

    //调用时间消耗埋点相关
    // 当前任务的埋点map
    private static HashMap<String, SparseArray<Long>> speedMap = new HashMap<String, SparseArray<Long>>();
    /**
     * Guards speedMap, which each speed method reads or writes only while holding this lock.
     */
    private static final byte[] speedLock = new byte[0];

    /**
     * Starts a timing sequence for a flag; any steps recorded earlier under the same flag are
     * discarded because a new array replaces the old one.
     */
    public static void speedSetBase(String flag, long currentTime)
    {
        synchronized (speedLock)
        {
            // 新建key的数据结构
            SparseArray<Long> tempArr = new SparseArray<Long>();

            // 基值时间点0
            tempArr.put(0, currentTime);

            speedMap.put(flag, tempArr);
        }
    }

    /**
     * Records the time of one numbered step for a flag whose sequence speedSetBase started; the
     * step numbers later become parameter names in speedSend.
     */
    public static void speedSet(String flag, int step, long currentTime)
    {
        synchronized (speedLock)
        {
            // 取出key的数据结构，不存在时新建
            SparseArray<Long> tempArr = speedMap.get(flag);

            if (tempArr == null)
            {
                tempArr = new SparseArray<Long>();
            }

            // KEY不存在或位于首位时写入
            if (tempArr.indexOfKey(step) <= 0)
            {
                // A step that is already present at a later position keeps its first time, so
                // calling speedSet again for that step does not move it.
                tempArr.put(step, currentTime);
            }
        }
    }

    /**
     * Uses the default rate of 1, so the sequence is always sent if it exists and its flag is well
     * formed.
     */
    public static void speedSend(String flag)
    {
        speedSend(flag, ReportUtil.DEFAULT_RATE);
    }

    /**
     * Turns one flag's recorded steps into elapsed times from the base time and sends them,
     * removing the flag so that the next sequence starts fresh.
     */
    public static void speedSend(String flag, int rate)
    {
        // 按采样率小概率才上报（1/rate）
        if (rate <= 0)
        {
            rate = DEFAULT_RATE;
        }

        // 小概率不发
        if (Math.random() > (1.0 / rate))
        {
            // A call that is sampled out returns before taking the lock, so the flag's times stay
            // in speedMap until a later speedSend or speedSetBase.
            return;
        }

        List<NameValuePair> nameValuePairsList = new LinkedList<NameValuePair>();

        synchronized (speedLock)
        {
            SparseArray<Long> tempArr = speedMap.get(flag);

            if (tempArr == null)
            {
                // With no sequence stored for the flag, nothing is sent and the map is left
                // unchanged.
                return;
            }
            // 拆解成三段一次发完 offline-update-pasymonitor
            String[] flags = flag.split("-");

            // A flag without exactly three dash-separated parts, such as a-b or a-b-c-d, sends
            // nothing and also leaves its entry in speedMap.
            if (flags.length != 3)
            {
                return;
            }

            BasicNameValuePair nameValuePairBId = new BasicNameValuePair("flag1", flags[0]);
            BasicNameValuePair nameValuePairCId = new BasicNameValuePair("flag2", flags[1]);
            BasicNameValuePair nameValuePairSId = new BasicNameValuePair("flag3", flags[2]);
            // flag5 carries the rate after the fallback to 1, so the receiver can scale sampled
            // counts.
            BasicNameValuePair nameValuePairRate = new BasicNameValuePair("flag5", String.valueOf(rate));
            nameValuePairsList.add(nameValuePairBId);
            nameValuePairsList.add(nameValuePairCId);
            nameValuePairsList.add(nameValuePairSId);
            nameValuePairsList.add(nameValuePairRate);
            // 获取计时基准
            long baseTime = tempArr.get(0);

            // key = 0时的基准时间点去掉
            tempArr.remove(0);

            Long timeInterval = 0L;
            // After key 0 is removed, each remaining key becomes a parameter name whose value is
            // its offset from the base; e.g. base 1000 and step 3 at 1250 give the pair 3=250, and
            // SparseArray yields the keys in ascending order.
            for (int i = 0, len = tempArr.size(); i < len; i++)
            {
                int key = tempArr.keyAt(i);
                long time = tempArr.valueAt(i);

                // 各个环节独立上报与基准的时间差
                timeInterval = time - baseTime;

                BasicNameValuePair tempNameValuePair = new BasicNameValuePair(String.valueOf(key), String.valueOf(timeInterval));

                nameValuePairsList.add(tempNameValuePair);
            }

            // Both the array and the map entry are dropped, so a repeated speedSend for this flag
            // finds nothing until speedSetBase runs again.
            tempArr.clear();

            // 从总的速度集合中删除掉
            speedMap.remove(flag);
        }

        // 调接口发送
        IReportSender sender = reportSender;
        // The sender was copied to a local first, so a concurrent setReportSender cannot change it
        // between the null check and the call.
        if (sender != null)
        {
            sender.sendSpeedSet(nameValuePairsList);
            QLog.d("ReportUtil", 2, "report speed set " + URLEncodedUtils.format(nameValuePairsList, "UTF-8"));
        }
    }

    /**
     * 设置上报方法，不设置的话，使用内部默认的上报方法
     *
     * @param reportSender
     */
    public static void setReportSender(IReportSender reportSender)
    {
        // Null is accepted, after which return-code and speed reports are skipped.
        ReportUtil.reportSender = reportSender;
    }

    /**
     * 保留该方法，不做实现
     *
     * @param context
     * @param type
     * @param url
     * @param param
     * @param httpMethod
     * @param isAutoGetCookie
     * @param requestTime
     * @param errorCode
     * @param errDesp
     * @param timeOut
     * @param threadTime
     * @param processTime
     */
    public static void reportClickEventRuntime(Object context, String type, String url, String param, String httpMethod, String isAutoGetCookie,
            int requestTime, int errorCode, String errDesp, String timeOut, String threadTime, String processTime)
    {
        return;
    }
}
