/*
 * Bundles one NormMap with two lists, one of TrendMapList rows and one of DetailDataList rows; the
 * three parts are set and read independently.
 */
package com.telnobex.sq.bean.respone.realtimeperform;

import java.util.List;

public class Data {

    private List<TrendMapList> trendMapList;
    /**
     * normMap is a single object while the other two fields are lists. All three are null until
     * set, and each setter keeps the caller's reference.
     */
    private NormMap normMap;
    private List<DetailDataList> detailDataList;

    public void setNormMap(NormMap normMap) {
        this.normMap = normMap;
    }

    public NormMap getNormMap() {
        return normMap;
    }

    public void setTrendMapList(List<TrendMapList> trendMapList) {
        this.trendMapList = trendMapList;
    }

    public List<TrendMapList> getTrendMapList() {
        return trendMapList;
    }

    public void setDetailDataList(List<DetailDataList> detailDataList) {
        this.detailDataList = detailDataList;
    }

    public List<DetailDataList> getDetailDataList() {
        return detailDataList;
    }

}
