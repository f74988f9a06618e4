/*
 * Models one section of an index screen: a title, type, image, content and module id, plus five
 * lists of entries: Category, Corp, House, Module and Product. Each list is stored and returned by
 * reference, so a list passed to a setter stays shared with the caller. Category, Corp, Module and
 * Product are inner classes bound to an enclosing IndexBean, and each also carries an explicit
 * parentBean link. House is static and carries no link back. Serializing an IndexBean writes all
 * five lists, and through the inner classes it also writes their enclosing beans.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serialization needs every object reachable from these fields to be serializable too. ArrayList
 * and all five nested entry classes implement Serializable, so a section can be written out
 * together with its entries.
 */
public class IndexBean implements Serializable {
	/**
	 * This list and the other four start as null, not empty, so check for null before iterating.
	 * The getters hand back the stored list itself, not a copy.
	 */
	private ArrayList<IndexBean.Category> categoryList;
	private String content;
	private ArrayList<IndexBean.Corp> corpList;
	private ArrayList<IndexBean.House> houseList;
	private String image;
	private String moduleId;
	private ArrayList<IndexBean.Module> moduleList;
	private String moduleNameType;
	private ArrayList<IndexBean.Product> productList;
	private String recommendType;
	private String title;
	private String type;

	public ArrayList<IndexBean.Category> getCategoryList() {
		return categoryList;
	}

