/*
 * Shows a list of general configuration sets in a ListView and passes the row the user picks to
 * the hosting activity. The view is inflated once and cached. On that first inflation, initView
 * binds the fields, creates a DataManagePresenter with this fragment as its DataManageView, opens
 * a loading dialog and asks the presenter for the list. The result comes back through
 * showConfigSets, or through showApiError or showConfigSetsError, and each of these closes the
 * dialog. A RefreshEvent of type 3 or 4 on the EventBus runs the same load again.
 */
package com.telnobex.sq.sh.fragment.find;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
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
import com.telnobex.sq.bean.respone.datamanage.DataBody;
import com.telnobex.sq.bean.respone.datamanage.DataList;
import com.telnobex.sq.bean.respone.datamanage.DataManaData;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.DataSetAdapter;
import com.telnobex.sq.sh.activity.Assistant_DataManageActivity;
import com.telnobex.sq.sh.event.RefreshEvent;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.DataManagePresenter;
import com.telnobex.sq.sh.presenter.StoreView;
import com.telnobex.sq.sh.view2.DataManageView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DataSetFragment extends BaseFragment implements View.OnClickListener , AdapterView.OnItemClickListener , DataManageView, DialogCallbacks.BackPressListener {

    /**
     * Saved in onAttach and used for the loading dialog, the adapter and the error toast in
     * showConfigSetsError.
     */
    private Context context;
    /**
     * Kept across view recreation so the layout is inflated and bound only once per fragment
     * instance.
     */
    private View rootView;

    @Override
    public void processMessage(Message msg) {

    }
    //标题
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    //返回
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    //通用设置
    @BindView(R.id.dataset_lv)
    ListView dataset_lv;
    /**
     * Replaced as a whole on each successful load, together with dataListAdapter.
     */
    private List<DataList> dataList;
    private StoreView presenter;
    private DataSetAdapter dataListAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment joins fragmentStack only when the host is Assistant_DataManageActivity, and
        // the contains check keeps a second onCreate on the same instance from adding a duplicate
        // entry.
        if(getActivity() instanceof Assistant_DataManageActivity){
            if(!((Assistant_DataManageActivity)getActivity()).fragmentStack.contains(this)){
                ((Assistant_DataManageActivity)getActivity()).fragmentStack.add(this);
            }
        }
        // EventBus throws if a subscriber registers twice, hence the check. The matching
        // unregister is in onDestroy, not onDestroyView, so refresh events still arrive while only
        // the view is torn down.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)  {
        // Inflate the layout for this fragment
        if (rootView == null) {
            // This runs only on the first call. Later calls return the same view with its adapter
            // intact, so coming back from the back stack does not reload the list.
            rootView = inflater.inflate(R.layout.fragment_dataset, container, false);
            initView(rootView);
        }
        return rootView;

    }

    private void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        presenter = new DataManagePresenter(this);
        txtvTitle.setText("通用设置");

        rltBackRoot.setOnClickListener(this);
        dataset_lv.setOnItemClickListener(this);
        // The dialog stays up until showConfigSets, showDataAttrSetDetailError or showConfigSetsError dismisses it,
        // or the user backs out through DoBackPress.
        LoadingDialog.getInstance().showLoading(context, "加载中...",this);
        presenter.loadConfigSetList();
    }

    @Override
    public void onHelperReady(ActionEvent msg) {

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
        // The cached root is still attached to its old container. Removing it lets onCreateView
        // add the same view to a new container, since a view can have only one parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        parent.removeView(rootView);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {

        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {

        // Only types 3 and 4 reload. For example, a type 2 event returns at once, with no dialog
        // and no request.
        if (event.type != 3 && event.type != 4)
            return;
        LoadingDialog.getInstance().showLoading(context, "加载中...",this);
        presenter.loadConfigSetList();
    }

    @Override
    public void showApiError(ApiException e) {
        // Closes the dialog opened in initView or refresh, so a failed request does not leave it
        // on screen.
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(getContext(), e.getMessage());
    }

    @Override
    public void onDataAttrSetInsertFailed(String warningMessage) {

    }

    @Override
    public void onDataAttrSetUpdateFailed(String successMessage) {

    }

    @Override
    public void showConfigSets(DataManaData dataBody) {
        // A new adapter is built over the returned list instead of updating the old one, and only
        // then is the dialog closed.
        dataList = dataBody.getList();
        dataListAdapter = new DataSetAdapter(context, dataList);
        dataset_lv.setAdapter(dataListAdapter);
        LoadingDialog.getInstance().dismissLoading();

    }

    @Override
    public void showConfigChildSets(DataManaData dataBody) {

    }

    @Override
    public void showDataAttrSetDetail(DataManaData dataBody) {

    }


    @Override
    public void showConfigSetsError(String msg) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context,msg);
    }

    @Override
    public void DoBackPress() {
        // Backing out here only closes the dialog. A load still in progress can still reach
        // showConfigSets and fill the list.
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onDataAttrSetInserted(DataBody result) {

    }

    @Override
    public void onDataAttrSetUpdated(DataBody result) {

    }

    @Override
    public void onDataAttrSetDeleted(DataBody result) {

    }

    @Override
    public void onDataAttrSetDeleteFailed(String msg) {

    }

    @Override
    public void showConfigChildSetsError(String msg) {

    }

    @Override
    public void showDataAttrSetDetailError(String msg) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rltBackRoot:
                // The title-bar back control uses the activity's normal back handling.
                getActivity().onBackPressed();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        switch (parent.getId()) {
            case R.id.dataset_lv:
                // The row is read from the ListView's adapter, not from the dataList field. The
                // event carries type 2 plus the row's name and id. The cast below throws
                // ClassCastException if the host activity does not implement
                // OnHelperReadyListener.
                DataList dataList = (DataList) parent.getAdapter().getItem(position);
                ActionEvent actionEvent = new ActionEvent();
                actionEvent.type = 2;
                actionEvent.name = dataList.getName();
                actionEvent.id = dataList.getId();
                ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
                break;

            default:
                break;
        }

    }
}
