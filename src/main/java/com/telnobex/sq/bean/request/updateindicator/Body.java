/*
 * Mutable holder for a group id, an old and a new id, and a sort value, all strings stored and
 * returned unchanged.
 */
package com.telnobex.sq.bean.request.updateindicator;

public class Body {
	
	private String groupId;
	private String oldNormId;
	private String newNormId;
	/**
	 * sort is kept as a string, so any numeric ordering needs parsing by the caller, and an unset
	 * value is null.
	 */
	private String sort;

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setOldNormId(String oldNormId) {
		this.oldNormId = oldNormId;
	}

	public String getOldNormId() {
		return oldNormId;
	}

	public void setNewNormId(String newNormId) {
		this.newNormId = newNormId;
	}

	public String getNewNormId() {
		return newNormId;
	}
}
