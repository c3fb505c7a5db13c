/*
 * Holds selectDate, shopId and type, all strings that stay null until set, so type is kept as
 * text.
 */
package com.telnobex.sq.bean.request.categorycommonditysummary;

public class Body {

    private String selectDate;
    private String shopId;
    private String type;

    public void setSelectDate(String selectDate) {
        this.selectDate = selectDate;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
