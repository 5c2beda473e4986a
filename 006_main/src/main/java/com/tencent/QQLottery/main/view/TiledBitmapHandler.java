/*
 * Receives the top tile image downloaded for BannerView and repeats it horizontally across
 * tileImage. The bitmap is scaled to the view's height, keeping its aspect ratio. Copies are then
 * drawn side by side from the left into a new view-sized bitmap, which becomes the view's image.
 */
package com.tencent.QQLottery.main.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.ThumbnailUtils;
import android.os.Message;
import android.widget.ImageView;

import com.tencent.QQLottery.util.NoLeakHandler;

final class TiledBitmapHandler extends NoLeakHandler<BannerView> {
    final BannerView bannerView;

    TiledBitmapHandler(BannerView banner, BannerView ref) {
        super(ref);
        this.bannerView = banner;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg == null || msg.obj == null) {
            return;
        }
        // Stops once the referenced BannerView is gone and get() returns null.
        BannerView self = outerClass.get();
        if (self == null) {
            return;
        }
        Bitmap srcBmp = (Bitmap) msg.obj;
        ImageView img = bannerView.tileImage;
        int height = img.getHeight();
        // A view that has not been measured has no area to fill, so the downloaded image is
        // dropped.
        if (height <= 0 || img.getWidth() <= 0) {
            return;
        }
        Bitmap scaledBmp = ThumbnailUtils.extractThumbnail(srcBmp, (int) (srcBmp.getWidth() * (1.0 * height / srcBmp.getHeight())), height);
        Bitmap tiledBmp = Bitmap.createBitmap(img.getWidth(), img.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas tiledCanvas = new Canvas(tiledBmp);
        // E.g. a 300px-wide view with a 120px tile draws at x 0, 120 and 240, and the bitmap edge
        // clips the last copy.
        for (int x = 0; x < img.getWidth();) {
            if (scaledBmp != null) {
                tiledCanvas.drawBitmap(scaledBmp, x, 0, null);
                x += scaledBmp.getWidth();
            }
        }

        tiledCanvas.save(Canvas.ALL_SAVE_FLAG);
        tiledCanvas.restore();
        img.setImageBitmap(tiledBmp);
    }
}
