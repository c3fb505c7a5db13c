/*
 * Lists CruiseShopData entries in item_old_starvisit rows, each with a delete control and a state
 * label. The constructor fixes type and status, which choose the same state-label text for every
 * row. The shared click listener receives taps on the delete control, which carries the entry's
 * main id as its tag. Rows are recycled through a ChooseHolder kept as the view's tag.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopData;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.ChooseHolder;

import java.util.List;

public class CruiseShopAdapter extends BaseAdapter {

    private Context context;
    private List<CruiseShopData> cruiseShopList;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    /**
     * Read only when type is not 1: 0 selects one label and any other value selects the other.
     */
    private int status;
    private int type;

    public CruiseShopAdapter(Context context, List<CruiseShopData> cruiseShopList,int type,int status, View.OnClickListener clickListener) {
        this.context = context;
        this.cruiseShopList = cruiseShopList;
        this.type = type;
        this.status = status;
        this.clickListener = clickListener;
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        if (cruiseShopList == null) {
            return 0;
        } else {
            return cruiseShopList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (cruiseShopList == null) {
            // With no list, the position itself is returned as the item.
            return position;
        } else {
            return cruiseShopList.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ChooseHolder holder;
        // Read before the recycling check; positions passed in are below getCount, so the list is
        // non-null here.
        CruiseShopData shopData = cruiseShopList.get(position);
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_old_starvisit, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            holder = new ChooseHolder();
            holder.shopTv = view.findViewById(R.id.shop_tv);
            holder.cateTv = view.findViewById(R.id.cate_tv);
            holder.stateTv = view.findViewById(R.id.state_tv);
            holder.dscTv = view.findViewById(R.id.dsc_tv);
            holder.deleteTv = view.findViewById(R.id.delete_tv);
            holder.standardTv = view.findViewById(R.id.standard_tv);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ChooseHolder) view.getTag();
        }
        if (holder != null) {
            holder.shopTv.setText(shopData.getStoreName()+"  "+shopData.getTimeRange());
            // More than two categories adds a count suffix; for example count 4 gives the name
            // followed by "等4类别".
            if(shopData.getCategoryCount()>2){
                holder.cateTv.setText(shopData.getCategoryName()+"等"+shopData.getCategoryCount()+"类别");
            }else{
                holder.cateTv.setText(shopData.getCategoryName());
            }
            holder.standardTv.setText(shopData.getSheetName());
            // Shows the first 10 characters of the creation time, so that value must be at least
            // 10 characters long.
            holder.dscTv.setText(shopData.getGmtCreate().substring(0,10));
            // The main id is stored as the delete control's tag, so the shared listener can read
            // from the tapped view which entry it belongs to.
            holder.deleteTv.setTag(shopData.getMainId());
            holder.deleteTv.setOnClickListener(clickListener);
            // type 1 always gives the same label, whatever the status.
            if(type==1){
                holder.stateTv.setText("继续临检");
            }else{
                if(status==0){
                    holder.stateTv.setText("继续巡检");
                }else{
                    holder.stateTv.setText("继续自检");
                }
            }
        }
        return view;
    }
}
