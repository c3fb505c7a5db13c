/*
 * Carries one record of nine strings and three ints through setters and getters that store and
 * return values as given, with no checks or derived values. Its twelve fields match SqToolJyItem's
 * by name and type, but the two classes are unrelated, so moving data between them means copying
 * each field.
 */
package com.telnobex.sq.bean.respone.integral;

public class ItemList {

	/**
	 * itemStatus, checkStatus and point are ints, so an unset value reads 0 and cannot be told
	 * apart from a real 0.
	 */
	private int itemStatus;
	private String createUserId;
	private int checkStatus;
	private String mainDetail;
	/**
	 * income and moneyDetail are kept as strings; nothing here parses them, so any text, empty or
	 * null, is stored as given.
	 */
	private String income;
	private String checkUserId;
	private String title;
	private String moneyDetail;
	/**
	 * createTime and checkTime are plain strings with no date format enforced here.
	 */
	private String createTime;
	private String uid;
	private String checkTime;
	private int point;

	public void setItemStatus(int itemStatus) {
		this.itemStatus = itemStatus;
	}

	public int getItemStatus() {
		return itemStatus;
	}

	public void setCreateUserId(String createUserId) {
		this.createUserId = createUserId;
	}

	public String getCreateUserId() {
		return createUserId;
	}

	public void setCheckStatus(int checkStatus) {
		this.checkStatus = checkStatus;
	}

	public int getCheckStatus() {
		return checkStatus;
	}

	public void setMainDetail(String mainDetail) {
		this.mainDetail = mainDetail;
	}

	public String getMainDetail() {
		return mainDetail;
	}

	public void setIncome(String income) {
		this.income = income;
	}

	public String getIncome() {
		return income;
	}

	public void setCheckUserId(String checkUserId) {
		this.checkUserId = checkUserId;
	}

	public String getCheckUserId() {
		return checkUserId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setMoneyDetail(String moneyDetail) {
		this.moneyDetail = moneyDetail;
	}

	public String getMoneyDetail() {
		return moneyDetail;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUid() {
		return uid;
	}

	public void setCheckTime(String checkTime) {
		this.checkTime = checkTime;
	}

	public String getCheckTime() {
		return checkTime;
	}

	public void setPoint(int point) {
		this.point = point;
	}

	public int getPoint() {
		return point;
	}
}
