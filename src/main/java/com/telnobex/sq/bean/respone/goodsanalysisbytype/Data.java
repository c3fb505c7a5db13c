/*
 * Holds the by-type goods analysis payload. It has two row lists, one of MapDataByTypeExtend and
 * one of MapDataByType, plus one GoodAttriByType summary, each behind a plain getter and setter.
 */
package com.telnobex.sq.bean.respone.goodsanalysisbytype;

import java.util.List;

public class Data {
    private List<MapDataByTypeExtend> mapDataByTypeExtend;

    private List<MapDataByType> mapDataByType;

    private GoodAttriByType goodAttriByType;

    public List<MapDataByTypeExtend> getMapDataByTypeExtend() {
        return mapDataByTypeExtend;
    }

    /**
     * Stores the caller's list reference as given, so later edits to that list show through the
     * getter.
     */
    public void setMapDataByTypeExtend(List<MapDataByTypeExtend> mapDataByTypeExtend) {
        this.mapDataByTypeExtend = mapDataByTypeExtend;
    }

    public List<MapDataByType> getMapDataByType() {
        return mapDataByType;
    }

    public void setMapDataByType(List<MapDataByType> mapDataByType) {
        this.mapDataByType = mapDataByType;
    }

    public GoodAttriByType getGoodAttriByType() {
        return goodAttriByType;
    }

    public void setGoodAttriByType(GoodAttriByType goodAttriByType) {
        this.goodAttriByType = goodAttriByType;
    }
}
