/*
 * Lists parameter options as buttons and marks a button selected when the shared option map
 * already holds that option's default value. Views are inflated once per recycled row, with their
 * Button cached in a ChooseHolder tag. Every button shares one click listener, which can read the
 * row position from the R.id.decode tag and the Xapplistparam from the plain tag.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.telnobex.sq.bean.respone.AnalysisParam.Xapplistparam;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.ChooseHolder;
import com.telnobex.sq.sh.model.ParamValue;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;
import java.util.Map;

public class ChooseDetailAdapter extends BaseAdapter {
    private Context context;
    private List<Xapplistparam>items;
    private LayoutInflater inflater;
    View.OnClickListener clickListener;
    private int selectedPosition=-1;
    private String selectedKey="";
    private String[]dateTypes={"SDate","SWeek","SMonth"};
    /**
     * Current choice per parameter code (without "@"). The text of each ParamValue is compared
     * with an option's default value to decide whether that option is selected.
     */
    Map<String, ParamValue> optionMap;

    public ChooseDetailAdapter(Context context, List<Xapplistparam>items, View.OnClickListener clickListener, Map<String, ParamValue>optionMap){
        this.context=context;
        this.items=items;
        this.clickListener=clickListener;
        this.optionMap=optionMap;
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
            // With no list, returns the position itself instead of an item.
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
            view=inflater.inflate(R.layout.chooseitem_land,null);
            chooseHolder=new ChooseHolder();
            chooseHolder.button=(Button)view.findViewById(R.id.choose_detail_btn);
            view.setTag(chooseHolder);
        }else {
            chooseHolder=(ChooseHolder)view.getTag();
        }
        if(chooseHolder!=null){
            // While selectedPosition is -1 or out of range, get throws and the exception is
            // ignored, so selectedKey keeps its previous value.
            try {
                selectedKey=items.get(selectedPosition).getParamChr();
            }catch (Exception e){

            }

            // Paired options have comma-separated codes and defaults. Example: code "@From,@To"
            // with default "x,y" becomes key "From,To", and the button is selected only when
            // optionMap has From with text "x" and To with text "y"; a missing entry leaves it
            // unselected.
            String key=items.get(i).getParamChr().replace("@","");
            String defaultV=items.get(i).getDefaultV();
            if(key.contains(",")&&defaultV.contains(",")){
                if(optionMap.get(key.split(",")[0])!=null&&
                        optionMap.get(key.split(",")[1])!=null&&
                        optionMap.get(key.split(",")[0]).text.equals(defaultV.split(",")[0])&&
                        optionMap.get(key.split(",")[1]).text.equals(defaultV.split(",")[1])){
                    chooseHolder.button.setSelected(true);
                }else {
                    chooseHolder.button.setSelected(false);
                }
            }else {
                // Single option: the button is selected when the map entry for the key exists and
                // its text equals the default.
                if(optionMap.get(key)!=null&&optionMap.get(key).text.equals(defaultV)){
                    chooseHolder.button.setSelected(true);
                }else {
                    chooseHolder.button.setSelected(false);
                }
            }
            //选择样式
            if("2".equals(items.get(i).getIs_Widget())){
                // Only options whose Is_Widget is "2" get a 12dp indicator on the right, picked
                // from the selection state just set. setBounds is required because
                // setCompoundDrawables draws with the drawable's own bounds. Other options have
                // their drawables cleared, so a recycled button loses a stale indicator.
                Drawable drawable;
                if(chooseHolder.button.isSelected()){
                    drawable = view.getResources().getDrawable(R.drawable.chooseon);
                }else {
                    drawable = view.getResources().getDrawable(R.mipmap.choose);
                }

                drawable.setBounds(0, 0,DensityUtil.dp2px(12.0F),DensityUtil.dp2px(12.0F));
                chooseHolder.button.setCompoundDrawables(null,null,drawable,null);
            }else {
                chooseHolder.button.setCompoundDrawables(null,null,null,null);
            }

            chooseHolder.button.setTag(R.id.decode,i);
            chooseHolder.button.setTag(items.get(i));
            chooseHolder.button.setOnClickListener(clickListener);
            chooseHolder.button.setText(items.get(i).getParamName());
        }

        return view;
    }

    /**
     * getView overwrites this value from selectedPosition whenever that position is valid.
     */
    public void setSelectedKey(String selectedKey) {
        this.selectedKey=selectedKey;
    }

    /**
     * Only feeds selectedKey in getView; button selection itself comes from optionMap.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition=selectedPosition;
    }
}
