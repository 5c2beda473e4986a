/*
 * Makes circular bitmaps by masking a square crop, and decodes resource bitmaps downsampled toward
 * a requested size in two passes.
 */
package com.tencent.cdk.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class PicUtil {

	public static Drawable getRoundDrawable(Resources res, int id) {
		Bitmap bitmap = BitmapFactory.decodeResource(res, id);
		BitmapDrawable drawable = new BitmapDrawable(toRoundBitmap(bitmap));
		return drawable;
	}

	public static Bitmap getRoundBitmap(Bitmap bitmap) {
		return toRoundBitmap(bitmap);
	}

	/** 转换为圆形bitmap */
	public static Bitmap toRoundBitmap(Bitmap bitmap) {
		// Null input returns null. The output is a square whose side is the shorter edge of the
		// input.
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		float rd = 0.0f;
		float left = 0.0f;
		Bitmap output = null;
		float right = 0.0f;
		int targetWidth = 0;
		int targetHeight = 0;
		int color = 0xfff12e24;
		float bottom = 0.0f;
		// Portrait or square images are cropped from the top, and landscape images from the
		// horizontal centre. For example, 200x100 gives a 100x100 target with src from 50 to 150
		// and radius 50.
		if (width <= height) {
			targetWidth = width;
			targetHeight = width;
			right = width;
			bottom = width;
			rd = width / 2;
		} else {
			targetWidth = height;
			targetHeight = height;
			left = (width - height) / 2;
			right = width - left;
			bottom = height;
			rd = height / 2;
		}

		output = Bitmap.createBitmap(targetWidth, targetHeight,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final Paint paint = new Paint();
		final Rect src = new Rect((int) left, 0, (int) right, (int) bottom);
		final Rect dst = new Rect(0, 0, targetWidth, targetHeight);
		final RectF rectf = new RectF(dst);

		paint.setAntiAlias(true);

		// Clears the canvas to fully transparent, so the corners outside the circle stay
		// transparent.
		canvas.drawARGB(0x000000, 0x000000, 0x000000, 0x000000);
		paint.setColor(color | 0xff000000);
		// A round rect whose radius is half the side is a circle. Its colour acts only as an
		// opaque mask.
		canvas.drawRoundRect(rectf, rd, rd, paint);

		// SRC_IN keeps the source pixels only where the circle is opaque, so the crop is clipped
		// to the circle.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, src, dst, paint);

		return output;
	}

	/**
	 * Takes the smaller of the rounded height and width ratios. For 1000x500 against 200x200, the
	 * height ratio 2.5 rounds to 3 and the width ratio is 5, so the result is 3. It returns 1 when
	 * neither edge exceeds the request.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {
			final int halfHeight = Math.round((float) height
					/ (float) reqHeight);
			final int halfWidth = Math.round((float) width / (float) reqWidth);
			inSampleSize = halfHeight;
			if (inSampleSize > halfWidth) {
				inSampleSize = halfWidth;
			}
		}
		return inSampleSize;
	}

	public static Bitmap decodeSampledBitmapFromResource(Resources res,
			int resId, int reqWidth, int reqHeight) {

		final BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds set, the first decode only fills outWidth and outHeight, without
		// allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);

		// The flag must be cleared before the second decode, or no bitmap would be returned.
		options.inSampleSize = calculateInSampleSize(options, reqWidth,
				reqHeight);

		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(res, resId, options);
	}

}
