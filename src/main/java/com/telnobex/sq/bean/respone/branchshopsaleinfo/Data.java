/*
 * Carries one row of nine String values, tied to a shop by ShopID and ShopName. Each value is read
 * and written directly by its getter and setter with no conversion, and every value starts as
 * null.
 */
package com.telnobex.sq.bean.respone.branchshopsaleinfo;

public class Data
{
    /**
     * Fields are declared between the accessors rather than at the top, and the declaration order
     * has no effect on behaviour.
     */
    private String ShopID;

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String shopID) {
        ShopID = shopID;
    }

    public String getSheetQty() {
        return SheetQty;
    }

    public void setSheetQty(String sheetQty) {
        SheetQty = sheetQty;
    }

    public String getProfitRate() {
        return ProfitRate;
    }

    public void setProfitRate(String profitRate) {
        ProfitRate = profitRate;
    }

    private String SheetQty;

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    /**
     * ProfitRate, SaleValue, AvgPrice and the quantity fields are Strings, so callers must parse
     * them and handle null or non-numeric text themselves.
     */
    private String ProfitRate;

    private String ShopName;

    public String getSaleValue() {
        return SaleValue;
    }

    public void setSaleValue(String saleValue) {
        SaleValue = saleValue;
    }

    public String getAvsQty() {
        return AvsQty;
    }

    public void setAvsQty(String avsQty) {
        AvsQty = avsQty;
    }

    public String getAvgPrice() {
        return AvgPrice;
    }

    public void setAvgPrice(String avgPrice) {
        AvgPrice = avgPrice;
    }

    public String getSaleQty() {
        return SaleQty;
    }

    public void setSaleQty(String saleQty) {
        SaleQty = saleQty;
    }

    private String SaleValue;

    private String AvsQty;

    private String AvgPrice;

    private String SaleQty;

    /**
     * Sdate is a plain String, and no date format is enforced here.
     */
    private String Sdate;

    public String getSdate() {
        return Sdate;
    }

    public void setSdate(String sdate) {
        Sdate = sdate;
    }

}
