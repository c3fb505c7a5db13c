/*
 * Wires the search fragment's fourteen view fields to views in an inflated layout, and later
 * clears them. The constructor looks up each view by resource id in the source view. It casts each
 * one to the expected widget class and assigns it straight into the fragment's package-visible
 * fields. unbind then drops the fragment reference and nulls those same fields, so the fragment
 * holds no views after unbinding. The constructor must run before the fragment touches any of
 * these fields, and unbind may run only once per binding.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class SearchCommondityFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which also marks the binding as spent.
   */
  private SearchCommondityFragment target;

  /**
   * ButterKnife's findRequiredViewAsType throws an IllegalStateException naming the field, using
   * the quoted description, when an id is absent from source or the view is not of the requested
   * class. A layout missing any of these ids therefore fails here rather than later with a null
   * field.
   */
  public SearchCommondityFragment_ViewBinding(SearchCommondityFragment target, View source) {
    this.target = target;

    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.rltClearRoot = Utils.findRequiredViewAsType(source, R.id.rltClearRoot, "field 'rltClearRoot'", RelativeLayout.class);
    target.txtvHotCommondity = Utils.findRequiredViewAsType(source, R.id.txtvHotCommondity, "field 'txtvHotCommondity'", TextView.class);
    target.grdvHotCommondity = Utils.findRequiredViewAsType(source, R.id.grdvHotCommondity, "field 'grdvHotCommondity'", GridView.class);
    target.rltSearchHistoryRoot = Utils.findRequiredViewAsType(source, R.id.rltSearchHistoryRoot, "field 'rltSearchHistoryRoot'", RelativeLayout.class);
    target.lstvSearchRecord = Utils.findRequiredViewAsType(source, R.id.lstvSearchRecord, "field 'lstvSearchRecord'", ListView.class);
    target.search_voice_ll = Utils.findRequiredViewAsType(source, R.id.search_voice_ll, "field 'search_voice_ll'", LinearLayout.class);
    target.close_voice_img = Utils.findRequiredViewAsType(source, R.id.close_voice_img, "field 'close_voice_img'", ImageView.class);
    target.voice_sure_img = Utils.findRequiredViewAsType(source, R.id.voice_sure_img, "field 'voice_sure_img'", Button.class);
    target.listen_img = Utils.findRequiredViewAsType(source, R.id.listen_img, "field 'listen_img'", ImageView.class);
    target.voice_info_tv = Utils.findRequiredViewAsType(source, R.id.voice_info_tv, "field 'voice_info_tv'", TextView.class);
    target.txtvSearchRecordTittle = Utils.findRequiredViewAsType(source, R.id.txtvSearchRecordTittle, "field 'txtvSearchRecordTittle'", TextView.class);
    target.search_tv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'search_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads and clears the reference before nulling fields, so a second call sees null and throws
    // instead of silently repeating the work.
    SearchCommondityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled here; a field added there must be cleared
    // here too.
    target.rltBackRoot = null;
    target.edtSearch = null;
    target.rltClearRoot = null;
    target.txtvHotCommondity = null;
    target.grdvHotCommondity = null;
    target.rltSearchHistoryRoot = null;
    target.lstvSearchRecord = null;
    target.search_voice_ll = null;
    target.close_voice_img = null;
    target.voice_sure_img = null;
    target.listen_img = null;
    target.voice_info_tv = null;
    target.txtvSearchRecordTittle = null;
    target.search_tv = null;
  }
}
