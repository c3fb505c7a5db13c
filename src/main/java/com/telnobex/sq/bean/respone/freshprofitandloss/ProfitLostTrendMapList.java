/*
 * One trend point holding ShopID, a period string YYYYMM, a profit rate and two growth rates, kept
 * as plain fields with setters and getters.
 */
package com.telnobex.sq.bean.respone.freshprofitandloss;

public class ProfitLostTrendMapList {
    private double LWGrowthRate;
    private double LYGrowthRate;
    private double ProfitRate;
    private int ShopID;
    private String YYYYMM;

    public void setLWGrowthRate(double LWGrowthRate) {
        this.LWGrowthRate = LWGrowthRate;
    }

    public double getLWGrowthRate() {
        return LWGrowthRate;
    }

    public void setLYGrowthRate(double LYGrowthRate) {
        this.LYGrowthRate = LYGrowthRate;
    }

    public double getLYGrowthRate() {
        return LYGrowthRate;
    }

    /**
     * YYYYMM is a free String with no format or length check, so any text is stored as given.
     */
    public void setYYYYMM(String YYYYMM) {
        this.YYYYMM = YYYYMM;
    }

    public String getYYYYMM() {
        return YYYYMM;
    }

    public void setProfitRate(double ProfitRate) {
        this.ProfitRate = ProfitRate;
    }

    public double getProfitRate() {
        return ProfitRate;
    }

    /**
     * ShopID is an int and reads 0 when it was never set.
     */
    public void setShopID(int ShopID) {
        this.ShopID = ShopID;
    }

    public int getShopID() {
        return ShopID;
    }

}
