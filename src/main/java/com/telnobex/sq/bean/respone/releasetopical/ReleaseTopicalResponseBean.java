/*
 * Outer wrapper exposing one releasetopical Body through getBody.
 */
package com.telnobex.sq.bean.respone.releasetopical;

public class ReleaseTopicalResponseBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
