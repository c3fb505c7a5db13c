/*
 * Outer wrapper exposing one saleanalysislistinfo Body through getBody.
 */
package com.telnobex.sq.bean.respone.saleanalysislistinfo;

public class SaleAnalysisListInfoResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
