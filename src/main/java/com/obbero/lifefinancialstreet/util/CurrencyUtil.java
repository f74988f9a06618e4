/*
 * Formats numbers as yuan amounts through one shared DecimalFormat.
 */
package com.obbero.lifefinancialstreet.util;

import java.text.DecimalFormat;

public class CurrencyUtil {
	/**
	 * For example, 3 gives ¥3 and 1234.567 gives ¥1234.57.
	 */
	static DecimalFormat currencyInstance = new DecimalFormat("\u00a5#0.##");

	public static String format(Object obj) {
		currencyInstance.setGroupingUsed(false);
		currencyInstance.setDecimalSeparatorAlwaysShown(false);
		return currencyInstance.format(obj);
	}
}
