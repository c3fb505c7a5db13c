/*
 * Read-only pair of an int code and a String info, with no data payload.
 */
package com.telnobex.sq.bean.respone.questcode;

public class CodeBody {
    private int code;
    private String info;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }
}
