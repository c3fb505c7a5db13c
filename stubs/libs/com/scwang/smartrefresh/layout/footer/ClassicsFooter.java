// Stand-in for SmartRefreshLayout 1.0.x's ClassicsFooter: a plain footer view with one line of text.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.ClassicsTextView;
import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends ClassicsTextView implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context, "加载更多");
    }

    public ClassicsFooter setPrimaryColor(int color) {
        setBackgroundColor(color);
        return this;
    }
}
