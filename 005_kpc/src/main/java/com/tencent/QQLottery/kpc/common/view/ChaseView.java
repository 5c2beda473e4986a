/*
 * A compound widget with a numeric entry field between minus and plus areas, used to pick a count
 * from a floor of 1 up to a changeable ceiling (30 by default). bindLinearLayout must run first.
 * It inflates the layout, looks up the child views and stores the Handler, and the other public
 * methods and listeners all read those views. Every typed or stepped value passes through
 * SupAddWatcher. The watcher clamps it to the range and then posts the field's text to the Handler
 * as a Message carrying the configured what code.
 */
package com.tencent.QQLottery.kpc.common.view;

import com.tencent.QQLottery.kpc.R;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.pdk.plugin.utils.PluginUtils;

/**
 * 追号追期view.
 */
public class ChaseView extends LinearLayout {

    Context context;

    /**
     * Default what code for posted messages; bindLinearLayout replaces it with the caller's value.
     */
    int messageWhat = 1;

    /**
     * Lower bound, kept as text and parsed at each comparison; also the fallback text written when
     * parsing fails in the click handler.
     */
    private final String minChase = "1";

    /**
     * Upper bound, stored as text and parsed on every check by setChaseMax, the watcher and the
     * plus area, so clamping only happens while it holds a decimal integer.
     */
    String chaseMax = "30";

    private android.view.View layoutView;

    private LinearLayout llDecrease;
    private LinearLayout llIncrease;

    /**
     * Any write to this field, from this class or from callers, runs SupAddWatcher, so it is
     * clamped and a message is posted.
     */
    public EditText etSupaddLoty;

    public TextView tvChase;

    Button btnIncrease;

    Button btnDecrease;

