/*
 * Holds paging and filter values for one request: category, code, id, search text and tag as
 * strings, with page and limit.
 */
package com.telnobex.sq.bean.request.assistant_college;

public class CollegeBody {

    private String cateId;
    private String code;
    private String id;
    /**
     * limit and page are primitive ints, so unset they read 0, not null; the string fields stay
     * null until set.
     */
    private int limit;
    private int page;
    private String searchParam;
    private String tagId;

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSearchParam(String searchParam) {
        this.searchParam = searchParam;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }
}
