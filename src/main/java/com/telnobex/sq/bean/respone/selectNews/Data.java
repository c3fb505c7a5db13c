/*
 * Pairs a message count with a single MsgData. msgCount is a primitive int, so it reads 0 when
 * never set, while msgData reads null.
 */
package com.telnobex.sq.bean.respone.selectNews;

public class Data {
    private int msgCount;

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgData(MsgData msgData) {
        this.msgData = msgData;
    }

    public MsgData getMsgData() {
        return msgData;
    }

    private MsgData msgData;

}
