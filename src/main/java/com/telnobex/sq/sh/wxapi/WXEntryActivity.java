/*
 * Activity built on the Umeng social library's WeChat callback activity; after the base setup it
 * only shows the main fragment layout.
 */
package com.telnobex.sq.sh.wxapi;

import android.os.Bundle;

import com.telnobex.sq.sh.R;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信回调界面
 */
public class WXEntryActivity extends WXCallbackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_main);

    }
}
