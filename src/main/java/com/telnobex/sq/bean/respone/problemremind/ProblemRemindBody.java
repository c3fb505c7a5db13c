/*
 * Envelope with an int code, a String info and one ProblemRemindData. ProblemRemindBodys holds a
 * list of the same type instead.
 */
package com.telnobex.sq.bean.respone.problemremind;

public class ProblemRemindBody {
    private int code;
    private ProblemRemindData data;
    private String info;

    public int getCode() {
        return code;
    }

    public ProblemRemindData getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }
}
