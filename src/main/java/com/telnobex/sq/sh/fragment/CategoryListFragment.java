/*
 * Shows a grid of goods categories for one store and forwards taps to the host activity. After the
 * first layout, onGlobalLayout sizes the columns, attaches an adapter over the shared categories
 * list and shows the loading dialog. It then requests category detail directly with
 * AppConstants.mobile. When that value is empty, it loads user info first, and showUserData makes
 * the same request with the returned id. showGoodsDetailData refills categories, and the error and
 * completion callbacks close the dialog. setUserInfo and setParentId must run before the first
 * layout, because their values are read there.
 */
package com.telnobex.sq.sh.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.goodsanalysisbytype.GoodsAnalysisByTypeResponseBean;
import com.telnobex.sq.bean.respone.goodsanalysisbytype.MapDataByTypeExtend;
import com.telnobex.sq.bean.respone.goodsanalysisbytype_detail.GoodsAnalysisByType_DetailResponeBean;
import com.telnobex.sq.bean.respone.goodsanalysisinfo.GoodsAnalysisInfoResponseBean;
import com.telnobex.sq.bean.respone.overviewincanddec.OverViewIncAndDecResponeBean;
import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.crash.log.CrashLog;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.GoodsAnalysisAdapter2;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.model.NamedPair;
import com.telnobex.sq.sh.model.StoreFilter;
import com.telnobex.sq.sh.presenter.GoodsAnalysisContract;
import com.telnobex.sq.sh.presenter.GoodsAnalysisPresenter;
import com.telnobex.sq.sh.view2.GoodsAnalysisView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;

import java.util.LinkedList;
import java.util.List;

