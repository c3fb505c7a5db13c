/*
 * Holds one entry with an id, a name, a tagId and a list of CollegeTags. The id, name and tagId
 * fields have setters, but the tags list can only be read.
 */
package com.telnobex.sq.bean.respone.assistant_college;

import java.util.List;

public class CollegeData {
    private String id;
    private String name;
    /**
     * tagId is stored apart from the tags list, and no code here ties it to any element of that
     * list.
     */
    private String tagId;
    private List<CollegeTags> tags;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public List<CollegeTags> getTags() {
        return tags;
    }
}
