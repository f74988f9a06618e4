/*
 * Subclasses implement doValidate to test one field's current text against a rule.
 */
package com.obbero.lifefinancialstreet.view.customview.avalidations;

import android.content.Context;

public abstract class ValidationExecutor extends ValidationUtil {
	/**
	 * 任意一个验证失败，则validate为false
	 */
	public abstract boolean doValidate(Context context, String value);
}
