/*
 * Shows a category picker: on first view creation it reads the current selection, asks the
 * presenter for the sheet item tree, and fills an expandable list when the data arrives. A loading
 * dialog stays up from the request until a data or error callback dismisses it. A tap on a child
 * row posts the choice on the default EventBus as a RefreshEvent2, then pops this fragment through
 * the activity's back press, so the screen listening for that event receives the result. Most of
 * the other view callbacks are empty.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBean_New;
import com.telnobex.sq.bean.respone.cruiseshop_new.ItemList;
import com.telnobex.sq.bean.respone.datamanage.DataBody;
import com.telnobex.sq.bean.respone.datamanage.DataManaData;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.PopWin.TreeDatatreeWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.CategoryItemAdapter;
import com.telnobex.sq.sh.adapter2.CruiseShopExpandAdapter;
import com.telnobex.sq.sh.activity.Assistant_CruiseShopActivity;
import com.telnobex.sq.sh.event.RefreshEvent2;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter;
import com.telnobex.sq.sh.presenter.InspectionPresenter;
import com.telnobex.sq.sh.view2.CruiseShopNewView;
import com.telnobex.sq.sh.view2.DataManageView;
import com.telnobex.sq.view.LoadingDialog;
import com.telnobex.sq.view.DialogCallbacks;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectCatesFragment extends BaseFragment implements View.OnClickListener, TreeDatatreeWin.SelectCallback, CategoryItemAdapter.OnChildClickListener, CruiseShopNewView, DataManageView, DialogCallbacks.BackPressListener {

    public static final String CLASS_NAME = SelectCatesFragment.class.getName();
    /**
     * Inflated once and reused across view recreations; onDestroyView detaches it from its parent
     * so the next onCreateView can return the same instance.
     */
    private View rootView;// 缓存Fragment view
    private Context context;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.value_tvs)
    TextView value_tvs;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.select_elv)
    ExpandableListView select_elv;
    /**
     * Id of the current selection, restored from saved state or taken from actionEvent.param, and
     * handed to the adapter as its selectedId; the empty default means nothing was passed.
     */
    public String posId = "";
    /**
     * Read from actionEvent or saved state and saved again, but not otherwise used in this class.
     */
    public int flag = 0;


    private CruiseShopExpandAdapter adapter;
    /**
     * Declared as CruiseShopPresenter; initView creates it as an InspectionPresenter bound to this
     * view.
     */
    private CruiseShopPresenter presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof Assistant_CruiseShopActivity) {

            // The contains check keeps this instance from appearing twice in the host activity's
            // fragmentStack.
            if (!((Assistant_CruiseShopActivity) getActivity()).fragmentStack.contains(this))
                ((Assistant_CruiseShopActivity) getActivity()).fragmentStack.add(this);
        }

        // EventBus rejects registering the same subscriber twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (null == rootView) {

            rootView = inflater.inflate(R.layout.fragment_selectcate, container, false);

            // After a restore the values come from the bundle written by onSaveInstanceState;
            // otherwise they come from actionEvent, which this class does not declare, with its
            // param cast to String.
            if (savedInstanceState != null) {
                posId = savedInstanceState.getString("posID", "");
                flag = savedInstanceState.getInt("flag", 0);
            } else {
                posId = (String) actionEvent.param;
                flag = actionEvent.flag;
            }

            initView(rootView);
        }
        return rootView;
    }

    private void initView(View view) {


        ButterKnife.bind(this, view);

        this.presenter = new InspectionPresenter(this);

        rltBackRoot.setOnClickListener(this::onClick);

        select_elv.setGroupIndicator(null);


        txtvTitle.setText("选择分类");

        // The dialog goes up before the request; its back-press callback DoBackPress only
        // dismisses it, and each data or error callback below dismisses it as well.
        LoadingDialog.getInstance().showLoading(context, "加载中...", this::DoBackPress);

        presenter.selectSheetItemsListNew();


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("posID", posId);
        outState.putInt("flag", flag);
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
        ((ViewGroup) rootView.getParent()).removeView(rootView);//切换fragment时，避免重新创建view时，父窗体没被销毁，当前view还依附着父窗体引起容错
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Pairs with the guarded registration in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent2 event2) {
        int event = event2.type;
    }

    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (R.id.rltBackRoot == id) {
            getActivity().onBackPressed();
        }

    }

    @Override
    public void showApiError(ApiException e) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, e.getErrorMessage());
    }

    @Override
    public void showCruiseShopNewData(CruiseShopBean_New beanNew) {

        // A body without data shows the server's info text instead, and no adapter is set, so the
        // list stays empty.
        if (beanNew.getBody().getData() == null) {
            LoadingDialog.getInstance().dismissLoading();
            SysUtils.showToast(context, beanNew.getBody().getInfo());
            return;
        }
        adapter = new CruiseShopExpandAdapter(context, beanNew.getBody().getData(), this::childViewClick);
        // The current posId is handed to the adapter before the adapter is attached to the list.
        adapter.selectedId = posId;
        select_elv.setAdapter(adapter);
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showDataAttrSetDetailError(String error) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, error);
    }


    @Override
    public void childViewClick(ItemList childs, String string) {
        // Posts type 8 with the child's id and a label joined with a dash; for string "A" and
        // items "B" the label is "A-B". The back press then leaves the picker.
        EventBus.getDefault().post(new RefreshEvent2(8, childs.getId(), string + "-" + childs.getItems()));
        getActivity().onBackPressed();
    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void onDataAttrSetInserted(DataBody body) {
        // Posts a bare type 3 refresh and pops the fragment; the loading dialog is not touched
        // here.
        EventBus.getDefault().post(new RefreshEvent2(3));

        getActivity().onBackPressed();
    }


    @Override
    public void onDataAttrSetInsertFailed(String warnInfo) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, warnInfo);
    }

    @Override
    public void onDataAttrSetUpdateFailed(String success) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, success);
    }

    @Override
    public void onDataAttrSetUpdated(DataBody body) {

    }

    @Override
    public void onDataAttrSetDeleted(DataBody body) {

    }

    @Override
    public void showConfigSets(DataManaData body) {

    }

    @Override
    public void showConfigChildSets(DataManaData body) {

    }

    @Override
    public void showDataAttrSetDetail(DataManaData body) {

    }

    @Override
    public void showConfigSetsError(String info) {

    }

    @Override
    public void showConfigChildSetsError(String hit) {

    }

    @Override
    public void onDataAttrSetDeleteFailed(String info) {

    }

    @Override
    public void onSelectionConfirmed(String selectedTimeRange, String selectedEmployeeName, List<String> selectedEmployeeIds, List<String> allProids, List<String> allStaffids) {

    }


}
