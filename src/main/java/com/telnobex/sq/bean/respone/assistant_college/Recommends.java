/*
 * Read-only pair of an id and a title.
 */
package com.telnobex.sq.bean.respone.assistant_college;

public class Recommends {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
