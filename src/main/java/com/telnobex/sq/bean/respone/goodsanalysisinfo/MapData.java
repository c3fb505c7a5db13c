/*
 * Holds one row of goods analysis info figures with the same six fields and types as
 * MapDataByType: SheetQty and StockSKU as ints, StockDay, AvsValues and SaleValue as doubles, and
 * Sdate as text.
 */
package com.telnobex.sq.bean.respone.goodsanalysisinfo;

public class MapData {
    private double StockDay;
    /**
     * The two classes are separate, so a change to one does not carry over to the other. Unset
     * numbers read as 0.
     */
    private int SheetQty;
    private String Sdate;

    private double AvsValues;

    private double SaleValue;
    private int StockSKU;

    public int getSheetQty() {
        return SheetQty;
    }

    public void setSheetQty(int sheetQty) {
        SheetQty = sheetQty;
    }

    public int getStockSKU() {
        return StockSKU;
    }

    public void setStockSKU(int stockSKU) {
        StockSKU = stockSKU;
    }

    public double getSaleValue() {
        return SaleValue;
    }

    public void setSaleValue(double saleValue) {
        SaleValue = saleValue;
    }

    public double getAvsValues() {
        return AvsValues;
    }

    public void setAvsValues(double avsValues) {
        AvsValues = avsValues;
    }

    public double getStockDay() {
        return StockDay;
    }

    public void setStockDay(double stockDay) {
        StockDay = stockDay;
    }

    public String getSdate() {
        return Sdate;
    }

    public void setSdate(String sdate) {
        Sdate = sdate;
    }
}
