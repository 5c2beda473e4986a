/*
 * Shows a promotional pop-up. bindLayout inflates the pop-up layout, sets the title and close
 * button, and downloads the bean's image through ImageManager. The dialog appears only once the
 * download delivers a non-null bitmap. At that point the image URL is saved in preferences, the
 * image area is sized to half the screen height at the image's aspect ratio, and the dialog is
 * shown. Tapping the image dismisses the dialog, logs a custom stat event and opens the bean's
 * action URL. setTitle, setCloseBtnDrawable and setListener need bindLayout to have run with a
 * non-null bean.
 */
package com.tencent.QQLottery.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.model.DynamicBean.OperationBean;
import com.tencent.QQLottery.util.ImageManager;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.qqlotteryttjc.R;
import com.tencent.stat.StatService;

import java.math.BigDecimal;

/**
 * 动态运营位的弹出框
 */
public class DynamicOperationPopWnd extends LinearLayout {
    LinearLayout popView;
    AlertDialog dialog;
    Context context;
    View activeNoticeView;
    private Button closeBtn;
    private TextView titleText;

    private ImageManager imageManager;
    
    public DynamicOperationPopWnd(Context context) {
        super(context);
        this.context = context;
    }

    public DynamicOperationPopWnd(Context context, AttributeSet atts) {
        super(context, atts);
        this.context = context;
    }

    private String bindKey;
    /**
     * A null bean returns before anything is inflated, which leaves the view fields null.
     */
    public void bindLayout(final String pageId, final OperationBean bean) {
    	imageManager = new ImageManager(context);
    	bindKey = pageId;
        if (bean == null)
            return;
        popView = (LinearLayout) PluginUtils.inflateViewFromResInHost(context, R.layout.operation_popwnd, null);

        activeNoticeView = (LinearLayout) popView.findViewById(R.id.ll_active_notice);
        titleText = (TextView)popView.findViewById(R.id.tv_title);
        closeBtn = (Button) popView.findViewById(R.id.btn_close);
        titleText.setText(bean.title);
        closeBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        });
        // Runs on the handler when the download finishes. Nothing is shown if the message or the
        // bitmap is null.
        imageManager.fetchBitmapFromGet(bean.imgeUrl, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg != null) {
                    Bitmap bitmap = (Bitmap) msg.obj;
                    if (bitmap != null) {
                    	SharedPreferences sharedPreferences = context.getSharedPreferences("sp_pop_wnd_data", Context.MODE_PRIVATE);
                    	if(sharedPreferences!= null){
                    		// Records which image URL was shown for this page, under the key
                    		// pageId + "_popWnd_imgName" in a private preferences file.
                    		sharedPreferences.edit().putString(bean.pageId+"_popWnd_imgName", bean.imgeUrl).commit();
                    	}
                        try {
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                            int width = bitmapDrawable.getIntrinsicWidth();
                            int height = bitmapDrawable.getIntrinsicHeight();
                            DisplayMetrics dm = new DisplayMetrics();
                            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
                            int screenHeight = dm.heightPixels;
                            BigDecimal imageW = new BigDecimal(width);
                            BigDecimal imageH = new BigDecimal(height);
                            BigDecimal layHeight = new BigDecimal(screenHeight / 2);
                            // Width keeps the image's aspect ratio at half the screen height. A
                            // 600x400 image on a 1920-pixel-tall screen gives 960 x 1.5 = 1440.
                            // The ratio is rounded to 10 decimal places before multiplying.
                            BigDecimal layWith = imageW.divide(imageH, 10, BigDecimal.ROUND_HALF_UP).multiply(layHeight);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(layWith.intValue(), screenHeight/2);
                            activeNoticeView.setLayoutParams(layoutParams);
                            activeNoticeView.setBackgroundDrawable(bitmapDrawable);
                            
                        } catch (Exception e) {
                        }
                        try {
                            // The content is set after show() so the AlertDialog's own layout does
                            // not replace it. Touches outside do not close the dialog, and any
                            // failure here is swallowed, so the pop-up simply does not appear.
                            dialog = new AlertDialog.Builder(context).create();
                            dialog.show();
                            dialog.getWindow().setContentView(popView);
                            dialog.setCanceledOnTouchOutside(false);
                        } catch (Exception e) {
                        }

                    }
                }
            }
        }, null, false);
        // Set right after the download request, so it is in place before the dialog can appear.
        // setListener replaces it.
        activeNoticeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                StatService.trackCustomEvent(context, "DynamicOperations", "popWnd");
                CPJCFactory.getInstance().JumpToScheme(context, bean.actionUrl);
            }
        });
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }
    
    @SuppressLint("NewApi")
    public void setCloseBtnDrawable(Drawable drawable){
        closeBtn.setBackgroundDrawable(drawable);
    }
    /**
     * Replaces the default tap behavior entirely, including the dismiss, the stat event and the
     * jump.
     */
    public void setListener(OnClickListener listener) {
        activeNoticeView.setOnClickListener(listener);
    }

    /**
     * Does nothing if no dialog has been created yet or it is already hidden.
     */
    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    public interface ClickListener {
        public void click();
    }
}
