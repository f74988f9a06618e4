/*
 * Stores int settings in the private preferences file download_sp through one process-wide
 * instance; a key that was never put reads as the given default.
 */
package com.obbero.lifefinancialstreet.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 自动下载设置的存取
 */
public class SharedPreferencesDownload {

	private static final String SP_NAME = "download_sp";
	private static SharedPreferencesDownload instance;
	private final SharedPreferences sp;

	private SharedPreferencesDownload(Context context) {
		// Keeping the application context means the singleton holds no activity alive.
		sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	public static synchronized SharedPreferencesDownload getInstance(Context context) {
		if (instance == null) {
			instance = new SharedPreferencesDownload(context);
		}
		return instance;
	}

	public int getInt(String key, int defValue) {
		return sp.getInt(key, defValue);
	}

	public void putInt(String key, int value) {
		// apply changes memory at once and writes to disk in the background, so a following getInt
		// already sees the value.
		sp.edit().putInt(key, value).apply();
	}
}
