/*
 * Holds the single summary record of a commodity detail response. It covers prices, costs, weekly
 * in and sale quantities, store share, and sales value with its previous-period figure. It also
 * carries contribution and growth rates and several integer counters. Accessors store and return
 * values unchanged, and numeric fields default to 0 and strings to null. Money and quantities are
 * doubles here, while the per-store and per-period rows keep some of the same figures as Strings.
 */
package com.telnobex.sq.bean.respone.commonditydetail;

public class GoodsDetaiOne {
    /**
     * Declared, with its accessors, ahead of the other fields; as an int it holds whole values
     * only.
     */
    private int LackGood;

    public int getLackGood() {
        return LackGood;
    }

    public void setLackGood(int lackGood) {
        LackGood = lackGood;
    }

    /**
     * 最高售价
     */
    private double MaxPrice;

    /**
     * 最低进价
     */
    private double MinCost;
    /**
     * 售价
     */
    private double Price;
    /**
     * 门店占比
     */
    private double ShopRate;
    private String IndexFlag;
    /**
     * 最新进价
     */
    private double NewCost;
    /**
     * 周进量
     */
    private double WeekInQty;
    /**
     * 商品名称
     */
    private String GoodsName;
    /**
     * 周销量
     */
    private double WeekSaleQty;
    /**
     * 最高进价
     */
    private double MaxCost;
    /**
     * 最新售价
     */
    private double NewPrice;

    private int UnSalable;

    /**
     * 动销天数
     */
    private int ActiveNum;

    /**
     * 成本价
     */
    private double Cost;

    /**
     * Integer counter alongside ActiveNum and NegProfit; like them it accepts any int, negatives
     * included, without a check.
     */
    private int SaleNum;
    /**
     * 最低售价
     */
    private double MinPrice;

    /**
     * 负毛利条数
     */
    private int NegProfit;

    /**
     * 商品ID
     */
    private long GoodsID;
    /**
     * 时间
     */
    private String Sdate;
    /**
     * 门店编号
     */
    private String ShopID;
    /**
     * 销售额
     */
    private double SaleValue;
    /**
     * 上期销售额
     */
    private double LDSaleValue;
    /**
     * 平均销售贡献
     */
    private double AvgSaleValue;
    /**
     * 贡献率
     */
    private double SaleValueRate;
    /**
     * 增长率
     */
    private double SaleGroRate;
    /**
     * 销售量
     */
    private double SaleQty;
    /**
     * 单数
     */
    private double SheetQty;
    /**
     * 平均日销
     */
    private double AvsQty;
    /**
     * Has no descriptive comment; it is read and written only through its own accessor pair below
     * and can hold fractional values.
     */
    private double TotalCloseQty;

    public double getMaxPrice() {
        return MaxPrice;
    }

    public void setMaxPrice(double MaxPrice) {
        this.MaxPrice = MaxPrice;
    }

    public double getMinCost() {
        return MinCost;
    }

