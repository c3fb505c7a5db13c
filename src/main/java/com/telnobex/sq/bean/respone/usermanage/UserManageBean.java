/*
 * Wraps one UserManageBody under body, null until setBody assigns it.
 */
package com.telnobex.sq.bean.respone.usermanage;

public class UserManageBean {
    private UserManageBody body;

    public void setBody(UserManageBody body) {
        this.body = body;
    }

    public UserManageBody getBody() {
        return body;
    }

}
