/*
 * NestedScrollView that, during nested scrolling, moves itself first and lets the inner
 * RecyclerView scroll only once its own offset reaches the limit given to setCanScroll.
 */
package com.telnobex.sq.sh.view2;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class MyNestedScrollView extends NestedScrollView{

    private String tag = MyNestedScrollView.class.getSimpleName();
    int scrollY;
    int scrollLimit;//最大偏移量

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Until this is called the limit is 0, so no pre-scroll is taken.
     */
    public void setCanScroll(int scrollY){//用于设置nestedScrollView 最大偏移量
        this.scrollLimit = scrollY;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        scrollY = t;
    }

    @Override//向上滚即dy为正 到达极限后的多余偏移即速度（可能）传给内部本流程是先父滚动再子滚动
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        // Example: limit 300, scrollY 120, dy 40. Both deltas are marked consumed and the view
        // scrolls by 40, so the child gets none.
        if(scrollY<scrollLimit) {
            consumed[0]=dx;
            consumed[1]=dy;
            scrollBy(0,dy);
        }
        RecyclerView rcv = (RecyclerView)target;
        // Stops the child's fling when the parent is at 0 and the list at its top, or when the
        // parent is at the limit and the list at its end.
        if(scrollY == 0 && !rcv.canScrollVertically(-1) ||
                scrollY == scrollLimit && !rcv.canScrollVertically(1)){
            rcv.stopScroll();
        }
        super.onNestedPreScroll(target, dx, dy, consumed, type);
    }


}
