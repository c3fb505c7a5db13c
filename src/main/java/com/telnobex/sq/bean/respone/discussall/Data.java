/*
 * Mutable record for one forum topic: creator, shop, category, KPI and report details, plus two
 * nested lists of replies and related-user entries. The kpi, subkpi and report-id strings start as
 * empty strings, while the other strings and both lists start as null, so readers must handle both
 * forms. Every getter returns the stored reference itself, so changes made to a returned list show
 * up in this object.
 */
package com.telnobex.sq.bean.respone.discussall;

import java.util.List;

public class Data {
	/**
	 * Null until setSqForumReplyDtoList runs, so an empty list and no list are different states
	 * here.
	 */
	private List<SqForumReplyDtoList> sqForumReplyDtoList;

	/**
	 * Creation time held as a long; it defaults to 0 when never set, and no unit or conversion is
	 * applied in this class.
	 */
	private long crttime;

	private String realName;

	private String id;

	private String cateid;

	/**
	 * Starting at "" means getRptid returns an empty string rather than null on a fresh object,
	 * but setRptid(null) still stores null.
	 */
	private String rptid=""; //报表ID

	private String crtuserid;

	private String shopid;

	private String shopName;

	private String kpiid;

	private String topicalcontent;

	/**
	 * Like kpiname, subkpiname and subkpivalue, this starts as "", so string operations on a fresh
	 * object do not run into null.
	 */
	private String kpivalue="";

	private String subkpivalue="";

	private String rptname;   //报表名称

	/**
	 * Stored as a plain int defaulting to 0; no allowed values are checked.
	 */
	private int isdelete;

	private String kpiname="";  //KPI名称

	private String subkpiname="";   //子kpi名称

	private String titlname;

	/**
	 * Also null until set; it is separate from the reply list and holds SqForumMsgDtoNameList
	 * entries.
	 */
	private List<SqForumMsgDtoNameList> sqForumMsgDtoNameList;

	private String datechar;

	private String rptparam;  //报表参数

	private String redirectUrl;  //跳到报表页面参数

	/**
	 * Null unless setUserHead is called; nothing fills it from other fields.
	 */
	private String userHead;

	public String getUserHead() {
		return userHead;
	}

	public void setUserHead(String userHead) {
		this.userHead = userHead;
	}

	public String getRptparam() {
		return rptparam;
	}

	public void setRptparam(String rptparam) {
		this.rptparam = rptparam;
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}

	public void setKpiid(String kpiid) {
		this.kpiid = kpiid;
	}

	public String getKpiid() {
		return this.kpiid;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	public String getShopid() {
		return this.shopid;
	}

	public void setKpivalue(String kpivalue) {
		this.kpivalue = kpivalue;
	}

	public String getKpivalue() {
		return this.kpivalue;
	}

	public void setSqForumReplyDtoList(List<SqForumReplyDtoList> sqForumReplyDtoList) {
		this.sqForumReplyDtoList = sqForumReplyDtoList;
	}

	public List<SqForumReplyDtoList> getSqForumReplyDtoList() {
		return this.sqForumReplyDtoList;
	}

	public void setCateid(String cateid) {
		this.cateid = cateid;
	}

	public String getCateid() {
		return this.cateid;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getShopName() {
		return this.shopName;
	}

	public void setSubkpivalue(String subkpivalue) {
		this.subkpivalue = subkpivalue;
	}

	public String getSubkpivalue() {
		return this.subkpivalue;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getRealName() {
		return this.realName;
	}

	public void setCrttime(long crttime) {
		this.crttime = crttime;
	}

	public long getCrttime() {
		return this.crttime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return this.id;
	}

	public void setRptid(String rptid) {
		this.rptid = rptid;
	}

	public String getRptid() {
		return this.rptid;
	}

	public void setSubkpiname(String subkpiname) {
		this.subkpiname = subkpiname;
	}

	public String getSubkpiname() {
		return this.subkpiname;
	}

	public void setSqForumMsgDtoNameList(List<SqForumMsgDtoNameList> sqForumMsgDtoNameList) {
		this.sqForumMsgDtoNameList = sqForumMsgDtoNameList;
	}

	public List<SqForumMsgDtoNameList> getSqForumMsgDtoNameList() {
		return this.sqForumMsgDtoNameList;
	}

	public void setTopicalcontent(String topicalcontent) {
		this.topicalcontent = topicalcontent;
	}

	public String getTopicalcontent() {
		return this.topicalcontent;
	}

	public void setCrtuserid(String crtuserid) {
		this.crtuserid = crtuserid;
	}

	public String getCrtuserid() {
		return this.crtuserid;
	}

	public void setRptname(String rptname) {
		this.rptname = rptname;
	}

	public String getRptname() {
		return this.rptname;
	}

	public void setIsdelete(int isdelete) {
		this.isdelete = isdelete;
	}

	public int getIsdelete() {
		return this.isdelete;
	}

	public void setKpiname(String kpiname) {
		this.kpiname = kpiname;
	}

	public String getKpiname() {
		return this.kpiname;
	}

	public void setTitlname(String titlname) {
		this.titlname = titlname;
	}

	public String getTitlname() {
		return this.titlname;
	}

	public void setDatechar(String datechar) {
		this.datechar = datechar;
	}

	public String getDatechar() {
		return this.datechar;
	}
}
