/*
 * Pairs this package's token-only Head with a CheckingBody from the checking package rather than a
 * body of its own.
 */
package com.telnobex.sq.bean.request.userbelongstores;

import com.telnobex.sq.bean.request.checking.CheckingBody;

public class StoreRequestBean {

    private Head head;
    private CheckingBody body;

    public void setHead(Head head) {
        this.head = head;
    }

    public void setBody(CheckingBody body) {
        this.body = body;
    }
}
