/*
 * Read-only record of an int id, String mainId, problemId and createUserId, and nine String
 * columns kept under their short names as they stand.
 */
package com.telnobex.sq.bean.respone.commonreport.Chart;

public class DataChart {
    private String a_0;
    private String createUserId;
    private String d_1;
    private String d_2;
    /**
     * id is an int while mainId and problemId are Strings, so comparing them needs a conversion,
     * and an absent id reads 0.
     */
    private int id;
    private String mainId;
    private String problemId;
    private String z_0;
    private String z_1;
    private String z_2;
    private String z_3;
    private String z_4;
    private String z_5;

    public String getA_0() {
        return a_0;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getD_1() {
        return d_1;
    }

    public String getD_2() {
        return d_2;
    }

    public int getId() {
        return id;
    }

    public String getMainId() {
        return mainId;
    }

    public String getProblemId() {
        return problemId;
    }

    public String getZ_0() {
        return z_0;
    }

    public String getZ_1() {
        return z_1;
    }

    public String getZ_2() {
        return z_2;
    }

    public String getZ_3() {
        return z_3;
    }

    public String getZ_4() {
        return z_4;
    }

    public String getZ_5() {
        return z_5;
    }
}
