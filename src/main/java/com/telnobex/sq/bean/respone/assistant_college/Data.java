/*
 * Groups one Detail, a list of CollegeList items and a list of Recommends, all read-only and null
 * until filled.
 */
package com.telnobex.sq.bean.respone.assistant_college;

import java.util.List;

public class Data {
    private Detail detail;
    private List<CollegeList> list;
    private List<Recommends> recommends;

    public Detail getDetail() {
        return detail;
    }

    public List<CollegeList> getList() {
        return list;
    }

    public List<Recommends> getRecommends() {
        return recommends;
    }
}
