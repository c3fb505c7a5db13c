/*
 * Connects ImgShowWin's eight view fields to a layout root and later releases them. The
 * constructor looks up each id under the given source view and assigns the result to the target's
 * package-visible field, throwing if a view is missing or has an unexpected type. unbind detaches
 * the target and nulls every field, so it can succeed only once per binding.
 */
package com.telnobex.sq.sh.PopWin;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.viewbyself.PhotoViewPager;
import com.telnobex.sq.view.PinchImageView;

public class ImgShowWin_ViewBinding implements Unbinder {
    private ImgShowWin target;

    public ImgShowWin_ViewBinding(ImgShowWin target, View source) {
        this.target = target;

        // PinchImageView and PhotoViewPager are the requested types, so the layout must declare
        // these classes or their subclasses for the lookup to succeed.
        target.show_img = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.show_img, "field 'show_img'", PinchImageView.class);
        target.show_vp = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.show_vp, "field 'show_vp'", PhotoViewPager.class);
        target.close_rl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.close_rl, "field 'close_rl'", RelativeLayout.class);
        target.rltLastPage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rltLastPage, "field 'rltLastPage'", RelativeLayout.class);
        target.rltNextPage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rltNextPage, "field 'rltNextPage'", RelativeLayout.class);
        target.rltPageCountInfoRoot = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rltPageCountInfoRoot, "field 'rltPageCountInfoRoot'", RelativeLayout.class);
        target.txtvPageInfo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtvPageInfo, "field 'txtvPageInfo'", TextView.class);
        target.rltExcelPagesRoot = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rltExcelPagesRoot, "field 'rltExcelPagesRoot'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ImgShowWin target = this.target;
        // A repeated unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.show_img = null;
        target.show_vp = null;
        target.close_rl = null;
        target.rltLastPage = null;
        target.rltNextPage = null;
        target.rltPageCountInfoRoot = null;
        target.txtvPageInfo = null;
        target.rltExcelPagesRoot = null;
    }
}
