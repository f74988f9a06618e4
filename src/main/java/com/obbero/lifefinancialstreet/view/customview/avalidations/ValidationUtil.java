package com.obbero.lifefinancialstreet.view.customview.avalidations;

/**
 * Base of the validation executors.
 */
public class ValidationUtil {
}
