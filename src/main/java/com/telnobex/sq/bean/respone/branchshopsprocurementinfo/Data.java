/*
 * Holds nine String values for one shop row, each exposed through a getter and setter that pass
 * the reference in or out without checks. All values start as null.
 */
package com.telnobex.sq.bean.respone.branchshopsprocurementinfo;

/**
 * 分店分采购
 */
public class Data
{
    /**
     * The first four fields are declared here and the other five after the accessors; the split
     * has no effect on behaviour.
     */
    private String ShopName;

    private String SaleQty;

    private String StockDay;

    private String Sdate;

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public String getSaleQty() {
        return SaleQty;
    }

    public void setSaleQty(String saleQty) {
        SaleQty = saleQty;
    }

    public String getStockDay() {
        return StockDay;
    }

    public void setStockDay(String stockDay) {
        StockDay = stockDay;
    }

    public String getSdate() {
        return Sdate;
    }

    public void setSdate(String sdate) {
        Sdate = sdate;
    }

    public String getStockQty() {
        return StockQty;
    }

    public void setStockQty(String stockQty) {
        StockQty = stockQty;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String shopID) {
        ShopID = shopID;
    }

    public String getInQty() {
        return InQty;
    }

    public void setInQty(String inQty) {
        InQty = inQty;
    }

    public String getCost() {
        return Cost;
    }

    public void setCost(String cost) {
        Cost = cost;
    }

    public String getAvgSaleQty() {
        return AvgSaleQty;
    }

    public void setAvgSaleQty(String avgSaleQty) {
        AvgSaleQty = avgSaleQty;
    }

    /**
     * StockQty, InQty, Cost and AvgSaleQty are Strings, so no numeric range or format is enforced
     * here, and callers must parse them and allow for null.
     */
    private String StockQty;

    private String ShopID;

    private String InQty;

    private String Cost;

    private String AvgSaleQty;
}
