/*
 * Receives the outcome of a login attempt, with one method for success and one for error.
 */
package com.obbero.lifefinancialstreet.listener;

public interface EaseLoginLisener {
		public void onLoginError();
		public void onLoginSuccess();
}
