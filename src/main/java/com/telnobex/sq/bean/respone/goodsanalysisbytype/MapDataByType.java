/*
 * Holds one row of per-type figures, the element type of the mapDataByType lists: two int counts,
 * three double values and a String date.
 */
package com.telnobex.sq.bean.respone.goodsanalysisbytype;

public class MapDataByType {
    private int SheetQty;

    private String Sdate;
    private double AvsValues;

    private double StockDay;
    private double SaleValue;
    /**
     * StockSKU and SheetQty are ints and cannot hold values beyond the int range. Unset numbers
     * read as 0 and Sdate as null.
     */
    private int StockSKU;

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

    public double getStockDay() {
        return StockDay;
    }

    public void setStockDay(double stockDay) {
        StockDay = stockDay;
    }

    public double getAvsValues() {
        return AvsValues;
    }

    public void setAvsValues(double avsValues) {
        AvsValues = avsValues;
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
