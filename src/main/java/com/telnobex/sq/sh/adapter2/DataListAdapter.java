/*
 * Renders DataList records as list rows showing a name, an id, a status badge and an optional
 * store and date section. The single FatherSet given at construction applies to every row. Its
 * date and store flags decide whether that section is shown and which of its fields are filled. On
 * Lollipop and later each row's content block also gets an outline provider, which gives its
 * shadow a fixed opacity.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.telnobex.sq.bean.respone.datamanage.DataList;
import com.telnobex.sq.bean.respone.datamanage.FatherSet;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.ListItemHolder;

import java.util.List;

/**
 * 商品爆品数据 adapter
 *
 */
public class DataListAdapter extends BaseAdapter {
    private Context context;
    private List<DataList> dataList;
    /**
     * Shared by all rows; its date and store flags control the optional store and time section.
     */
    private FatherSet fatherSet;
    private LayoutInflater inflater;

    public DataListAdapter(Context context, List<DataList> dataList, FatherSet fatherSet) {
        this.context = context;
        this.dataList = dataList;
        this.fatherSet = fatherSet;
        // Requires an Activity context; any other Context throws ClassCastException.
        inflater = ((Activity)context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        // A null list yields an empty list.
        if (dataList==null)
            return 0;
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Read before the holder work; every field bound below comes from this one record.
        final DataList dateList = dataList.get(position);
        // 获取界面组件对象
        ListItemHolder listItemHolder=null;
        // 初始化item布局文件
        if (convertView==null){
            // No parent is given, so the AbsListView params below are set explicitly.
            convertView= inflater.inflate(R.layout.item_explosive_list,null);
            convertView.setLayoutParams(
                    new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            listItemHolder = new ListItemHolder();

            listItemHolder.nameTv = convertView.findViewById(R.id.name_tv);
            listItemHolder.shopLl = convertView.findViewById(R.id.shop_ll);
            listItemHolder.shopNameTv = convertView.findViewById(R.id.shop_name_tv);
            listItemHolder.commodityIdTv = convertView.findViewById(R.id.commondy_id_tv);
            listItemHolder.timeTv = convertView.findViewById(R.id.time_tv);
            listItemHolder.stateTv = convertView.findViewById(R.id.state_tv);
            listItemHolder.contentLl = convertView.findViewById(R.id.content_ll);
            // 绑定view的holder对象
            convertView.setTag(listItemHolder);
        }else
        {
            // view已存在，获取其绑定的对象
            listItemHolder= (ListItemHolder) convertView.getTag();
        }
        if (null!=listItemHolder) {

            // ViewOutlineProvider exists only from API 21. A new provider replaces the old one on
            // every bind.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // listItemHolder is assigned in two branches, so it is not effectively final and
                // the anonymous class needs this final copy.
                final ListItemHolder finalListItemHolder = listItemHolder;
                ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        // Reads the measured size when the framework asks for the outline, not at
                        // bind time, so the rectangle follows the current measurement. An outline
                        // alpha of 0.2 makes the shadow fainter.
                        outline.setRect(0, 0, finalListItemHolder.contentLl.getMeasuredWidth(), finalListItemHolder.contentLl.getMeasuredHeight());
                        outline.setAlpha(0.2f);
                    }
                };
                listItemHolder.contentLl.setOutlineProvider(viewOutlineProvider);
            }
            listItemHolder.nameTv.setText(dateList.getField1());
            listItemHolder.commodityIdTv.setText(dateList.getField2());

            // Status codes 2, 1, 0 and 3 each set text, a left icon and a colour. Any other code
            // leaves the status view as a recycled row left it. Bounds are set from the drawable's
            // minimum size because setCompoundDrawables draws with the bounds it is given.
            if (dateList.getFinalStatus() == 2) {
                listItemHolder.stateTv.setText("未启用");
                Drawable drawable = context.getResources().getDrawable(R.drawable.not_enable);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                listItemHolder.stateTv.setCompoundDrawables(drawable, null, null, null);
                listItemHolder.stateTv.setTextColor(Color.parseColor("#6ABC4C"));
            } else if (dateList.getFinalStatus() == 1) {
                listItemHolder.stateTv.setText("已生效");
                Drawable drawable = context.getResources().getDrawable(R.drawable.is_effected);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                listItemHolder.stateTv.setCompoundDrawables(drawable, null, null, null);
                listItemHolder.stateTv.setTextColor(Color.parseColor("#0B95DE"));
            } else if (dateList.getFinalStatus() == 0) {
                listItemHolder.stateTv.setText("已禁用");
                Drawable drawable = context.getResources().getDrawable(R.drawable.is_disable);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                listItemHolder.stateTv.setCompoundDrawables(drawable, null, null, null);
                listItemHolder.stateTv.setTextColor(Color.RED);
            } else if (dateList.getFinalStatus() == 3) {
                listItemHolder.stateTv.setText("已过期");
                Drawable drawable = context.getResources().getDrawable(R.drawable.out_time);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                listItemHolder.stateTv.setCompoundDrawables(drawable, null, null, null);
                listItemHolder.stateTv.setTextColor(Color.parseColor("#999999"));
            }

            // The section is hidden only when both flags are 0; if either is non-zero it is shown.
            if (fatherSet.getDateFlag() == 0 && fatherSet.getStoreFlag() == 0) {
                listItemHolder.shopLl.setVisibility(View.GONE);
            } else {
                listItemHolder.shopLl.setVisibility(View.VISIBLE);

                // An empty store string clears the name. A non-empty one is written only when the
                // store flag is 1, so with the store flag off the text view keeps its old
                // contents.
                if (TextUtils.isEmpty(dateList.getStoreStr()))
                    listItemHolder.shopNameTv.setText("");
                else {
                    if (fatherSet.getStoreFlag() == 1) {
                        String storeStr = dateList.getStoreStr();
                        // Splitting on "&" turns "A&B&C" into three parts and renders "A<font
                        // color='#ff0000'>B</font>C", with B shown in red. Parts after the third
                        // are dropped. "A&B&" splits to only two parts because trailing empties
                        // are removed, so the raw string, ampersands included, goes through
                        // fromHtml.
                        String[] ss = storeStr.split("&");
                        String str = "";
                        if (ss.length > 2) {
                            str = ss[0] + "<font color='#ff0000'>" + ss[1] + "</font>" + ss[2];
                        } else
                            str = storeStr;

                        listItemHolder.shopNameTv.setText(Html.fromHtml(str));
                    }
                }

                // 如果用户选择的开始或者结束为空 则直接显示为空
                if (TextUtils.isEmpty(dateList.getStartTime()) || TextUtils.isEmpty(dateList.getEndTime())) {
                    listItemHolder.timeTv.setText("");
                } else {
                    // 仅在日期标志为 1 时显示时间段
                    if (fatherSet.getDateFlag() == 1) {
                        // With a date flag other than 1 and both times present, the time view is
                        // not written and keeps any earlier text.
                        listItemHolder.timeTv.setText(dateList.getStartTime() + " - " + dateList.getEndTime());
                    }
                }
            }
        }

        return convertView;
    }
}
