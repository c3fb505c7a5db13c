/*
 * Measures, formats and clears the app's cache directories, and starts the system camera with an
 * output file. getTotalCacheSize adds up getFolderSize over the internal cache, plus the external
 * cache when storage is mounted, and turns the byte count into text with formatSize. clearAllCache
 * runs deleteDirectory over three places: the internal cache, the webcache folder under the files
 * directory and the mounted external cache. The two photo methods build the same timestamped path
 * and Uri, and differ only in whether a Fragment or an Activity receives the result.
 */
package com.telnobex.sq.sh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.math.BigDecimal;

import com.telnobex.sq.common.FileUtils;
import com.telnobex.sq.config.AppConstants;

/**
 * 清除缓存以及照相工具
 *
 */
public class CacheUtils {

    /**
     * 获取app中内部缓存以及外部缓存的大小
     *
     * @param context 上下文
     * @return 缓存大小
     * @throws Exception
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        // getFolderSize never lets an exception out, so a null cache directory counts as 0 bytes
        // rather than failing the whole total.
        long cacheSize = getFolderSize(context.getCacheDir());
        // The external cache is counted only when the storage state is exactly MEDIA_MOUNTED, so
        // read-only media is skipped.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return formatSize(cacheSize);
    }

    /**
     * 清除内部缓存、webcache 目录以及外部缓存
     *
     * @param context 上下文
     */
    public static void clearAllCache(Context context) {
        // Each call's result is ignored, so a failure in one directory does not stop the others
        // from being cleared.
        deleteDirectory(context.getCacheDir());
        // If webcache does not exist, isDirectory() is false and delete() just returns false,
        // which is ignored here.
        deleteDirectory(new File(context.getFilesDir().getAbsolutePath() + "/webcache"));
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDirectory(context.getExternalCacheDir());
        }
    }

    /**
     * 递归删除目录及其所有内容
     *
     * @param dir 文件目录
     * @return 删除的状态
     */
    private static boolean deleteDirectory(File dir) {
        // Deletes depth first: children go before their parent because File.delete() removes only
        // empty directories.
        boolean state = true;
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            if (null != children) {
                for (String c : children) {
                    state = deleteDirectory(new File(dir, c));
                    // The first child that cannot be deleted ends the walk with false, leaving its
                    // later siblings and this directory in place.
                    if (!state)
                        return false;
                }
            }
        }
        // A null directory counts as success, and a plain file skips the loop and is deleted
        // directly.
        if (null == dir)
            return true;
        return dir.delete();
    }

    /**
     * 获取某个文件夹的大小
     *
     * @param file 文件目录
     * @return 文件大小
     * @throws Exception
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            // listFiles() returns null for a plain file, so passing a file instead of a directory
            // yields 0, not the file's length.
            File[] fList = file.listFiles();
            if (null != fList) {
                for (int i = 0; i < fList.length; i++) {
                    if (fList[i].isDirectory()) {
                        size = size + getFolderSize(fList[i]);
                    } else {
                        size = size + fList[i].length();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 格式化显示的大小
     *
     * @param byt 大小
     * @return 格式化后的字符串
     */
    public static String formatSize(double byt) {
        BigDecimal result;
        // Each unit is 1024 of the one before, and anything under 1024 bytes shows as 0 KB.
        // Example: 1536 bytes gives 1.5 KB, which is under 1 MB, so the result is 1.50 KB.
        double kiloByte = byt / 1024;
        if (kiloByte < 1) {
            return "0 KB";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString keeps the printed decimal digits of the double, which
            // are then rounded half up to two places.
            result = new BigDecimal(Double.toString(kiloByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            result = new BigDecimal(Double.toString(megaByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " MB";
        }
        double teraByte = gigaByte / 1024;
        if (teraByte < 1) {
            result = new BigDecimal(Double.toString(gigaByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " GB";
        }
        result = new BigDecimal(teraByte);
        return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " TB";
    }

    /**
     * Starts the camera from a Fragment, so request code 321 comes back to that Fragment's
     * onActivityResult. The returned path is where the caller should look for the photo.
     */
    public static String takePhotoFromFragment(Fragment fragment) {
        Context activity = fragment.getContext();
        // Clears the shared static analyticsEnabled flag before the camera activity is launched.
        AppConstants.analyticsEnabled = false;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The name is Photo followed by the current time in milliseconds, under the app-name
        // folder of the storage root, so calls made in different milliseconds get different files.
        String srcPath = FileUtils.getStorageRootPath() + AppConstants.appName + "/Photo" + System.currentTimeMillis() + ".jpg";
        Uri imageUri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            imageUri = Uri.fromFile(new File(srcPath));
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri));
        } else {
            File file = new File(srcPath);
            imageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".ExternalStorage", file);
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri));
            // Without these grants the camera app could not write the image through the content
            // Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // EXTRA_OUTPUT tells the camera to save the full-size image to imageUri instead of
        // returning a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // 拍照请求码
        fragment.startActivityForResult(intent, 321);
        return srcPath;
    }

    /**
     * Same steps as takePhotoFromFragment, but the result with request code 321 is delivered to
     * the Activity.
     */
    public static String takePhoto(Activity activity) {
        AppConstants.analyticsEnabled = false;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String srcPath = FileUtils.getStorageRootPath() + AppConstants.appName + "/Photo" + System.currentTimeMillis() + ".jpg";
        Uri imageUri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            imageUri = Uri.fromFile(new File(srcPath));
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri));
        } else {
            File file = new File(srcPath);
            imageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".ExternalStorage", file);
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // 拍照请求码
        activity.startActivityForResult(intent, 321);
        return srcPath;
    }
}
