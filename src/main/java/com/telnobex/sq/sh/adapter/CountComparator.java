/*
 * Orders report-tree Data items by their count field for sorting.
 */
package com.telnobex.sq.sh.adapter;

import com.telnobex.sq.bean.respone.reporttree.Data;

import java.util.Comparator;

public class CountComparator implements Comparator {


    @Override
    public int compare(Object o, Object t1) {
        // 按 count 降序排列；count 缺失的排在最后
        Integer mi = null;
        Integer mo = null;
        // A null or non-Data element makes the cast or call throw, and the pair is then ordered as
        // if the first came first.
        try {
            mi = ((Data)o).getCount();
            mo = ((Data)t1).getCount();
        } catch (Exception e) {
            return -1;
        }
        if (mi != null && mo != null) {
            return mo.compareTo(mi);
        }
        if (mi == null && mo == null) {
            return 0;
        }
        return mi == null ? 1 : -1;
    }

}
