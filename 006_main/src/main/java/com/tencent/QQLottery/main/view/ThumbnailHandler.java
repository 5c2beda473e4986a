/*
 * Receives the top-bar icon that BannerView.applyInfo downloads and shows it in thumbImage. The
 * icon is scaled to two thirds of the banner layout's height, with the width following the
 * bitmap's aspect ratio.
 */
package com.tencent.QQLottery.main.view;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Message;
import android.widget.ImageView;

import com.tencent.QQLottery.util.NoLeakHandler;

final class ThumbnailHandler extends NoLeakHandler<BannerView> {
    final BannerView bannerView;

    ThumbnailHandler(BannerView bannerView, BannerView ref) {
        super(ref);
        this.bannerView = bannerView;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg == null || msg.obj == null) {
            return;
        }
        Bitmap sourceBmp = (Bitmap) msg.obj;
        // E.g. a 90px layout gives 60px, and a 200×100 bitmap then becomes 120×60; a layout not
        // yet measured (height 0) skips the image.
        int thumbHeight = (int) ((1.0 * bannerView.rootLayout.getHeight() * 2) / 3);
        if (thumbHeight > 0 && sourceBmp.getWidth() > 0) {
            Bitmap thumbBmp = ThumbnailUtils.extractThumbnail(sourceBmp, (int) (sourceBmp.getWidth() * (1.0 * thumbHeight / sourceBmp.getHeight())), thumbHeight);
            bannerView.thumbImage.setScaleType(ImageView.ScaleType.FIT_START);
            bannerView.thumbImage.setImageBitmap(thumbBmp);
        }
    }
}
