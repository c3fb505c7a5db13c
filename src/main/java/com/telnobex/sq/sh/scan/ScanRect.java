/*
 * Mutable holder for the scan area's left, top, width and height, which DecodeHandler reads on
 * each frame and passes to ZbarManager.decode; the fields are package-private, so scan code can
 * also set them directly.
 */
package com.telnobex.sq.sh.scan;

public class ScanRect {
    int left;
    int top;
    int width;
    int height;

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
