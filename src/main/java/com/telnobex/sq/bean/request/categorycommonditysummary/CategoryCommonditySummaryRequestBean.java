/*
 * Head here is this package's own Head, not the userinfo Head the other request beans import.
 */
package com.telnobex.sq.bean.request.categorycommonditysummary;

public class CategoryCommonditySummaryRequestBean {

    private Head head;
    private Body body;

    public void setHead(Head head) {
        this.head = head;
    }

    public void setBody(Body body) {
        this.body = body;
    }
}
