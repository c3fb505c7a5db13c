/*
 * Holds one sale-trend record as plain fields, each with a getter and a setter that store or
 * return the value unchanged, with no conversion or check between fields.
 */
package com.telnobex.sq.bean.respone.CommonditySaleTrendByTime;

public class Data {

    /**
     * The numeric date is kept apart from Sdate, and nothing here derives one from the other, so a
     * caller that needs both must set both.
     */
    private long date;
    private String Sdate;
    /**
     * SaleQty, Price and SaleValue are doubles and read 0.0 when never set, while Cost and
     * SheetQty below are Strings that read null.
     */
    private double SaleQty;
    private double Price;
    private String Color;
    private double SaleValue;
    /**
     * Cost is held as text, so any arithmetic with SaleValue or Price needs the caller to parse it
     * first.
     */
    private String Cost;
    private String GoodsID;
    private String ShopID;
    private String SheetQty;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getSdate() {
        return Sdate;
    }

    public void setSdate(String Sdate) {
        this.Sdate = Sdate;
    }

    public double getSaleQty() {
        return SaleQty;
    }

    public void setSaleQty(double SaleQty) {
        this.SaleQty = SaleQty;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double Price) {
        this.Price = Price;
    }

    public String getColor() {
        return Color;
    }

    public void setColor(String Color) {
        this.Color = Color;
    }

    public double getSaleValue() {
        return SaleValue;
    }

    public void setSaleValue(double SaleValue) {
        this.SaleValue = SaleValue;
    }

    public String getCost() {
        return Cost;
    }

    public void setCost(String Cost) {
        this.Cost = Cost;
    }

    public String getGoodsID() {
        return GoodsID;
    }

    public void setGoodsID(String GoodsID) {
        this.GoodsID = GoodsID;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String ShopID) {
        this.ShopID = ShopID;
    }

    public String getSheetQty() {
        return SheetQty;
    }

    public void setSheetQty(String SheetQty) {
        this.SheetQty = SheetQty;
    }
}
