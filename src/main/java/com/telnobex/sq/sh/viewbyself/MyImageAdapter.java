/*
 * Builds each page on demand in instantiateItem and removes it again in destroyItem, so the
 * ViewPager keeps only the pages it asks for. The page's view is also the key object for that
 * page, and isViewFromObject matches it by identity. The list, activity, listener and zoom flag
 * are fixed at construction.
 */
package com.telnobex.sq.sh.viewbyself;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.PinchImageView;

import java.util.List;

/** Pages of the photo viewer: one image per URL, zoomable when allowed; a tap goes to the listener. */
public class MyImageAdapter extends PagerAdapter {
    private final List<String> imageUrls;
    private final Activity activity;
    private final View.OnClickListener listener;
    private final boolean allowZoom;

    public MyImageAdapter(List<String> imageUrls, Activity activity, View.OnClickListener listener, boolean allowZoom) {
        this.imageUrls = imageUrls;
        this.activity = activity;
        this.listener = listener;
        this.allowZoom = allowZoom;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages rather than throwing.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Uses PinchImageView when zoom is allowed, otherwise a plain ImageView; either one fills
        // the container.
        ImageView image = allowZoom ? new PinchImageView(activity) : new ImageView(activity);
        image.setOnClickListener(listener);
        // Glide shows the loading drawable as a thumbnail until the URL loads and the failure
        // drawable if loading fails; dontAnimate turns off the transition.
        Glide.with(activity).load(imageUrls.get(position))
                .thumbnail(Glide.with(activity).load(R.drawable.img_loading))
                .error(R.drawable.img_loading_failed).dontAnimate().into(image);
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The returned view is the object that isViewFromObject and destroyItem later receive.
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
