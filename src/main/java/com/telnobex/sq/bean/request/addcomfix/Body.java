/*
 * Holds a name and a userId for one request; both stay null unless set.
 */
package com.telnobex.sq.bean.request.addcomfix;

public class Body {

    private String name;
    private String userId;

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
