package com.obbero.lifefinancialstreet.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtil {

	private static final Pattern URL = Pattern.compile("(https?://|www\\.)[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+");
	/** Anything but letters, digits, CJK characters and the underscore. */
	private static final Pattern SPECIAL = Pattern.compile("[^\\w\\u4e00-\\u9fa5]");

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/** The text with each web address made a link that opens it. */
	public static CharSequence getURLClick(final Context context, String text) {
		SpannableString sp = new SpannableString(text == null ? "" : text);
		Matcher m = URL.matcher(sp);
		while (m.find()) {
			final String url = m.group().startsWith("www.") ? "http://" + m.group() : m.group();
			sp.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				}
			}, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return sp;
	}

	/** Opens the dialer with the number filled in. */
	public static void call(Activity activity, String phone) {
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
	}

	/** True when the text holds a special symbol (anything but letters, digits, Chinese and _). */
	public static boolean hasRegEx(String text) {
		return text != null && SPECIAL.matcher(text).find();
	}

	/** True when the text holds the key, letter case ignored. */
	public static boolean contains(String text, String key) {
		return text != null && key != null && text.toLowerCase().contains(key.toLowerCase());
	}

	/** Folds the doubled slashes of a joined URL into one, leaving the scheme's "//" alone. */
	public static String filterUrlDoubleVirgule(String url) {
		if (url == null) {
			return null;
		}
		int start = url.indexOf("://");
		start = start < 0 ? 0 : start + 3;
		return url.substring(0, start) + url.substring(start).replaceAll("/{2,}", "/");
	}

	public static void ShowKeyboard(EditText editText) {
		editText.requestFocus();
		InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
	}

	public static void hideSoftKeyboard(Activity activity) {
		View focus = activity.getCurrentFocus();
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}
}
