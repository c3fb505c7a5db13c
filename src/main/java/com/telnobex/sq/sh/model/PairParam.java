/*
 * BaseParam variant adding firstValue and secondValue, both starting empty, which copy() carries
 * after copyTo.
 */
package com.telnobex.sq.sh.model;

public class PairParam extends BaseParam {
    public String firstValue = "";
    public String secondValue = "";

    @Override
    public BaseParam copy() {

        PairParam pairParam = new PairParam();
        copyTo(pairParam);
        pairParam.secondValue = secondValue;
        pairParam.firstValue = firstValue;
        return pairParam;
    }
}
