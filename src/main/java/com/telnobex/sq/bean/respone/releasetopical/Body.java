/*
 * Read-only pair of an int code and a String info, with no data field.
 */
package com.telnobex.sq.bean.respone.releasetopical;

public class Body {
    private int code;
    private String info;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }
}
