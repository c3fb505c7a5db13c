/*
 * Has the same shape as CollegeResBean, except that body holds a CollegeBodys.
 */
package com.telnobex.sq.bean.respone.assistant_college;

public class CollegeResBeans{
    private  CollegeBodys body;
    public void setBody(CollegeBodys body) {
        this.body = body;
    }
    public CollegeBodys getBody() {
        return body;
    }

}
