/*
 * Shows parameter options as buttons and draws at most one of them, chosen by position, as
 * selected. The starting position comes from the constructor and can be changed with
 * setSelectedPosition, which takes effect on the next getView call, for example after
 * notifyDataSetChanged. Rows are inflated once and their Button cached in a ChooseHolder tag, and
 * all buttons share the given click listener.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.telnobex.sq.bean.respone.AnalysisParam.Xapplistparam;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.ChooseHolder;

import java.util.List;

public class ChooseItemAdapter2 extends BaseAdapter {
    private Context context;
    private List<Xapplistparam>items;
    private LayoutInflater inflater;
    View.OnClickListener clickListener;
    private int selectedPosition=-1;
    public ChooseItemAdapter2(Context context, List<Xapplistparam>items, View.OnClickListener clickListener,int defPos){
        this.context=context;
        this.items=items;
        this.clickListener=clickListener;
        this.selectedPosition=defPos;
        // The context must be an Activity for this cast.
        inflater=((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        if(items==null){
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        if(items==null){
            return i;
        }
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ChooseHolder  chooseHolder=null;
        if(view==null){
            view=inflater.inflate(R.layout.chooseitem,null);
            chooseHolder=new ChooseHolder();
            chooseHolder.button=(Button)view.findViewById(R.id.choose_detail_btn);
            view.setTag(chooseHolder);
        }else {
            chooseHolder=(ChooseHolder)view.getTag();
        }
        if(chooseHolder!=null){
            // The selection state is reset on every bind because a recycled button keeps its
            // previous state.
            if(i==selectedPosition){
                chooseHolder.button.setSelected(true);
            }else {
                chooseHolder.button.setSelected(false);
            }
            // The click listener can read the row position from the R.id.decode tag and the
            // Xapplistparam from the plain tag.
            chooseHolder.button.setTag(R.id.decode,i);
            chooseHolder.button.setTag(items.get(i));
            // Removes any compound drawable so the button shows text only.
            chooseHolder.button.setCompoundDrawables(null,null,null,null);
            chooseHolder.button.setOnClickListener(clickListener);
            chooseHolder.button.setText(items.get(i).getParamName());
        }
        return view;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition=selectedPosition;
    }
}
