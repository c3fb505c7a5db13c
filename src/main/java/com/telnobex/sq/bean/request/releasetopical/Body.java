/*
 * Request body grouping report fields (rptid, rptname, rptparam), a KPI id with name and value, a
 * sub-KPI name and value, a category, a shop, date text, a title and content, plus a list of user
 * ids. Each field is filled on its own by its setter. The four KPI name and value strings start as
 * empty strings, while every other field starts null, so the default a reader sees for a field
 * that was never set depends on which field it is.
 */
package com.telnobex.sq.bean.request.releasetopical;

import java.util.List;

public class Body {

    /**
     * Starts as an empty string, so getKpiname returns an empty string rather than null when never
     * set, though setKpiname(null) still stores null.
     */
    private String kpiname = "";

    public String getRptparam() {
        return rptparam;
    }

    public void setRptparam(String rptparam) {
        this.rptparam = rptparam;
    }

    private String rptparam ;

    private String kpivalue = "";

    private String subkpiname = "";

    private String subkpivalue = "";

    private String datechar;
    private String titlname;
    private String topicalcontent;
    private String cateid;

    private String kpiid;

    /**
     * Stores the given list reference as is, so later changes to the caller's list show through
     * getUserIdList, and getUserIdList hands back that same list, so changes made through it reach
     * the body too.
     */
    public void setUserIdList(List<String> userIdList) {
        this.userIdList = userIdList;
    }

    public List<String> getUserIdList() {
        return userIdList;
    }

    private List<String> userIdList;

    private String rptid;
    private String rptname;
    private String shopid;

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

    public void setKpiname(String kpiname) {
        this.kpiname = kpiname;
    }

    public String getKpiname() {
        return kpiname;
    }

    public void setKpivalue(String kpivalue) {
        this.kpivalue = kpivalue;
    }

    public String getKpivalue() {
        return kpivalue;
    }

    public void setSubkpiname(String subkpiname) {
        this.subkpiname = subkpiname;
    }

    public String getSubkpiname() {
        return subkpiname;
    }

    public void setSubkpivalue(String subkpivalue) {
        this.subkpivalue = subkpivalue;
    }

    public String getSubkpivalue() {
        return subkpivalue;
    }

    public void setDatechar(String datechar) {
        this.datechar = datechar;
    }

    public String getDatechar() {
        return datechar;
    }

    public void setTitlname(String titlname) {
        this.titlname = titlname;
    }

    public String getTitlname() {
        return titlname;
    }

    public void setTopicalcontent(String topicalcontent) {
        this.topicalcontent = topicalcontent;
    }

    public String getTopicalcontent() {
        return topicalcontent;
    }

    public void setRptid(String rptid) {
        this.rptid = rptid;
    }

    public String getRptid() {
        return rptid;
    }

    public void setRptname(String rptname) {
        this.rptname = rptname;
    }

    public String getRptname() {
        return rptname;
    }
}
