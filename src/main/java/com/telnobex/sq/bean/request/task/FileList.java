/*
 * Describes one attached file by name, URL and type. filetype is an int, so an unset type reads as
 * 0.
 */
package com.telnobex.sq.bean.request.task;

public class FileList {

    private String filename;
    private int filetype;
    private String fileurl;

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setFiletype(int filetype) {
        this.filetype = filetype;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }
}
