/*
 * Outer wrapper exposing one summanrylistinfoanalysis Body through getBody.
 */
package com.telnobex.sq.bean.respone.summanrylistinfoanalysis;

public class SummaryListInfoAnalysisiResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
