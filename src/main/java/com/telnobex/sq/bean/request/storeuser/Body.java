/*
 * Mutable holder for a list of code strings plus two id strings, with accessors that store and
 * return the references unchanged.
 */
package com.telnobex.sq.bean.request.storeuser;

import java.util.List;

public class Body {




	/**
	 * The list is kept by reference, so changes the caller makes after setting it show through the
	 * getter.
	 */
	private List<String> codeList;

	private String rptId;

	public List<String> getCodeList() {

		return codeList;

	}



	public void setCodeList(List<String> codeList) {

		this.codeList = codeList;

	}

	public String getRptId() {

		return rptId;

	}



	public void setRptId(String rptId) {

		this.rptId = rptId;

	}

	public String getCateId() {
		return cateId;
	}

	public void setCateId(String cateId) {
		this.cateId = cateId;
	}

	private String cateId;

}
