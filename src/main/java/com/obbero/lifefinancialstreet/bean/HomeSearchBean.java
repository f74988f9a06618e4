/*
 * Holds one seller entry from a home search: shop id, phone, name and image, delivery settings,
 * packaging charge, cart text and icon, module ids, type and title, and the matching products.
 * Unlike DeliveryInfo, every setter stores its value unchanged, so charges can be null. toString
 * prints every field except moduleCategoryId and moduleId.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页搜索返回bean
 */
public class HomeSearchBean implements Serializable {
	/**
	 * An int id that reads as 0 when no value was set.
	 */
	private int userId;// 卖家id
	private String phone;
	private String corpName;// 店铺名称
	private String corpImage;
	private String corpTranTime;//配送时间
	/**
	 * The raw charge text, with no "0" default or null mapping, so callers must handle null before
	 * parsing.
	 */
	private String corpTranPrice;//配送费
	private String corpTranCondition;//配送条件
	private String corpTranConditionValue;//配送条件值
	private String corpTime;// 营业时间
	private String isBusiness;
	private String cartText;
	private String cartIcon;
	private String corpPackagePrice;//包装费
	private String moduleCategoryId;
	private String moduleId;
	/**
	 * oneModuleId and oneModuleType are ints, while moduleId and moduleCategoryId are strings, so
	 * comparing them needs a conversion.
	 */
	private int oneModuleId;
	private int oneModuleType;
	private String oneModuleTitle ;
	/**
	 * Stays null until setProducts is called.
	 */
	private List<Good> products;// 搜索返回信息

	@Override
	public String toString() {
		// products is printed through the list's own toString, which calls toString on each
		// element. An unset list prints as products=null.
		return "HomeSearchBean{" +
				"userId=" + userId +
				", phone='" + phone + '\'' +
				", corpName='" + corpName + '\'' +
				", corpImage='" + corpImage + '\'' +
				", corpTranTime='" + corpTranTime + '\'' +
				", corpTranPrice='" + corpTranPrice + '\'' +
				", corpTranCondition='" + corpTranCondition + '\'' +
				", corpTranConditionValue='" + corpTranConditionValue + '\'' +
				", corpTime='" + corpTime + '\'' +
				", isBusiness='" + isBusiness + '\'' +
				", cartText='" + cartText + '\'' +
				", cartIcon='" + cartIcon + '\'' +
				", corpPackagePrice='" + corpPackagePrice + '\'' +
				", oneModuleId=" + oneModuleId +
				", oneModuleType=" + oneModuleType +
				", oneModuleTitle='" + oneModuleTitle + '\'' +
				", products=" + products +
				'}';
	}

	public int getOneModuleId() {
		return oneModuleId;
	}

	public void setOneModuleId(int oneModuleId) {
		this.oneModuleId = oneModuleId;
	}

	public int getOneModuleType() {
		return oneModuleType;
	}

	public void setOneModuleType(int oneModuleType) {
		this.oneModuleType = oneModuleType;
	}

	public String getOneModuleTitle() {
		return oneModuleTitle;
	}

	public void setOneModuleTitle(String oneModuleTitle) {
		this.oneModuleTitle = oneModuleTitle;
	}

	public String getModuleCategoryId() {
		return moduleCategoryId;
	}

	public void setModuleCategoryId(String moduleCategoryId) {
		this.moduleCategoryId = moduleCategoryId;
	}

	public String getModuleId() {
		return moduleId;
	}

	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}

	public String getCorpTranTime() {
		return corpTranTime;
	}

	public void setCorpTranTime(String corpTranTime) {
		this.corpTranTime = corpTranTime;
	}

	public String getCorpTranPrice() {
		return corpTranPrice;
	}

	/**
	 * Stores null or "" as given, so getCorpTranPrice can return either.
	 */
	public void setCorpTranPrice(String corpTranPrice) {
		this.corpTranPrice = corpTranPrice;
	}

	public String getCorpTranCondition() {
		return corpTranCondition;
	}

	public void setCorpTranCondition(String corpTranCondition) {
		this.corpTranCondition = corpTranCondition;
	}

	public String getCorpTranConditionValue() {
		return corpTranConditionValue;
	}

	public void setCorpTranConditionValue(String corpTranConditionValue) {
		this.corpTranConditionValue = corpTranConditionValue;
	}

	public String getCorpTime() {
		return corpTime;
	}

	public void setCorpTime(String corpTime) {
		this.corpTime = corpTime;
	}

	public String getIsBusiness() {
		return isBusiness;
	}

	public void setIsBusiness(String isBusiness) {
		this.isBusiness = isBusiness;
	}

	public String getCartText() {
		return cartText;
	}

	public void setCartText(String cartText) {
		this.cartText = cartText;
	}

	public String getCartIcon() {
		return cartIcon;
	}

	public void setCartIcon(String cartIcon) {
		this.cartIcon = cartIcon;
	}

	public String getCorpPackagePrice() {
		return corpPackagePrice;
	}

	public void setCorpPackagePrice(String corpPackagePrice) {
		// Like the other charge setter, this stores the value with no default.
		this.corpPackagePrice = corpPackagePrice;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getUserId() {
		return userId;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCorpName() {
		return corpName;
	}

	public void setCorpName(String corpName) {
		this.corpName = corpName;
	}

	public String getCorpImage() {
		return corpImage;
	}

	public void setCorpImage(String corpImage) {
		this.corpImage = corpImage;
	}

	public List<Good> getProducts() {
		return products;
	}

	/**
	 * Keeps the caller's list, so later changes to that list show through getProducts.
	 */
	public void setProducts(List<Good> products) {
		this.products = products;
	}
}
