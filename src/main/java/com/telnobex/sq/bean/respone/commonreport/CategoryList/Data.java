/*
 * Read-only row of nine String columns, kept under their short names as they stand, plus an int
 * rowNo.
 */
package com.telnobex.sq.bean.respone.commonreport.CategoryList;

public class Data {
    private String a_0;
    private String a_1;
    private String a_2;
    private String d_1;
    private String d_1_1;
    private String d_2;
    private String d_2_2;
    private String d_3;
    private String d_3_3;
    /**
     * rowNo is the only int field, so it reads 0 when absent, while the nine String columns read
     * null.
     */
    private int rowNo;

    public String getA_0() {
        return a_0;
    }

    public String getA_1() {
        return a_1;
    }

    public String getA_2() {
        return a_2;
    }

    public String getD_1() {
        return d_1;
    }

    public String getD_1_1() {
        return d_1_1;
    }

    public String getD_2() {
        return d_2;
    }

    public String getD_2_2() {
        return d_2_2;
    }

    public String getD_3() {
        return d_3;
    }

    public String getD_3_3() {
        return d_3_3;
    }

    public int getRowNo() {
        return rowNo;
    }
}
