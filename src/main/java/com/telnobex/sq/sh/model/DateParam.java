/*
 * BaseParam variant that adds dateType; copy() carries it along with the common fields from
 * copyTo.
 */
package com.telnobex.sq.sh.model;

public class DateParam extends BaseParam{
    public String dateType;

    @Override
    public BaseParam copy() {
        DateParam param = new DateParam();
        copyTo(param);
        param.startDate = startDate;
        param.dateType = dateType;
        param.endDate = endDate;
        return param;
    }
}
