/*
 * Builds one card view from a serialized block string: the constructor inflates
 * R.layout.dynamic_view, parses the string with GridBlock.parse and, when that yields data, styles
 * the message and title, loads the icon and wires up clicks. The root is tagged with its action
 * and shares one DynamicCardSectionClickListener, and after its first layout
 * WhiteRoundedBackgroundListener gives it a pill-shaped background from conBg. The right side
 * shows either a label with its own rounded background, when extAction is empty, or an extension
 * image whose container is tagged with extAction and handled by DynamicCardRightExtClickListener.
 * If parsing returns null, root stays as inflated and gets no click listener.
 */
package com.tencent.QQLottery.main.view;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.QQLottery.main.R;
import com.tencent.QQLottery.main.card.block.GridBlock;
import com.tencent.QQLottery.util.ImageManager;
import com.tencent.QQLottery.util.Utils;

public final class DynamicCard {
    /** 上下文环境 */
    Activity activity;
    /** 卡片根视图 */
    public View root;
    private ImageManager imageManager;

    private TextView messageView;
    private TextView titleView;
    private ImageView iconView;
    private TextView labelView;
    private ViewGroup rightLabelLayout;
    private ViewGroup rightExtLayout;
    private ViewGroup otherExtLayout;
    private ImageView otherExtImage;
    
    private GridBlock data;
    
    private final int mode = 2;
    
    public DynamicCard(Activity activity, ViewGroup parent, String array) {
        this.activity = activity;
        imageManager = new ImageManager(activity);

        // attachToRoot is false, so parent only supplies layout params and root must still be
        // added to a view hierarchy.
        root = (LayoutInflater.from(activity)).inflate(R.layout.dynamic_view, parent, false);
        
        messageView = (TextView) root.findViewById(R.id.dynamic_msg);
        titleView = (TextView) root.findViewById(R.id.dynamic_title);
        iconView = (ImageView) root.findViewById(R.id.dynamic_icon);
        labelView = (TextView) root.findViewById(R.id.dynamic_label);
        rightLabelLayout = (ViewGroup) root.findViewById(R.id.dynamic_right_label_lay);
        rightExtLayout = (ViewGroup) root.findViewById(R.id.dynamic_right_ext_lay);
        otherExtLayout = (ViewGroup) root.findViewById(R.id.other_ext_lay);
        otherExtImage = (ImageView) root.findViewById(R.id.other_ext_img);
        // A null result skips every binding step below.
        data = GridBlock.parse(array);
        if (data != null) {
            applyTextStyle(messageView, data.msgText, data.msgColor, data.msgSize);
            applyTextStyle(titleView, data.titleText, data.titleColor, data.titleSize);
            loadImage(iconView, data.image);
            // DynamicCardSectionClickListener reads this tag as the jump target. A null action means a
            // click only logs the event.
            root.setTag(data.action);
            root.setOnClickListener(clickListener);
            
         // 给root设置圆角
            final String conBg = data.conBg;

            // The height is still 0 here, so the corner radius can only be computed once layout
            // has run.
            root.getViewTreeObserver().addOnGlobalLayoutListener(new WhiteRoundedBackgroundListener(this, conBg));
            
            if (TextUtils.isEmpty(data.extAction)) { //无右侧扩展入口，右侧展示label
                if (data != null) {
                    // The label container is shown even when labelText is empty; only the rounded
                    // label background is skipped in that case.
                    rightLabelLayout.setVisibility(View.VISIBLE);
                    applyTextStyle(labelView, data.labelText, data.labelColor, data.labelSize);
                    if (!TextUtils.isEmpty(data.labelText)) {
                        // Deferred to layout because the corner radius is half the label's
                        // measured height.
                        labelView.getViewTreeObserver().addOnGlobalLayoutListener(new DynamicCardRoundedBackgroundListener(this, labelView, data.labelBg));
                    } 
                }
            } else { //有右侧扩展入口，展示drawable
                rightExtLayout.setVisibility(View.VISIBLE);
                otherExtLayout.setVisibility(View.VISIBLE);
                loadImage(otherExtImage, data.extImg);
                // DynamicCardRightExtClickListener reads this tag back as the jump scheme.
                rightExtLayout.setTag(data.extAction);
                rightExtLayout.setOnClickListener(new DynamicCardRightExtClickListener(this));
            }
        }
    }


    /**
     * Only http or https URLs start a fetch; an empty or other URL leaves the ImageView as
     * inflated. The handler ignores every message, so the card itself does nothing when the fetch
     * finishes.
     */
    private void loadImage(ImageView view, String url) {
        if (!TextUtils.isEmpty(url) && URLUtil.isNetworkUrl(url)) {
            imageManager.fetchBitmapFromGet(url, new DynamicCardNoopImageHandler(this), view, false, false, true);
        }
    }
    
    /**
     * Field initializers run before the constructor body, so this is already set when the
     * constructor attaches it to root.
     */
    private View.OnClickListener clickListener = new DynamicCardSectionClickListener(this);

    /**
     * Each attribute is applied on its own: empty text keeps the layout's text, an empty or
     * unparsable color keeps the current color, and size is used only if Utils.isNumberOrDecimal
     * accepts it. Parse failures are swallowed, so one bad field never stops the card from
     * building.
     */
    private static void applyTextStyle(final TextView view, String text, String color, String size) {

        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        }

        if (!TextUtils.isEmpty(color)) {
            try {
                view.setTextColor(Color.parseColor(color));
            } catch (Exception e) {

            }
        }

        if (Utils.isNumberOrDecimal(size)) {
        	// 数值减半后按sp设置字号
			try {
				// Example: size "28" gives 14 sp.
				view.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(size) / 2);
			} catch (Exception e) {

            }
        }
    }
}
