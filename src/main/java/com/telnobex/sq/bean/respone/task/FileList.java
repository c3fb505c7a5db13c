/*
 * Mutable file descriptor of filename, an int filetype and fileurl. Each field has a plain getter
 * and a setter.
 */
package com.telnobex.sq.bean.respone.task;

public class FileList {
    private String filename;
    private int filetype;
    private String fileurl;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public int getFiletype() {
        return filetype;
    }

    /**
     * filetype is a raw int with no range check, so any value, including a negative one, is
     * stored.
     */
    public void setFiletype(int filetype) {
        this.filetype = filetype;
    }

    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }
}
