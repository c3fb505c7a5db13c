/*
 * Pairs the userinfo Head with the sibling Body of date, store and user ids to form one request
 * object.
 */
package com.telnobex.sq.bean.request.goodsanalysisinfo;

import com.telnobex.sq.bean.request.userinfo.Head;

public class GoodsAnalysisInfoRequestBean {

    private Head head;
    private Body body;

    public void setHead(Head head) {
        this.head = head;
    }

    public void setBody(Body body) {
        this.body = body;
    }
}
