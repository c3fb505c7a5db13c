/*
 * Carries one row keyed by GroupID and GroupName, with three double figures: GroRate, LYSaleValue
 * and SaleValue. Each accessor reads or writes its own field with no checks.
 */
package com.telnobex.sq.bean.respone.performanceanalysismodule;

public class YejiDetailData {

    /**
     * The numeric fields default to 0 and GroupName defaults to null, so an unset row cannot be
     * told apart from one that holds zeros.
     */
    private double GroRate;
    private double LYSaleValue;
    private int GroupID;
    private String GroupName;
    private double SaleValue;

    public void setGroRate(double GroRate) {
        this.GroRate = GroRate;
    }

    public double getGroRate() {
        return GroRate;
    }

    public void setLYSaleValue(double LYSaleValue) {
        this.LYSaleValue = LYSaleValue;
    }

    public double getLYSaleValue() {
        return LYSaleValue;
    }

    public void setGroupID(int GroupID) {
        this.GroupID = GroupID;
    }

    public int getGroupID() {
        return GroupID;
    }

    public void setSaleValue(double SaleValue) {
        this.SaleValue = SaleValue;
    }

    public double getSaleValue() {
        return SaleValue;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public String getGroupName() {
        return GroupName;
    }

}
