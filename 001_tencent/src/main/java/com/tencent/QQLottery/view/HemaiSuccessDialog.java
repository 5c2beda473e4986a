/*
 * Result dialog for a joint purchase. The constructor inflates the layout, looks up the buttons,
 * title, message, result image and tips, and creates the AlertDialog, so every setter can run
 * before show. show() attaches the layout only when the dialog is not already showing, and
 * dismiss() acts only when it is. Button and key handling comes entirely from the caller; the
 * class sets no listeners of its own.
 */
package com.tencent.QQLottery.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.qqlotteryttjc.R;

/**
 * 
 *@Description: 合买成功页面 
 */
public class HemaiSuccessDialog{
    public HemaiSuccessDialog(Context context ) {
        contentView = PluginUtils.inflateViewFromResInHost(context, R.layout.layout_hemai_success_dialog);
        leftBtn = (TextView) contentView.findViewById(R.id.tv_left);
        rightBtn = (TextView) contentView.findViewById(R.id.tv_right);
        titleText = (TextView) contentView.findViewById(R.id.tv_dialog_title);
        messageText = (TextView) contentView.findViewById(R.id.tv_message);
        dividerView = contentView.findViewById(R.id.v_define_dialog_fenge);
        resultImage = (ImageView) contentView.findViewById(R.id.iv_result);
        resultTipsText = (TextView) contentView.findViewById(R.id.tv_buy_result_tips);
        dialog = new AlertDialog.Builder(context).create();
    }

    private AlertDialog dialog;
    private View contentView;
    private TextView leftBtn;
    private TextView rightBtn;
    private TextView titleText;
    private TextView messageText;
    private TextView resultTipsText;
    private ImageView resultImage;
    private View dividerView ;

    /**
     * A null or empty title keeps the title text from the layout.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title))
            titleText.setText(title);
    }

    /** 用于合买 */
    public void setMessage(int count, int prize) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<span><font color=\"#333333\">共</span>");
        buffer.append("<span><font color=\"#000000\">" + count + "</span>");
        buffer.append("<span><font color=\"#333333\">份，计</span>");
        buffer.append("<span><font color=\"#ff0000\">" + prize + "</span>");
        buffer.append("<span><font color=\"#333333\">元</span>");
        messageText.setText(Html.fromHtml(buffer.toString()));
    }

    /** 其他信息用于其他文字提示的情况 */
    public void setMessage(String message) {
        messageText.setText(message);
    }

    /**
     * 
     * @Description: 投注结果提示文字
     */
    public void setResultTips(String text) {
        resultTipsText.setText(text);
    }
    /**
     * 
     * @Description: 设置结果图片
     */
    public void setDrawable(Drawable drawable) {
        // A null drawable leaves the current image background unchanged.
        if (drawable != null) {
            resultImage.setBackgroundDrawable(drawable);
        }

    }
    public void setLeftBtnText(String title) {
        if (title != null) {
            leftBtn.setText(title);
        }

    }

    public void setRightBtnText(String title) {
        if (title != null) {
            rightBtn.setText(title);
        }

    }

    /**
     * Showing first and then setting the content keeps the AlertDialog's own layout, installed on
     * first show, from replacing this one. The isShowing guard stops a repeated call from showing
     * the dialog again.
     */
    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
            dialog.setContentView(contentView);
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

    }

    public void setLeftBtnClickListener(View.OnClickListener listener) {
        leftBtn.setOnClickListener(listener);
    }

    public void setRightBtnClickListener(View.OnClickListener listener) {
        rightBtn.setOnClickListener(listener);
    }

    public void setCancelListener(DialogInterface.OnCancelListener listener) {
        dialog.setOnCancelListener(listener);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    /**
     * Takes a View visibility constant such as View.GONE.
     */
    public void setLeftBtnVisible(int visible) {
        leftBtn.setVisibility(visible);
    }
    
	public void setFengeViewVisible(int visible) {
        dividerView.setVisibility(visible);
        
    }
	
	public void setOnKeyListener(DialogInterface.OnKeyListener listener) {
		dialog.setOnKeyListener(listener);
	}
}
