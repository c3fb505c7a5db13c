/*
 * Holds one row of nine int fields: SDate, SaleValue and SheetQty, plus the same two figures under
 * each of the MA, LW and YD prefixes, each with a plain getter and setter. TrendMapList has the
 * same nine fields with the same types.
 */
package com.telnobex.sq.bean.respone.realtimeperform;

public class DetailDataList {

    /**
     * Every figure is an int, so sale values hold whole numbers only, unlike the double sale
     * values in NormMap. Each figure defaults to 0 when unset.
     */
    private int MASaleValue;
    private int LWSheetQty;
    private int SaleValue;
    private int MASheetQty;
    private int YDSheetQty;
    private int SheetQty;
    private int YDSaleValue;
    private int LWSaleValue;
    /**
     * SDate is an int, not a string or a date type, and nothing here checks its range or format.
     */
    private int SDate;

    public void setYDSheetQty(int YDSheetQty) {
        this.YDSheetQty = YDSheetQty;
    }

    public int getYDSheetQty() {
        return YDSheetQty;
    }

    public void setLWSaleValue(int LWSaleValue) {
        this.LWSaleValue = LWSaleValue;
    }

    public int getLWSaleValue() {
        return LWSaleValue;
    }

    public void setSDate(int SDate) {
        this.SDate = SDate;
    }

    public int getSDate() {
        return SDate;
    }

    public void setSheetQty(int SheetQty) {
        this.SheetQty = SheetQty;
    }

    public int getSheetQty() {
        return SheetQty;
    }

    public void setSaleValue(int SaleValue) {
        this.SaleValue = SaleValue;
    }

    public int getSaleValue() {
        return SaleValue;
    }

    public void setLWSheetQty(int LWSheetQty) {
        this.LWSheetQty = LWSheetQty;
    }

    public int getLWSheetQty() {
        return LWSheetQty;
    }

    public void setYDSaleValue(int YDSaleValue) {
        this.YDSaleValue = YDSaleValue;
    }

    public int getYDSaleValue() {
        return YDSaleValue;
    }

    public void setMASaleValue(int MASaleValue) {
        this.MASaleValue = MASaleValue;
    }

    public int getMASaleValue() {
        return MASaleValue;
    }

    public void setMASheetQty(int MASheetQty) {
        this.MASheetQty = MASheetQty;
    }

    public int getMASheetQty() {
        return MASheetQty;
    }

}
