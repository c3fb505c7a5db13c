/*
 * Holds one message record: a user id, a related user id, a topic id, content, a type, and read
 * and delete flags, with its creation time as a long. Every member is a plain field with a getter
 * and setter, and the class checks nothing.
 */
package com.telnobex.sq.bean.respone.selectNews;

public class MsgData {
    /**
     * crttime is a long, unlike the string crtTime in the selectmessage Data type; this class does
     * not fix its unit.
     */
    private long crttime;

    private String userid;

    private String topicalid;

    private String relauserid;

    /**
     * isdelete and isread are ints rather than booleans, so any value can be stored, and unset
     * they read 0.
     */
    private int isdelete;

    private int isread;

    public void setIsdelete(int isdelete) {
        this.isdelete = isdelete;
    }

    public int getIsdelete() {
        return isdelete;
    }

    public void setRelauserid(String relauserid) {
        this.relauserid = relauserid;
    }

    public String getRelauserid() {
        return relauserid;
    }

    private int msgtype;

    private String id;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setMsgtype(int msgtype) {
        this.msgtype = msgtype;
    }

    public int getMsgtype() {
        return msgtype;
    }

    private String msgcontent;

    public void setMsgcontent(String msgcontent) {
        this.msgcontent = msgcontent;
    }

    public String getMsgcontent() {
        return msgcontent;
    }

    public void setTopicalid(String topicalid) {
        this.topicalid = topicalid;
    }

    public String getTopicalid() {
        return topicalid;
    }

    public void setCrttime(long crttime) {
        this.crttime = crttime;
    }

    public long getCrttime() {
        return crttime;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserid() {
        return userid;
    }

    public void setIsread(int isread) {
        this.isread = isread;
    }

    public int getIsread() {
        return isread;
    }

}
