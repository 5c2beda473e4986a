/*
 * Network-error placeholder. The two-argument constructor inflates the error layout, and a tap on
 * either the whole content area or the refresh button calls the listener set through setListener.
 * Touches on the content area also copy the press state onto the refresh button so it looks
 * pressed. The setters change the two message texts, their colors, the image and the button
 * visibility.
 */
package com.tencent.QQLottery.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.qqlotteryttjc.R;

/**
 * 断网显示的view
 * 
 */
public class ErrorRefreshView extends LinearLayout {
    refreshListener refreshListener;
    Button refreshBtn;

    private Context context;
    private TextView errorText1;
    private TextView errorText2;

    private View contentView;
    private ImageView badNetworkImage;

    /**
     * Unlike the two-argument constructor, this one inflates no layout, so the child-view fields
     * stay null. Only the text setters check for that.
     */
    public ErrorRefreshView(Context context) {
        super(context);
        this.context = context;

    }

    public ErrorRefreshView(Context context, AttributeSet as) {
        super(context, as);
        this.context = context;

        contentView = PluginUtils.inflateViewFromResInHost(context, R.layout.error_refresh);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refreshBtn = (Button) contentView.findViewById(R.id.btn_refresh);
        errorText1 = (TextView) contentView.findViewById(R.id.tv_net_error1);
        errorText2 = (TextView) contentView.findViewById(R.id.tv_net_error2);
        badNetworkImage = (ImageView) contentView.findViewById(R.id.iv_blank_bad_netword);
        // The listener fields are instance initializers, which run before this constructor body,
        // so they are already set here.
        contentView.setOnClickListener(clickListener);
        contentView.setOnTouchListener(touchListener);
        refreshBtn.setOnClickListener(clickListener);

    }

    /**
     * Calls whatever listener setListener stored, so setListener must run before the first tap.
     */
    OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            refreshListener.refresh();
        }
    };

    OnTouchListener touchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                refreshBtn.setPressed(true);
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                refreshBtn.setPressed(false);
            }
            // Returning false leaves the event unconsumed, so the content view's click listener
            // still fires on release.
            return false;
        }
    };

    public void setListener(refreshListener l) {
        refreshListener = l;
    }

    public interface refreshListener {
        public void refresh();
    }

    public void setTextColor(int color) {
        if (errorText1 != null) {
            errorText1.setTextColor(color);
        }
        if (errorText2 != null) {
            errorText2.setTextColor(color);
        }
    }

    public void setTextColor(int color1, int color2) {
        if (errorText1 != null) {
            errorText1.setTextColor(color1);
        }
        if (errorText2 != null) {
            errorText2.setTextColor(color2);
        }
    }

    /**
     * The arguments are string resource ids, not text.
     */
    public void setTitleText(int text1, int text2) {
        if (errorText1 != null) {
            errorText1.setText(text1);
        }
        if (errorText2 != null) {
            errorText2.setText(text2);
        }
    }

    public void setBadNetWorkLogo(Drawable drawable) {
        badNetworkImage.setImageDrawable(drawable);
    }

    public void setRefresh(int visibility) {
        refreshBtn.setVisibility(visibility);
    }

}
