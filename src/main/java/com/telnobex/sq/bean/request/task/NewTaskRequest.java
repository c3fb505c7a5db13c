/*
 * Pairs the userinfo Head with a TaskBody into one request object.
 */
package com.telnobex.sq.bean.request.task;

import com.telnobex.sq.bean.request.userinfo.Head;

public class NewTaskRequest {

    private Head head;
    private TaskBody body;

    public void setHead(Head head) {
        this.head = head;
    }

    public void setBody(TaskBody body) {
        this.body = body;
    }
}
