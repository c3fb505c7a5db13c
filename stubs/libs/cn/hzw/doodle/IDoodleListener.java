// Stand-in for Doodle's IDoodleListener: told when the view is ready to draw on and when a save has rendered the picture.
package cn.hzw.doodle;

import android.graphics.Bitmap;

import cn.hzw.doodle.core.IDoodle;

public interface IDoodleListener {
    void onReady(IDoodle doodle);

    void onSaved(IDoodle doodle, Bitmap doodleBitmap, Runnable callback);
}
