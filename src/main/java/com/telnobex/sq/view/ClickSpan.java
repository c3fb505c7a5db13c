/*
 * Colours a span of text with a colour resolved once from a resource, and hands each click on it
 * to a View.OnClickListener.
 */
package com.telnobex.sq.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clickable stretch of text in the given colour, not underlined, that calls its listener.
 */
public class ClickSpan extends ClickableSpan {
    private final View.OnClickListener listener;
    private final int color;

    public ClickSpan(Context context, View.OnClickListener listener, int colorRes) {
        this.listener = listener;
        // The resource id is turned into a colour value here, at construction, so updateDrawState
        // only copies an int into the paint on each draw.
        this.color = ContextCompat.getColor(context, colorRes);
    }

    @Override
    public void onClick(View widget) {
        listener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(color);
        // Turning the underline off replaces ClickableSpan's default link look.
        paint.setUnderlineText(false);
    }
}
