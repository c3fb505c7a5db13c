/*
 * Holds the one id string for a message delete request, null until set.
 */
package com.telnobex.sq.bean.request.deletemsg;

public class Body {

    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
