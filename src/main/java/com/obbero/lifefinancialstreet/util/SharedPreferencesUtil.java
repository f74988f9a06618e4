/*
 * Stores string settings in the private preferences file common_sp through one shared instance,
 * apart from download_sp, so the same key in both files holds different values.
 */
package com.obbero.lifefinancialstreet.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 通用 SharedPreferences 存取
 */
public class SharedPreferencesUtil {

	private static final String SP_NAME = "common_sp";
	private static SharedPreferencesUtil instance;
	private final SharedPreferences sp;

	private SharedPreferencesUtil(Context context) {
		sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Only the first call's context is used; later contexts are ignored, which is harmless because
	 * the file lives in the application context.
	 */
	public static synchronized SharedPreferencesUtil getInstance(Context context) {
		if (instance == null) {
			instance = new SharedPreferencesUtil(context);
		}
		return instance;
	}

	public String getString(String key, String defValue) {
		return sp.getString(key, defValue);
	}

	public void putString(String key, String value) {
		// apply writes to disk in the background; a putString followed at once by getString still
		// returns the new value.
		sp.edit().putString(key, value).apply();
	}
}
