/*
 * Has the same shape as ExcelBean: one ExcelBody held by reference.
 */
package com.telnobex.sq.bean.respone.commonreport.excel;

public class ToExcel {

    private ExcelBody body;

    public void setBody(ExcelBody body) {
        this.body = body;
    }

    public ExcelBody getBody() {
        return body;
    }

}
