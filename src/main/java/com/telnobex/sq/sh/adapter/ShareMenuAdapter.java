/*
 * Supplies the icon-and-label cells of a share or picture-source menu, and menuType chooses which
 * cells appear. Type 1 gives three social share targets, type 2 gives an export file, camera and
 * album, and any other value gives only camera and album. getCount must agree with these branches,
 * because getView fills in exactly these positions. Cells are recycled through ChooseHolder, and
 * each branch sets padding explicitly so a reused cell does not keep another entry's spacing.
 */
package com.telnobex.sq.sh.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.ChooseHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * 分享公用adapter
 * 
 */
public class ShareMenuAdapter extends BaseAdapter {
	private Context context;
	/**
	 * 1 and 2 select the three-entry menus; every other value selects the two-entry menu.
	 */
	int menuType;
	private LayoutInflater inflater;

	public ShareMenuAdapter(Context context,int menuType) {
		this.context = context;
		this.menuType=menuType;
		// Requires an Activity context; anything else throws ClassCastException here.
		this.inflater = ((Activity) context).getLayoutInflater();
	}

	@Override
	public int getCount() {
		// For example, menuType 2 gives 3 cells, while menuType 0 or 5 gives 2.
		if(menuType==1||menuType==2){
			return 3;
		}
		return 2;
	}

	@Override
	public Object getItem(int position) {
		// Entries are identified by position alone, since there is no backing list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChooseHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.share_menu_item, null);
			holder = new ChooseHolder();
			holder.iconImage = (ImageView) convertView.findViewById(R.id.socialize_image_view);
			holder.titleText = (TextView) convertView.findViewById(R.id.socialize_text_view);
			convertView.setTag(holder);
		} else {
			holder = (ChooseHolder) convertView.getTag();
		}
		if (holder != null) {

			// Pixel sizes of the 50 dp and 3 dp dimension resources; w3 sets the extra padding of
			// the third share entry.
			int w = (int) context.getResources().getDimension(R.dimen.dp_50);
			int w3 = (int) context.getResources().getDimension(R.dimen.dp_3);
			if (this.menuType== 1) {
				if (position == 0 ) {
					Drawable drawable = context.getResources().getDrawable(R.drawable.umeng_socialize_qq);
					drawable.setBounds(w, w, w, w);
					holder.iconImage.setPadding(0, 0, 0, 0);
					holder.iconImage.setImageDrawable(drawable);
					holder.titleText.setText("QQ");
				} else if (position == 1) {
					Drawable drawable = context.getResources().getDrawable(R.drawable.umeng_socialize_wechat);
					drawable.setBounds(w, w, w, w);
					holder.iconImage.setPadding(0, 0, 0, 0);
					holder.iconImage.setImageDrawable(drawable);
					holder.titleText.setText("微信");
				}else if (position == 2) {
					Drawable drawable = context.getResources().getDrawable(R.drawable.tim);
					drawable.setBounds(w, w, w, w);
					// The third share icon gets w3 on the sides and bottom and three times w3 on
					// top, while the other two share icons get no padding.
					holder.iconImage.setPadding(w3, w3*3, w3, w3);
					holder.iconImage.setImageDrawable(drawable);
					holder.titleText.setText("Tim");
				}
			}else if (this.menuType== 2) {
				if (position == 0 ) {
					Drawable drawable = context.getResources().getDrawable(R.drawable.get_export);
					drawable.setBounds(w, w, w, w);
					// Each icon in this menu is pushed down by 5 dp converted to pixels.
					holder.iconImage.setPadding(0, DensityUtil.dp2px(5), 0, 0);
					holder.iconImage.setImageDrawable(drawable);
					holder.titleText.setText("导出的excel");
				} else if (position == 1) {
					Drawable drawable = context.getResources().getDrawable(R.drawable.get_picture);
					drawable.setBounds(w, w, w, w);
					holder.iconImage.setPadding(0, DensityUtil.dp2px(5), 0, 0);
					holder.iconImage.setImageDrawable(drawable);
					holder.titleText.setText("拍照");
				}else {
					Drawable drawable = context.getResources().getDrawable(R.drawable.get_album);
					drawable.setBounds(w, w, w, w);
					holder.iconImage.setPadding(0, DensityUtil.dp2px(5), 0, 0);
					holder.iconImage.setImageDrawable(drawable);
					holder.titleText.setText("相册");
				}
			}
			else {
				if (position == 0 ) {
					Drawable drawable = context.getResources().getDrawable(R.drawable.get_picture);
					drawable.setBounds(w, w, w, w);
					holder.iconImage.setPadding(0, DensityUtil.dp2px(5), 0, 0);
					holder.iconImage.setImageDrawable(drawable);
					holder.titleText.setText("拍照");
				} else if (position == 1) {
					Drawable drawable = context.getResources().getDrawable(R.drawable.get_album);
					drawable.setBounds(w, w, w, w);
					holder.iconImage.setPadding(0, DensityUtil.dp2px(5), 0, 0);
					holder.iconImage.setImageDrawable(drawable);
					holder.titleText.setText("相册");
				}
			}
		}
		return convertView;
	}

}
