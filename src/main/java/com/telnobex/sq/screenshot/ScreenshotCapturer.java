/*
 * Renders every item of a RecyclerView's adapter, including items not on screen, into one tall
 * bitmap. A first pass creates, binds, measures and lays out a fresh view holder per item, builds
 * its drawing cache and sums heights and margins. A second pass draws the background, then each
 * cached item image one below another. The result is null when the list has no adapter.
 */
package com.telnobex.sq.screenshot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.util.LruCache;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class ScreenshotCapturer extends CachingBase {

    public Bitmap captureRecyclerView(RecyclerView rView) {
        int iHeight = 0;
        Bitmap bitmap = null;

        // Get the adapter.
        RecyclerView.Adapter adapter = rView.getAdapter();
        if (null != adapter) {
            final int itemCount = adapter.getItemCount();

            // Determine the height and width.
            int width = rView.getMeasuredWidth() + rView.getPaddingLeft() + rView.getPaddingRight();
            // Height starts from the vertical padding: 10 top and 10 bottom with three 100-pixel
            // items that each have 5-pixel top and bottom margins gives 20 + 300 + 30 = 350.
            iHeight += (rView.getPaddingTop() + rView.getPaddingBottom());

            final int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
            final LruCache<String, View> viewCache = new LruCache<String, View>(cacheSize);

            for (int iii = 0; iii < itemCount; iii++) {
                // A new holder per item leaves the list's own on-screen holders untouched; width
                // is fixed to the list's width while height is unspecified, so each item takes its
                // full natural height.
                RecyclerView.ViewHolder viewHolder = adapter.createViewHolder(rView, adapter.getItemViewType(iii));
                adapter.onBindViewHolder(viewHolder, iii);
                int makeHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int makeWidth = View.MeasureSpec.makeMeasureSpec(rView.getWidth(), View.MeasureSpec.EXACTLY);
                viewHolder.itemView.measure(makeWidth, makeHeight);
                viewHolder.itemView.layout(0, 0, viewHolder.itemView.getMeasuredWidth(), viewHolder.itemView.getMeasuredHeight());
                viewHolder.itemView.setDrawingCacheEnabled(true);
                viewHolder.itemView.buildDrawingCache();
                viewCache.put(String.valueOf(iii), viewHolder.itemView);
                iHeight += viewHolder.itemView.getMeasuredHeight();
                final int[] margins = getMargins(viewHolder.itemView);
                iHeight += margins[0];
                iHeight += margins[1];
            }

            // Create a bitmap.
            bitmap = Bitmap.createBitmap(width, iHeight, Bitmap.Config.RGB_565);
            Canvas bigCanvas = new Canvas(bitmap);

            // Draw a background color.
            Drawable background = rView.getBackground();
            Rect rectangle = new Rect();
            rectangle.set(0, 0, width, iHeight);
            if (null == background) {
                background = rView.getForeground();
            }
            if (null != background) {
                background.setBounds(rectangle);
                background.draw(bigCanvas);
            }

            // Draw the views.
            Paint paint = new Paint();
            int iHeightCount = rView.getPaddingTop();
            for (int iii = 0; iii < itemCount; iii++) {
                View view = viewCache.get(String.valueOf(iii));
                final int[] margins = getMargins(view);
                final int topMargin = margins[0];
                final int bottomMargin = margins[1];
                Bitmap b = view.getDrawingCache();
                bigCanvas.drawBitmap(b, rView.getPaddingLeft(), iHeightCount + topMargin, paint);
                // The offset adds the same margins used for sizing, so items stack without overlap
                // and the last one ends just above the bottom padding.
                iHeightCount += topMargin + view.getHeight() + bottomMargin;

                view.setDrawingCacheEnabled(false);
                view.destroyDrawingCache();
                b.recycle();
            }
        }
        return bitmap;
    }

    /**
     * Casts the item's layout params to MarginLayoutParams, so any other params type throws
     * ClassCastException.
     */
    private int[] getMargins(View v) {
        ViewGroup.MarginLayoutParams p =
                (ViewGroup.MarginLayoutParams) v.getLayoutParams();

        int[] result = new int[2];
        result[0] = p.topMargin;
        result[1] = p.bottomMargin;
        return result;
    }
}
