/*
 * Pairs the userinfo Head with an UpdateUserInfoBody into one request object.
 */
package com.telnobex.sq.bean.request.updateuserinfo;

import com.telnobex.sq.bean.request.userinfo.Head;

public class UpdateUserInfoReq {

    private Head head;
    private UpdateUserInfoBody body;

    public void setHead(Head head) {
        this.head = head;
    }

    public void setBody(UpdateUserInfoBody body) {
        this.body = body;
    }
}
