/*
 * Mutable record of one data entry: a numeric status, id and configId beside string times,
 * category and store names, a remark, and two value fields each paired with a name field. Setters
 * store their arguments as given, so nothing is parsed or validated here.
 */
package com.telnobex.sq.bean.respone.datamanage;

public class DataInfo {
	/**
	 * Stays 0 until set, so an unset status cannot be told from an explicit 0; the same holds for
	 * id and configId.
	 */
	private int status;

	/**
	 * Times are kept as raw strings, and nothing here checks that startTime comes before endTime.
	 */
	private String endTime;

	private int id;

	private String field1;

	private String field2;

	private String cateGoryName;

	private String startTime;

	private String field1Name;

	private String storeName;

	private String field2Name;

	private String reamark;
	
	private int configId;

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return this.status;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getEndTime() {
		return this.endTime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return this.id;
	}

	public void setField1(String field1) {
		this.field1 = field1;
	}

	public String getField1() {
		return this.field1;
	}

	public void setField2(String field2) {
		this.field2 = field2;
	}

	public String getField2() {
		return this.field2;
	}

	public void setCateGoryName(String cateGoryName) {
		this.cateGoryName = cateGoryName;
	}

	public String getCateGoryName() {
		return this.cateGoryName;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getStartTime() {
		return this.startTime;
	}

	public void setField1Name(String field1Name) {
		this.field1Name = field1Name;
	}

	public String getField1Name() {
		return this.field1Name;
	}

	public void setStoreName(String StoreName) {
		this.storeName = StoreName;
	}

	public String getStoreName() {
		return this.storeName;
	}

	public void setField2Name(String field2Name) {
		this.field2Name = field2Name;
	}

	public String getField2Name() {
		return this.field2Name;
	}

	public void setReamark(String reamark) {
		this.reamark = reamark;
	}

	public String getReamark() {
		return this.reamark;
	}

	public void setConfigId(int configId) {
		this.configId = configId;
	}

	public int getConfigId() {
		return this.configId;
	}
}
