/*
 * Holds just a note id and its remark text.
 */
package com.telnobex.sq.bean.respone.goodsnotes;

public class SqToolGnNote {
    private String id;
    private String remark;

    public String getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }
}
