/*
 * Carries a single join id string, which can be read but has no setter.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public class UGCJoinBean implements Serializable {
	private String joinId;

	public String getJoinId() {
		return joinId;
	}
}
