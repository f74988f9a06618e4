/*
 * Keeps process-wide state, mostly in static fields: device and version details, the signed-in
 * user id, shared image options, one Volley queue and an ordered list of open screens. onCreate
 * stores the single instance, fills the device fields and registers callbacks that maintain the
 * screen list read by finishActivityListToHome and getTopActivity. init is a separate later step,
 * and until it runs the image options, bitmapUtils and the push alias stay unset.
 */
package com.obbero.lifefinancialstreet.application;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.obbero.lifefinancialstreet.BuildConfig;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.ease.DemoHelper;
import com.obbero.lifefinancialstreet.umeng.CustomNotificationHandler;
import com.obbero.lifefinancialstreet.util.LogUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.base.HomePageActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局Application：设备信息、网络请求队列、图片加载、界面栈
 */
public class MyApplication extends Application {

	private static final String TAG = "MyApplication";
	/**
	 * 指向本机后台替身的系统属性，例如 -Dlfs.server=http://127.0.0.1:8080
	 */
	private static final String SERVER_PROPERTY = "lfs.server";
	private static final String ALIAS_TYPE = "userId";

	private static MyApplication instance;
	/**
	 * Built on the first getRequestQueue call and reused afterwards, so the server property only
	 * counts at that moment.
	 */
	private RequestQueue requestQueue;

	public static String equipmentKey;
	public static String equipmentName;
	/** 0: Android */
	public static String phoneType = "0";
	public static String versionName;
	/**
	 * Read once in onCreate; addAlias uses whatever value this field holds when it is called.
	 */
	public static String userId;

	public static BitmapUtils bitmapUtils;
	/**
	 * All four stay null until init runs; options1 and options3 are built from identical
	 * arguments.
	 */
	public static DisplayImageOptions options1, options2, options3, optionsBig;

	/** 已打开的BaseActivity界面，按打开顺序 */
	private static final List<Activity> activityList = new ArrayList<Activity>();

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		new CrashLogHandler(this);
		equipmentKey = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		equipmentName = Build.MODEL;
		versionName = BuildConfig.VERSION_NAME;
		userId = UserInfoUtil.init(this).getUserInfo().getUid();
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				// Only BaseActivity subclasses are recorded, so other activities are never
				// returned by getTopActivity or finished by finishActivityListToHome.
				if (activity instanceof BaseActivity) {
					activityList.add(activity);
				}
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
				activityList.remove(activity);
			}

			@Override
			public void onActivityStarted(Activity activity) {
			}

			@Override
			public void onActivityResumed(Activity activity) {
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}
		});
	}

	/**
	 * 用户同意协议后初始化：图片加载、环信、友盟推送
	 */
	public void init() {
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		options1 = imageOptions(R.drawable.default_image, Bitmap.Config.RGB_565);
		options2 = imageOptions(R.drawable.default_head, Bitmap.Config.RGB_565);
		options3 = imageOptions(R.drawable.default_image, Bitmap.Config.RGB_565);
		// ARGB_8888 keeps alpha at four bytes per pixel, while RGB_565 above uses two bytes and
		// drops alpha, so only optionsBig pays for full color.
		optionsBig = imageOptions(R.drawable.default_image, Bitmap.Config.ARGB_8888);
		bitmapUtils = new BitmapUtils(this);
		DemoHelper.getInstance().init(this);
		PushAgent.getInstance(this).setNotificationClickHandler(new CustomNotificationHandler());
		addAlias();
	}

	private DisplayImageOptions imageOptions(int defaultRes, Bitmap.Config config) {
		// One drawable serves as the placeholder while loading, for an empty URI and on failure;
		// results are cached both in memory and on disk.
		return new DisplayImageOptions.Builder().showImageOnLoading(defaultRes).showImageForEmptyUri(defaultRes)
				.showImageOnFail(defaultRes).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(config).build();
	}

	/**
	 * 登录后以用户Id为别名注册推送
	 */
	public void addAlias() {
		if (TextUtils.isEmpty(userId)) {
			return;
		}
		// The callback only logs the outcome; a failed registration is not retried here.
		PushAgent.getInstance(this).addAlias(userId, ALIAS_TYPE, new UTrack.ICallBack() {
			@Override
			public void onMessage(boolean isSuccess, String message) {
				LogUtil.i(TAG, "addAlias:" + isSuccess + "," + message);
			}
		});
	}

	/**
	 * Volley请求队列。系统属性lfs.server指定服务器时，每个请求连同host、路径和参数转到该服务器：
	 * https://host/path?q 变为 server/host/path?q
	 */
	public RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			final String server = System.getProperty(SERVER_PROPERTY);
			if (TextUtils.isEmpty(server)) {
				requestQueue = Volley.newRequestQueue(getApplicationContext());
			} else {
				requestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack(new HurlStack.UrlRewriter() {
					@Override
					public String rewriteUrl(String originalUrl) {
						return server + "/" + originalUrl.substring(originalUrl.indexOf("://") + 3);
					}
				}));
			}
		}
		return requestQueue;
	}

	public <T> void addToRequestQueue(Request<T> request) {
		getRequestQueue().add(request);
	}

	/**
	 * 关闭首页以外的所有界面
	 */
	public static void finishActivityListToHome() {
		// Iterates a snapshot so that removals made by onActivityDestroyed cannot disturb the
		// loop; every HomePageActivity in the list is left open.
		for (Activity activity : new ArrayList<Activity>(activityList)) {
			if (!(activity instanceof HomePageActivity)) {
				activity.finish();
			}
		}
	}

	/**
	 * 最上层的界面，没有时为null
	 */
	public static Activity getTopActivity() {
		// The list is kept in creation order, so this is the most recently created tracked screen
		// that has not been destroyed.
		return activityList.isEmpty() ? null : activityList.get(activityList.size() - 1);
	}
}
