/*
 * Gives each banner area a code prefix; getType appends a second code, so LIFE.getType("1")
 * returns "21".
 */
package com.obbero.lifefinancialstreet.bean;

public enum BannerDataType {
	LIFE("2"),
	CIRCLE("3"),
	COFFEE("4"),
	LUNCH("5");

	private String first;
	private String second;
	BannerDataType(String first){
		this.first=first;
	}
	/**
	 * 参数说明 @param second 普通、精选、热门、更多，以及咖啡、果园、市场、还有我
	 */
	public String getType(String second){
		this.second=second;
		return first+this.second;

	}
}
