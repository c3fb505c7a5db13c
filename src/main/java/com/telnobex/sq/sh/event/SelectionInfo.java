/*
 * Carries a count with optional tags or descriptive strings. Each constructor sets only its own
 * fields and leaves the others null.
 */
package com.telnobex.sq.sh.event;

import java.util.List;

public class SelectionInfo
{
    public int count;
    public String extra;
    public List<String> tags;
    public String subtitle;
    public String detail;
    public String remark;

    public SelectionInfo(int count)
    {
        this.count=count;
    }

    public SelectionInfo(int count, List<String> tags)
    {
        this.count=count;
        this.tags=tags;
    }

    /**
     * total is stored in count and subtile in subtitle.
     */
    public SelectionInfo(int total,String subtile,String detail,String remark,String extra)
    {
        this.count=total;
        this.subtitle=subtile;
        this.detail=detail;
        this.remark=remark;
        this.extra=extra;
    }
}
