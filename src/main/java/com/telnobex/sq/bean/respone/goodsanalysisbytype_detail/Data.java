/*
 * Holds the by-type detail payload, built from the same three element types as the by-type Data
 * class: the MapDataByTypeExtend and MapDataByType lists and one GoodAttriByType summary. Because
 * the types are shared, a field added to any of them appears in both payloads.
 */
package com.telnobex.sq.bean.respone.goodsanalysisbytype_detail;

import com.telnobex.sq.bean.respone.goodsanalysisbytype.GoodAttriByType;
import com.telnobex.sq.bean.respone.goodsanalysisbytype.MapDataByType;
import com.telnobex.sq.bean.respone.goodsanalysisbytype.MapDataByTypeExtend;

import java.util.List;

public class Data {
    /**
     * Setters keep the given list reference and getters return that same reference, so no copy is
     * made.
     */
    private List<MapDataByTypeExtend> mapDataByTypeExtend;
    private GoodAttriByType goodAttriByType;
    private List<MapDataByType> mapDataByType;

    public GoodAttriByType getGoodAttriByType() {
        return goodAttriByType;
    }

    public void setGoodAttriByType(GoodAttriByType goodAttriByType) {
        this.goodAttriByType = goodAttriByType;
    }

    public List<MapDataByType> getMapDataByType() {
        return mapDataByType;
    }

    public void setMapDataByType(List<MapDataByType> mapDataByType) {
        this.mapDataByType = mapDataByType;
    }

    public List<MapDataByTypeExtend> getMapDataByTypeExtend() {
        return mapDataByTypeExtend;
    }

    public void setMapDataByTypeExtend(List<MapDataByTypeExtend> mapDataByTypeExtend) {
        this.mapDataByTypeExtend = mapDataByTypeExtend;
    }
}
