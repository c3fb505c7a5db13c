/*
 * Read-only record with abstracts, a category name, an int color, an id, a pageview and a title,
 * and it has no setters.
 */
package com.telnobex.sq.bean.respone.assistant_college;

public class CollegeList {
    private String abstracts;
    private String cateName;
    private int color;
    private String id;
    /**
     * pageview is a String rather than a number, so it must be parsed before any arithmetic.
     */
    private String pageview;
    private String title;

    public String getAbstracts() {
        return abstracts;
    }

    public String getCateName() {
        return cateName;
    }

    public int getColor() {
        return color;
    }

    public String getId() {
        return id;
    }

    public String getPageview() {
        return pageview;
    }

    public String getTitle() {
        return title;
    }
}
