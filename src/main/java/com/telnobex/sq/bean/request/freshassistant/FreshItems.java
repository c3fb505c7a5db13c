/*
 * Mutable data holder pairing a sheet id with a count, a quantity and a rate, each exposed through
 * its own getter and setter.
 */
package com.telnobex.sq.bean.request.freshassistant;

public class FreshItems {
    private String sheetId;

    public String getSheetId() {
        return sheetId;
    }

    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
    }

    public void setChgNum(int chgNum) {
        this.chgNum = chgNum;
    }

    public int getChgNum() {
        return chgNum;
    }

    public void setChgQty(double chgQty) {
        this.chgQty = chgQty;
    }

    public double getChgQty() {
        return chgQty;
    }

    public void setChgRate(double chgRate) {
        this.chgRate = chgRate;
    }

    public double getChgRate() {
        return chgRate;
    }

    /**
     * Being primitives, these three start at 0, so an unset value reads the same as a real zero.
     */
    private int chgNum ;

    private double chgQty ;

    private double chgRate;



}
