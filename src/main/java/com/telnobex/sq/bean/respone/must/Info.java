/*
 * Holds one person's entry of seven fields through plain accessors. RanKings declares the same
 * fields and types, and Myself adds totalCount, finishCount and recordDate to them, but none of
 * the three share a parent type, so values move between them only by copying.
 */
package com.telnobex.sq.bean.respone.must;

public class Info {

	/**
	 * praiseNum, score, num and isPraise are ints and read 0 until set; the three strings read
	 * null.
	 */
	private int praiseNum;
	private int score;
	private String id;
	private String realName;
	private String orgName;
	private int num;
	private int isPraise;

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getRealName() {
		return realName;
	}

	public void setPraiseNum(int praiseNum) {
		this.praiseNum = praiseNum;
	}

	public int getPraiseNum() {
		return praiseNum;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getNum() {
		return num;
	}

	public void setIsPraise(int isPraise) {
		this.isPraise = isPraise;
	}

	public int getIsPraise() {
		return isPraise;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getScore() {
		return score;
	}
}
