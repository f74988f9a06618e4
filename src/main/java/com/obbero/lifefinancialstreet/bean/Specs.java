/*
 * Holds one selectable specification: an int id, a name, a value, an int status, a current and an
 * old price as BigDecimal, a choose flag and a long seller value. Every field has a paired getter
 * and setter, so a spec can be filled and edited freely.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class Specs implements Serializable {
	/**
	 * Both prices use BigDecimal, so amounts keep their exact decimal digits. Each stays null
	 * until set.
	 */
	private BigDecimal oldPrice;
	private BigDecimal price;
	private int specsId;
	private String specsName;
	private int specsStatus;
	private String specsValue;
	/**
	 * choose defaults to false, so a new spec starts unselected until setChoose(true) runs.
	 */
	private boolean choose;
	private long seller;

	public BigDecimal getOldPrice() {
		return oldPrice;
	}

	public void setOldPrice(BigDecimal oldPrice) {
		this.oldPrice = oldPrice;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public int getSpecsId() {
		return specsId;
	}

	public void setSpecsId(int specsId) {
		this.specsId = specsId;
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

	public boolean isChoose() {
		return choose;
	}

	public void setChoose(boolean choose) {
		this.choose = choose;
	}

	public void setSeller(long seller) {
		this.seller = seller;
	}

	public long getSeller() {
		return seller;
	}
}
