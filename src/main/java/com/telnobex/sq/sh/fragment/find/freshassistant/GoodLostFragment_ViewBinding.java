/*
 * Connects a GoodLostFragment to the views of an inflated layout and later disconnects it. The
 * constructor looks up each view id under source, checks the view's class and writes it straight
 * into the fragment's package-visible fields. unbind reverses this by nulling the same fields.
 * ButterKnife.bind(target, view) finds this class by the target's class name, constructs it and
 * returns it as the Unbinder, so whoever keeps that result must call unbind only once.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class GoodLostFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; it is null afterwards, which is how
   * unbind detects a second call.
   */
  private GoodLostFragment target;

  /**
   * source must be the root of a layout that contains every id below. findRequiredViewAsType
   * throws IllegalStateException, naming the field string, when an id is absent or its view is not
   * of the given class, so a layout edit that drops or retypes one of these views fails here at
   * bind time instead of at first use.
   */
  public GoodLostFragment_ViewBinding(GoodLostFragment target, View source) {
    this.target = target;

    // The title text and back container use the same ids that the other fragments in this package
    // bind.
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.claiman_type = Utils.findRequiredViewAsType(source, R.id.claiman_type, "field 'claiman_type'", TextView.class);
    target.claiman_good = Utils.findRequiredViewAsType(source, R.id.claiman_good, "field 'claiman_good'", TextView.class);
    target.shop_type = Utils.findRequiredViewAsType(source, R.id.shop_type, "field 'shop_type'", TextView.class);
    target.store_type = Utils.findRequiredViewAsType(source, R.id.store_type, "field 'store_type'", TextView.class);
    // sure_btn is bound as Button, so the layout view must be a Button or a subclass of it.
    target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
    // claiman_inventorys is the only field bound as EditText; the other value fields are bound as
    // TextView.
    target.claiman_inventorys =
        Utils.findRequiredViewAsType(source, R.id.claiman_inventorys, "field 'claiman_inventorys'", EditText.class);
    target.claiman_price = Utils.findRequiredViewAsType(source, R.id.claiman_price, "field 'claiman_price'", TextView.class);
    target.claiman_specifications =
        Utils.findRequiredViewAsType(source, R.id.claiman_specifications, "field 'claiman_specifications'",
            TextView.class);
    target.claiman_count = Utils.findRequiredViewAsType(source, R.id.claiman_count, "field 'claiman_count'", TextView.class);
    target.claiman_operator =
        Utils.findRequiredViewAsType(source, R.id.claiman_operator, "field 'claiman_operator'", TextView.class);
    target.claiman_time = Utils.findRequiredViewAsType(source, R.id.claiman_time, "field 'claiman_time'", TextView.class);
    // Each _rl field is a RelativeLayout bound on its own, separately from the TextView of similar
    // name; the lookup does not check that one sits inside the other.
    target.claiman_time_rl =
        Utils.findRequiredViewAsType(source, R.id.claiman_time_rl, "field 'claiman_time_rl'", RelativeLayout.class);
    target.claiman_operator_rl = Utils.findRequiredViewAsType(source, R.id.claiman_operator_rl, "field 'claiman_operator_rl'",
        RelativeLayout.class);
    target.claiman_shop_rl =
        Utils.findRequiredViewAsType(source, R.id.claiman_shop_rl, "field 'claiman_shop_rl'", RelativeLayout.class);
    target.claiman_type_rl =
        Utils.findRequiredViewAsType(source, R.id.claiman_type_rl, "field 'claiman_type_rl'", RelativeLayout.class);
    target.claiman_good_rl =
        Utils.findRequiredViewAsType(source, R.id.claiman_good_rl, "field 'claiman_good_rl'", RelativeLayout.class);
    target.claiman_specifications_rl =
        Utils.findRequiredViewAsType(source, R.id.claiman_specifications_rl, "field 'claiman_specifications_rl'",
            RelativeLayout.class);
    target.claiman_price_rl =
        Utils.findRequiredViewAsType(source, R.id.claiman_price_rl, "field 'claiman_price_rl'", RelativeLayout.class);
    target.claiman_inventorys_rl =
        Utils.findRequiredViewAsType(source, R.id.claiman_inventorys_rl, "field 'claiman_inventorys_rl'",
            RelativeLayout.class);
    target.claiman_store_rl =
        Utils.findRequiredViewAsType(source, R.id.claiman_store_rl, "field 'claiman_store_rl'", RelativeLayout.class);
    target.bottom_area = Utils.findRequiredViewAsType(source, R.id.bottom_area, "field 'bottom_area'", LinearLayout.class);
    // The image views are add_img plus three img/del pairs (fst, sed, thr). All of them must exist
    // in the layout whether or not they are visible, because the lookup ignores visibility.
    target.add_img = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'add_img'", ImageView.class);
    target.photo_fst_img = Utils.findRequiredViewAsType(source, R.id.photo_fst_img, "field 'photo_fst_img'", ImageView.class);
    target.photo_fst_del = Utils.findRequiredViewAsType(source, R.id.photo_fst_del, "field 'photo_fst_del'", ImageView.class);
    target.photo_sed_img = Utils.findRequiredViewAsType(source, R.id.photo_sed_img, "field 'photo_sed_img'", ImageView.class);
    target.photo_sed_del = Utils.findRequiredViewAsType(source, R.id.photo_sed_del, "field 'photo_sed_del'", ImageView.class);
    target.photo_thr_img = Utils.findRequiredViewAsType(source, R.id.photo_thr_img, "field 'photo_thr_img'", ImageView.class);
    target.photo_thr_del = Utils.findRequiredViewAsType(source, R.id.photo_thr_del, "field 'photo_thr_del'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local so the binding can be cleared before the fragment's fields are
    // touched.
    GoodLostFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fields the constructor set, so the fragment stops referencing the view tree;
    // after this, every one of these fields reads as null in the fragment.
    target.txtvTitle = null;
    target.rltBackRoot = null;
    target.claiman_type = null;
    target.claiman_good = null;
    target.shop_type = null;
    target.store_type = null;
    target.sure_btn = null;
    target.claiman_inventorys = null;
    target.claiman_price = null;
    target.claiman_specifications = null;
    target.claiman_count = null;
    target.claiman_operator = null;
    target.claiman_time = null;
    target.claiman_time_rl = null;
    target.claiman_operator_rl = null;
    target.claiman_shop_rl = null;
    target.claiman_type_rl = null;
    target.claiman_good_rl = null;
    target.claiman_specifications_rl = null;
    target.claiman_price_rl = null;
    target.claiman_inventorys_rl = null;
    target.claiman_store_rl = null;
    target.bottom_area = null;
    target.add_img = null;
    target.photo_fst_img = null;
    target.photo_fst_del = null;
    target.photo_sed_img = null;
    target.photo_sed_del = null;
    target.photo_thr_img = null;
    target.photo_thr_del = null;
  }
}
