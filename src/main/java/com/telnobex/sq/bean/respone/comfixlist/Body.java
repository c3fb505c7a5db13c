/*
 * Envelope with an int code, an info string and a list of this package's Data items, all
 * read-only.
 */
package com.telnobex.sq.bean.respone.comfixlist;

import java.util.List;

public class Body {
    private int code;
    private List<Data> data;
    private String info;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }
}
