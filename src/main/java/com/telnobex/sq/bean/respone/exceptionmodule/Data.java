/*
 * Groups two lists for one response, trend entries and detail rows, both null until set, and each
 * stored and returned as the same List reference, so changes made through a returned list show
 * here.
 */
package com.telnobex.sq.bean.respone.exceptionmodule;

import java.util.List;

public class Data {
    private List<ExceptionTrendMap> exceptionTrendMap;

    public void setExceptionTrendMap(List<ExceptionTrendMap> exceptionTrendMap) {
        this.exceptionTrendMap = exceptionTrendMap;
    }

    public List<ExceptionTrendMap> getExceptionTrendMap() {
        return exceptionTrendMap;
    }

    private List<ExceptionDetailData> exceptionDetailData;

    public void setExceptionDetailData(List<ExceptionDetailData> exceptionDetailData) {
        this.exceptionDetailData = exceptionDetailData;
    }

    public List<ExceptionDetailData> getExceptionDetailData() {
        return exceptionDetailData;
    }

}
