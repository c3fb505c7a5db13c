/*
 * Pairs a CheckingBodyList with a msg string, both read-only.
 */
package com.telnobex.sq.bean.respone.checking;

public class CheckingResBeanList {
    private CheckingBodyList body;
    private String msg;

    public CheckingBodyList getBody() {
        return body;
    }

    public String getMsg() {
        return msg;
    }
}
