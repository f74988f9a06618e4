/*
 * Serializable pair of a consumer value string, which has a getter and setter, and an int use
 * status, which is read-only here.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public class CouponVirtual implements Serializable {
	private String consumerValue;
	private int useStatus;

	public String getConsumerValue() {
		return consumerValue;
	}

	public void setConsumerValue(String consumerValue) {
		this.consumerValue = consumerValue;
	}

	public int getUseStatus() {
		return useStatus;
	}
}
