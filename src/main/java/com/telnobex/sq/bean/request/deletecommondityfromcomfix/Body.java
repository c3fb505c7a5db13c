/*
 * Names one goods item and one group by id strings; both stay null until their setters are called.
 */
package com.telnobex.sq.bean.request.deletecommondityfromcomfix;

public class Body {

    private String goodsId;
    private String groupId;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
