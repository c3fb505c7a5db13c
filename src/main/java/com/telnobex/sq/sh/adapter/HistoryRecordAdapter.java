/*
 * Shows groups of history spreadsheets, one RecyclerView row per group. Each group is a map whose
 * first key is a folder path and whose value is that folder's file names. Each row holds a
 * ListView backed by a fresh HistoryExcelAdapter. The outer item-click, long-click and touch
 * listeners are passed down to every inner ListView or its rows.
 */
package com.telnobex.sq.sh.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telnobex.sq.sh.R;

import java.util.List;
import java.util.Map;

public class HistoryRecordAdapter extends RecyclerView.Adapter {

    private List<Map<String, List<String>>> records = null;
    private AdapterView.OnItemClickListener itemClickListener;
    AdapterView.OnItemLongClickListener itemLongClickListener;
    private View.OnTouchListener touchListener;

    private int normalType = 1;
    private int alternateType = 2;

    public HistoryRecordAdapter(List<Map<String, List<String>>> records, AdapterView.OnItemClickListener itemClickListener, AdapterView.OnItemLongClickListener itemLongClickListener, View.OnTouchListener touchListener) {
        this.records = records;
        this.itemClickListener = itemClickListener;
        this.touchListener = touchListener;
        this.itemLongClickListener = itemLongClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new RecordViewHolder(inflater.inflate(R.layout.ritem_historyitem, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HistoryRecordAdapter.RecordViewHolder) {
            // Only the first key of each map is read, so each map is expected to hold one folder
            // entry.
            String folderName = records.get(position).keySet().iterator().next();
            ((RecordViewHolder) holder).bindRecord(records.get(position).get(folderName), folderName);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Even positions (0, 2, 4…) report normalType and odd ones report alternateType;
        // onCreateViewHolder inflates the same layout for both.
        if (position == 0 || (position % 2) == 0)
            return normalType;
        else
            return alternateType;
    }

    @Override
    public int getItemCount() {
        // A null record list counts as zero rows.
        return this.records != null ? 0 + this.records.size() : 0;
    }

    public class RecordViewHolder extends RecyclerView.ViewHolder {

        public HistoryExcelAdapter excelAdapter;
        public ListView listView;

        public RecordViewHolder(View itemView) {
            super(itemView);
            listView = itemView.findViewById(R.id.history_excel_record);
        }

        public void bindRecord(List<String> record, String folderName) {
            // A new inner adapter is built on every bind; it gets only the touch listener, while
            // its click and long-click listeners are null.
            excelAdapter = new HistoryExcelAdapter(itemView.getContext(), record, folderName, null,null, touchListener);
            listView.setAdapter(excelAdapter);
            // The inner adapter is stored on the ListView under R.id.toexcel, so an item-click
            // handler can get it from its parent view and call getItem for the file path.
            listView.setTag(R.id.toexcel, excelAdapter);
            listView.setOnItemClickListener(itemClickListener);
            listView.setOnItemLongClickListener(itemLongClickListener);
        }

    }

}
