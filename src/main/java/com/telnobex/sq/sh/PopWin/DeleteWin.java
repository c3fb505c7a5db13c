/*
 * Shows a screen-sized confirmation popup built directly on PopupWindow. The constructor inflates
 * the layout through the Activity's inflater, sizes the window to the display, binds the views and
 * then may replace the prompt text. Cancel dismisses; confirm only runs the caller's listener.
 */
package com.telnobex.sq.sh.PopWin;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.sh.R;

public class DeleteWin extends PopupWindow {

	@BindView(R.id.notify_cancel_btn)
	Button notify_cancel_btn;
	@BindView(R.id.notify_sure_btn)
	Button notify_sure_btn;
	@BindView(R.id.report_txtv)
	TextView report_txtv;

	private LayoutInflater inflater;
	private Context context;

	View.OnClickListener sureListener;


	public DeleteWin(Context context, View.OnClickListener listener, String str) {
		super();
		// The context must be an Activity, or this cast throws ClassCastException.
		inflater = ((Activity) context).getLayoutInflater();
		View contentView = inflater.inflate(R.layout.delete_win, null);
		setContentView(contentView);
		this.context = context;
		this.sureListener = listener;


		DisplayMetrics dm = contentView.getResources().getDisplayMetrics();
		this.setWidth(dm.widthPixels);
		this.setHeight(dm.heightPixels);

		this.setFocusable(true); // 可以获取焦点
		this.setOutsideTouchable(true);

		// An empty BitmapDrawable gives the window a non-null background that draws nothing.
		setBackgroundDrawable(new BitmapDrawable());
		initViews(contentView);

		// A null string keeps the layout's own prompt text; this step runs after binding, so
		// report_txtv is already set.
		if (str != null) {
			report_txtv.setText(str);
		}
	}

	private void initViews(View contentView) {
		bindViews(contentView);
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
	}


	private void bindViews(View contentView) {
		ButterKnife.bind(this, contentView);
		notify_cancel_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		notify_sure_btn.setOnClickListener(sureListener);
	}
}