    public void setMinCost(double MinCost) {
        this.MinCost = MinCost;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public double getShopRate() {
        return ShopRate;
    }

    /**
     * Overload taking an int, which is widened to double before storing, so setShopRate(3) leaves
     * ShopRate at 3.0, the same as setShopRate(3.0) through the double overload; Java picks this
     * one for int arguments at compile time.
     */
    public void setShopRate(int ShopRate) {
        this.ShopRate = ShopRate;
    }

    /**
     * Double overload; a fractional share such as 0.25 is stored unchanged.
     */
    public void setShopRate(double ShopRate) {
        this.ShopRate = ShopRate;
    }

    public String getIndexFlag() {
        return IndexFlag;
    }

    public void setIndexFlag(String IndexFlag) {
        this.IndexFlag = IndexFlag;
    }

    public double getNewCost() {
        return NewCost;
    }

    public void setNewCost(double NewCost) {
        this.NewCost = NewCost;
    }

    public double getWeekInQty() {
        return WeekInQty;
    }

    public void setWeekInQty(double WeekInQty) {
        this.WeekInQty = WeekInQty;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String GoodsName) {
        this.GoodsName = GoodsName;
    }

    public double getWeekSaleQty() {
        return WeekSaleQty;
    }

    public void setWeekSaleQty(double WeekSaleQty) {
        this.WeekSaleQty = WeekSaleQty;
    }

    public double getMaxCost() {
        return MaxCost;
    }

    public void setMaxCost(double MaxCost) {
        this.MaxCost = MaxCost;
    }

    public double getNewPrice() {
        return NewPrice;
    }

    public void setNewPrice(double NewPrice) {
        this.NewPrice = NewPrice;
    }

    public int getUnSalable() {
        return UnSalable;
    }

    public void setUnSalable(int UnSalable) {
        this.UnSalable = UnSalable;
    }

    public int getActiveNum() {
        return ActiveNum;
    }

    public void setActiveNum(int ActiveNum) {
        this.ActiveNum = ActiveNum;
    }

    public double getCost() {
        return Cost;
    }

    public void setCost(double Cost) {
        this.Cost = Cost;
    }

    public int getSaleNum() {
        return SaleNum;
    }

    public void setSaleNum(int SaleNum) {
        this.SaleNum = SaleNum;
    }

    public double getMinPrice() {
        return MinPrice;
    }

    public void setMinPrice(double MinPrice) {
        this.MinPrice = MinPrice;
    }

    public int getNegProfit() {
        return NegProfit;
    }

    public void setNegProfit(int NegProfit) {
        this.NegProfit = NegProfit;
    }

    /**
     * GoodsID is a long here, whereas the per-period rows carry a goods ID as a String named
     * Goodsid, so matching them needs a conversion such as Long.parseLong, which throws on
     * non-numeric text.
     */
    public long getGoodsID() {
        return GoodsID;
    }

    public void setGoodsID(long GoodsID) {
        this.GoodsID = GoodsID;
    }

    public String getSdate() {
        return Sdate;
    }

    public void setSdate(String Sdate) {
        this.Sdate = Sdate;
    }

    /**
     * ShopID is a String in this bean but an int in the monthly trend rows, so comparisons across
     * them must convert one side.
     */
    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String ShopID) {
        this.ShopID = ShopID;
    }

    public double getSaleValue() {
        return SaleValue;
    }

    public void setSaleValue(double SaleValue) {
        this.SaleValue = SaleValue;
    }

    /**
     * The previous-period value is stored on its own; nothing here derives the growth rate from it
     * and SaleValue, so callers must keep the three consistent.
     */
    public double getLDSaleValue() {
        return LDSaleValue;
    }

    public void setLDSaleValue(double LDSaleValue) {
        this.LDSaleValue = LDSaleValue;
    }

    public double getAvgSaleValue() {
        return AvgSaleValue;
    }

    public void setAvgSaleValue(double AvgSaleValue) {
        this.AvgSaleValue = AvgSaleValue;
    }

    public double getSaleValueRate() {
        return SaleValueRate;
    }

    public void setSaleValueRate(double SaleValueRate) {
        this.SaleValueRate = SaleValueRate;
    }

    public double getSaleGroRate() {
        return SaleGroRate;
    }

    public void setSaleGroRate(double SaleGroRate) {
        this.SaleGroRate = SaleGroRate;
    }

    public double getSaleQty() {
        return SaleQty;
    }

    public void setSaleQty(double SaleQty) {
        this.SaleQty = SaleQty;
    }

    /**
     * SheetQty is a double here but a String in both row types, so summing row order counts into
     * this field requires parsing each one.
     */
    public double getSheetQty() {
        return SheetQty;
    }

    public void setSheetQty(double SheetQty) {
        this.SheetQty = SheetQty;
    }

    public double getAvsQty() {
        return AvsQty;
    }

    public void setAvsQty(double AvsQty) {
        this.AvsQty = AvsQty;
    }

    public double getTotalCloseQty() {
        return TotalCloseQty;
    }

    public void setTotalCloseQty(double TotalCloseQty) {
        this.TotalCloseQty = TotalCloseQty;
    }
}
