/*
 * Exposes a code, one Data object and info text through getters. The code reads 0 and the others
 * read null until filled.
 */
package com.telnobex.sq.bean.respone.assistant_college;

public class CollegeBody {
    private int code;
    private Data data;
    private String info;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }
}
