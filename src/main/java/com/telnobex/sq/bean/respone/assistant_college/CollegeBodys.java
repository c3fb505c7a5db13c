/*
 * Holds an int status code, an info string and a list of CollegeData entries, and nothing in the
 * class assigns these fields.
 */
package com.telnobex.sq.bean.respone.assistant_college;

import java.util.List;

public class CollegeBodys {
    private int code;
    private List<CollegeData> data;
    private String info;

    public int getCode() {
        return code;
    }

    public List<CollegeData> getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }
}
