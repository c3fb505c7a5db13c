/*
 * Pairs the userinfo Head with a GoodsNotesBody; the class only accepts values and offers no way
 * to read them back.
 */
package com.telnobex.sq.bean.request.goodsnotes;

import com.telnobex.sq.bean.request.userinfo.Head;

public class GoodsNotesBean {

    private Head head;
    private GoodsNotesBody body;

    public void setHead(Head head) {
        this.head = head;
    }

    public void setBody(GoodsNotesBody body) {
        this.body = body;
    }
}
