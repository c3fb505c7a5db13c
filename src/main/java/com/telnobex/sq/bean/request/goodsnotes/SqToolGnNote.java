/*
 * Holds an id and a remark as two independently settable strings.
 */
package com.telnobex.sq.bean.request.goodsnotes;

public class SqToolGnNote {

    private String id;
    private String remark;

    public void setId(String id) {
        this.id = id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
