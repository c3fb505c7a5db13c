/*
 * Holds one Head value, null until setHead is called.
 */
package com.telnobex.sq.bean.request.allindicator;

public class AllIndicatorRequestBean {

    private Head head;

    public void setHead(Head head){
        this.head = head;
    }
    public Head getHead(){
        return this.head;
    }
}
