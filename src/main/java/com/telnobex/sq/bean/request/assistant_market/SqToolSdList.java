/*
 * Holds an id, a title and the flags isDelete and isStop as strings, plus an int status that reads
 * 0 until set. Only isDelete can be read back.
 */
package com.telnobex.sq.bean.request.assistant_market;

public class SqToolSdList {

    private String id;
    private String isDelete;
    private String isStop;
    private int status;
    private String title;

    public void setId(String id) {
        this.id = id;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsStop(String isStop) {
        this.isStop = isStop;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
