// Stand-in for Umeng share's ShareAction: no share client is installed here, so open() says so.
package com.umeng.socialize;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Here open() only toasts the platform names and withMedia drops the image, while the library's
 * open() shows a share panel.
 */
public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA[] platforms = {};

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public void open() {
        Toast.makeText(activity, "未安装" + TextUtils.join("、", platforms), Toast.LENGTH_SHORT).show();
    }
}
