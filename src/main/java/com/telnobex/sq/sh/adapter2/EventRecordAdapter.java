/*
 * Shows event records in a ListView and reuses each row's views through an EventRecordHolder kept
 * as the row's tag. getView fills in the draft marker, the title and the place. It then hands the
 * "store, author, time" line to bindSubtitle and the photo strip to bindImages. bindImages splits
 * the record's comma-separated image list into at most three thumbnail slots loaded by Glide. Only
 * the thumbnails get the click listener, and each one carries the full image list as a tag.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telnobex.sq.bean.respone.assistant_market.MarketList;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.EventRecordHolder;

import java.util.Arrays;
import java.util.List;

public class EventRecordAdapter extends BaseAdapter {

    private int itemType;
    private Context context;
    private List<MarketList> items;
    private LayoutInflater inflater;
    /**
     * Attached only to the thumbnails. It receives the tapped ImageView and can read the image
     * list from that view's R.id.tag1 tag.
     */
    private View.OnClickListener clickListener;

    public EventRecordAdapter(Context context, List<MarketList> items, int itemType, View.OnClickListener clickListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
        this.itemType = itemType;
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        // A null list shows as empty. getItem and getView rely on the ListView asking only for
        // positions below this count.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final MarketList data = items.get(position);
        EventRecordHolder holder = null;

        // On a row's first use, it is inflated and its views are looked up once; recycled rows get
        // the same views back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_eventrecord_item, null);

            holder = new EventRecordHolder();

            holder.titleTv = (TextView) convertView.findViewById(R.id.document_title_tv);
            holder.draftTv = (TextView) convertView.findViewById(R.id.document_draft_tv);
            holder.descTv = (TextView) convertView.findViewById(R.id.document_dsc_tv);
            holder.byTv = (TextView) convertView.findViewById(R.id.document_by_tv);
            holder.imgLayout = (LinearLayout) convertView.findViewById(R.id.img_ll);
            holder.firstPhotoImg = (ImageView) convertView.findViewById(R.id.photo_fst_img);
            holder.secondPhotoImg = (ImageView) convertView.findViewById(R.id.photo_sed_img);
            holder.thirdPhotoImg = (ImageView) convertView.findViewById(R.id.photo_thr_img);

            convertView.setTag(holder);
        } else {
            holder = (EventRecordHolder) convertView.getTag();
        }

        if (holder != null) {
            // Status 1 hides the draft label and every other status shows it. Both branches set
            // visibility because the row may be recycled from another record.
            if (data.getStatus() == 1) {
                holder.draftTv.setVisibility(View.GONE);
            } else {
                holder.draftTv.setVisibility(View.VISIBLE);
            }
            holder.titleTv.setText(data.getTitle());
            holder.descTv.setText(data.getPlaceName());
            bindSubtitle(holder, data);

            // For example, "a.jpg,b.jpg" shows the strip with two thumbnails, while a null or
            // empty value hides the whole strip.
            if (!TextUtils.isEmpty(data.getImgs())) {
                holder.imgLayout.setVisibility(View.VISIBLE);
                List<String> imgs = Arrays.asList(data.getImgs().split(","));
                bindImages(holder, imgs);
            } else {
                holder.imgLayout.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    void bindImages(EventRecordHolder holder, List<String> imgs) {
        // All three slots are hidden first so a recycled row does not keep thumbnails from its
        // previous record. Each image then shows its own slot again.
        holder.firstPhotoImg.setVisibility(View.GONE);
        holder.secondPhotoImg.setVisibility(View.GONE);
        holder.thirdPhotoImg.setVisibility(View.GONE);

        int index = 0;
        for (String str : imgs) {
            // The first two images fill their own slots, every further one goes to the third slot
            if (index == 0) {
                index++;
                holder.firstPhotoImg.setVisibility(View.VISIBLE);
                holder.firstPhotoImg.setOnClickListener(clickListener);
                holder.firstPhotoImg.setTag(R.id.tag1, imgs);

                // Each entry is appended to AppConstants.lastResponse to build the URL that Glide
                // loads.
                String result = AppConstants.lastResponse + str;

                // SOURCE caches the original download on disk, and a failed load shows the
                // img_loading_failed drawable.
                Glide.with(context).load(result).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.img_loading_failed).into(holder.firstPhotoImg);

            } else if (index == 1) {
                index++;
                holder.secondPhotoImg.setVisibility(View.VISIBLE);
                holder.secondPhotoImg.setOnClickListener(clickListener);
                holder.secondPhotoImg.setTag(R.id.tag1, imgs);

                String result = AppConstants.lastResponse + str;

                Glide.with(context).load(result).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.img_loading_failed).into(holder.secondPhotoImg);
            } else {
                // A fourth or later image loads into this slot again, and Glide replaces the
                // earlier request on the same view. The slot therefore ends with the last image in
                // the list; with five images it shows the fifth.
                holder.thirdPhotoImg.setVisibility(View.VISIBLE);
                holder.thirdPhotoImg.setOnClickListener(clickListener);
                holder.thirdPhotoImg.setTag(R.id.tag1, imgs);

                String result = AppConstants.lastResponse + str;

                Glide.with(context).load(result).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.img_loading_failed).into(holder.thirdPhotoImg);
            }
        }
    }

    void bindSubtitle(EventRecordHolder holder, MarketList data) {
        // Builds "store  author  time" with two spaces between the parts. For example, store "S1",
        // isMine "1" and time "10:00" give "S1  我  10:00".
        StringBuffer subtitle = new StringBuffer();

        subtitle.append(data.getStoreStr()+"  ");
        // isMine is compared as the string "1"; any other value shows the record's user name
        // instead.
        if (data.getIsMine().equals("1")) {
            subtitle.append("我  ");
        } else {
            subtitle.append(data.getUserName() + "  ");
        }
        subtitle.append(data.getEventTime());
        holder.byTv.setText(subtitle.toString());
    }

}
