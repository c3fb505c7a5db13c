/*
 * Describes one store's sales for a period in a commodity detail response: quantities, value,
 * average price, margin, order count, date and store identity. Every field is a String, numbers
 * included. Callers that sum, sort or compare these must parse them first and handle null or
 * non-numeric text themselves, since no accessor converts or checks anything.
 */
package com.telnobex.sq.bean.respone.commonditydetail;

public class BranchsSaleList {

    /**
     * 毛利
     */
    private String ProfitRate;

    /**
     * 销售单数
     */
    private String SheetQty;

    /**
     * 销售额
     */
    private String SaleValue;

    /**
     * 平均售价
     */
    private String AvgPrice;

    /**
     * 时间
     */
    private String Sdate;

    /**
     * 平均销量
     */
    private String AvsQty;

    /**
     * 门店名
     */
    private String ShopName;

    /**
     * 门店Id
     */
    private String ShopID;

    /**
     * 销售数量
     */
    private String SaleQty;

    /**
     * Returned as the raw text that was set; the summary bean keeps comparable figures as doubles,
     * so mixing the two needs an explicit conversion such as Double.parseDouble, which throws on
     * null or non-numeric text.
     */
    public String getProfitRate() {
        return ProfitRate;
    }

    public void setProfitRate(String profitRate) {
        ProfitRate = profitRate;
    }

    public String getSheetQty() {
        return SheetQty;
    }

    public void setSheetQty(String sheetQty) {
        SheetQty = sheetQty;
    }

    public String getSaleValue() {
        return SaleValue;
    }

    public void setSaleValue(String saleValue) {
        SaleValue = saleValue;
    }

    public String getAvgPrice() {
        return AvgPrice;
    }

    public void setAvgPrice(String avgPrice) {
        AvgPrice = avgPrice;
    }

    public String getSdate() {
        return Sdate;
    }

    public void setSdate(String sdate) {
        Sdate = sdate;
    }

    public String getAvsQty() {
        return AvsQty;
    }

    public void setAvsQty(String avsQty) {
        AvsQty = avsQty;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String shopID) {
        ShopID = shopID;
    }

    public String getSaleQty() {
        return SaleQty;
    }

    public void setSaleQty(String saleQty) {
        SaleQty = saleQty;
    }
}
