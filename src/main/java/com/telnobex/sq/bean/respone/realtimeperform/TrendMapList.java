/*
 * Holds one point as nine int fields: SDate, SaleValue, SheetQty, and the MA, LW and YD versions
 * of the last two. Names and types match DetailDataList, though the fields are declared in a
 * different order.
 */
package com.telnobex.sq.bean.respone.realtimeperform;

public class TrendMapList {

    /**
     * Every field is an int that defaults to 0, so sale values hold whole numbers only and an
     * unset figure reads as 0.
     */
    private int MASaleValue;
    private int LWSheetQty;
    /**
     * SDate is an int, and a list of these points keeps whatever order it was built in, since
     * nothing here sorts by it.
     */
    private int SDate;
    private int MASheetQty;
    private int YDSheetQty;
    private int SheetQty;
    private int YDSaleValue;
    private int LWSaleValue;
    private int SaleValue;

    public void setSheetQty(int SheetQty) {
        this.SheetQty = SheetQty;
    }

    public int getSheetQty() {
        return SheetQty;
    }

    public void setYDSheetQty(int YDSheetQty) {
        this.YDSheetQty = YDSheetQty;
    }

    public int getYDSheetQty() {
        return YDSheetQty;
    }

    public void setSaleValue(int SaleValue) {
        this.SaleValue = SaleValue;
    }

    public int getSaleValue() {
        return SaleValue;
    }

    public void setMASheetQty(int MASheetQty) {
        this.MASheetQty = MASheetQty;
    }

    public int getMASheetQty() {
        return MASheetQty;
    }

    public void setLWSheetQty(int LWSheetQty) {
        this.LWSheetQty = LWSheetQty;
    }

    public int getLWSheetQty() {
        return LWSheetQty;
    }

    public void setSDate(int SDate) {
        this.SDate = SDate;
    }

    public int getSDate() {
        return SDate;
    }

    public void setLWSaleValue(int LWSaleValue) {
        this.LWSaleValue = LWSaleValue;
    }

    public int getLWSaleValue() {
        return LWSaleValue;
    }

    public void setMASaleValue(int MASaleValue) {
        this.MASaleValue = MASaleValue;
    }

    public int getMASaleValue() {
        return MASaleValue;
    }

    public void setYDSaleValue(int YDSaleValue) {
        this.YDSaleValue = YDSaleValue;
    }

    public int getYDSaleValue() {
        return YDSaleValue;
    }
}
