/*
 * Holds one message entry as a bean: the message id and content, a user id, the related user's id
 * and name, the topic id, the type, the read and delete flags, and a creation time kept as a
 * string. Fields and accessors are interleaved rather than grouped, but each field has exactly one
 * getter and one setter with matching names.
 */
package com.telnobex.sq.bean.respone.selectmessage;

public class Data
{
    /**
     * isRead, msgType and isDelete are ints, so they read 0 when unset and accept any value.
     */
    private int isRead;

    public void setIsRead(int isRead)
    {
        this.isRead = isRead;
    }

    public int getIsRead()
    {
        return isRead;
    }


    private String relaUserName;

    private String msgContent;

    public void setMsgContent(String msgContent)
    {
        this.msgContent = msgContent;
    }

    public String getMsgContent()
    {
        return msgContent;
    }

    private String topicalId;

    public void setRelaUserId(String relaUserId)
    {
        this.relaUserId = relaUserId;
    }

    public String getRelaUserId()
    {
        return relaUserId;
    }

    private String relaUserId;

    /**
     * crtTime is a string here, while the similar MsgData type stores crttime as a long.
     */
    private String crtTime;

    public void setCrtTime(String crtTime)
    {
        this.crtTime = crtTime;
    }

    public String getCrtTime()
    {
        return crtTime;
    }

    private String userId;

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public String getUserId()
    {
        return userId;
    }

    private int msgType;

    public void setMsgType(int msgType)
    {
        this.msgType = msgType;
    }

    public int getMsgType()
    {
        return msgType;
    }

    private int isDelete;

    public void setIsDelete(int isDelete)
    {
        this.isDelete = isDelete;
    }

    public int getIsDelete()
    {
        return isDelete;
    }

    public void setTopicalId(String topicalId)
    {
        this.topicalId = topicalId;
    }

    public String getTopicalId()
    {
        return topicalId;
    }

    public void setRelaUserName(String relaUserName)
    {
        this.relaUserName = relaUserName;
    }

    public String getRelaUserName()
    {
        return relaUserName;
    }

    private String msgId;

    public void setMsgId(String msgId)
    {
        this.msgId = msgId;
    }

    public String getMsgId()
    {
        return msgId;
    }

}
