/*
 * Read-only pair of a tag id and a tag name, held as elements of the tags list in CollegeData.
 */
package com.telnobex.sq.bean.respone.assistant_college;

public class CollegeTags {
    private String tagId;
    private String tagName;

    public String getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }
}
