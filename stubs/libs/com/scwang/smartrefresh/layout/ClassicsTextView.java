// Stand-in part shared by ClassicsHeader and ClassicsFooter: a plain refresh view with one line of text.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ClassicsTextView extends RelativeLayout {

    private final TextView title;

    protected ClassicsTextView(Context context, String text) {
        super(context);
        title = new TextView(context);
        title.setText(text);
        title.setTextColor(0xff666666);
        title.setGravity(Gravity.CENTER);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getView() {
        return this;
    }

    /** The first colour fills the background, the second, if given, colours the text. */
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) setBackgroundColor(colors[0]);
        if (colors.length > 1) title.setTextColor(colors[1]);
    }
}
