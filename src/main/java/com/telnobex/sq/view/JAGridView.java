/*
 * A GridView that grows tall enough to show every row. onMeasure swaps the incoming height spec
 * for AT_MOST with a very large size, so the grid sizes itself to its content and keeps the width
 * spec as given.
 */
package com.telnobex.sq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class JAGridView extends GridView {


    public JAGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public JAGridView(Context context) {
        super(context);

    }

    public JAGridView(Context context, AttributeSet atAttributeSet, int defStyleAttr) {
        super(context, atAttributeSet, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // 不限高度,展开全部内容
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
