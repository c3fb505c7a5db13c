/*
 * Query payload carrying shop, cabinet and category ids, a month type, a goods id, paging values,
 * a selected date and a user id. Every accessor stores or returns its field with no checks.
 */
package com.telnobex.sq.bean.request.commondityjxc;

import java.util.Date;

public class Body {
    private String shopId;
    private String cabinetId;
    private String cateId;

    private String monthType;
    private String goodsId;
    /**
     * page and counts are strings, so paging numbers pass through as text and are not
     * range-checked here.
     */
    private String page;
    private String counts;


    /**
     * setSelectDate and getSelectDate pass the Date reference through without copying, so changing
     * that Date object later also changes what this bean holds.
     */
    private Date selectDate; //date类型
    private String userId;




    public void setUserId(String userId){
        this.userId = userId;
    }
    public String getUserId(){
        return this.userId;
    }


    public void setShopId(String shopId){
        this.shopId = shopId;
    }
    public String getShopId(){
        return this.shopId;
    }

    public void setCabinetId(String cabinetId){
        this.cabinetId = cabinetId;
    }
    public String getCabinetId(){
        return this.cabinetId;
    }

    public void setCateId(String cateId){
        this.cateId = cateId;
    }
    public String getCateId(){
        return this.cateId;
    }

    public void setSelectDate(Date selectDate){
        this.selectDate = selectDate;
    }
    public Date getSelectDate(){
        return this.selectDate;
    }

    public void setMonthType(String monthType){
        this.monthType = monthType;
    }
    public String getMonthType(){
        return this.monthType;
    }

    public void setGoodsId(String goodsId){
        this.goodsId = goodsId;
    }
    public String getGoodsId(){
        return this.goodsId;
    }

    public void setPage(String page){
        this.page = page;
    }
    public String getPage(){
        return this.page;
    }

    public void setCounts(String counts){
        this.counts = counts;
    }
    public String getCounts(){
        return this.counts;
    }
}
