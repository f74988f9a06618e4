/*
 * Reduces a date text to its bare yyyy-MM-dd day, and throws IllegalArgumentException when the
 * text does not start with a date.
 */
package com.obbero.lifefinancialstreet.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateFormatUtil {

	/** The day of a date text: 2017-05-01 and 2017-05-01 18:00 both give 2017-05-01. */
	public static String FormatDate(String date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		try {
			// Parsing stops after the day and is lenient, so 2017-13-01 comes back as 2018-01-01.
			return format.format(format.parse(date));
		} catch (ParseException e) {
			throw new IllegalArgumentException("not a date: " + date, e);
		}
	}
}
