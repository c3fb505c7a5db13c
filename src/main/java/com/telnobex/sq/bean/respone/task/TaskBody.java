/*
 * Envelope of an int code, a String info and one TaskData object, all read-only.
 */
package com.telnobex.sq.bean.respone.task;

public class TaskBody {
    private int code;
    private TaskData data;
    private String info;

    public int getCode() {
        return code;
    }

    public TaskData getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }
}
