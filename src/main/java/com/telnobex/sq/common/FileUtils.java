package com.telnobex.sq.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import com.telnobex.sq.config.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The app's files on shared storage: its folders, saved pictures and deletes.
 */
public class FileUtils {

    /**
     * The shared storage root, ending with a separator.
     */
    public static String getStorageRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    /**
     * The folder of that name under the storage root, made when missing.
     */
    public static String getStoragePath(String dirName) {
        File dir = new File(getStorageRootPath() + dirName);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Writes the bitmap as a JPEG to path, making its folders; false when it can't be written.
     */
    public static boolean saveBitmap(String path, Bitmap bitmap) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Saves what the activity shows under the app's screenshot folder and returns the file's path.
     */
    public static String saveScreenShot(Activity activity, String fileName) {
        View view = activity.getWindow().getDecorView();
        String path = getStoragePath(AppConstants.appName + File.separator + AppConstants.screenShotFolder)
                + File.separator + fileName;
        saveBitmap(path, SysUtils.captureView(view));
        return path;
    }

    public static void deleteFile(String path) {
        deleteFile(new File(path));
    }

    /**
     * Deletes the file, or the folder with all it holds.
     */
    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
