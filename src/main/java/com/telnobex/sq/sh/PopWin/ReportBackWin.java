/*
 * Full-screen confirmation popup shown when leaving a report. It inflates the notify_win layout,
 * binds its views with ButterKnife, fills in fixed prompt texts and wires two buttons. One button
 * only dismisses the popup; the other dismisses it and then finishes the Activity the popup was
 * built with, so the constructor's context must be an Activity.
 */
package com.telnobex.sq.sh.PopWin;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.event2.ActionEvent;

public class ReportBackWin extends BasePopWin {


    @BindView(R.id.notify_cancel_btn)
    Button notify_cancel_btn;
    @BindView(R.id.notify_sure_btn)
    Button notify_sure_btn;
    @BindView(R.id.report_detail)
    TextView report_detail;
    @BindView(R.id.report_txtv)
    TextView report_txtv;
    @BindView(R.id.notify_title)
    TextView notify_title;

    /**
     * Kept so closeAndExit can finish the hosting screen; the cast there throws ClassCastException
     * if this is not an Activity.
     */
    private Context mContext;


    @Override
    View createContentView() {
        return inflateView(R.layout.notify_win);
    }

    public ReportBackWin(Context context) {
        super(context);
        mContext = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Binding needs the content view, so it runs last in the constructor, after the size is
        // set.
        initViews( getContentView());
    }

    /**
     * 初始化控件
     *
     * @param view
     */
    private void initViews(View view) {
        bindViews(view);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    private void bindViews(View view) {

        ButterKnife.bind(this, view);

        // These labels are set in code and override the layout's text. The view with id
        // notify_sure_btn is labelled 取消 and only dismisses, while notify_cancel_btn is labelled
        // 确定 and exits.
        notify_title.setText("温馨提示");
        report_txtv.setText("是否退出报表？");
        notify_sure_btn.setText("取消");
        notify_cancel_btn.setText("确定");
        report_detail.setText("(返回上一级报表请点导航名称)");

        notify_cancel_btn.setOnClickListener(v -> {

            closeAndExit(v);
        });
        notify_sure_btn.setOnClickListener(v -> {
            dismiss();
        });
    }



    /**
     * Dismisses the popup before finishing the Activity, so the window is removed while its host
     * is still alive.
     */
    private void closeAndExit(View v) {
        dismiss();

        ActionEvent actionEvent = new ActionEvent();
        actionEvent.type = 101;
        ((Activity) mContext).finish();
    }

}
