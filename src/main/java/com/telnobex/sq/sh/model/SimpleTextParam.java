/*
 * BaseParam variant adding textA and textB, both starting empty, which copy() carries after
 * copyTo.
 */
package com.telnobex.sq.sh.model;

public class SimpleTextParam extends BaseParam {
    public String textA = "";
    public String textB = "";

    @Override
    public BaseParam copy() {
        SimpleTextParam paramNew = new SimpleTextParam();
        copyTo(paramNew);
        paramNew.textA = textA;
        paramNew.textB = textB;
        return paramNew;
    }

}
