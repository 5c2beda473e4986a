/*
 * Static helpers with no shared state, for hashing strings, checking storage and screen density,
 * reading streams, deleting and moving files, escaping text for JavaScript, cutting host suffixes
 * out of URLs and folding full-width characters. deleteDirectory works through the tree by calling
 * deleteFile for files and itself for subdirectories; the two domain helpers differ only in how
 * many trailing host labels they keep.
 */
package com.tencent.biz.common.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 基本SDK的工具类<br/>
 */
public class Util
{
    // 计算MD5摘要，异常时返回原字符串
    public static String encrypt(String s)
    {
        // Returns 32 lowercase hex characters and returns the input unchanged when MD5 is
        // unavailable; a null input throws, because only NoSuchAlgorithmException is caught.
        try
        {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so a non-ASCII input can hash
            // differently on platforms with a different default.
            md.update(s.getBytes());
            byte[] ib = md.digest();

            if (ib != null)
            {
                StringBuilder sb = new StringBuilder();

                for (byte b : ib)
                {
                    // b >>> 4 works on the sign-extended int, but toHexChar keeps only the low
                    // four bits, so the byte 0xAB still yields 'a' and then 'b'.
                    int high = b >>> 4;
                    sb.append(toHexChar(high));
                    sb.append(toHexChar(b));
                }
                s = sb.toString();
            }
        }
        catch (NoSuchAlgorithmException exc)
        {
            exc.printStackTrace();
        }

        return s;
    }

    /**
     * Maps the low four bits to one lowercase hex digit: 0 to 9 become '0' to '9' and 10 to 15
     * become 'a' to 'f', and higher bits are ignored.
     */
    private static char toHexChar(int i)
    {
        return ((i & 0xf) < 10) ? (char) ('0' + (i & 0xf)) : (char) ('a' + ((i & 0xf) - 10));
    }

    /**
     * 获取当前运行状态，Debug or Release
     *
     * @return isDebug true为Debug
     */
    public static boolean isDebug()
    {
        // Returns true unconditionally, so every caller takes its debug branch.
        return true;
    }

