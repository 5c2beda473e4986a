/*
 * Shows a popup column of preset bet amounts, plus a custom entry when the list holds 0.
 * setupLayout picks the amounts from the current currency and builds one tagged text item and a
 * 1-pixel divider per amount. A click dismisses the popup and passes a positive amount to
 * checkPoint, or calls customPoint for 0. showAtLocation lifts the window by the column's height
 * so it opens above the given point.
 */
package com.tencent.QQLottery.topic.view.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.QQLottery.model.GunQiuCurrency;
import com.tencent.QQLottery.topic.R;
import com.tencent.QQLottery.util.GunQiuUtils;
import com.tencent.QQLottery.util.NumberUtils;
import com.tencent.QQLottery.util.Utils;
import com.tencent.cdk.util.DensityUtil;
import com.tencent.pdk.plugin.utils.PluginUtils;

public class GuessPointCheckPupopWindow extends PopupWindow {

	public interface OnPointChangedListener {// 投注金额变化的监听器

		public void pointChanged(int point);
	}

	public interface OnPointCheckedListener {
		public void checkPoint(int point);

		public void customPoint();
	}

	private Context context;
	private GunQiuCurrency currency;
	/**
	 * Default list, kept when the currency matches neither case; 0 marks the custom entry.
	 */
	private int[] points = { 0, 100, 50, 20, 10 };
	OnPointCheckedListener pointCheckedListener;
	/**
	 * Pixel height of one item, reused by showAtLocation to size the upward offset.
	 */
	private int height = 0;

	public GuessPointCheckPupopWindow(Context context) {// 使用默认的popupWindow
		this.context = context;
		height = Utils.dip2px(this.context, 35.0F);
		setupLayout(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height), PluginUtils.getDrawableFromRes(this.context, R.drawable.guess_check_point_bg));
	}

	/**
	 * The height of optionLvParams becomes the item height, replacing the 35dp default.
	 */
	public GuessPointCheckPupopWindow(Context context,
			LinearLayout.LayoutParams optionLvParams, Drawable pupopBg, Drawable itemBg) {// 更改背景
		this.context = context;
		setupLayout(optionLvParams, pupopBg);
	}

	private void setupLayout(LinearLayout.LayoutParams optionLvParams, Drawable pupopBg) {
		height = optionLvParams.height;
		currency = GunQiuUtils.getCurrency(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.setBackgroundDrawable(pupopBg);
		LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, 1);
		// Only the JIFEN list contains 0, so JINDOU shows no custom item.
		switch (currency) {
		case JIFEN:
			points = new int[] { 0, 100, 50, 20, 10 };
			break;
		case JINDOU:
			points = new int[] { 50000, 10000, 5000, 2000, 1000, 500 };
			break;
		default:
			break;
		}
		int size = points.length;
		// 1dp padding on left, top and right matches the 2dp taken off each item's width below.
		layout.setPadding(DensityUtil.dp2px(context, 1.0F), DensityUtil.dp2px(context, 1.0F), DensityUtil.dp2px(context, 1.0F), 0);
		// 选项设置
		LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
				optionLvParams.width - DensityUtil.dp2px(context, 2.0F), optionLvParams.height);
		for (int i = 0; i < size; i++) {
			LayoutInflater inflater = LayoutInflater.from(context);
			final TextView view = (TextView) inflater.inflate(R.layout.guess_point_select_item, null);
			if (points[i] == 0) {
				view.setText("自定义");
			} else {
				// Amounts of 10000 or more are shown in units of ten thousand as a double, e.g.
				// 50000 gives "5.0万", while 5000 stays "5000".
				if(points[i] / 10000.0>=1){
					view.setText("投"+ (points[i] / 10000.0)+"万"+currency.getName());
				}else{
					view.setText("投"+ points[i]+ currency.getName());
				}
			}
			// The tag stores the amount so the click handler can read it back.
			view.setTag(points[i]);
			layout.addView(view, itemParams);
			// 分隔线
			View line = new View(context);
			line.setBackgroundDrawable(PluginUtils.getDrawableFromRes(context, R.drawable.guess_point_divider));
			layout.addView(line, lineParams);
			
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (GuessPointCheckPupopWindow.this.isShowing())
						GuessPointCheckPupopWindow.this.dismiss();
					// A tag that fails to parse falls back to 0 and so takes the custom branch.
					int idx = NumberUtils.getInt(view.getTag().toString(), 0);
					if (idx > 0) {
						if (pointCheckedListener != null)// 如果不是自定义
						{
							pointCheckedListener.checkPoint(idx);
						}
					} else {
						if (pointCheckedListener != null)// 自定义
						{
							pointCheckedListener.customPoint();
						}
					}
				}
			});
		}

		this.setContentView(layout);
		this.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
		this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setTouchable(true);
		// A touch that reaches the layout itself dismisses the showing popup and consumes the
		// event.
		layout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (GuessPointCheckPupopWindow.this.isShowing()) {

					GuessPointCheckPupopWindow.this.dismiss();
					return true;
				}
				return false;
			}
		});
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		// Offset counts each item plus its divider, minus one pixel: five JIFEN items at 105px
		// give 5*(105+1)-1 = 529px upward.
		super.showAtLocation(parent, gravity, x, y - (points.length * (height + 1) - 1));
	}

	/**
	 * Without a listener, clicks only dismiss the popup.
	 */
	public void setOnPointCheckedListener(OnPointCheckedListener listener) {
		this.pointCheckedListener = listener;
	}

}
