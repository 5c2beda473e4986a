/*
 * Sends shares from the app: startShare picks QQ friend, QQ Zone, Weibo or WeChat by a numeric
 * flag, and the WeChat paths build a WXMediaMessage for sendToWx. Each WeChat share first calls
 * initWxApi, which rebuilds and registers wxApi. sendToWx and the Moments version check read that
 * field, so initWxApi must run before them. Web page shares with a thumbnail URL finish
 * asynchronously: a Handler sends the message once ImageManager delivers the bitmap, falling back
 * to a bundled default image.
 */
package com.tencent.QQLottery.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.qqlotteryttjc.R;

/**
 * 
 * 分享的统一入口
 * 
 */
public class ShareUtil
{
    private Context context;

    /**
     * Replaced on every WeChat share by initWxApi; it is null until the first such share.
     */
    private IWXAPI wxApi;

    /**
     * Created once per ShareUtil and used only to fetch web page thumbnails.
     */
    private ImageManager imageManager;

    public ShareUtil(Context _context)
    {
        context = _context;
        imageManager = new ImageManager(context);
    }

    /**
     * 分享网页到微信
     * 
     * @param flag
     *            0：微信好友，1：朋友圈
     * @param title
     * @param description
     * @param webPageUrl
     * @param thumb
     *            缩略图地址
     */
    public void shareWebPageToWx(final int flag, String title, String description, final String webPageUrl, String thumb)
    {
        initWxApi();

        if (com.tencent.cdk.business.Tools.checkWeiXin(context))
        {
            if (flag == 1)// 分享到朋友圈
            {
                int supportApi = wxApi.getWXAppSupportAPI();
                // Flag 1 targets Moments, which needs the installed WeChat to report a support API
                // of at least 0x21020001; an older one gets a toast and the share stops.
                if (supportApi < 0x21020001)
                {
                    com.tencent.cdk.business.Tools.showToast(context, "您的微信暂不支持分享到朋友圈");
                    return;
                }
            }

            final WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = webPageUrl;
            final WXMediaMessage msg = new WXMediaMessage(webpage);
            if (com.tencent.cdk.business.Tools.checkStringValid(title))
            {
                msg.title = title;
            }

            if (com.tencent.cdk.business.Tools.checkStringValid(description))
            {
                // Longer descriptions are cut to 197 characters plus "...", exactly 200, so a
                // 250-character text becomes 200.
                if (description.length() > 200)
                {
                    description = description.substring(0, 197) + "...";
                }
            }
            msg.description = description;

            if (imageManager != null && !TextUtils.isEmpty(thumb))
            {
                // new Handler() binds to the calling thread's Looper, so this method must run on a
                // thread that has one, normally the main thread; the send then happens on that
                // thread too.
                Handler handler = new Handler()
                {
                    @Override
                    public void handleMessage(Message message)
                    {
                        Bitmap thumbBmp = null;
                        if (message != null && message.obj != null)
                        {
                            // A missing bitmap in message.obj falls back to the default thumbnail,
                            // which is itself null when App_Type is neither 0 nor 1.
                            thumbBmp = (Bitmap) message.obj;
                        }

                        if (thumbBmp == null)
                        {
                            thumbBmp = getDefaultThumb();
                        }

                        msg.setThumbImage(thumbBmp);
                        sendToWx(msg, flag);
                    }
                };

                imageManager.fetchBitmapFromGet(thumb, handler, null, false);
            }
            else
            {
                // Without ImageManager or a thumbnail URL the message goes out at once with the
                // default image.
                msg.setThumbImage(getDefaultThumb());
                sendToWx(msg, flag);
            }
        }
        else
        {
            com.tencent.cdk.business.Tools.showToast(context, "你的设备还没安装微信");
        }
    }

