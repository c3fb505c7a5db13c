package com.telnobex.sq.bean.respone.goodsanalysisinfo;

public class Data {
    private GoodAttri goodAttri;
    private String mapData;

    public GoodAttri getGoodAttri() {
        return goodAttri;
    }

    public String getMapData() {
        return mapData;
    }
}
