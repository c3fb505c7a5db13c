/*
 * Holds goodsId and userId as strings; with no getters, only reflection reads them back.
 */
package com.telnobex.sq.bean.request.cancelcommondityattention;

public class Body {

    private String goodsId;
    private String userId;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
