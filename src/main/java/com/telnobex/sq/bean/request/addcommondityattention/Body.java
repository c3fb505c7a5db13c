/*
 * Holds goodsId, groupId and userId, all strings that stay null until set, so the ids are kept as
 * text rather than numbers.
 */
package com.telnobex.sq.bean.request.addcommondityattention;

public class Body {

    private String goodsId;
    private String groupId;
    private String userId;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
