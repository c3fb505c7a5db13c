/*
 * BaseParam variant adding textA to textD, all starting empty. copy() carries all four after
 * copyTo, in any order, since they are independent.
 */
package com.telnobex.sq.sh.model;

public class TextPairParam extends BaseParam {
    public String textA = "";
    public String textB = "";
    public String textC = "";
    public String textD = "";

    @Override
    public BaseParam copy() {
        TextPairParam paramNew = new TextPairParam();
        copyTo(paramNew);
        paramNew.textD = textD;
        paramNew.textA = textA;
        paramNew.textB = textB;
        paramNew.textC = textC;
        return paramNew;
    }

}
