/*
 * Serializable selectable field made of a name, an int id and a checked flag.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public class YellowPageFiledBean implements Serializable {
	private boolean checked;
	private String fieldName;
	private int id;

	/**
	 * Returns the same flag as isChecked; both getter styles are provided side by side.
	 */
	public boolean getChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean isChecked() {
		return checked;
	}

	public String getFieldName() {
		return fieldName;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
