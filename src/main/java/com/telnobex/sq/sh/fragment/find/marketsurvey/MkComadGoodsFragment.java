/*
 * Lets the user search goods by category, supplier and keyword, pick items from the results, and
 * add them either to the goods held in the shared view model (mode 0) or to the survey list
 * `listId` on the server (mode 1). The search filters and the result selection live in the
 * fragment's lists, and `onClick` routes every button and item checkbox through one dispatcher. A
 * search goes `searchGoods` → presenter → `onMarketResultsLoaded`, which builds a fresh adapter
 * and resets the selection. Supplier choices come back from another fragment through the
 * activity-scoped `MarketViewModel`, whose observer calls `showVenders`. The total of added and
 * chosen goods is capped below 100.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.freshassistant.VenderList;
import com.telnobex.sq.bean.respone.assistant_market.MarketData;
import com.telnobex.sq.bean.respone.assistant_market.MarketList;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBeans;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.DividerItemDecoration;
import com.telnobex.sq.sh.PopWin.TreeDatatreeWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.adapter2.MarketDataAdapter;
import com.telnobex.sq.sh.event.ResultItem;
import com.telnobex.sq.sh.fragment.find.freshassistant.FreshSupplierFragment;
import com.telnobex.sq.sh.model.EmojiFilterWatcher;
import com.telnobex.sq.sh.presenter.MarketPresenter;
import com.telnobex.sq.sh.presenter.MarketPresenter2;
import com.telnobex.sq.sh.view2.MarketBatchView;
import com.telnobex.sq.sh.viewbyself.ConfirmDialog;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as its own click listener, category-tree callback, presenter view, loading-dialog
 * back-press handler and load-more listener, so each of those calls lands in a method below.
 */
public class MkComadGoodsFragment extends BaseFragment implements View.OnClickListener, TreeDatatreeWin.SelectCallback, MarketBatchView, DialogCallbacks.BackPressListener, OnLoadmoreListener {

