/*
 * Full-screen popup that lets the user pick one indicator from a grid and send that choice to the
 * server. A grid cell click marks one Data item through its flag and records its id. The confirm
 * button shows the loading dialog and asks IndicatorPresenter to replace originalKpi with the
 * chosen id for the given period and type code. The presenter answers through the IndicatorView
 * callbacks; only onIndicatorUpdated sets changed and closes the window, which makes dismiss post
 * a KeyIndicatorList event. The remaining IndicatorView methods do nothing here.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telnobex.sq.bean.respone.allindicator.AllIndicatorResponeBean;
import com.telnobex.sq.bean.respone.keyindicator.Data;
import com.telnobex.sq.bean.respone.updateindicator.UpdateIndicatorResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.IndicatorAdapter2;
import com.telnobex.sq.sh.event.KeyIndicatorList;
import com.telnobex.sq.sh.presenter.IndicatorPresenter;
import com.telnobex.sq.sh.view2.IndicatorView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class KpiSelectWin extends BasePopWin implements IndicatorView, DialogCallbacks.BackPressListener{


    @BindView(R.id.close_win)
    RelativeLayout close_win;
    @BindView(R.id.gv_kpi_list)
    GridView gv_kpi_list;
    @BindView(R.id.sure_btn_tv)
    TextView sure_btn_tv;
    /**
     * Both lists are copies made by the constructor. The Data elements are the caller's own
     * objects, so flag changes made here are visible to the caller.
     */
    List<String> kpiNames = new LinkedList<>();
    IndicatorAdapter2 kpiAdapter;
    private List<Data> kpiData = new LinkedList<>();
    /**
     * The selected id starts equal to originalKpi; confirming without a cell click sends the same
     * id as both old and new.
     */
    private String originalKpi;
    private String selectedKpiId;
    private boolean changed = false;
    private String periodType;
    private String typeCode;
    IndicatorPresenter presenter;

    public KpiSelectWin(Context context, List<String> kpiNames, List<Data> kpiData, String originalKpi,String periodType,String typeCode) {
        super(context);
        this.originalKpi = originalKpi;
        this.selectedKpiId = originalKpi;
        this.periodType = periodType;
        this.typeCode = typeCode;
        if (kpiNames != null) {
            this.kpiNames.addAll(kpiNames);
        }

        if (kpiData != null) {
            this.kpiData.addAll(kpiData);
        }
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        initViews();
        // A tap on the content view itself, outside its clickable children, closes the window.
        getContentView().setOnClickListener(this::onBlankClick);
    }

    private void onBlankClick(View v) {
        dismiss();
    }


    private void initViews() {
        initGridView();
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.win_kpi_select);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    private void initGridView() {

        presenter = new IndicatorPresenter(this);

        // 获取屏幕宽度
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        // Each column is half the screen width; for example, a screen 1080 pixels wide gives
        // 540-pixel columns.
        int widthItem =  screenWidth/2;
        //传递给适配器的参数
        int heightItem = (int) getContext().getResources().getDimension(R.dimen.dp_60);

        // 设置GridView 每个Item的宽度
        gv_kpi_list.setColumnWidth(widthItem);


        // With more than 12 items the grid gets a fixed dp_360 height, which is six rows of the
        // dp_60 item height. Otherwise the grid keeps the height set by its layout.
        if (kpiData.size() > 12) {
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getContext().getResources().getDimension(R.dimen.dp_360));
            gv_kpi_list.setLayoutParams(param);
        }

        kpiAdapter = new IndicatorAdapter2(getContext(), kpiData, kpiNames, widthItem, heightItem,originalKpi, this::onKpiItemClick);
        gv_kpi_list.setAdapter(kpiAdapter);

        sure_btn_tv.setOnClickListener(this::onSureClick);
        close_win.setOnClickListener(this::onCloseClick);
    }


    /**
     * The tag under R.id.tag1 is the item's index in kpiData. All flags are reset to "0", only
     * that item gets "1", and its id becomes the selection.
     */
    private void onKpiItemClick(View view) {

        for (Data kpi : kpiData) {
            kpi.setFlag("0");
        }
        kpiData.get((int) view.getTag(R.id.tag1)).setFlag("1");
        selectedKpiId = kpiData.get((int) view.getTag(R.id.tag1)).getId();
        kpiAdapter.notifyDataSetChanged();
    }

    private void onSureClick(View v) {
        // The loading dialog stays until showUpdateIndicator, showUpdateFailure or onIndicatorUpdated
        // closes it, or until back is pressed.
        LoadingDialog.getInstance().showLoading(getContext(), "",this::DoBackPress);

        presenter.updateIndicator(periodType,originalKpi,selectedKpiId,typeCode);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * Flags are reset to null on every close, so the caller's shared Data objects do not keep this
     * window's selection marks.
     */
    @Override
    public void dismiss() {
        // changed is set only in onIndicatorUpdated, so the KeyIndicatorList event is posted only after
        // that callback.
        if (changed) {
            EventBus.getDefault().post(new KeyIndicatorList(null));
        }
        for (Data data : kpiData) {
            data.setFlag(null);
        }

        super.dismiss();
    }

    @Override
    public void showAllIndicator(AllIndicatorResponeBean allIndicatorResponeBean) {

    }

    @Override
    public void showKeyIndicators(List<Data> indicators) {

    }

    @Override
    public void showQueryFailure(ApiException e) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showUpdateIndicator(UpdateIndicatorResponeBean updateIndicatorResponeBean) {
        // This callback only reports the server's message; it neither sets changed nor closes the
        // window.
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(getContext(),updateIndicatorResponeBean.getBody().getInfo());

    }

    @Override
    public void showUpdateFailure(ApiException e) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(getContext(),e.getMessage());
    }

    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onUserInfoCompleted() {

    }

    @Override
    public void onIndicatorUpdated(String msg) {
        LoadingDialog.getInstance().dismissLoading();
        changed = true;
        SysUtils.showToast(getContext(),msg);
        dismiss();
    }

    @Override
    public void showUserInfo(com.telnobex.sq.bean.respone.userinfo.Data data) {

    }

    @Override
    public void showUserInfo(UserInfoResponeBean userInfo) {

    }

    @Override
    public void showUserInfoFailure(ApiException e) {

    }
}
