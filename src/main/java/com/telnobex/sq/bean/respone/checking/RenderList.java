/*
 * Mutable pair of an id and a user name, each with a getter and a setter, and both null until set.
 */
package com.telnobex.sq.bean.respone.checking;

public class RenderList {
    private String id;
    private String userName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
