/*
 * Converts sizes between dp, sp and pixels from a Context's display metrics, reads the screen
 * size, and resizes views from a base length and aspect ratios. Each conversion rounds to the
 * nearest integer by adding 0.5 before the int cast. None of the conversions here use the density
 * stored through getDensity and setDensity.
 */
package com.obbero.lifefinancialstreet.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * 屏幕密度相关类
 */
public class DisplayUtil {

	public static final float SCALE_1dot78 = 1.78f;
	public static final float SCALE_1dot87 = 1.87f;
	public static final float SCALE_2dot31 = 2.31f;
	public static final float SCALE_2dot5 = 2.5f;

	private static float mDensity = 160f;
	/**
	 * Used only when the metrics report a density of zero, in dip2px and px2dip.
	 */
	private static float defaultDensity = 1.5f;

	public static float getDensity() {
		return mDensity;
	}

	public static void setDensity(float pDensity) {
		mDensity = pDensity;
	}

	public static DisplayMetrics getDisplayMetrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}

	public static int getScreenWidth(Context context) {
		DisplayMetrics dm = getDisplayMetrics(context);
		return dm.widthPixels;
	}

	/**
	 * For example, a screen 1080 px wide at density 3 with width 20 gives 1080 − 60 = 1020.
	 */
	public static int getResetScreenWidth(Context context, int width) {
		DisplayMetrics dm = getDisplayMetrics(context);
		return dm.widthPixels - dip2px(context, width);
	}

	public static int getScreenHeight(Context context) {
		DisplayMetrics dm = getDisplayMetrics(context);
		return dm.heightPixels;
	}

	/**
	 * For example, 10 dp at density 2.75 gives 27.5 + 0.5, which is cast to 28.
	 */
	public static int dip2px(Context context, float pDipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		if (scale == 0) {
			return (int) (pDipValue * defaultDensity + 0.5f);
		}
		return (int) (pDipValue * scale + 0.5f);
	}

	public static int px2dip(Context context, float pxValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		if (scale == 0) {
			return (int) (pxValue / defaultDensity + 0.5f);
		}
		return (int) (pxValue / scale + 0.5f);
	}

	public static int px2sp(Context context, float pxValue) {
		float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (pxValue / fontScale + 0.5f);
	}

	public static int sp2px(Context context, float spValue) {
		float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}

	/**
	 * A null view or a non-positive length leaves the view unchanged. For example, 720 with
	 * SCALE_1dot78 gives 720 by 404. The view must already have layout params.
	 */
	public static void setViewScale(View view, int baseLen, float scale) {
		if (view == null) {
			return;
		}
		if (baseLen <= 0) {
			return;
		}
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		lp.width = baseLen;
		lp.height = (int) (baseLen / scale);
		view.setLayoutParams(lp);
	}

	/**
	 * Each side divides baseLen by its own ratio, so 1000 with 2.5 and 2.0 gives 400 by 500.
	 */
	public static void setViewScale(View view, int baseLen, float wScale,
			float hScale) {
		if (view == null) {
			return;
		}
		if (baseLen <= 0) {
			return;
		}
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		lp.width = (int) (baseLen / wScale);
		lp.height = (int) (baseLen / hScale);
		view.setLayoutParams(lp);
	}

}
