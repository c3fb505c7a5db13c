/*
 * Fills an AbsListView with KPI cells, each at the fixed width and height given to the
 * constructor. A cell shows a name, a main value and a secondary line of sub name and sub value.
 * getView keeps each cell's FourTextHolder in the view's tag, so the findViewById lookups run only
 * when a cell is first inflated. A value that begins with a minus sign and contains a digit counts
 * as a warning and turns red; the main value and the sub value are tested separately. The public
 * selectedPosition picks the cell with the pink background and red main text, and a change shows
 * only after the list is refreshed.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.FourTextHolder;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IndicatorAnalysisAdapter2 extends BaseAdapter {

    private Context context;
    private List<Data> data;
    private LayoutInflater inflater;
    public int selectedPosition = 0;
    public int itemWidth;
    public int itemHeight;

    public IndicatorAnalysisAdapter2(Context context, List<Data> data, int width, int height) {
        super();
        this.context = context;
        this.data = data;
        // The context must be an Activity because it is cast here to get the inflater; any other
        // Context throws ClassCastException.
        inflater = ((Activity) context).getLayoutInflater();
        itemWidth = width;
        itemHeight = height;
    }

    @Override
    public int getCount() {
        return data.size();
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
        FourTextHolder wrapper = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.indicatoranalysisitem, null);
            // The row is inflated without a parent, so AbsListView.LayoutParams are set here,
            // fixing every cell to the size passed to the constructor.
            convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
            wrapper = new FourTextHolder();
            wrapper.titleView = (TextView) convertView
                    .findViewById(R.id.txtvItem1Name);
            wrapper.subtitleView = convertView
                    .findViewById(R.id.txtvItem1Value);

            wrapper.valueView = (TextView) convertView
                    .findViewById(R.id.txtvItem2);

            convertView.setTag(wrapper);

        } else
            wrapper = (FourTextHolder) convertView.getTag();

        if (wrapper != null) {
            Data item = data.get(position);

            String titleStr = item.getKPIName();


            // Null names and values become empty strings, so the checks and setText calls below
            // never see null.
            titleStr = titleStr == null?"":titleStr;

            wrapper.titleView.setText(titleStr);

            String subtitle = item.getKPIValue();

            subtitle = subtitle == null?"":subtitle;

            boolean isWarning = false;

            // a value starting with "-" that contains digits is shown in red
            if ("".equals(subtitle)) {
                isWarning = false;
            } else {
                // The pattern with find() only asks whether a run of digits appears anywhere. For
                // example, "-12.5%" matches "12" and is a warning, while "-" or "--" alone is not.
                // The test uses the untrimmed value, so " -3" with a leading space is not a
                // warning.
                Pattern pattern = Pattern.compile("[0-9]+");
                Matcher matcher = pattern.matcher(subtitle);

                String number = "";
                if (matcher.find()) {
                    number = matcher.group();
                }

                if (subtitle.startsWith("-") && !"".equals(number)) {
                    isWarning = true;
                } else {
                    isWarning = false;
                }
            }
            if (isWarning) {
                int red = convertView.getContext().getResources().getColor(android.R.color.holo_red_light);
                // The span covers the whole trimmed value. A ForegroundColorSpan takes precedence
                // over the view's text color, so the red stays even after setTextColor below.
                SpannableString ss = new SpannableString(subtitle.trim());
                ss.setSpan(new ForegroundColorSpan(red), 0, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                wrapper.subtitleView.setText(ss);
            } else {
                wrapper.subtitleView.setText(subtitle.trim());
            }

            // Cells that are not selected use blue_Detail_Head for the main value and the silver
            // background. The selected cell switches to red text and the pink background. Both
            // branches set the background, so a recycled cell never keeps an earlier highlight.
            int greyOrRed = convertView.getContext().getResources().getColor(R.color.blue_Detail_Head);
            if (selectedPosition == position) {
                greyOrRed = convertView.getContext().getResources().getColor(android.R.color.holo_red_light);
                convertView.setBackgroundResource(R.drawable.rect_stroken_customgray_solid_custompink);
            } else {
                convertView.setBackgroundResource(R.drawable.rect_stroken_customgray_solid_customsilver);
            }

            wrapper.subtitleView.setTextColor(greyOrRed);


            String subKpiName = item.getSubKPIName();

            subKpiName = subKpiName == null?"":subKpiName;

            String subKPIValue = item.getSubKPIValue();

            subKPIValue = subKPIValue == null?"":subKPIValue;

            isWarning = false;

            if ("".equals(subKPIValue)) {
                isWarning = false;
            } else {
                Pattern pattern = Pattern.compile("[0-9]+");
                Matcher matcher = pattern.matcher(subKPIValue);

                String number = "";
                if (matcher.find()) {
                    number = matcher.group();
                }

                if (subKPIValue.startsWith("-") && !"".equals(number)) {
                    isWarning = true;
                } else {
                    isWarning = false;
                }
            }
            // The secondary line is the sub name, a space and the sub value, and only the value
            // part is colored. With "YoY" and "-3%" the text is "YoY -3%", 7 characters, so the
            // span runs from 7 - 3 = 4 to 7.
            subtitle = subKpiName + " " + subKPIValue;

            if (isWarning) {
                int red = convertView.getContext().getResources().getColor(android.R.color.holo_red_light);
                SpannableString ss = new SpannableString(subtitle);
                ss.setSpan(new ForegroundColorSpan(red), subtitle.length() - subKPIValue.length(), subtitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                wrapper.valueView.setText(ss);
            } else {
                wrapper.valueView.setText(subtitle);
            }

        }

        return convertView;
    }

}
