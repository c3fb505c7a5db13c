/*
 * Holds one row of mixed fields: RowNo, a Date in Z_0, the int fields z_1, z_2, z_3 and z_5, and
 * the strings a_0 to a_2, z_4 and d_1 to d_9. Every field has exactly one setter and one getter,
 * which store and return it without conversion. The accessors are listed in no fixed order
 * relative to the fields.
 */
package com.telnobex.sq.bean.respone.commonreport.Chart;

import java.util.Date;

public class R3 {
    private int RowNo;
    /**
     * Z_0 is the only field that is neither a primitive nor a String. Its setter keeps the
     * caller's Date object rather than a copy, and java.util.Date is mutable, so later changes to
     * that object show through here.
     */
    private Date Z_0;
    /**
     * Unlike Z_0, the int fields cannot be null, and an unset value reads back as 0; z_5 is also
     * an int, though it is declared after the strings.
     */
    private int z_1;
    private int z_2;
    private int z_3;
    /**
     * The String fields start as null, so a row whose d_ values were never set returns null for
     * each of them.
     */
    private String a_0;
    private String a_1;
    private String a_2;
    private String z_4;
    private String d_1;
    private String d_2;
    private String d_3;
    private String d_4;
    private String d_5;
    private String d_6;
    private String d_7;
    private String d_8;
    private String d_9;
    private int z_5;

    public void setZ_5(int z_5) {
        this.z_5 = z_5;
    }

    public int getZ_5() {
        return z_5;
    }

    public void setZ_2(int z_2) {
        this.z_2 = z_2;
    }

    public int getZ_2() {
        return z_2;
    }

    public void setZ_4(String z_4) {
        this.z_4 = z_4;
    }

    public String getZ_4() {
        return z_4;
    }

    public void setZ_3(int z_3) {
        this.z_3 = z_3;
    }

    public int getZ_3() {
        return z_3;
    }

    public void setA_0(String a_0) {
        this.a_0 = a_0;
    }

    public String getA_0() {
        return a_0;
    }

    public void setD_9(String d_9) {
        this.d_9 = d_9;
    }

    public String getD_9() {
        return d_9;
    }

    public void setD_1(String d_1) {
        this.d_1 = d_1;
    }

    public String getD_1() {
        return d_1;
    }

    public void setD_2(String d_2) {
        this.d_2 = d_2;
    }

    public String getD_2() {
        return d_2;
    }

    public void setD_5(String d_5) {
        this.d_5 = d_5;
    }

    public String getD_5() {
        return d_5;
    }

    public void setD_6(String d_6) {
        this.d_6 = d_6;
    }

    public String getD_6() {
        return d_6;
    }

    /**
     * Assigning without this works here because the parameter is named rowNo while the field is
     * RowNo.
     */
    public void setRowNo(int rowNo) {
        RowNo = rowNo;
    }

    public int getRowNo() {
        return RowNo;
    }

    public void setZ_0(Date Z_0) {
        this.Z_0 = Z_0;
    }

    public Date getZ_0() {
        return Z_0;
    }

    public void setZ_1(int z_1) {
        this.z_1 = z_1;
    }

    public int getZ_1() {
        return z_1;
    }

    public void setA_1(String a_1) {
        this.a_1 = a_1;
    }

    public String getA_1() {
        return a_1;
    }

    public void setA_2(String a_2) {
        this.a_2 = a_2;
    }

    public String getA_2() {
        return a_2;
    }

    public void setD_3(String d_3) {
        this.d_3 = d_3;
    }

    public String getD_3() {
        return d_3;
    }

    public void setD_4(String d_4) {
        this.d_4 = d_4;
    }

    public String getD_4() {
        return d_4;
    }

    public void setD_7(String d_7) {
        this.d_7 = d_7;
    }

    public String getD_7() {
        return d_7;
    }

    public void setD_8(String d_8) {
        this.d_8 = d_8;
    }

    public String getD_8() {
        return d_8;
    }

}
