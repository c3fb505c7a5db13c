/*
 * Runs a looper thread that creates and owns a DecodeHandler, so decoding happens off the caller's
 * thread; getHandler blocks until run has built that handler.
 */
package com.telnobex.sq.sh.scan;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

public class DecodeThread extends Thread {
    private Handler handler;
    private final CountDownLatch latch;
    private ScanRect rect;
    DecodeHandler.ResultCallback callback;

    public DecodeThread(ScanRect rect, DecodeHandler.ResultCallback callback) {
        this.rect = rect;
        this.callback = callback;
        latch = new CountDownLatch(1);
    }

    public Handler getHandler() {
        try {
            // An interrupt ends the wait early, and the returned handler may then still be null.
            latch.await();
        } catch (InterruptedException ie) {
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(rect, callback);
        latch.countDown();
        Looper.loop();
    }

}
