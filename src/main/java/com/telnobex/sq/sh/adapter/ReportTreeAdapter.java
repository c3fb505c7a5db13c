/*
 * Lists report tree nodes by name and marks each with a dot whose colour depends on stored click
 * info for that node. getView looks up the node's id through a new CountDao on every bind. It
 * shows the gray dot when the first returned record's column title is judged to be today's date by
 * SysUtils.isTodayDate, and the plain dot otherwise.
 */
package com.telnobex.sq.sh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telnobex.sq.bean.respone.reporttree.Data;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.db.CountDao;
import com.telnobex.sq.sh.model.ColumnInfo;
import com.telnobex.sq.sh.view.ImageTextHolder;

import java.util.ArrayList;
import java.util.List;

public class ReportTreeAdapter extends BaseAdapter {
    private Context context;
    private List<Data> reportNodes;

    public ReportTreeAdapter(Context context, List<Data> data) {
        this.context = context;
        reportNodes = data;
    }

    @Override
    public int getCount() {
        return reportNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return reportNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageTextHolder titleHolder = null;
        List<ColumnInfo> today = new ArrayList<>();

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_analysissub, null);
            titleHolder = new ImageTextHolder();
            titleHolder.iconView = convertView.findViewById(R.id.imgvMore);
            titleHolder.titleView = convertView.findViewById(R.id.txtvItemName);
            titleHolder.arrowView = convertView.findViewById(R.id.imgv1);
            convertView.setTag(titleHolder);
        } else {
            titleHolder = (ImageTextHolder) convertView.getTag();
        }

        if (titleHolder != null) {
            // The DAO is queried on every bind, so scrolling performs one lookup per visible row.
            CountDao countDao = new CountDao();
            today = countDao.findClickInfo(reportNodes.get(position).getId());

            //画圈判断
            titleHolder.arrowView.setImageResource(R.drawable.spot);
            // Only the first record's title is checked; a null result leaves the plain dot in
            // place.
            if (today != null && SysUtils.isTodayDate(today.get(0).getColumnTitle())) {
                titleHolder.arrowView.setImageResource(R.drawable.gray_spot);
            }


            titleHolder.titleView.setText(reportNodes.get(position).getName());
        }
        return convertView;
    }
}
