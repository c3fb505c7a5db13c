/*
 * One goods entry within a group: goods id and name, group name, the entry's own id and an index
 * flag string.
 */
package com.telnobex.sq.bean.respone.goodsremind;

public class RemindList {
    private String goodsId;
    private String goodsName;
    private String groupName;
    private String id;
    private String indexFlag;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getId() {
        return id;
    }

    public String getIndexFlag() {
        return indexFlag;
    }
}
