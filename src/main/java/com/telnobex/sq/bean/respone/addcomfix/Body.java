/*
 * Here data is a plain String rather than an object, alongside the int code and the info text.
 */
package com.telnobex.sq.bean.respone.addcomfix;

public class Body {
    private int code;
    private String data;
    private String info;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }
}
