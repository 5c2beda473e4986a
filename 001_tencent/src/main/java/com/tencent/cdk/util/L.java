/*
 * Wraps android.util.Log with a level threshold and, when local saving is on, copies each message
 * into one log file per day under the log directory. Every level method funnels into appendLog. On
 * the first write of a day it creates the file, writes a header and starts a LogTrimTask. It
 * truncates the file once it passes 3 MB, and writes timestamped lines through writeLine. Nothing
 * reaches disk until init supplies a Context and setSaveLocalLog(true) is called. sortByFilename
 * orders files newest first through LogFileFilter and LogFileComparator, which getLatestFile,
 * toZip and LogTrimTask rely on.
 */
package com.tencent.cdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.cdk.AppConfig;
import com.tencent.cdk.Constants;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.model.ShareUserLogin;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

//保存日志往文件
public final class L {

    private L() {
    }

    /**
     * Values match the android.util.Log priority constants; a level method writes when logLevel is
     * at or below its own constant.
     */
    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;
    public static final int ASSERT = 7;

    /**
     * Starts at INFO, so v and d output is hidden; only setSaveLocalLog changes it, and only to
     * VERBOSE.
     */
    private static int logLevel = INFO;
    private static boolean saveLocalLog = false;//保存日志到文件
    public static Context applicationContext;//程序上下文

    /**日志名前缀*/
    public static final String LOG_PREFIX = "monitor_";
    /**文件大小限制，3M*/
    public static final long LOG_FILE_LENGTH_LIMIT = 3 * 1024 * 1024;
    /**日志文件最大个数*/
    public static final int LOG_FILE_MAX_COUNT = 7;

    public static void v(String tag, String msg) {
        v(tag, msg, null);
    }
    public static void v(String tag, String msg, Throwable tr) {
        // logLevel only ever holds INFO or VERBOSE here, so verbose output appears only after
        // setSaveLocalLog has been called.
        if(logLevel == VERBOSE) {
            Log.v(tag, msg, tr);
            appendLog(msg, tr);
        }
    }

    public static void d(String tag, String msg) {
        d(tag, msg, null);
    }
    public static void d(String tag, String msg, Throwable tr) {
        if(logLevel <= DEBUG) {
            Log.d(tag, msg, tr);
            appendLog(msg, tr);
        }
    }

    public static void i(String tag, String msg) {
        i(tag, msg, null);
    }
    public static void i(String tag, String msg, Throwable tr) {
        if(logLevel <= INFO) {
            Log.i(tag, msg, tr);
            appendLog(msg, tr);
        }
    }

    public static void w(String tag, String msg) {
        w(tag, msg, null);
    }
    public static void w(String tag, Throwable tr) {
        w(tag, null, tr);
    }
    public static void w(String tag, String msg, Throwable tr) {
        if(logLevel <= WARN) {
            Log.w(tag, msg, tr);
            appendLog(msg, tr);
        }
    }

    public static void e(String tag, String msg) {
        e(tag, msg, null);
    }
    public static void e(String tag, Throwable tr) {
        e(tag, null, tr);
    }
    public static void e(String tag, String msg, Throwable tr) {
        if(logLevel <= ERROR) {
            Log.e(tag, msg, tr);
            appendLog(msg, tr);
        }
    }

