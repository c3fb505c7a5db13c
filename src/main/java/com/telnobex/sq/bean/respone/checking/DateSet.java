/*
 * Holds one dated set of sales figures: sdate plus sales value, sales rate, target and finish
 * rate, all strings with plain accessors and no parsing or validation.
 */
package com.telnobex.sq.bean.respone.checking;

public class DateSet {

    /**
     * These are the same five fields as DateSets minus isDeposit; neither class converts to the
     * other, so values must be copied field by field.
     */
    private String salevalue;
    private String salevalueRate;
    private String finishRate;
    private String targetValue;
    private String sdate;

    public String getTargetValue() {
        return targetValue;
    }

    public void setTargetValue(String targetValue) {
        this.targetValue = targetValue;
    }

    public String getSalevalue() {
        return salevalue;
    }

    public void setSalevalue(String salevalue) {
        this.salevalue = salevalue;
    }

    public String getSdate() {
        return sdate;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    public String getSalevalueRate() {
        return salevalueRate;
    }

    public void setSalevalueRate(String salevalueRate) {
        this.salevalueRate = salevalueRate;
    }

    public String getFinishRate() {
        return finishRate;
    }

    public void setFinishRate(String finishRate) {
        this.finishRate = finishRate;
    }


}
