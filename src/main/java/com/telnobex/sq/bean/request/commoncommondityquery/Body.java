/*
 * Holds goodsCode, selectDate and userId as strings. Unlike the commonditydetail Body, it has no
 * shopId.
 */
package com.telnobex.sq.bean.request.commoncommondityquery;

public class Body {

    private String goodsCode;
    private String selectDate;
    private String userId;

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setSelectDate(String selectDate) {
        this.selectDate = selectDate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
