/*
 * Envelope whose data is a list of FreshDatas, whereas FreshBodys carries a single FreshDatas.
 */
package com.telnobex.sq.bean.respone.freshassistant;

import java.util.List;

public class FreshBodylist {
    private int code;
    private List<FreshDatas> data;
    private String info;

    public int getCode() {
        return code;
    }

    public List<FreshDatas> getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }
}
