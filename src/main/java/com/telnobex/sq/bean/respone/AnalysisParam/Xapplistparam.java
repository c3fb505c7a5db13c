/*
 * Holder for one parameter entry: name, id, chr, value type, select and widget strings, min and
 * max strings, a default string, and a boolean selected flag. The accessors assign and return
 * fields directly.
 */
package com.telnobex.sq.bean.respone.AnalysisParam;

public class Xapplistparam {
	/**
	 * Several fields start with an upper-case letter, so their setters assign without this. That
	 * works because each parameter name differs from its field in case.
	 */
	private String ParamName;
	private String paramChr;
	private String ParamID;
	private String valueType;
	/**
	 * Is_Select is a string field separate from the boolean isSelected, and setting either leaves
	 * the other unchanged.
	 */
	private String Is_Select;

	public String getMinv() {
		return minv;
	}

	public void setMinv(String minv) {
		this.minv = minv;
	}

	public String getMaxv() {
		return maxv;
	}

	public void setMaxv(String maxv) {
		this.maxv = maxv;
	}

	/**
	 * maxv and minv are strings, and this class never compares them or checks that minv is below
	 * maxv.
	 */
	private String maxv;
	private String minv;

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	/**
	 * isSelected defaults to false. Its accessors use the boolean form isSelected and setSelected.
	 */
	private boolean isSelected;

	public String getParamName() {
		return ParamName;
	}

	public void setParamName(String paramName) {
		ParamName = paramName;
	}

	public String getParamChr() {
		return paramChr;
	}

	public void setParamChr(String paramChr) {
		this.paramChr = paramChr;
	}

	public String getParamID() {
		return ParamID;
	}

	public void setParamID(String paramID) {
		ParamID = paramID;
	}

	public String getValueType() {
		return valueType;
	}

	public void setValueType(String valueType) {
		this.valueType = valueType;
	}

	public String getIs_Select() {
		return Is_Select;
	}

	public void setIs_Select(String is_Select) {
		Is_Select = is_Select;
	}

	public String getIs_Widget() {
		return Is_Widget;
	}

	public void setIs_Widget(String is_Widget) {
		Is_Widget = is_Widget;
	}

	public String getDefaultV() {
		return DefaultV;
	}

	public void setDefaultV(String defaultV) {
		DefaultV = defaultV;
	}

	private String Is_Widget;
	private String DefaultV;
}
