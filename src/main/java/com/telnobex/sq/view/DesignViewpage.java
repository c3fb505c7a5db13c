/*
 * A ViewPager whose finger paging can be turned off through setIsCanScroll, which flips one flag
 * that both touch handlers read. While the flag is false, the pager refuses to intercept touches,
 * so its children still get them. Any touch that reaches the pager itself is consumed without
 * turning the page. The flag gates only these two touch paths.
 */
package com.telnobex.sq.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止滑动的vp
 */
public class DesignViewpage extends ViewPager {
    public DesignViewpage(Context context) {
        super(context);
    }

    public DesignViewpage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 滑动标志
     */
    private boolean isCanScroll = true;

    @Override
    protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    /**
     * 触发滑动
     */
    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        if (isCanScroll) {
            return super.onTouchEvent(arg0);
        } else {
            // Reporting the event as handled stops it from going further up while the page stays
            // where it is.
            return true;
        }
    }

    /**
     * 拦截滑动
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        if (isCanScroll) {
            return super.onInterceptTouchEvent(arg0);
        } else {
            // Not intercepting leaves the whole gesture with the child under the finger.
            return false;
        }
    }

    public void setIsCanScroll(boolean mIsCanScroll) {
        this.isCanScroll = mIsCanScroll;
    }
}