public class CategoryListFragment extends BaseFragment implements View.OnClickListener,
        ViewTreeObserver.OnGlobalLayoutListener,
        AdapterView.OnItemClickListener, GoodsAnalysisView, DialogCallbacks.BackPressListener {

    @BindView(R.id.grdvCategory)
    GridView grdvCategory;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    /**
     * Title text inside the back bar, found through rltBackRoot rather than bound by Butter Knife.
     */
    TextView titleView;

    /**
     * Created in onGlobalLayout or showGoodsDetailData, whichever runs first, always over
     * categories. This class never resets it.
     */
    GoodsAnalysisAdapter2 adapter;

    StoreFilter userInfo = new StoreFilter();
    /**
     * Set by showUserData. While it is null, onUserInfoCompleted closes the dialog itself, since
     * no detail request has been started.
     */
    Data selectedCategory;
    GoodsAnalysisContract presenter;

    /**
     * Starts empty and goes unchanged into every loadGoodsAnalysisByTypeDetail call; setParentId must run
     * before the first layout to have any effect.
     */
    String parentId = "";

    /**
     * Backing list shared with the adapter and refilled in place, so the adapter always reads the
     * current items.
     */
    List<MapDataByTypeExtend> categories = new LinkedList<>();


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_categorylist, container, false);
        initViews(view);

        return view;
    }

    private void initViews(View view) {
        // Binds views first. The back bar routes to onClick and the grid to onItemClick, while the
        // load waits for the first global layout.
        ButterKnife.bind(this, view);
        rltBackRoot.setOnClickListener(this);
        titleView = (TextView) rltBackRoot.findViewById(R.id.txtvTitle);
        titleView.setText("类别");
        grdvCategory.setOnItemClickListener(this);
        presenter = new GoodsAnalysisPresenter(this);

        rltBackRoot.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void processMessage(Message msg) {

    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        // presenter is null when no view was ever created, hence the check. The dialog is closed
        // in case a load is still showing it.
        if(presenter != null){
            presenter.unsubscribe();
        }
        LoadingDialog.getInstance().dismissLoading();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.rltBackRoot == id) {
            // 返回
            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof OnHelperReadyListener) {
                // Back-bar tap. The type is set on the field after the no-argument constructor,
                // and 101 is sent to the host activity.
                ActionEvent event = new ActionEvent();
                event.type = 101;
                ((OnHelperReadyListener) activity).onHelperReady(event);
            }
        }
    }

    @Override
    public void showOverviewError(ApiException apiEx) {
        // Logs only. Unlike the user-info and detail error handlers, it does not touch the dialog.
        CrashLog.log(apiEx.getMessage());
    }


    @Override
    public void showGoodsByTypeError(ApiException apiEx) {

    }

    @Override
    public void showUserInfoError(ApiException apiEx) {
        CrashLog.log(apiEx.getMessage());
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showGoodsDetailError(ApiException apiEx) {
        CrashLog.log(apiEx.getMessage());
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showGoodsInfoError(ApiException apiEx) {

    }

    @Override
    public void onUserInfoCompleted() {
        // With a category set, a detail request has been made, and the detail callbacks close the
        // dialog instead.
        if (selectedCategory == null) {
            LoadingDialog.getInstance().dismissLoading();
        }
    }

    @Override
    public void onGoodsInfoCompleted() {

    }

    @Override
    public void showOverview(OverViewIncAndDecResponeBean result) {
        LoadingDialog.getInstance().dismissLoading();
        Toast.makeText(getActivity(), result.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showOverviewData(com.telnobex.sq.bean.respone.overviewincanddec.Data result) {

    }

    @Override
    public void showUserInfo(UserInfoResponeBean result) {
        // Whole-response callback: it closes the dialog and toasts the body's info text.
        // showGoodsDetail follows the same pattern.
        LoadingDialog.getInstance().dismissLoading();
        Toast.makeText(getContext(), result.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    /**
     * The result's id takes the first argument slot of loadGoodsAnalysisByTypeDetail, the slot that
     * onGlobalLayout fills with AppConstants.mobile.
     */
    @Override
    public void showUserData(Data result) {
        selectedCategory = result;
        // Passes the same store, condition, "1" and parentId as onGlobalLayout's direct path.
        presenter.loadGoodsAnalysisByTypeDetail(selectedCategory.getId(), userInfo.getStore().getStoreId(), userInfo.getCondition(), "1", parentId);
    }

    @Override
    public void showGoodsAnalysisByType(GoodsAnalysisByTypeResponseBean result) {

    }

    @Override
    public void showGoodsAnalysisType(com.telnobex.sq.bean.respone.goodsanalysisbytype.Data result) {

    }

    @Override
    public void showGoodsDetail(GoodsAnalysisByType_DetailResponeBean result) {
        LoadingDialog.getInstance().dismissLoading();
        Toast.makeText(getContext(), result.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showGoodsDetailData(com.telnobex.sq.bean.respone.goodsanalysisbytype_detail.Data result) {

        // categories is emptied even when result or its list is null, and an existing adapter is
        // notified either way. The dialog is closed only when a list arrives.
        categories.clear();
        if (result != null && result.getMapDataByTypeExtend() != null) {

            // Appends each child in order, so categories mirrors the result list position for
            // position.
            for (int i = 0; i < result.getMapDataByTypeExtend().size(); i++) {
                MapDataByTypeExtend child = result.getMapDataByTypeExtend().get(i);
                categories.add(child);
            }
            if (adapter == null) {
                // Each column gets a third of the grid's current width, for example 1080 px gives
                // 360. Before layout getWidth returns 0, which would give 0 here.
                int width = grdvCategory.getWidth() / 3;
                // Cell height is the dp_140 dimension in pixels, truncated to an int.
                int height = (int) grdvCategory.getResources().getDimension(R.dimen.dp_140);
                grdvCategory.setColumnWidth(width);
                adapter = new GoodsAnalysisAdapter2(grdvCategory.getContext(), categories, width, height);
                grdvCategory.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            LoadingDialog.getInstance().dismissLoading();
        } else if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showGoodsInfo(GoodsAnalysisInfoResponseBean result) {

    }

    @Override
    public void showGoodsInfoData(com.telnobex.sq.bean.respone.goodsanalysisinfo.Data result) {

    }

    @Override
    public void onGoodsByTypeCompleted() {

    }

    @Override
    public void onGoodsDetailCompleted() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onOverviewCompleted() {

    }

    @Override
    public void DoBackPress() {
        presenter.unsubscribe();
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so this body runs once. By now the grid has its real width, which the
        // column calculation needs.
        rltBackRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int width = grdvCategory.getWidth() / 3;
        int height = (int) grdvCategory.getResources().getDimension(R.dimen.dp_140);
        grdvCategory.setColumnWidth(width);

        if (adapter == null) {
            adapter = new GoodsAnalysisAdapter2(grdvCategory.getContext(), categories, width, height);
            grdvCategory.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Passing this as the BackPressListener makes a back press during loading call
        // DoBackPress.
        LoadingDialog.getInstance().showLoading(getContext(), "", this);

        // A non-empty AppConstants.mobile becomes the detail request's first argument. An empty
        // one triggers loadUserInfo with the session token, and showUserData makes the detail
        // request once user data arrives.
        if (!AppConstants.mobile.equals("")) {
            presenter.loadGoodsAnalysisByTypeDetail(AppConstants.mobile, userInfo.getStore().getStoreId(), userInfo.getCondition(), "1", parentId);
        } else {
            presenter.loadUserInfo(AppConstants.sessionToken);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof OnHelperReadyListener) {
            MapDataByTypeExtend category = categories.get(position);
            NamedPair namedPair = new NamedPair();
            namedPair.setCode(category.getBdeptID());
            namedPair.setTitle(category.getCategoryName());
            ActionEvent event = new ActionEvent();
            event.type = 114;
            // The shared userInfo object itself is passed, not a copy, so changes made by the
            // receiver are visible to this fragment.
            event.data = userInfo;
            event.extra = namedPair;
            ((OnHelperReadyListener) activity).onHelperReady(event);
        }
    }

    public void setUserInfo(StoreFilter userInfo) {
        this.userInfo = userInfo;
    }

    public void setParentId(String data) {
        // Read in onGlobalLayout and showUserData, so a later call affects only requests made
        // after it.
        parentId = data;
    }
}
