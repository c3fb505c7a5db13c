/*
 * Plain bean pairing a title with a code, both Strings that start null.
 */
package com.telnobex.sq.sh.model;

public class NamedPair {
    private String title;
    private String code;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
