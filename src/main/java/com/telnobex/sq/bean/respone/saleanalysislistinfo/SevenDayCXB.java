/*
 * Holds one dated row of stock count, sale count and profit rate for a product. Every value is a
 * String, so any arithmetic or comparison needs the caller to parse it first.
 */
package com.telnobex.sq.bean.respone.saleanalysislistinfo;

public class SevenDayCXB {
    private String StockQty;//	库存数

    /**
     * Sdate is plain text; this class does no date parsing or ordering.
     */
    private String Sdate;//	日期

    private String SaleQty;//	售卖数

    /**
     * ProfitRate is kept exactly as set; no format or range is enforced here.
     */
    private String ProfitRate;
    private String GoodsID;//	商品ID

    public String getStockQty() {
        return StockQty;
    }

    public void setStockQty(String StockQty) {
        this.StockQty = StockQty;
    }

    public String getSdate() {
        return Sdate;
    }

    public void setSdate(String Sdate) {
        this.Sdate = Sdate;
    }

    public String getSaleQty() {
        return SaleQty;
    }

    public void setSaleQty(String SaleQty) {
        this.SaleQty = SaleQty;
    }

    public String getProfitRate() {
        return ProfitRate;
    }

    public void setProfitRate(String ProfitRate) {
        this.ProfitRate = ProfitRate;
    }

    public String getGoodsID() {
        return GoodsID;
    }

    public void setGoodsID(String GoodsID) {
        this.GoodsID = GoodsID;
    }

}
