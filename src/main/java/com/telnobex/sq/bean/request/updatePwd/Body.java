/*
 * Holds the current password and the new one as plain strings, stored exactly as passed.
 */
package com.telnobex.sq.bean.request.updatePwd;

public class Body {

    private String newPwd;
    private String nowPwd;

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    public void setNowPwd(String nowPwd) {
        this.nowPwd = nowPwd;
    }
}
