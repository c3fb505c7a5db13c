/*
 * Holds one trend point: an untyped dvalue and two separate date strings, SDate and sdate.
 */
package com.telnobex.sq.bean.respone.commonreport.Trend;

public class Data {

    private Object dvalue;
    /**
     * SDate and sdate are distinct fields with distinct accessors, so setting one leaves the other
     * unchanged.
     */
    private String SDate;
    private String sdate;

    public void setDvalue(Object dvalue) {
        this.dvalue = dvalue;
    }

    public Object getDvalue() {
        return dvalue;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    public String getSdate() {
        return sdate;
    }

    public String getSDate() {
        return SDate;
    }

    public void setSDate(String SDate) {
        this.SDate = SDate;
    }
}