    public static final String TAG = MkComadGoodsFragment.class.getName();
    private Context context;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.good_rv)
    RecyclerView good_rv;

    @BindView(R.id.cate_type)
    TextView cate_type;

    @BindView(R.id.claiman_type)
    TextView claiman_type;

    @BindView(R.id.claiman_search)
    EditText claiman_search;

    @BindView(R.id.search_img)
    ImageView search_img;

    @BindView(R.id.good_allsel_tv)
    TextView good_allsel_tv;

    @BindView(R.id.selected_tv)
    TextView selected_tv;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout refresh_smart;

    @BindView(R.id.sure_btn)
    Button sure_btn;

    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;

    private MarketDataAdapter adapter;

    private MarketPresenter presenter;

    /**
     * Goods from the latest successful search; it stays null until the first result arrives, which
     * is why select-all checks it for null.
     */
    private List<MarketData> searchResults;


    /**
     * Goods already added, taken from the view model in `initView`; their ids mark results as
     * already present and count toward the 99-item cap.
     */
    private List<MarketData> addedGoods = new LinkedList<>();
    private List<MarketList> addedMarketLists = new LinkedList<>();

    /**
     * Goods picked from the current results; the select-all, item-checkbox and search-result paths
     * each clear and rebuild it, and the confirm button is enabled only while it is non-empty.
     */
    private List<MarketData> selectedGoods = new LinkedList<>();

    private List<String> cateIds = new LinkedList<>();
    private List<VenderList> selectedVenders = new LinkedList<>();

    /**
     * How many result rows the adapter may show; it starts at 15 and grows by 15 on each
     * load-more.
     */
    private int pageSize = 15;

    private InputMethodManager inputMethodManager;

    // 标记1：在清单商品新增 ，标记0：在商品库新增
    private int mode = 0 ;

    /**
     * Id of the survey list that receives goods in mode 1; confirming with it empty shows a toast
     * asking the user to reopen the page.
     */
    private String listId = "";

    /**
     * Scratch list, refilled from `selectedVenders` before each supplier screen opens and before
     * each search.
     */
    private List<String> venderIds = new LinkedList<>();

    MarketViewModel viewModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building views, dialogs and toasts, since the view code below needs a context
        // before and after attach.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the fragment once in the host activity's fragment stack; the `contains` check
        // stops a repeat `onCreate` from adding it twice.
        if (getActivity() instanceof Assistant_MarketSurveyActivity) {
            if (((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.contains(this) == false) {
                ((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.add(this);
            }
        }

        // Scoped to the activity, so this fragment shares goods and supplier data with the other
        // fragments of the same activity.
        viewModel = ViewModelProviders.of(getActivity()).get(MarketViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mk_addgoodlist, container, false);

        // Takes the mode and list id from the action event that opened the fragment; saved state
        // below overrides both on recreation.
        if (actionEvent!=null){
            mode = actionEvent.flag;
            listId = (String) actionEvent.data;
        }

        if (savedInstanceState!=null){
            mode = savedInstanceState.getInt("flag");
            listId = savedInstanceState.getString("listID");
        }

        initView(view);

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("flag",mode);
        outState.putString("listID" , listId);
    }

    private void initView(View view) {
        ButterKnife.bind(this,view);
        presenter = new MarketPresenter2(this);

        // The footer only supports load-more: pull-to-refresh is turned off and content stays
        // usable while loading.
        BallPulseFooter footer = new BallPulseFooter(context);
        footer.setPrimaryColors(Color.rgb(33,129,210));
        footer.setBackgroundColor(Color.alpha(0));
        refresh_smart.setRefreshFooter(footer);
        refresh_smart.setDisableContentWhenLoading (false);
        refresh_smart.setEnableRefresh(false);
        refresh_smart.setOnLoadmoreListener(this);
        inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        txtvTitle.setText("搜索商品");

        emp_ll.setBackgroundColor(Color.parseColor("#ffffff"));

        sure_btn.setText("确定");

        good_rv.setLayoutManager(new LinearLayoutManager(context));
        good_rv.addItemDecoration(new DividerItemDecoration(context, -1, DensityUtil.dp2px(0.5f),Color.parseColor("#99e5e5e5")));
        good_rv.setHasFixedSize(true);

        rltBackRoot.setOnClickListener(this);
        claiman_type.setOnClickListener(this);
        cate_type.setOnClickListener(this);
        good_allsel_tv.setOnClickListener(this);
        search_img.setOnClickListener(this);
        sure_btn.setOnClickListener(this);

        // Stays disabled until at least one result is selected.
        sure_btn.setEnabled(false);

        // The supplier screen writes its choice into the view model; this observer turns it into
        // the label and the supplier filter.
        viewModel.getVenderListData().observe(this,venderList -> {
            showVenders(venderList);
        });

        // Mode 0 checks against the goods held in the view model, mode 1 against its list entries;
        // when the view model has no value yet, an empty list is used.
        if(mode==0){
            List<MarketData> list = viewModel.getMarketDataList().getValue();
            if (list!=null){
                addedGoods = list;
            }else {
                addedGoods = new LinkedList<>();
            }
        }else {
            List<MarketList> list = viewModel.getMarketListList().getValue();
            if (list!=null){
                addedMarketLists = list;
            }else {
                addedMarketLists = new LinkedList<>();
            }
        }

        claiman_search.addTextChangedListener(new EmojiFilterWatcher(context));

    }

    /**
     * Builds the supplier label: with suppliers A, B and C it reads "AB等3个"; with one it is that
     * name; with none the label is empty.
     */
    private void showVenders(List<VenderList> venderList){
        selectedVenders.clear();
        selectedVenders.addAll(venderList);
        StringBuffer b = new StringBuffer();
        if (selectedVenders.size() > 1) {
            b.append(selectedVenders.get(0).getVenderName() + selectedVenders.get(1).getVenderName() + "等" + selectedVenders.size() + "个");
        } else if (selectedVenders.size() > 0) {
            b.append(selectedVenders.get(0).getVenderName());
        }
        claiman_type.setText(b);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (adapter != null) {
            pageSize += 15;
            adapter.setMaxCount(pageSize);
            handler.postDelayed(()->refreshAdapter(),200);
        }
        refresh_smart.finishLoadmore(1000);
    }

    private void refreshAdapter(){
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        // Unregisters from EventBus only when registered, because unregistering an unregistered
        // subscriber raises an error.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Drops the view-model observers and releases the presenter, so late results do not reach
        // a destroyed view.
        viewModel.getMarketDataList().removeObservers(this);
        viewModel.getMarketListList().removeObservers(this);
        viewModel.getVenderListData().removeObservers(this);

        if (presenter != null)
            presenter.release();
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rltBackRoot) {
            getActivity().onBackPressed();
        } else if (v.getId() == R.id.cate_type) {
            // Places the category tree popup below the fragment's view, with the status bar height
            // added to the Y offset; the current `cateIds` are passed so they show as already
            // chosen.
            int statusBarHeight = SysUtils.getStatusBarHeight(context);
            int posY = getView().getBottom() + statusBarHeight;

            TreeDatatreeWin treeDatatreeWin = new TreeDatatreeWin(context, statusBarHeight, posY, null, cateIds,false, 2);
            treeDatatreeWin.setSelectCallback(this);
            treeDatatreeWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
        } else if (v.getId() == R.id.claiman_type) {
            // Opens the supplier picker through the activity, passing the ids chosen so far; the
            // activity must implement `OnHelperReadyListener` or the cast fails.
            ActionEvent ae = new ActionEvent(1);
            ae.fragmentName = FreshSupplierFragment.CLASS_NAME;
            ae.flag = 2;

            Iterator<VenderList> it = selectedVenders.iterator();

            venderIds.clear();

            while (it.hasNext()) {
                venderIds.add(it.next().getVenderId());
            }

            ae.data = venderIds;

            ((OnHelperReadyListener) getActivity()).onHelperReady(ae);
        } else if (v.getId() == R.id.search_img) {
            // A search needs at least one filter: a category, a supplier or some search text.
            if (cateIds.size() < 1 && selectedVenders.size() < 1 && TextUtils.isEmpty(claiman_search.getText()))
                return;

            // A new search clears the selection, so the user is asked to confirm first when goods
            // are selected.
            if (selectedGoods.size() > 0) {
                ConfirmDialog.showDialog(context, "提示", "取消", "继续", "继续搜索将清除当前选中的商品", this::onSearchConfirm, MkComadGoodsFragment::onSearchCancel);
            } else {
                searchGoods();
            }

        } else if (v.getId() == R.id.good_allsel_tv) {
            // The cap counts every result: with 90 goods already added and 10 results, 90 + 10 =
            // 100 > 99, so select-all is refused.
            if (searchResults == null || searchResults.size() < 1)
                return;

            if(mode==0 && addedGoods.size()+searchResults.size()>99){
                SysUtils.showToast(context,"市调清单商品数量不可以超过100个哦");
                return;
            }else if(mode==1 && addedMarketLists.size()+searchResults.size()>99){
                SysUtils.showToast(context,"市调清单商品数量不可以超过100个哦");
                return;
            }

            TextView tv = (TextView) v;

            // The button text holds the toggle state: "全选" selects all, "全部取消" clears all.
            if (tv.getText().equals("全选")) {
                List<String> addedIds = new LinkedList<>();
                for (MarketData data : addedGoods) {
                    addedIds.add(data.getGoodsId());
                }

                // items checked one by one are already in the list
                selectedGoods.clear();
                // Results whose id is already added are left unchecked and kept out of the
                // selection; all others are checked and selected.
                for (MarketData marketData : searchResults) {
                    boolean added = addedIds.contains(marketData.getGoodsId());
                    marketData.setSetSelect(!added);
                    if (!added) {
                        selectedGoods.add(marketData);
                    }
                }

                ((TextView) v).setText("全部取消");

                selected_tv.setText(buildCountText(selectedGoods.size() + " 商品"));
            } else {
                for (MarketData marketData : searchResults) {
                    marketData.setSetSelect(false);
                }
                selectedGoods.clear();
                ((TextView) v).setText("全选");

                selected_tv.setText(buildCountText(selectedGoods.size() + " 商品"));
            }

            // The adapter is told to take select-all mode and redraw, so every row shows its new
            // check state.
            sure_btn.setEnabled(selectedGoods.size() > 0);

            if (adapter != null) {
                adapter.setSelectAll(true);
                adapter.notifyDataSetChanged();
            }
        } else if (v.getId() == R.id.sure_btn) {
            if (selectedGoods.size() < 1) {
                SysUtils.showToast(context, "请选择商品");
                return;
            }

            // Mode 0 appends the selection to the added goods, writes them to the view model for
            // the previous screen, and goes back.
            if(mode==0){

                sure_btn.setEnabled(false);
                addedGoods.addAll(selectedGoods);

                viewModel.setMarketDataList(addedGoods);
                sure_btn.setEnabled(true);

                viewModel.getVenderListData().removeObservers(this);

                getActivity().onBackPressed();

            }else {
                if(TextUtils.isEmpty(listId)){
                    SysUtils.showToast(context, "请重新打开页面");
                    return;
                }
                // Mode 1 sends only the goods ids to the server; the result arrives in
                // `onSurveyListGoodsInserted`.
                LinkedList<String> targetIds = new LinkedList<>();

                for (MarketData data : selectedGoods){
                    targetIds.add(data.getGoodsId());
                }

                presenter.insertSurveyListGoodsById(listId,targetIds);

            }
        } else if (v.getId() == R.id.check_right) {
            // `isSelected()` holds the box's state from before this click, so ticking is refused
            // once the cap would be passed, while unticking always passes.
            if ((selectedGoods.size() +addedGoods.size() > 99 || selectedGoods.size() + addedMarketLists.size() > 99)&&!v.isSelected()) {
                ((CheckBox) v).setChecked(false);
                SysUtils.showToast(context, "市调清单商品数量不可以超过100个哦");
                return;
            }
            CheckBox cb = (CheckBox) v;
            // Rebuilds the selection from the checked flags of all results, not just the row
            // clicked.
            selectedGoods.clear();
            ((MarketData) v.getTag()).setSetSelect(cb.isChecked());
            v.setSelected(cb.isChecked());

            for (MarketData marketData : searchResults) {
                if (marketData.getSetSelect() != null && marketData.getSetSelect())
                    selectedGoods.add(marketData);
            }

            sure_btn.setEnabled(selectedGoods.size() > 0);

            selected_tv.setText(buildCountText(selectedGoods.size() + " 商品"));
        }
    }

    private void onSearchConfirm(View view) {
        // Both dialog buttons close the dialog through the static `ConfirmDialog.dialog`; only the
        // confirm button then searches.
        ConfirmDialog.dialog.dismiss();
        searchGoods();
    }


    private static void onSearchCancel(View view) {
        ConfirmDialog.dialog.dismiss();
    }

    /**
     * Colours the number before the last three characters: for "12 商品" (length 5) the span covers
     * indices 0–2, that is "12".
     */
    SpannableString buildCountText(String txt) {
        SpannableString ss = new SpannableString(txt);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#f33513")), 0, txt.length() - 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return ss;
    }

    void searchGoods() {
        // Hides the keyboard and shows a loading dialog, which a back press closes through
        // `DoBackPress`.
        inputMethodManager.hideSoftInputFromWindow(claiman_search.getWindowToken(), 0);
        LoadingDialog.getInstance().showLoading(context,this::DoBackPress);


        Iterator<VenderList> it = selectedVenders.iterator();

        venderIds.clear();

        while (it.hasNext()) {
            venderIds.add(it.next().getVenderId());
        }

        // Sends the search text, the category ids and the freshly rebuilt supplier ids to the
        // presenter.
        presenter.loadMarketSurveyGoodsList(claiman_search.getText().toString(),cateIds,venderIds);
    }

    @Override
    public void showApiError(ApiException e) {
        // Ends any load-more or refresh as failed after 500 ms, closes the loading dialog and
        // shows the server message.
        refresh_smart.finishLoadmore(500,false);
        refresh_smart.finishRefresh(500,false);
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, e.getErrorMessage());
    }

    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onMarketItemLoaded(int code, MarketResBean bean) {
        // A non-zero body code means failure, and its info text is shown; the loading dialog
        // closes either way.
        if (bean != null && bean.getBody().getCode() != 0) {
            SysUtils.showToast(context, bean.getBody().getInfo());
        }
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onMarketResultsLoaded(MarketResBeans beans) {
        // Code 0 means success; any other code shows the info text, and a null response only
        // closes the loading dialog.
        if (beans != null && beans.getBody().getCode() == 0) {
            searchResults = beans.getBody().getData();

            List<String> selectedIds = new LinkedList<>();

            // The ids of goods already added go to the adapter so it can mark those rows; which
            // list is used depends on the mode.
            if(mode==0){
                for (MarketData data : addedGoods) {
                    selectedIds.add(data.getGoodsId());
                }
            }else {
                for (MarketList list : addedMarketLists) {
                    selectedIds.add(list.getGoodsId());
                }
            }

            // A new adapter starts at 15 rows again, so the row cap is reset to match.
            pageSize = 15;
            adapter = new MarketDataAdapter(searchResults,this::onClick,selectedIds);
            good_rv.setAdapter(adapter);

            // An empty result shows the empty view in place of the list.
            if (searchResults.size() < 1) {
                emp_ll.setVisibility(View.VISIBLE);
                refresh_smart.setVisibility(View.GONE);
            } else {
                emp_ll.setVisibility(View.GONE);

                refresh_smart.setVisibility(View.VISIBLE);
            }

            // The selection, select-all label, confirm button and count are reset, because the
            // earlier picks referred to the old results.
            selectedGoods.clear();
            good_allsel_tv.setText("全选");

            sure_btn.setEnabled(false);

            selected_tv.setText(buildCountText(selectedGoods.size() + " 商品"));
        } else if (beans!=null){
            SysUtils.showToast(context, beans.getBody().getInfo());
        }
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onSurveyListGoodsInserted(MarketResBean bean) {
        // Shows the server message in every case; only code 0 posts a `ResultItem(11)` event and
        // goes back.
        SysUtils.showToast(context, bean.getBody().getInfo());
        viewModel.getVenderListData().removeObservers(this);
        if (bean.getBody().getCode() == 0) {

            EventBus.getDefault().post(new ResultItem(11));
            getActivity().onBackPressed();
        }
    }

    @Override
    public boolean isSwipeEnabled() {
        // Each time the swipe check runs, it also empties the supplier list in the view model.
        viewModel.setVenderListData(new LinkedList<>());
        return super.isSwipeEnabled();
    }

    @Override
    public void onSelectionConfirmed(String cateId, String shopId, List<String> cateNames, List<String> shopNames, List<String> supmits) {
        // The category filter takes the ids in `supmits`; the names only build the label.
        cateIds.clear();

        cateIds.addAll(supmits);

        String result = "";

        // With names [A, B, C] and three ids the label reads "A、B等3类别"; the count comes from the
        // ids, not the names.
        if (cateNames.size() > 1) {
            result = cateNames.get(0) + "、" + cateNames.get(1) + "等" + cateIds.size() + "类别";
        } else if (cateNames.size() > 0) {
            result = cateNames.get(0);
        }

        cate_type.setText(result);
    }

    /**
     * The remaining view and helper callbacks are not used by this screen and do nothing.
     */
    @Override
    public void onMarketResultLoaded(MarketResBean bean) {

    }

    @Override
    public void onMarketResultsUpdated(MarketResBeans beans) {

    }

    @Override
    public void onMarketResultUpdated(MarketResBean bean) {

    }

    @Override
    public void onMarketResultAdded(MarketResBean bean) {

    }

    @Override
    public void onSurveyStatisticsLoaded(MarketResBeans beans) {

    }

    @Override
    public void onDetailedListLoaded(MarketResBean bean) {

    }

    @Override
    public void onSurveyListGoodsDeleted(MarketResBean bean) {

    }

    @Override
    public void onSurveyListUpdated(MarketResBean bean, int selIdx) {

    }


    @Override
    public void onHelperReady(ActionEvent action) {

    }

    @Override
    public void processMessage(Message msg) {

    }
}
