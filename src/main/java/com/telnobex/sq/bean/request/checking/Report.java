/*
 * Holds focus, plan, render and review as strings and a numeric id. The int id reads 0 until setId
 * is called, and the strings stay null.
 */
package com.telnobex.sq.bean.request.checking;

public class Report {

    private String focus;
    private int id;
    private String plan;
    private String render;
    private String review;

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public void setRender(String render) {
        this.render = render;
    }

    public void setReview(String review) {
        this.review = review;
    }
}
