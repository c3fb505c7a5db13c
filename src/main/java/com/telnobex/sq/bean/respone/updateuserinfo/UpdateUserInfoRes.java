/*
 * Wraps one UpdateUserInfoBody under body, which stays null until setBody is called.
 */
package com.telnobex.sq.bean.respone.updateuserinfo;

public class UpdateUserInfoRes {

    private UpdateUserInfoBody body;

    public UpdateUserInfoBody getBody() {
        return body;
    }

    public void setBody(UpdateUserInfoBody body) {
        this.body = body;
    }
}
