/*
 * Serializable pair of names with an id. Only the id can be changed through a setter; the two
 * names have getters only.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public class YellowPageBuildingBean implements Serializable {
	private String firstName;
	private String id;
	private String secondName;

	public String getFirstName() {
		return firstName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSecondName() {
		return secondName;
	}
}
