// Stand-in for Androids' Util (Doodle's dependency): closes a stream and ignores the failure.
package cn.forward.androids.utils;

import java.io.Closeable;
import java.io.IOException;

public class Util {

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException e) {
            // nothing left to do with a stream that won't close
        }
    }
}
