package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.bean.respone.freshassistant.ReportLossCacheList;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.adapter2.FreshDataAdapter;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.FreshAssistantPresenter;
import com.telnobex.sq.sh.presenter.IFreshAssistantPresenter;
import com.telnobex.sq.sh.view2.FreshAssistantListView;
import com.telnobex.sq.view.LoadingDialog;

import java.util.LinkedList;
import java.util.List;

/**
 * Loss reports saved and not yet submitted (event code 117, sent while one is cached). A row can be
 * edited further, which opens CreateLostFragment on it, or deleted.
 */
public class StarteLostFragment extends BaseFragment implements View.OnClickListener, FreshAssistantListView {
    public static final String CLASS_NAME = StarteLostFragment.class.getName();

    private Context context;
    private View rootView;
    private ListView fresh_lv;
    private IFreshAssistantPresenter presenter;
    private final List<ReportLossCacheList> items = new LinkedList<>();
    private FreshDataAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof Assistant_FreshActivity && !((Assistant_FreshActivity) getActivity()).backStack.contains(this)) {
            ((Assistant_FreshActivity) getActivity()).backStack.add(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_fresh_claimantlist, container, false);
            ((TextView) rootView.findViewById(R.id.txtvTitle)).setText("创建报损");
            rootView.findViewById(R.id.rltBackRoot).setOnClickListener(this);
            fresh_lv = rootView.findViewById(R.id.fresh_lv);
            adapter = new FreshDataAdapter(items, context, this);
            fresh_lv.setAdapter(adapter);
            presenter = new FreshAssistantPresenter(this);
            load();
        }
        return rootView;
    }

    private void load() {
        LoadingDialog.getInstance().showLoading(context, "", this::DoBackPress);
        presenter.loadReportLossCacheList();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroy();
    }

    @Override
    public void processMessage(Message msg) {
    }

    /**
     * The back bar closes the page; a row's state view goes on editing that report, and its delete view deletes it
     * and reloads the list.
     */
    @Override
    public void onClick(View v) {
        if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();
        } else if (R.id.state_tv == v.getId()) {
            ActionEvent event = new ActionEvent(17);
            event.payload = v.getTag();
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
        } else if (R.id.delete_tv == v.getId()) {
            LoadingDialog.getInstance().showLoading(context, "", this::DoBackPress);
            presenter.deleteReportLoss((String) v.getTag());
        }
    }

    @Override
    public void showFreshAssistantItemStatus(FreshAssistantRes response) {
        LoadingDialog.getInstance().dismissLoading();
        if (response != null && response.getBody().getCode() == 0) {
            items.clear();
            if (response.getBody().getData().getReportLossCacheList() != null) {
                items.addAll(response.getBody().getData().getReportLossCacheList());
            }
            adapter.notifyDataSetChanged();
        } else if (response != null) {
            SysUtils.showToast(context, response.getBody().getInfo());
        }
    }

    @Override
    public void showFreshAssistantItemDaily(FreshAssistantRes response) {
        LoadingDialog.getInstance().dismissLoading();
        if (response != null && response.getBody().getCode() == 0) {
            load();
        } else if (response != null) {
            SysUtils.showToast(context, response.getBody().getInfo());
        }
    }

    @Override
    public void onHelperReady(ApiException error) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, error.getMessage());
    }

    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showFreshAssistantItem(FreshAssistantRes response) {
    }

    @Override
    public void showFreshAssistantItems(FreshAssistantResList response) {
    }

    @Override
    public void showFreshAssistantListMessage(String message) {
    }

    @Override
    public void updateFreshAssistantItem(FreshAssistantRes response) {
    }

    @Override
    public void updateFreshAssistantItems(FreshAssistantResList response) {
    }

    @Override
    public void refreshFreshAssistantItem(FreshAssistantRes response) {
    }

    @Override
    public void addFreshAssistantItem(FreshAssistantRes response) {
    }

    @Override
    public void removeFreshAssistantItem(FreshAssistantRes response) {
    }

    @Override
    public void selectFreshAssistantItem(FreshAssistantRes response) {
    }

    @Override
    public void showFreshAssistantItemDetail(FreshAssistantRes response) {
    }

    @Override
    public void showFreshAssistantItemChart(FreshAssistantRes response) {
    }

    @Override
    public void showFreshAssistantItemRank(FreshAssistantRes response) {
    }

    @Override
    public void showFreshAssistantItemTrend(FreshAssistantRes response) {
    }

    @Override
    public void showFreshAssistantItemSummary(FreshAssistantRes response) {
    }

    @Override
    public void showFreshAssistantItemTarget(FreshAssistantRes response) {
    }

    @Override
    public void showFreshAssistantItemWeekly(FreshAssistantRes response) {
    }

    @Override
    public void showFreshAssistantItemMonthly(FreshAssistantRes response) {
    }
}
