package com.obbero.lifefinancialstreet.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * 图片处理
 */
public class ImageOperate {

	/** Largest side of a picture read from a file. */
	private static final int MAX_SIDE = 1280;

	/**
	 * The picture in the file, scaled down by a power of two until no side is over 1280 px.
	 * A sample size above 0 is used as given.
	 */
	public static Bitmap getBitmapFromPath(Context context, String path, int inSampleSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		if (inSampleSize <= 0) {
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			inSampleSize = 1;
			while (Math.max(options.outWidth, options.outHeight) / inSampleSize > MAX_SIDE) {
				inSampleSize *= 2;
			}
			options.inJustDecodeBounds = false;
		}
		options.inSampleSize = inSampleSize;
		return BitmapFactory.decodeFile(path, options);
	}

	/** The picture re-encoded as JPEG, quality lowered until it is at most 500 KB. */
	public static Bitmap compressImageToFiveHundred(Bitmap image) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int quality = 100;
		image.compress(Bitmap.CompressFormat.JPEG, quality, out);
		while (out.size() / 1024 > 500 && quality > 10) {
			out.reset();
			quality -= 10;
			image.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
		return BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()));
	}
}
