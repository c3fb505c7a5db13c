/*
 * Holds list filters for one request: Conditions entries, focus, goods, group and user ids, and
 * paging values.
 */
package com.telnobex.sq.bean.request.comfixlist;

import java.util.List;

public class Body {

    private List<Conditions> conditions;
    private String focusId;
    /**
     * Spelled goodsID with a capital ID, unlike the goodsId field of the other bodies.
     */
    private String goodsID;
    private String groupId;
    /**
     * isOnece, limit and page are Integer, so each stays null, not 0, until set.
     */
    private Integer isOnece;
    private Integer limit;
    private Integer page;
    private String userId;

    public void setConditions(List<Conditions> conditions) {
        this.conditions = conditions;
    }

    public void setFocusId(String focusId) {
        this.focusId = focusId;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setIsOnece(Integer isOnece) {
        this.isOnece = isOnece;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
