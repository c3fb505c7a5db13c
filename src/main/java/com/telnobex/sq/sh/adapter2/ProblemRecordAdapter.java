/*
 * A BaseAdapter over CorrectRecords for a ListView that shares one click listener between the
 * delete view and every photo. The listener tells them apart by view id and reads the record id or
 * the photo address from the tags set here. getView rebinds every field on each call and rebuilds
 * the photo strip from scratch, because rows are recycled.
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
import com.telnobex.sq.bean.respone.cruiseshop.CorrectRecords;
import com.telnobex.sq.bean.respone.cruiseshop.Problem;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.R;

import java.util.List;

/**
 * The rectification records of a problem: content, author and time, and the photos. Each photo
 * has the id photo_fst_img and its address under R.id.decode; with a problem given, each row
 * also gets a state_tv delete button tagged with the record id. Clicks go to the listener.
 */
public class ProblemRecordAdapter extends BaseAdapter {

    private Context context;
    private List<CorrectRecords> records;
    private View.OnClickListener listener;
    private Problem problem;
    private LayoutInflater inflater;

    public ProblemRecordAdapter(Context context, List<CorrectRecords> records, View.OnClickListener listener, Problem problem) {
        this.context = context;
        this.records = records;
        this.listener = listener;
        this.problem = problem;
        // The context has to be an Activity, because the cast throws ClassCastException otherwise.
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_problem_record, parent, false);
        }
        CorrectRecords record = records.get(position);
        ((TextView) convertView.findViewById(R.id.name_tv)).setText(record.getContent());
        ((TextView) convertView.findViewById(R.id.dsc_tv)).setText(record.getUserName() + "  " + record.getGmtCreate());
        TextView stateTv = (TextView) convertView.findViewById(R.id.state_tv);
        // Without a problem the delete view is hidden, though it still gets its tag and listener.
        stateTv.setVisibility(problem == null ? View.GONE : View.VISIBLE);
        // The tag is set again on every bind, so a recycled row always carries the id of the
        // record it now shows.
        stateTv.setTag(record.getId());
        stateTv.setOnClickListener(listener);
        LinearLayout imgLl = (LinearLayout) convertView.findViewById(R.id.img_ll);
        // Without this, a recycled row would keep the photos of the record it showed before and
        // add the new ones after them.
        imgLl.removeAllViews();
        if (!TextUtils.isEmpty(record.getImg())) {
            // getDimension returns pixels, which are truncated to an int, and each photo is a
            // square of that size.
            int size = (int) context.getResources().getDimension(R.dimen.dp_75);
            // A value of "a.jpg,b.jpg" makes two photos, each loaded from
            // AppConstants.lastResponse followed by its name.
            for (String img : record.getImg().split(",")) {
                ImageView photo = new ImageView(context);
                // Every photo gets the same id, so the listener recognises a photo click by the id
                // and finds the full address under R.id.decode.
                photo.setId(R.id.photo_fst_img);
                photo.setTag(R.id.decode, AppConstants.lastResponse + img);
                photo.setOnClickListener(listener);
                photo.setScaleType(ImageView.ScaleType.FIT_XY);
                imgLl.addView(photo, new LinearLayout.LayoutParams(size, size));
                // Glide loads the photo into the view and shows img_loading_failed if the load
                // fails.
                Glide.with(context).load(AppConstants.lastResponse + img).error(R.drawable.img_loading_failed).into(photo);
            }
        }
        return convertView;
    }
}
