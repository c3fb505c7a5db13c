/*
 * Same shape as TaskBody, except its data is a List of TaskData, so callers iterate over it.
 */
package com.telnobex.sq.bean.respone.task;

import java.util.List;

public class TaskBodyList {
    private int code;
    private List<TaskData> data;
    private String info;

    public int getCode() {
        return code;
    }

    public List<TaskData> getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }
}
