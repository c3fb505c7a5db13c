/*
 * Wraps one Body under the field body; getBody returns null when unset.
 */
package com.telnobex.sq.bean.respone.goodsanalysisbytype_detail;

public class GoodsAnalysisByType_DetailResponeBean {
    private Body body;

    public Body getBody() {
        return body;
    }
}
