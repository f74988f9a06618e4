/*
 * Holds one product as a shopping item: its catalogue ids, prices kept as BigDecimal, purchase
 * limits and counts, chosen specification, and seller and user data. Values go in and out through
 * plain getters and setters, with no checks and no derived values. Instances are serializable, and
 * clone makes a shallow copy. Primitive fields read 0 or false until set and object fields read
 * null, so callers that use prices or specsList must allow for null.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Implementing Cloneable is what lets super.clone in clone succeed. The serial version is the
 * default one, computed from the class's members. Adding, removing or retyping a member therefore
 * changes it, and Goods serialized earlier will no longer load.
 */
public class Good implements Serializable, Cloneable {
	private long categoryId;
	private int choose;
	private String corpCategoryId;
	private BigDecimal corpService;
	private String createTime;
	private String description;
	private BigDecimal freeOrderAmount;
	private int goodPurchaseNumber;
	private BigDecimal goodTotalCost;
	private String image;
	/**
	 * This is a primitive boolean, so it reads false until setIsCheck runs. Its accessors are
	 * getIsCheck and setIsCheck, so bean tools see the property as isCheck.
	 */
	private boolean isCheck;
	private String isFavorite;
	private int maxBuyNum;
	private String moduleCategoryId;
	private String moduleId;
	private String name;
	private BigDecimal oldPrice;
	private String oneModuleType;
	private int pnum;
	/**
	 * For this and the other BigDecimal fields, compare values with compareTo and not with equals.
	 * equals also weighs scale: 5.0 and 5.00 are unequal under equals, while compareTo returns 0.
	 */
	private BigDecimal price;
	private long productId;
	private BigDecimal productPackagePrice;
	private int productTranRange;
	private String productType;
	private String remarks;
	private long seller;
	private BigDecimal servicePrice;
	private int specsId;
	/**
	 * Serializing a Good also writes this list and each element in it. The list and its elements
	 * must be serializable, or writeObject throws NotSerializableException.
	 */
	private List<Specs> specsList;
	private String specsName;
	private int specsStatus;
	private String specsValue;
	private int status;
	private int type;
	private long userId;
	private String userName;
	private int favoriteCount;
	private String note;
	private int productStocks;
	private int shareCount;
	private int soldCount;

	public long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(long categoryId) {
		this.categoryId = categoryId;
	}

	public int getChoose() {
		return choose;
	}

	public void setChoose(int choose) {
		this.choose = choose;
	}

	public String getCorpCategoryId() {
		return corpCategoryId;
	}

	public BigDecimal getCorpService() {
		return corpService;
	}

	public void setCorpService(BigDecimal corpService) {
		this.corpService = corpService;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getFreeOrderAmount() {
		return freeOrderAmount;
	}

	public void setFreeOrderAmount(BigDecimal freeOrderAmount) {
		this.freeOrderAmount = freeOrderAmount;
	}

	public int getGoodPurchaseNumber() {
		return goodPurchaseNumber;
	}

	public void setGoodPurchaseNumber(int goodPurchaseNumber) {
		this.goodPurchaseNumber = goodPurchaseNumber;
	}

	public BigDecimal getGoodTotalCost() {
		return goodTotalCost;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public boolean getIsCheck() {
		return isCheck;
	}

	public void setIsCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public String getIsFavorite() {
		return isFavorite;
	}

	public int getMaxBuyNum() {
		return maxBuyNum;
	}

	public void setMaxBuyNum(int maxBuyNum) {
		this.maxBuyNum = maxBuyNum;
	}

	public String getModuleCategoryId() {
		return moduleCategoryId;
	}

	public String getModuleId() {
		return moduleId;
	}

	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public BigDecimal getOldPrice() {
		return oldPrice;
	}

	public void setOldPrice(BigDecimal oldPrice) {
		this.oldPrice = oldPrice;
	}

	public String getOneModuleType() {
		return oneModuleType;
	}

	public void setOneModuleType(String oneModuleType) {
		this.oneModuleType = oneModuleType;
	}

	public int getPnum() {
		return pnum;
	}

	public void setPnum(int pnum) {
		this.pnum = pnum;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public long getProductId() {
		return productId;
	}

	public void setProductId(long productId) {
		this.productId = productId;
	}

	public BigDecimal getProductPackagePrice() {
		return productPackagePrice;
	}

	public int getProductTranRange() {
		return productTranRange;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public long getSeller() {
		return seller;
	}

	public void setSeller(long seller) {
		this.seller = seller;
	}

	public BigDecimal getServicePrice() {
		return servicePrice;
	}

	public int getSpecsId() {
		return specsId;
	}

	public void setSpecsId(int specsId) {
		this.specsId = specsId;
	}

	/**
	 * Returns the stored list itself, not a copy. Changes made through it are seen by this Good
	 * and by any clone that shares the list.
	 */
	public List<Specs> getSpecsList() {
		return specsList;
	}

	/**
	 * Stores the caller's list by reference, so later changes the caller makes to that list show
	 * through getSpecsList.
	 */
	public void setSpecsList(List<Specs> specsList) {
		this.specsList = specsList;
	}

	public String getSpecsName() {
		return specsName;
	}

	public void setSpecsName(String specsName) {
		this.specsName = specsName;
	}

	public int getSpecsStatus() {
		return specsStatus;
	}

	public void setSpecsStatus(int specsStatus) {
		this.specsStatus = specsStatus;
	}

	public String getSpecsValue() {
		return specsValue;
	}

	public void setSpecsValue(String specsValue) {
		this.specsValue = specsValue;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setFavoriteCount(int favoriteCount) {
		this.favoriteCount = favoriteCount;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getNote() {
		return note;
	}

	public void setProductStocks(int productStocks) {
		this.productStocks = productStocks;
	}

	public void setShareCount(int shareCount) {
		this.shareCount = shareCount;
	}

	public void setSoldCount(int soldCount) {
		this.soldCount = soldCount;
	}

	/**
	 * super.clone copies each field's value as it is. Primitives, Strings and BigDecimals can be
	 * shared without effect because none of them can be changed. specsList, however, ends up as
	 * the same List object in both copies, so adding or removing a Specs through the clone also
	 * changes the original. CloneNotSupportedException cannot arise here because the class
	 * implements Cloneable, yet callers must still catch or declare it.
	 */
	@Override
	public Good clone() throws CloneNotSupportedException {
		return (Good) super.clone();
	}
}
