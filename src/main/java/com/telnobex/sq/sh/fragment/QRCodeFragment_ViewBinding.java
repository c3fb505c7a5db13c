/*
 * Connects QRCodeFragment's @BindView fields to views in the inflated layout, and it is the class
 * ButterKnife.bind instantiates for that fragment. The constructor assigns the title bar, the
 * three action icons, the scan line, the crop area and the SurfaceView preview. unbind nulls them
 * exactly once.
 */
package com.telnobex.sq.sh.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class QRCodeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are set; it is cleared to null by unbind.
   */
  private QRCodeFragment target;

  @UiThread
  public QRCodeFragment_ViewBinding(QRCodeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type. The string names the
    // field in the error message.
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.imgvQrcodeFormAblum = Utils.findRequiredViewAsType(source, R.id.imgvQrcodeFormAblum, "field 'imgvQrcodeFormAblum'", ImageView.class);
    target.imgvOpenLight = Utils.findRequiredViewAsType(source, R.id.imgvOpenLight, "field 'imgvOpenLight'", ImageView.class);
    target.imgvInputCode = Utils.findRequiredViewAsType(source, R.id.imgvInputCode, "field 'imgvInputCode'", ImageView.class);
    target.capture_scan_line = Utils.findRequiredViewAsType(source, R.id.capture_scan_line, "field 'capture_scan_line'", ImageView.class);
    target.capture_crop_layout = Utils.findRequiredViewAsType(source, R.id.capture_crop_layout, "field 'capture_crop_layout'", RelativeLayout.class);
    // The preview is a SurfaceView, so the layout's capture_preview must be one, or binding fails.
    target.capture_preview = Utils.findRequiredViewAsType(source, R.id.capture_preview, "field 'capture_preview'", SurfaceView.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeFragment target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rltBackRoot = null;
    target.imgvQrcodeFormAblum = null;
    target.imgvOpenLight = null;
    target.imgvInputCode = null;
    target.capture_scan_line = null;
    target.capture_crop_layout = null;
    target.capture_preview = null;
    target.txtvTitle = null;

  }
}
