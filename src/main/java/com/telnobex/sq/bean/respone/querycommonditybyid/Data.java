package com.telnobex.sq.bean.respone.querycommonditybyid;

public class Data {
    private String focusId;
    private String goodsName;
    private String isFocus;

    public String getFocusId() {
        return focusId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getIsFocus() {
        return isFocus;
    }
}
