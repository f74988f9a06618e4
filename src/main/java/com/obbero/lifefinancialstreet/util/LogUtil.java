/*
 * Offers Log-style methods for each level, each with an empty body, so calls through it, like the
 * network-failure logs in ImageUtils, write nothing.
 */
package com.obbero.lifefinancialstreet.util;

/**
 * 日志打印工具类
 */
public class LogUtil {

	public static void v(String tag, String msg) {
	}

	public static void v(String tag, String msg, Throwable tr) {
	}

	public static void d(String tag, String msg) {
	}

	public static void d(String tag, String msg, Throwable tr) {
	}

	public static void i(String tag, String msg) {
	}

	public static void i(String tag, String msg, Throwable tr) {
	}

	public static void w(String tag, String msg) {
	}

	public static void w(String tag, String msg, Throwable tr) {
	}

	public static void e(String tag, String msg) {
	}

	public static void e(String tag, String msg, Throwable tr) {
	}
}
