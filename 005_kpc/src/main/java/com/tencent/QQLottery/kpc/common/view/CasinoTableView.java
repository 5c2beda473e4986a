/*
 * Shows one lottery table as a card with a countdown in a digital-clock font, a logo, a sales
 * image, a sale-state badge and an enter button. Taps on the card or the enter button reach
 * TableClickListener.onClickToEnterCasino. A tap on the countdown reaches onClickToRefresh, but
 * only after the two-argument setCutDownText has shown the timeout text. Logo and image resources
 * are looked up by lottery id in maps that are filled lazily on first use.
 */
package com.tencent.QQLottery.kpc.common.view;

import com.tencent.QQLottery.kpc.R;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.cdk.business.Tools;

import java.util.HashMap;
import java.util.Map;

public class CasinoTableView extends RelativeLayout {

    private Context context;

    private TextView cutDownView;

    private TextView logoView;

    private TextView stateView;

    private TextView girlView;

    private TextView enterButton;

    private Map<String, Integer> lotteryLogoResMap;

    private Map<String, Integer> girlResMap;

    /**
     * Callback set through setOnTableClick; with no listener set, every tap is ignored.
     */
    public interface TableClickListener {
        public void onClickToEnterCasino();

        public void onClickToRefresh();
    }

    TableClickListener tableClickListener;

    public CasinoTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public CasinoTableView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    /**
     * Inflates the table layout into this view and wires up its children; the state badge stays
     * hidden until setLotteryState is called.
     */
    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.ssc_casino_table_item, this);
        cutDownView = (TextView) findViewById(R.id.cutdown_time_value);
        logoView = (TextView) findViewById(R.id.lottery_logo);
        girlView = (TextView) findViewById(R.id.sale_girl);
        stateView = (TextView) findViewById(R.id.lottery_state);
        enterButton = (TextView) findViewById(R.id.enter_casino_button);
        cutDownView.setClickable(false);
        stateView.setVisibility(GONE);
        Typeface clock = Typeface.createFromAsset(
                context.getAssets(), "fonts/digital.ttf");
        cutDownView.setTypeface(clock);

        enterButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (tableClickListener != null) {
                    tableClickListener.onClickToEnterCasino();
                }
            }
        });

        // Attaching a click listener makes an Android view clickable, so the countdown is disabled
        // again just below and only setCutDownText re-enables it.
        cutDownView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (tableClickListener != null) {
                    tableClickListener.onClickToRefresh();
                }
            }
        });
        cutDownView.setClickable(false);

        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (tableClickListener != null) {
                    tableClickListener.onClickToEnterCasino();
                }
            }
        });
    }

    /**
     * Shows countdown text with no icon and no tap action; the loading and expired messages get a
     * trailing "...".
     */
    public void setCutDownText(String cutdown) {
        if (context.getString(R.string.pmt_count_down_loading).equals(cutdown) || context.getString(R.string.pmt_count_down_expre).equals(cutdown)) {
            cutDownView.setText(cutdown + "...");
        } else {
            cutDownView.setText(cutdown);
        }
        cutDownView.setCompoundDrawables(null, null, null, null);
        cutDownView.setClickable(false);

        // A clock-style value containing ":" gets a large size (24 on wider screens, 18
        // otherwise); plain messages use 14.
        if (cutdown != null && cutdown.contains(":")) {
            if (Tools.isPhoneDensityWidthMoreThan480(context)) {
                cutDownView.setTextSize(24);
            } else {
                cutDownView.setTextSize(18);
            }
        } else {
            cutDownView.setTextSize(14);
        }
    }

    /**
     * Like the one-argument form, but with an optional leading icon. The countdown becomes
     * tappable for refresh only when the text equals the timeout message, compared ignoring case.
     */
    public void setCutDownText(Drawable drawable, String cutdown) {
        if (drawable != null) {
            // Compound drawables are drawn only with bounds set, so the icon is sized to its
            // minimum dimensions here.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        cutDownView.setCompoundDrawables(drawable, null, null, null);

        if (context.getString(R.string.pmt_count_down_loading).equals(cutdown) || context.getString(R.string.pmt_count_down_expre).equals(cutdown)) {
            cutDownView.setText(cutdown + "...");
        } else {
            cutDownView.setText(cutdown);
        }
        if (context.getString(R.string.pmt_count_down_timeout).equalsIgnoreCase(cutdown)) {
            cutDownView.setClickable(true);
        } else {
            cutDownView.setClickable(false);
        }

        if (cutdown != null && cutdown.contains(":")) {
            if (Tools.isPhoneDensityWidthMoreThan480(context)) {
                cutDownView.setTextSize(24);
            } else {
                cutDownView.setTextSize(18);
            }
        } else {
            cutDownView.setTextSize(14);
        }
    }

    /**
     * lotteryId must be one of the ids registered in initResourceMaps, because the lookup result
     * is unboxed to int.
     */
    public void setLotteryLogo(String lotteryId) {
        if (lotteryLogoResMap == null) {
            initResourceMaps();
        }
        int logoRes = lotteryLogoResMap.get(lotteryId);
        logoView.setBackgroundResource(logoRes);
    }

    public void setGirlOnTable(String lotteryId) {
        // Both maps are built together, so checking either one for null is enough.
        if (girlResMap == null) {
            initResourceMaps();
        }
        int girlRes = girlResMap.get(lotteryId);
        girlView.setBackgroundResource(girlRes);
    }

    /**
     * Codes 0 to 3 select the sale-end, loading, refused and soon badges, and any other code
     * clears the badge. The badge is always made visible afterwards.
     */
    public void setLotteryState(int state) {
        switch (state) {
            case 0:
                stateView.setBackgroundResource(R.drawable.ssc_casino_sale_end);
                break;
            case 1:
                stateView.setBackgroundResource(R.drawable.ssc_casino_sale_loading);
                break;
            case 2:
                stateView.setBackgroundResource(R.drawable.ssc_casino_sale_refuse);
                break;
            // Upcoming sales also disable taps on the card and the enter button; other states do
            // not change these flags back.
            case 3:
                stateView.setBackgroundResource(R.drawable.ssc_casino_sale_soon);
                setCutDownText(context.getString(R.string.pmt_count_down_soon));
                this.setClickable(false);
                enterButton.setClickable(false);
                break;

            default:
                stateView.setBackgroundResource(0);
                break;
        }
        stateView.setVisibility(VISIBLE);
    }

    public void setOnTableClick(TableClickListener listener) {
        this.tableClickListener = listener;
    }

    /**
     * Registers the logo and sales image for each known id; "jk3" and "jk" share the same images.
     */
    private void initResourceMaps() {
        lotteryLogoResMap = new HashMap<String, Integer>();
        lotteryLogoResMap.put("jk3", R.drawable.jk_logo);
        lotteryLogoResMap.put("jk", R.drawable.jk_logo);
        lotteryLogoResMap.put("k3", R.drawable.k3_logo);

        girlResMap = new HashMap<String, Integer>();
        girlResMap.put("jk3", R.drawable.jk_sale_girl);
        girlResMap.put("jk", R.drawable.jk_sale_girl);
        girlResMap.put("k3", R.drawable.k3_sale_girl);
    }
}
