/*
 * Holds one hot-topic entry: a question's content and id, details of the person who raised it, and
 * a linked KPI with its report id, name, parameter and value. All values except hot are strings,
 * stored and returned as given without parsing or checks. Most accessors are named after their
 * fields, but the user and topic id accessors use an ID spelling, so JavaBeans introspection sees
 * properties named crtUserID and topicalID.
 */
package com.telnobex.sq.bean.respone.selecthottalk;

public class Data {
    private String shopName;//	问题发起人店名

    /**
     * redirectUrl is stored as given; nothing here checks or resolves it.
     */
    private String redirectUrl;//	指标的详情路径

    private String rptname;//	报表名

    private String rptParam;//	指标参数

    private String userHead;//	问题发起人头像

    private String realName;//	问题发起人真实姓名

    private String topicalId;//	问题ID

    private String topicalcontent;//	问题内容

    /**
     * kpiValue and the later kpivalue are two separate fields with separate accessors, getKpiValue
     * and getKpivalue; setting one leaves the other unchanged.
     */
    private String kpiValue;

    private String kpiname;//	指标名称

    /**
     * crtTime is kept as text, so any date format the caller supplies passes through unchanged.
     */
    private String crtTime;//	时间

    /**
     * hot is an int, so it defaults to 0 and takes any value; nothing here limits it to two
     * states.
     */
    private int hot;//	是否新问题

    private String crtUserId;//	用户id

    private String kpivalue;//	指标值
    private String rptid;//	指标的报表id

    /**
     * titlName and datechar have no existing comment and are only stored and returned.
     */
    private String titlName;

    private String datechar;

    private String kpiid;//	指标Id

    public String getKpiid() {
        return kpiid;
    }

    public void setKpiid(String kpiid) {
        this.kpiid = kpiid;
    }

    public String getRptname() {
        return rptname;
    }

    public void setRptname(String rptname) {
        this.rptname = rptname;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public String getTopicalcontent() {
        return topicalcontent;
    }

    public void setTopicalcontent(String topicalcontent) {
        this.topicalcontent = topicalcontent;
    }

    public String getRptid() {
        return rptid;
    }

    public void setRptid(String rptid) {
        this.rptid = rptid;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getRptParam() {
        return rptParam;
    }

    public void setRptParam(String rptParam) {
        this.rptParam = rptParam;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getKpiname() {
        return kpiname;
    }

    public void setKpiname(String kpiname) {
        this.kpiname = kpiname;
    }

    public String getKpivalue() {
        return kpivalue;
    }

    public void setKpivalue(String kpivalue) {
        this.kpivalue = kpivalue;
    }

    public String getDatechar() {
        return datechar;
    }

    public void setDatechar(String datechar) {
        this.datechar = datechar;
    }

    public String getKpiValue() {
        return kpiValue;
    }

    public void setKpiValue(String kpiValue) {
        this.kpiValue = kpiValue;
    }

    public String getCrtTime() {
        return crtTime;
    }

    public void setCrtTime(String crtTime) {
        this.crtTime = crtTime;
    }


    public void setTitlName(String titlName) {
        this.titlName = titlName;
    }

    public String getTitlName() {
        return titlName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getRealName() {
        return realName;
    }

    public void setCrtUserID(String crtUserId) {
        this.crtUserId = crtUserId;
    }

    public String getCrtUserID() {
        return crtUserId;
    }

    public void setTopicalID(String topicalId) {
        this.topicalId = topicalId;
    }

    public String getTopicalID() {
        return topicalId;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public int getHot() {
        return hot;
    }

}
