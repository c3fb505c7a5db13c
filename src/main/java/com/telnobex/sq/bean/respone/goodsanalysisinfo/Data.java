/*
 * Pairs one GoodAttri with a list of MapData entries, either of which is null when unset.
 */
package com.telnobex.sq.bean.respone.goodsanalysisinfo;

import java.util.List;

public class Data {
    private GoodAttri goodAttri;
    private List<MapData> mapData;

    public GoodAttri getGoodAttri() {
        return goodAttri;
    }

    public List<MapData> getMapData() {
        return mapData;
    }
}
