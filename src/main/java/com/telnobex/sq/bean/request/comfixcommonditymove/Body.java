/*
 * Request payload naming a source group, a target group, a goods id and a list of strings, all
 * stored and returned unchanged by their accessors.
 */
package com.telnobex.sq.bean.request.comfixcommonditymove;

import java.util.List;

public class Body {

    private String groupIdFrom;
    private String groupIdTo;
    private String goodsId;
    private List<String> list;

    /**
     * Returns the stored list reference itself, so changes a caller makes to that list show up in
     * this object too.
     */
    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public void setGroupIdFrom(String groupIdFrom) {
        this.groupIdFrom = groupIdFrom;
    }
    public String getGroupIdFrom() {
        return groupIdFrom;
    }

    public void setGroupIdTo(String groupIdTo) {
        this.groupIdTo = groupIdTo;
    }
    public String getGroupIdTo() {
        return groupIdTo;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
    public String getGoodsId() {
        return goodsId;
    }

}
