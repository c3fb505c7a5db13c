/*
 * Wraps a single ExcelBody reference, which stays null until setBody is called.
 */
package com.telnobex.sq.bean.respone.commonreport.excel;

public class ExcelBean {


    private ExcelBody body;

    public ExcelBody getBody() {
        return body;
    }

    public void setBody(ExcelBody body) {
        this.body = body;
    }
}