	/**
	 * Keeps the caller's list by reference. The entries' parentBean links are not set here, so
	 * each entry's setParentBean has to be called separately if it should point at this bean.
	 */
	public void setCategoryList(ArrayList<IndexBean.Category> categoryList) {
		this.categoryList = categoryList;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public ArrayList<IndexBean.Corp> getCorpList() {
		return corpList;
	}

	public void setCorpList(ArrayList<IndexBean.Corp> corpList) {
		this.corpList = corpList;
	}

	public ArrayList<IndexBean.House> getHouseList() {
		return houseList;
	}

	public void setHouseList(ArrayList<IndexBean.House> houseList) {
		this.houseList = houseList;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getModuleId() {
		return moduleId;
	}

	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}

	public ArrayList<IndexBean.Module> getModuleList() {
		return moduleList;
	}

	public void setModuleList(ArrayList<IndexBean.Module> moduleList) {
		this.moduleList = moduleList;
	}

	public String getModuleNameType() {
		return moduleNameType;
	}

	public void setModuleNameType(String moduleNameType) {
		this.moduleNameType = moduleNameType;
	}

	public ArrayList<IndexBean.Product> getProductList() {
		return productList;
	}

	public void setProductList(ArrayList<IndexBean.Product> productList) {
		this.productList = productList;
	}

	public String getRecommendType() {
		return recommendType;
	}

	public void setRecommendType(String recommendType) {
		this.recommendType = recommendType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Category is a non-static inner class, so every instance holds a hidden reference to an
	 * enclosing IndexBean. It can only be built as outerBean.new Category() or in code that
	 * supplies that instance. This hidden reference is separate from parentBean: the two can point
	 * at different beans, and only parentBean can be read through a getter.
	 */
	public class Category implements Serializable {
		private String content;
		private String description;
		private String image;
		private String title;
		private String type;
		private String url;
		private String categoryId;
		/**
		 * Explicit link back to an IndexBean, null until setParentBean is called. Serializing a
		 * Category writes this bean as well. Java serialization keeps object identity within one
		 * stream, so a parent that lists the Category and a Category that points back at it come
		 * back as one cycle rather than looping.
		 */
		private IndexBean parentBean;
		private String showType;

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public String getImage() {
			return image;
		}

		public void setImage(String image) {
			this.image = image;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setCategoryId(String categoryId) {
			this.categoryId = categoryId;
		}

		public String getCategoryId() {
			return categoryId;
		}

		/**
		 * Stores the reference only and does not add this Category to that bean's categoryList.
		 * Keeping the two sides consistent is up to the caller.
		 */
		public void setParentBean(IndexBean parentBean) {
			this.parentBean = parentBean;
		}

		public IndexBean getParentBean() {
			return parentBean;
		}

		public void setShowType(String showType) {
			this.showType = showType;
		}
	}

	/**
	 * Corp is also an inner class, so the same construction rule as Category applies. All its
	 * fields are strings, including prices, counts and times. Numeric use needs parsing by the
	 * caller, and unset fields are null.
	 */
	public class Corp implements Serializable {
		private String corpImage;
		private String corpName;
		private String moduleId;
		private IndexBean parentBean;
		private String selfIntroduction;
		private String userId;
		private String corpAd;
		private String corpAddress;
		private String corpArrivedTime;
		private String corpAvgPrice;
		private String corpCollectionCount;
		private String corpDescription;
		private String corpListWord;
		/**
		 * This price is text, not a number. Turning it into a BigDecimal with new BigDecimal(text)
		 * throws NumberFormatException when the text is not a decimal, and NullPointerException
		 * while the field is still null.
		 */
		private String corpPackagePrice;
		private String corpShareCount;
		private String corpTel;
		private String corpTime;
		private String corpTimeNoWork;
		private String corpTimeType;
		private String corpTimeWork;
		private String corpTranCondition;
		private String corpTranConditionValue;
		private String corpTranPrice;
		private String corpTranTime;
		private String isLife;

		public String getCorpImage() {
			return corpImage;
		}

		public void setCorpImage(String corpImage) {
			this.corpImage = corpImage;
		}

		public String getCorpName() {
			return corpName;
		}

		public void setCorpName(String corpName) {
			this.corpName = corpName;
		}

		public String getModuleId() {
			return moduleId;
		}

		public void setModuleId(String moduleId) {
			this.moduleId = moduleId;
		}

		public IndexBean getParentBean() {
			return parentBean;
		}

		public void setParentBean(IndexBean parentBean) {
			this.parentBean = parentBean;
		}

		public String getSelfIntroduction() {
			return selfIntroduction;
		}

		public void setSelfIntroduction(String selfIntroduction) {
			this.selfIntroduction = selfIntroduction;
		}

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public void setCorpAd(String corpAd) {
			this.corpAd = corpAd;
		}

		public void setCorpAddress(String corpAddress) {
			this.corpAddress = corpAddress;
		}

		public String getCorpAddress() {
			return corpAddress;
		}

		public void setCorpArrivedTime(String corpArrivedTime) {
			this.corpArrivedTime = corpArrivedTime;
		}

		public void setCorpAvgPrice(String corpAvgPrice) {
			this.corpAvgPrice = corpAvgPrice;
		}

		public void setCorpCollectionCount(String corpCollectionCount) {
			this.corpCollectionCount = corpCollectionCount;
		}

		public void setCorpDescription(String corpDescription) {
			this.corpDescription = corpDescription;
		}

		public void setCorpListWord(String corpListWord) {
			this.corpListWord = corpListWord;
		}

		public void setCorpPackagePrice(String corpPackagePrice) {
			this.corpPackagePrice = corpPackagePrice;
		}

		public String getCorpPackagePrice() {
			return corpPackagePrice;
		}

		public void setCorpShareCount(String corpShareCount) {
			this.corpShareCount = corpShareCount;
		}

		public void setCorpTel(String corpTel) {
			this.corpTel = corpTel;
		}

		public String getCorpTel() {
			return corpTel;
		}

		public void setCorpTime(String corpTime) {
			this.corpTime = corpTime;
		}

		public String getCorpTime() {
			return corpTime;
		}

		public void setCorpTimeNoWork(String corpTimeNoWork) {
			this.corpTimeNoWork = corpTimeNoWork;
		}

		public String getCorpTimeNoWork() {
			return corpTimeNoWork;
		}

		public void setCorpTimeType(String corpTimeType) {
			this.corpTimeType = corpTimeType;
		}

		public String getCorpTimeType() {
			return corpTimeType;
		}

		public void setCorpTimeWork(String corpTimeWork) {
			this.corpTimeWork = corpTimeWork;
		}

		public String getCorpTimeWork() {
			return corpTimeWork;
		}

		public void setCorpTranCondition(String corpTranCondition) {
			this.corpTranCondition = corpTranCondition;
		}

		public String getCorpTranCondition() {
			return corpTranCondition;
		}

		public void setCorpTranConditionValue(String corpTranConditionValue) {
			this.corpTranConditionValue = corpTranConditionValue;
		}

		public String getCorpTranConditionValue() {
			return corpTranConditionValue;
		}

		public void setCorpTranPrice(String corpTranPrice) {
			this.corpTranPrice = corpTranPrice;
		}

		public String getCorpTranPrice() {
			return corpTranPrice;
		}

		public void setCorpTranTime(String corpTranTime) {
			this.corpTranTime = corpTranTime;
		}

		public String getCorpTranTime() {
			return corpTranTime;
		}

		public void setIsLife(String isLife) {
			this.isLife = isLife;
		}
	}

	/**
	 * Declared static, unlike the other four entry classes. It can be created with new
	 * IndexBean.House() without any IndexBean and holds no reference to one, so serializing a
	 * House writes only its own fields.
	 */
	public static class House implements Serializable {
		private String houseName;
		private String houseType;
		private String image;
		private String recommHouseId;
		private String recommLangu;
		/**
		 * recommType is an int, so it reads 0 until filled in. Its companion recommTypeName is a
		 * string and reads null.
		 */
		private int recommType;
		private String recommTypeName;

		public String getHouseName() {
			return houseName;
		}

		public void setHouseName(String houseName) {
			this.houseName = houseName;
		}

		public String getHouseType() {
			return houseType;
		}

		public void setHouseType(String houseType) {
			this.houseType = houseType;
		}

		public String getImage() {
			return image;
		}

		public void setImage(String image) {
			this.image = image;
		}

		public String getRecommHouseId() {
			return recommHouseId;
		}

		public String getRecommLangu() {
			return recommLangu;
		}

		public int getRecommType() {
			return recommType;
		}

		public String getRecommTypeName() {
			return recommTypeName;
		}
	}

	/**
	 * Module is an inner class with the same hidden enclosing reference and explicit parentBean as
	 * Category. It pairs general fields (title, content, image, url, type, subModuleType) with
	 * product fields (productId, productName, productImage, productPrice, oldProductPrice), and
	 * all of them are strings.
	 */
	public class Module implements Serializable {
		private String content;
		private String image;
		private String moduleId;
		/**
		 * Held as text next to productPrice. Any comparison between the two needs both parsed
		 * first: comparing the raw strings orders them character by character, so "9" sorts after
		 * "10".
		 */
		private String oldProductPrice;
		private IndexBean parentBean;
		private String productId;
		private String productImage;
		private String productName;
		private String productPrice;
		private String subModuleType;
		private String title;
		private String url;
		private String type;

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getImage() {
			return image;
		}

		public void setImage(String image) {
			this.image = image;
		}

		public String getModuleId() {
			return moduleId;
		}

		public void setModuleId(String moduleId) {
			this.moduleId = moduleId;
		}

		public String getOldProductPrice() {
			return oldProductPrice;
		}

		public void setOldProductPrice(String oldProductPrice) {
			this.oldProductPrice = oldProductPrice;
		}

		public IndexBean getParentBean() {
			return parentBean;
		}

		public void setParentBean(IndexBean parentBean) {
			this.parentBean = parentBean;
		}

		public String getProductId() {
			return productId;
		}

		public void setProductId(String productId) {
			this.productId = productId;
		}

		public String getProductImage() {
			return productImage;
		}

		public void setProductImage(String productImage) {
			this.productImage = productImage;
		}

		public String getProductName() {
			return productName;
		}

		public void setProductName(String productName) {
			this.productName = productName;
		}

		public String getProductPrice() {
			return productPrice;
		}

		public void setProductPrice(String productPrice) {
			this.productPrice = productPrice;
		}

		public String getSubModuleType() {
			return subModuleType;
		}

		public void setSubModuleType(String subModuleType) {
			this.subModuleType = subModuleType;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getType() {
			return type;
		}
	}

	/**
	 * Product is an inner class like Category, so it needs an enclosing IndexBean to be created.
	 * Every field is a string, including price, maxBuyNum, status and specsId, which Good keeps as
	 * BigDecimal or int. Moving values between a Product and a Good means parsing each one.
	 */
	public class Product implements Serializable {
		private String image;
		private String name;
		private String oldPrice;
		/**
		 * Same explicit back-link as in Category. Setting it does not add the product to that
		 * bean's productList.
		 */
		private IndexBean parentBean;
		private String price;
		private String productId;
		private String userId;
		private String userName;
		private String categoryId;
		private String description;
		private String favoriteCount;
		private String isRand;
		/**
		 * Text here but an int in Good. Integer.parseInt("5") gives 5, while a null or blank value
		 * throws NumberFormatException, so check the value before converting.
		 */
		private String maxBuyNum;
		private String note;
		private String productStocks;
		private String productType;
		private String shareCount;
		private String soldCount;
		private String specsId;
		private String specsStatus;
		private String status;
		private String type;

		public String getImage() {
			return image;
		}

		public void setImage(String image) {
			this.image = image;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getOldPrice() {
			return oldPrice;
		}

		public void setOldPrice(String oldPrice) {
			this.oldPrice = oldPrice;
		}

		public IndexBean getParentBean() {
			return parentBean;
		}

		public void setParentBean(IndexBean parentBean) {
			this.parentBean = parentBean;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getProductId() {
			return productId;
		}

		public void setProductId(String productId) {
			this.productId = productId;
		}

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public void setCategoryId(String categoryId) {
			this.categoryId = categoryId;
		}

		public String getCategoryId() {
			return categoryId;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public String getDescription() {
			return description;
		}

		public void setFavoriteCount(String favoriteCount) {
			this.favoriteCount = favoriteCount;
		}

		public void setIsRand(String isRand) {
			this.isRand = isRand;
		}

		public void setMaxBuyNum(String maxBuyNum) {
			this.maxBuyNum = maxBuyNum;
		}

		public String getMaxBuyNum() {
			return maxBuyNum;
		}

		public void setNote(String note) {
			this.note = note;
		}

		public String getNote() {
			return note;
		}

		public void setProductStocks(String productStocks) {
			this.productStocks = productStocks;
		}

		public void setProductType(String productType) {
			this.productType = productType;
		}

		public String getProductType() {
			return productType;
		}

		public void setShareCount(String shareCount) {
			this.shareCount = shareCount;
		}

		public void setSoldCount(String soldCount) {
			this.soldCount = soldCount;
		}

		public void setSpecsId(String specsId) {
			this.specsId = specsId;
		}

		public String getSpecsId() {
			return specsId;
		}

		public void setSpecsStatus(String specsStatus) {
			this.specsStatus = specsStatus;
		}

		public String getSpecsStatus() {
			return specsStatus;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getStatus() {
			return status;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getType() {
			return type;
		}
	}
}
