/*
 * Wraps a list of key-indicator Data items; the constructor stores the given list reference
 * itself.
 */
package com.telnobex.sq.sh.event;

import com.telnobex.sq.bean.respone.keyindicator.Data;

import java.util.List;

public class KeyIndicatorList
{
    public List<Data> items;

    public KeyIndicatorList(List<Data> items){
        this.items=items;
    }
}
