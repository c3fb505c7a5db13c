/*
 * Holds one entry of a dated sales list: sdate, sales value, sales rate, target and finish rate as
 * strings, plus an int isDeposit, each with a plain getter and setter.
 */
package com.telnobex.sq.bean.respone.checking;

public class DateSets {

    private String salevalue;
    private String salevalueRate;
    private String finishRate;
    private String targetValue;
    private String sdate;
    /**
     * This is the only numeric field; as a primitive it reads 0 when never set, so 0 cannot signal
     * a missing value.
     */
    private int isDeposit;

    public int getIsDeposit() {
        return isDeposit;
    }

    public void setIsDeposit(int isDeposit) {
        this.isDeposit = isDeposit;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    public String getSdate() {
        return sdate;
    }

    public void setSalevalueRate(String salevalueRate) {
        this.salevalueRate = salevalueRate;
    }

    public String getSalevalueRate() {
        return salevalueRate;
    }

    public void setFinishRate(String finishRate) {
        this.finishRate = finishRate;
    }

    public String getFinishRate() {
        return finishRate;
    }

    public void setTargetValue(String targetValue) {
        this.targetValue = targetValue;
    }

    public String getTargetValue() {
        return targetValue;
    }

    public void setSalevalue(String salevalue) {
        this.salevalue = salevalue;
    }

    public String getSalevalue() {
        return salevalue;
    }
}
