/*
 * Data holder for one chart point: a date type code, a date string and four text values for sales,
 * sales rate, target and finish rate. Every getter returns exactly what its setter stored.
 */
package com.telnobex.sq.bean.request.checking;

public class ChartData {

    /**
     * Int field, so an unset date type reads as 0.
     */
    private int datetype;
    private String sdate;
    /**
     * Values and rates are held as strings, so no number parsing or rounding happens here;
     * formatting is left to whoever sets them.
     */
    private String salevalue;
    private String salevalueRate;
    private String targetValue;
    private String finishRate;

    public void setDatetype(int datetype) {
        this.datetype = datetype;
    }
    public int getDatetype() {
        return datetype;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }
    public String getSdate() {
        return sdate;
    }

    public String getSalevalue() {
        return salevalue;
    }

    public void setSalevalue(String salevalue) {
        this.salevalue = salevalue;
    }

    public String getSalevalueRate() {
        return salevalueRate;
    }

    public void setSalevalueRate(String salevalueRate) {
        this.salevalueRate = salevalueRate;
    }

    public String getTargetValue() {
        return targetValue;
    }

    public void setTargetValue(String targetValue) {
        this.targetValue = targetValue;
    }

    public String getFinishRate() {
        return finishRate;
    }

    public void setFinishRate(String finishRate) {
        this.finishRate = finishRate;
    }
}
