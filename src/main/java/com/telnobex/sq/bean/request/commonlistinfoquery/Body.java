/*
 * Holds a goods id, a selected date and a user id as strings, each stored by its setter exactly as
 * passed, with no format check.
 */
package com.telnobex.sq.bean.request.commonlistinfoquery;

public class Body {

    private String goodsId;
    private String selectDate;
    private String userId;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setSelectDate(String selectDate) {
        this.selectDate = selectDate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
