/*
 * Binds a list of Comments into list rows, one row per entry, showing the author name, creation
 * time and comment text. Each row's views are found once and kept in a DebriefHolder stored as the
 * row's tag, so recycled rows skip the lookups. The time view carries the comment id as its tag
 * and receives the shared touch listener. It also shows a right-hand delete icon only when the
 * comment's creator equals AppConstants.mobile.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.telnobex.sq.bean.respone.checking.Comments;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.DebriefHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

/**
 * 讨论区 adapter
 *
 */
public class CommentAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<Comments> comments;
    private View.OnTouchListener touchListener;
    public CommentAdapter(Context context,List<Comments> comments, View.OnTouchListener touchListener){
        this.context = context;
        this.comments = comments;
        this.touchListener = touchListener;
        // The cast means the context passed in must be an Activity; any other Context throws
        // ClassCastException here.
        inflater = ((Activity)context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty list rather than failing.
        if (comments == null)
            return 0;
        return comments.size();
    }

    @Override
    public Object getItem(int i) {
        return comments.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 获取界面组件对象
        DebriefHolder debriefHolder=null;
        // 初始化item布局文件
        if (convertView==null){
            // With a null parent the root's layout_ attributes are not applied, which is why
            // explicit width and height params are set right after.
            convertView= inflater.inflate(R.layout.item_check_discuss,null);
            convertView.setLayoutParams(
                    new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            debriefHolder = new DebriefHolder();
            debriefHolder.nameTv = convertView.findViewById(R.id.discuss_name);
            debriefHolder.timeTv = convertView.findViewById(R.id.discuss_time);
            debriefHolder.descTv = convertView.findViewById(R.id.discuss_dsc);
            // 绑定view的holder对象
            convertView.setTag(debriefHolder);
        }else
        {
            // view已存在，获取其绑定的对象
            debriefHolder= (DebriefHolder) convertView.getTag();
        }
        if (null!=debriefHolder) {
            debriefHolder.nameTv.setText(comments.get(position).getUserName());
            debriefHolder.timeTv.setText(comments.get(position).getGmtCreate());
            debriefHolder.descTv.setText(comments.get(position).getComment());
            // The comment id is the only per-row data attached to the view that the shared touch
            // listener receives.
            debriefHolder.timeTv.setTag(comments.get(position).getId());
            debriefHolder.timeTv.setOnTouchListener(touchListener);

            // Both branches set the drawable because a recycled row may still carry the icon from
            // a comment written by the current user.
            if(comments.get(position).getCreator().equals(AppConstants.mobile)){
                Drawable drawable = convertView.getResources().getDrawable(R.drawable.delete_img);
                // setCompoundDrawables draws with the drawable's own bounds, so they must be set
                // first; each side is DensityUtil.dp2px(20.0F).
                drawable.setBounds(0, 0, DensityUtil.dp2px(20.0F), DensityUtil.dp2px(20.0F));
                debriefHolder.timeTv.setCompoundDrawables(null, null, drawable, null);
            }else{
                debriefHolder.timeTv.setCompoundDrawables(null, null, null, null);
            }

        }

        return convertView;
    }


}
