/*
 * Message request body of five string fields: two content parts, relauserid, topicalid and userid,
 * each settable and readable on its own with no check that any is present.
 */
package com.telnobex.sq.bean.request.insertmsg;

public class Body {
    /**
     * The two content fields are separate values; nothing here joins them or limits their length.
     */
    private String msgcontent1;
    private String msgcontent2;

    public String getMsgcontent1() {
        return msgcontent1;
    }

    public void setMsgcontent1(String msgcontent1) {
        this.msgcontent1 = msgcontent1;
    }

    public String getMsgcontent2() {
        return msgcontent2;
    }

    public void setMsgcontent2(String msgcontent2) {
        this.msgcontent2 = msgcontent2;
    }

    public void setRelauserid(String relauserid) {
        this.relauserid = relauserid;
    }

    public String getRelauserid() {
        return relauserid;
    }

    private String relauserid ;
    private String topicalid ;

    public void setTopicalid(String topicalid) {
        this.topicalid = topicalid;
    }

    public String getTopicalid() {
        return topicalid;
    }

    /**
     * userid is a separate field from relauserid; setting one leaves the other unchanged.
     */
    private String userid ;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserid() {
        return userid;
    }
}
