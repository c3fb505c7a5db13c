/*
 * One goods line in a loss report: goods id, name, specification and unit, the store and user, a
 * modification stamp, and the lost amount and money.
 */
package com.telnobex.sq.bean.respone.freshassistant;

public class ReportLossGoodsList {
    private String gmtModify;
    private String goodsId;
    private String goodsName;
    private String id;
    /**
     * plAmount and plMoney are kept as text, and this class does no math on them; for example, 3
     * units at 2.50 only becomes 7.50 after both values are parsed.
     */
    private String plAmount;
    private String plMoney;
    private String specifications;
    private String storeId;
    private String unit;
    private String userName;

    public String getGmtModify() {
        return gmtModify;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getId() {
        return id;
    }

    public String getPlAmount() {
        return plAmount;
    }

    public String getPlMoney() {
        return plMoney;
    }

    public String getSpecifications() {
        return specifications;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getUnit() {
        return unit;
    }

    public String getUserName() {
        return userName;
    }
}
