/*
 * Carries one row of figures for a shop and a date. ShopID, ShopName, GroupName and Sdate are
 * strings, SheetQty is an int, and AvsValue, Profit and SaleValue are doubles. Setters store each
 * value as given and getters return it unchanged.
 */
package com.telnobex.sq.bean.respone.performanceanalysismodule;

public class YejiTrendMap {

    private double AvsValue;
    /**
     * Sdate is a plain string that nothing here parses, so comparing two values compares their
     * text.
     */
    private String Sdate;
    private int SheetQty;
    private double Profit;
    private double SaleValue;
    private String GroupName;
    /**
     * ShopID is a string, unlike the int GroupID in YejiDetailData.
     */
    private String ShopID;
    private String ShopName;

    public void setShopID(String ShopID) {
        this.ShopID = ShopID;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setAvsValue(double AvsValue) {
        this.AvsValue = AvsValue;
    }

    public double getAvsValue() {
        return AvsValue;
    }

    public void setShopName(String ShopName) {
        this.ShopName = ShopName;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setSdate(String Sdate) {
        this.Sdate = Sdate;
    }

    public String getSdate() {
        return Sdate;
    }

    public void setSheetQty(int SheetQty) {
        this.SheetQty = SheetQty;
    }

    public int getSheetQty() {
        return SheetQty;
    }

    public void setProfit(double Profit) {
        this.Profit = Profit;
    }

    public double getProfit() {
        return Profit;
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
