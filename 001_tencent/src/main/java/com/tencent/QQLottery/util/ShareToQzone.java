/*
 * Shares a link to QQ Zone, a link to a QQ friend, or a local picture to QQ Zone through the
 * Tencent open SDK. Every method creates a fresh Tencent instance and overwrites the static
 * context and mTencent fields, so these fields hold the values from the most recent call. The link
 * shares fill a missing image URL with a default chosen by AppData.App_Type. Each call casts the
 * context to Activity and passes a listener that ignores every result.
 */
package com.tencent.QQLottery.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.connect.b.d;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class ShareToQzone
{
    /**
     * Holds the last Context passed in; being static, it keeps that Context reachable until the
     * next share replaces it.
     */
    private static Context context;

    /**
     * Public and replaced on each share, so outside readers see the instance from the latest call.
     */
    public static Tencent mTencent;
    
    private static d qzoneShare;

    /**
     * 分享到Qzone
     * 
     * @param _context
     * @param title
     *            标题
     * @param summary
     *            描述
     * @param url
     *            URL
     * @param imageUrl
     *            图片地址
     */
    public static void shareQzone(Context _context, final String title, final String summary, String url, String imageUrl)
    {
    	if(TextUtils.isEmpty(imageUrl))
    	{
    		// Only App_Type 1 and 0 get a default; any other value leaves the image URL empty.
    		if (AppData.App_Type == 1)
            {
                imageUrl = "http://img.lottery.example/share_default.png";
            }
            else if (AppData.App_Type == 0)
            {
                imageUrl = "http://static.lottery.example/share_logo.png";
            }
    	}
        context = _context;
        // createInstance gets the application context, while the share call below still needs the
        // original Activity.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext());
        qzoneShare = new d(mTencent.getQQToken());

        Bundle params = new Bundle();

        params.putInt("req_type", 1);
        params.putString("title", title);// 标题
        params.putString("summary", summary);// 摘要

        params.putString("targetUrl", url);// 内容地址

        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add(imageUrl);
        // QQ Zone takes a list of image URLs, so the single URL is wrapped; the friend share below
        // passes a plain string instead.
        params.putStringArrayList("imageUrl", imageUrls);

        // Casting to Activity throws ClassCastException if the caller passed any other kind of
        // Context.
        qzoneShare.a((Activity) context, params, new IUiListener()
        {

            @Override
            public void onCancel()
            {

            }

            @Override
            public void onComplete(Object response)
            {

            }

            @Override
            public void onError(UiError error)
            {

            }
        });
    }

    /**
     * 分享到好友
     * 
     * @param _context
     * @param title
     *            标题
     * @param summary
     *            描述
     * @param url
     *            URL
     * @param imageUrl
     *            图片地址
     */
    public static void shareQqFriend(Context _context, final String title, final String summary, String url, String imageUrl)
    {
    	if(TextUtils.isEmpty(imageUrl)){
    		 if (AppData.App_Type == 1)
             {
                 imageUrl = "http://img.lottery.example/share_default.png";
             }
             else if (AppData.App_Type == 0)
             {
                 // For App_Type 0 the friend share uses a different default image than the QQ Zone
                 // share.
                 imageUrl = "http://static.lottery.example/share_icon.gif";
             }
    	}
        context = _context;
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext());

        Bundle params = new Bundle();
        params.putInt("req_type", 1);

        // 标题。
        params.putString("title", title);

        // 摘要。
        params.putString("summary", summary);

        params.putString("targetUrl", url);

        params.putString("imageUrl", imageUrl);

        // Results are not observed: all three listener methods are empty, so failure and
        // cancellation pass silently.
        mTencent.shareToQQ((Activity) context, params, new IUiListener()
        {

            @Override
            public void onCancel()
            {

            }

            @Override
            public void onComplete(Object response)
            {

            }

            @Override
            public void onError(UiError error)
            {

            }
        });
    }

    public static void sharePictureToQzone(Context _context, String url)
    {
        // No default image applies here; url is sent under imageLocalUrl as a local picture path.
        context = _context;
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext());

        Bundle params = new Bundle();
        params.putString("imageLocalUrl", url);
        params.putInt("req_type", 5);
        params.putInt("cflag", 1);

        mTencent.shareToQQ((Activity) context, params, new IUiListener()
        {

            @Override
            public void onCancel()
            {

            }

            @Override
            public void onComplete(Object response)
            {

            }

            @Override
            public void onError(UiError error)
            {

            }
        });

    }
}
