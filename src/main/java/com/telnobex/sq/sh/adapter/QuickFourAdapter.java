/*
 * Lists mark and content pairs taken from a Data object, skipping the first piece of each split
 * string. The constructor removes "[" and "," from both strings and splits them on "]". getCount
 * is one less than the number of content pieces. Position p shows marks[p + 1] above contents[p +
 * 1], using the mark and content colors from Data.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.carddir.Data;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.DebriefHolder;

public class QuickFourAdapter extends BaseAdapter {

  // 上下文对象
  private Context context = null;
  // 导入布局对象
  private LayoutInflater inflater = null;
  // 布局渲染的数据源
  private String contents[], marks[];

  // 布局渲染的其他数据源
  private Data data;

  public QuickFourAdapter(Context _context, Data _data) {
    context = _context;
    data = _data;
    // For example, "[x][a][b]" becomes "x]a]b]" and splits into ["x", "a", "b"], which gives two
    // rows showing "a" and "b". Commas are removed from the values themselves, so "[1,000]" shows
    // as "1000". Both strings must be non-null, and marks must split into at least as many pieces
    // as contents.
    contents = _data.getContents().replace("[", "").replace(",", "").split("]");
    marks = _data.getMarks().replace("[", "").replace(",", "").split("]");
    inflater = ((Activity) context).getLayoutInflater();
  }

  @Override
  public int getCount() {
    // The first piece is never shown, so a single piece gives zero rows.
    return contents.length - 1;
  }

  @Override
  public Object getItem(int position) {
    return contents[position + 1];
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    DebriefHolder holder;
    View rowView = convertView;
    if (rowView == null) {
      rowView = inflater.inflate(R.layout.ritem_quick_fou_item, null);
      holder = new DebriefHolder();
      holder.itemText = rowView.findViewById(R.id.ritem_item_txtv);
      holder.weatherText = rowView.findViewById(R.id.ritem_weather_dsc);
      // The background is set only when a row is created. The text and its colors are set on every
      // bind.
      rowView.setBackgroundColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getBackColor())));
      rowView.setTag(holder);
    } else {
      holder = (DebriefHolder) rowView.getTag();
    }

    if (holder != null) {
      holder.itemText.setText(marks[position + 1]);
      holder.itemText.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getMarkColor())));
      holder.weatherText.setText(contents[position + 1]);
      holder.weatherText.setTextColor(Color.parseColor("#" + SysUtils.colorOrDefault(data.getContentColor_N())));
    }

    return rowView;
  }
}
