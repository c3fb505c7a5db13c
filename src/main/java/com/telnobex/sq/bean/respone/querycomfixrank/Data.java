/*
 * Holds one goods row: GoodsName and IndexFlag as strings, GoodsID as a long, and GrowthRate,
 * CostValue and SaleValue as doubles, each behind a plain getter and setter.
 */
package com.telnobex.sq.bean.respone.querycomfixrank;

public class Data {

    private String GoodsName;
    /**
     * GoodsID is a long, so ids beyond the int range fit; it reads as 0 if it is never set.
     */
    private long GoodsID;
    /**
     * GrowthRate is stored as given, and nothing here derives it from CostValue or SaleValue.
     */
    private double GrowthRate;
    private String IndexFlag;
    private double CostValue;
    private double SaleValue;

    public void setSaleValue(double SaleValue) {
        this.SaleValue = SaleValue;
    }

    public double getSaleValue() {
        return SaleValue;
    }

    public void setIndexFlag(String IndexFlag) {
        this.IndexFlag = IndexFlag;
    }

    public String getIndexFlag() {
        return IndexFlag;
    }

    public void setCostValue(double CostValue) {
        this.CostValue = CostValue;
    }

    public double getCostValue() {
        return CostValue;
    }

    public void setGoodsName(String GoodsName) {
        this.GoodsName = GoodsName;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGrowthRate(double GrowthRate) {
        this.GrowthRate = GrowthRate;
    }

    public double getGrowthRate() {
        return GrowthRate;
    }

    public void setGoodsID(long GoodsID) {
        this.GoodsID = GoodsID;
    }

    public long getGoodsID() {
        return GoodsID;
    }

}
