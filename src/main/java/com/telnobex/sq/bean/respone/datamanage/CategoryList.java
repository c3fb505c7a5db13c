/*
 * Holds a category's name and identifier as plain strings, with no checks, defaults or conversion
 * between them.
 */
package com.telnobex.sq.bean.respone.datamanage;

public class CategoryList {
	private String CateName;

	private String CateId;

	public void setCateName(String CateName) {
		this.CateName = CateName;
	}

	public String getCateName() {
		return this.CateName;
	}

	public void setCateId(String CateId) {
		this.CateId = CateId;
	}

	public String getCateId() {
		return this.CateId;
	}
}
