/*
 * Feeds a RecyclerView with college list entries, each row built from one layout and filled by the
 * inner view holder. The caller supplies the list and one click listener shared by all rows. Each
 * bind gives that listener to the row's content layout and tags the layout with the entry's id and
 * title, so the listener can tell the rows apart from the view it receives. The category label's
 * text and border color follow the entry's color code.
 */
package com.telnobex.sq.sh.adapter2;

import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.assistant_college.CollegeList;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class CollegeAdapter extends RecyclerView.Adapter {
    private List<CollegeList> collegeList;
    private View.OnClickListener clickListener;

    public CollegeAdapter(final List<CollegeList> collegeList,final View.OnClickListener clickListener){
        this.collegeList=collegeList;
        this.clickListener=clickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater=LayoutInflater.from(parent.getContext());
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView without adding it to the parent; RecyclerView adds the row itself.
        View currentView=inflater.inflate(R.layout.ritem_data_rv,parent,false);
        return new CollegeViewHolder(currentView);
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        ((CollegeViewHolder)holder).bind(collegeList.get(position),clickListener,position);
    }

    @Override
    public int getItemCount() {
        return collegeList.size();
    }

    public class CollegeViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout contentLayout;
        public TextView nameTv,descTv,cateTv,readedTv;

        public CollegeViewHolder( View itemView) {
            super(itemView);
            contentLayout=(ConstraintLayout) itemView.findViewById(R.id.content_ctl);
            nameTv=(TextView) itemView.findViewById(R.id.name_tv);
            descTv=(TextView) itemView.findViewById(R.id.dsc_tv);
            cateTv=(TextView) itemView.findViewById(R.id.cate_tv);
            readedTv=(TextView) itemView.findViewById(R.id.readed_tv);
        }

        public void bind(final CollegeList collegeList, final View.OnClickListener clickListener,final int pos){
            contentLayout.setOnClickListener(clickListener);
            // The default tag holds the id and tag1 holds the title, so a click handler can read
            // both from the clicked view.
            contentLayout.setTag(collegeList.getId());
            contentLayout.setTag(R.id.tag1,collegeList.getTitle());
            nameTv.setText(textOrEmpty(collegeList.getTitle()));
            descTv.setText(textOrEmpty(collegeList.getAbstracts()));
            cateTv.setText(textOrEmpty(collegeList.getCateName()));
            // Concatenating with "" turns the view count into text; an int passed straight to
            // setText would be read as a string resource id.
            readedTv.setText(""+collegeList.getPageview());
            // Color codes 1, 3 and 4 each pick their own color; any other value, such as 0 or 2,
            // gets the default.
            if(collegeList.getColor()==1) {
                applyTagColor(cateTv, "#FE7C5C");
            }else if(collegeList.getColor()==3){
                applyTagColor(cateTv, "#6ABC4C");
            }else if(collegeList.getColor()==4){
                applyTagColor(cateTv, "#8F70CE");
            }else {
                applyTagColor(cateTv, "#0B95DE");
            }
        }
    }

    /**
     * The text and the SysUtils background get the same color, with white as the last argument;
     * dp2px turns 0.5 dp into pixels for the screen density.
     */
    private void applyTagColor(TextView tv, String colorStr) {
        tv.setTextColor(Color.parseColor(colorStr));
        tv.setBackground(SysUtils.createStrokeDrawable(0,DensityUtil.dp2px(0.5f),Color.parseColor(colorStr),Color.parseColor("#ffffff")));
    }

    /**
     * Null and empty both become "", so a missing field clears text left over on a reused row.
     */
    private  String textOrEmpty(String textStr){
        if(TextUtils.isEmpty(textStr))
            return "";
        return textStr;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
