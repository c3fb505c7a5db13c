/*
 * Pairs a CheckingBody with a msg string, both read-only.
 */
package com.telnobex.sq.bean.respone.checking;

public class CheckingResBean {
    private CheckingBody body;
    private String msg;

    public CheckingBody getBody() {
        return body;
    }

    public String getMsg() {
        return msg;
    }
}
