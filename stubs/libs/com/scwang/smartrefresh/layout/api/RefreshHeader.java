// Stand-in for SmartRefreshLayout 1.0.x's RefreshHeader: a plain view shown above the content while pulling and refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    void setPrimaryColors(int... colors);
}
