/*
 * Holds the same seven fields as Info and RanKings plus totalCount, finishCount and recordDate,
 * each behind a setter and getter that store and return values unchanged.
 */
package com.telnobex.sq.bean.respone.must;

public class Myself {

	private String id;
	private String realName;
	/**
	 * praiseNum, isPraise, score and num are ints that read 0 until set, the same as an explicit
	 * 0.
	 */
	private int praiseNum;
	/**
	 * totalCount and finishCount are independent ints; nothing here ties one to the other, so each
	 * must be set on its own.
	 */
	private int totalCount;
	private int isPraise;
	private String orgName;
	private int finishCount;
	private int score;
	private int num;
	/**
	 * recordDate is a plain string; no date format is checked.
	 */
	private String recordDate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public int getPraiseNum() {
		return praiseNum;
	}

	public void setPraiseNum(int praiseNum) {
		this.praiseNum = praiseNum;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getIsPraise() {
		return isPraise;
	}

	public void setIsPraise(int isPraise) {
		this.isPraise = isPraise;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setFinishCount(int finishCount) {
		this.finishCount = finishCount;
	}

	public int getFinishCount() {
		return finishCount;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getScore() {
		return score;
	}

	public void setRecordDate(String recordDate) {
		this.recordDate = recordDate;
	}

	public String getRecordDate() {
		return recordDate;
	}
}
