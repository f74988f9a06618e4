/*
 * Receives either a latitude and longitude pair on success or a bare failure signal.
 */
package com.obbero.lifefinancialstreet.listener;

public interface LoactionResultListener {
	 void success(double mLatitude, double mLongitude);
	 void fail();
}
