/*
 * Mutable record with a name, id, remark, two field names, three integer flags and a count; each
 * accessor reads or writes one field with no checks.
 */
package com.telnobex.sq.bean.respone.datamanage;

public class FatherSet {
	private String name;

	/**
	 * The flags are plain ints that default to 0, and no range or allowed values are enforced, so
	 * callers decide what each number means.
	 */
	private int categoryFlag;

	private int storeFlag;

	private int dateFlag;

	private int id;

	private String field1Name;

	private String field2Name;

	/**
	 * Defaults to 0 and is never derived from other fields here; it holds only what setCoun last
	 * stored.
	 */
	private int coun;

	private String reamark;

	public String getReamark() {
		return reamark;
	}

	public void setReamark(String reamark) {
		this.reamark = reamark;
	}

	public void setCoun(int coun) {
		this.coun = coun;
	}

	public int getCoun() {
		return this.coun;
	}

	public String getField1Name() {
		return field1Name;
	}

	public void setField1Name(String field1Name) {
		this.field1Name = field1Name;
	}

	public String getField2Name() {
		return field2Name;
	}

	public void setField2Name(String field2Name) {
		this.field2Name = field2Name;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return this.id;
	}

	public void setDateFlag(int dateFlag) {
		this.dateFlag = dateFlag;
	}

	public int getDateFlag() {
		return this.dateFlag;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public void setCategoryFlag(int categoryFlag) {
		this.categoryFlag = categoryFlag;
	}

	public int getCategoryFlag() {
		return this.categoryFlag;
	}

	public void setStoreFlag(int storeFlag) {
		this.storeFlag = storeFlag;
	}

	public int getStoreFlag() {
		return this.storeFlag;
	}
}
