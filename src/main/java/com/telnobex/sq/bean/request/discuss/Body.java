/*
 * Request payload for a discussion query, holding shop, category, kpi and report ids, a method
 * type, a user id and paging numbers. Getters return exactly what setters stored.
 */
package com.telnobex.sq.bean.request.discuss;

public class Body {
    private String shopId;
    private String cateId;

    private String kpiId;
    private String rptId;
    /**
     * methodType is free text here; which values it may take is not checked by this class.
     */
    private String methodType;
    private String sqUserId;
    /**
     * page and totalCount are ints, so they read 0 until set, unlike the string fields, which read
     * null.
     */
    private int page;
    private int totalCount;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }


    public void setSqUserId(String sqUserId){
        this.sqUserId = sqUserId;
    }
    public String getSqUserId(){
        return this.sqUserId;
    }


    public void setShopId(String shopId){
        this.shopId = shopId;
    }
    public String getShopId(){
        return this.shopId;
    }

    public void setCateId(String cateId){
        this.cateId = cateId;
    }
    public String getCateId(){
        return this.cateId;
    }

    public void setKpiId(String kpiId){
        this.kpiId = kpiId;
    }
    public String getKpiId(){
        return this.kpiId;
    }

    public void setRptId(String rptId){
        this.rptId = rptId;
    }
    public String getRptId(){
        return this.rptId;
    }

    public void setMethodType(String methodType){
        this.methodType = methodType;
    }
    public String getMethodType(){
        return this.methodType;
    }

}
