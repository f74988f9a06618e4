package com.obbero.lifefinancialstreet.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public class Md5Utils {

	/** The MD5 of the string's platform bytes, as 32 lower-case hex digits. */
	public static String string2MD5(String inStr) {
		return toHex(digest(inStr.getBytes()));
	}

	/** The MD5 of the string's UTF-8 bytes, as 32 lower-case hex digits (used for request signatures). */
	public static String string2MD5New(String inStr) {
		try {
			return toHex(digest(inStr.getBytes("UTF-8")));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static byte[] digest(byte[] bytes) {
		try {
			return MessageDigest.getInstance("MD5").digest(bytes);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
