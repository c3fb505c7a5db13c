/*
 * Holds one row of the mapDataByTypeExtend lists. It pairs three String identifiers and names with
 * two int SKU counts and two double rates, all through getters and setters with no checks.
 */
package com.telnobex.sq.bean.respone.goodsanalysisbytype;

public class MapDataByTypeExtend {
    private int StockSKU;

    /**
     * BdeptID is a String, so ID text such as leading zeros is kept exactly as given. Like
     * SaleTopName and CategoryName, it is null until set, while the int and double fields start at
     * 0.
     */
    private String BdeptID;
    private String SaleTopName;
    private String CategoryName;

    private double GrowthRate;

    private double GoodGrowthRate;

    private int SaleSKU;

    public int getSaleSKU() {
        return SaleSKU;
    }

    public void setSaleSKU(int saleSKU) {
        SaleSKU = saleSKU;
    }

    public double getGoodGrowthRate() {
        return GoodGrowthRate;
    }

    public void setGoodGrowthRate(double goodGrowthRate) {
        GoodGrowthRate = goodGrowthRate;
    }

    public double getGrowthRate() {
        return GrowthRate;
    }

    public void setGrowthRate(double growthRate) {
        GrowthRate = growthRate;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getSaleTopName() {
        return SaleTopName;
    }

    public void setSaleTopName(String saleTopName) {
        SaleTopName = saleTopName;
    }

    public String getBdeptID() {
        return BdeptID;
    }

    public void setBdeptID(String bdeptID) {
        BdeptID = bdeptID;
    }

    public int getStockSKU() {
        return StockSKU;
    }

    public void setStockSKU(int stockSKU) {
        StockSKU = stockSKU;
    }
}
