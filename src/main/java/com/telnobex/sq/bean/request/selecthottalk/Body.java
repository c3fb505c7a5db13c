/*
 * Plain mutable holder for four string identifiers. Each getter and setter stores or returns its
 * value unchanged with no validation, so any field stays null until its setter runs.
 */
package com.telnobex.sq.bean.request.selecthottalk;

public class Body {
	
	private String shopid;
	private String cateid;
	private String kpiid;
	private String rptid;

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	public String getShopid() {
		return shopid;
	}

	public void setCateid(String cateid) {
		this.cateid = cateid;
	}

	public String getCateid() {
		return cateid;
	}

	public void setKpiid(String kpiid) {
		this.kpiid = kpiid;
	}

	public String getKpiid() {
		return kpiid;
	}

	public void setRptid(String rptid) {
		this.rptid = rptid;
	}

	public String getRptid() {
		return rptid;
	}
}
