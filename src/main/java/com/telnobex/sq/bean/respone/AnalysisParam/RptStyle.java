/*
 * Holder for three style strings, each read and written directly without parsing.
 */
package com.telnobex.sq.bean.respone.AnalysisParam;

public class RptStyle {
	private String titleBackColor;
	/**
	 * isWhite is a String, not a boolean, so any truth test has to compare its text, and an unset
	 * value is null.
	 */
	private String isWhite;
	private String titleColor;

	public void setTitleColor(String titleColor) {
		this.titleColor = titleColor;
	}

	public String getTitleColor() {
		return titleColor;
	}

	public void setIsWhite(String isWhite) {
		this.isWhite = isWhite;
	}

	public String getIsWhite() {
		return isWhite;
	}

	public void setTitleBackColor(String titleBackColor) {
		this.titleBackColor = titleBackColor;
	}

	public String getTitleBackColor() {
		return titleBackColor;
	}
}
