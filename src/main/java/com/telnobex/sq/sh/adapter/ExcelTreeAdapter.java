/*
 * Shows a list of BaseParam nodes in a RecyclerView, one row per node. The row at position 0 shows
 * a header title instead of its node's name, and the last row gets a different text colour. Every
 * row passes taps to one shared click listener, with its position as the tag.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.model.BaseParam;

import java.util.List;

public class ExcelTreeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<BaseParam> items;

    private View.OnClickListener clickListener;

    private LayoutInflater inflater;

    private Context context;

    private String headerTitle;

    public BaseParam selectedNode;

    public ExcelTreeAdapter(Context context,String headerTitle, List<BaseParam> items, BaseParam selectedNode, View.OnClickListener clickListener) {

        this.context=context;
        this.clickListener=clickListener;
        this.items = items;
        this.headerTitle=headerTitle;
        // The cast requires the context to be an Activity.
        inflater = ((Activity)context).getLayoutInflater();
        this.selectedNode=selectedNode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Inflating against the parent without attaching lets the RecyclerView supply the row's
        // layout params.
        return new ExcelItemHolder(inflater.inflate(R.layout.excelitemtreeitem, parent, false), clickListener);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {

        // onCreateViewHolder only ever creates ExcelItemHolder, so this check passes for every row
        // it creates.
        if(vh instanceof ExcelItemHolder){
            ((ExcelItemHolder) vh).bind(headerTitle, items.get(position), position);
        }
    }
    @Override
    public int getItemCount() {
        // items must not be null.
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    public class ExcelItemHolder extends RecyclerView.ViewHolder {

        private ImageView icon;

        private TextView nameText;
        private View itemView;
        private View.OnClickListener clickListener;

        public ExcelItemHolder(View _itemView, View.OnClickListener _clickListener) {
            super(_itemView);
            icon = _itemView.findViewById(R.id.imgv1);
            nameText = _itemView.findViewById(R.id.txtvItemName);
            clickListener = _clickListener;
            itemView = _itemView;
        }

        // The first item shows the header title, the last one is highlighted
        public void bind(String headerTitle, BaseParam item, int ndex) {

            // Reads the outer adapter's list to find the last row; in a one-item list, row 0 gets
            // both the last-row colour and the header text.
            if (ndex== ExcelTreeAdapter.this.items.size()-1){
                nameText.setTextColor(0xff2181d2);
            }else {
                nameText.setTextColor(0xff666666);
            }

            if (ndex==0){
                // Concatenating with "" shows the text "null" when headerTitle is null.
                nameText.setText("" + headerTitle);
                icon.setVisibility(View.GONE);
            } else {
                nameText.setText(item.subName);
                icon.setVisibility(View.VISIBLE);
            }
            // The position is stored as an Integer tag, so the listener can tell which row was
            // tapped.
            itemView.setTag(ndex);
            itemView.setOnClickListener(clickListener);
        }
    }
}
