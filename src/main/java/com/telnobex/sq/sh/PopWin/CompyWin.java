/*
 * Full-screen selection popup built directly on PopupWindow, in one of two modes chosen by the
 * constructor: a company list with a tag, or a shop list. Both constructors inflate their layout,
 * size and configure the window, then bind views. setupViews hands the company list, shop list and
 * tag to one ShopTaskAdapter, so the list not in use is empty or null. Row clicks go to the
 * caller's listener and the close row dismisses.
 */
package com.telnobex.sq.sh.PopWin;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.bean.respone.freshassistant.ShopList;
import com.telnobex.sq.bean.respone.loginurl.Data;
import com.telnobex.sq.bean.respone.userinfo.RoleGroupList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.ShopTaskAdapter;

import java.util.LinkedList;
import java.util.List;

public class CompyWin extends PopupWindow{
	
	@BindView(R.id.close_win)
	LinearLayout close_win;

	@BindView(R.id.login_compy_lv)
	ListView login_compy_lv;
	
	ShopTaskAdapter adapter;
	
	List<Data> compy_list = new LinkedList<>();
	
	List<ShopList> shop_list = null;
	
	List<RoleGroupList> role_group_list = null;

	private LayoutInflater inflater;

	private Context context;

	private AdapterView.OnItemClickListener item_click_listener;
	
	private String tag;

	/**
	 * context must be an Activity because its inflater is obtained by casting. The given list's
	 * elements are added to compy_list, so later changes to the caller's list are not shown; a
	 * null list leaves compy_list empty. Width is the screen width in pixels and height is
	 * MATCH_PARENT.
	 */
	public CompyWin(Context context, AdapterView.OnItemClickListener item_click_listener, List<Data> list, String tag) {
		this.item_click_listener = item_click_listener;
		inflater = ((Activity) context).getLayoutInflater();
		View view = inflater.inflate(R.layout.win_login_compy, null);
		
		setContentView(view);
		this.context = context;
		if(compy_list.size() > 0){
			compy_list.clear();;
		}
		if(list != null)
			compy_list.addAll(list);
		this.tag = tag;
		// 获得屏幕的宽和高
		DisplayMetrics dm = view.getResources().getDisplayMetrics();

		this.setWidth(dm.widthPixels);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		// Outside touches reach the window, and the background drawable lets them dismiss it.
		this.setOutsideTouchable(true);
		this.setClippingEnabled(false);
		this.setBackgroundDrawable(new BitmapDrawable());

		initViews(view);
	}
	
	
	/**
	 * Shop mode: compy_list stays empty, tag stays null, and the caller's shop list is stored as
	 * given. Height is the screen height in pixels rather than MATCH_PARENT.
	 */
	public CompyWin(Context context, AdapterView.OnItemClickListener item_click_listener, List<ShopList> shop_list) {
		this.item_click_listener = item_click_listener;
		inflater = ((Activity) context).getLayoutInflater();
		View view = inflater.inflate(R.layout.win_shop_select, null);
		
		setContentView(view);
		this.context = context;
		this.shop_list = shop_list;
		
		// 获得屏幕的宽和高
		DisplayMetrics dm = view.getResources().getDisplayMetrics();

		this.setWidth(dm.widthPixels);
		this.setHeight(dm.heightPixels);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setClippingEnabled(false);
		this.setBackgroundDrawable(new BitmapDrawable());

		initViews(view);
	}

	private void initViews(View view) {
		setupViews(view);
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
	}


	private void setupViews(View view) {
		ButterKnife.bind(this, view);
		
		//初始化公司
			adapter = new ShopTaskAdapter(context, compy_list, shop_list, tag);
			login_compy_lv.setAdapter(adapter);
		login_compy_lv.setOnItemClickListener(item_click_listener);
		// The list carries the tag as well, so the item listener can read the mode from the
		// AdapterView it receives.
		login_compy_lv.setTag(tag);
		
		close_win.setOnClickListener(v -> onCloseClick(v));
	}
	
	
	private void onCloseClick(View v) {
		dismiss();
	}
}
