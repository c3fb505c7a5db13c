/*
 * Shows a row of action buttons, one for each ButtonList entry. getView inflates item_action_gv
 * only when no recycled cell is passed in, and sizes it to dp_80 by dp_30. It caches the button in
 * a ChooseHolder kept as the view's tag. On every bind it then writes the entry's name and index
 * onto that button. The context given to the constructor must be an Activity, because the inflater
 * is taken from it.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.task.ButtonList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.ChooseHolder;

import java.util.List;

public class ActionButtonAdapter extends BaseAdapter   {

    private Context context;
    private List<ButtonList> buttonList;
    private LayoutInflater inflater;

    public ActionButtonAdapter(Context context, List<ButtonList> buttonList) {
        this.context = context;
        this.buttonList = buttonList;
        // The cast needs an Activity; any other Context fails here with a ClassCastException.
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so an adapter built before its data arrives shows no cells.
        if(buttonList==null){
            return 0;
        }
        return buttonList.size();
    }

    @Override
    public Object getItem(int position) {
        return buttonList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ChooseHolder holder;
        ButtonList actManager = buttonList.get(position);
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_action_gv, null);
            // The pixel size read from dimension resources is set here because inflating with a
            // null parent leaves the root without the layout params it declares.
            view.setLayoutParams(new LinearLayout.LayoutParams((int) parent.getResources().getDimension(R.dimen.dp_80), (int)parent.getResources().getDimension(R.dimen.dp_30)));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                view.setElevation(0f);
            }
            holder = new ChooseHolder();
            holder.actionBtn = view.findViewById(R.id.action_btn);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ChooseHolder) view.getTag();
        }
        // Background, enabled state, tag and text are all rewritten on every bind, since a
        // recycled cell may still hold another position's values. The entry's index goes onto the
        // button as its tag, so it stays with the view.
        if (holder != null) {
            holder.actionBtn.setBackgroundColor(Color.parseColor("#ffE8F5FF"));
            holder.actionBtn.setEnabled(true);
            holder.actionBtn.setTag(actManager.getIndex());
            view.setBackgroundColor(Color.WHITE);
            holder.actionBtn.setText(actManager.getName());
        }
        return view;
    }

}
