/*
 * Six string fields, described in the comment below, each exposed through a setter and getter that
 * store and return the value as is, with no checks.
 */
package com.telnobex.sq.bean.request.discussmessageinsert;

/**
 *            relauserid   被点评人ID
 *             topicalid   话题ID
 *                userid   点评人ID
 *             crtuserid   创建人ID
 *             recontent   点评内容
 *                 reid    父点评ID
 */

public class Body {
    /**
     * relauserid and userid are separate fields, so the commenter and the person commented on are
     * set independently.
     */
    private String relauserid;

    private String topicalid;
    private String userid;
    private String crtuserid;
    private String recontent;
    /**
     * reid is not required by this class; it stays null when left unset, and no check ties it to
     * topicalid.
     */
    private String reid;


    public void setRelauserid(String relauserid){
        this.relauserid = relauserid;
    }
    public String getRelauserid(){
        return this.relauserid;
    }


    public void setTopicalid(String topicalid){
        this.topicalid = topicalid;
    }
    public String getTopicalid(){
        return this.topicalid;
    }

    public void setUserid(String userid){
        this.userid = userid;
    }
    public String getUserid(){
        return this.userid;
    }

    public void setCrtuserid(String crtuserid){
        this.crtuserid = crtuserid;
    }
    public String getCrtuserid(){
        return this.crtuserid;
    }

    public void setRecontent(String recontent){
        this.recontent = recontent;
    }
    public String getRecontent(){
        return this.recontent;
    }

    public void setReid(String reid){
        this.reid = reid;
    }
    public String getReid(){
        return this.reid;
    }

}
