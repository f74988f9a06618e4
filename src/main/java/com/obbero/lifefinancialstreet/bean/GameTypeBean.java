/*
 * Serializable holder for one game type: an int id and status and a string name and content, each
 * with a plain getter and setter.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public class GameTypeBean implements Serializable {
	private int typeId;
	private String typeName;
	private String content;
	/**
	 * status is an int code that reads as 0 when unset.
	 */
	private int status;

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}
}
