/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.telnobex.sq.bean.respone.commonreport.excel;

public class ExcelBody {
}
