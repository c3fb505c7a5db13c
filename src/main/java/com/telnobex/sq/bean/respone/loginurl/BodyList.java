/*
 * Same code and info as this package's Body, plus a read-only list of Data entries, each holding
 * an orgName and url pair.
 */
package com.telnobex.sq.bean.respone.loginurl;

import java.util.List;

public class BodyList {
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
