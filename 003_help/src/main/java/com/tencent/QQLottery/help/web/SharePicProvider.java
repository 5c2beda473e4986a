/*
 * Supplies share-image content for the page. getPicPath returns the app's cache image path, and
 * getPicBitmap asks ImageManager to compose a share picture from the page's content view, passing
 * through the given int and that path.
 */
package com.tencent.QQLottery.help.web;

import android.graphics.Bitmap;
import android.view.View;

import com.tencent.QQLottery.util.ImageManager;
import com.tencent.QQLottery.view.sharePopupWindow;
import com.tencent.cdk.business.Tools;

/**
 * 分享的图片内容
 */
public final class SharePicProvider
  implements sharePopupWindow.ShareContent
{
  final JsBridgePage page;

  public SharePicProvider(JsBridgePage jsBridgePage)
  {
    this.page = jsBridgePage;
  }

  public final Bitmap getPicBitmap(int i) {
    // Each call composes the picture again from the content view as it looks now.
    return ImageManager.mixtureSharePicture(page.activity, i, getPicPath(), new View[] { page.contentView });
  }

  public final String getPicPath() {
    return Tools.getCacheImagePath(this.page.activity);
  }
}
