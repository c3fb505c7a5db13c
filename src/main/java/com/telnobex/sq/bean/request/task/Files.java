/*
 * Mutable holder for one file: a name, a base64 string, an int type and two URL strings, each read
 * and written directly. No field is derived from another. For example, setting base64 leaves
 * fileurl and localUrl untouched.
 */
package com.telnobex.sq.bean.request.task;

public class Files {

    private String filename;
    private String base64;
    /**
     * filetype defaults to 0 when unset, and the class accepts any int.
     */
    private int filetype;
    private String fileurl;

    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }

    public int getFiletype() {
        return filetype;
    }

    public void setFiletype(int filetype) {
        this.filetype = filetype;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    private String localUrl;

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public String getBase64() {
        return base64;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFilename() {
        return filename;
    }
}
