/*
 * BaseParam variant adding a key and a value, both starting null, which copy() carries.
 */
package com.telnobex.sq.sh.model;

public class SimpleParam extends BaseParam {
    public String value;
    public String key;

    @Override
    public BaseParam copy() {
        SimpleParam paramNew = new SimpleParam();
        copyTo(paramNew);
        paramNew.key = key;
        paramNew.value = value;
        return paramNew;
    }
}
