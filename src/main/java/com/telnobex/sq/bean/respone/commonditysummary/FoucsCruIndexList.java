/*
 * Describes one row of the foucsCruIndexList in Data. It adds a GoodsID, a GoodsName, numeric
 * sale, stock and cost figures, an IndexFlag string and a GrowthRate to the four string fields
 * inherited from FoucsCruIndexListBase.
 */
package com.telnobex.sq.bean.respone.commonditysummary;

/**
 * The inherited string fields and the numeric fields here are stored separately, so setting
 * SaleQty does not change saleCount, or the other way round; fill both if both are read.
 */
public class FoucsCruIndexList extends FoucsCruIndexListBase {

    private double CostValue;
    private double SaleValue;
    private double StockDay;
    private double StockValue;
    /**
     * GoodsID is a primitive long, so an unset ID reads as 0 rather than null.
     */
    private long   GoodsID;
    private double StockQty;
    /**
     * GoodsName and IndexFlag stay null until set, unlike the inherited strings, which start
     * empty.
     */
    private String GoodsName;
    private double SaleQty;
    private String IndexFlag;
    private double GrowthRate;

    public double getCostValue() {
        return CostValue;
    }

    public void setCostValue(double CostValue) {
        this.CostValue = CostValue;
    }

    public double getSaleValue() {
        return SaleValue;
    }

    public void setSaleValue(double SaleValue) {
        this.SaleValue = SaleValue;
    }

    public double getStockDay() {
        return StockDay;
    }

    public void setStockDay(double StockDay) {
        this.StockDay = StockDay;
    }

    public double getStockValue() {
        return StockValue;
    }

    public void setStockValue(double StockValue) {
        this.StockValue = StockValue;
    }

    public void setGoodsID(long GoodsID) {
        this.GoodsID = GoodsID;
    }

    public long getGoodsID() {
        return GoodsID;
    }

    public void setStockQty(double StockQty) {
        this.StockQty = StockQty;
    }

    public double getStockQty() {
        return StockQty;
    }

    public void setGoodsName(String GoodsName) {
        this.GoodsName = GoodsName;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setSaleQty(double SaleQty) {
        this.SaleQty = SaleQty;
    }

    public double getSaleQty() {
        return SaleQty;
    }

    public void setIndexFlag(String IndexFlag) {
        this.IndexFlag = IndexFlag;
    }

    public String getIndexFlag() {
        return IndexFlag;
    }

    public void setGrowthRate(double GrowthRate) {
        this.GrowthRate = GrowthRate;
    }

    public double getGrowthRate() {
        return GrowthRate;
    }

}
