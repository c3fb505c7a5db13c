/*
 * Holds one product row with identity fields such as GoodsID, GoodsName, Spec, CategoryName and
 * VenderName, plus stock figures, sale counts and values, profit figures over 30-day and 90-day
 * windows, and several dates. Each field has one plain getter and setter, and nothing is computed
 * or checked. Relations such as profit rate against profit and sale value are therefore not
 * enforced.
 */
package com.telnobex.sq.bean.respone.similaritycommonditymodule;

import java.util.Date;

public class Data
{
    /**
     * The four Date fields (FirstSaleDate, LastSaleDate, InDate, FirstRecDate) stay null until
     * set. Setters store the passed Date reference and getters return it, so changes made through
     * either reference are shared.
     */
    private Date FirstSaleDate;
    /**
     * Quantities with _30 and _90 suffixes are ints, while Profit, SaleValue and ProfitRate with
     * the same suffixes are doubles; for example, Profit_30 can hold 12.5 but Qty_30 holds only
     * whole numbers.
     */
    private int Qty_90;
    private String VenderName;
    private int StkEV;
    private double Profit_90;
    private double SaleValue_90;
    private String Spec;
    /**
     * GoodsID is a long here, unlike the string GoodsID in the sale analysis row types, so
     * matching across them needs a conversion.
     */
    private long GoodsID;
    private Date LastSaleDate;
    /**
     * SaleValue without a suffix is an int, unlike SaleValue_30 and SaleValue_90, so a fractional
     * value cannot be stored in it.
     */
    private int SaleValue;
    /**
     * Flag and Flag1 are unnamed ints with no range enforced; both read 0 when unset, as do all
     * other primitive fields here.
     */
    private int Flag1;
    private int ShopStockQty;
    private int Flag;
    private String GoodsStatus_CN;
    private int Qty_30;
    private String CategoryName;
    private int ShopStockValue;
    private String GoodsName;
    private double ProfitRate_30;
    private Date InDate;
    private Date FirstRecDate;
    private int ActiveNum;
    private int TotalStockQty;
    private double SaleValue_30;
    private double ProfitRate_90;
    private int SaleNum;
    private double Profit_30;
    /**
     * num is the only lowercase field; its accessors getNum and setNum follow the usual bean
     * naming.
     */
    private int num;

    /**
     * Setter parameters share the capitalised field names, so this.Profit_30 is needed to assign
     * the field rather than the parameter.
     */
    public void setProfit_30(double Profit_30) {
        this.Profit_30 = Profit_30;
    }

    public double getProfit_30() {
        return Profit_30;
    }

    public void setSaleNum(int SaleNum) {
        this.SaleNum = SaleNum;
    }

    public int getSaleNum() {
        return SaleNum;
    }

    public void setTotalStockQty(int TotalStockQty) {
        this.TotalStockQty = TotalStockQty;
    }

    public int getTotalStockQty() {
        return TotalStockQty;
    }

    public void setSaleValue_30(double SaleValue_30) {
        this.SaleValue_30 = SaleValue_30;
    }

    public double getSaleValue_30() {
        return SaleValue_30;
    }

    public void setProfitRate_90(double ProfitRate_90) {
        this.ProfitRate_90 = ProfitRate_90;
    }

    public double getProfitRate_90() {
        return ProfitRate_90;
    }

    public void setInDate(Date InDate) {
        this.InDate = InDate;
    }

    public Date getInDate() {
        return InDate;
    }

    public void setFirstRecDate(Date FirstRecDate) {
        this.FirstRecDate = FirstRecDate;
    }

    public Date getFirstRecDate() {
        return FirstRecDate;
    }

    public void setActiveNum(int ActiveNum) {
        this.ActiveNum = ActiveNum;
    }

    public int getActiveNum() {
        return ActiveNum;
    }

    public void setFirstSaleDate(Date FirstSaleDate) {
        this.FirstSaleDate = FirstSaleDate;
    }

    public Date getFirstSaleDate() {
        return FirstSaleDate;
    }

    public void setQty_90(int Qty_90) {
        this.Qty_90 = Qty_90;
    }

    public int getQty_90() {
        return Qty_90;
    }

    public void setVenderName(String VenderName) {
        this.VenderName = VenderName;
    }

    public String getVenderName() {
        return VenderName;
    }

    public void setStkEV(int StkEV) {
        this.StkEV = StkEV;
    }

    public int getStkEV() {
        return StkEV;
    }

    public void setProfit_90(double Profit_90) {
        this.Profit_90 = Profit_90;
    }

    public double getProfit_90() {
        return Profit_90;
    }

    public void setSaleValue_90(double SaleValue_90) {
        this.SaleValue_90 = SaleValue_90;
    }

    public double getSaleValue_90() {
        return SaleValue_90;
    }

    public void setSpec(String Spec) {
        this.Spec = Spec;
    }

    public String getSpec() {
        return Spec;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public void setLastSaleDate(Date LastSaleDate) {
        this.LastSaleDate = LastSaleDate;
    }

    public Date getLastSaleDate() {
        return LastSaleDate;
    }

    public void setSaleValue(int SaleValue) {
        this.SaleValue = SaleValue;
    }

    public int getSaleValue() {
        return SaleValue;
    }

    public void setGoodsID(long GoodsID) {
        this.GoodsID = GoodsID;
    }

    public long getGoodsID() {
        return GoodsID;
    }

    public void setFlag1(int Flag1) {
        this.Flag1 = Flag1;
    }

    public int getFlag1() {
        return Flag1;
    }

    public void setShopStockQty(int ShopStockQty) {
        this.ShopStockQty = ShopStockQty;
    }

    public int getShopStockQty() {
        return ShopStockQty;
    }

    public void setFlag(int Flag) {
        this.Flag = Flag;
    }

    public int getFlag() {
        return Flag;
    }

    public void setGoodsStatus_CN(String GoodsStatus_CN) {
        this.GoodsStatus_CN = GoodsStatus_CN;
    }

    public String getGoodsStatus_CN() {
        return GoodsStatus_CN;
    }

    public void setQty_30(int Qty_30) {
        this.Qty_30 = Qty_30;
    }

    public int getQty_30() {
        return Qty_30;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setShopStockValue(int ShopStockValue) {
        this.ShopStockValue = ShopStockValue;
    }

    public int getShopStockValue() {
        return ShopStockValue;
    }

    public void setGoodsName(String GoodsName) {
        this.GoodsName = GoodsName;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setProfitRate_30(double ProfitRate_30) {
        this.ProfitRate_30 = ProfitRate_30;
    }

    public double getProfitRate_30() {
        return ProfitRate_30;
    }
}
