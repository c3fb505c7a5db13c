/*
 * Backs a simple option list in one of two modes, chosen by the constructor. The two-argument
 * constructor gives a text-only list. Its first row has no name prefix and larger dark text, while
 * later rows get a fixed "门店：" or "类别：" prefix in smaller gray text. The three-argument
 * constructor turns on showMore and pairs each label with the icon resource at the same index.
 * getView inflates the layout for the mode and caches its views in a ChooseHolder tag.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.ChooseHolder;

import java.util.List;

public class OptionAdapter extends BaseAdapter {

  // 上下文对象
  Context context = null;
  // 导入布局对象
  private LayoutInflater inflater = null;
  // 布局渲染的数据源
  private List<String> items;
  /**
   * Set only in icon mode. It needs an entry for every position in items, because getView indexes
   * it by position.
   */
  private List<Integer> icons;
  // 带图标的布局
  private boolean showMore = false;

  public OptionAdapter(Context context, List<String> items) {
    this.context = context;
    this.items = items;
    // The context must be an Activity, or this cast throws a ClassCastException.
    inflater = ((Activity) context).getLayoutInflater();
  }

  public OptionAdapter(List<String> items, Context context, List<Integer> icons) {
    this.context = context;
    this.items = items;
    this.icons = icons;
    showMore = true;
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
  public View getView(int position, View convertView, ViewGroup parent) {
    ChooseHolder holder;
    View rowView = convertView;
    if (rowView == null) {
      holder = new ChooseHolder();
      // In icon mode the holder has no selectValueText, and in text mode it has no imageView. Each
      // holder is only used in its own mode because showMore never changes after construction.
      if (showMore) {
        rowView = inflater.inflate(R.layout.reportshowmoreitem, null);
        holder.imageView = (ImageView) rowView.findViewById(R.id.reportshowmore_img);
      } else {
        rowView = inflater.inflate(R.layout.win_goal_list, null);
        holder.selectValueText = (TextView) rowView.findViewById(R.id.txtvSelectval);
      }
      holder.selectNameText = (TextView) rowView.findViewById(R.id.txtvSelectName);
      rowView.setTag(holder);

    } else {
      holder = (ChooseHolder) rowView.getTag();
    }
    if (holder != null) {
      if (showMore) {
        holder.imageView.setImageResource(icons.get(position));
        holder.selectNameText.setText(items.get(position));

      } else {
          holder.selectValueText.setText(items.get(position));
          // Row 0 gets no prefix at 14sp, row 1 gets the "门店：" prefix, and every later row gets
          // "类别：" at 12sp. For example, three items produce a plain row, a store row and a
          // category row. Size and color are set on every bind so that a recycled row drops its
          // old style.
          if(position == 0){
              holder.selectNameText.setText("");
              holder.selectNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
              holder.selectValueText.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
              holder.selectNameText.setTextColor(Color.parseColor("#666666"));
              holder.selectValueText.setTextColor(Color.parseColor("#666666"));

          }else{
              if (position ==1){
                  holder.selectNameText.setText("门店：");
              }else {
                  holder.selectNameText.setText("类别：");
              }
              holder.selectNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
              holder.selectValueText.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
              holder.selectNameText.setTextColor(Color.parseColor("#999999"));
              holder.selectValueText.setTextColor(Color.parseColor("#999999"));
          }
      }
    }
    return rowView;
  }
}
