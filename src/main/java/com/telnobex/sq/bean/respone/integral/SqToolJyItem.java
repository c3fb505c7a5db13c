/*
 * Carries one record of twelve fields, nine strings and three ints, through setters and getters
 * that store and return values as given. It has the same field names and types as ItemList in
 * another order; the two types share no parent, so one cannot be passed where the other is
 * expected.
 */
package com.telnobex.sq.bean.respone.integral;

public class SqToolJyItem {

	/**
	 * itemStatus, checkStatus and point default to 0 when never set, the same as an explicit 0.
	 */
	private int itemStatus;
	private String title;
	private String checkUserId;
	private String mainDetail;
	/**
	 * createTime and checkTime keep whatever text they receive; no date parsing is done.
	 */
	private String createTime;
	/**
	 * income and moneyDetail are strings, so no numeric check or rounding happens here.
	 */
	private String income;
	private String createUserId;
	private String checkTime;
	private String uid;
	private int point;
	private String moneyDetail;
	private int checkStatus;

	public void setItemStatus(int itemStatus) {
		this.itemStatus = itemStatus;
	}

	public int getItemStatus() {
		return itemStatus;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setCheckUserId(String checkUserId) {
		this.checkUserId = checkUserId;
	}

	public String getCheckUserId() {
		return checkUserId;
	}

	public void setMainDetail(String mainDetail) {
		this.mainDetail = mainDetail;
	}

	public String getMainDetail() {
		return mainDetail;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setIncome(String income) {
		this.income = income;
	}

	public String getIncome() {
		return income;
	}

	public void setCreateUserId(String createUserId) {
		this.createUserId = createUserId;
	}

	public String getCreateUserId() {
		return createUserId;
	}

	public void setCheckTime(String checkTime) {
		this.checkTime = checkTime;
	}

	public String getCheckTime() {
		return checkTime;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUid() {
		return uid;
	}

	public void setPoint(int point) {
		this.point = point;
	}

	public int getPoint() {
		return point;
	}

	public void setMoneyDetail(String moneyDetail) {
		this.moneyDetail = moneyDetail;
	}

	public String getMoneyDetail() {
		return moneyDetail;
	}

	public void setCheckStatus(int checkStatus) {
		this.checkStatus = checkStatus;
	}

	public int getCheckStatus() {
		return checkStatus;
	}
}
