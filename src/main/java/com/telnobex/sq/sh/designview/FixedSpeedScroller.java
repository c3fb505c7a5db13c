package com.telnobex.sq.sh.designview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * Makes every scroll take 800 ms, whatever the duration the caller asks for.
 */
public class FixedSpeedScroller extends Scroller{

    private int duration = 800;

    public FixedSpeedScroller(Context context){
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The caller's duration is ignored and this.duration is used instead.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    // replaces the ViewPager's scroller through reflection
    public void installOn(ViewPager viewPager){
        try {
            // This depends on the pager's scroller being stored in a field named "mScroller". If it
            // is not, the stack trace is printed and the pager keeps its own scroller.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager,this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
