/*
 * Envelope whose data is a single RemindData, whereas RemindBodys carries a list.
 */
package com.telnobex.sq.bean.respone.goodsremind;

public class RemindBody {
    private int code;
    private RemindData data;
    private String info;

    public int getCode() {
        return code;
    }

    public RemindData getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }
}
