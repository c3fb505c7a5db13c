/*
 * Holds one CatesBody under body; the field stays null until setBody is called.
 */
package com.telnobex.sq.bean.respone.reportcates;

public class CatesResponeBean {
    private CatesBody body;//	Json	报表目录

    public void setBody(CatesBody body) {
        this.body = body;
    }

    public CatesBody getBody() {
        return body;
    }
}
