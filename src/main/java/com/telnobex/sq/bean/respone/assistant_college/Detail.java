/*
 * Read-only record with abstracts, a category name, content, a creation time, a title and a list
 * of TagList entries.
 */
package com.telnobex.sq.bean.respone.assistant_college;

import java.util.List;

public class Detail {
    private String abstracts;
    private String cateName;
    private String content;
    /**
     * createTime is kept as raw text, and no date parsing or format check happens here.
     */
    private String createTime;
    private List<TagList> tagList;
    private String title;

    public String getAbstracts() {
        return abstracts;
    }

    public String getCateName() {
        return cateName;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<TagList> getTagList() {
        return tagList;
    }

    public String getTitle() {
        return title;
    }
}
