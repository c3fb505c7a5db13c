/*
 * Holds three string parameters: a selected date, a store id and a user id. Each setter stores its
 * argument as given, null included.
 */
package com.telnobex.sq.bean.request.goodsanalysisinfo;

public class Body {

    private String selectDate;
    private String storeId;
    private String userId;

    public void setSelectDate(String selectDate) {
        this.selectDate = selectDate;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
