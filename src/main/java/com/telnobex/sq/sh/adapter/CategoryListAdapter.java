/*
 * Renders category report rows, each with a name column and three value columns taken from the
 * record's a_2, d_1, d_2 and d_3 fields. Row 0 is styled as a header, and its column chosen by
 * highlightField is drawn in a highlight color. Other rows show negative numeric values in red and
 * a blue name when a_0 is present. Every cell gets the shared click listener, plus tags carrying
 * the position, the record's a_0 value and, on the name cell, the whole record, so one listener
 * can tell which row and record was tapped. The row count comes from setCount, not from the list
 * size.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.commonreport.CategoryList.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.StatViewHolder;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CategoryListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts at 0, so nothing shows until setCount is called; it must not exceed data.size(), or
     * data.get throws for the extra positions.
     */
    private int count = 0;
    private List<Data> data;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    /**
     * Position 0 calls equals on this value, so the constructor's highlight argument must not be
     * null.
     */
    private String highlightField = "";

    public CategoryListAdapter(Context context, List<Data> data, View.OnClickListener listener, String highlight)
    {
        this.context = context;
        this.data = data;
        this.highlightField = highlight;
        this.clickListener = listener;
        this.inflater = ((Activity) context).getLayoutInflater();
    }

    /**
     * Callers choose how many rows to display, independent of how many records the list holds.
     */
    public void setCount(int size)
    {
        count = size;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        StatViewHolder holder = null;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.categorylistitem, null);
            holder = new StatViewHolder();
            // Needed because the row was inflated without a parent and would otherwise carry no
            // AbsListView layout params.
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            holder.nameView = (TextView) convertView.findViewById(R.id.txtvCategoryName);
            holder.item1View = (TextView) convertView.findViewById(R.id.txtvItem1);
            holder.item2View = (TextView) convertView.findViewById(R.id.txtvItem2);
            holder.item3View = (TextView) convertView.findViewById(R.id.txtvItem3);
            convertView.setTag(holder);
        }
        else {
            holder = (StatViewHolder) convertView.getTag();
        }

        if (holder != null)
        {
            String name = data.get(position).getA_2();
            if (name == null) name = "";
            holder.nameView.setText(name);

            int color = convertView.getContext().getResources().getColor(R.color.font_gray_subitemlist);
            // Value columns use sp_16 on data rows; the header row switches them to sp_14.
            int size = (int)convertView.getContext().getResources().getDimension(R.dimen.sp_16);
            if (position == 0) {

                color = convertView.getContext().getResources().getColor(R.color.font_black_detail);
                size = (int)convertView.getContext().getResources().getDimension(R.dimen.sp_14);
                holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

            } else {
                // The name cell on data rows is smaller (sp_12) than the value cells.
                int ds = (int)convertView.getContext().getResources().getDimension(R.dimen.sp_12);
                holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ds);
            }

            // All four cells share one listener; the position goes in the default tag and the
            // record's a_0 under tag1.
            holder.nameView.setOnClickListener(clickListener);
            holder.nameView.setTag(position);
            holder.nameView.setTag(R.id.tag1,data.get(position).getA_0());
            // Only the name cell also carries the whole record, under tag2.
            holder.nameView.setTag(R.id.tag2,data.get(position));

            holder.item1View.setOnClickListener(clickListener);
            holder.item1View.setTag(position);
            holder.item1View.setTag(R.id.tag1,data.get(position).getA_0());

            holder.item2View.setOnClickListener(clickListener);
            holder.item2View.setTag(position);
            holder.item2View.setTag(R.id.tag1,data.get(position).getA_0());

            holder.item3View.setOnClickListener(clickListener);
            holder.item3View.setTag(position);
            holder.item3View.setTag(R.id.tag1,data.get(position).getA_0());

            // Value cells take the base color first; header cells are recolored below according to
            // highlightField.
            holder.item1View.setTextColor(color);
            holder.item1View.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            holder.item2View.setTextColor(color);
            holder.item2View.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            holder.item3View.setTextColor(color);
            holder.item3View.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

            // This blue is applied after the value cells are colored, so it reaches only the name
            // cell of data rows.
            if (data.get(position).getA_0() != null && !data.get(position).getA_0().equals("")) {
                color = convertView.getContext().getResources().getColor(R.color.blue_217);
            }

            if (position == 0) {
                // Header highlighting matches the field keys "a_2", "d_1", "d_2" and "d_3"; any
                // other value leaves all header cells gray.
                if (highlightField.equals("a_2"))
                    holder.nameView.setTextColor(convertView.getContext().getResources().getColor(R.color.blue_light));
                else
                    holder.nameView.setTextColor(convertView.getContext().getResources().getColor(R.color.gray_333));

                if (highlightField.equals("d_1"))
                    holder.item1View.setTextColor(convertView.getContext().getResources().getColor(R.color.blue_light));
                else
                    holder.item1View.setTextColor(convertView.getContext().getResources().getColor(R.color.gray_333));

                if (highlightField.equals("d_2"))
                    holder.item2View.setTextColor(convertView.getContext().getResources().getColor(R.color.blue_light));
                else
                    holder.item2View.setTextColor(convertView.getContext().getResources().getColor(R.color.gray_333));

                if (highlightField.equals("d_3"))
                    holder.item3View.setTextColor(convertView.getContext().getResources().getColor(R.color.blue_light));
                else
                    holder.item3View.setTextColor(convertView.getContext().getResources().getColor(R.color.gray_333));
            }
            else
            {
                holder.nameView.setTextColor(color);
            }

            String value = data.get(position).getD_1();
            if (value == null) value = "";
            boolean isFlag = false;
            // The header row is never tested, so it never turns red.
            if (position > 0)
            {
                Pattern pattern = Pattern.compile("[0-9]+");
                Matcher matcher = pattern.matcher(value);
                String num = "";
                if (matcher.find())
                {
                    num = matcher.group();
                }
                // A value is negative when it starts with "-" and contains a digit: "-12.5%" turns
                // red, a bare "-" or " -3" (leading space) does not.
                isFlag = value.startsWith("-") && !"".equals(num);
            }
            if (isFlag) {

                int colorVal = convertView.getContext().getResources().getColor(android.R.color.holo_red_light);
                // d_1 and d_3 are trimmed before display; d_2 below is shown untrimmed.
                SpannableString sCellValue = new SpannableString(value.trim());
                ForegroundColorSpan fcs = new ForegroundColorSpan(colorVal);
                // The span covers the whole text, coloring the entire cell red.
                sCellValue.setSpan(fcs, 0, sCellValue.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                holder.item1View.setText(sCellValue);

            }
            else
            {
                holder.item1View.setText(value.trim());
            }

            value = data.get(position).getD_2();
            if (value == null) value = "";
            isFlag = false;
            if (position > 0)
            {
                Pattern pattern = Pattern.compile("[0-9]+");
                Matcher matcher = pattern.matcher(value);
                String num = "";
                if (matcher.find())
                {
                    num = matcher.group();
                }
                isFlag = value.startsWith("-") && !"".equals(num);
            }
            if (isFlag)
            {
                int colorVal = convertView.getContext().getResources().getColor(android.R.color.holo_red_light);
                SpannableString sCellValue = new SpannableString(value);
                ForegroundColorSpan fcs = new ForegroundColorSpan(colorVal);
                sCellValue.setSpan(fcs, 0, value.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                holder.item2View.setText(sCellValue);
            }
            else
            {
                holder.item2View.setText(value);
            }


            value = data.get(position).getD_3();
            if (value == null) value = "";
            isFlag = false;
            if (position > 0)
            {
                Pattern pattern = Pattern.compile("[0-9]+");
                Matcher matcher = pattern.matcher(value);
                String num = "";
                if (matcher.find())
                {
                    num = matcher.group();
                }
                isFlag = value.startsWith("-") && !"".equals(num);
            }
            if (isFlag)
            {
                int colorVal = convertView.getContext().getResources().getColor(android.R.color.holo_red_light);
                SpannableString sCellValue = new SpannableString(value.trim());
                ForegroundColorSpan fcs = new ForegroundColorSpan(colorVal);
                sCellValue.setSpan(fcs, 0, sCellValue.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                holder.item3View.setText(sCellValue);
            }
            else
            {
                holder.item3View.setText(value.trim());
            }
        }

        return convertView;
    }


}
