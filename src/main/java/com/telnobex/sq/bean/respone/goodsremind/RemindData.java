/*
 * Holds a focus id, two string flags (isOnece and isRemind), a list of RemindList entries and a
 * list of Result entries.
 */
package com.telnobex.sq.bean.respone.goodsremind;

import java.util.List;

public class RemindData {
    private String focusId;
    /**
     * These flags are kept as strings, not as booleans.
     */
    private String isOnece;
    private String isRemind;
    private List<RemindList> list;
    private List<Result> result;

    public String getFocusId() {
        return focusId;
    }

    public String getIsOnece() {
        return isOnece;
    }

    public String getIsRemind() {
        return isRemind;
    }

    public List<RemindList> getList() {
        return list;
    }

    public List<Result> getResult() {
        return result;
    }
}
