/*
 * Supplies one clickable text label per CollegeTags entry to a RecyclerView and serves as the
 * inner grid adapter for CollegeCategoryAdapter. Each label carries its tag name as the view's
 * plain tag and its tag id under the R.id.tag1 key. All labels share the one click listener given
 * at construction.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.assistant_college.CollegeTags;
import com.telnobex.sq.sh.R;

import java.util.List;

public class TagAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<CollegeTags> tags;
    private View.OnClickListener clickListener;
    private LayoutInflater inflater;

    public TagAdapter(Context context, List<CollegeTags> tags, View.OnClickListener clickListener) {
        this.context = context;
        this.tags = tags;
        this.clickListener = clickListener;
        // The context must be an Activity; the cast throws otherwise.
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagViewHolder(inflater.inflate(R.layout.ritem_cate_items, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TagViewHolder) holder).bind(tags.get(position), clickListener);
    }

    @Override
    public int getItemCount() {
        // A null tag list shows an empty grid.
        if (tags == null) {
            return 0;
        } else {
            return tags.size();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class TagViewHolder extends RecyclerView.ViewHolder {
        public TextView tagText;

        public TagViewHolder(View view) {
            super(view);
            tagText = (TextView) view.findViewById(R.id.cate_label_tv);

        }

        public void bind(CollegeTags tag, final View.OnClickListener clickListener) {
            tagText.setText(tag.getTagName());
            // Two tags are stored, the name as the plain tag and the id under tag1, so the shared
            // listener can read either from the clicked view.
            tagText.setTag(tag.getTagName());
            tagText.setTag(R.id.tag1,tag.getTagId());
            tagText.setOnClickListener(clickListener);
        }
    }
}
