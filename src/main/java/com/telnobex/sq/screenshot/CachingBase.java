/*
 * Gives subclasses a string-keyed view cache whose size limit is the maximum heap in kilobytes
 * divided by eight, e.g. 32768 for a 256 MB heap.
 */
package com.telnobex.sq.screenshot;

import android.support.v4.util.LruCache;
import android.view.View;

public class CachingBase {
    // in kilobytes.
    protected int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
    protected LruCache<String, View> viewCache = new LruCache<>(cacheSize);
}
