/*
 * Wraps one TaskBodyList under body, which reads null until setBody stores it.
 */
package com.telnobex.sq.bean.respone.task;

public class TaskpeopleResponList {
    private TaskBodyList body;

    public void setBody(TaskBodyList body) {
        this.body = body;
    }
    public TaskBodyList getBody() {
        return body;
    }
}
