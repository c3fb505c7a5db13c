/*
 * Carries one flat record of goods figures for a type: one int count, eight doubles and one String
 * date, each behind a getter and setter with no logic or validation.
 */
package com.telnobex.sq.bean.respone.goodsanalysisbytype;

public class GoodAttriByType {
    /**
     * Fields keep capitalised names while accessors use bean-style names. A mapper that binds by
     * field name reads these exact spellings, so renaming a field changes the bound key even if
     * its accessors stay the same.
     */
    private int SheetQty;
    private double SaleValueRate;
    private double SheetQtyGroRate;
    /**
     * StockQty is a double while SheetQty is an int. A fractional stock amount survives here, but
     * a sheet count must be whole and fit the int range.
     */
    private double StockQty;
    private double SaleGroRate;
    private double SaleValue;

    /**
     * Sdate is plain text with no parsing or format check and is null until set. Every numeric
     * field reads as 0 when never set, so an unset figure looks the same as a real 0.
     */
    private String Sdate;

    private double StockQtyGroRate;

    private double SheetQtyRate;

    private double StockDay;

    public double getStockDay() {
        return StockDay;
    }

    public void setStockDay(double stockDay) {
        StockDay = stockDay;
    }

    public double getSheetQtyRate() {
        return SheetQtyRate;
    }

    public void setSheetQtyRate(double sheetQtyRate) {
        SheetQtyRate = sheetQtyRate;
    }

    public double getStockQtyGroRate() {
        return StockQtyGroRate;
    }

    public void setStockQtyGroRate(double stockQtyGroRate) {
        StockQtyGroRate = stockQtyGroRate;
    }

    public double getSaleValue() {
        return SaleValue;
    }

    public void setSaleValue(double saleValue) {
        SaleValue = saleValue;
    }

    public double getSaleGroRate() {
        return SaleGroRate;
    }

    public void setSaleGroRate(double saleGroRate) {
        SaleGroRate = saleGroRate;
    }

    public double getStockQty() {
        return StockQty;
    }

    public void setStockQty(double stockQty) {
        StockQty = stockQty;
    }

    public double getSheetQtyGroRate() {
        return SheetQtyGroRate;
    }

    public void setSheetQtyGroRate(double sheetQtyGroRate) {
        SheetQtyGroRate = sheetQtyGroRate;
    }

    public double getSaleValueRate() {
        return SaleValueRate;
    }

    public void setSaleValueRate(double saleValueRate) {
        SaleValueRate = saleValueRate;
    }

    public int getSheetQty() {
        return SheetQty;
    }

    public void setSheetQty(int sheetQty) {
        SheetQty = sheetQty;
    }

    public String getSdate() {
        return Sdate;
    }

    public void setSdate(String sdate) {
        Sdate = sdate;
    }
}
