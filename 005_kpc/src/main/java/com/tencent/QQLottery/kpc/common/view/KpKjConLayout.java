/*
 * Draws a trend line through the drawn-number text views of a chart row and writes each number on
 * top. setList supplies the text views in order. Each layout pass converts their screen centres
 * into this layout's coordinates. dispatchDraw then joins consecutive centres with lines over the
 * children, and drawTags writes each view's String tag at its centre.
 */
package com.tencent.QQLottery.kpc.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.kpc.R;
import com.tencent.cdk.util.DensityUtil;
import com.tencent.cdk.util.L;

import java.util.ArrayList;

/**
 * 走势图开奖号码区
 * 
 * 
 */
public class KpKjConLayout extends LinearLayout {
	private Context context;
	/**
	 * List order sets the line order. Each view's tag must be a String, because drawTags casts it.
	 */
	private ArrayList<TextView> textViews = new ArrayList<TextView>();
	private ArrayList<int[]> pointCenters = new ArrayList<int[]>();
	private int[] screenLocation = new int[2];
	private int bitmapHeight = 0;
	private int locationOffsetY;

	public KpKjConLayout(Context context) {
		super(context);
		this.context = context;
		this.setBackgroundColor(getResources().getColor(R.color.white));
	}

	public KpKjConLayout(Context context, AttributeSet attr) {
		super(context, attr);
		this.context = context;
		this.setBackgroundColor(getResources().getColor(R.color.white));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Centres are cleared and rebuilt on every layout so they follow position changes.
		pointCenters.clear();
		getLocationOnScreen(screenLocation);
		locationOffsetY = screenLocation[1];
		for (TextView textView : this.textViews) {
			int[] xyPoint = new int[2];
			int[] txyPoint = new int[2];
			textView.getLocationOnScreen(txyPoint);
			int tWidth = textView.getWidth();
			int tHeight = textView.getHeight();
			xyPoint[0] = txyPoint[0] + tWidth / 2 - screenLocation[0];
			// x and y are both made relative to this layout. Example: a 40x40 text at screen
			// (100, 500) with the layout at screen (0, 300) gives (120, 220).
			xyPoint[1] = txyPoint[1] + tHeight / 2 - locationOffsetY;
			pointCenters.add(xyPoint);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	/**
	 * 功能：画开奖走势线
	 * 
	 * @param canvas
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Children are drawn first, so the line and labels appear on top. Nothing is added until a
		// layout pass has filled pointCenters.
		super.dispatchDraw(canvas);
		int tpSize = pointCenters.size();
		if (tpSize > 0) {
			Paint p = new Paint();
			p.setColor(getResources().getColor(R.color.kpc_kxk_color));
			p.setAntiAlias(true);
			p.setStrokeWidth(DensityUtil.sp2px(context, 2.0F));
			// Draws n-1 segments for n centres; a single view gets no line but still gets its
			// label.
			for (int i = 0; i < tpSize - 1; i++) {
				Float x1 = (float) pointCenters.get(i)[0];
				Float y1 = (float) pointCenters.get(i)[1];
				Float x2 = (float) pointCenters.get(i + 1)[0];
				Float y2 = (float) pointCenters.get(i + 1)[1];
				canvas.drawLine(x1, y1, x2, y2, p);
			}
			drawTags(canvas);
		}
	}

	/**
	 * 画标注文字
	 * 
	 * @param canvas
	 */
	private void drawTags(Canvas canvas) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		int textSize = DensityUtil.sp2px(context, 12.0F);
		p.setTextSize(textSize);
		p.setColor(getResources().getColor(R.color.white));
		// Labels are drawn only when views and centres match in count, which fails if setList
		// changed the list after the last layout.
		if (this.textViews.size() == pointCenters.size()) {
			for (int iii = 0; iii < textViews.size(); iii++) {
				String num = (String) textViews.get(iii).getTag();
				int[] pointt = pointCenters.get(iii);
				// Shifting left by half the text size and down by two fifths of it roughly centres
				// a short label. For example, textSize 36 at centre (120, 220) draws at (102,
				// 234).
				canvas.drawText(num, pointt[0] - textSize / 2, pointt[1]
						+ textSize * 2 / 5, p);
				L.d("sss", "tv kjhm tag:" + num);
			}
		}
	}

	/**
	 * Replaces the list without requesting a layout; the centres update on the next layout pass.
	 */
	public void setList(ArrayList<TextView> tviews) {
		this.textViews = tviews;
		Bitmap bmp = BitmapFactory.decodeResource(getResources(),
				R.drawable.k3_bg);
		bitmapHeight = bmp.getHeight();
	}
}
