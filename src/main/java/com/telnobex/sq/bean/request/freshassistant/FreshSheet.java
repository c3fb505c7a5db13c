/*
 * Mutable data holder with a store id and a goods uid as strings, plus a rate total and a quantity
 * total as doubles and a count total as an int, all set and read through accessor pairs with no
 * checks.
 */
package com.telnobex.sq.bean.request.freshassistant;

public class FreshSheet {
    private String storeid ;

    public void setStoreid(String storeid) {
        this.storeid = storeid;
    }

    public String getStoreid() {
        return storeid;
    }

    public void setGoodsuid(String goodsuid) {
        this.goodsuid = goodsuid;
    }

    public String getGoodsuid() {
        return goodsuid;
    }

    public void setChgRateTotal(double chgRateTotal) {
        this.chgRateTotal = chgRateTotal;
    }

    public double getChgRateTotal() {
        return chgRateTotal;
    }

    public void setChgNumTotal(int chgNumTotal) {
        this.chgNumTotal = chgNumTotal;
    }

    public int getChgNumTotal() {
        return chgNumTotal;
    }

    public void setChgQtyTotal(double chgQtyTotal) {
        this.chgQtyTotal = chgQtyTotal;
    }

    public double getChgQtyTotal() {
        return chgQtyTotal;
    }

    private String goodsuid ;

    /**
     * The totals are primitives, so a sheet that was never filled in reports 0 for each of them
     * rather than null.
     */
    private double chgRateTotal ;

    private int chgNumTotal ;

    private double chgQtyTotal;



}