    /**
     * 检查SD卡是否存在
     *
     * @return false时代表不存在
     */
    public static boolean checkSd()
    {
        // 如果状态不是mounted，无法读写
        File sdDir = null;
        String sdStatus = Environment.getExternalStorageState();
        // Only the mounted state counts; a read-only mount reports a different state, which makes
        // this return false.
        if (sdStatus.equals(Environment.MEDIA_MOUNTED))
        {
            // 获得根目录
            sdDir = Environment.getExternalStorageDirectory();
        }
        return sdDir != null;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     *
     * @param context
     * @param dpValue
     * @return int
     */
    public static int dip2px(Context context, float dpValue)
    {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
        // density 1.25 is 12.5, which becomes 13 px rather than 12.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 读文件的算法
     *
     * @param in InputStream
     * @return content or null
     */
    public static String readFile(InputStream in)
    {
        String content = null;
        try
        {
            // The reader uses the platform default charset and the stream is never closed here, so
            // the caller still owns it.
            InputStreamReader reader = new InputStreamReader(in);
            BufferedReader bufferedReader = new BufferedReader(reader);
            String line = null;
            content = "";
            while ((line = bufferedReader.readLine()) != null)
            {
                // readLine strips the line breaks, so the input a, newline, b comes back as ab; an
                // empty stream yields an empty string, and any read error yields null.
                content = content + line;
            }
        }
        catch (Exception exc)
        {
            exc.printStackTrace();
            content = null;
        }
        return content;
    }

    /**
     * 删除目录及目录下的文件
     *
     * @param dir 要删除的目录的文件路径
     * @return 目录存在且列出了内容时返回true，否则返回false
     */
    public static boolean deleteDirectory(String dir)
    {
        // Returns false for a null or empty path, a missing path or a non-directory; otherwise it
        // returns true once the listing succeeds, even if some deletions fail, because their
        // results are not checked.
        if (TextUtils.isEmpty(dir))
        {
            return false;
        }
        // 如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dir.endsWith(File.separator))
        {
            dir = dir + File.separator;
        }
        File dirFile = new File(dir);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory())
        {
            return false;
        }
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // listFiles returns null on an I/O error, which is reported as false with nothing deleted.
        if (files == null)
        {
            return false;
        }
        // Files go through deleteFile and subdirectories recurse, so the whole tree is emptied
        // before this directory's own delete, which fails on a directory that is not empty.
        for (int i = 0; i < files.length; i++)
        {
            if (files[i] == null)
            {
                continue;
            }
            // 删除子文件
            if (files[i].isFile())
            {
                deleteFile(files[i].getAbsolutePath());
                System.out.println(files[i].getAbsolutePath() + " delete suc");
            }
            else
            {
                // 删除子目录
                deleteDirectory(files[i].getAbsolutePath());
            }
        }
        //删除当前目录
        dirFile.delete();
        return true;
    }

    /**
     * 删除单个文件
     *
     * @param filePath 被删除文件的文件名
     * @return 文件删除成功返回true，否则返回false
     */
    public static boolean deleteFile(String filePath)
    {
        File file = new File(filePath);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.isFile() && file.exists())
        {
            try
            {
                // Returns the result of delete(); a path that is missing or is a directory gives
                // false without any attempt.
                return file.delete();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 方法的功能<br/> 将string 加上引号，是js可识别的字符串<br/>
     *
     * @param input
     * @return string 如果参数是null，返回"null"
     */
    public static String toJsString(String input)
    {
        // input == null返回"null"
        if (input == null)
        {
            return "null";
        }
        // 保证效率
        StringBuilder inputBuilder = new StringBuilder(1024);
        // 开始字符串
        inputBuilder.append('"');
        // 获取长度
        int len = input.length();
        // Each character is copied or escaped into a double-quoted literal, e.g. the text a/b
        // followed by a newline becomes "a\/b\n" with the quotes included.
        for (int i = 0; i < len; ++i)
        {
            // 获取特殊符号
            char charI = input.charAt(i);
            // 判断特殊符号，转译后返回
            switch (charI)
            {
            case '"':
            case '\\':
            // The slash is escaped as well, so a value containing a closing script tag cannot end
            // a surrounding HTML script block.
            case '/':
                inputBuilder.append('\\').append(charI);
                break;
            case '\b':
                inputBuilder.append("\\b");
                break;
            case '\t':
                inputBuilder.append("\\t");
                break;
            case '\n':
                inputBuilder.append("\\n");
                break;
            case '\f':
                inputBuilder.append("\\f");
                break;
            case '\r':
                inputBuilder.append("\\r");
                break;
            default:
                // 其余控制字符转为\\uXXXX形式
                if (charI <= 31)
                {
                    // Any other control character becomes a backslash, the letter u and four hex
                    // digits, e.g. 0001 for char 1; characters from 32 upward, including non-ASCII
                    // ones, pass through unchanged.
                    String tempStr = String.format("\\u%04x", (int) charI);
                    inputBuilder.append(tempStr);
                }
                else
                {
                    inputBuilder.append(charI);
                }
            }
        }
        // 结束字符串
        inputBuilder.append('"');
        // 返回转义之后的string
        return inputBuilder.toString();
    }

    /**
     * 获取url的顶级域名
     *
     * @param url
     * @return String 解析失败返回空字符串
     */
    public static String getTopLevelDomain(String url)
    {
        // Yields an empty string for a non-hierarchical URI, a missing host or any exception,
        // which is printed and then swallowed.
        String tpldomain = "";

        try
        {
            Uri uri = Uri.parse(url);
            if (!uri.isHierarchical())
            {
                return tpldomain;
            }
            String host = uri.getHost();
            if (host == null)
            {
                return tpldomain;
            }
            String[] temp = host.split("\\.");
            if (temp.length <= 0)
            {
                return tpldomain;
            }
            int initindex = Math.max(0, temp.length - 2);
            StringBuilder sb = new StringBuilder(256);
            sb.append(temp[initindex++]);
            for (int i = initindex; i < temp.length; ++i)
            {
                sb.append('.').append(temp[i]);
            }
            tpldomain = sb.toString();
        }
        catch (Exception exc)
        {
            exc.printStackTrace();
        }

        return tpldomain;
    }

    /**
     * 移动文件
     * @param file 要移动的文件
     * @param newPath 要移动的目标路径
     */
    public static boolean moveFile(File file, String newPath)
    {
        // Renames rather than copies, so the result is false when the source is missing, is a
        // directory or renameTo fails, for example across file systems.
        if (file.exists() && file.isFile())
        {
            return file.renameTo(new File(newPath));
        }
        return false;
    }

    /**
     * 复制文件,打文件从input copy 到 output
     *
     * @param sourceFile
     * @param destFile
     * @throws IOException
     */
    public static void moveFile(File sourceFile, File destFile) throws IOException
    {
        // Despite its name, this copies and leaves sourceFile in place; it reads and writes one
        // byte at a time, flushes after each byte, and closes both streams even when an error
        // occurs.
        InputStream in = new FileInputStream(sourceFile);
        try
        {
            OutputStream out = new FileOutputStream(destFile);
            try
            {
                int temp = 0;
                while ((temp = in.read()) != -1)
                {
                    out.write(temp);
                    out.flush();
                }
            }
            finally
            {
                out.close();
            }
        }
        finally
        {
            in.close();
        }
    }

    /**
     * 获取url的二级域名
     *
     * @param url
     * @return String 解析失败返回空字符串
     */
    public static String getSecondLevelDomain(String url)
    {
        String sldDomain = "";

        // There is no exception handling here, unlike getTopLevelDomain, so anything that
        // Uri.parse or getHost throws reaches the caller.
        Uri uri = Uri.parse(url);
        if (!uri.isHierarchical())
        {
            return sldDomain;
        }
        String host = uri.getHost();
        if (host == null)
        {
            return sldDomain;
        }
        String[] temp = host.split("\\.");
        if (temp.length <= 0)
        {
            return sldDomain;
        }

        // Keeps the last three labels: a.b.example.com gives b.example.com, and a host with three
        // or fewer labels comes back whole.
        int initindex = Math.max(0, temp.length - 3);
        StringBuilder sb = new StringBuilder(256);
        sb.append(temp[initindex++]);
        for (int i = initindex; i < temp.length; ++i)
        {
            sb.append('.').append(temp[i]);
        }
        sldDomain = sb.toString();
        return sldDomain;
    }

    /**
     * 全角转半角
     * <p/>
     * 全角空格为12288，半角空格为32。其他字符半角(33-126)与全角(65281-65374)的对应关系是均相差65248
     *
     * @param input 要转换的字符串
     * @return 转换后的字符串
     */
    public static String toDBC(String input)
    {
        // The full-width space becomes an ASCII space and other full-width forms shift down, e.g.
        // 'Ａ' (65313) becomes 'A' (65); all other characters are kept, and a null input throws.
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++)
        {
            if (c[i] == 12288)
            {
                c[i] = (char) 32;
            }
            else if (c[i] > 65280 && c[i] < 65375)
            {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }
}
