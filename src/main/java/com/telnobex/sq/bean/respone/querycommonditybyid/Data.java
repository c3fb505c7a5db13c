/*
 * Read-only record of four Strings: focusId, goodsName, isFocus and goodsId. isFocus is text
 * rather than a boolean, so any test on it compares strings.
 */
package com.telnobex.sq.bean.respone.querycommonditybyid;

public class Data {
    private String focusId;
    private String goodsName;
    private String isFocus;
    private String goodsId;

    public String getFocusId() {
        return focusId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getIsFocus() {
        return isFocus;
    }

    public String getGoodsId() {
        return goodsId;
    }
}
