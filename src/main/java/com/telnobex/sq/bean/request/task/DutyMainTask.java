/*
 * Mutable holder for a task record that carries the same scalar fields as DutyMain plus a display
 * time string, two lists of UserTree entries, a list of Files entries and a category name. All
 * accessors assign or return fields directly. Lists are kept by reference, so a caller that
 * mutates a list after setting it changes what the getter returns. The class has no conversion to
 * or from DutyMain and checks no agreement between its fields.
 */
package com.telnobex.sq.bean.request.task;

import com.telnobex.sq.bean.respone.task.UserTree;

import java.util.List;

public class DutyMainTask {
	
	private String id;
	private String contents;
	private int isbyoneself;
	private int isbysms;
	private int isbycheck;
	private int isbylimit;
	private String lmtTime;
	/**
	 * lmtTimeShow is stored apart from lmtTime, and setting one never updates the other.
	 */
	private String lmtTimeShow;
	/**
	 * Both UserTree lists start as null, not empty, so callers must null-check them before
	 * iterating.
	 */
	private List<UserTree> selPeople;
	private List<UserTree> selCopyPeople;
	private String userName;
	private int ismyself;
	private String parentId;
	private String rptId;
	private String rptName;
	private String rptUrl;
	private String rptParam;
	private String tagName;
	private String categoryId;
	/**
	 * The Files list also defaults to null when unset, and its entries are not copied on set or
	 * get.
	 */
	private List<Files> files;

	public String getCateName() {
		return cateName;
	}

	public void setCateName(String cateName) {
		this.cateName = cateName;
	}

	/**
	 * cateName is independent of categoryId, and neither setter fills in the other.
	 */
	private String cateName;
	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public List<Files> getFiles() {
		return files;
	}

	public void setFiles(List<Files> files) {
		this.files = files;
	}

	public String getLmtTimeShow() {
		return lmtTimeShow;
	}

	public void setLmtTimeShow(String lmtTimeShow) {
		this.lmtTimeShow = lmtTimeShow;
	}

	public List<UserTree> getSelCopyPeople() {
		return selCopyPeople;
	}

	public void setSelCopyPeople(List<UserTree> selCopyPeople) {
		this.selCopyPeople = selCopyPeople;
	}

	public List<UserTree> getSelPeople() {
		return selPeople;
	}

	public void setSelPeople(List<UserTree> selPeople) {
		this.selPeople = selPeople;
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
