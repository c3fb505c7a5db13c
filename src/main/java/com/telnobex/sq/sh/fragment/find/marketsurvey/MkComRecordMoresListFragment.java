/*
 * Shows one market-survey list: its header, a per-store statistics list, a list of submitted
 * records, and copy, edit and stop actions. The list arrives as MarketData from the opening
 * ActionEvent or from saved state, and bindInfo draws it. The presenter is then asked for
 * statistics, and onSurveyStatisticsLoaded always follows with a records request, so one loading
 * dialog covers both calls until onMarketResultsUpdated closes it. A successful stop posts
 * ResultItem(12), which this fragment's own refresh handler receives, and it asks the presenter to
 * reload the list by id. Taps on rows and buttons go to the host activity as ActionEvents naming
 * the next fragment.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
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
import com.telnobex.sq.bean.request.assistant_market.SqToolSdList;
import com.telnobex.sq.bean.respone.assistant_market.MarketData;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBeans;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.ShopSurveyAdapter;
import com.telnobex.sq.sh.adapter2.SurveyRecordAdapter;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.event.ResultItem;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.MarketPresenter;
import com.telnobex.sq.sh.presenter.MarketPresenter2;
import com.telnobex.sq.sh.view2.MarketBatchView;
import com.telnobex.sq.sh.viewbyself.ConfirmDialog;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter made in initViews reports back through the MarketBatchView methods below, and
 * BackPressListener lets the loading dialog call DoBackPress.
 */
public class MkComRecordMoresListFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, MarketBatchView, DialogCallbacks.BackPressListener {

    /**
     * Matches this class's fully qualified name, in the same way this file puts other fragments'
     * CLASS_NAME into ActionEvent.fragmentName.
     */
    public static final String CLASS_NAME = "com.telnobex.sq.sh.fragment.find.marketsurvey.MkComRecordMoresListFragment";

    /**
     * Kept across view recreation, so the layout is inflated only once per fragment instance.
     */
    View rootView;

    @BindView(R.id.shop_all_lv)
    ListView shop_all_lv;

    @BindView(R.id.survey_all_lv)
    ListView survey_all_lv;

