/*
 * Provides a multiplier input with minus and plus buttons that keeps the value between MinValue
 * and the game's maximum. bindLinearLayout must be called once before use: it inflates the host
 * layout, finds the child views and attaches the listeners, and until then the views are null.
 * Clicks change the text, and the text watcher clamps that text and reports each accepted value to
 * the bound Handler.
 */
package com.tencent.QQLottery.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.cdk.business.BConstants;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.qqlotteryttjc.R;

/**
 * 倍数(或份数)输入：减、加按钮和输入框，值限制在MinValue与该彩种的最大倍数之间，
 * 每次变化以Message(what=messageType, arg1=值, obj=值的文字)发给绑定的Handler。布局取自宿主资源。
 */
public class MultipleView extends LinearLayout {

	public EditText etMutiLoty;
	public TextView tvTou;
	public TextView tvBei;
	/**
	 * The minimum is kept as text and parsed on each use, with 1 as the fallback when it is not a
	 * number.
	 */
	public String MinValue = "1";
	private String maxValue = "99";
	private Button minusButton;
	private Button plusButton;
	private Handler handler;
	/**
	 * This value becomes the what of each message sent, so one Handler can tell several of these
	 * views apart.
	 */
	private int messageType = 1;

	public MultipleView(Context context) {
		super(context);
	}

	public MultipleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 使用前调用一次。最大值取BConstants.Multiple_MaxValue中gameClassName的值，没有时为99。
	 */
	public void bindLinearLayout(Handler handler, int messageType, String gameClassName) {
		this.handler = handler;
		this.messageType = messageType;
		// An unknown game name keeps the current maximum, which is 99 unless setMaxValue ran
		// before this call.
		String max = BConstants.Multiple_MaxValue.get(gameClassName);
		if (max != null) {
			maxValue = max;
		}
		View rootView = PluginUtils.inflateViewFromResInHost(getContext(), R.layout.multiple_view);
		addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		tvTou = (TextView) rootView.findViewById(R.id.multiple_left);
		tvBei = (TextView) rootView.findViewById(R.id.multiple_right);
		minusButton = (Button) rootView.findViewById(R.id.multiple_minus);
		plusButton = (Button) rootView.findViewById(R.id.multiple_plus);
		etMutiLoty = (EditText) rootView.findViewById(R.id.multiple_count);
		etMutiLoty.addTextChangedListener(new MultipleWatcher());
		minusButton.setOnClickListener(clickListener);
		plusButton.setOnClickListener(clickListener);
	}

	public void setMaxValue(String maxValue) {
		this.maxValue = maxValue;
	}

	public void setMinValue(String minValue) {
		MinValue = minValue;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Before bindLinearLayout the child views do not exist, so only the container is toggled.
		if (etMutiLoty != null) {
			etMutiLoty.setEnabled(enabled);
			minusButton.setEnabled(enabled);
			plusButton.setEnabled(enabled);
		}
	}

	private int parse(String value, int defValue) {
		try {
			// A null, empty or non-numeric value, or one outside int range, gives defValue.
			return Integer.parseInt(value.trim());
		} catch (Exception e) {
			return defValue;
		}
	}

	private OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			etMutiLoty.requestFocus();
			int min = parse(MinValue, 1);
			// An empty or invalid text counts as the minimum, so plus on an empty box with minimum
			// 1 gives 2.
			int value = parse(etMutiLoty.getText().toString(), min);
			if (v == minusButton) {
				value = Math.max(value - 1, min);
			} else {
				value = Math.min(value + 1, parse(maxValue, 99));
			}
			// setText triggers the watcher, which clamps the new value and reports it to the
			// Handler.
			etMutiLoty.setText(String.valueOf(value));
		}
	};

	private class MultipleWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			String text = s.toString().trim();
			if (text.length() > 0) {
				// A non-numeric text parses as 0, which with the default minimum of 1 is replaced
				// by MinValue.
				int value = parse(text, 0);
				// 超出范围时改为边界值，setText会再次进入这里
				if (value > parse(maxValue, 99)) {
					// For example, with maximum 99, typing 150 sets the text to "99"; the nested
					// call reports 99 and this call returns without sending, so the value is
					// reported once.
					etMutiLoty.setText(maxValue);
					return;
				} else if (value < parse(MinValue, 1)) {
					etMutiLoty.setText(MinValue);
					return;
				}
			}
			// An empty text is still reported, as the minimum, because msg.arg1 falls back to
			// parse(MinValue, 1).
			if (handler != null) {
				Message msg = handler.obtainMessage(messageType);
				msg.arg1 = parse(text, parse(MinValue, 1));
				msg.obj = String.valueOf(msg.arg1);
				handler.sendMessage(msg);
			}
			// Moves the cursor to the end after a typed or replaced value.
			etMutiLoty.setSelection(etMutiLoty.getText().length());
		}
	}
}
