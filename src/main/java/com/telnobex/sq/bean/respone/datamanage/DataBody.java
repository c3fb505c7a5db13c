/*
 * Envelope of an integer code, an info string and one DataManaData payload, exposed only through
 * getters.
 */
package com.telnobex.sq.bean.respone.datamanage;

public class DataBody {
    private int code;
    private DataManaData data;
    private String info;

    public int getCode() {
        return code;
    }

    public DataManaData getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }
}
