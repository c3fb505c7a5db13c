/*
 * Shows display records in a ListView, one row per record. Each row shows a status badge, the
 * title, the place and a line with the store and the period. It also shows up to three thumbnails
 * taken from a comma-separated image list. getView inflates a row once and keeps its views in an
 * EventRecordHolder stored as the row's tag, so a recycled row is only re-filled. bindPeriod,
 * applyStatus and bindImages each fill one part of that holder. Taps on thumbnails go to the click
 * listener passed to the constructor.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telnobex.sq.bean.respone.display.DisplayList;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.EventRecordHolder;

import java.util.Arrays;
import java.util.List;

public class DisplayListAdapter extends BaseAdapter {
    private Context context;
    private View.OnClickListener clickListener;
    private LayoutInflater inflater;
    private List<DisplayList> displayList;

    public DisplayListAdapter(Context context, List<DisplayList> displayList, View.OnClickListener clickListener) {
        this.context = context;
        this.displayList = displayList;
        this.clickListener = clickListener;
        // The context is cast to Activity to get its inflater, so this adapter can only be built
        // with an Activity context.
        this.inflater = ((Activity) context).getLayoutInflater();
    }


    @Override
    public int getCount() {
        // A null list is treated as empty, so the list shows no rows instead of failing.
        if (null == displayList)
            return 0;

        return displayList.size();
    }

    @Override
    public Object getItem(int i) {
        return displayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are only stable while the list order stays the
        // same.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DisplayList mDisplayList = displayList.get(position);
        EventRecordHolder holder = null;
        // A new row is inflated and its views are looked up once; a recycled row brings its holder
        // back through getTag.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_eventrecord_item, null);

            holder = new EventRecordHolder();
            holder.titleTv = convertView.findViewById(R.id.document_title_tv);
            holder.draftTv = convertView.findViewById(R.id.document_draft_tv);
            holder.dscTv = convertView.findViewById(R.id.document_dsc_tv);
            holder.byTv = convertView.findViewById(R.id.document_by_tv);


            holder.imgLl = convertView.findViewById(R.id.img_ll);
            holder.photoFstImg = convertView.findViewById(R.id.photo_fst_img);
            holder.photoSedImg = convertView.findViewById(R.id.photo_sed_img);
            holder.photoThrImg = convertView.findViewById(R.id.photo_thr_img);
            convertView.setTag(holder);

        } else {
            holder = (EventRecordHolder) convertView.getTag();
        }

        // Every badge property is set on each branch, because a recycled row may still carry the
        // colour, size or background of another record.
        if (null != holder) {
            holder.draftTv.setVisibility(View.VISIBLE);
            if (mDisplayList.getFinalStatus().equals("1")) {
                holder.draftTv.setBackgroundResource(R.drawable.corners_all_gray);
                applyStatus(holder.draftTv, "草稿", "#666666", 12);
            } else if (mDisplayList.getFinalStatus().equals("3")) {
                holder.draftTv.setBackgroundResource(R.color.white);
                applyStatus(holder.draftTv, "正常", "#6abc4c", 14);
            } else if (mDisplayList.getFinalStatus().equals("4")) {
                holder.draftTv.setBackgroundResource(R.color.white);
                applyStatus(holder.draftTv, "提前结束", "#999999", 14);
            } else if (mDisplayList.getFinalStatus().equals("5")) {
                holder.draftTv.setBackgroundResource(R.color.white);
                applyStatus(holder.draftTv, "已结束", "#999999", 14);
            } else if (mDisplayList.getFinalStatus().equals("6")) {
                holder.draftTv.setBackgroundResource(R.color.white);
                applyStatus(holder.draftTv, "已删除", "#f33513", 14);
            } else {
                holder.draftTv.setBackgroundResource(R.color.white);
                applyStatus(holder.draftTv, "", "#f33513", 14);
            }

            holder.titleTv.setText(mDisplayList.getTitle());
            holder.dscTv.setText(mDisplayList.getDisplayPlace());
            bindPeriod(holder, mDisplayList);


            // With one or more image names the image strip is shown and filled; with none it is
            // hidden. For example "a.jpg,b.jpg" splits into two names.
            if (!TextUtils.isEmpty(mDisplayList.getImgs())) {
                holder.imgLl.setVisibility(View.VISIBLE);
                List<String> images = Arrays.asList(mDisplayList.getImgs().split(","));
                bindImages(holder, images);
            } else {
                holder.imgLl.setVisibility(View.GONE);
            }


        }

        return convertView;
    }


    /**
     * Builds the text as store name, two spaces, start time, a dash, then the end time or the
     * open-ended label. For example store "S1", start "2020.01.01" and end "2020.02.01" give "S1
     * 2020.01.01 - 2020.02.01".
     */
    void bindPeriod(EventRecordHolder holder, DisplayList mDisplayList) {
        StringBuffer sb = new StringBuffer();
        sb.append(mDisplayList.getStoreName() + "  ");
        sb.append(mDisplayList.getStartTime());
        // 2090.01.01 stands for an open-ended period
        if (mDisplayList.getEndTime().equals("2090.01.01")) {
            sb.append(" - 不限");
        } else {
            sb.append(" - " + mDisplayList.getEndTime());
        }
        holder.byTv.setText(sb.toString());
    }

    /**
     * The size is applied in sp units, so it scales with the user's font setting. Color.parseColor
     * needs a "#RRGGBB" style string and throws on anything else.
     */
    void applyStatus(TextView statusTextView, String string, String color,
                     int size) {
        statusTextView.setText(string);
        statusTextView.setTextColor(Color.parseColor(color));
        statusTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    void bindImages(EventRecordHolder holder, List<String> images) {
        // All three slots are hidden first, so a recycled row with fewer images does not keep
        // showing old ones.
        holder.photoFstImg.setVisibility(View.GONE);
        holder.photoSedImg.setVisibility(View.GONE);
        holder.photoThrImg.setVisibility(View.GONE);

        int index = 0;

        // the first two images fill their own slots, every further one goes into the third
        for (String imgName : images) {
            if (index == 0) {
                ++index;
                holder.photoFstImg.setVisibility(View.VISIBLE);
                holder.photoFstImg.setOnClickListener(clickListener);
                // Each visible thumbnail carries the whole name list under tag1, so the shared
                // click listener can read every image of the record from whichever slot was
                // tapped.
                holder.photoFstImg.setTag(R.id.tag1, images);
                String pathName = AppConstants.imageBaseUrl + imgName;
                Glide.with(context)
                        .load(pathName).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .error(R.drawable.img_loading_failed).into(holder.photoFstImg);

            } else if (index == 1) {
                ++index;
                holder.photoSedImg.setVisibility(View.VISIBLE);
                holder.photoSedImg.setOnClickListener(clickListener);
                holder.photoSedImg.setTag(R.id.tag1, images);
                String pathName = AppConstants.imageBaseUrl + imgName;
                Glide.with(context)
                        .load(pathName).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .error(R.drawable.img_loading_failed).into(holder.photoSedImg);
            } else {
                // With four or more names the later loads all target this one view. Glide replaces
                // the earlier request on the same view, so the slot ends up showing the last name.
                // For example, with names a, b, c, d the slots show a, b and d.
                holder.photoThrImg.setVisibility(View.VISIBLE);
                holder.photoThrImg.setOnClickListener(clickListener);
                holder.photoThrImg.setTag(R.id.tag1, images);
                String pathName = AppConstants.imageBaseUrl + imgName;
                Glide.with(context)
                        .load(pathName).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .error(R.drawable.img_loading_failed).into(holder.photoThrImg);
            }
        }

    }
}
