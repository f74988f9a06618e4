/*
 * Serializable holder for one category record: a category id, a module id, moduleIdParentId, a
 * name and an int isSpecial value, each stored exactly as given with no checks. Unset int fields
 * read as 0 and name reads as null.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public class ModuleCategoryBean implements Serializable {
	private int categoryId;
	private int moduleId;
	private int moduleIdParentId;
	private String name;
	private int isSpecial;

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public int getModuleId() {
		return moduleId;
	}

	public void setModuleId(int moduleId) {
		this.moduleId = moduleId;
	}

	public int getModuleIdParentId() {
		return moduleIdParentId;
	}

	public void setModuleIdParentId(int moduleIdParentId) {
		this.moduleIdParentId = moduleIdParentId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIsSpecial(int isSpecial) {
		this.isSpecial = isSpecial;
	}
}
