/*
 * Styles a top banner from serialized TopBarBlock data. The constructor parses the data and keeps
 * the layout and image views; applyInfo then applies the bar color and starts up to three image
 * downloads. The icon and tile images arrive through ThumbnailHandler and TiledBitmapHandler,
 * which read rootLayout, thumbImage and tileImage from this object. The bottom background is
 * fetched directly into its ImageView. applyInfo does anything only after a constructor call that
 * received a non-null activity and non-empty data.
 */
package com.tencent.QQLottery.main.view;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.QQLottery.main.card.block.TopBarBlock;
import com.tencent.QQLottery.util.ImageManager;

public final class BannerView {
    RelativeLayout rootLayout;
    ImageView tileImage;
    ImageView thumbImage;
    private ImageView backgroundImage;
    private ImageManager imageManager;
    private TopBarBlock info;

    public BannerView(Activity activity, String data, RelativeLayout rl, ImageView tile, ImageView bg, ImageView thumb) {
        // On this early return every field stays null, so the info check in applyInfo turns it
        // into a no-op.
        if (activity == null || TextUtils.isEmpty(data)) {
            return;
        }
        imageManager = new ImageManager(activity);
        this.rootLayout = rl;
        this.tileImage = tile;
        this.backgroundImage = bg;
        this.thumbImage = thumb;
        info = TopBarBlock.parse(data);
    }

    /**
     * 绑定数据
     */
    public final void applyInfo() {
        if (info == null) {
            return;
        }

        if (!TextUtils.isEmpty(info.topBarColor)) {
            try {
                // Color.parseColor throws on strings it cannot read; the empty catch then keeps
                // the layout's existing background.
                rootLayout.setBackgroundColor(Color.parseColor(info.topBarColor));
            } catch (Exception e) {

            }
        }
        //缩略图
        if (!TextUtils.isEmpty(info.topBarIcon) && URLUtil.isNetworkUrl(info.topBarIcon)) {
            imageManager.fetchBitmapFromGet(info.topBarIcon, new ThumbnailHandler(this, this), null, false, false);
        }
        //背景图
        if (!TextUtils.isEmpty(info.contentBtmBg) && URLUtil.isNetworkUrl(info.contentBtmBg)) {
            imageManager.fetchBitmapFromGet(info.contentBtmBg, null, backgroundImage, true, false, true);
        }
        //背景平铺图2
        if (!TextUtils.isEmpty(info.contentTopBg) && URLUtil.isNetworkUrl(info.contentTopBg)) {
            imageManager.fetchBitmapFromGet(info.contentTopBg, new TiledBitmapHandler(this, this), null, true, false);
        }
    }
}
