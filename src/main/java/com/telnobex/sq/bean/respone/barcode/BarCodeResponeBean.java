/*
 * Wraps a single barcode Body, reachable only through getBody.
 */
package com.telnobex.sq.bean.respone.barcode;

public class BarCodeResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
