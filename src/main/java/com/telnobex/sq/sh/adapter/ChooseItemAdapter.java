/*
 * Renders each Xapplistparam as a button and marks it selected when the values already held in the
 * shared paramMap match that parameter's default values. getView works out the selected state and,
 * for widget type "2", picks an indicator icon to match. It also tags each button with its
 * position and its parameter, so one shared click listener can tell which option was pressed. The
 * selected state is recomputed only when rows are bound again, so after the caller changes
 * paramMap the adapter has to be refreshed to show it.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.telnobex.sq.bean.respone.AnalysisParam.Xapplistparam;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.model.ParamValue;
import com.telnobex.sq.sh.view.ChooseHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;
import java.util.Map;

public class ChooseItemAdapter extends BaseAdapter {
	private List<Xapplistparam> params;
	private LayoutInflater inflater;
	private Context context;
	private int selectedPosition = -1;// 选中的位置
	private String selectedValue = "";
	/**
	 * One listener is shared by every button. It reads the R.id.decode tag for the row position
	 * and the plain tag for the parameter.
	 */
	View.OnClickListener clickListener;
	private String[] dateKeys = {"SDate","SWeek","SMonth"};
	/**
	 * Keys are parameter codes without "@". A row counts as selected when the entry's text equals
	 * that row's default value.
	 */
	Map<String, ParamValue> paramMap;
	/**
	 * 自定义构造函数，传入Context和List
	 */
	public ChooseItemAdapter(Context context, List<Xapplistparam> params,  View.OnClickListener clickListener,Map<String, ParamValue> paramMap) {
		this.context = context;
		this.params = params;
		this.clickListener = clickListener;
		this.paramMap = paramMap;
		// The context must be an Activity; any other Context makes this cast throw
		// ClassCastException.
		this.inflater = ((Activity) context).getLayoutInflater();
	}

	public void setSelectedValue(String selectedValue) {
		this.selectedValue = selectedValue;
	}

	/**
	 * 如何显示每个item
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChooseHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.chooseitem, null);
			holder = new ChooseHolder();
			holder.chooseButton = (Button) convertView.findViewById(R.id.choose_detail_btn);
			convertView.setTag(holder);
		} else {
			holder = (ChooseHolder) convertView.getTag();
		}
		if (holder != null) {
			// While selectedPosition is still -1 the lookup throws, the exception is ignored, and
			// selectedValue keeps its previous value.
			try{
				selectedValue = params.get(selectedPosition).getParamChr();
			}catch (Exception e){

			}
			String adapterparamChr = params.get(position).getParamChr().replace("@","");
			String defaultV = params.get(position).getDefaultV();
			// Compound parameters are compared key by key. For example, "@SDate,@EDate" with
			// default "a,b" gives keys SDate and EDate, and the row is selected only if both
			// entries exist and their texts are "a" and "b" in that order.
			if(adapterparamChr.contains(",")&&defaultV.contains(",")){
				if(paramMap.get(adapterparamChr.split(",")[0])!=null&&paramMap.get(adapterparamChr.split(",")[1])!=null
					&&paramMap.get(adapterparamChr.split(",")[0]).text.equals(defaultV.split(",")[0])
						&&paramMap.get(adapterparamChr.split(",")[1]).text.equals(defaultV.split(",")[1]) ){
					holder.chooseButton.setSelected(true);
				}else {
					holder.chooseButton.setSelected(false);
				}
			}else if(paramMap.get(adapterparamChr)!=null&&paramMap.get(adapterparamChr).text.equals(defaultV)){
				holder.chooseButton.setSelected(true);
			}else{
				holder.chooseButton.setSelected(false);
			}

			if(!TextUtils.isEmpty(params.get(position).getIs_Widget())&&params.get(position).getIs_Widget().equals("2")){
				Drawable drawable;
				if(holder.chooseButton.isSelected()){
					drawable = convertView.getResources().getDrawable(R.drawable.chooseon);
				}else{
					drawable = convertView.getResources().getDrawable(R.mipmap.choose);
				}
				// Both sides are 12 dp converted to pixels; setCompoundDrawables draws nothing for
				// a drawable whose bounds were never set.
				drawable.setBounds(0, 0, DensityUtil.dp2px(12),
						DensityUtil.dp2px(12));
				holder.chooseButton.setCompoundDrawables(null,null,drawable,null);
			}else {
				// Removes any icon a recycled button still carries from an earlier widget row.
				holder.chooseButton.setCompoundDrawables(null,null,null,null);
			}

			holder.chooseButton.setTag(R.id.decode, position);
			holder.chooseButton.setTag(params.get(position));
			holder.chooseButton.setOnClickListener(clickListener);
			holder.chooseButton.setText(params.get(position).getParamName());
		}
		return convertView;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	@Override
	public int getCount() {
		if(params== null)
		{
			return 0;
		}
		return params.size();
	}

	@Override
	public Object getItem(int position) {
		if(params== null)
		{
			// With no list, the position itself is returned as the item.
			return position;
		}
		return params.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
