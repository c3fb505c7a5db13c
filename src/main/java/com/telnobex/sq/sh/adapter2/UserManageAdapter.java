/*
 * Binds user records to fixed-height ListView rows, keeping each row's views in a ListItemHolder
 * stored as the row's tag. Each bind formats the display name, shows or hides the work number,
 * collapses the three department levels into one path, and maps the status code to a label and a
 * text color.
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
import android.widget.TextView;

import com.telnobex.sq.bean.respone.usermanage.UserManageList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.ListItemHolder;

import java.util.List;

public class UserManageAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;
    private List<UserManageList> users;

    public UserManageAdapter(Context context, List<UserManageList> userlist) {
        this.context = context;
        this.users = userlist;
        // The context is cast to Activity to reach its inflater, so any other kind of Context
        // throws ClassCastException.
        this.inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        if (users == null) {
            return 0;
        }
        return users.size();
    }

    @Override
    public Object getItem(int i) {
        return users.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        UserManageList userManage = users.get(position);
        ListItemHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_user_list, null);
            // With a null parent the XML root's params are lost, so the row is given full width
            // and a fixed height read from the dp_80 dimension.
            convertView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) convertView.getResources().getDimension(R.dimen.dp_80)));

            viewHolder = new ListItemHolder();
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.name_tv);
            viewHolder.accountLabel = (TextView) convertView.findViewById(R.id.company_account_show);
            viewHolder.orgNameText = (TextView) convertView.findViewById(R.id.org_name_tv);
            viewHolder.accountText = (TextView) convertView.findViewById(R.id.company_account_tv);
            viewHolder.stateText = (TextView) convertView.findViewById(R.id.state_tv);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ListItemHolder) convertView.getTag();
        }
        if (viewHolder != null) {
            viewHolder.nameText.setText(userManage.getNickName());
            // When a real name exists, the nickname is followed by it in full-width parentheses,
            // as in Nick（Real）. The plain setText above is overwritten in both branches.
            if (!TextUtils.isEmpty(userManage.getRealName())) {
                viewHolder.nameText.setText(userManage.getNickName() + "（" + userManage.getRealName() + "）");
            } else {
                viewHolder.nameText.setText(userManage.getNickName());
            }


            // The label and the value are shown or hidden together, so a row without a work number
            // shows neither.
            if (!TextUtils.isEmpty(userManage.getWorkNumber())) {
                viewHolder.accountLabel.setVisibility(View.VISIBLE);
                viewHolder.accountText.setVisibility(View.VISIBLE);
                viewHolder.accountText.setText(userManage.getWorkNumber());
            } else {
                viewHolder.accountLabel.setVisibility(View.GONE);
                viewHolder.accountText.setVisibility(View.GONE);
            }

            // Repeated department levels are collapsed. A, A, A shows A; A, B, C shows A/B/C; any
            // other mix, such as A, A, B or A, B, B, shows the first and third levels as A/B. Only
            // the first comparison trims whitespace.
            if (userManage.getFirstDept().trim().equals(userManage.getSecondDept().trim())
                    && userManage.getSecondDept().equals(userManage.getThirdDept())) {

                viewHolder.orgNameText.setText(userManage.getFirstDept());

            } else if (!userManage.getFirstDept().equals(userManage.getSecondDept())
                    && !userManage.getSecondDept().equals(userManage.getThirdDept())) {

                viewHolder.orgNameText.setText(userManage.getFirstDept() + "/" + userManage.getSecondDept() + "/" + userManage.getThirdDept());

            } else {

                viewHolder.orgNameText.setText(userManage.getFirstDept() + "/" + userManage.getThirdDept());

            }
            // Code 4 is 未激活 (not activated), 1 is 使用中 (in use), 2 is 停用 (disabled), and any other
            // code is 作废 (voided). Each branch sets its own text color, so the initial 0 is always
            // replaced.
            int color = 0;
            if(userManage.getUserStatus().equals("4"))
            {
                viewHolder.stateText.setText("未激活");
                color= Color.parseColor("#6ABC4C");
            }
            else if(userManage.getUserStatus().equals("1"))
            {
                viewHolder.stateText.setText("使用中");
                color= Color.parseColor("#0B95DE");

            }
            else if(userManage.getUserStatus().equals("2"))
            {
                viewHolder.stateText.setText("停用");
                color= Color.parseColor("#F33513");

            }
            else
            {
                viewHolder.stateText.setText("作废");
                color= Color.parseColor("#999999");

            }
            viewHolder.stateText.setTextColor(color);
        }
        return convertView;
    }
}
