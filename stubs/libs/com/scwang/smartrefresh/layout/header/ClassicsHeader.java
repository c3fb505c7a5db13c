// Stand-in for SmartRefreshLayout 1.0.x's ClassicsHeader: a plain header view with one line of text.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.ClassicsTextView;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends ClassicsTextView implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context, "下拉刷新");
    }
}
