/*
 * Downloads a file from a URL on a background thread into an "Application" folder under the app
 * storage path, and reports progress and the result to a Handler. The background step builds a
 * cache name from the md5 of key, file name and the server's Content-Length. If a file with that
 * name already exists, it reports that file at once and cancels. Otherwise it streams the data
 * into a file with the plain file name, and onPostExecute renames that file to the cache name when
 * the status field shows success. Fields set in doInBackground are read later by onProgressUpdate
 * and onPostExecute.
 */
package com.telnobex.sq.sh.download;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.telnobex.sq.common.FileUtils;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadTask extends AsyncTask<String, Integer, byte[]> {
    private String url;
    private String key;
    String storageDir = "";
    public String fileName;
    /**
     * Last percentage sent to the handler; progress is published only when the new percentage is
     * at least 5 above this value.
     */
    private int lastProgress;
    private Handler handler;
    /**
     * Holds one of the three status strings; it is empty until the background step sets it, and
     * onPostExecute sends a message only for the success or failure value.
     */
    private String status = "";
    private String hashedName;

    public DownloadTask(Handler handler) {
        super();
        this.handler = handler;
    }

    /**
     * params must hold the url, the key and the file name in that order; fewer than three throws
     * inside the outer try and ends with the failure status.
     */
    @Override
    protected byte[] doInBackground(String... params) {
        try {
            url = params[0];
            key = params[1];
            fileName = params[2];
            storageDir = FileUtils.getStoragePath(AppConstants.appName);
            URL imageUrl = new URL(url);
            URLConnection conn = imageUrl.openConnection();
            InputStream is = null;
            OutputStream os = null;
            try {
                byte[] data;
                int ch;
                double total = 0.0D;

                data = new byte[497152];
                // A missing Content-Length header makes parseLong throw, which the outer catch
                // turns into the failure status; because the length is part of the cache name, a
                // change in the server file's size gives a new name.
                long length = Long.parseLong(conn.getHeaderField("Content-Length"));
                hashedName = SysUtils.md5(key + fileName + length);
                File apkFile = new File(storageDir + File.separator + "Application" + File.separator + hashedName);
                File dirFile = new File(storageDir + File.separator + "Application");
                File oldFile = new File(storageDir + File.separator + "Application" + File.separator + fileName);
                if (!dirFile.exists()) {
                    dirFile.mkdirs();
                }
                // The message is sent from the background thread because cancel(true) means
                // onPostExecute will not run; onCancelled runs instead and sends nothing.
                if (apkFile.exists()) {
                    if (handler != null) {
                        Message msg = handler.obtainMessage();
                        msg.what = 100;
                        msg.obj = storageDir + File.separator + "Application" + File.separator + hashedName;
                        handler.sendMessage(msg);
                    }
                    cancel(true);
                    status = "下载成功";
                    return null;
                } else {
                    // Removes any file left under the plain name by an earlier download that never
                    // reached the rename.
                    FileUtils.deleteFile(oldFile);//删除旧文件
                }
                Log.e("length", length + hashedName);
                is = conn.getInputStream();
                // Data is written under the plain name, so an interrupted download can never look
                // like a cache hit.
                os = new FileOutputStream(storageDir + File.separator + "Application" + File.separator + fileName);
                while ((ch = is.read(data)) != -1) {
                    os.write(data, 0, ch);
                    total += ch;
                    status = "下载中";
                    // Example: with length 1000 and 60 bytes read, pro is 6; with lastProgress at
                    // 0 the gap is 6, so progress is published and lastProgress becomes 6, and the
                    // next report needs at least 11.
                    int pro = (int) ((total / (double) length) * 100);
                    if (pro - lastProgress >= 5) {
                        lastProgress = pro;

                        if (handler != null) {
                            publishProgress();
                        }
                    }
                }
                os.flush();
                status = "下载成功";
            } catch (IOException e1) {
                Log.e("IOExceptions  ", " " + e1.getMessage());
                status = "下载失败";
            } finally {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            }
        } catch (Exception e) {
            Log.e("IOException  ", " " + e.getMessage());
            status = "下载失败";
        }
        return null;
    }


    @Override
    protected void onProgressUpdate(Integer... progress) {
        // Reads lastProgress and not the arguments, since publishProgress is called with none.
        if (lastProgress < 100) {
            Message msg = handler.obtainMessage();
            msg.obj = storageDir + File.separator + "Application" + File.separator + fileName;
            msg.what = lastProgress;
            handler.sendMessage(msg);
        }
        if (status.equals("下载失败")) {
            Message msg = handler.obtainMessage();
            msg.obj = storageDir + File.separator + "Application" + File.separator + fileName;
            msg.what = 0;
            msg.arg1 = -1;
            handler.sendMessage(msg);
            cancel(true);
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(byte[] result) {
        if (handler != null) {
            // what is 100 on success, as on the cache hit, even if the last step was below 100.
            if (status.equals("下载成功")) {
                Message msg = handler.obtainMessage();
                File oldFile = new File(storageDir + File.separator + "Application" + File.separator + fileName);
                File newFile = new File(storageDir + File.separator + "Application" + File.separator + hashedName);
                // The message carries the cache-name path, which a later run with the same key,
                // name and length finds as a cache hit.
                oldFile.renameTo(newFile); //更改新文件名
                msg.obj = storageDir + File.separator + "Application" + File.separator + hashedName;
                msg.what = 100;
                handler.sendMessage(msg);
            } else if (status.equals("下载失败")) {
                Message msg = handler.obtainMessage();
                msg.obj = storageDir + File.separator + "Application" + File.separator + fileName;
                msg.what = 0;
                msg.arg1 = -1;
                handler.sendMessage(msg);
            }
        }
    }
}
