/*
 * Serializable holder of a category id, name, corp id and special flag, all as strings.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public class CorpCategoryBean implements Serializable {
	private String categoryId;
	private String name;
	private String corpId;
	/**
	 * isSpecial has a setter but no getter, so it cannot be read back through this class.
	 */
	private String isSpecial;

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCorpId(String corpId) {
		this.corpId = corpId;
	}

	public String getCorpId() {
		return corpId;
	}

	public void setIsSpecial(String isSpecial) {
		this.isSpecial = isSpecial;
	}
}
