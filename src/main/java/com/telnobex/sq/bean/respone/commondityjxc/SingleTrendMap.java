/*
 * Holds one month of a store's trend: sales value, margin and unsold stock value, each paired with
 * its last-year figure, plus the month key and store number. Values are stored as given, and no
 * comparison or growth is computed between the current and last-year fields.
 */
package com.telnobex.sq.bean.respone.commondityjxc;

public class SingleTrendMap {

    /**
     * 未销售掉的库存金额
     */
    private double UnOutValue;

    /**
     * 毛利
     */
    private double ProfitRate;


    private double SaleValue;
    /**
     * 去年毛利
     */
    private double LYProfitRate;

    /**
     * 哪一个月份
     */
    private String YYYYMM;

    /**
     * 门店编号
     */
    private int ShopID;


    /**
     * ShopID is an int here but a String in the detail beans, so joining them by store needs a
     * conversion.
     */
    public void setShopID(int ShopID) {
        this.ShopID = ShopID;
    }


    public int getShopID() {
        return ShopID;
    }

    /**
     * 去年销售额
     */
    private double LYSaleValue;

    public void setLYSaleValue(double LYSaleValue) {
        this.LYSaleValue = LYSaleValue;
    }

    public double getLYSaleValue() {
        return LYSaleValue;
    }

    public void setSaleValue(double SaleValue) {
        this.SaleValue = SaleValue;
    }

    public double getSaleValue() {
        return SaleValue;
    }

    /**
     * 去年未销售掉的库存金额
     */
    private double LYUnOutValue;

    public void setProfitRate(double ProfitRate) {
        this.ProfitRate = ProfitRate;
    }

    public double getProfitRate() {
        return ProfitRate;
    }

    public void setLYProfitRate(double LYProfitRate) {
        this.LYProfitRate = LYProfitRate;
    }

    public double getLYProfitRate() {
        return LYProfitRate;
    }

    /**
     * The month stays a String, so sorting rows by it is lexicographic; that matches chronological
     * order only while every value has the same fixed width.
     */
    public void setYYYYMM(String YYYYMM) {
        this.YYYYMM = YYYYMM;
    }

    public String getYYYYMM() {
        return YYYYMM;
    }

    public void setUnOutValue(double UnOutValue) {
        this.UnOutValue = UnOutValue;
    }

    public double getUnOutValue() {
        return UnOutValue;
    }

    public void setLYUnOutValue(double LYUnOutValue) {
        this.LYUnOutValue = LYUnOutValue;
    }

    public double getLYUnOutValue() {
        return LYUnOutValue;
    }
}
