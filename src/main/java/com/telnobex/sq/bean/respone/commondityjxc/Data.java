/*
 * Pairs the monthly trend rows with the per-store detail rows of a stock report. Both lists are
 * stored and returned by reference, and each stays null until it is set.
 */
package com.telnobex.sq.bean.respone.commondityjxc;

import java.util.List;

public class Data {

    private List<SingleTrendMap> singleTrendMap;
    private List<SingleDetailData> singleDetailData;

    public void setSingleTrendMap(List<SingleTrendMap> singleTrendMap) {
        this.singleTrendMap = singleTrendMap;
    }

    public List<SingleTrendMap> getSingleTrendMap() {
        return singleTrendMap;
    }

    public void setSingleDetailData(List<SingleDetailData> singleDetailData) {
        this.singleDetailData = singleDetailData;
    }

    public List<SingleDetailData> getSingleDetailData() {
        return singleDetailData;
    }
}
