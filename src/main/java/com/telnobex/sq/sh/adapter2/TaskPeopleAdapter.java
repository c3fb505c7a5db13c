/*
 * Lists candidate people for a selection window, each row showing the real name, an optional
 * bracketed role and a checkbox. The checkbox state comes from two id lists owned by the caller.
 * An id in selectedIds shows checked, an id in disabledIds shows unchecked and locked, and any
 * other id shows unchecked and enabled. The row and its checkbox both send clicks to one
 * clickListener. Each carries the UserTree and the live selectedIds list as tags, so the listener
 * can see which person was tapped and change the same list this adapter reads.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.telnobex.sq.bean.respone.task.UserTree;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.TaskProgressHolder;

import java.util.List;

public class TaskPeopleAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    View.OnClickListener clickListener;

    private List<String> selectedIds;

    private List<String> disabledIds;

    private List<UserTree> userTrees;

    /**
     * Both id lists are stored by reference, so changes the caller makes appear at the next
     * getView. Neither may be null, because getView calls contains on both.
     */
    public TaskPeopleAdapter(Context  context, List<UserTree> userTrees, List<String> selectedIds, List<String> disabledIds, View.OnClickListener clickListener){
        this.context = context;
        this.selectedIds = selectedIds;
        this.disabledIds = disabledIds;
        this.clickListener = clickListener;
        this.userTrees = userTrees;

        inflater =  ((Activity)context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        if(userTrees==null){
            return 0;
        }
        return userTrees.size();
    }

    @Override
    public Object getItem(int position) {
        return userTrees.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TaskProgressHolder holder =null;

        if(convertView==null){
            convertView = inflater.inflate(R.layout.item_taskpeowin_item,null);

            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

            holder = new TaskProgressHolder();

            holder.taskContent = convertView.findViewById(R.id.task_content);

            holder.taskSelCb = convertView.findViewById(R.id.task_sel_cb);


            convertView.setTag(holder);

            // The row listener is attached only when a row is inflated, since every row uses the
            // same listener. The per-position data travels in the tags set further down.
            convertView.setOnClickListener(clickListener);
        }else{
            holder = (TaskProgressHolder) convertView.getTag();
        }

        if(holder!=null){

            // Selection is checked before disabling, so an id present in both lists is shown
            // checked and enabled. Every branch sets all four states because a recycled row keeps
            // whatever the previous person left.
            if(selectedIds.contains(userTrees.get(position).getId())){
                holder.taskSelCb.setSelected(true);
                holder.taskSelCb.setChecked(true);
                holder.taskSelCb.setEnabled(true);
                convertView.setEnabled(true);
            }else if(disabledIds.contains(userTrees.get(position).getId())){
                holder.taskSelCb.setSelected(false);
                holder.taskSelCb.setChecked(false);
                convertView.setEnabled(false);
                holder.taskSelCb.setEnabled(false);

            }else{
                holder.taskSelCb.setSelected(false);
                holder.taskSelCb.setChecked(false);
                convertView.setEnabled(true);
                holder.taskSelCb.setEnabled(true);
            }


            // An auth value of 2 greys the row with a translucent background. Every other value
            // resets it to white, which also clears grey left on a recycled row.
            if(userTrees.get(position).getIsUserAuth()==2){
                convertView.setBackgroundColor(Color.parseColor("#88e1e1e1"));
            }else{
                convertView.setBackgroundColor(Color.parseColor("#ffffff"));
            }

            // A role "X" turns the text into "Name(X)", while an empty or null role adds nothing.
            // The leading "" forces string concatenation, so a null real name prints as "null".
            holder.taskContent.setText(""+userTrees.get(position).getRealName()+formatRoleName(userTrees.get(position).getRoelName()));

            holder.taskSelCb.setOnClickListener(clickListener);

            holder.taskSelCb.setTag(userTrees.get(position));

            // The row's plain tag already holds the holder, so the person goes under
            // R.id.auto_focus here. On the checkbox the person is in the plain tag instead, and a
            // listener handling both views must read the matching key.
            convertView.setTag(R.id.auto_focus, userTrees.get(position));

            holder.taskSelCb.setTag(R.id.decode,selectedIds);

            convertView.setTag(R.id.decode,selectedIds);

        }


        return convertView;
    }

    /**
     * Wraps a non-empty role in ASCII parentheses. Null or empty input returns "", so nothing
     * extra is appended.
     */
    private String formatRoleName(String roleName) {
        if (TextUtils.isEmpty(roleName)) {
            return "";
        } else {
            return "(" + roleName + ")";
        }
    }
}
