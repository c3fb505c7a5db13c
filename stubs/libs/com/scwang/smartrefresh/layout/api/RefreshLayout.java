// Stand-in for SmartRefreshLayout 1.0.x's RefreshLayout interface: the setters and finishers the app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Declares chainable setters that return the layout, finishRefresh and finishLoadmore overloads
 * with an optional delay and success flag, plus autoRefresh and the isRefreshing and isLoading
 * queries.
 */
public interface RefreshLayout {
    RefreshLayout setRefreshHeader(RefreshHeader header);
    RefreshLayout setRefreshFooter(RefreshFooter footer);
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);
    RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener);
    RefreshLayout setScrollBoundaryDecider(ScrollBoundaryDecider decider);
    RefreshLayout setEnableRefresh(boolean enable);
    RefreshLayout setEnableLoadmore(boolean enable);
    RefreshLayout setEnableAutoLoadmore(boolean enable);
    RefreshLayout setEnableHeaderTranslationContent(boolean enable);
    RefreshLayout setEnableFooterTranslationContent(boolean enable);
    RefreshLayout setDisableContentWhenRefresh(boolean disable);
    RefreshLayout setDisableContentWhenLoading(boolean disable);
    RefreshLayout setHeaderHeightPx(int height);
    RefreshLayout setHeaderMaxDragRate(float rate);
    RefreshLayout setDragRate(float rate);
    RefreshLayout setReboundDuration(int duration);
    RefreshLayout finishRefresh();
    RefreshLayout finishRefresh(boolean success);
    RefreshLayout finishRefresh(int delayed);
    RefreshLayout finishRefresh(int delayed, boolean success);
    RefreshLayout finishLoadmore();
    RefreshLayout finishLoadmore(boolean success);
    RefreshLayout finishLoadmore(int delayed);
    RefreshLayout finishLoadmore(int delayed, boolean success);
    RefreshLayout finishLoadmoreWithNoMoreData();
    RefreshLayout resetNoMoreData();
    boolean autoRefresh();
    boolean autoRefresh(int delayed);
    boolean isRefreshing();
    boolean isLoading();
}
