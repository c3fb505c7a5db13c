/*
 * Exposes a code, an info string and a List of items, reusing the keyindicator package's Data type
 * rather than one of its own. getData returns the list itself.
 */
package com.telnobex.sq.bean.respone.allindicator;

import com.telnobex.sq.bean.respone.keyindicator.Data;
import java.util.List;

public class Body {
    private int code;
    private List<Data> data;
    private String info;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }
}
