/*
 * A flat row of sales, cost, profit and rate figures plus group and vendor names, with one setter
 * and getter per field and no logic linking them. Nothing is computed here: Profit is not derived
 * from SaleValue and CostValue, so each field holds only what a caller sets. Numeric fields start
 * at 0 and the two name fields at null until set.
 */
package com.telnobex.sq.bean.respone.freshprofitandloss;

public class ProfitLostDetaiDataList {
    private double CostValue;
    private String GroupName;
    private double InCloseV;
    /**
     * Six figures are int rather than double: LYDifProRate, LYProGroRate, LYSaleGroRate, RatInV,
     * StkEV and StkFV. They hold whole numbers only, so a value like 12.5 cannot be stored unless
     * the caller narrows it to 12 first.
     */
    private int LYDifProRate;
    private int LYProGroRate;
    private double LYProfit;
    private double LYProfitRate;
    private int LYSaleGroRate;
    private double LYSaleValue;
    private double Profit;
    private double ProfitRate;
    private int RatInV;
    private double SaleValue;
    private int StkEV;
    private int StkFV;
    private String VenderName;

    /**
     * Setter and getter pairs appear in no fixed order against the fields. Each one only assigns
     * or returns its field, with no range or sign check, so negative values pass through.
     */
    public void setStkFV(int StkFV) {
        this.StkFV = StkFV;
    }

    public int getStkFV() {
        return StkFV;
    }

    public void setStkEV(int StkEV) {
        this.StkEV = StkEV;
    }

    public int getStkEV() {
        return StkEV;
    }

    public void setVenderName(String VenderName) {
        this.VenderName = VenderName;
    }

    public String getVenderName() {
        return VenderName;
    }

    public void setInCloseV(double InCloseV) {
        this.InCloseV = InCloseV;
    }

    public double getInCloseV() {
        return InCloseV;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setLYSaleValue(double LYSaleValue) {
        this.LYSaleValue = LYSaleValue;
    }

    public double getLYSaleValue() {
        return LYSaleValue;
    }

    public void setLYProGroRate(int LYProGroRate) {
        this.LYProGroRate = LYProGroRate;
    }

    public int getLYProGroRate() {
        return LYProGroRate;
    }

    public void setProfit(double Profit) {
        this.Profit = Profit;
    }

    public double getProfit() {
        return Profit;
    }

    public void setCostValue(double CostValue) {
        this.CostValue = CostValue;
    }

    public double getCostValue() {
        return CostValue;
    }

    public void setRatInV(int RatInV) {
        this.RatInV = RatInV;
    }

    public int getRatInV() {
        return RatInV;
    }

    public void setSaleValue(double SaleValue) {
        this.SaleValue = SaleValue;
    }

    public double getSaleValue() {
        return SaleValue;
    }

    public void setLYSaleGroRate(int LYSaleGroRate) {
        this.LYSaleGroRate = LYSaleGroRate;
    }

    public int getLYSaleGroRate() {
        return LYSaleGroRate;
    }

    public void setLYProfit(double LYProfit) {
        this.LYProfit = LYProfit;
    }

    public double getLYProfit() {
        return LYProfit;
    }

    public void setLYProfitRate(double LYProfitRate) {
        this.LYProfitRate = LYProfitRate;
    }

    public double getLYProfitRate() {
        return LYProfitRate;
    }

    public void setLYDifProRate(int LYDifProRate) {
        this.LYDifProRate = LYDifProRate;
    }

    public int getLYDifProRate() {
        return LYDifProRate;
    }

    /**
     * ProfitRate is stored as given; nothing here checks it against Profit divided by SaleValue.
     */
    public void setProfitRate(double ProfitRate) {
        this.ProfitRate = ProfitRate;
    }

    public double getProfitRate() {
        return ProfitRate;
    }

}
