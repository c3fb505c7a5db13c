/*
 * Shows FreshClaimantList vendors as rows with a name label and a checkbox. The label is the
 * vendor name followed by its id in parentheses, and the id part is recoloured and shrunk to 85%
 * size. Each checkbox mirrors the vendor's selected flag. When selectMode is 0 the checkbox is
 * hidden. Otherwise its clicks go to the shared clickListener, with the vendor set as the tag so
 * the handler can tell which row was tapped. The landscape flag, fixed per adapter, picks the row
 * layout.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.telnobex.sq.bean.request.freshassistant.VenderList;
import com.telnobex.sq.bean.respone.freshassistant.FreshClaimantList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.TaskProgressHolder;

import java.util.List;

public class VendorSelectAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<FreshClaimantList> vendors;
    View.OnClickListener clickListener;
    List<VenderList> claimants;
    private int selectMode;
    private boolean landscape = false;

    public VendorSelectAdapter(Context context, List<FreshClaimantList> vendors, View.OnClickListener clickListener, int selectMode,
                               List<VenderList> claimants, boolean landscape) {
        this.context = context;
        this.clickListener = clickListener;
        this.vendors = vendors;
        this.claimants = claimants;
        this.selectMode = selectMode;
        this.landscape = landscape;
        // The inflater is created only when the context is not null, and that context must be an
        // Activity.
        if (context != null) inflater = ((Activity) context).getLayoutInflater();
    }

    public VendorSelectAdapter(Context context, List<FreshClaimantList> vendors, View.OnClickListener clickListener, int selectMode, List<VenderList> claimants) {
        // This form uses the portrait row layout.
        this(context, vendors, clickListener, selectMode, claimants, false);
    }

    @Override
    public int getCount() {
        return vendors == null ? 0 : vendors.size();
    }

    @Override
    public Object getItem(int position) {
        return vendors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TaskProgressHolder holder;
        FreshClaimantList vendor = vendors.get(position);

        if (convertView == null) {
            // landscape does not change after construction, so recycled rows always have the
            // matching layout.
            convertView = landscape
                    ? inflater.inflate(R.layout.item_taskpeowin_item_land, null)
                    : inflater.inflate(R.layout.item_taskpeowin_item, null);
            // The row was inflated without a parent, so it is given full width and wrap-content
            // height here.
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new TaskProgressHolder();
            holder.nameTv = convertView.findViewById(R.id.task_content);
            holder.selectedCb = convertView.findViewById(R.id.task_sel_cb);
            holder.selectedIv = convertView.findViewById(R.id.fresh_selected);
            convertView.setTag(holder);
        } else {
            holder = (TaskProgressHolder) convertView.getTag();
        }

        if (holder != null) {
            // For example, name "Alpha" with id 42 gives "Alpha(42)", and both spans start at
            // index 5, covering "(42)".
            SpannableString displayName = new SpannableString(vendor.getVenderName() + "(" + vendor.getVenderId() + ")");
            // 33 is the value of Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge
            // of the span is not styled.
            displayName.setSpan(new ForegroundColorSpan(Color.parseColor("")), vendor.getVenderName().length(), displayName.length(), 33);
            displayName.setSpan(new RelativeSizeSpan(0.85f), vendor.getVenderName().length(), displayName.length(), 33);

            holder.nameTv.setText(displayName);

            // Both checked and selected are set in each branch, so a recycled checkbox does not
            // keep the previous vendor's state.
            if (vendor.getSelected()) {
                holder.selectedCb.setChecked(true);
                holder.selectedCb.setSelected(true);
            } else {
                holder.selectedCb.setChecked(false);
                holder.selectedCb.setSelected(false);
            }

            // selectMode is fixed per adapter, so a checkbox hidden in mode 0 is never recycled
            // into a mode that shows it.
            if (selectMode == 0) {
                holder.selectedCb.setVisibility(View.GONE);
            } else {
                holder.selectedCb.setOnClickListener(clickListener);
                // The tag is reset on every bind, so a recycled checkbox always refers to the
                // vendor now shown in that row.
                holder.selectedCb.setTag(vendor);
            }
        }
        return convertView;
    }
}
