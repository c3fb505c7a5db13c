/*
 * Binds the fragment's view fields to views found by id in the inflated layout and clears them
 * again on unbind. The constructor looks up each of the twelve ids and fails with a message naming
 * the field if a view is missing or has the wrong type. unbind nulls the same twelve fields and
 * works once only, since a second call throws IllegalStateException.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommonditySearchResultFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, and a null value here marks the bindings as already cleared.
   */
  private CommonditySearchResultFragment target;

  public CommonditySearchResultFragment_ViewBinding(CommonditySearchResultFragment target,
      View source) {
    this.target = target;

    target.smtrfCommonditySearch = Utils.findRequiredViewAsType(source, R.id.smtrfCommonditySearch, "field 'smtrfCommonditySearch'", SmartRefreshLayout.class);
    target.search_tv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'search_tv'", TextView.class);
    target.lstvCommondity = Utils.findRequiredViewAsType(source, R.id.lstvCommondity, "field 'lstvCommondity'", ListView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.rltNoDataRoot = Utils.findRequiredViewAsType(source, R.id.rltNoDataRoot, "field 'rltNoDataRoot'", RelativeLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.rltClearRoot = Utils.findRequiredViewAsType(source, R.id.rltClearRoot, "field 'rltClearRoot'", RelativeLayout.class);
    target.search_voice_ll = Utils.findRequiredViewAsType(source, R.id.search_voice_ll, "field 'search_voice_ll'", LinearLayout.class);
    target.close_voice_img = Utils.findRequiredViewAsType(source, R.id.close_voice_img, "field 'close_voice_img'", ImageView.class);
    target.listen_img = Utils.findRequiredViewAsType(source, R.id.listen_img, "field 'listen_img'", ImageView.class);
    target.voice_sure_img = Utils.findRequiredViewAsType(source, R.id.voice_sure_img, "field 'voice_sure_img'", Button.class);
    target.voice_info_tv = Utils.findRequiredViewAsType(source, R.id.voice_info_tv, "field 'voice_info_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonditySearchResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so any later unbind call hits the check above and throws.
    this.target = null;

    target.smtrfCommonditySearch = null;
    target.search_tv = null;
    target.lstvCommondity = null;
    target.rltBackRoot = null;
    target.rltNoDataRoot = null;
    target.edtSearch = null;
    target.rltClearRoot = null;
    target.search_voice_ll = null;
    target.close_voice_img = null;
    target.listen_img = null;
    target.voice_sure_img = null;
    target.voice_info_tv = null;
  }
}
