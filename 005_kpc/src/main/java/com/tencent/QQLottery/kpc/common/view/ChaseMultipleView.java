/*
 * Provides the bet multiple control: an editable number with minus and plus buttons, kept between
 * 1 and a per-game maximum. Nothing is built in the constructors, so bindLinearLayout must be
 * called first to inflate the layout and set the handler, message type, row position and maximum.
 * Button clicks only rewrite the text field, and the TextWatcher clamps the value and posts each
 * resulting value to the handler. Each message carries the multiple in arg1 and the row position
 * in arg2.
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

import com.tencent.cdk.business.BConstants;

public class ChaseMultipleView extends LinearLayout {
	private View rootView;
	private Context context;
	private LinearLayout minusLayout;
	private LinearLayout plusLayout;

	Button minusButton;
	Button plusButton;

	public EditText etMutiLoty;
	public TextView tvTou;
	public TextView tvBei;
	Handler handler;
	int messageType = 1;
	int position;

	/**
	 * Default ceiling, replaced by the per-game value in bindLinearLayout.
	 */
	String maxValue = "99";
	private final String minValue = "1";

    public ChaseMultipleView(Context context) {
        super(context);
        this.context = context;
    }

    public ChaseMultipleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * messageType becomes Message.what and position becomes arg2 of every update, so one handler
     * can serve several rows.
     */
    public void bindLinearLayout(Handler handler, int messageType, String gameClassName, int position) {
        this.handler = handler;
        this.position = position;
        this.messageType = messageType;
        // The ceiling is looked up by game class name; later code parses it as an integer.
        maxValue = BConstants.Multiple_MaxValue.get(gameClassName);
        rootView = LayoutInflater.from(context).inflate(R.layout.muti_lotte_group_infoplis, null);
        addView(rootView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

        minusButton = (Button) findViewById(R.id.minusButton);
        plusButton = (Button) findViewById(R.id.plusButton);
        minusLayout = (LinearLayout) findViewById(R.id.minuslayout);
        plusLayout = (LinearLayout) findViewById(R.id.pluslayout);
        etMutiLoty = (EditText) findViewById(R.id.et_multi_count);
        etMutiLoty.addTextChangedListener(new MutiWatcher());
        tvTou = (TextView) findViewById(R.id.tv_multi_left);
        tvTou.setVisibility(View.GONE);
        tvBei = (TextView) findViewById(R.id.tv_multi_right);
        tvBei.setVisibility(View.GONE);

        minusLayout.setOnClickListener(clickListener);
        // Returning false leaves the event unconsumed, so the layout's click listener still fires
        // after these drawable changes.
        minusLayout.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        minusButton.setBackgroundResource(R.drawable.minus);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_OUTSIDE:
                    case MotionEvent.ACTION_CANCEL:
                        minusButton.setBackgroundResource(R.drawable.minus);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        plusLayout.setOnClickListener(clickListener);
        plusLayout.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        plusButton.setBackgroundResource(R.drawable.plus);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_OUTSIDE:
                    case MotionEvent.ACTION_CANCEL:
                        plusButton.setBackgroundResource(R.drawable.plus);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    private OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Minus lowers the value by one but never below 1, e.g. "2" becomes "1" and "1" stays;
            // an empty field is left alone.
            if (v.getId() == R.id.minuslayout) {
                etMutiLoty.requestFocus();
                String value = etMutiLoty.getEditableText().toString();
                if (!value.equals("")) {
                    try {
                        int del = Integer.valueOf(value);
                        if (del > Integer.valueOf(minValue)) {
                            del--;
                            etMutiLoty.setText(String.valueOf(del));
                            etMutiLoty.setSelection(etMutiLoty.getText().length());
                        }
                    } catch (Exception e) {
                        etMutiLoty.setText("1");
                    }

                }
            } else if (v.getId() == R.id.pluslayout) {
                etMutiLoty.requestFocus();
                String value = etMutiLoty.getEditableText().toString();
                if (!value.equals("")) {
                    try {
                        int add = Integer.valueOf(value);
                        // Plus stops at the game's ceiling, e.g. with a ceiling of 99 the value 99
                        // stays 99.
                        if (add < Integer.valueOf(maxValue)) {
                            add++;
                            etMutiLoty.setText(String.valueOf(add));
                            etMutiLoty.setSelection(etMutiLoty.getText().length());
                        }
                    } catch (Exception e) {
                        etMutiLoty.setText("1");
                    }

                } else {
                    // An empty field counts as the minimum 1, so plus gives 2.
                    int add = Integer.valueOf(minValue);
                    etMutiLoty.setText(String.valueOf(add + 1));
                    etMutiLoty.setSelection(etMutiLoty.getText().length());
                }
            }
        }
    };

    /**
     * Watches every edit, whether typed or set by the buttons, and reports the value to the
     * handler.
     */
    private class MutiWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                int value = Integer.valueOf(s.toString());
                // Out-of-range input is replaced, e.g. 150 with a ceiling of 99 becomes "99" and 0
                // becomes "1". setText re-enters this watcher with the clamped text, which is then
                // within range.
                if (value > Integer.valueOf(maxValue)) {
                    etMutiLoty.setText(maxValue);
                } else if (value < Integer.valueOf(minValue)) {
                    etMutiLoty.setText(minValue);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            String etValue = etMutiLoty.getText().toString().trim();
            // An empty field is reported as 1, so the handler never gets a zero multiple.
            if (etValue.length() <= 0) {
                etValue = minValue;
            }
            Message msg = new Message();
            msg.what = messageType;
            msg.arg1 = Integer.valueOf(etValue);
            msg.arg2 = position;
            handler.sendMessage(msg);
            // Keeps the cursor at the end of the text after the button or clamp rewrites.
            etMutiLoty.setSelection(etMutiLoty.getText().length());
        }

    }
}
