/*
 * Draws a round progress indicator: a full background ring, an arc running clockwise from the top
 * for the current percentage, and the number with a half-size percent sign centred inside. Every
 * onDraw recomputes radius, ring width, stroke width and text size from the view's current size,
 * so those fields only hold the last computed values. The setters store a value and invalidate the
 * view. Any colour left at zero falls back to whatever currentColor holds at that point.
 */
package com.tencent.other.view;

import com.tencent.other.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.cdk.util.DensityUtil;

public class ProgressRound extends View
{
	private Context context;// 上下文

	private Paint paint;// 画笔
	/**
	 * This is the only colour actually set on the paint. onDraw overwrites it with each nonzero
	 * background, progress and text colour in turn, so after one draw it keeps the last colour
	 * applied, not the value from init or setCurrentColor.
	 */
	private int currentColor = 0;// 当前画笔颜色
	private int backgroundColor = 0;// 背景圈颜色
	private int progressColor = 0;// 当前进度颜色
	private int textColor = 0;// 百分比文字颜色

	private int ringWidth = 20;// 圆圈宽度
	private float strokeWidth = 2;// 画笔宽度
	private int currentProgress = 0;// 当前进度

	private float progressTextWidth = 0;// 文字长度
	private float percentTextWidth = 0;// 文字长度
	private String progressText = "" + currentProgress;// 文字
	private String percentText = "%";// 文字
	private float textSize = 30;// 文字大小
	private Paint.Style textPaintStyle = Paint.Style.FILL;// 文字样式

	private int centerX = 0;// 圆心坐标x
	private int centerY = 0;// 圆心坐标y
	private int radius = 0;// 圆半径

	public ProgressRound(Context context)
	{
		super(context);
		this.context = context;
		init();
	}

	public ProgressRound(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		init();
	}

	private void init()
	{
		currentColor = context.getResources().getColor(R.color.color8);

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		centerX = getWidth() / 2;
		centerY = getHeight() / 2;
		// Example: a 200x160 px view gives centerX 100 and centerY 80, so radius is 80 minus 1dp
		// (78 at density 2). Integer division then gives ringWidth 9 and strokeWidth 1, and
		// textSize 160*5/12 = 66.
		radius = centerX > centerY ? centerY : centerX;
		radius = radius - DensityUtil.dp2px(context, 1);
		ringWidth = radius / 8;
		strokeWidth = ringWidth / 5;
		textSize = getHeight() * 5 / 12;

		progressText = "" + currentProgress;

		paint.setStrokeWidth(strokeWidth);
		paint.setTextSize(textSize);
		progressTextWidth = paint.measureText(progressText);

		// The percent sign is measured at half size so that textX can centre the number and the
		// sign as one unit.
		paint.setTextSize(textSize / 2);
		percentTextWidth = paint.measureText(percentText);

		RectF oval;
		int left = (getWidth() / 2) - radius;
		int top = (getHeight() / 2) - radius;
		int right = (getWidth() / 2) + radius;
		int bottom = (getHeight() / 2) + radius;
		// The oval is inset by half the ring width on each side, so an arc stroked at ringWidth
		// stays inside radius.
		oval = new RectF(left + ringWidth / 2, top + ringWidth / 2, right
				- ringWidth / 2, bottom - ringWidth / 2);

		paint.setStyle(Paint.Style.STROKE);

		// 设置背景圆环
		if (backgroundColor != 0)
		{
			currentColor = backgroundColor;
		}
		paint.setColor(currentColor);
		paint.setStrokeWidth(strokeWidth * 2);
		// The background ring is stroked at twice strokeWidth and drawn half a stroke inside
		// radius.
		canvas.drawCircle(centerX, centerY, radius - strokeWidth / 2, paint);

		// 绘制当前进度
		if (progressColor != 0)
		{
			currentColor = progressColor;
		}
		paint.setColor(currentColor);
		paint.setStrokeWidth(ringWidth);
		// The sweep uses integer maths and starts at -90, which is twelve o'clock. For example 25
		// gives 90 degrees and 33 gives 118. Progress is passed through unchanged, with no clamp
		// to 0..100.
		canvas.drawArc(oval, -90, currentProgress * 360 / 100, false, paint);

		// 设置进度字体颜色
		if (textColor != 0)
		{
			currentColor = textColor;
		}
		paint.setColor(currentColor);
		paint.setStyle(textPaintStyle);
		paint.setStrokeWidth(strokeWidth);
		// 绘制进度数字
		paint.setTextSize(textSize);
		// textY, at 13/20 of the height, is the text baseline shared by the number and the percent
		// sign.
		float textX = (getWidth() - progressTextWidth - percentTextWidth) / 2.0f;
		float textY = getHeight() * 13 / 20;
		canvas.drawText("" + currentProgress, textX, textY, paint);
		// 绘制百分号
		paint.setTextSize(textSize / 2);
		canvas.drawText(percentText, textX + progressTextWidth, textY, paint);

		super.onDraw(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
	}

	// Set方法
	@SuppressLint("WrongCall")
	public void setCurrentProgress(int progress)
	{
		// Only the field changes here; the ring and the text reflect it at the next onDraw.
		this.currentProgress = progress;
		this.invalidate();
		draw(new Canvas());
	}

	public int getCurrentProgress()
	{
		return currentProgress;
	}

	/**
	 * This is visible only for parts whose own colour is zero, because onDraw replaces
	 * currentColor with any nonzero background, progress or text colour.
	 */
	public void setCurrentColor(int color)
	{
		this.currentColor = color;
		this.invalidate();
		draw(new Canvas());
	}

	public void setTextPaintStyle(Paint.Style style)
	{
		this.textPaintStyle = style;
		this.invalidate();
		draw(new Canvas());
	}

	public Paint.Style getTextPaintStyle()
	{
		return this.textPaintStyle;
	}

	// 给进度条初始化信息
	// param : backgroundColor 背景圆环颜色
	// progressColor 当前进度颜色
	// paintStyle 文字填充样式
	public void setRoundParams(int progress, int backgroundColor,
			int progressColor, Paint.Style paintStyle)
	{
		// A zero colour or a null style leaves the earlier value in place, so a colour cannot be
		// reset to zero through this method. The progress value is always replaced.
		if (progressColor != 0)
		{
			this.progressColor = progressColor;
		}

		if (backgroundColor != 0)
		{
			this.backgroundColor = backgroundColor;
		}

		if (paintStyle != null)
		{
			this.textPaintStyle = paintStyle;
		}

		this.currentProgress = progress;
		this.invalidate();
		draw(new Canvas());
	}
}
