// Stand-in for Umeng share's UMImage: the image to share, from a file or a URL.
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {

    public enum CompressStyle { SCALE }

    public CompressStyle compressStyle;

    /** Nothing is ever shared (see ShareAction), so the image's source is not kept. */
    public UMImage(Context context, File file) {
    }

    public UMImage(Context context, String url) {
    }

    public void setThumb(UMImage thumb) {
    }
}
