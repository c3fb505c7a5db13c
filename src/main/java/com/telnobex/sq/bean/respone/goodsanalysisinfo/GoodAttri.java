/*
 * Carries one flat summary record for goods analysis info: a String date, one int count and twenty
 * double figures, each with a getter and setter. Besides totals such as SaleValue, StockQty and
 * StockDay, it repeats a value, rate and growth-rate triple for four groups prefixed Res, De, Fru
 * and Food. Nothing is computed here; every number is whatever was last set.
 */
package com.telnobex.sq.bean.respone.goodsanalysisinfo;

public class GoodAttri {
    /**
     * Seven fields are declared here and the other fifteen after the accessors at the end of the
     * class. Java lets methods use fields declared later, so the split has no effect.
     */
    private double ResSaleRate;
    private double DeSaleRate;
    private double StockQtyGroRate;
    private double SaleGroRate;
    /**
     * Sdate is plain text with no format check and stays null until set. The numeric fields read
     * as 0 when never set, so a missing figure cannot be told apart from a real 0.
     */
    private String Sdate;
    private double ResSaleValue;
    private double FruGroRate;

    public double getResSaleValue() {
        return ResSaleValue;
    }

    public void setResSaleValue(double resSaleValue) {
        ResSaleValue = resSaleValue;
    }

    public double getFruGroRate() {
        return FruGroRate;
    }

    public void setFruGroRate(double fruGroRate) {
        FruGroRate = fruGroRate;
    }

    public String getSdate() {
        return Sdate;
    }

    public void setSdate(String sdate) {
        Sdate = sdate;
    }

    /**
     * The figures from here on live in the second field group at the bottom of the class.
     * Accessors follow no fixed order, so find them by name rather than position.
     */
    public double getSheetQtyRate() {
        return SheetQtyRate;
    }

    public void setSheetQtyRate(double sheetQtyRate) {
        SheetQtyRate = sheetQtyRate;
    }

    public double getDeSaleValue() {
        return DeSaleValue;
    }

    public void setDeSaleValue(double deSaleValue) {
        DeSaleValue = deSaleValue;
    }

    public double getFoodGroRate() {
        return FoodGroRate;
    }

    public void setFoodGroRate(double foodGroRate) {
        FoodGroRate = foodGroRate;
    }

    public double getStockDay() {
        return StockDay;
    }

    public void setStockDay(double stockDay) {
        StockDay = stockDay;
    }

    public double getFruSaleRate() {
        return FruSaleRate;
    }

    public void setFruSaleRate(double fruSaleRate) {
        FruSaleRate = fruSaleRate;
    }

    public double getFruSaleValue() {
        return FruSaleValue;
    }

    public void setFruSaleValue(double fruSaleValue) {
        FruSaleValue = fruSaleValue;
    }

    public double getDeGroRate() {
        return DeGroRate;
    }

    public void setDeGroRate(double deGroRate) {
        DeGroRate = deGroRate;
    }

    /**
     * SheetQty is the only int in the class, so it alone drops fractions and must fit the int
     * range; the other figures are doubles.
     */
    public int getSheetQty() {
        return SheetQty;
    }

    public void setSheetQty(int sheetQty) {
        SheetQty = sheetQty;
    }

    public double getDeSaleRate() {
        return DeSaleRate;
    }

    public void setDeSaleRate(double deSaleRate) {
        DeSaleRate = deSaleRate;
    }

    public double getSaleValue() {
        return SaleValue;
    }

    public void setSaleValue(double saleValue) {
        SaleValue = saleValue;
    }

    public double getResSaleRate() {
        return ResSaleRate;
    }

    public void setResSaleRate(double resSaleRate) {
        ResSaleRate = resSaleRate;
    }

    public double getFoodSaleValue() {
        return FoodSaleValue;
    }

    public void setFoodSaleValue(double foodSaleValue) {
        FoodSaleValue = foodSaleValue;
    }

    public double getStockQtyGroRate() {
        return StockQtyGroRate;
    }

    public void setStockQtyGroRate(double stockQtyGroRate) {
        StockQtyGroRate = stockQtyGroRate;
    }

    public double getFoodSaleRate() {
        return FoodSaleRate;
    }

    public void setFoodSaleRate(double foodSaleRate) {
        FoodSaleRate = foodSaleRate;
    }

    public double getSaleGroRate() {
        return SaleGroRate;
    }

    public void setSaleGroRate(double saleGroRate) {
        SaleGroRate = saleGroRate;
    }

    public double getSheetQtyGroRate() {
        return SheetQtyGroRate;
    }

    public void setSheetQtyGroRate(double sheetQtyGroRate) {
        SheetQtyGroRate = sheetQtyGroRate;
    }

    public double getResGroRate() {
        return ResGroRate;
    }

    public void setResGroRate(double resGroRate) {
        ResGroRate = resGroRate;
    }

    public double getStockQty() {
        return StockQty;
    }

    public void setStockQty(double stockQty) {
        StockQty = stockQty;
    }

    public double getSaleValueRate() {
        return SaleValueRate;
    }

    public void setSaleValueRate(double saleValueRate) {
        SaleValueRate = saleValueRate;
    }

    /**
     * The second field group starts here. Its order does not matter to the getters and setters
     * above, which refer to the fields by name.
     */
    private double ResGroRate;

    private double FoodSaleValue;
    private double StockQty;
    private double FoodSaleRate;
    private int SheetQty;

    private double DeSaleValue;
    private double DeGroRate;

    private double StockDay;

    private double FruSaleRate;

    private double FruSaleValue;

    private double SheetQtyRate;

    private double SheetQtyGroRate;

    private double FoodGroRate;

    private double SaleValue;

    private double SaleValueRate;
}
