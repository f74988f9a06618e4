package com.obbero.lifefinancialstreet.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.util.Linkify;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obbero.lifefinancialstreet.bean.DistrictBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 通用工具类
 */
public class Utils {

	/** 裁剪图片的请求码, the screens' REQUESTCODE_CUTTING. */
	private static final int REQUESTCODE_CUTTING = 2;
	/** Two clicks closer than this are one click. */
	private static final long FAST_CLICK_MS = 800;
	private static long lastClickTime;

	/** Server time text, e.g. 2017-05-01 09:30:00. */
	private static final String SERVER_TIME = "yyyy-MM-dd HH:mm:ss";

	/** True when none of the values is null or empty. */
	public static boolean noArrayNull(String... values) {
		for (String value : values) {
			if (isEmpty(value)) {
				return false;
			}
		}
		return true;
	}

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static int dip2px(Context context, int dp) {
		return DisplayUtil.dip2px(context, dp);
	}

	/** 2017-05-01 09:30:00 -> 2017.05.01; text that is no server time comes back unchanged. */
	public static String getDateFormatNotime(String time) {
		return reformat(time, SERVER_TIME, "yyyy.MM.dd");
	}

	/** 2017-05-01 09:30:00 -> 2017年05月01日 09:30 */
	public static String getDateFormatYearMonthDayNianShi(String time) {
		return reformat(time, SERVER_TIME, "yyyy年MM月dd日 HH:mm");
	}

	/** 2017-05-01 09:30:00 -> 05月01日 09:30 */
	public static String getDateFormatNoYear(String time) {
		return reformat(time, SERVER_TIME, "MM月dd日 HH:mm");
	}

	/** Milliseconds -> 2017-05-01 (the form birthdays are shown and stored in). */
	public static String LongTimeChange(long time) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
	}

	/** Milliseconds -> 2017-05-01 09:30:00 (the form the server takes). */
	public static String LongTimeChangeTwo(long time) {
		return new SimpleDateFormat(SERVER_TIME, Locale.CHINA).format(new Date(time));
	}

	/** 2017-05-01 -> that day; null when the text is empty or no date. */
	public static Date StringToDate(String date) {
		if (isEmpty(date)) {
			return null;
		}
		try {
			return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
		} catch (ParseException e) {
			return null;
		}
	}

	private static String reformat(String time, String from, String to) {
		if (isEmpty(time)) {
			return "";
		}
		try {
			return new SimpleDateFormat(to, Locale.CHINA).format(new SimpleDateFormat(from, Locale.CHINA).parse(time));
		} catch (ParseException e) {
			return time;
		}
	}

	/** Opens the system crop screen on the image, square, 300x300, returned as "data". */
	public static void startPhotoZoom(Activity activity, Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		activity.startActivityForResult(intent, REQUESTCODE_CUTTING);
	}

	/** Opens the dialer with the number filled in. */
	public static void takePhone1(Activity activity, String phone) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}

	/** The folder camera pictures are written to. */
	public static String getImagePath() {
		return Environment.getExternalStorageDirectory().getPath() + "/lifefinancialstreet/image/";
	}

	public static boolean isFastClick() {
		long now = System.currentTimeMillis();
		boolean fast = now - lastClickTime < FAST_CLICK_MS;
		lastClickTime = now;
		return fast;
	}

	/** Makes the web addresses in the view's text clickable. */
	public static void extractUrl2Link(TextView textView) {
		Linkify.addLinks(textView, Linkify.WEB_URLS);
	}

	/** 8 to 20 characters, with at least one letter and one digit. */
	public static boolean isPassWord(String password) {
		return password != null && Pattern.matches("^(?=.*[A-Za-z])(?=.*\\d).{8,20}$", password);
	}

	public static boolean isEmail(String email) {
		return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
	}

	/** The province, city and area tree from assets/city.json; an empty tree when there is none. */
	public static DistrictBean getData(Context context) {
		String json = jsonFileToString(context, "city.json");
		return json == null ? new DistrictBean() : new Gson().fromJson(json, DistrictBean.class);
	}

	/** The text of the asset, or null when there is no such asset. */
	public static String jsonFileToString(Context context, String fileName) {
		try {
			InputStream in = context.getAssets().open(fileName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			return null;
		}
	}

	/** Shows the pieces one after the other, each in its own size (sp). */
	public static void setTextSize(Context context, TextView textView, ArrayList<String> texts, ArrayList<Float> sizes) {
		SpannableStringBuilder sb = new SpannableStringBuilder();
		for (int i = 0; i < texts.size(); i++) {
			int start = sb.length();
			sb.append(texts.get(i) == null ? "" : texts.get(i));
			sb.setSpan(new AbsoluteSizeSpan(Math.round(sizes.get(i)), true), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		textView.setText(sb);
	}
}
