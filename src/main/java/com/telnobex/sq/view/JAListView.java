/*
 * A ListView that grows tall enough to show every item, by measuring against an AT_MOST height far
 * larger than its content.
 */
package com.telnobex.sq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class JAListView extends ListView {
    public JAListView(Context context) {
        super(context);
    }

    public JAListView(Context context, AttributeSet atts) {
        super(context, atts);
    }

    public JAListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 不限高度,展开全部条目
        int widthMode = MeasureSpec.AT_MOST;
        // Despite the names, this builds the height spec. It replaces the parent's height, while
        // the width spec passes through unchanged.
        int widthHight = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 1, widthMode);
        super.onMeasure(widthMeasureSpec, widthHight);
    }
}
