/*
 * Wraps a single CollegeBody in body, set and read through one plain accessor pair.
 */
package com.telnobex.sq.bean.respone.assistant_college;

public class CollegeResBean {
    private CollegeBody body;
    public void setBody(CollegeBody body) {
        this.body = body;
    }
    public CollegeBody getBody() {
        return body;
    }

}
