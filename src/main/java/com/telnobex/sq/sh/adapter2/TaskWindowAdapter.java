/*
 * Backs a pick-one filter window that works in one of two shapes. When filterNames is non-empty it
 * lists those labels, and otherwise it lists the names in taskDataList. The current choice gets a
 * check image and blue text. It is found by comparing selectedId with a TaskData id, with the
 * selectedNames entry at that position, or with the code that the mode's table maps from the
 * label. The mode number picks that table and also decides whether getItem returns a TaskData or a
 * label.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.TaskProgressHolder;

import java.util.LinkedList;
import java.util.List;

public class TaskWindowAdapter extends BaseAdapter{

    private List<String> selectedNames;

    /**
     * The constructor copies the caller's elements into this list, so later adds or removes in the
     * caller's list do not show here. The TaskData objects themselves are shared.
     */
    List<TaskData> taskDataList = new LinkedList<>();

    private LayoutInflater inflater;

    private Context context;

    private List<String> filterNames;

    String selectedId;

    int mode;
    public TaskWindowAdapter(Context context, List<String> filterNames,List<TaskData> taskDataList,int mode,String selectedId){
        this.context = context;
        this.filterNames = filterNames;
        this.selectedId = selectedId;
        this.mode = mode;

        if(this.taskDataList.size()>0){
            this.taskDataList.clear();
        }
        // The passed list must be non-null, or addAll throws.
        this.taskDataList.addAll(taskDataList);


        inflater =  ((Activity)context).getLayoutInflater();
    }

    /**
     * When this list is set and non-empty, getView compares its entry at each position with
     * selectedId instead of using the mode's code table. It therefore needs at least as many
     * entries as filterNames.
     */
    public void setSelectedNames(List<String> selectedNames) {
        this.selectedNames = selectedNames;
    }

    @Override
    public int getCount() {
        // The count follows the same choice getView makes, so positions always index the list
        // being shown.
        if(filterNames==null||filterNames.size()<1){
            return taskDataList.size();
        }else{
            return filterNames.size();
        }

    }

    @Override
    public Object getItem(int position) {
        // Only mode 3 returns a TaskData. Every other mode returns the label at that position,
        // which expects filterNames to be populated.
        if(mode==3){
            return taskDataList.get(position);
        }

        return filterNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TaskProgressHolder holder = null;

        String typeval = "";
        if(filterNames!=null&&filterNames.size()>0){
            typeval = filterNames.get(position);
        }

        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_taskwin_item,null);

            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

             holder = new TaskProgressHolder();

            holder.taskContent = convertView.findViewById(R.id.task_content);

            holder.taskSelImg = convertView.findViewById(R.id.task_sel_img);

            convertView.setTag(holder);


        }else{
            holder = (TaskProgressHolder) convertView.getTag();
        }

        if(holder!=null){

            // Text is reset to grey before the match check so a recycled row does not stay blue.
            // selectedId must be non-null here, because equals is called on it.
            if(filterNames==null||filterNames.size()<1){
                holder.taskContent.setText(""+taskDataList.get(position).getName());
                holder.taskContent.setTextColor(Color.parseColor("#333333"));

                if(selectedId.equals(taskDataList.get(position).getId())){
                    holder.taskSelImg.setVisibility(View.VISIBLE);
                    holder.taskContent.setTextColor(Color.parseColor("#ff2181d2"));
                }else {
                    holder.taskSelImg.setVisibility(View.GONE);
                }

            }else{
                holder.taskContent.setText(""+filterNames.get(position));
                holder.taskContent.setTextColor(Color.parseColor("#333333"));

                // Map the filter label to its code for the current mode
                if(mode==1){
                    // Unknown labels pass through unchanged. For example, in mode 1 the label 我发起的
                    // becomes "1", so a selectedId of "1" marks that row, while 全部 becomes "" and
                    // is marked by an empty selectedId.
                    if(typeval.equals("全部")){
                        typeval = "";
                    }else if(typeval.equals("我发起的")){
                        typeval = "1";
                    }else if(typeval.equals("指派我的")){
                        typeval = "2";
                    }else if(typeval.equals("抄送我的")){
                        typeval = "3";
                    }
                }else if(mode==4){
                    if(typeval.equals("全部")){
                        typeval = "";
                    }else if(typeval.equals("待整改")){
                        typeval = "1";
                    }else if(typeval.equals("已整改")){
                        typeval = "2";
                    }
                }else if(mode==5){
                    // Mode 5 differs from the other tables: 全部 maps to "1" rather than "", and 待采集
                    // maps to "0".
                    if(typeval.equals("全部")){
                        typeval = "1";
                    }else if(typeval.equals("待采集")){
                        typeval = "0";
                    }
                }else if(mode==6){
                    if(typeval.equals("全部")){
                        typeval = "";
                    }else if(typeval.equals("进行中")){
                        typeval = "1";
                    }else if(typeval.equals("未开始")){
                        typeval = "2";
                    }else if(typeval.equals("已完成")){
                        typeval = "3";
                    }
                }else {
                    // This table covers every mode other than 1, 4, 5 and 6. The codes do not
                    // follow the label order, since 未完成 maps to "5" and 已完成 maps to "4".
                    if(typeval.equals("全部")){
                        typeval = "";
                    }else if(typeval.equals("未开始")){
                        typeval = "1";
                    }else if(typeval.equals("进行中")){
                        typeval = "2";
                    }else if(typeval.equals("待验收")){
                        typeval = "3";
                    }  else if(typeval.equals("未完成")){
                        typeval = "5";
                    }else if(typeval.equals("已完成")){
                        typeval = "4";
                    }else if(typeval.equals("已删除")){
                        typeval = "0";
                    }
                }


                // A non-empty selectedNames takes precedence, so the mapped code is only compared
                // when no names were set.
                if(selectedNames!=null&&selectedNames.size()>0){
                    if(selectedNames.get(position).equals(selectedId)){
                        holder.taskSelImg.setVisibility(View.VISIBLE);
                        holder.taskContent.setTextColor(Color.parseColor("#ff2181d2"));
                    }else {
                        holder.taskSelImg.setVisibility(View.GONE);
                    }
                }else{
                    if(typeval.equals(selectedId)){
                        holder.taskSelImg.setVisibility(View.VISIBLE);
                        holder.taskContent.setTextColor(Color.parseColor("#ff2181d2"));
                    }else {
                        holder.taskSelImg.setVisibility(View.GONE);
                    }
                }

            }

        }



        return convertView;
    }
}
