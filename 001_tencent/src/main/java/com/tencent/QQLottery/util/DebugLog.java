/*
 * Debug-only logging that prints a timestamped message and also writes it to log.txt in the
 * external storage root. Both logOnFile overloads return at once when L.isDebug is false. The
 * formatted overload builds its text and passes it to the plain one.
 */
package com.tencent.QQLottery.util;

import android.os.Environment;

import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.L;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 用于调试的日志工具
 */
public class DebugLog {
    
    /**
     * 打印自定义消息并记录这条日志到日志文件
     * @param tag 日志标签
     * @param str 日志内容
     */
    public static void logOnFile(String tag, String str) {
        if (L.isDebug() == false) {
            return;
        }
        
        // Prefixes a separator, the tag and the current time, e.g. "tag:  2000-01-01   12:00:00",
        // before the message.
        str = "\r\n-------------------------\r\n"+tag+":  "
                +(new SimpleDateFormat("yyyy-MM-dd   HH:mm:ss")).format(new Date())+"\r\n"+str;
        L.i(tag, str);
        try {
            if (Tools.checkStringValid(getSDPath())) {
                // append is false, so each call overwrites the file and only the latest entry is
                // kept.
                FileOutputStream stream = new FileOutputStream(getSDPath()+"/log.txt", false);
                DataOutputStream outstream = new DataOutputStream(stream);
                try {
                    // writeUTF writes a two-byte length followed by modified UTF-8, so a message
                    // over 65535 encoded bytes throws and is only logged.
                    outstream.writeUTF(str);
                    outstream.flush();
                    outstream.close();
                    stream.flush();
                } finally {
                    stream.close();
                }
            }
        }catch (Exception e) {
            L.e("DebugLog", "logOnFile faile", e);
        }
    }
    
    /**
     * 打印自定义消息并记录这条日志到日志文件
     * @param tag 日志标签
     * @param args 格式化字符串
     * @param obj 格式化参数
     */
    public static void logOnFile(String tag, String args, Object[] obj) {
        if (L.isDebug() == false) {
            return;
        }
        
        // The debug check comes first so String.format does not run when logging is off.
        logOnFile(tag, String.format(args, obj));
    }
    
    /**
     * 获取SD卡路径
     * 如果SD卡未挂载，返回空字符串
     * 
     * @return SD卡路径
     */
    public static String getSDPath(){ 
        File SDdir = null; 
        // The path is returned only when external storage is mounted; otherwise the result is "".
        boolean sdCardExist = Environment.getExternalStorageState()
                            .equals(Environment.MEDIA_MOUNTED); //判断sd卡是否存在 
        if (sdCardExist) 
        {                               
              SDdir = Environment.getExternalStorageDirectory();//获取根目录 
        } 
        if (SDdir != null) { 
            return SDdir.toString(); 
        } else { 
            return ""; 
        } 
    }
}
