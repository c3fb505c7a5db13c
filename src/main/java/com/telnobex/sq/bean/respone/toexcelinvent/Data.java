/*
 * Holds one read-only list of ToExcelList rows and nothing else.
 */
package com.telnobex.sq.bean.respone.toexcelinvent;

import java.util.List;

public class Data {
    private List<ToExcelList> list;

    public List<ToExcelList> getList() {
        return list;
    }
}
