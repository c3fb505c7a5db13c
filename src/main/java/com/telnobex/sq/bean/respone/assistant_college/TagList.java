/*
 * Read-only pair of an id and a name, used as the elements of Detail's tagList.
 */
package com.telnobex.sq.bean.respone.assistant_college;

public class TagList {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
