/*
 * Groups a list of MustList items, one Myself value and a list of RanKings. All three are
 * read-only, and each getter returns the stored reference.
 */
package com.telnobex.sq.bean.respone.must;

import java.util.List;

public class MustData {
    private List<MustList> list;
    private Myself myself;
    private List<RanKings> ranKings;

    public List<MustList> getList() {
        return list;
    }

    public Myself getMyself() {
        return myself;
    }

    public List<RanKings> getRanKings() {
        return ranKings;
    }
}
