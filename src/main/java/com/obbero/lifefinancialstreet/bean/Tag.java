/*
 * Models one tag with an id, a name, a relation id, a validity status, a selected status, a type,
 * and a local choose flag. The int setters turn incoming codes into the nested enums. Equality and
 * hashing depend on the id alone.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

/**
 * 标签
 */
public class Tag implements Serializable {
	private long id;
	private String name;
	private long relationId;
	private STATUS status;
	private TAGSTATUS tagstatus;
	private TYPE type;
	/**
	 * choose is a separate boolean from tagstatus; setting one never updates the other.
	 */
	private boolean choose;

	/** 标签类型: 0 行业, 1 兴趣, 2 自定义兴趣 */
	public enum TYPE {
		/**
		 * Each constant carries the int code that setType matches against.
		 */
		INDUSTRY(0), INTEREST(1), CUSTOM_INTEREST(2);

		private int id;

		TYPE(int id) {
			this.id = id;
		}

		public int getId() {
			return id;
		}
	}

	/** 标签是否有效 */
	public enum STATUS {
		N, Y
	}

	/** 标签是否已选 */
	public enum TAGSTATUS {
		N, Y
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getRelationId() {
		return relationId;
	}

	public void setRelationId(long relationId) {
		this.relationId = relationId;
	}

	public STATUS getStatus() {
		return status;
	}

	/** 1 is Y, anything else N. */
	public void setStatus(int status) {
		this.status = status == 1 ? STATUS.Y : STATUS.N;
	}

	public TAGSTATUS getTagstatus() {
		return tagstatus;
	}

	/** 1 is Y, anything else N. */
	public void setTagstatus(int tagstatus) {
		this.tagstatus = tagstatus == 1 ? TAGSTATUS.Y : TAGSTATUS.N;
	}

	public TYPE getType() {
		return type;
	}

	/** An unknown code leaves the type null. */
	public void setType(int type) {
		this.type = null;
		// The loop checks every constant and assigns the one whose code matches; for example,
		// setType(2) ends with CUSTOM_INTEREST. Because the field is reset first, an earlier type
		// never survives a non-matching code.
		for (TYPE t : TYPE.values()) {
			if (t.getId() == type) {
				this.type = t;
			}
		}
	}

	public boolean isChoose() {
		return choose;
	}

	public void setChoose(boolean choose) {
		this.choose = choose;
	}

	/** Two tags are the same tag when their ids match. */
	@Override
	public boolean equals(Object o) {
		// Name, status and type are ignored, so two tags with the same id and different names are
		// equal. Keying on id alone keeps equals consistent with hashCode.
		return o instanceof Tag && ((Tag) o).id == id;
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit id into an int by XOR of its high and low halves. For example, id 5
		// gives 5, and id 4294967297 (high half 1, low half 1) gives 0.
		return (int) (id ^ (id >>> 32));
	}
}
