/*
 * Carries a code and info text alongside a MarketData list and two PtlDisplayList lists, each
 * through a plain getter and setter. The getters return the stored list itself rather than a copy,
 * so a caller that edits a returned list changes this object too.
 */
package com.telnobex.sq.bean.respone.assistant_market;

import java.util.List;

public class MarketBodys {

    private List<MarketData> data;
    private String info;
    /**
     * code is a primitive int, so it reads 0 when never set and a caller cannot tell that from a
     * real 0.
     */
    private int code;
    private List<PtlDisplayList> displayList;
    private List<PtlDisplayList> promotionList;

    public List<PtlDisplayList> getPromotionList() {
        return promotionList;
    }

    public void setPromotionList(List<PtlDisplayList> promotionList) {
        this.promotionList = promotionList;
    }

    public List<PtlDisplayList> getDisplayList() {
        return displayList;
    }

    public void setDisplayList(List<PtlDisplayList> displayList) {
        this.displayList = displayList;
    }

    public void setData(List<MarketData> data) {
        this.data = data;
    }

    public List<MarketData> getData() {
        return data;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getInfo() {
        return info;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
