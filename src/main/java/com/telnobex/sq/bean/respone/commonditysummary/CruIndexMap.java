/*
 * Holds nine double-valued figures that are set and read only through their own accessors, with no
 * calculation or checking between them. One instance sits in the cruIndexMap field of the Data
 * class in this package.
 */
package com.telnobex.sq.bean.respone.commonditysummary;

/**
 * Every field is a primitive double, so a figure that is never set reads back as 0.0 and cannot be
 * told apart from a real zero; NaN and infinite values pass through unchanged.
 */
public class CruIndexMap {

    private double StockDayGrRate;

    private double SaleQtyRate;

    private double SaleValueRate;

    private double SaleQty;

    private double SaleVGrRate;

    private double SaleQGrRate;

    private double StockQty;

    private double StockDay;

    private double SaleValue;

    /**
     * Field names start with an upper-case letter, but JavaBeans naming turns this pair into the
     * property stockDayGrRate, so a mapper that matches on fields sees a different key from one
     * that matches on accessors.
     */
    public void setStockDayGrRate(double StockDayGrRate) {
        this.StockDayGrRate = StockDayGrRate;
    }

    public double getStockDayGrRate() {
        return StockDayGrRate;
    }

    public void setSaleQtyRate(double SaleQtyRate) {
        this.SaleQtyRate = SaleQtyRate;
    }

    public double getSaleQtyRate() {
        return SaleQtyRate;
    }

    public void setSaleValueRate(double SaleValueRate) {
        this.SaleValueRate = SaleValueRate;
    }

    public double getSaleValueRate() {
        return SaleValueRate;
    }

    public void setSaleQty(double SaleQty) {
        this.SaleQty = SaleQty;
    }

    public double getSaleQty() {
        return SaleQty;
    }

    public void setSaleVGrRate(double SaleVGrRate) {
        this.SaleVGrRate = SaleVGrRate;
    }

    public double getSaleVGrRate() {
        return SaleVGrRate;
    }

    public void setSaleQGrRate(double SaleQGrRate) {
        this.SaleQGrRate = SaleQGrRate;
    }

    public double getSaleQGrRate() {
        return SaleQGrRate;
    }

    public void setStockQty(double StockQty) {
        this.StockQty = StockQty;
    }

    public double getStockQty() {
        return StockQty;
    }

    public void setStockDay(double StockDay) {
        this.StockDay = StockDay;
    }

    public double getStockDay() {
        return StockDay;
    }

    public void setSaleValue(double SaleValue) {
        this.SaleValue = SaleValue;
    }

    public double getSaleValue() {
        return SaleValue;
    }
}
