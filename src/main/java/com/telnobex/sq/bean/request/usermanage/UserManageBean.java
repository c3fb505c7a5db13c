/*
 * Pairs the userinfo Head with a UserManageBody into one request object.
 */
package com.telnobex.sq.bean.request.usermanage;

import com.telnobex.sq.bean.request.userinfo.Head;

public class UserManageBean {

    private Head head;
    private UserManageBody body;

    public void setHead(Head head) {
        this.head = head;
    }

    public void setBody(UserManageBody body) {
        this.body = body;
    }
}
