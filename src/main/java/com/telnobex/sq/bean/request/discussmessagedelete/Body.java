/*
 * Holds the single id string for a delete request; it stays null until its setter runs.
 */
package com.telnobex.sq.bean.request.discussmessagedelete;

public class Body {

    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
