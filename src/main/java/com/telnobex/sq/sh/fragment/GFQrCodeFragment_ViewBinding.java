/*
 * Binds GFQrCodeFragment's seven view fields to views in a layout and clears them again;
 * ButterKnife.bind in the fragment leads to this constructor.
 */
package com.telnobex.sq.sh.fragment;

import android.view.SurfaceView;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class GFQrCodeFragment_ViewBinding implements Unbinder {

    private GFQrCodeFragment target;


    /**
     * Each lookup fails with an exception naming the field if its id is absent or the view has
     * another type.
     */
    public GFQrCodeFragment_ViewBinding(GFQrCodeFragment target, View source) {
        this.target = target;

        target.rltBackRoot = Utils.findRequiredViewAsType(source,R.id.rltBackRoot,"field 'rltBackRoot'", RelativeLayout.class);
        target.imgvQrcodeFormAblum = Utils.findRequiredViewAsType(source,R.id.imgvQrcodeFormAblum,"field 'imgvQrcodeFormAblum'", ImageView.class);
        target.imgvOpenLight = Utils.findRequiredViewAsType(source,R.id.imgvOpenLight,"field 'imgvOpenLight'", ImageView.class);
        target.imgvInputCode = Utils.findRequiredViewAsType(source,R.id.imgvInputCode,"field 'imgvInputCode'", ImageView.class);
        target.capture_scan_line = Utils.findRequiredViewAsType(source,R.id.capture_scan_line,"field 'capture_scan_line'", ImageView.class);
        target.capture_crop_layout = Utils.findRequiredViewAsType(source,R.id.capture_crop_layout,"field 'capture_crop_layout'", RelativeLayout.class);
        target.capture_preview = Utils.findRequiredViewAsType(source,R.id.capture_preview,"field 'capture_preview'", SurfaceView.class);
    }

    /**
     * Clears the fragment's view fields; because target is nulled first, a second call throws
     * IllegalStateException.
     */
    @CallSuper
    public void unbind() {
        GFQrCodeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rltBackRoot = null;
        target.imgvQrcodeFormAblum = null;
        target.imgvOpenLight = null;
        target.imgvInputCode = null;
        target.capture_scan_line = null;
        target.capture_crop_layout = null;
        target.capture_preview = null;
    }
}
