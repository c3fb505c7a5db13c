/*
 * Same as CheckingBody except that data is a list of CheckingData, so callers handle zero, one or
 * many entries, or null if the list was never filled.
 */
package com.telnobex.sq.bean.respone.checking;

import java.util.List;

public class CheckingBodyList {
    private int code;
    private List<CheckingData> data;
    private String info;

    public int getCode() {
        return code;
    }

    public List<CheckingData> getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }
}
