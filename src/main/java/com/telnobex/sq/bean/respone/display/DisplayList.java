/*
 * One entry naming a display with its place, store, title, images and time window; every field,
 * finalStatus included, is kept as a String.
 */
package com.telnobex.sq.bean.respone.display;

public class DisplayList {
    private String displayPlace;
    private String endTime;
    /**
     * Status is held as text rather than an int, so any comparison is a string comparison.
     */
    private String finalStatus;
    private String id;
    /**
     * The images are held in one string field, not in a list.
     */
    private String imgs;
    private String name;
    private String startTime;
    private String storeName;
    private String title;

    public String getDisplayPlace() {
        return displayPlace;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFinalStatus() {
        return finalStatus;
    }

    public String getId() {
        return id;
    }

    public String getImgs() {
        return imgs;
    }

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTitle() {
        return title;
    }
}
