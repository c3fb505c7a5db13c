/*
 * Holds one topicalid string, stored and returned unchanged by its accessors.
 */
package com.telnobex.sq.bean.request.discussdelete;

public class Body {

    private String topicalid;

    public void setTopicalid(String topicalid){
        this.topicalid = topicalid;
    }
    public String getTopicalid(){
        return this.topicalid;
    }
}
