/*
 * Request body of query filters: user, shop, cupboard group and course group ids, a begin date and
 * a selected date, a date type, a goods code, and paging values. Every field is optional, filled
 * by its setter, and has no validation or default beyond null.
 */
package com.telnobex.sq.bean.request.freshprofitandloss;

import java.util.Date;

public class Body {

    private String userId ;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * 门店
     */
    private String shopId ;

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopId() {
        return shopId;
    }

    /**
     * 柜组
     */
    private String cupboardGroup ;

    public void setCupboardGroup(String cupboardGroup) {
        this.cupboardGroup = cupboardGroup;
    }

    public String getCupboardGroup() {
        return cupboardGroup;
    }

    private String courseGroup ;

    public void setCourseGroup(String courseGroup) {
        this.courseGroup = courseGroup;
    }

    public String getCourseGroup() {
        return courseGroup;
    }

    /**
     * 起始日期
     */
    private Date beginDate ;

    /**
     * Stores the caller's Date reference without copying, so later changes to that Date object
     * show through getBeginDate.
     */
    public void setBeginDate(Date beginDate) {
        this.beginDate = beginDate;
    }

    public Date getBeginDate() {
        return beginDate;
    }

    /**
     * 选择日期
     */
    private Date selectDate ;

    /**
     * The same reference behaviour as beginDate applies to this field.
     */
    public void setSelectDate(Date selectDate) {
        this.selectDate = selectDate;
    }

    public Date getSelectDate() {
        return selectDate;
    }

    /**
     * dateType is a free-form string; nothing here checks it against beginDate or selectDate.
     */
    private String dateType ;

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public String getDateType() {
        return dateType;
    }

    /**
     * 商品编码
     */
    private String goodsCode ;

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    /**
     * Paging values are kept as strings, not numbers, so any parsing and range checks belong to
     * whoever reads them.
     */
    private String page ;

    public void setPage(String page) {
        this.page = page;
    }

    public String getPage() {
        return page;
    }

    private String counts ;

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public String getCounts() {
        return counts;
    }
}
