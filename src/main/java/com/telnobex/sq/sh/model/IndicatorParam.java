/*
 * BaseParam variant for an indicator. It adds id, name, type, title and date text, plus a Data
 * object from the indicator analysis response.
 */
package com.telnobex.sq.sh.model;

import com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data;

public class IndicatorParam  extends BaseParam{
    public String indicatorId = "";
    public String indicatorName = "";
    public Data indicatorData;
    public String indicatorType = "";
    public String titleName = "";
    public String dateChar = "";
    @Override
    public BaseParam copy() {
        // BaseParam fields are copied through copyTo, and paramMap stays shared with the source
        // through copyTo.
        IndicatorParam param = new IndicatorParam();
        copyTo(param);
        param.indicatorId = indicatorId;
        param.indicatorName = indicatorName;
        // Copied by reference, so the copy and the source share one Data object.
        param.indicatorData = indicatorData;
        param.indicatorType = indicatorType;
        param.titleName = titleName;
        param.dateChar = dateChar;
        return param;
    }
}
