/*
 * Holds three nested lists, each an outer list of inner lists, whose elements are Datatitle,
 * DataChart and excelform Data; the setters store the given lists by reference.
 */
package com.telnobex.sq.bean.respone.commonreport.Chart;

import java.util.List;

public class Data {
    private List<List<Datatitle>> r1;
    /**
     * The element type is fully qualified because the simple name Data, used here, would mean this
     * class.
     */
    private List<List<com.telnobex.sq.bean.respone.excelform.Data>> r3;
    private List<List<DataChart>> r2;

    public List<List<Datatitle>> getR1() {
        return r1;
    }

    public void setR1(List<List<Datatitle>> r1) {
        this.r1 = r1;
    }

    public List<List<com.telnobex.sq.bean.respone.excelform.Data>> getR3() {
        return r3;
    }

    public void setR3(List<List<com.telnobex.sq.bean.respone.excelform.Data>> r3) {
        this.r3 = r3;
    }

    public List<List<DataChart>> getR2() {
        return r2;
    }

    public void setR2(List<List<DataChart>> r2) {
        this.r2 = r2;
    }
}
