/*
 * BaseParam variant adding textA and textB, both starting empty, which copy() carries after
 * copyTo.
 */
package com.telnobex.sq.sh.model;

public class NamedTextParam extends BaseParam {
    public String textA = "";
    public String textB = "";

    @Override
    public BaseParam copy() {
        NamedTextParam paramNew = new NamedTextParam();
        copyTo(paramNew);
        paramNew.textB = textB;
        paramNew.textA = textA;
        return paramNew;
    }

}
