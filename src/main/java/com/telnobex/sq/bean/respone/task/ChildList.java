/*
 * Models one node of a tree: an id, a parent id, a level and display text, plus a list of user
 * entries and a list of child nodes of this same type. A whole hierarchy can therefore nest inside
 * one root. The bean only stores references; it does not check that pid matches a parent's id or
 * that level follows depth.
 */
package com.telnobex.sq.bean.respone.task;

import java.util.List;

public class ChildList {
	private String id;
	private String pid;
	/**
	 * The int fields default to 0 when never set, so 0 cannot be told apart from a missing value.
	 */
	private int level;
	private String name;
	private String pointName;
	private int apptocount;
	private String crtUserId;
	private String crtUserName;
	private String contents;
	private int ismyself;
	private int isUserAuth;

	private List<UserTree> userTree;
	/**
	 * The setter keeps the caller's list reference rather than a copy, and either list may be
	 * null. Recursive walks over childList must check for null at each level.
	 */
	private List<ChildList> childList;

	public int getIsUserAuth() {
		return isUserAuth;
	}

	public void setIsUserAuth(int isUserAuth) {
		this.isUserAuth = isUserAuth;
	}

	public int getApptocount() {
		return apptocount;
	}

	public void setApptocount(int apptocount) {
		this.apptocount = apptocount;
	}

	public String getCrtUserId() {
		return crtUserId;
	}

	public void setCrtUserId(String crtUserId) {
		this.crtUserId = crtUserId;
	}

	public String getPointName() {
		return pointName;
	}

	public void setPointName(String pointName) {
		this.pointName = pointName;
	}

	public String getCrtUserName() {
		return crtUserName;
	}

	public void setCrtUserName(String crtUserName) {
		this.crtUserName = crtUserName;
	}

	public String getContents() {
		return contents;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	public int getIsmyself() {
		return ismyself;
	}

	public void setIsmyself(int ismyself) {
		this.ismyself = ismyself;
	}

	public void setUserTree(List<UserTree> userTree) {
		this.userTree = userTree;
	}

	public List<UserTree> getUserTree() {
		return userTree;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setChildList(List<ChildList> childList) {
		this.childList = childList;
	}

	public List<ChildList> getChildList() {
		return childList;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getLevel() {
		return level;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getPid() {
		return pid;
	}
}
