/*
 * Holds one reminder entry with three text fields and two int fields, each declared just above its
 * own setter and getter.
 */
package com.telnobex.sq.bean.respone.goodsremind;

public class RemindDatas {

	private String equaCode;
	public void setEquaCode(String equaCode) {
		this.equaCode = equaCode;
	}
	public String getEquaCode() {
		return equaCode;
	}
	
	private int equaType;
	public void setEquaType(int equaType) {
		this.equaType = equaType;
	}
	public int getEquaType() {
		return equaType;
	}
	
	/**
	 * sort and equaType default to 0 when unset, so an entry missing either looks the same as one
	 * explicitly set to 0.
	 */
	private int sort;
	public void setSort(int sort) {
		this.sort = sort;
	}
	public int getSort() {
		return sort;
	}

	private String id;
	public void setId(String id) {
		this.id = id;
	}
	public String getId() {
		return id;
	}

	private String equaName;
	public void setEquaName(String equaName) {
		this.equaName = equaName;
	}
	public String getEquaName() {
		return equaName;
	}
}
