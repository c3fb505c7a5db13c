/*
 * Plain mutable data holder for a barcode request. Callers fill each field through its setter and
 * read it back through the matching getter, with no checks or conversions in between. String
 * fields stay null until set, while appCurrentVersion starts at zero.
 */
package com.telnobex.sq.bean.request.barcode;

public class Body {
    private String orgId; //当前用户默认的组织id
    private String barCode; //扫描到的商品条码
    private String goodsid;
    /**
     * cateType and isWechatPush are kept as text, so any value format is passed through unchanged.
     */
    private String cateType;
    private String isWechatPush;


    private String userNameDefined;
    private String userId;
    /**
     * Held as an int, so an unset version reads as 0 rather than null, which a reader cannot tell
     * apart from an explicit zero.
     */
    private int appCurrentVersion;

    public String getIsWechatPush() {
        return isWechatPush;
    }

    public void setIsWechatPush(String isWechatPush) {
        this.isWechatPush = isWechatPush;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getUserNameDefined() {
        return userNameDefined;
    }

    public void setUserNameDefined(String userNameDefined) {
        this.userNameDefined = userNameDefined;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCateType() {
        return cateType;
    }

    public void setCateType(String cateType) {
        this.cateType = cateType;
    }

    public int getAppCurrentVersion() {
        return appCurrentVersion;
    }

    public void setAppCurrentVersion(int appCurrentVersion) {
        this.appCurrentVersion = appCurrentVersion;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

}
