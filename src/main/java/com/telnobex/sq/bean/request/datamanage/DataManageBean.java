/*
 * Joins a Head with a DataManaBodyRq into one data-management request; both fields are null until
 * set.
 */
package com.telnobex.sq.bean.request.datamanage;

import com.telnobex.sq.bean.request.userinfo.Head;

public class DataManageBean {

    private Head head;
    private DataManaBodyRq body;

    public void setHead(Head head) {
        this.head = head;
    }

    public void setBody(DataManaBodyRq body) {
        this.body = body;
    }
}
