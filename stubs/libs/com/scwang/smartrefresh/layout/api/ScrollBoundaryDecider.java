// Stand-in for SmartRefreshLayout 1.0.x's ScrollBoundaryDecider: says whether the content is at its top or bottom edge.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface ScrollBoundaryDecider {
    boolean canRefresh(View content);

    boolean canLoadmore(View content);
}
