/*
 * BaseParam variant adding textA and textB, which copy() carries after copyTo.
 */
package com.telnobex.sq.sh.model;

public class TextParam extends BaseParam {
    public String textA = "";
    public String textB = "";

    @Override
    public BaseParam copy() {
        TextParam paramNew = new TextParam();
        copyTo(paramNew);
        paramNew.textA = textA;
        paramNew.textB = textB;
        return paramNew;
    }

}
