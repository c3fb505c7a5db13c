/*
 * Same shape as ProblemRemindBody, except its data is a List of ProblemRemindData. Callers
 * therefore iterate over the list instead of reading one object.
 */
package com.telnobex.sq.bean.respone.problemremind;

import java.util.List;

public class ProblemRemindBodys {
    private int code;
    private List<ProblemRemindData> data;
    private String info;

    public int getCode() {
        return code;
    }

    public List<ProblemRemindData> getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }
}
