/*
 * Holds five string filters for a goods analysis request, stored exactly as given.
 */
package com.telnobex.sq.bean.request.goodsanalysisbytype;

public class Body {

    /**
     * isSelectAll is a string, not a boolean, and setting it does not change storeId.
     */
    private String isSelectAll;
    private String selectDate;
    private String storeId;
    private String type;
    private String userId;

    public void setIsSelectAll(String isSelectAll) {
        this.isSelectAll = isSelectAll;
    }

    public void setSelectDate(String selectDate) {
        this.selectDate = selectDate;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
