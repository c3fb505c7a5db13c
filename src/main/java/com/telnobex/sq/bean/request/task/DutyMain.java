/*
 * Mutable holder for one task record: text contents, several int flags, a time string, a user
 * name, a parent id, report id, name, url and param strings, and tag and category strings. Every
 * accessor stores or returns its field unchanged, with no validation and no coupling between
 * fields, so callers may fill them in any order. Int fields default to 0 and string fields to null
 * when never set.
 */
package com.telnobex.sq.bean.request.task;

public class DutyMain {
	
	private String id;
	private String contents;
	/**
	 * These four int fields, like ismyself, start at 0 and accept any int value, since the class
	 * imposes no range.
	 */
	private int isbyoneself;
	private int isbysms;
	private int isbycheck;
	private int isbylimit;
	private String lmtTime;
	private String userName;
	private int ismyself;
	/**
	 * parentId is a plain string, and nothing here links it to another DutyMain instance.
	 */
	private String parentId;
	private String rptId;
	private String rptName;
	private String rptUrl;
	private String rptParam;
	private String tagName;

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	/**
	 * Declared partway through the class, but it is an ordinary field like the rest and defaults
	 * to null.
	 */
	private String categoryId;

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getRptName() {
		return rptName;
	}

	public void setRptName(String rptName) {
		this.rptName = rptName;
	}

	public String getRptUrl() {
		return rptUrl;
	}

	public void setRptUrl(String rptUrl) {
		this.rptUrl = rptUrl;
	}


	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}



	public void setContents(String contents) {
		this.contents = contents;
	}

	public String getContents() {
		return contents;
	}

	public void setIsbyoneself(int isbyoneself) {
		this.isbyoneself = isbyoneself;
	}

	public int getIsbyoneself() {
		return isbyoneself;
	}

	public void setIsbysms(int isbysms) {
		this.isbysms = isbysms;
	}

	public int getIsbysms() {
		return isbysms;
	}

	public void setIsbycheck(int isbycheck) {
		this.isbycheck = isbycheck;
	}

	public int getIsbycheck() {
		return isbycheck;
	}

	public void setIsbylimit(int isbylimit) {
		this.isbylimit = isbylimit;
	}

	public int getIsbylimit() {
		return isbylimit;
	}

	public void setLmtTime(String lmtTime) {
		this.lmtTime = lmtTime;
	}

	public String getLmtTime() {
		return lmtTime;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return userName;
	}

	public void setIsmyself(int ismyself) {
		this.ismyself = ismyself;
	}

	public int getIsmyself() {
		return ismyself;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getParentId() {
		return parentId;
	}

	public void setRptId(String rptId) {
		this.rptId = rptId;
	}

	public String getRptId() {
		return rptId;
	}

	public void setRptParam(String rptParam) {
		this.rptParam = rptParam;
	}

	public String getRptParam() {
		return rptParam;
	}
}
