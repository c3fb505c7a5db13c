/*
 * Envelope whose data is a list of RemindDatas; RemindBody carries one RemindData instead.
 */
package com.telnobex.sq.bean.respone.goodsremind;

import java.util.List;

public class RemindBodys {
    private int code;
    private List<RemindDatas> data;
    private String info;

    public int getCode() {
        return code;
    }

    public List<RemindDatas> getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }
}
