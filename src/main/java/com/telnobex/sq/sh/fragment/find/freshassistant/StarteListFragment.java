/*
 * A base class for a list page in which subclasses supply the adapter and the load and delete
 * requests. The base class owns the view, the list and the presenter. The first onCreateView
 * builds everything and calls load, which shows the loading dialog and calls loadRows. The
 * presenter answers through a subclass callback that calls showRows. A delete click calls
 * deleteRow, and its answer reaches rowDeleted, which loads the list again. The remaining
 * FreshAssistantListView callbacks are empty unless a subclass overrides them, and the presenter
 * is released in onDestroy.
 */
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
 * The list shared by StarteInventoryFragment and StarteLostFragment: records started and not yet submitted,
 * each of which can be continued (an event of the given code, the row's tag as payload) or deleted.
 */
abstract class StarteListFragment<T> extends BaseFragment implements View.OnClickListener, FreshAssistantListView {

    private final String title;
    /**
     * Becomes the type and action of the ActionEvent sent when a row is continued.
     */
    private final int continueCode;
    /**
     * Set in onAttach and used for the dialog and toasts, so it is null before the fragment is
     * attached.
     */
    Context context;
    /**
     * Once built, the same view is returned from later onCreateView calls, so the adapter,
     * presenter and first load are set up only once per fragment.
     */
    private View rootView;
    private ListView fresh_lv;
    /**
     * Created in onCreateView, so loadRows and deleteRow only work after the view has been built
     * once.
     */
    IFreshAssistantPresenter presenter;
    /**
     * showRows refills this list in place and then only notifies the adapter, so the rows appear
     * only if the adapter reads this same list, as StarteInventoryFragment's does.
     */
    final List<T> items = new LinkedList<>();
    private FreshDataAdapter adapter;

    StarteListFragment(String title, int continueCode) {
        this.title = title;
        this.continueCode = continueCode;
    }

    /** The adapter that shows the rows. */
    abstract FreshDataAdapter newAdapter();

    /** Asks for the rows. */
    abstract void loadRows();

    /** Asks to delete the row of this id. */
    abstract void deleteRow(String id);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The contains check keeps the fragment from entering the host's backStack twice, and
        // hosts of other types are left alone.
        if (getActivity() instanceof Assistant_FreshActivity && !((Assistant_FreshActivity) getActivity()).backStack.contains(this)) {
            ((Assistant_FreshActivity) getActivity()).backStack.add(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_fresh_claimantlist, container, false);
            ((TextView) rootView.findViewById(R.id.txtvTitle)).setText(title);
            rootView.findViewById(R.id.rltBackRoot).setOnClickListener(this);
            fresh_lv = rootView.findViewById(R.id.fresh_lv);
            // The adapter is made before the presenter, and load runs last, because loadRows in
            // subclasses calls the presenter.
            adapter = newAdapter();
            fresh_lv.setAdapter(adapter);
            presenter = new FreshAssistantPresenter(this);
            load();
        }
        return rootView;
    }

    private void load() {
        // Cancelling the dialog runs DoBackPress, which only closes the dialog and does not stop
        // the request.
        LoadingDialog.getInstance().showLoading(context, "", this::DoBackPress);
        loadRows();
    }

    @Override
    public void onDestroy() {
        // The presenter is null if the view was never created, so the check avoids a
        // NullPointerException.
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroy();
    }

    @Override
    public void processMessage(Message msg) {
    }

    /**
     * The back bar closes the page; a row's state view continues that record, and its delete view deletes it
     * and reloads the list.
     */
    @Override
    public void onClick(View v) {
        if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();
        } else if (R.id.state_tv == v.getId()) {
            // With continue code 14 the event has type and action 14 and carries the clicked
            // view's tag as payload. The host must implement OnHelperReadyListener, or the cast
            // below throws ClassCastException.
            ActionEvent event = new ActionEvent(continueCode);
            event.payload = v.getTag();
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
        } else if (R.id.delete_tv == v.getId()) {
            LoadingDialog.getInstance().showLoading(context, "", this::DoBackPress);
            // The delete view's tag must be a String id, or this cast throws.
            deleteRow((String) v.getTag());
        }
    }

    /** The rows of an answer whose code is 0 replace the list; another answer's message is shown. */
    void showRows(int code, String info, List<T> rows) {
        // With code 0 and null rows, the list is emptied and the page shows no rows.
        if (code == 0) {
            items.clear();
            if (rows != null) {
                items.addAll(rows);
            }
            adapter.notifyDataSetChanged();
        } else {
            SysUtils.showToast(context, info);
        }
    }

    /** The answer to a delete: the list reloads, or the answer's message is shown. */
    void rowDeleted(FreshAssistantRes response) {
        // A null answer only closes the dialog.
        LoadingDialog.getInstance().dismissLoading();
        if (response != null && response.getBody().getCode() == 0) {
            // The reload shows the loading dialog again until the new rows arrive.
            load();
        } else if (response != null) {
            SysUtils.showToast(context, response.getBody().getInfo());
        }
    }

    @Override
    public void showApiError(ApiException error) {
        // Any API error closes the dialog and shows the exception's message.
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, error.getMessage());
    }

    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * The callbacks from here to the end do nothing, so answers reach a page only through the ones
     * a subclass overrides, as StarteInventoryFragment does for the list and delete answers.
     */
    @Override
    public void showInventoryItemInserted(FreshAssistantRes response) {
    }

    @Override
    public void showNotSubmittedInventoryList(FreshAssistantResList response) {
    }

    @Override
    public void showUploadMessage(String message) {
    }

    @Override
    public void showInventoryDetail(FreshAssistantRes response) {
    }

    @Override
    public void showUploadedFiles(FreshAssistantResList response) {
    }

    @Override
    public void showInventoryItem(FreshAssistantRes response) {
    }

    @Override
    public void showInventoryItemUpdated(FreshAssistantRes response) {
    }

    @Override
    public void showInventoryDeleted(FreshAssistantRes response) {
    }

    @Override
    public void showInventorySubmitted(FreshAssistantRes response) {
    }

    @Override
    public void showInventoryItemList(FreshAssistantRes response) {
    }

    @Override
    public void showFreshAssistantItemChart(FreshAssistantRes response) {
    }

    @Override
    public void showReportLossGoodsInserted(FreshAssistantRes response) {
    }

    @Override
    public void showReportLossGoods(FreshAssistantRes response) {
    }

    @Override
    public void showReportLoss(FreshAssistantRes response) {
    }

    @Override
    public void showReportLossCacheList(FreshAssistantRes response) {
    }

    @Override
    public void showReportLossItemUpdated(FreshAssistantRes response) {
    }

    @Override
    public void showReportLossDeleted(FreshAssistantRes response) {
    }

    @Override
    public void showReportLossStatusUpdated(FreshAssistantRes response) {
    }

    @Override
    public void showReportLossList(FreshAssistantRes response) {
    }
}
