package com.obbero.lifefinancialstreet.util;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 吐司工具类
 */
public class ToastUtil {

	private static Toast singleToast;

	public static void makeShortText(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/** A short toast placed with the given gravity and offsets. */
	public static void makeShortText(Context context, String text, int gravity, int xOffset, int yOffset) {
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		toast.setGravity(gravity, xOffset, yOffset);
		toast.show();
	}

	public static void makeLongText(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	/** A toast in the middle of the screen with an icon above the text. */
	public static void makeMiddleToast(Context context, int iconRes, CharSequence text) {
		middleToast(context, iconRes, text, false).show();
	}

	/** Like makeMiddleToast, with the content fading in. */
	public static void makeMiddleAnimToast(Context context, int iconRes, String text) {
		middleToast(context, iconRes, text, true).show();
	}

	/** Shows the text in one toast that each call reuses, so toasts do not pile up. */
	public static void showSingleToast(Context context, String text) {
		if (singleToast == null) {
			singleToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
		} else {
			singleToast.setText(text);
		}
		singleToast.show();
	}

	private static Toast middleToast(Context context, int iconRes, CharSequence text, boolean animate) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		ImageView icon = new ImageView(context);
		icon.setImageResource(iconRes);
		TextView tv = new TextView(context);
		tv.setText(text);
		layout.addView(icon);
		layout.addView(tv);
		if (animate) {
			AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
			fadeIn.setDuration(300);
			layout.startAnimation(fadeIn);
		}
		Toast toast = new Toast(context);
		toast.setView(layout);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		return toast;
	}
}
