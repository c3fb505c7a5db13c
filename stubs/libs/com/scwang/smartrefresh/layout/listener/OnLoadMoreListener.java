// Stand-in for SmartRefreshLayout's later OnLoadMoreListener name; it is an OnLoadmoreListener, so both names reach setOnLoadmoreListener.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener extends OnLoadmoreListener {
    void onLoadMore(RefreshLayout refreshlayout);

    @Override
    default void onLoadmore(RefreshLayout refreshlayout) {
        onLoadMore(refreshlayout);
    }
}
