/*
 * Envelope of an integer code, an info string and a single GoodsNotesData payload.
 */
package com.telnobex.sq.bean.respone.goodsnotes;

public class Body {
    private int code;
    private GoodsNotesData data;
    private String info;

    public int getCode() {
        return code;
    }

    public GoodsNotesData getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }
}
