package com.obbero.lifefinancialstreet.util;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音, with the platform's ICU Han-Latin transliteration.
 */
public class PinYinUtils {

	private static Transliterator toPinyin;

	private static synchronized String pinyin(String text) {
		if (toPinyin == null) {
			toPinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
		}
		return toPinyin.transliterate(text);
	}

	/** The whole pinyin, without tones or spaces: 张三 -> zhangsan. */
	public static String getPingYin(String text) {
		return text == null ? "" : pinyin(text).replace(" ", "");
	}

	/** The first letter of each character's pinyin: 张三 -> zs; other characters stay. */
	public static String getPinYinHeadChar(String text) {
		StringBuilder sb = new StringBuilder();
		if (text != null) {
			for (int i = 0; i < text.length(); i++) {
				String p = pinyin(String.valueOf(text.charAt(i))).trim();
				sb.append(p.isEmpty() ? text.charAt(i) : p.charAt(0));
			}
		}
		return sb.toString();
	}

	/** The upper-case first letter of the pinyin, or "#" when it does not start with a letter. */
	public static String getUpperCaseHeadChar(String text) {
		String p = getPingYin(text);
		if (p.isEmpty() || p.charAt(0) < 'a' || p.charAt(0) > 'z') {
			return "#";
		}
		return String.valueOf(Character.toUpperCase(p.charAt(0)));
	}
}
