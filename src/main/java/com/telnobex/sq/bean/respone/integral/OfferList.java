/*
 * Holds one entry of seven int fields and three strings behind setters and getters that store and
 * return values unchanged, with no validation.
 */
package com.telnobex.sq.bean.respone.integral;

public class OfferList {

	/**
	 * isOver, isDelete and isSelect are plain ints; any int value is accepted, and an unset one
	 * reads 0.
	 */
	private int isOver;
	private int offerPoint;
	private String offerUid;
	/**
	 * num and number are separate fields with their own accessors; setting one leaves the other as
	 * it was.
	 */
	private int num;
	private int isDelete;
	private int number;
	private int isSelect;
	/**
	 * createUserId, offerUid and titleDetail stay null until their setters are called.
	 */
	private String createUserId;
	private String titleDetail;
	/*
	 * 标识
	 * */
	private int flag;

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setCreateUserId(String createUserId) {
		this.createUserId = createUserId;
	}

	public String getCreateUserId() {
		return createUserId;
	}

	public void setTitleDetail(String titleDetail) {
		this.titleDetail = titleDetail;
	}

	public String getTitleDetail() {
		return titleDetail;
	}

	public void setIsOver(int isOver) {
		this.isOver = isOver;
	}

	public int getIsOver() {
		return isOver;
	}

	public void setOfferPoint(int offerPoint) {
		this.offerPoint = offerPoint;
	}

	public int getOfferPoint() {
		return offerPoint;
	}

	public void setOfferUid(String offerUid) {
		this.offerUid = offerUid;
	}

	public String getOfferUid() {
		return offerUid;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getNum() {
		return num;
	}

	public void setIsDelete(int isDelete) {
		this.isDelete = isDelete;
	}

	public int getIsDelete() {
		return isDelete;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public int getNumber() {
		return number;
	}

	public void setIsSelect(int isSelect) {
		this.isSelect = isSelect;
	}

	public int getIsSelect() {
		return isSelect;
	}
}
