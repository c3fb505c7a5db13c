/*
 * Shows a pull-to-refresh, paged and searchable list of suppliers and lets the user pick one or
 * several, in one of three modes set by flag. onCreateView reads flag and any preselected ids,
 * initViews wires the widgets and starts a refresh, and loadData sends page, pageSize and keyword
 * to the presenter. The presenter answers through the FreshAssistantView callbacks, which append
 * each page to claimants and rebind or refresh the adapter. In mode 0 tapping a row posts the
 * supplier on EventBus and goes back. Otherwise the checkboxes edit selectedIds and submit either
 * hands the choice to MarketViewModel (mode 2) or sends it to the presenter for insertion.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.freshassistant.VenderList;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.bean.respone.freshassistant.FreshClaimantList;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.VendorSelectAdapter;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.event.RefreshEvent;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MarketViewModel;
import com.telnobex.sq.sh.presenter.FreshAssistantPresenter;
import com.telnobex.sq.sh.view2.FreshAssistantView;
import com.telnobex.sq.view.LoadingDialog;
import com.telnobex.sq.view.tree.node.TreeNode;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Doubles as the adapter's click listener, so row checkbox clicks reach onClick, and as the
 * presenter's view, so every FreshAssistantView callback must exist even where this screen has no
 * use for it.
 */
public class FreshSupplierFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener, FreshAssistantView {


    /**
     * Fully qualified class name, available as a string key for this fragment.
     */
    public static final String CLASS_NAME = FreshSupplierFragment.class.getName();

    View rootView;
    @BindView(R.id.search_tv)
    TextView search_tv;
    @BindView(R.id.search_et)
    EditText search_et;
    VendorSelectAdapter adapter;

    @BindView(R.id.selected_people_tv)
    TextView selected_people_tv;

    InputMethodManager imm;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;