    /**
     * 统一的分享接口：4 QQ好友，2 QQ空间，3 微博，其余为微信
     * 
     * @param flag
     * @param title
     * @param description
     * @param shareUrl
     * @param picUrl
     */
    public void startShare(int flag, String title, String description, String shareUrl, String picUrl)
    {
        if(TextUtils.isEmpty(title))
        {
            // An empty title or description is replaced by host app string resources before any
            // channel sees it.
            title = PluginUtils.getStringFromResInHost(context, R.string.def_share_title);
        }
       
        if(TextUtils.isEmpty(description))
        {
            description = PluginUtils.getStringFromResInHost(context, R.string.def_share_content);
        }

        // Flags 4, 2 and 3 go to QQ friend, QQ Zone and Weibo; every other value, including 0 and
        // 1, goes to WeChat.
        if (flag == 4)
        {
            ShareToQzone.shareQqFriend(context, title, description, shareUrl, picUrl);
        }
        else if (flag == 2)
        {
            ShareToQzone.shareQzone(context, title, description, shareUrl, picUrl);
        }
        else if (flag == 3)
        {
            ShareToWeiBo.shareWeibo(context, title, description, shareUrl);
        }
        else
        {
            shareWebPageToWx(flag, title, description, shareUrl, picUrl);
        }

    }

    /**
     * 分享图片：2 QQ空间，3 不处理，其余为微信
     * 
     * @param flag
     * @param bitmap
     * @param spath
     *            本地图片路径
     */
    public void startShare(int flag, Bitmap bitmap, String spath)
    {
        // Picture shares use spath for QQ Zone and the bitmap for WeChat, so callers must supply
        // whichever their flag needs; flag 3 does nothing.
        if (flag == 2)
        {
            ShareToQzone.sharePictureToQzone(context, spath);
        }
        else if (flag == 3)
        {
            // 微博不处理
        }
        else
        {
            initWxApi();

            if (com.tencent.cdk.business.Tools.checkWeiXin(context))
            {
                if (flag == 1)// 分享到朋友圈
                {
                    int supportApi = wxApi.getWXAppSupportAPI();
                    if (supportApi < 0x21020001)
                    {
                        com.tencent.cdk.business.Tools.showToast(context, "您的微信暂不支持分享到朋友圈");
                        return;
                    }
                }
                // A null bitmap ends the WeChat share without any message to the user.
                if (bitmap != null)
                {
                    WXImageObject imgObj = new WXImageObject(bitmap);

                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imgObj;

                    // The thumbnail is a square a quarter of the image width on each side, e.g. an
                    // 800×600 bitmap gives a 200×200 thumbnail.
                    Bitmap thumbBmp = ThumbnailUtils.extractThumbnail(bitmap, bitmap.getWidth() / 4, bitmap.getWidth() / 4);
                    msg.setThumbImage(thumbBmp);

                    sendToWx(msg, flag);
                }

            }
        }
    }

    final void sendToWx(final WXMediaMessage msg, final int flag)
    {
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A null type makes the transaction id just the current millisecond count.
        req.transaction = buildTransaction(null);
        req.message = msg;
        // Flag 0 sends to a chat session; any other flag posts to the timeline.
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    final Bitmap getDefaultThumb()
    {
        Bitmap thumbBmp = null;

        // Returns null when App_Type is neither 0 nor 1.
        if (AppData.App_Type == 0)
        {
            Resources res = context.getApplicationContext().getResources();

            thumbBmp = BitmapFactory.decodeResource(res, R.drawable.share_ttjc);
        }
        else if (AppData.App_Type == 1)
        {
            Resources res = context.getApplicationContext().getResources();

            thumbBmp = BitmapFactory.decodeResource(res, R.drawable.wx_share_default);
        }

        return thumbBmp;
    }

    private void initWxApi()
    {
        // A new IWXAPI is created and registered on each call rather than reused.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        if (wxApi != null)
        {
            wxApi.registerApp("YOUR_WX_APP_ID");
        }
    }

    public String buildTransaction(final String type)
    {
        // e.g. type "img" at millisecond 1234 gives "img1234".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
