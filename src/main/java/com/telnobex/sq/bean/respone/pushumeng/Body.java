/*
 * Envelope whose data is a list of lists of Data, so an entry is reached by two indexes, as in
 * getData().get(0).get(2).
 */
package com.telnobex.sq.bean.respone.pushumeng;

import java.util.List;

public class Body {
    private int code;
    private List<List<Data>> data;
    private String info;

    public int getCode() {
        return code;
    }

    public List<List<Data>> getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }
}
