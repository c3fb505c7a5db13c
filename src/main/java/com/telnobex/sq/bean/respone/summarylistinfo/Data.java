/*
 * Carries one record of goods data as plain String properties: names, identifiers, vendor and
 * purchaser labels, category, dates and several rate values. Nothing is parsed or validated. Each
 * setter stores what it is given and each getter returns it unchanged, so formatting and
 * conversion are left to whoever fills or reads the object.
 */
package com.telnobex.sq.bean.respone.summarylistinfo;

public class Data {
    /**
     * The numbered variants (GoodsName1, GoodsName2, VenderName1, purchaser1, SaleRate1,
     * SaleRate2) are separate, independent fields. Setting one never changes its unnumbered
     * counterpart.
     */
    private String GoodsName1;
    /**
     * Dates are held as text, and no format is enforced here. Comparing them as strings only
     * orders them correctly if the producer uses a sortable layout.
     */
    private String InDate;
    private String LastInDate;
    /**
     * Rate values are strings, not numbers. Code that computes with them must parse them first and
     * handle null, since an unset field stays null.
     */
    private String SaleRate2;
    private String FirstSaleDate;
    private String GoodsID;
    private String VenderName;
    /**
     * This field starts lowercase while most others start with a capital, yet its accessors are
     * getPurchaser and setPurchaser. Property names derived from the methods therefore match the
     * field spelling except for the case of the first letter.
     */
    private String purchaser;
    private String SaleRate1;
    private String GoodsName;
    private String LastSaleDate;
    private String GrowthRate;
    private String GoodsName2;
    private String purchaser1;
    private String CategoryID;
    private String SaleRate;
    private String CategoryName;
    private String VenderName1;

    public String getGoodsName1() {
        return GoodsName1;
    }

    public void setGoodsName1(String GoodsName1) {
        this.GoodsName1 = GoodsName1;
    }

    public String getInDate() {
        return InDate;
    }

    public void setInDate(String InDate) {
        this.InDate = InDate;
    }

    public String getLastInDate() {
        return LastInDate;
    }

    public void setLastInDate(String LastInDate) {
        this.LastInDate = LastInDate;
    }

    public String getSaleRate2() {
        return SaleRate2;
    }

    public void setSaleRate2(String SaleRate2) {
        this.SaleRate2 = SaleRate2;
    }

    public String getFirstSaleDate() {
        return FirstSaleDate;
    }

    public void setFirstSaleDate(String FirstSaleDate) {
        this.FirstSaleDate = FirstSaleDate;
    }

    public String getGoodsID() {
        return GoodsID;
    }

    public void setGoodsID(String GoodsID) {
        this.GoodsID = GoodsID;
    }

    public String getVenderName() {
        return VenderName;
    }

    public void setVenderName(String VenderName) {
        this.VenderName = VenderName;
    }

    public String getPurchaser() {
        return purchaser;
    }

    public void setPurchaser(String purchaser) {
        this.purchaser = purchaser;
    }

    public String getSaleRate1() {
        return SaleRate1;
    }

    public void setSaleRate1(String SaleRate1) {
        this.SaleRate1 = SaleRate1;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String GoodsName) {
        this.GoodsName = GoodsName;
    }

    public String getLastSaleDate() {
        return LastSaleDate;
    }

    public void setLastSaleDate(String LastSaleDate) {
        this.LastSaleDate = LastSaleDate;
    }

    public String getGrowthRate() {
        return GrowthRate;
    }

    public void setGrowthRate(String GrowthRate) {
        this.GrowthRate = GrowthRate;
    }

    public String getGoodsName2() {
        return GoodsName2;
    }

    public void setGoodsName2(String GoodsName2) {
        this.GoodsName2 = GoodsName2;
    }

    public String getPurchaser1() {
        return purchaser1;
    }

    public void setPurchaser1(String purchaser1) {
        this.purchaser1 = purchaser1;
    }

    public String getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(String CategoryID) {
        this.CategoryID = CategoryID;
    }

    public String getSaleRate() {
        return SaleRate;
    }

    public void setSaleRate(String SaleRate) {
        this.SaleRate = SaleRate;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public String getVenderName1() {
        return VenderName1;
    }

    public void setVenderName1(String VenderName1) {
        this.VenderName1 = VenderName1;
    }

}
