/*
 * Holds an orgId and a userId as strings; both stay null until their setters run.
 */
package com.telnobex.sq.bean.request.findst;

public class Body {

    private String orgId;
    private String userId;

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
