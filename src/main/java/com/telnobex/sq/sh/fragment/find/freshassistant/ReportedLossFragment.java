/*
 * Shows the same two-row menu inside Assistant_FreshActivity, but picks the event for the first
 * row from whether the presenter's result holds a cached loss-report list. initData fills the list
 * and asks the presenter for that list. The answer arrives in showReportLossCacheList, which sets
 * reportType before enabling row clicks, while showApiError enables clicks without changing
 * reportType. The fragment is subscribed to EventBus from onCreate to onDestroy, and RefreshEvents
 * of certain types show the loading dialog and reload the cache list. reportType is the state
 * shared between those callbacks and onItemClick.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.bean.respone.freshassistant.ReportLossCacheList;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.adapter2.ClaimantAdapter;
import com.telnobex.sq.sh.event.RefreshEvent;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.FreshAssistantPresenter;
import com.telnobex.sq.sh.presenter.IFreshAssistantPresenter;
import com.telnobex.sq.sh.view2.FreshAssistantListView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/****
 * @Description: 生鲜助手 报损
 */
public class ReportedLossFragment extends BaseFragment
        implements View.OnClickListener, AdapterView.OnItemClickListener, FreshAssistantListView, DialogCallbacks.BackPressListener {
    /**
     * String form of this class's fully qualified name; it is not derived from the class, so a
     * rename needs a matching edit here.
     */
    public static final String CLASS_NAME = "com.telnobex.sq.sh.fragment.find.freshassistant.ReportedLossFragment";

    /**
     * Inflated once and reused when the view is recreated, so initViews and the first cache load
     * run only once per instance.
     */
    private View rootView;
    private Context context;
    /**
     * Saved under "flag" and restored on the first inflation only; no other code in this class
     * reads it.
     */
    public int flag = 0;
    private IFreshAssistantPresenter presenter;
    private ClaimantAdapter adapter;
    // 17 without cached report-loss data, 117 when a cached list exists
    private int reportType = 17;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;
    @BindView(R.id.fresh_lv)
    ListView fresh_lv;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this instance to the activity's backStack at most once, and only when the host is
        // Assistant_FreshActivity.
        if (getActivity() instanceof Assistant_FreshActivity && !((Assistant_FreshActivity) getActivity()).backStack.contains(this)) {
            ((Assistant_FreshActivity) getActivity()).backStack.add(this);
        }
        // The isRegistered guard avoids the exception EventBus throws when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_fresh_claimantlist, container, false);
            if (savedInstanceState != null) {
                flag = savedInstanceState.getInt("flag");
            }
            initViews(rootView);
        }
        return rootView;
    }

    private void initViews(View rootView) {
        ButterKnife.bind(this, rootView);
        presenter = new FreshAssistantPresenter(this);

        rltBackRoot.setOnClickListener(this);
        initData();
    }

    void initData() {
        txtvTitle.setText("库存报损调整");
        LinkedList<String> list = new LinkedList<>();
        list.add("创建报损");
        list.add("报损记录");
        // The cast requires smart_refresh's parent in fragment_fresh_claimantlist to be a
        // ConstraintLayout; any other parent type throws ClassCastException. getDimension returns
        // pixels, and the int cast truncates them for the top margin.
        ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) smart_refresh.getLayoutParams();
        param.setMargins(0, (int) getResources().getDimension(R.dimen.dp_10), 0, 0);
        adapter = new ClaimantAdapter(getContext(), list);
        fresh_lv.setAdapter(adapter);
        // Until showReportLossCacheList or showError runs, fresh_lv has no item click
        // listener, so taps on rows are ignored.
        presenter.loadReportLossCacheList();
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread whatever thread posted it, which this
     * method needs because it shows a dialog and calls the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        // Only event types 116, 7, 119 and 117 trigger a reload; other RefreshEvents are ignored.
        // DoBackPress is passed as the dialog's back handler, so pressing back while it shows
        // dismisses it.
        if (event.type == 116 || event.type == 7
                || event.type == 119 || event.type == 117) {
            LoadingDialog.getInstance().showLoading(context,"",this::DoBackPress);
            presenter.loadReportLossCacheList();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("flag", flag);
    }

    @Override
    public void processMessage(Message mes) {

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
        // Detaches the cached rootView so the next onCreateView can add it to a new container.
        final ViewGroup parent = (ViewGroup) rootView.getParent();
        parent.removeView(rootView);
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering happens in onDestroy, not in onDestroyView, so refresh keeps receiving
        // events while the fragment exists without a view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onClick(View v) {
        if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.fresh_lv) {
            // Rows are matched by label, so these literals must equal the ones added in initData.
            String item = (String) parent.getAdapter().getItem(position);
            if (item.equals("创建报损")) {
                // Example: if the last cache result had one or more entries, reportType is 117 and
                // the first row sends ActionEvent(117); if it was empty, null or never loaded, it
                // sends ActionEvent(17). The second row also uses type 17 but sets number to 1,
                // which is the only thing that sets it apart from the empty-cache first row.
                ActionEvent actionEvent = new ActionEvent(reportType);
                ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
            } else if (item.equals("报损记录")) {
                ActionEvent actionEvent = new ActionEvent(17);
                actionEvent.number = 1;
                ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
            }
        }
    }

    @Override
    public void showInventoryItemInserted(FreshAssistantRes freshAssistant) {

    }

    @Override
    public void showUploadMessage(String message) {

    }

    @Override
    public void showNotSubmittedInventoryList(FreshAssistantResList freshAssistantList) {

    }

    @Override
    public void showInventoryDetail(FreshAssistantRes freshAssistant) {

    }

    @Override
    public void showUploadedFiles(FreshAssistantResList freshAssistantList) {

    }

    @Override
    public void showInventoryItem(FreshAssistantRes freshAssistant) {

    }

    @Override
    public void showInventoryItemUpdated(FreshAssistantRes freshAssistant) {

    }

    @Override
    public void showInventoryDeleted(FreshAssistantRes freshAssistant) {

    }

    @Override
    public void showInventorySubmitted(FreshAssistantRes freshAssistant) {

    }

    @Override
    public void showInventoryItemList(FreshAssistantRes freshAssistant) {

    }

    @Override
    public void showFreshAssistantItemChart(FreshAssistantRes freshAssistant) {

    }

    @Override
    public void showReportLossGoodsInserted(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showReportLossGoods(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showReportLoss(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showReportLossItemUpdated(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showReportLossDeleted(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showReportLossStatusUpdated(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showReportLossList(FreshAssistantRes freshAssistantRes) {

    }

    @Override
    public void showReportLossCacheList(FreshAssistantRes freshAssistantRes) {
        // Dismisses the dialog opened by refresh, if one is showing.
        LoadingDialog.getInstance().dismissLoading();
        // On later reloads this replaces the listener with the same one, so repeated results do
        // not stack listeners.
        fresh_lv.setOnItemClickListener(this);
        // reportType changes only when the body code is 0; a null response or a non-zero code
        // keeps the previous value, which starts at 17.
        if (freshAssistantRes != null && freshAssistantRes.getBody().getCode() == 0) {
            List<ReportLossCacheList> listrs = freshAssistantRes.getBody().getData().getReportLossCacheList();
            // A null or empty list gives 17; a list with at least one entry gives 117.
            if (listrs == null || listrs.size() <= 0) {
                reportType = 17;
            } else {
                reportType = 117;
            }
        }
    }

    @Override
    public void showApiError(ApiException ex) {
        LoadingDialog.getInstance().dismissLoading();
        // Row clicks are enabled even when the load fails, and reportType keeps its last value.
        fresh_lv.setOnItemClickListener(this);
        SysUtils.showToast(context, ex.getMessage());
    }
}
