/*
 * Shows a read-only list of stores or categories that the caller hands over through the public
 * storeList and categoryList fields. It reuses DataExplosiveFragment's layout with the filter
 * header hidden and pull-down refresh off. TaskProgressAdapter3 renders the lists, and for
 * categories this fragment raises the adapter's count by up to 15 on each pull-up. Both lists and
 * the title are saved as Object arrays and rebuilt item by item when the view is recreated. The
 * fields must be set before onCreateView, because the adapter is built from them once.
 */
package com.telnobex.sq.sh.fragment.find;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.datamanage.CategoryList;
import com.telnobex.sq.bean.respone.datamanage.StoreList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.TaskProgressAdapter3;
import com.telnobex.sq.sh.activity.Assistant_CruiseShopActivity;
import com.telnobex.sq.sh.activity.Assistant_DataManageActivity;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class DataSelectFragment  extends BaseFragment implements View.OnClickListener, DialogCallbacks.BackPressListener{

    public static final String TAG = DataSelectFragment.class.getName();
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.explosive_list)
    ListView explosive_list;
    @BindView(R.id.refresh_explosive)
    SmartRefreshLayout refresh_explosive;
    @BindView(R.id.rltShopPerformHeadRoot)
    RelativeLayout rltShopPerformHeadRoot;
    public String titleText = "";
    /**
     * Set by the caller; when it is non-null, pull-up loading is turned off.
     */
    public List<StoreList> storeList;
    public List<CategoryList> categoryList;
    /**
     * Its public count field is the number of category rows revealed so far; loadMoreItems raises
     * it.
     */
    TaskProgressAdapter3 adapter;

    private View rootView;
    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Joins the fragmentStack of whichever of the two host activity types it runs in, once per
        // instance.
        if (getActivity() instanceof Assistant_DataManageActivity) {
            if (!((Assistant_DataManageActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_DataManageActivity) getActivity()).fragmentStack.add(this);
            }
        } else if (getActivity() instanceof Assistant_CruiseShopActivity) {
            if (!((Assistant_CruiseShopActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_CruiseShopActivity) getActivity()).fragmentStack.add(this);
            }
        }

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_dataexplosive, container, false);
            if (savedInstanceState != null) {//this fragment is killed by OS
                titleText = savedInstanceState.getString("nameTitle");
                // Restored items are appended to any list already set, and elements of other types
                // are skipped.
                if (savedInstanceState.getSerializable("storeList") != null) {
                    if (storeList == null) {
                        storeList = new ArrayList<>();
                    }
                    for (Object item : (Object[]) savedInstanceState.getSerializable("storeList")) {
                        if (item instanceof StoreList) {
                            storeList.add((StoreList) item);
                        }
                    }
                }

                if (savedInstanceState.getSerializable("cateList") != null) {
                    if (categoryList == null) {
                        categoryList = new ArrayList<>();
                    }
                    for (Object item : (Object[]) savedInstanceState.getSerializable("cateList")) {
                        if (item instanceof CategoryList) {
                            categoryList.add((CategoryList) item);
                        }
                    }
                }
            }

            initViews(rootView);
            // Only pull-up is used, and it reveals data already held in memory instead of fetching
            // anything.
            refresh_explosive.setEnableRefresh(false);

            //上滑设置
            com.scwang.smartrefresh.layout.footer.BallPulseFooter footer = new com.scwang.smartrefresh.layout.footer.BallPulseFooter(context);
            footer.setNormalColor(Color.argb(153, 30, 144, 255));
            footer.setAnimatingColor(Color.rgb(33, 129, 210));
            footer.setBackgroundColor(Color.alpha(0));
            refresh_explosive.setRefreshFooter(footer);
        }
        return rootView;
    }

    // ==============================================================================================
    private void initViews(View rootView) {
        ButterKnife.bind(this, rootView);
        rltShopPerformHeadRoot.setVisibility(View.GONE);
        txtvTitle.setText(titleText);

        rltBackRoot.setOnClickListener(this);

        // With stores present, pull-up is disabled; otherwise it also fires on its own when the
        // list end is reached.
        if (storeList != null) {
            refresh_explosive.setEnableLoadmore(false);
        } else {
            refresh_explosive.setEnableAutoLoadmore(true);
        }

        adapter = new TaskProgressAdapter3(context, storeList, categoryList);
        explosive_list.setAdapter(adapter);

        refresh_explosive.setOnLoadmoreListener(refreshLayout -> loadMoreItems(refreshLayout));
    }

    /**
     * Reveals 15 more categories while more than 14 remain hidden, then reveals the rest, then
     * reports that no more data exists. With 40 categories and a count of 15, successive pulls
     * give 30, then 40 because only 10 remain, then the no-more-data state.
     */
    private void loadMoreItems(RefreshLayout refreshLayout) {
        if (categoryList != null) {
            if (adapter.count < categoryList.size() && (categoryList.size() - adapter.count) > 14) {
                adapter.count += 15;
            } else {
                if (adapter.count < categoryList.size()) {
                    adapter.count = categoryList.size();
                } else {
                    refresh_explosive.finishLoadmoreWithNoMoreData();
                }
            }
        }


        // When only stores are present nothing changes here, but the indicator is still closed.
        adapter.notifyDataSetChanged();
        refresh_explosive.finishLoadmore(500);
    }

    // ==============================================================================================
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (storeList != null) {
            // Saved as Object arrays, which is why onCreateView reads them back element by element
            // with type checks.
            outState.putSerializable("storeList", storeList.toArray());
        }
        if (categoryList != null) {
            outState.putSerializable("cateList", categoryList.toArray());
        }
        outState.putString("nameTitle", titleText);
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
        ((ViewGroup) rootView.getParent()).removeView(rootView);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * Click事件的实现方法
     */
    @Override
    public void onClick(View v) {
        if (R.id.rltBackRoot == v.getId()) {//返回
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }
}
