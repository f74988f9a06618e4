/*
 * Holds one cart entry: product, spec, category and module ids, module type, a selected flag, a
 * quantity, creation time and seller. Every field is set and read as given; nothing is validated
 * or derived.
 */
package com.obbero.lifefinancialstreet.bean;

/**
 * 购物车商品实体类
 */
public class GoodAddBean {
	private String productId;   //商品ID
	private String specsId;     //规格ID
	private String categoryId;  //分类ID
	private String oneModuleType;
	/**
	 * An int flag that defaults to 0. The code here does not fix which values mean selected.
	 */
	private int Choose ; //是否选中
	/**
	 * Quantity with no range check, so the setter accepts 0 or negative numbers.
	 */
	private int Pnum; //商品数量
	private String createTime; //创建时间

	private  String moduleId;
	private String seller;



	public String getSeller() {
		return seller;
	}

	public void setSeller(String seller) {
		this.seller = seller;
	}

	public int getChoose() {
		return Choose;
	}
	/**
	 * Writes the capitalised field directly; the parameter name differs only in case.
	 */
	public void setChoose(int choose) {
		Choose = choose;
	}
	public int getPnum() {
		return Pnum;
	}
	public void setPnum(int pnum) {
		Pnum = pnum;
	}
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getSpecsId() {
		return specsId;
	}
	public void setSpecsId(String specsId) {
		this.specsId = specsId;
	}
	public String getCategoryId() {
		return categoryId;
	}
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}
	public String getOneModuleType() {
		return oneModuleType;
	}
	public void setOneModuleType(String oneModuleType) {
		this.oneModuleType = oneModuleType;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getModuleId() {
		return moduleId;
	}
	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}
}