    public ChaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ChaseView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Stores the new ceiling, then pulls the current value down to it if the value is above; e.g.
     * value 45 with a new max of "20" sets the text to "20" with the cursor after it. A
     * non-numeric field or max throws inside the try and is swallowed, as is the null field before
     * bindLinearLayout, so then only the stored max changes.
     */
    public void setChaseMax(String chaseMax) {
        this.chaseMax = chaseMax;
        try {
            int intValue = Integer.valueOf(etSupaddLoty.getText().toString()).intValue();
            if (intValue > Integer.valueOf(this.chaseMax).intValue()) {
                String tempStr = this.chaseMax;
                etSupaddLoty.setText(tempStr);
                int length = tempStr.length();
                etSupaddLoty.setSelection(length);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 实例化追号追期view
     * @param handler 传递信息
     * @param messageWhat 消息的what值
     */
    public void bindLinearLayout(Handler handler, int messageWhat) {
        // The handler is stored before the watcher is attached below, because any text change
        // afterwards posts to it.
        this.handler = handler;
        this.messageWhat = messageWhat;
        // Each call inflates and appends a new copy of the layout.
        layoutView = LayoutInflater.from(context).inflate(R.layout.k_lot_common_chase_view, null);
        addView(layoutView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

        btnDecrease = (Button) findViewById(R.id.btn_decrease);
        btnIncrease = (Button) findViewById(R.id.btn_increase);
        llDecrease = (LinearLayout) findViewById(R.id.ll_decrease);
        llIncrease = (LinearLayout) findViewById(R.id.ll_increase);
        etSupaddLoty = (EditText) findViewById(R.id.et_supadd_loty);
        // No text is written by this class before this point, so every later setText, from the
        // click handler or setChaseValue, goes through clamping and messaging.
        etSupaddLoty.addTextChangedListener(new SupAddWatcher());
        tvChase = (TextView) findViewById(R.id.tv_text_chase);

        llIncrease.setOnClickListener(clickListener);
        // Only swaps the button background and returns false, so the event still reaches the click
        // listener set on the same area.
        llIncrease.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    btnIncrease.setBackgroundDrawable(PluginUtils.getDrawableFromRes(context,
                            R.drawable.k_lot_ssc_sku_plus_n));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_OUTSIDE:
                case MotionEvent.ACTION_CANCEL:
                    btnIncrease.setBackgroundDrawable(PluginUtils.getDrawableFromRes(context,
                            R.drawable.k_lot_ssc_sku_plus_n));
                    break;
                default:
                    break;
                }
                return false;
            }

        });
        llDecrease.setOnClickListener(clickListener);
        llDecrease.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    btnDecrease.setBackgroundDrawable(PluginUtils.getDrawableFromRes(context,
                            R.drawable.k_lot_ssc_sku_minus_n));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_OUTSIDE:
                case MotionEvent.ACTION_CANCEL:
                    btnDecrease.setBackgroundDrawable(PluginUtils.getDrawableFromRes(context,
                            R.drawable.k_lot_ssc_sku_minus_n));
                    break;
                default:
                    break;
                }
                return false;
            }
        });
    }

    /**
     * 设置追号的值
     */
    public void setChaseValue(String value) {
        // The watcher clamps during setText, so the cursor is placed at the end of the clamped
        // text, e.g. "99" with max 30 ends as "30" with selection 2.
        etSupaddLoty.setText(value);
        int length = etSupaddLoty.getText().length();
        etSupaddLoty.setSelection(length);
    }

    /**
     * Receiver for value-change messages; null until bindLinearLayout, and afterTextChanged uses
     * it without a check.
     */
    Handler handler;

    /**
     * EditText文本监听器.
     */
    private class SupAddWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * Above chaseMax the text becomes chaseMax, and below 1 (e.g. "0") it becomes "1". Empty
         * or non-numeric text throws in the parse and stays as typed. The setText here re-enters
         * the watcher, which then finds the value in range and stops.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                int intValue = Integer.valueOf(s.toString()).intValue();
                if (intValue > Integer.valueOf(chaseMax).intValue()) {
                    etSupaddLoty.setText(chaseMax);
                    int length = etSupaddLoty.getText().length();
                    etSupaddLoty.setSelection(length);
                } else if (intValue < Integer.valueOf(minChase).intValue()) {
                    etSupaddLoty.setText(minChase);
                    int length = etSupaddLoty.getText().length();
                    etSupaddLoty.setSelection(length);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty input is reported as "1", so the receiver never gets an empty string even
            // though the field itself stays empty.
            String sUpAdd = etSupaddLoty.getText().toString().trim();
            if (!(sUpAdd.length() > 0)) {
                sUpAdd = "1";
            }
            // The field is read rather than s, so after a clamp the nested and the outer
            // afterTextChanged both send the clamped value, e.g. typing "45" with max 30 posts
            // "30" twice.
            Message msg = new Message();
            msg.what = messageWhat;
            msg.obj = sUpAdd;
            handler.sendMessage(msg);
        }
    }

    /**
     * 点击事件监听器.
     */
    private OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Minus steps down by one only while the value is above 1, so 1 stays 1. Empty text is
            // left alone, and unparsable text is reset to "1".
            if (v.getId() == R.id.ll_decrease) {
                etSupaddLoty.requestFocus();
                String sUpAdd = etSupaddLoty.getEditableText().toString();
                if (!sUpAdd.equals("")) {
                    try {
                        int intValue = Integer.valueOf(sUpAdd).intValue();
                        if (intValue > Integer.valueOf(minChase).intValue()) {
                            intValue = intValue - 1;
                            String tempStr = String.valueOf(intValue);
                            etSupaddLoty.setText(tempStr);
                            int length = etSupaddLoty.getText().length();
                            etSupaddLoty.setSelection(length);
                        }
                    } catch (Exception e) {
                        etSupaddLoty.setText(minChase);
                    }

                }
            } else if (v.getId() == R.id.ll_increase) {
                etSupaddLoty.requestFocus();
                String sUpAdd = etSupaddLoty.getEditableText().toString();
                if (!sUpAdd.equals("")) {
                    try {
                        int intValue = Integer.valueOf(sUpAdd).intValue();
                        // Plus steps up only below chaseMax, e.g. 29 becomes 30 but 30 stays 30.
                        if (intValue < Integer.valueOf(chaseMax).intValue()) {
                            intValue = intValue + 1;
                            String tempStr = String.valueOf(intValue);
                            etSupaddLoty.setText(tempStr);
                            int length = etSupaddLoty.getText().length();
                            etSupaddLoty.setSelection(length);
                        }
                    } catch (Exception e) {
                        etSupaddLoty.setText(minChase);
                    }

                } else {
                    // An empty field counts as the floor, so plus from empty gives "2".
                    int intValue = Integer.valueOf(minChase).intValue() + 1;
                    etSupaddLoty.setText(String.valueOf(intValue));
                    int length = etSupaddLoty.getText().length();
                    etSupaddLoty.setSelection(length);
                }
            }
        }
    };
}
