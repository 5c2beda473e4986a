/*
 * Provides three static network fetches: an image saved to disk as well as returned, an image with
 * its byte length for sharing, and a verification-code image requested by POST with a computed
 * "seckey" header. Each method creates its own AndroidHttpClient, sends the request through
 * BaseAccessor.doRequest, and releases the request and client in a finally block through
 * BaseAccessor.closeHttpResource. Only an HTTP 200 reply is decoded; any other status or exception
 * yields null.
 */
package com.tencent.QQLottery.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.tencent.QQLottery.model.ShareImageData;
import com.tencent.cdk.AndroidHttpClient;
import com.tencent.cdk.BaseAccessor;
import com.tencent.cdk.util.Tools;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;

public class BusinessAccessor
{
    
    /**
     * 下载Bitmap
     */
    public static Bitmap DownloadImage(Context context, String path, String imageFullPath)
    {
        // Each call owns its client and closes it in the finally block below, so the client must
        // never be returned or cached.
        AndroidHttpClient httpClient = AndroidHttpClient.newInstance(context);
        HttpGet httpGet = null;
        Bitmap img = null;
        try
        {
            httpGet = new HttpGet(path);
            
            HttpResponse resp = BaseAccessor.doRequest(context, httpClient, httpGet);
            if (resp.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
            {
                // The bitmap is assigned before the file is written. If saving later throws, the
                // catch swallows it and the caller still gets the decoded bitmap.
                img = BitmapFactory.decodeStream(resp.getEntity().getContent());
                if (Tools.checkStringValid(imageFullPath))
                {
                    BufferedOutputStream bos = null;
                    // The directory is everything before the last "/", so "/sdcard/img/a.png"
                    // gives "/sdcard/img". A path with no "/" makes substring throw, which skips
                    // saving but still returns the bitmap.
                    int index = imageFullPath.lastIndexOf("/");
                    String sdCardDir = imageFullPath.substring(0, index);
                    File dirFile = new File(sdCardDir);
                    if (!dirFile.exists())
                    {
                        dirFile.mkdirs();
                    }
                    File file = new File(imageFullPath);
                    bos = new BufferedOutputStream(new FileOutputStream(file));
                    try
                    {
                    if (path.length() > 4 && ".png".equalsIgnoreCase(path.substring(path.length() - 4)))
                    {
                        img.compress(Bitmap.CompressFormat.PNG, 80, bos);
                    }
                    else
                    {
                        img.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                    }
                    bos.flush();
                    }
                    finally
                    {
                        // The inner finally closes the file stream even if compress or flush
                        // throws, before control reaches the outer catch.
                        bos.close();
                    }
                }
            }
        }
        catch (Exception e)
        {
        }
        finally
        {
            BaseAccessor.closeHttpResource(httpGet, httpClient);
        }
        return img;
    }
    
    /**
     * 网络下载ShareImageData对象
     * 
     * @param context
     * @param path
     * @return
     */
    public static ShareImageData DownloadImage(Context context, String path)
    {
        AndroidHttpClient httpClient = AndroidHttpClient.newInstance(context);
        HttpGet httpGet = null;
        ShareImageData shareImgData = null;
        try
        {
            httpGet = new HttpGet(path);
            
            HttpResponse resp = BaseAccessor.doRequest(context, httpClient, httpGet);
            if (resp.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
            {
                shareImgData = new ShareImageData();
                
                shareImgData.bitmap = BitmapFactory.decodeStream(resp.getEntity().getContent());
                
                // getContentLength is negative when the server sends no length, so fileSize can be
                // -1 even though the bitmap decoded.
                shareImgData.fileSize = resp.getEntity().getContentLength();
            }
        }
        catch (Exception e)
        {
            // Discards a half-filled object, so callers see either null or a result with both
            // fields set.
            shareImgData = null;
        }
        finally
        {
            BaseAccessor.closeHttpResource(httpGet, httpClient);
        }
        return shareImgData;
    }
    
    /**
     * 从服务端下载验证码
     * 
     * @return
     */
    public static Drawable doPostPhoto(Context context, String urlString)
    {
        Drawable drawable = null;
        AndroidHttpClient httpClient = AndroidHttpClient.newInstance(context);
        HttpPost httpPost = null;
        HttpResponse httpResponse = null;
        try
        {
            httpPost = new HttpPost(urlString);
            Map<String, String> map = new HashMap<String, String>();
            // Takes the text after "?" in the fixed string, "color=197,188,185", and splits it on
            // "=" into the single pair color to "197,188,185". Only the seckey derived from this
            // pair is sent, as a header; the pair itself is not added to the request.
            String str = "/my/vercode.php?color=197,188,185".substring("/my/vercode.php?color=197,188,185".indexOf("?")
                    + 1);
            map.put(str.split("=")[0], str.split("=")[1]);
            String seckey = BaseAccessor.getSeckey(map);
            httpPost.addHeader("seckey", seckey);
            
            httpResponse = BaseAccessor.doRequest(context, httpClient, httpPost);
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
            {
                drawable = Drawable.createFromStream(httpResponse.getEntity().getContent(), "src");
                // Returning from inside try still runs the finally block, so the client is closed
                // on this path too.
                return drawable;
            }
        }
        catch (Exception e)
        {
            drawable = null;
        }
        finally
        {
            BaseAccessor.closeHttpResource(httpPost, httpClient);
        }
        return drawable;
    }
}
