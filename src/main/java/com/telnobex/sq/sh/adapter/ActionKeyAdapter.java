/*
 * Drives a fixed 16-cell keypad in a RecyclerView. getItemViewType maps position 3 to an image
 * key, 11 to a unit selector, 15 to a fourth action key, and every other position to a text key
 * labelled from the keys array. onCreateViewHolder picks a layout by that type, and
 * onBindViewHolder picks a bind method by holder class. Every cell gets the single listener passed
 * to the constructor. setSelectedIndex only stores the unit to highlight and never notifies, so
 * the caller must refresh the adapter before the change shows.
 */
package com.telnobex.sq.sh.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnobex.sq.sh.R;

public class ActionKeyAdapter extends RecyclerView.Adapter {

    /**
     * Read only when the unit cell at position 11 is bound, so a new value appears only after that
     * cell is rebound.
     */
    private int selectedIndex = 0;//1=个，2=盒，3=箱，其他不高亮

    private String label = "";

    private View.OnClickListener clickListener;

    public ActionKeyAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // The viewType values come from getItemViewType, and any value other than 1 to 3 falls
        // through to the fourth layout.
        if (viewType == 1) {
            return new KeyHolder(inflater.inflate(R.layout.ritem_key_rv_1, parent, false));
        } else if (viewType == 2) {
            return new ActionImgHolder(inflater.inflate(R.layout.ritem_key_rv_2, parent, false));
        } else if (viewType == 3) {
            return new ActionTvsHolder(inflater.inflate(R.layout.ritem_key_rv_3, parent, false));
        } else {
            return new ActionTv4Holder(inflater.inflate(R.layout.ritem_key_rv_4, parent, false));
        }


    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than by position. Only the unit holder reads
        // selectedIndex, and the other holders just attach the shared listener.
        if (holder instanceof KeyHolder) {
            ((KeyHolder) holder).bindKey(position, clickListener);
        } else if (holder instanceof ActionImgHolder) {
            ((ActionImgHolder) holder).bindClick(clickListener);
        } else if (holder instanceof ActionTvsHolder) {
            ((ActionTvsHolder) holder).bindUnit(clickListener, selectedIndex);
        } else if (holder instanceof ActionTv4Holder) {
            ((ActionTv4Holder) holder).bindClick(clickListener);
        }
    }

    public void setSelectedIndex(int selectedInd) {
        selectedIndex = selectedInd;
    }

    public class KeyHolder extends RecyclerView.ViewHolder {

        /**
         * Indexed directly by adapter position, so it has entries for positions 0 to 14. Positions
         * 3 and 11 hold empty strings because other holders draw those cells. Position 15 needs no
         * entry because it is view type 4 and never reaches this holder.
         */
        private String[] keys = {"1", "2", "3", "", "4", "5", "6", "重置", "7", "8", "9", "", ".", "0", "公斤"};

        public TextView actionTv1;

        public KeyHolder(View itemView) {
            super(itemView);
            actionTv1 = (TextView) itemView.findViewById(R.id.action_tv_1);
        }

        public void bindKey(final int position, View.OnClickListener clickListener) {

            // Positions 7 and 14 hold the two-character labels 重置 and 公斤, so they get 15sp instead
            // of 27sp. The size is set on every bind because a recycled holder may still carry the
            // size from another position.
            if (position == 7 || position == 14)
                actionTv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            else
                actionTv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);

            actionTv1.setText(keys[position]);
            itemView.setOnClickListener(clickListener);
            // The label doubles as the view tag, so the shared listener can tell which key was
            // pressed by reading the tag.
            itemView.setTag(keys[position]);
        }
    }

    public class ActionImgHolder extends RecyclerView.ViewHolder {

        public ImageView actionImg;

        public ActionImgHolder(View itemView) {
            super(itemView);
            actionImg = (ImageView) itemView.findViewById(R.id.action_img);
        }

        public void bindClick(View.OnClickListener clickListener) {
            itemView.setOnClickListener(clickListener);
        }
    }

    public class ActionTvsHolder extends RecyclerView.ViewHolder {

        public ImageView actionImg;
        public TextView actionTv;
        public TextView actionTvs;

        public ActionTvsHolder(View itemView) {
            super(itemView);
            actionImg = (ImageView) itemView.findViewById(R.id.action_img);
            actionTv = (TextView) itemView.findViewById(R.id.action_tv);
            actionTvs = (TextView) itemView.findViewById(R.id.action_tvs);
        }

        public void bindUnit(View.OnClickListener clickListener, int unit) {
            itemView.setOnClickListener(clickListener);
            // A new string is built on every bind so a highlight from an earlier bind cannot
            // remain. The units sit at characters 0, 2 and 4, with slashes at 1 and 3. For
            // example, unit 2 colours the range [2,3), which is 盒, and any other value shows the
            // text with no highlight.
            SpannableString spannableString = new SpannableString("个/盒/箱");
            if (unit == 1) {//个
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2181d2")), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                actionTvs.setText(spannableString);
            } else if (unit == 2) {//盒
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2181d2")), 2, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                actionTvs.setText(spannableString);
            } else if (unit == 3) {//箱
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2181d2")), 4, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                actionTvs.setText(spannableString);
            } else {//不高亮
                actionTvs.setText(spannableString);
            }
        }
    }

    public class ActionTv4Holder extends RecyclerView.ViewHolder {

        public TextView actionTv4;

        public ActionTv4Holder(View itemView) {
            super(itemView);
            actionTv4 = (TextView) itemView.findViewById(R.id.action_tv_4);
        }

        public void bindClick(View.OnClickListener clickListener) {
            itemView.setOnClickListener(clickListener);
        }
    }

    @Override
    public int getItemCount() {
        // The count is fixed, so positions always run from 0 to 15 regardless of any data.
        return 16;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 11) {
            return 3;
        }
        if (position == 15) {
            return 4;
        }
        if (position == 3) {
            return 2;
        }
        return 1;
    }
}
