package com.obbero.lifefinancialstreet.util;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/**
 * 分享: finds the ShareSDK platform of a share target and shares to it.
 */
public class ShareSDKUtils {

	/** The share targets, each under its ShareSDK platform name. */
	public enum SharePlatform {
		SinaWeibo("SinaWeibo"), Wechat("Wechat"), WechatMoments("WechatMoments"), Message("ShortMessage");

		private final String platformName;

		SharePlatform(String platformName) {
			this.platformName = platformName;
		}
	}

	private static ShareSDKUtils instance;

	public static synchronized ShareSDKUtils getInstance(Context context) {
		if (instance == null) {
			instance = new ShareSDKUtils();
		}
		return instance;
	}

	public Platform initPlatform(SharePlatform sharePlatform) {
		return ShareSDK.getPlatform(sharePlatform.platformName);
	}

	/** Shares the page; the result reaches the platform's action listener. */
	public void share(Platform platform, Platform.ShareParams shareParams) {
		platform.share(shareParams);
	}
}
