/*
 * Pairs a Z_0 string with an AnalysisContent string through plain accessors; both stay null until
 * set, and getZ_0 yields the bean property z_0.
 */
package com.telnobex.sq.bean.respone.commonreport.Chart;

public class Datatitle {
    private String Z_0;
    private String AnalysisContent;

    public String getZ_0() {
        return Z_0;
    }

    public void setZ_0(String Z_0) {
        this.Z_0 = Z_0;
    }

    public String getAnalysisContent() {
        return AnalysisContent;
    }

    public void setAnalysisContent(String analysisContent) {
        AnalysisContent = analysisContent;
    }
}
