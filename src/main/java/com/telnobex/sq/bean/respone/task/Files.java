/*
 * Describes one attached file by serial number, owning main id, location, name and type, plus a
 * delete marker, through plain getters and setters.
 */
package com.telnobex.sq.bean.respone.task;

public class Files {


    /**
     * serialId is a primitive int, so an unset value reads as 0 rather than null. The other fields
     * stay null until set.
     */
    private int serialId;
    private String mainId;
    private String fileurl;
    private String filename;
    private String filetype;
    private String isdelete;

    public void setIsdelete(String isdelete) {
        this.isdelete = isdelete;
    }

    public String getIsdelete() {
        return isdelete;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
    public String getFilename() {
        return filename;
    }

    public void setSerialId(int serialId) {
        this.serialId = serialId;
    }
    public int getSerialId() {
        return serialId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }
    public String getMainId() {
        return mainId;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }
    public String getFileurl() {
        return fileurl;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }
    public String getFiletype() {
        return filetype;
    }
}
