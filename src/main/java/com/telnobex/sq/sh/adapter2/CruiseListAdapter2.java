/*
 * Renders one row per CruiseList record for a list-style view and reuses recycled rows through a
 * ChooseHolder kept in each row's tag. Each row shows the shop with its time range, the sheet
 * name, the creator with a shortened creation time, a category summary, and a state badge picked
 * from the correction counts. On Lollipop and later it also gives the content area a rectangular
 * outline sized from that area's measured dimensions.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.cruiseshop.CruiseList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.ChooseHolder;

import java.util.List;

public class CruiseListAdapter2 extends BaseAdapter {


    private Context context;
    private List<CruiseList> cruiseLists;
    private LayoutInflater inflater;

    public CruiseListAdapter2(Context context, List<CruiseList> cruiseLists) {
        this.context = context;
        this.cruiseLists = cruiseLists;
        // The context must be an Activity, since this cast throws otherwise.
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        if (cruiseLists == null) {
            return 0;
        } else {
            return cruiseLists.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (cruiseLists == null) {
            return position;
        }
        return cruiseLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CruiseList cruiseList = cruiseLists.get(position);

        ChooseHolder holder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_visit_report, null);
            // Width matches the parent and height follows the row's content.
            convertView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            holder = new ChooseHolder();

            holder.nameTv = convertView.findViewById(R.id.name_tv);
            holder.shopTv = convertView.findViewById(R.id.shop_tv);
            holder.cateTv = convertView.findViewById(R.id.cate_tv);
            holder.dscTv = convertView.findViewById(R.id.dsc_tv);
            holder.moreDscTv = convertView.findViewById(R.id.more_dsc_tv);
            holder.stateTv = convertView.findViewById(R.id.state_tv);
            holder.contentLl = convertView.findViewById(R.id.content_ll);


            convertView.setTag(holder);
        } else {
            holder = (ChooseHolder) convertView.getTag();
        }
        if (holder != null) {
            // Outline covering the content area, drawn at 20% alpha
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The anonymous provider needs a final reference, and holder itself is reassigned
                // above.
                final ChooseHolder holderRef = holder;
                ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        // The measured size is read each time the framework asks for the outline,
                        // not when getView runs.
                        outline.setRect(0, 0, holderRef.contentLl.getMeasuredWidth(), holderRef.contentLl.getMeasuredHeight());
                        outline.setAlpha(0.2f);
                    }
                };
                holder.contentLl.setOutlineProvider(viewOutlineProvider);
            }

            // correctionItem 0 gives the green state. A positive correctionItem with
            // correctionImplItem 0 gives the orange state, and both positive gives the grey state.
            if (cruiseList.getCorrectionItem() == 0) {
                holder.stateTv.setText("无需整改");

                holder.stateTv.setTextColor(Color.parseColor("#6ABC4C"));
                holder.stateTv.setBackgroundResource(R.drawable.strock_bg_green);
            } else if (cruiseList.getCorrectionImplItem() == 0 && cruiseList.getCorrectionItem() > 0) {
                holder.stateTv.setText("待整改");
                holder.stateTv.setTextColor(Color.parseColor("#FE7C5C"));
                holder.stateTv.setBackgroundResource(R.drawable.strock_bg_orange);
            } else if (cruiseList.getCorrectionImplItem() > 0 && cruiseList.getCorrectionItem() > 0) {
                holder.stateTv.setText("已整改");
                holder.stateTv.setTextColor(Color.parseColor("#999999"));
                holder.stateTv.setBackgroundResource(R.drawable.strock_bg_gray);
            }

            // Only counts above 2 add the suffix: name "A" with count 3 shows "A等3类别", while count
            // 2 shows just "A".
            if (cruiseList.getCategoryCount() > 2)
                holder.cateTv.setText(cruiseList.getCategoryName() + "等" + cruiseList.getCategoryCount() + "类别");
            else
                holder.cateTv.setText(cruiseList.getCategoryName());

            holder.nameTv.setText(cruiseList.getShopName() + "  " + cruiseList.getTimeRange());
            holder.dscTv.setText(cruiseList.getSheetName());
            // gmtCreate must have at least 16 characters, or substring throws; only its first 16
            // characters are shown.
            holder.moreDscTv.setText(cruiseList.getUserName() + "  " + cruiseList.getGmtCreate().substring(0, 16));

        }
        return convertView;
    }


}
