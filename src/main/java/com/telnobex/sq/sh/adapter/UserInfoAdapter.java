/*
 * Shows a profile as caption–value rows built once in the constructor from one of two sources.
 * When data is given it yields nine rows ending in phone and email; otherwise userData yields
 * eight rows ending in a work number, and with both null the list is empty. labels and titles are
 * filled in the same order, so row n pairs titles[n] with labels[n], and getCount follows titles.
 */
package com.telnobex.sq.sh.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.usermanage.UserManageData;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.ListItemHolder;

import java.util.ArrayList;
import java.util.List;

public class UserInfoAdapter extends BaseAdapter {

    private Context context;
    /**
     * The values shown in each row, indexed like titles; entries may be null.
     */
    private List<String> labels=new ArrayList<>();
    /**
     * Row captions. This is a raw List, so getView converts each entry with toString.
     */
    private List titles=new ArrayList();
    UserManageData userData;

    public UserInfoAdapter(Context context , Data data,UserManageData userData){
        this.context=context;
        this.userData=userData;
        // data takes priority, and userData is used only when data is null.
        if(data!=null){

            labels.add(data.getUserNameDefined());
            labels.add(data.getNickName());
            labels.add(data.getRealName());
            labels.add(data.getUserName());
            labels.add(data.getOrganizationalName());
            labels.add(data.getDeptName());
            labels.add(data.getRoleName());
            // Only numbers longer than 10 characters go through SysUtils.maskMiddle. Null,
            // empty or shorter values are added unchanged.
            labels.add(TextUtils.isEmpty(data.getMobilePhone())||data.getMobilePhone().length()<=10? data.getMobilePhone():SysUtils.maskMiddle(data.getMobilePhone()));
            labels.add(data.getEmail());

            titles.add("账号");
            titles.add("用户名称");
            titles.add("真实姓名");
            titles.add("管家号");
            titles.add("所属企业");
            titles.add("所属部门");
            titles.add("职位");
            titles.add("手机号");
            titles.add("邮箱");
        }else if (userData!=null){
            labels.add(userData.getUserNameDefined());
            labels.add(userData.getNickName());
            labels.add(userData.getRealName());
            labels.add(userData.getUserName());
            labels.add(userData.getOrgName());
            labels.add(userData.getFirstDept());
            labels.add(userData.getRoleName());
            labels.add(userData.getWorkNumber());

            titles.add("账号");
            titles.add("用户名称");
            titles.add("真实姓名");
            titles.add("管家号");
            titles.add("所属企业");
            titles.add("所属部门");
            titles.add("职位");
            titles.add("工号");
        }

    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the value, not the caption.
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ListItemHolder holder;
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.userinfolistviewitem, null);
            // Each row is fixed at the height of the dp_55 dimension.
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,(int)convertView.getResources().getDimension(R.dimen. dp_55)));
            holder = new ListItemHolder();

            holder.titleView = (TextView) convertView.findViewById(R.id.info_toshow);
            holder.valueView = (TextView) convertView.findViewById(R.id.show_info);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.imgv_right);

            convertView.setTag(holder);
        }else{
            holder=(ListItemHolder) convertView.getTag();
        }
        if(holder!=null){
            // Any new row has to be appended to both lists at the same position, or captions and
            // values fall out of step.
            holder.titleView.setText(titles.get(position).toString());
            holder.valueView.setText(labels.get(position));
            // Sets the right-hand image to the white color resource, so the arrow slot shows plain
            // white on every row.
            holder.arrowView.setImageResource(R.color.white);

        }
        return convertView;
    }
}
