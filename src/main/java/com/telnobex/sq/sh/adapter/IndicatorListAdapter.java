/*
 * Lists indicator nodes. Each row shows the node's name and its code as a value, and, when the
 * node has a parent, a second line with the parent's name and code. getView reuses rows through a
 * ThreeTextHolder kept in the view tag. A code that begins with a minus sign and contains a digit
 * is drawn red, both for the row's own code and for the parent's code on the second line.
 * selectedPosition comes from the constructor, can be changed later because it is public, and
 * picks the row with the tinted background.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.model.NodeInfo;
import com.telnobex.sq.sh.view.ThreeTextHolder;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IndicatorListAdapter extends BaseAdapter {

    private Context context;
    private List<NodeInfo> items;
    private LayoutInflater inflater;
    public int selectedPosition = 0;


    public IndicatorListAdapter(Context context, List<NodeInfo> items, int position) {
        super();
        this.context = context;
        this.items = items;
        this.selectedPosition = position;
        // The context is cast to Activity to get its inflater, so it must be an Activity or the
        // constructor throws.
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ThreeTextHolder wrapper = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.indicatoranalysisitem_list, null);

            wrapper = new ThreeTextHolder();
            wrapper.titleView = (TextView) convertView
                    .findViewById(R.id.txtvIndicatorName);
            wrapper.subtitleView = (TextView) convertView
                    .findViewById(R.id.txtvIndicatorValue);

            wrapper.valueView = (TextView) convertView
                    .findViewById(R.id.txtvIndicatorValue_s);

            convertView.setTag(wrapper);

        } else
            wrapper = (ThreeTextHolder) convertView.getTag();

        if (wrapper != null) {
            NodeInfo item = items.get(position);

            String titleStr = item.getNodeName();

            titleStr = titleStr == null ? "" : titleStr;

            wrapper.titleView.setText(titleStr);

            // trimText turns null or empty into "" and trims anything else, so the warning test
            // below sees the code without surrounding spaces.
            String subtitle = trimText(item.getNodeCode());

            boolean isWarning = false;

            // The color starts as black and is replaced only on a warning. It is applied on every
            // bind, so a recycled row does not keep an earlier red.
            int itemRedOrBlack = Color.BLACK;

            // the number matched in the row value
            String number = "";

            // a value starting with "-" that contains digits is shown in red
            if ("".equals(subtitle)) {
                isWarning = false;
            } else {
                // find() needs only one run of digits anywhere in the value. For example, "-0.8"
                // matches "0" and turns red, while "-" alone stays black.
                Pattern pattern = Pattern.compile("[0-9]+");
                Matcher matcher = pattern.matcher(subtitle);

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
                itemRedOrBlack = red;
            }

            wrapper.subtitleView.setTextColor(itemRedOrBlack);

            wrapper.subtitleView.setText(subtitle);

            // Without a parent the second line is set to GONE, so it takes no space in the row.
            if (items.get(position).getParent() != null) {
                wrapper.valueView.setVisibility(View.VISIBLE);

                // The text is the parent name, a space and the parent code. With the name "Sales"
                // and the code "-5%", the span below starts at 5 + 1 = 6 and covers exactly "-5%".
                SpannableString spannableString = new SpannableString(items.get(position).getParent().getNodeName() + " " + items.get(position).getParent().getNodeCode());

                // The parent code is grey by default and switches to red only when it passes the
                // warning test.
                int grey = Color.parseColor("#b3b3b3");

                // The parent code is tested as it is, without trimText. When it is null or empty
                // no span is set, and the whole line keeps the view's default text color.
                String subtitle_s = items.get(position).getParent().getNodeCode();

                if (subtitle_s != null && !"".equals(subtitle_s)) {


                    isWarning = false;
                    number = "";

                    Pattern pattern = Pattern.compile("[0-9]+");
                    Matcher matcher = pattern.matcher(subtitle_s);

                    if (matcher.find()) {
                        number = matcher.group();
                    }

                    if (subtitle_s.startsWith("-") && !"".equals(number)) {
                        isWarning = true;
                    } else {
                        isWarning = false;
                    }
                    if (isWarning) {
                        int red = convertView.getContext().getResources().getColor(android.R.color.holo_red_light);
                        grey = red;
                    }
                    spannableString.setSpan(new ForegroundColorSpan(grey), items.get(position).getParent().getNodeName().length() + 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                wrapper.valueView.setText(spannableString);
            } else {
                wrapper.valueView.setVisibility(View.GONE);
            }

            // Both branches set the background, so a recycled row never carries the highlight of
            // another position.
            if (position == selectedPosition) {
                convertView.setBackgroundColor(Color.parseColor("#FFF1F0"));
            } else {
                convertView.setBackgroundColor(Color.WHITE);
            }
        }
        return convertView;
    }

    /**
     * Returns "" for null or empty input and the trimmed string otherwise. Only the row's own code
     * goes through it.
     */
    String trimText(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value.trim();
    }
}
