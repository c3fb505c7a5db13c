/*
 * Decodes camera preview frames on the thread whose looper this handler is bound to. A decode
 * message carries the frame bytes in obj, with width and height in arg1 and arg2. The frame is
 * rotated, given to two ZBar decoders, and the outcome goes to the ResultCallback; a quit message
 * stops the looper and ends that thread.
 */
package com.telnobex.sq.sh.scan;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dtr.zbar.build.ZBarDecoder;
import com.telnobex.sq.sh.R;
import com.zbar.lib.ZbarManager;

public class DecodeHandler extends Handler {

    ResultCallback callback;
    ScanRect rect = null;

    public interface ResultCallback {
        void onResult(String result, int type, int what);
    }

    DecodeHandler(ScanRect rect, ResultCallback callback) {
        this.rect = rect;
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == R.id.decode) {
            byte[] data = (byte[]) msg.obj;
            decodeFrame(data, msg.arg1, msg.arg2);
        } else if (msg.what == R.id.quit) {
            // quit drops any messages still queued, so pending frames are never decoded.
            Looper.myLooper().quit();
        }
    }

    /**
     * Rotates the preview frame and decodes it, first within the scan
     * rectangle, then as a whole.
     *
     * @param data   The YUV preview frame.
     * @param width  The width of the preview frame.
     * @param height The height of the preview frame.
     */
    private void decodeFrame(byte[] data, int width, int height) {

        // Only the first width*height bytes are rotated 90 degrees clockwise; any remaining bytes
        // stay zero. Example with width 4 and height 2: pixel x=0,y=0 lands at index 1, and
        // x=3,y=1 at index 6.
        byte[] rotatedData = new byte[data.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++)
                rotatedData[x * height + height - y - 1] = data[x + y * width];
        }
        int tmp = width; // Here we are swapping
        width = height;
        height = tmp;
        ZbarManager manager = new ZbarManager();
        String result = manager.decode(rotatedData, width, height, true, rect.getLeft(), rect.getTop(),
                rect.getWidth(), rect.getHeight());

        ZBarDecoder zBarDecoder = new ZBarDecoder();
        // Both decoders run on every frame. A ZbarManager result wins with type 111; the
        // whole-frame result is used with type 101 only when the first found nothing; otherwise
        // the callback gets null, -1 and decode_failed.
        String qrcode = zBarDecoder.decodeRaw(rotatedData, width, height);

        if (result != null) {

            if (callback != null) {
                callback.onResult(result, 111, R.id.decode_succeeded);
            }
        } else {
            if(qrcode != null){
                if (callback != null) {
                    callback.onResult(qrcode, 101, R.id.decode_succeeded);
                }
            }else{
                if (callback != null) {
                    callback.onResult(null, -1, R.id.decode_failed);
                }
            }

        }

    }


}
