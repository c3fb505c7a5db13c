/*
 * Holds one goods-level row of figures: an id, a name, a string flag and six double measures for
 * sales, profit, growth and stock. Each is reached only through a plain getter and setter, with no
 * checks or derived values.
 */
package com.telnobex.sq.bean.respone.categorycommonditysummary;

/**
 * Field names start with a capital letter, but the JavaBeans names taken from the accessors start
 * lowercase (indexFlag, goodsID), so code that binds by field name and code that binds by property
 * name see different keys.
 */
public class Data {
    private String IndexFlag;
    private long GoodsID;
    private double ProfitRate;
    private double SaleValue;
    private String GoodsName;
    private double StockDay;
    private double SaleQty;
    private double GrowthRate;

    public String getIndexFlag() {
        return IndexFlag;
    }

    public void setIndexFlag(String indexFlag) {
        IndexFlag = indexFlag;
    }

    public long getGoodsID() {
        return GoodsID;
    }

    public void setGoodsID(long goodsId) {
        GoodsID = goodsId;
    }

    public double getProfitRate() {
        return ProfitRate;
    }

    public void setProfitRate(double profitRate) {
        ProfitRate = profitRate;
    }

    public double getSaleValue() {
        return SaleValue;
    }

    public void setSaleValue(double saleValue) {
        SaleValue = saleValue;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public double getStockDay() {
        return StockDay;
    }

    public void setStockDay(double stockDay) {
        StockDay = stockDay;
    }

    public double getSaleQty() {
        return SaleQty;
    }

    public void setSaleQty(double saleQty) {
        SaleQty = saleQty;
    }

    public double getGrowthRate() {
        return GrowthRate;
    }

    public void setGrowthRate(double growthRate) {
        GrowthRate = growthRate;
    }
}
