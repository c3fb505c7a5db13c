/*
 * Envelope of an int code, a String info and a read-only list of CatesData category nodes.
 */
package com.telnobex.sq.bean.respone.reportcates;

import java.util.List;

public class CatesBody {
    private int code;
    private List<CatesData> data;
    private String info;

    public int getCode() {
        return code;
    }

    public List<CatesData> getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }
}
