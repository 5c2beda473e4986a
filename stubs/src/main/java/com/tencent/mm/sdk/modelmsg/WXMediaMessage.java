// Stand-in for the WeChat SDK's shared message, not the real SDK.
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

public class WXMediaMessage {
    public String title;
    public String description;
    public IMediaObject mediaObject;
    Bitmap thumb;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    public final void setThumbImage(Bitmap bitmap) {
        thumb = bitmap;
    }

    /** What a message carries: a web page, an image. */
    public interface IMediaObject {
    }
}
