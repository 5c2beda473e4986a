/*
 * Shows one operations banner: bindView inflates the banner layout, appends it to this view, makes
 * it open the bean's action URL on click, and fetches its image, hiding or showing the banner once
 * the result arrives. Each call with a non-null bean appends another banner; a null bean only
 * records the tag and creates the ImageManager.
 */
package com.tencent.QQLottery.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.QQLottery.model.DynamicBean;
import com.tencent.QQLottery.util.ImageManager;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.qqlotteryttjc.R;
import com.tencent.stat.StatService;

public class UperBannerView extends LinearLayout {
    private ImageView bannerImage;
    View bannerView;
    public String mTag;
    Context context;
    DynamicBean.OperationBean operation;
    private ImageManager imageManager;

    public UperBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public UperBannerView(Context context) {
        super(context);
        this.context = context;
    }

    public void bindView(String tag, final DynamicBean.OperationBean bean) {
        mTag = tag;
        imageManager = new ImageManager(context);
        if (bean != null) {
            operation = bean;
            bannerView = PluginUtils.inflateViewFromResInHost(context, R.layout.banner, null);
            addView(bannerView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
            bannerImage = (ImageView) bannerView.findViewById(R.id.iv_banner);
            bannerView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    StatService.trackCustomEvent(context, "DynamicOperations", "banner");
                    // Reads the parameter rather than the field, so it follows the bean bound
                    // with this banner.
                    CPJCFactory.getInstance().JumpToScheme(context, bean.actionUrl);
                }
            });
            // Captured in a local so the callback changes the banner from this call, even if a
            // later bindView call reassigns bannerView.
            final View thisBanner = bannerView;
            // The no-argument Handler binds to the calling thread's Looper, so bindView must run
            // on a thread that has one, such as the main thread; a null message or a null Bitmap
            // in msg.obj hides the banner, a non-null Bitmap shows it.
            imageManager.fetchBitmapFromGet(bean.imgeUrl, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            if (msg == null) {// 图片不存在
                                thisBanner.setVisibility(View.GONE);
                            } else {
                                Bitmap bitmap = (Bitmap) msg.obj;
                                if (bitmap != null) {
                                    thisBanner.setVisibility(VISIBLE);
                                } else {
                                    thisBanner.setVisibility(View.GONE);
                                }
                            }
                        }

                    }, bannerImage, false);
        }

    }

}
