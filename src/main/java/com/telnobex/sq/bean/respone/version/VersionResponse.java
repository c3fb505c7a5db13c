/*
 * Wraps the version reply's Body, which getBody returns, or null when unfilled.
 */
package com.telnobex.sq.bean.respone.version;

public class VersionResponse {
    private Body body;

    public Body getBody() {
        return body;
    }
}
