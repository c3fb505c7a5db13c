package com.telnobex.mart;

/**
 * A presenter whose pending requests a screen lets go of when it closes. Screens call any of the
 * three names; each drops the requests still running.
 */
public interface Releasable {

    void release();

    void detachView();

    void unsubscribe();
}