    @BindView(R.id.copy_btn_tv)
    TextView copy_btn_tv;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.create_info_tv)
    TextView create_info_tv;
    @BindView(R.id.shop_all_tv)
    TextView shop_all_tv;
    @BindView(R.id.survey_all_tv)
    TextView survey_all_tv;
    @BindView(R.id.shop_receive_tv)
    TextView shop_receive_tv;
    @BindView(R.id.shop_user_tv)
    TextView shop_user_tv;

    @BindView(R.id.edit_btn_tv)
    TextView edit_btn_tv;
    @BindView(R.id.stop_btn_tv)
    TextView stop_btn_tv;
    @BindView(R.id.view_line_1)
    View view_line_1;
    @BindView(R.id.view_line_2)
    View view_line_2;

    /**
     * Saved in onAttach and used for toasts, dialogs and adapters.
     */
    private Context context;
    /**
     * Replaced on every initViews call and released in onDestroyView.
     */
    private MarketPresenter presenter;
    /**
     * The list on screen, replaced whole by saved state or by a successful onMarketResultUpdated;
     * every request and action reads its id, so it must be set before initViews runs.
     */
    private MarketData markeData;
    private SurveyRecordAdapter surveyAdapter;
    private ShopSurveyAdapter shopAdapter;
    /**
     * The same list object is handed to shopAdapter, so it is cleared and refilled in place rather
     * than reassigned.
     */
    private List<MarketData> shopList = new LinkedList<>();


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 添加到碎片栈
        if (getActivity() instanceof Assistant_MarketSurveyActivity) {
            // The contains check keeps one entry per instance in the host's stack.
            if (!((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.add(this);
            }
        }

        // Registers before any view exists; onCreateView registers again because onDestroyView
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A cached view is reused, but initViews still runs below, so bindings, listeners and the
        // presenter are renewed each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_recordmores_list, container, false);
        }

        if (actionEvent != null && actionEvent.data != null) {
            // The opening event's data must be a MarketData, or this cast throws
            // ClassCastException.
            markeData = (MarketData) actionEvent.data;
        }
        // Saved state is read after dialog data and replaces it. Only the fields written in
        // onSaveInstanceState come back, status and the point and store lists among them, so a
        // stop or copy after a restore sends the list's own people and stores.
        if (savedInstanceState != null) {
            markeData = new MarketData();
            markeData.setTitle(savedInstanceState.getString("title"));
            markeData.setId(savedInstanceState.getString("listId"));
            markeData.setCreatorName(savedInstanceState.getString("CreatorName"));
            markeData.setSubmitTime(savedInstanceState.getString("SubmitTime"));
            markeData.setStoreTotalNum(savedInstanceState.getString("StoreTotalNum"));
            markeData.setStoreComNum(savedInstanceState.getString("StoreComNum"));
            markeData.setGmtModified(savedInstanceState.getString("GmtModified"));
            markeData.setStatus(savedInstanceState.getInt("Status"));
            markeData.setPointList(savedInstanceState.getStringArrayList("PointList"));
            markeData.setStoreList(savedInstanceState.getStringArrayList("StoreList"));
            markeData.setPointListName(savedInstanceState.getString("PointListName"));
            markeData.setStoreListName(savedInstanceState.getString("StoreListName"));
            // Read back as the Integer[] written in onSaveInstanceState, and wrapped by
            // Arrays.asList into a fixed-size list.
            Integer[] btnList = (Integer[]) savedInstanceState.getSerializable("listBtn");
            if (btnList != null) {
                markeData.setBtnList(Arrays.asList(btnList));
            }
        }

        // A view rebuilt from the back stack gets here without a new onCreate, so it registers
        // again after onDestroyView unregistered it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //碎片创建的View有缓存要留意
        initViews(rootView); // 无论如何都要初始化。


        return rootView;
    }

    // 保存清单数据，重建时恢复
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("listId", markeData.getId());
        outState.putString("title", markeData.getTitle());
        outState.putString("CreatorName", markeData.getCreatorName());
        outState.putString("SubmitTime", markeData.getSubmitTime());
        outState.putString("StoreTotalNum", markeData.getStoreTotalNum());
        outState.putString("StoreComNum", markeData.getStoreComNum());
        outState.putString("GmtModified", markeData.getGmtModified());
        outState.putInt("Status", markeData.getStatus());
        // Keys here must match the reads in onCreateView; the lists are copied into ArrayLists
        // because putStringArrayList takes that type.
        outState.putStringArrayList("PointList", markeData.getPointList() == null ? null : new ArrayList<>(markeData.getPointList()));
        outState.putStringArrayList("StoreList", markeData.getStoreList() == null ? null : new ArrayList<>(markeData.getStoreList()));
        outState.putString("PointListName", markeData.getPointListName());
        outState.putString("StoreListName", markeData.getStoreListName());
        // Stored as a serializable Integer[], matching the cast in onCreateView.
        outState.putSerializable("listBtn", markeData.getBtnList() == null ? null : markeData.getBtnList().toArray(new Integer[0]));
    }

    private void initViews(View rootView) {
        // Must come first, since bindInfo and the listener setup below touch the bound views.
        ButterKnife.bind(this, rootView);
        presenter = new MarketPresenter2(this);


        bindInfo();


        survey_all_lv.setOnItemClickListener(this);
        shop_all_lv.setOnItemClickListener(this);

        copy_btn_tv.setOnClickListener(this);
        edit_btn_tv.setOnClickListener(this);
        stop_btn_tv.setOnClickListener(this);

        rltBackRoot.setOnClickListener(v -> goBack(v));


        //载入条目。并锁定
        LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
        presenter.loadSurveyStatistics(markeData.getId());
    }


    private void goBack(View v) {

        getActivity().onBackPressed();
    }

    void bindInfo() {
        txtvTitle.setText(markeData.getTitle());
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(markeData.getCreatorName());
        stringBuffer.append(" 创建于 ");
        stringBuffer.append(markeData.getSubmitTime());
        create_info_tv.setText(stringBuffer.toString());
        // The buffer is emptied here so it can be reused for the next line.
        stringBuffer.delete(0, stringBuffer.length());
        // With StoreTotalNum "12" and StoreComNum "5" this gives "12门店可见，5门店已提交"; a total that is
        // empty or "0" drops the first part, giving "5门店已提交".
        if (!TextUtils.isEmpty(markeData.getStoreTotalNum()) && !markeData.getStoreTotalNum().equals("0")) {
            stringBuffer.append(markeData.getStoreTotalNum());
            stringBuffer.append("门店可见，");
        }
        stringBuffer.append(markeData.getStoreComNum());
        stringBuffer.append("门店已提交");
        shop_user_tv.setText(stringBuffer.toString());
        stringBuffer.delete(0, stringBuffer.length());
        stringBuffer.append("最后修改时间").append(markeData.getGmtModified());
        shop_receive_tv.setText(stringBuffer.toString());

        // Flag 1 shows edit and flag 2 shows stop, each with its divider. This method only turns
        // them on; onSurveyListUpdated hides them.
        if (markeData.getBtnList() != null) {
            if (markeData.getBtnList().contains(1)) {
                edit_btn_tv.setVisibility(View.VISIBLE);
                view_line_1.setVisibility(View.VISIBLE);
            }
            if (markeData.getBtnList().contains(2)) {
                stop_btn_tv.setVisibility(View.VISIBLE);
                view_line_2.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ResultItem item) {

        // Level 12 is the one this fragment posts itself after a successful stop; levels 12 and 4
        // both reload the list by id.
        if (item.level == 12 || item.level == 4) {

            //重新载入条目。
            LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
            presenter.loadSurveyListById(markeData.getId());

        }
    }

    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onDestroyView() {

        // The null check covers a view destroyed before initViews made a presenter.
        if (presenter != null) {
            presenter.release();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroyView();
    }


    @Override
    public void showApiError(ApiException e) {
        // A failed call ends the current load: the dialog closes, the exception message is shown,
        // and no further request in the chain is made.
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, e.getMessage());
    }

    @Override
    public void onSurveyListUpdated(MarketResBean marketResBean, int start) {
        LoadingDialog.getInstance().dismissLoading();
        // Code 0 means success; the posted ResultItem(12) comes back to refresh, and all action
        // buttons are hidden because the list is now stopped. The server's info text is shown
        // whatever the code.
        if (marketResBean.getBody().getCode() == 0) {
            EventBus.getDefault().post(new ResultItem(12));
            edit_btn_tv.setVisibility(View.GONE);
            view_line_1.setVisibility(View.GONE);
            stop_btn_tv.setVisibility(View.GONE);
            view_line_2.setVisibility(View.GONE);
        }
        SysUtils.showToast(context, marketResBean.getBody().getInfo());
    }

    @Override
    public void onMarketItemLoaded(int index, MarketResBean marketResBean) {

    }

    @Override
    public void onMarketResultUpdated(MarketResBean marketResBean) {

        // On success the server's copy replaces markeData, the header is redrawn and the
        // statistics-then-records chain starts again with the dialog still showing; on failure the
        // dialog is closed.
        if (marketResBean.getBody().getCode() == 0) {

            markeData = marketResBean.getBody().getData();
            bindInfo();

            presenter.loadSurveyStatistics(markeData.getId());

        } else {
            LoadingDialog.getInstance().dismissLoading();
        }
    }

    @Override
    public void onMarketResultsUpdated(MarketResBeans marketResBeans) {

        // A non-zero code changes nothing on screen, and null data only shows the server's info
        // text.
        if (marketResBeans.getBody().getCode() == 0) {

            if (marketResBeans.getBody().getData() != null) {

                // An empty result hides the record list and its header. Each non-empty result gets
                // a new adapter over its own rows.
                if (marketResBeans.getBody().getData().size() < 1) {
                    survey_all_lv.setVisibility(View.GONE);
                    survey_all_tv.setVisibility(View.GONE);
                } else {
                    survey_all_lv.setVisibility(View.VISIBLE);
                    survey_all_tv.setVisibility(View.VISIBLE);

                    surveyAdapter = new SurveyRecordAdapter(context, marketResBeans.getBody().getData());
                    survey_all_lv.setAdapter(surveyAdapter);
                }

            } else {
                SysUtils.showToast(context, marketResBeans.getBody().getInfo());
            }
        }
        // Runs whatever the code was, ending the loading started in initViews or refresh.
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onMarketResultsLoaded(MarketResBeans marketResBeans) {

    }

    @Override
    public void onSurveyStatisticsLoaded(MarketResBeans marketResBeans) {
        // A non-zero code leaves the current rows as they are.
        if (marketResBeans.getBody().getCode() == 0) {

            if (marketResBeans.getBody().getData() != null) {
                // Refilled in place so the adapter, which reads this same list, sees the new rows;
                // null data keeps the old rows.
                shopList.clear();
                shopList.addAll(marketResBeans.getBody().getData());
            } else {
                SysUtils.showToast(context, marketResBeans.getBody().getInfo());
            }


            if (shopList.size() < 1) {
                shop_all_lv.setVisibility(View.GONE);
                shop_all_tv.setVisibility(View.GONE);
            } else {
                shop_all_lv.setVisibility(View.VISIBLE);
                shop_all_tv.setVisibility(View.VISIBLE);

                // The adapter is made once over shopList, and later loads only notify it.
                if (shopAdapter == null) {
                    shopAdapter = new ShopSurveyAdapter(context, shopList);
                    shop_all_lv.setAdapter(shopAdapter);
                } else {
                    shopAdapter.notifyDataSetChanged();
                }
            }
        }


        // Called whatever the code was, so a records request always follows a statistics result.
        presenter.loadSurveyRecordsByListId(markeData.getId());
    }


    @Override
    public void onMarketResultAdded(MarketResBean marketResBeans) {

    }

    @Override
    public void onDetailedListLoaded(MarketResBean marketResBean) {

    }

    @Override
    public void onSurveyListGoodsInserted(MarketResBean marketResBean) {

    }

    @Override
    public void onSurveyListGoodsDeleted(MarketResBean bean) {

    }

    @Override
    public void onMarketResultLoaded(MarketResBean bean) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // Null rows are skipped; the cast below takes both lists' rows to be MarketData.
        if (adapterView.getAdapter().getItem(i) == null) {
            return;
        }
        MarketData data = (MarketData) adapterView.getAdapter().getItem(i);
        // The tapped list decides which id goes in event.data: a store row sends its surveyId, a
        // record row sends its own id.
        if (adapterView.getId() == R.id.shop_all_lv) {

            // Rows with status 0 do not open.
            if (data.getStatus() == 0) {
                return;
            }

            // fragmentName tells the host which fragment to open; the cast below needs the host
            // activity to implement OnHelperReadyListener.
            ActionEvent event = new ActionEvent(1);
            event.fragmentName = MkRecordMoreListFragment.CLASS_NAME;

            event.data = data.getSurveyId();
            event.extra = data.getTitle();
            event.flag = 1;

            ((OnHelperReadyListener) getActivity()).onHelperReady(event);


        } else if (adapterView.getId() == R.id.survey_all_lv) {

            ActionEvent event = new ActionEvent(1);
            event.fragmentName = MkRecordMoreListFragment.CLASS_NAME;

            event.data = data.getId();
            event.extra = data.getTitle();
            event.flag = 1;

            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
        }


    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void processMessage(Message msg) {

    }


    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.copy_btn_tv) {

            //|-----------------复制

            ActionEvent event = new ActionEvent(1);
            event.fragmentName = MkComlistMarketFragment.CLASS_NAME;

            // Flag 2 copies and flag 1 edits; both hand over markeData itself.
            event.flag = 2;
            // The list id goes in data and the whole MarketData in extra.
            event.data = markeData.getId();
            event.extra = markeData;

            ((OnHelperReadyListener) getActivity()).onHelperReady(event);

        } else if (v.getId() == R.id.edit_btn_tv) {
            //|-----------------编辑

            ActionEvent event = new ActionEvent(1);
            event.fragmentName = MkComlistMarketFragment.CLASS_NAME;

            event.flag = 1;
            event.data = markeData.getId();
            event.extra = markeData;
            // Only edit also carries the title as payload.
            event.payload = markeData.getTitle();


            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
        } else if (v.getId() == R.id.stop_btn_tv) {


            // Stopping is confirmed first: "停用" runs confirmStop and "取消" only closes the dialog.
            ConfirmDialog.showDialog(context, "提示", "取消", "停用", "该清单停用后无法使用,确定停用?",
                    v1 -> confirmStop(v1), v1 -> dismissDialog(v1));


        }
    }

    private void confirmStop(View v1) {
        // The static ConfirmDialog.dialog holds the dialog shown above, which is closed before the
        // request starts.
        ConfirmDialog.dialog.dismiss();
        LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
        SqToolSdList toolSdList = new SqToolSdList();
        toolSdList.setId(markeData.getId());
        toolSdList.setTitle(markeData.getTitle());
        toolSdList.setStatus(markeData.getStatus());
        // Status is sent unchanged; isStop "1" with isDelete "0" asks for a stop. The reply comes
        // back through onSurveyListUpdated, which closes this loading dialog.
        toolSdList.setIsStop("1");
        toolSdList.setIsDelete("0");

        presenter.updateSurveyList(toolSdList, markeData.getPointList(), markeData.getStoreList(), 0);
    }

    private static void dismissDialog(View v1) {
        // Closes the confirm dialog without any request.
        ConfirmDialog.dialog.dismiss();

    }


}