    @SuppressLint("NewApi")
    public static void wtf(String tag, String msg) {
        wtf(tag, msg, null);
    }
    @SuppressLint("NewApi")
    public static void wtf(String tag, Throwable tr) {
        wtf(tag, null, tr);
    }
    @SuppressLint("NewApi")
    public static void wtf(String tag, String msg, Throwable tr) {
        // Log.wtf exists from FROYO on, hence the suppressed lint check; on older systems the
        // message is dropped from both logcat and the file.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO && logLevel <= ASSERT) {
            Log.wtf(tag, msg, tr);
            appendLog(msg, tr);
        }
    }

    public static void monitor(String tag, String msg) {
        monitor(tag, msg, null);
    }
    public static void monitor(String tag, String msg, Throwable tr) {
        // Uses info priority, but only while AppConfig reports monitor mode as on.
        if(AppConfig.getMonitorMode() && logLevel <= INFO) {
            Log.i(tag, msg, tr);
            appendLog(msg, tr);
        }
    }

    public static boolean isDebug() {
        return logLevel <= DEBUG;
    }

    /**
     * 是否保存日志文件，同时把日志等级设为VERBOSE
     * @param saveLocalLog
     */
    public static void setSaveLocalLog(boolean saveLocalLog) {
        L.saveLocalLog = saveLocalLog;
        // The level becomes VERBOSE even when false is passed, so every level then reaches logcat.
        L.logLevel = VERBOSE;
    }
    public static boolean getSaveLocalLog() {
        return saveLocalLog;
    }

    /**
     * 保存程序上下文
     * @param context
     */
    public static void init(Context context) {
        L.applicationContext = context;
    }

    /**
     * 日志保存到文件
     * @param msg
     */
    public static void appendLog(String msg) {
        // Returns silently unless saving is on, the message has text, and init supplied a Context
        // that is not restricted.
        if(!getSaveLocalLog() ||
                TextUtils.isEmpty(msg) ||  applicationContext == null
                || applicationContext.isRestricted()) {
            return;
        }

        String rootDir = com.tencent.cdk.business.Tools.getLogDir(applicationContext);

        // One file per day, named monitor_ plus a yyMMdd stamp plus .log, so a plain string sort
        // of the names is a sort by day.
        String fileName = LOG_PREFIX + new SimpleDateFormat("yyMMdd", Locale.CHINA).format(new Date()) + ".log";
        String filepath = rootDir + fileName;
        File logFile = new File(filepath);
        boolean newFlag = false;
        // Creating the day's file is the only thing that triggers trimming; the header is written
        // only when createNewFile did not throw.
        if(!logFile.exists()) {
            try {
                logFile.createNewFile();
                newFlag = true;
                // Trimming runs on its own thread so the caller does not wait for the directory
                // listing and the deletes.
                LogTrimTask task = new LogTrimTask(rootDir);
                new Thread(task).start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if(newFlag) {
            writeHeader(logFile);
        }

        //每写200行做一次文件检验，当文件大小超过上限时，自动清空
        if(logLineCount == 0 || logLineCount%200 == 0) {
            if(FileUtils.getFileSize(logFile.getPath()) >= LOG_FILE_LENGTH_LIMIT) {
                System.out.println("Clear log content!!!");
                try {
                    // FileWriter opened without append truncates the file to zero length, and no
                    // header is rewritten afterwards.
                    FileWriter writer = new FileWriter(logFile);
                    writer.write("");
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Wraps before overflow so the modulo check keeps working.
        if(logLineCount == Long.MAX_VALUE - 1) {
            logLineCount = 0L;
        }
        logLineCount ++;

        writeLine(logFile, msg);
    }

    /**
     * For a null Throwable, Log.getStackTraceString returns an empty string, so only the message
     * is written; w(tag, tr) and e(tag, tr) pass a null message and write only the trace.
     */
    public static void appendLog(String msg, Throwable tr) {
        StringBuilder log = new StringBuilder();
        if(!TextUtils.isEmpty(msg)) {
            log.append(msg).append("\n");
        }
        log.append(Log.getStackTraceString(tr));
        appendLog(log.toString());
    }




    /**
     * 有效日志行数
     */
    public static long logLineCount = 0L;

    /**
     * 写日志附加头信息，新文件的时候被调用
     * @param logFile
     */
    private static void writeHeader(File logFile) {
        // Each header line goes through writeLine and so carries its own timestamp; the login
        // details are read from ShareUserLogin when the header is written.
        writeLine(logFile, "===================================================================================");
        writeLine(logFile, "==================================== Log Monitor ==================================");
        writeLine(logFile, "-----------------------------------------------------------------------------------");
        writeLine(logFile, "date: " + new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date()));
        writeLine(logFile, "cmsWhere: " + BConstants.InstallChannelId);
        writeLine(logFile, "vId: " + Constants.ClientVersion);
        writeLine(logFile, "deviceVer: " + Tools.getOsDeviceVer());
        writeLine(logFile, "sdkVer: " + Tools.getOsVersion());
        writeLine(logFile, "uin: " + ShareUserLogin.getUserLoginInfo().getUSER_UIN());
        writeLine(logFile, "uid: " + ShareUserLogin.getUserLoginInfo().getUSER_ID());
        if(ShareUserLogin.getUserLoginInfo().getWxUserFlag()) {
            writeLine(logFile, "iswx: Y");
        } else {
            writeLine(logFile, "iswx: N");
        }
        writeLine(logFile, "-----------------------------------------------------------------------------------");
    }

    private static void writeLine(File logFile, String msg) {
        BufferedWriter writer = null;
        try {
            //使用缓存方式写日志，flush()以及close()操作会触发真正写日志
            writer = new BufferedWriter(new FileWriter(logFile, true));
            StringBuilder line = new StringBuilder();
            line.append(new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date()));//日志时间
            line.append("  ").append(msg);//日志内容
            writer.append(line);
            writer.newLine();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(writer != null) {
                try {
                    // Closing flushes the buffered line; the file is reopened for every line, so
                    // no handle stays open between calls.
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取最新日志文件
     * @return
     */
    public static File getLatestFile(Context context) {
        File logFile = null;
        String rootDir = com.tencent.cdk.business.Tools.getLogDir(context);
        List<File> fileList = sortByFilename(rootDir);
        // Null is returned both for an unreadable directory and when no monitor_ file exists;
        // index 0 holds the newest name.
        if(fileList != null && !fileList.isEmpty()) {
            logFile = fileList.get(0);
        }

        return logFile;
    }

    /**
     * 按文件名排序
     * @param rootDir
     * @return
     */
    public static List<File> sortByFilename(String rootDir) {
        File dir = new File(rootDir);
        File[] files = dir.listFiles(new LogFileFilter());
        //目录不存在或无法读取
        if(files == null) {
            return null;
        }

        // Arrays.asList gives a fixed-size list backed by the array, and the sort reorders it in
        // place.
        List<File> fileList = Arrays.asList(files);
        Collections.sort(fileList, new LogFileComparator());

        return fileList;
    }

    /**
     * 转换日志为zip
     * @param context
     * @return
     */
    public static File toZip(Context context) {
        File zipFile = null;
        File logFile = getLatestFile(context);
        if(logFile != null && logFile.exists()) {
            // The header is appended to the end of the existing log first, so the zipped copy
            // records the current device and user details.
            writeHeader(logFile);
            boolean status = FileUtils.toZip(logFile, "android_monitor_log.zip");
            if(status) {
                // The zip name lacks the monitor_ prefix, so LogFileFilter keeps it out of sorting
                // and trimming.
                zipFile = new File(logFile.getParent(), "android_monitor_log.zip");
            }
        }

        return zipFile;
    }

    /**
     * 获取当前日志
     */
    public static File getCurrentZip(Context context) {
        String rootDir = com.tencent.cdk.business.Tools.getLogDir(context);
        // Only builds the path; the file is absent if toZip never succeeded.
        return new File(rootDir, "android_monitor_log.zip");
    }
}
