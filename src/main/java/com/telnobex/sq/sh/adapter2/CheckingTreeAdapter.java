/*
 * Lists CheckingData titles and marks as selected the row whose title matches a given title. The
 * constructor removes each " >" from the incoming title. getView compares each row's title with
 * that result and sets the TextView's selected state to match. Rows are recycled through a
 * DebriefHolder kept as the view's tag.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.checking.CheckingData;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.DebriefHolder;

import java.util.List;

public class CheckingTreeAdapter extends BaseAdapter  {

    private Context context;
    private List<CheckingData> checkingList;
    private LayoutInflater inflater;
    /**
     * Holds the title with " >" removed; for example "Dairy >" becomes "Dairy". A title without "
     * >" is kept as it is.
     */
    private String selectedTitle ="";

    public CheckingTreeAdapter(Context context, List<CheckingData> checkingList,String title) {
        this.context = context;
        this.checkingList = checkingList;
        // title must be non-null, because contains is called on it directly.
        if(title.contains(" >")){
            selectedTitle = title.replace(" >","");
        }else{
            selectedTitle = title;
        }
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        if(checkingList==null){
            return 0;
        }
        return checkingList.size();
    }

    @Override
    public Object getItem(int position) {
        return checkingList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        DebriefHolder holder;
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_tree_lv, null);
            // AbsListView params are given here because the root was inflated with a null parent
            // and would otherwise have none.
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            holder = new DebriefHolder();
            holder.titleTv = view.findViewById(R.id.item_week_txtv);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (DebriefHolder) view.getTag();
        }
        if (holder != null) {
            holder.titleTv.setText(checkingList.get(position).getTitle());
            // A null row title never matches. The replace repeats the constructor's stripping, so
            // selectedTitle comes out unchanged. Selection is set in both branches so a recycled
            // row cannot keep an old highlight.
            if(checkingList.get(position).getTitle()!=null && checkingList.get(position).getTitle().equals(selectedTitle.replace(" >",""))){
                holder.titleTv.setSelected(true);
            }else{
                holder.titleTv.setSelected(false);
            }
        }
        return view;
    }


}