    private FreshAssistantPresenter presenter;
    private Context context;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.sure_btn)
    Button sure_btn;    //确定添加供应商
    @BindView(R.id.sel_cate_ll)
    LinearLayout sel_cate_ll;
    @BindView(R.id.ll_tree_cate)
    LinearLayout ll_tree_cate;


    @BindView(R.id.lv_tree_cate)
    ListView lv_tree_cate;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;
    @BindView(R.id.search_area_ll)
    LinearLayout search_area_ll;
    @BindView(R.id.report_error_txtv)
    TextView report_error_txtv;

    /**
     * Obtained in onCreate only when the host is Assistant_MarketSurveyActivity, so mode 2 expects
     * that host.
     */
    MarketViewModel marketViewModel;

    @BindView(R.id.rv_tree_cate)
    RecyclerView rv_tree_cate;
    /**
     * Kept alongside rv_tree_cate; every response handler hides the RecyclerView and shows the
     * ListView instead.
     */
    protected List<TreeNode> treeNodes = new LinkedList<>();

    /**
     * Selects the list and the behaviour: 0 loads my suppliers with tap-to-pick, 2 loads survey
     * suppliers and returns the choice through MarketViewModel, any other value loads suppliers
     * and inserts the choice.
     */
    public int flag = 0;

    /**
     * One-based page number; the refresh and search paths reset it to 1, load-more increments it,
     * and a failed response undoes the increment.
     */
    private int page = 1;
    private int pageSize = 15;//默认15条/页
    private String keyword = "";
    /**
     * Cleared after the first successful showMyVenderList so an empty result can tell "nothing
     * added yet" apart from "search found nothing".
     */
    private boolean firstLoad = true;

    /**
     * Every row loaded so far across all pages, shared with the adapter, which reads the same
     * list.
     */
    private List<FreshClaimantList> claimants = new LinkedList<>();
    /**
     * Ids of the checked suppliers; the source of truth that survives paging, reloads and state
     * saving.
     */
    private List<String> selectedIds = new LinkedList<>();
    /**
     * Rebuilt from claimants and selectedIds before use, since several handlers clear it.
     */
    private List<VenderList> selectedVenders = new LinkedList<>();



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle arg0) {
        // Registers the fragment once in the host's back stack list; the contains check keeps
        // repeated onCreate calls from adding it twice.
        super.onCreate(arg0);
        if (getActivity() instanceof Assistant_FreshActivity && !((Assistant_FreshActivity) getActivity()).backStack.contains(this)) {
            ((Assistant_FreshActivity) getActivity()).backStack.add(this);
        }
        if (getActivity() instanceof Assistant_MarketSurveyActivity) {
            if (!((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.add(this);
            }
            marketViewModel = ViewModelProviders.of(getActivity()).get(MarketViewModel.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and reused when the view is created again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_fresh_cate, container, false);
        }

        // actionEvent, when set, supplies the mode and the ids that start out checked.
        if (actionEvent != null) {
            this.flag = actionEvent.flag;
            if (null != actionEvent.data) {
                selectedIds.addAll((List<String>) (actionEvent.data));
            }
        }

        // Saved state is applied after actionEvent, so on restore the saved flag and ids replace
        // those values.
        if (null != savedInstanceState) {
            this.flag = savedInstanceState.getInt("flag");
            // Restored from the String array written in onSaveInstanceState, wrapped in a
            // LinkedList because checkbox handling removes items.
            this.selectedIds = new LinkedList<>(Arrays.asList((String[]) savedInstanceState.getSerializable("selLists")));
        }

        initViews(rootView);

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("flag", flag);
        // Stored as a String[] because a LinkedList is not put into the bundle directly here.
        outState.putSerializable("selLists", selectedIds.toArray(new String[0]));
    }

    private void initViews(View rootView) {
        // Binding must come first; every widget field below is null until ButterKnife fills it.
        ButterKnife.bind(this, rootView);
        txtvTitle.setText("选择供应商");
        search_et.setHint("供应商编码/名称");
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        presenter = new FreshAssistantPresenter(this);
        // The count label starts from the preselected ids, before any list data arrives.
        selected_people_tv.setText(selectedIds.size() + "个供应商");

        MaterialHeader materialHeader = new MaterialHeader(getContext());
        materialHeader.setPrimaryColors(Color.alpha(0));
        smart_refresh.setRefreshHeader(materialHeader);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_tree_cate.setLayoutManager(layoutManager);
        rv_tree_cate.setVisibility(View.GONE);
        ll_tree_cate.setVisibility(View.VISIBLE);

        sure_btn.setOnClickListener(this);
        ll_tree_cate.setOnClickListener(this);
        rltBackRoot.setOnClickListener(this);


        // Only mode 0 reacts to row taps and hides the selection bar; other modes select through
        // the row checkboxes.
        if (flag == 0) {
            lv_tree_cate.setOnItemClickListener(this);
            sel_cate_ll.setVisibility(View.GONE);
        }

        imm = (InputMethodManager) getActivity().getSystemService(context.INPUT_METHOD_SERVICE);

        search_et.setOnEditorActionListener((v, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
            }
            // Returning false leaves the IME action to the default handling after the search
            // starts.
            return false;
        });

        search_tv.setOnClickListener(v -> search());

        smart_refresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            loadData();
        });
        smart_refresh.setOnLoadmoreListener(refreshLayout -> {
            page++;
            loadData();
        });
        // Fires the refresh listener, so page becomes 1 and the first load runs without any user
        // action.
        smart_refresh.autoRefresh();
    }

    /**
     * Starts a new search from page 1 with the typed text; the loading dialog's callback is
     * DoBackPress, which only dismisses it.
     */
    void search() {

        smart_refresh.setVisibility(View.VISIBLE);
        emp_ll.setVisibility(View.GONE);

        keyword = search_et.getText().toString();
        page = 1;

        imm.hideSoftInputFromWindow(search_et.getWindowToken(), 0); //隐藏键盘

        LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
        loadData();
    }

    /**
     * The same page, pageSize and keyword feed all three modes; only the presenter call changes
     * with flag.
     */
    void loadData() {
        if (flag == 0) {
            presenter.loadMyVenderList(page, pageSize, keyword);
        } else if (flag == 2) {
            presenter.loadSurveyVenderList(page, pageSize, keyword);

        } else {
            presenter.loadVenderList(page, pageSize, keyword);
        }
    }

    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void onHelperReady(ActionEvent evt) {

    }

    /**
     * On any API error the submit button is enabled again and both refresh animations stop; page
     * is not changed here.
     */
    @Override
    public void showApiError(ApiException ex) {
        LoadingDialog.getInstance().dismissLoading();
        sure_btn.setEnabled(true);
        smart_refresh.finishRefresh();
        smart_refresh.finishLoadmore();
    }

    @Override
    public void showAuthShopAndGoodsList(FreshAssistantRes res) {

    }

    @Override
    public void showUploadedFiles(FreshAssistantResList res) {

    }

    /**
     * Handles a list response in mode 0. On a non-zero code it shows the server message and steps
     * page back, e.g. a load-more that moved page from 2 to 3 and failed leaves page at 2, so the
     * next load-more asks for 3 again.
     */
    @Override
    public void showMyVenderList(FreshAssistantRes res) {

        LoadingDialog.getInstance().dismissLoading();
        if (res.getBody().getCode() != 0) {
            emp_ll.setVisibility(View.VISIBLE);
            search_area_ll.setVisibility(View.GONE);
            lv_tree_cate.setVisibility(View.GONE);
            SysUtils.showToast(getContext(), res.getBody().getInfo());
            if (page > 1) {
                page--;
            }
            smart_refresh.finishRefresh();
            smart_refresh.finishLoadmore();
            return;
        }

        //初始化
        rv_tree_cate.setVisibility(View.GONE);
        ll_tree_cate.setVisibility(View.VISIBLE);

        if (page == 1) {
            claimants.clear();
        }

        claimants.addAll(res.getBody().getData().getList());

        // A later page only notifies the existing adapter; page 1 or a missing adapter gets a new
        // adapter over the same claimants list.
        if (null != adapter && page != 1) {
            adapter.notifyDataSetChanged();
        } else {
            selectedVenders.clear();
            adapter = new VendorSelectAdapter(getContext(), claimants, this, flag,selectedVenders);
            lv_tree_cate.setAdapter(adapter);
        }

        // Empty on the very first load means no suppliers yet, so the search bar is hidden; empty
        // later keeps search visible so the user can change the keyword.
        if (adapter.getCount() < 1) {
            emp_ll.setVisibility(View.VISIBLE);
            if (firstLoad) {
                search_area_ll.setVisibility(View.GONE);
                report_error_txtv.setText("还未添加供应商");
            } else {
                search_area_ll.setVisibility(View.VISIBLE);
                report_error_txtv.setText("暂无数据");
            }

            lv_tree_cate.setVisibility(View.GONE);
        } else {
            emp_ll.setVisibility(View.GONE);
            search_area_ll.setVisibility(View.VISIBLE);
            lv_tree_cate.setVisibility(View.VISIBLE);

        }
        firstLoad = false;
        smart_refresh.finishRefresh(500);
        smart_refresh.finishLoadmore(500);
    }

    /**
     * Handles a list response in the other modes and marks rows whose id is in selectedIds, so
     * checks survive paging and reloads.
     */
    @Override
    public void showVenderList(FreshAssistantRes res) {

        LoadingDialog.getInstance().dismissLoading();
        if (res.getBody().getCode() != 0) {
            SysUtils.showToast(getContext(), res.getBody().getInfo());
            if (page > 1) {
                page--;
            }
            smart_refresh.finishRefresh();
            smart_refresh.finishLoadmore();
            return;
        }

        //初始化
        rv_tree_cate.setVisibility(View.GONE);
        ll_tree_cate.setVisibility(View.VISIBLE);

        if (page == 1) {
            claimants.clear();
        }
        // Cleared on every response and refilled from all loaded rows, not just the new page. For
        // example with selectedIds {A, C} and loaded rows A, B, C, rows A and C are marked and
        // selectedVenders holds A and C.
        selectedVenders.clear();//清空已选中供应商

        claimants.addAll(res.getBody().getData().getList());

        if (null != selectedIds && selectedIds.size() > 0) {//将已选中的供应商选中

            for (FreshClaimantList c : claimants) {
                if (selectedIds.contains(c.getVenderId())) {
                    c.setSelected(true);

                    //加入selectedVenders中
                    VenderList venderList = new VenderList();
                    venderList.setVenderName(c.getVenderName());
                    venderList.setVenderId(c.getVenderId());
                    selectedVenders.add(venderList);

                }

            }

        }

        if (null != adapter && page != 1) {

            adapter.notifyDataSetChanged();

        } else {

            adapter = new VendorSelectAdapter(getContext(), claimants, this, flag, selectedVenders);
            lv_tree_cate.setAdapter(adapter);
        }


        // The count comes from selectedIds, which may include ids not loaded yet.
        selected_people_tv.setText(selectedIds.size() + "个供应商");
        smart_refresh.finishRefresh(500);
        smart_refresh.finishLoadmore(500);

    }

    /**
     * A null response or non-zero code re-enables the button submit disabled; success posts
     * RefreshEvent 111 so other screens reload and then leaves this screen.
     */
    @Override
    public void showVendersInserted(FreshAssistantRes res) {
        LoadingDialog.getInstance().dismissLoading();
        if (null == res || res.getBody().getCode() != 0) {
            sure_btn.setEnabled(true);
            if (null != res) {
                SysUtils.showToast(context, res.getBody().getInfo());
            }
            return;
        }

        SysUtils.showToast(context, res.getBody().getInfo());
        EventBus.getDefault().post(new RefreshEvent(111));

        getActivity().onBackPressed();

    }

    @Override
    public void showVenderDeleted(FreshAssistantRes res) {

    }

    @Override
    public void showClaimShipChecked(FreshAssistantRes res) {

    }

    @Override
    public void showChargePersonList(FreshAssistantRes res) {

    }

    @Override
    public void showClaimShipDetail(FreshAssistantRes res) {

    }

    @Override
    public void showClaimShipUpdated(FreshAssistantRes res) {

    }

    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showClaimShipInserted(FreshAssistantRes res) {

    }

    @Override
    public void showUploadMessage(String message) {

    }

    /**
     * Every click first hides the keyboard, then dispatches on the view id.
     */
    @Override
    public void onClick(View v) {
        if (null != imm) {
            imm.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
        }

        if (R.id.sure_btn == v.getId()) {   //确定

            submit();

        } else if (R.id.rltBackRoot == v.getId()) {

            getActivity().onBackPressed();

        } else if (R.id.task_sel_cb == v.getId()) {//勾选供应商

            // Checkbox clicks come from the adapter's rows, which carry their FreshClaimantList in
            // the view tag.
            CheckBox checkBox = (CheckBox) v;
            selectedVenders.clear();
            FreshClaimantList claimant = (FreshClaimantList) v.getTag();
            claimant.setSelected(checkBox.isChecked());

            v.setSelected(checkBox.isChecked());

            Iterator<String> iterator = selectedIds.iterator();
            if (checkBox.isChecked()) {

                // Checking appends the id; unchecking removes the first equal id and stops, so one
                // id is removed per click.
                selectedIds.add(claimant.getVenderId());

            } else {
                while (iterator.hasNext()) {
                    String id = iterator.next();
                    if (claimant.getVenderId().equals(id)) {
                        iterator.remove();
                        break;
                    }
                }
            }

            selected_people_tv.setText(selectedIds.size() + "个供应商");

        }
    }

    /**
     * 提交数据
     */
    void submit() {
        Iterator<FreshClaimantList> iterator = claimants.iterator();
        selectedVenders.clear();
        while (iterator.hasNext()) {

            FreshClaimantList claimantList = iterator.next();

            if (selectedIds.contains(claimantList.getVenderId())) {

                VenderList venderList = new VenderList();
                venderList.setVenderId(claimantList.getVenderId());
                venderList.setVenderName(claimantList.getVenderName());
                selectedVenders.add(venderList);
            }
        }

        // Mode 2 returns the selection even when empty, before the empty check that applies to the
        // insert path.
        if (flag == 2) {
            marketViewModel.setVenderListData(selectedVenders);
            getActivity().onBackPressed();
            return;
        }

        if (selectedVenders.size() < 1) {
            SysUtils.showToast(context, "你还没有选择供应商");
            return;
        }

        // The button stays disabled until showVendersInserted reports back, which blocks
        // repeat submits.
        sure_btn.setEnabled(false);
        presenter.insertVenders(selectedVenders);

    }

    @Override
    public void showCollectionSaved(FreshAssistantRes res) {

    }

    @Override
    public void showClaimCategoryList(FreshAssistantResList res) {

    }

    @Override
    public void showSheetNoList(FreshAssistantRes res) {

    }

    @Override
    public void showMyCategoryList(FreshAssistantResList res) {

    }

    @Override
    public void showPurchasingPerson(FreshAssistantRes res) {

    }

    @Override
    public void showCategoriesInserted(FreshAssistantResList res) {

    }

    @Override
    public void showClaimShipList(FreshAssistantRes res) {

    }

    @Override
    public void showCompensateTypeList(FreshAssistantRes res) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


    }

    /**
     * Only registered in mode 0; the chosen supplier's id and name go out as RefreshEvent 1 and
     * the screen closes.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (R.id.lv_tree_cate == parent.getId()) {
            if (flag == 0) {
                FreshClaimantList claimantList = (FreshClaimantList) parent.getAdapter().getItem(position);
                EventBus.getDefault().post(new RefreshEvent(1, claimantList.getVenderId(), claimantList.getVenderName()));
                getActivity().onBackPressed();
                return;
            }

        }
    }

    @Override
    public void onDestroyView() {
        // Releases the presenter before the view goes away so later results are not delivered to a
        // dead view.
        if (presenter != null) {
            presenter.release();
        }

        if (null != imm) {
            imm.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
        }

        super.onDestroyView();
    }

}
