/*
 * Summary row with an id, a modification stamp and three totals: goods count, amount and money.
 */
package com.telnobex.sq.bean.respone.freshassistant;

public class ReportLossCacheList {
    private String gmtModify;
    private String id;
    /**
     * The totals are strings, so they must be parsed before any math.
     */
    private String sumGoods;
    private String sumPlAmount;
    private String sumPlMoney;

    public String getGmtModify() {
        return gmtModify;
    }

    public String getId() {
        return id;
    }

    public String getSumGoods() {
        return sumGoods;
    }

    public String getSumPlAmount() {
        return sumPlAmount;
    }

    public String getSumPlMoney() {
        return sumPlMoney;
    }
}
