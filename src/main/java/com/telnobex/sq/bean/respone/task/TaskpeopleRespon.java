/*
 * Wraps one TaskBody under body, which reads null until setBody stores it.
 */
package com.telnobex.sq.bean.respone.task;

public class TaskpeopleRespon {
    private TaskBody body;

    public void setBody(TaskBody body) {
        this.body = body;
    }
    public TaskBody getBody() {
        return body;
    }
}
