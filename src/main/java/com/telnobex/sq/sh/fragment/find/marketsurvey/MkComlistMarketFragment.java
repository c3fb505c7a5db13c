/*
 * Screen for creating, copying or editing a market-survey goods list, made of a title, assigned
 * shops, assignees and goods. The flag from the opening ActionEvent picks the mode: 0 starts empty
 * and keeps goods locally, 1 loads an existing list by listId from the server, and 2 fills the
 * header from the passed MarketData and loads that list's goods so they can be copied into a new
 * list. Requests go through a MarketPresenter2, and its results come back through the
 * MarketBatchView callbacks. Locally held goods also pass through the activity-scoped
 * MarketViewModel, whose observer showGoods redraws the rows. Picker windows report back through
 * onShopsSelected and onUsersSelected, EventBus ResultItem events trigger lookups and reloads, and
 * saving inserts or updates the list and then offers to submit it.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.assistant_market.SqToolSdList;
import com.telnobex.sq.bean.respone.assistant_market.MarketData;
import com.telnobex.sq.bean.respone.assistant_market.MarketList;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBeans;
import com.telnobex.sq.bean.respone.reportcates.ChildList;
import com.telnobex.sq.bean.respone.task.UserTree;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.sh.DividerItemDecoration;
import com.telnobex.sq.sh.PopWin.CommonMoreWin;
import com.telnobex.sq.sh.PopWin.TreeShopWin;
import com.telnobex.sq.sh.PopWin.TreeUserWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.adapter2.MarketGoodsAdapter3;
import com.telnobex.sq.sh.event.ResultItem;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.MarketPresenter;
import com.telnobex.sq.sh.presenter.MarketPresenter2;
import com.telnobex.sq.sh.view2.MarketBatchView;
import com.telnobex.sq.sh.viewbyself.ConfirmDialog;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MkComlistMarketFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, TreeShopWin.ShopSelectCallback, TreeUserWin.OnSelectionListener, MarketBatchView, DialogCallbacks.BackPressListener {

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    private Context context;
    @BindView(R.id.claiman_code)
    TextView claiman_code;
    @BindView(R.id.claiman_codes)
    TextView claiman_codes;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;
    @BindView(R.id.shop_type)
    TextView shop_type;
    @BindView(R.id.claiman_goods)
    TextView claiman_goods;
    @BindView(R.id.claiman_title)
    EditText claiman_title;
    @BindView(R.id.claiman_type)
    TextView claiman_type;
    @BindView(R.id.instant_content_ll)
    LinearLayout instant_content_ll;
    @BindView(R.id.sure_btn)
    Button sure_btn;

    @BindView(R.id.claiman_title_show)
    TextView claiman_title_show;

    @BindView(R.id.good_rv)
    RecyclerView good_rv;
    @BindView(R.id.good_show_tv)
    TextView good_show_tv;
    private MarketGoodsAdapter3 adapter;

    @BindView(R.id.more_action_rl)
    RelativeLayout more_action_rl;

    @BindView(R.id.refresh_smart)
    SmartRefreshLayout refresh_smart;

    private InputMethodManager imm;
    private MarketPresenter presenter;

    private CommonMoreWin moreWin;
    private TreeShopWin shopTreeWin;
    private TreeUserWin userTreeWin;
    /**
     * Obtained with the activity as scope in onCreate, so its lists outlive this fragment's view;
     * onDestroyView removes this fragment's observers and sets both values to null.
     */
    MarketViewModel viewModel;
    /**
     * Current assignee selection, read by buildSqToolSdList and the delete request. It is handed
     * to TreeUserWin together with initialUsers, which bindMarketData fills with the same id-only
     * objects.
     */
    private List<UserTree> checkedUsers = new LinkedList<>();
    private List<UserTree> initialUsers = new LinkedList<>();
    /**
     * Current shop selection, handed to TreeShopWin together with selectedShops; bindMarketData
     * fills both with the same id-only ChildList objects.
     */
    private List<ChildList> checkedShops = new LinkedList<>();
    private List<ChildList> selectedShops = new LinkedList<>();

    /**
     * Goods held locally in modes 0 and 2. The adapter is built on this list object and the field
     * is never reassigned, so it is always cleared and refilled in place.
     */
    private List<MarketData> goodsList = new LinkedList<>();
    public static final String CLASS_NAME = "com.telnobex.sq.sh.fragment.find.marketsurvey.MkComlistMarketFragment";

    /**
     * An empty id means the list has not been saved yet: the save button then inserts instead of
     * updating, and buildSqToolSdList sets status 0. It is set from the insert result and cleared
     * again in mode 2 so the copy is saved as a new list.
     */
    private String listId = "";
    private String title;
    private MarketData marketData;

    /**
     * Read from the server only in mode 1 (see bindMarketData). The value 1 switches the save
     * branch and the last argument given to both picker windows.
     */
    private int status;
    /**
     * Server-side goods rows in mode 1. Their ids are added to every save request, and their count
     * is checked against the 100-item limit.
     */
    private List<MarketList> marketList = new LinkedList<>();
    /**
     * Never changed in the shown code, so every goods reload asks for the same first page of
     * pageSize rows.
     */
    private int pageIndex = 0;
    private int pageSize = 15;
    public int flag = 0;
    @BindView(R.id.claiman_code_rl)
    RelativeLayout claiman_code_rl;
    @BindView(R.id.claiman_own_rl)
    RelativeLayout claiman_own_rl;
    @BindView(R.id.claiman_good_rl)
    RelativeLayout claiman_good_rl;
    @BindView(R.id.claiman_own)
    TextView claiman_own;
    @BindView(R.id.claiman_own_show)
    TextView claiman_own_show;

    @BindView(R.id.claiman_code_show)
    TextView claiman_code_show;
    @BindView(R.id.claiman_shop_show)
    TextView claiman_shop_show;


    /**
     * While true, onDestroyView posts a ResultItem event; the success paths set it to true.
     */
    private boolean needRefresh = true;
    /**
     * Tells onConfirmDismiss whether the dialog closed because of a submit, in which case the save
     * button stays disabled.
     */
    private boolean submitted = false;

    @Override
    public boolean isSwipeEnabled() {
        return super.isSwipeEnabled();
    }

    @Override
    public void onDestroyView() {
        if (needRefresh) {
            EventBus.getDefault().post(new ResultItem(12));
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Observers are removed first, then the shared values are set to null, so a later screen
        // observing the activity-scoped model does not receive this list. showGoods also ignores
        // null.
        viewModel.getMarketDataList().removeObservers(this);
        viewModel.getMarketListData().removeObservers(this);

        viewModel.setMarketDataList((List) null);
        viewModel.setMarketListData(null);

        if (this.presenter != null)
            this.presenter.detachView();

        super.onDestroyView();
    }

    /**
     * 刷新表
     *
     * @param result
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ResultItem result) {

        // Level 9 looks up the goods named by result.subtitle; level 11 reloads the current goods
        // page of listId. Any other level is ignored. The loading dialog stays open until a result
        // callback dismisses it.
        if (result.level == 9) {
            LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
            presenter.loadGoodsByIdOrBarCode("", result.subtitle, 1);
        } else if (result.level == 11) {

            LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
            presenter.loadSurveyListGoodsById(listId, pageIndex, pageSize);
        }


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The contains check keeps this instance from being pushed twice onto the activity's
        // fragmentStack.
        if (getActivity() instanceof Assistant_MarketSurveyActivity && !((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.contains(this)) {
            ((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.add(this);
        }

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Any other fragment of the same activity that asks ViewModelProviders for MarketViewModel
        // gets this same instance.
        viewModel = ViewModelProviders.of(getActivity()).get(MarketViewModel.class);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mk_creategoodlist, container, false);
        // This is repeated here because onDestroyView unregisters, and a fragment whose view is
        // recreated from the back stack gets onCreateView again without onCreate.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The opening arguments come from the opening event. Any saved state below overrides them.
        if (this.actionEvent != null) {
            this.flag = actionEvent.flag;

            if (this.actionEvent.data != null) {
                // data must be a String, extra a MarketData and payload a String; any other type
                // throws ClassCastException here.
                listId = (String) this.actionEvent.data;
            }

            if (this.actionEvent.extra != null) {
                this.marketData = (MarketData) this.actionEvent.extra;
            }

            if (this.actionEvent.payload != null) {
                this.title = (String) this.actionEvent.payload;
            }
        }

        if (savedInstanceState != null) {
            // The keys must match those written in onSaveInstanceState.
            this.flag = savedInstanceState.getInt("flag");
            listId = savedInstanceState.getString("listID");
            this.title = savedInstanceState.getString("title");

            // the list data is only saved when it was present
            if (savedInstanceState.containsKey("StoreList")) {
                this.marketData = new MarketData();
                marketData.setStoreListName(savedInstanceState.getString("StoreListName"));
                marketData.setStatus(savedInstanceState.getInt("Status"));
                marketData.setPointListName(savedInstanceState.getString("PointListName"));
                marketData.setTitle(savedInstanceState.getString("Title"));
                // Arrays.asList gives fixed-size lists backed by the saved arrays; bindMarketData
                // only iterates over them.
                marketData.setPointList(Arrays.asList((String[]) savedInstanceState.getSerializable("PointList")));
                marketData.setStoreList(Arrays.asList((String[]) savedInstanceState.getSerializable("StoreList")));
            }
        }

        this.initView(view);

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // StoreList is written only together with the other MarketData keys, so onCreateView uses
        // its presence as the sign that a MarketData was saved.
        outState.putInt("flag", flag);
        outState.putString("listID", listId);
        outState.putString("title", this.title);

        if (marketData != null) {
            outState.putString("StoreListName", marketData.getStoreListName());
            outState.putInt("Status", marketData.getStatus());
            outState.putString("PointListName", marketData.getPointListName());
            outState.putString("Title", marketData.getTitle());

            // Both lists of marketData must be non-null here, since toArray is called on them
            // directly.
            outState.putSerializable("PointList", marketData.getPointList().toArray(new String[0]));
            outState.putSerializable("StoreList", marketData.getStoreList().toArray(new String[0]));
        }

    }



    private void initView(View view) {

        ButterKnife.bind(this, view);

        // A new presenter for each view; onDestroyView detaches it.
        this.presenter = new MarketPresenter2(this);

        // 顶部刷新
        MaterialHeader header = new MaterialHeader(context);
        // Color.alpha(0) returns the alpha part of 0, which is 0, and 0 as a color int is fully
        // transparent.
        header.setPrimaryColors(Color.alpha(0));
        this.refresh_smart.setRefreshHeader(header);

        // 底部加载
        com.scwang.smartrefresh.layout.footer.BallPulseFooter footer = new com.scwang.smartrefresh.layout.footer.BallPulseFooter(context);
        footer.setPrimaryColors(Color.rgb(33, 129, 210));

        footer.setBackgroundColor(Color.alpha(0));
        this.refresh_smart.setRefreshFooter(footer);

        // 禁用刷新
        refresh_smart.setEnableRefresh(false);
        refresh_smart.setEnableLoadmore(false);

        this.imm = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));

        int screenHeight = this.getResources().getDisplayMetrics().heightPixels;
        float navigationHeight = this.getResources().getDimension(R.dimen.dp_320);
        int statusBar = SysUtils.getStatusBarHeight(this.context);
        // For example, a 1920 px screen, a 960 px dimension and a 72 px status bar give a minimum
        // height of 888 px for the empty view.
        int empHeight = (int) (screenHeight - navigationHeight - statusBar);

        this.emp_ll.setMinimumHeight(empHeight);

        if (flag == 0) {
            txtvTitle.setText("创建商品清单");
            emp_ll.setVisibility(View.VISIBLE);
            emp_ll.setBackgroundColor(Color.parseColor("#ffffff"));

            // Mode 0 makes no request, so the adapter is built at once on the still empty
            // goodsList.
            adapter = new MarketGoodsAdapter3(goodsList, this::onClick, this::onTouch);
            good_rv.setAdapter(adapter);


        } else if (flag == 1) {
            txtvTitle.setText(this.title);

            LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
            // The list is fetched by id; the loading dialog stays up until a result callback
            // dismisses it.
            presenter.loadSurveyListById(listId);

        } else {
            claiman_own.setOnClickListener(this::onClick);

            txtvTitle.setText("创建商品清单");

            // marketData must be non-null in this mode, since bindMarketData reads it directly.
            // The goods of listId are then fetched so that onMarketResultAdded can copy them.
            bindMarketData(this.marketData);
            LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
            presenter.loadSurveyListGoodsById(listId, pageIndex, pageSize);
        }
        this.sure_btn.setText("保存");

        SpannableString spannableString = new SpannableString("市调标题*");
        // The text has five characters, so the span from 4 to the end colours only the trailing
        // asterisk.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_F33)), 4, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        claiman_title_show.setText(spannableString);

        this.good_rv.setLayoutManager(new LinearLayoutManager(this.context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        int pxDivier = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(0.5f);
        this.good_rv.addItemDecoration(new DividerItemDecoration(this.context, -1, pxDivier, Color.parseColor("#99e5e5e5")));

        rltBackRoot.setOnClickListener(this::onClick);
        claiman_goods.setOnClickListener(this::onClick);
        shop_type.setOnClickListener(this::onClick);
        claiman_type.setOnClickListener(this::onClick);
        sure_btn.setOnClickListener(this::onClick);

        claiman_code.setOnClickListener(this::onClick);
        claiman_codes.setOnClickListener(this::onClick);

        // The fragment is the lifecycle owner; the observer is also removed explicitly in
        // onDestroyView.
        this.viewModel.getMarketDataList().observe(this, this::showGoods);

        this.claiman_title.setOnFocusChangeListener(this::onCodeFocusChange);

        claiman_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any inserted text is checked, including text that replaces a selection.
                if (count >= 1) {
                    // For start 5, before 1 and count 3, the checked range is 5 to 8 (end
                    // exclusive).
                    int newStart = start;
                    int newEnd = start + count;
                    //新输入的字符
                    CharSequence newStr = s.subSequence(newStart, newEnd);
                    // delete() fires onTextChanged again with count 0, which the count check
                    // skips, so the removal does not recurse. The cast relies on the EditText's
                    // text being a SpannableStringBuilder.
                    if (containsSpecialChar(newStr.toString())) {
                        ((SpannableStringBuilder) s).delete(newStart, newEnd);
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * null, as set in onDestroyView, is ignored. The data is copied into goodsList instead of
     * adopted so the adapter keeps its list object. Callers must therefore pass a separate list:
     * if goodsList itself were passed, clear() would empty it before addAll.
     */
    private void showGoods(List<MarketData> data) {
        if (data == null) {
            return;
        }

        goodsList.clear();
        goodsList.addAll(data);
        if (goodsList.size() < 1) {
            emp_ll.setVisibility(View.VISIBLE);
        } else {
            emp_ll.setVisibility(View.GONE);
        }
        // The adapter is still null in modes 1 and 2 until the first goods arrive.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new MarketGoodsAdapter3(goodsList, this::onClick, this::onTouch);
            good_rv.setAdapter(adapter);
        }


    }

    /**
     * Hides the keyboard when the title field loses focus.
     */
    private void onCodeFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            imm.hideSoftInputFromWindow(claiman_title.getWindowToken(), 0);
        }

    }

    /**
     * @方法名称 :containsSpecialChar
     * @功能描述 :判断是否含有特殊字符
     * @返回值类型 :boolean
     */
    private boolean containsSpecialChar(String content) {
        // find() is true if any single alternative occurs anywhere, including one plain space, so
        // typing a space into the title is undone. The first three alternatives each match a pair
        // of surrogate units, so such a character is caught as one unit. One alternative needs an
        // ASCII character followed by a character in the 20d0 to 20ff range.
        String pattern = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\uD83E\uDC00-\uD83E\uDFFF]|[\u2100-\u2FFF]|[\u3040-\u32FF]|[0-\u007F][\u20d0-\u20ff]|[\u0080-\u00ff]|[ ]";
        Pattern p = Pattern.compile(pattern);
        //编译正则表达式
        Matcher m = p.matcher(content);
        return  (m.find());
    }

    @Override
    public void onClick(View v) {
        // One handler serves this screen's views and also the views of the popup windows and
        // adapter rows that receive this::onClick, told apart by id.
        if (v.getId() == R.id.rltBackRoot) {
            getActivity().onBackPressed();

        } else if (R.id.win_btn == v.getId()) {

            // Sends an update with isDelete "1", the current status and the selected user and shop
            // ids. The next value of -1 lands in the non-zero branch of onSurveyListUpdated.
            if (moreWin != null && moreWin.isShowing()) {
                moreWin.dismiss();
            }

            LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
            SqToolSdList sqToolSdList = new SqToolSdList();
            sqToolSdList.setIsStop("0");
            sqToolSdList.setIsDelete("1");
            sqToolSdList.setStatus(this.status);
            sqToolSdList.setId(listId);
            sqToolSdList.setTitle(claiman_title.getText().toString());

            LinkedList<String> pointList = new LinkedList<>();
            for (UserTree user : checkedUsers) {
                pointList.add(user.getId());
            }
            LinkedList<String> storeList = new LinkedList<>();
            for (ChildList shop : this.checkedShops) {
                storeList.add(shop.getId());
            }

            presenter.updateSurveyList(sqToolSdList, pointList, storeList, -1);

        } else if (v.getId() == R.id.more_action_rl) {
            List<String> operatesList = new LinkedList<>();
            List<Integer> iconsList = new LinkedList<>();

            operatesList.add("删除");
            iconsList.add(R.drawable.delete_img_task);

            moreWin = new CommonMoreWin(getContext(), this::onClick, operatesList, iconsList);
            moreWin.showAtLocation(this.getView(), Gravity.CENTER, 0, 0);

        } else if (v.getId() == R.id.claiman_code || v.getId() == R.id.claiman_codes) {
            // With 99 goods an add is still allowed, which reaches 100; with 100 already present
            // the toast appears and nothing is opened.
            if (this.goodsList.size() > 99 || (this.marketList != null && this.marketList.size() > 99)) {
                SysUtils.showToast(this.context, "市调清单商品数量不可以超过100个哦");
                return;
            }
            ActionEvent action = new ActionEvent(18);
            action.flag = 5;
            ((OnHelperReadyListener) getActivity()).onHelperReady(action);
        } else if (v.getId() == R.id.claiman_goods) {
            ActionEvent action = new ActionEvent(1);

            action.fragmentName = MkComadGoodsFragment.TAG;

            // Mode 2 always sends 0; otherwise 1 is sent only when the list already has an id.
            if (this.flag == 2) {
                action.flag = 0;
            } else {
                if (TextUtils.isEmpty(listId)) {
                    action.flag = 0;
                } else {
                    action.flag = 1;
                }
            }
            action.data = listId;
            ((OnHelperReadyListener) getActivity()).onHelperReady(action);
        } else if (v.getId() == R.id.shop_type) {
            if (status != 1) {
                // The picker receives the live checkedShops and selectedShops lists; only status 1
                // passes false as the last argument.
                shopTreeWin = new TreeShopWin(getActivity(), this::onClick, this.checkedShops, this.selectedShops, true);
            } else {
                shopTreeWin = new TreeShopWin(getActivity(), this::onClick, this.checkedShops, this.selectedShops, false);
            }
            shopTreeWin.setShopSelectCallback(this);
            shopTreeWin.showAtLocation(this.getView(), Gravity.TOP, 0, 0);
        } else if (v.getId() == R.id.claiman_type) {

            String GROUP_NAME = "指派给";
            // The user picker is given the ids of the checked shops, which is why onShopsSelected
            // clears the assignees.
            List<String> storeList = new LinkedList<>();
            for (ChildList shop : this.checkedShops) {
                storeList.add(shop.getId());
            }
            if (status != 1) {
                userTreeWin = new TreeUserWin(getActivity(), this::onClick, checkedUsers, initialUsers, storeList, GROUP_NAME, true);
            }else {
                userTreeWin = new TreeUserWin(getActivity(), this::onClick, checkedUsers, initialUsers, storeList, GROUP_NAME, false);
            }
            userTreeWin.setOnSelectionListener(this);
            userTreeWin.showAtLocation(this.getView(), Gravity.TOP, 0, 0);
        } else if (R.id.layout_content == v.getId()) {
            ActionEvent action = new ActionEvent(1);
            action.fragmentName = MkAddGoodsFragment.CLASS_NAME;
            // The row's tag is handed on as the extra of the new screen.
            action.extra = v.getTag();
            ((OnHelperReadyListener) getActivity()).onHelperReady(action);
        } else if (R.id.sure_btn == v.getId()) {

            // Disabled at once to block double saves. Every failure path turns it back on: the
            // empty-title check below, showApiError, the error branches of the result callbacks
            // and onConfirmDismiss.
            this.sure_btn.setEnabled(false);
            if (TextUtils.isEmpty(claiman_title.getText().toString().trim())) {

                SysUtils.showToast(context, "请输入市调标题");
                this.sure_btn.setEnabled(true);
                return;
            }

            LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
            LinkedList<String> goodsList = new LinkedList<>();
            LinkedList<String> pointList = new LinkedList<>();
            LinkedList<String> storeList = new LinkedList<>();

            // The three lists are filled by buildSqToolSdList and then passed to the presenter
            // alongside it.
            SqToolSdList sqToolSdList = buildSqToolSdList(this.listId, goodsList, pointList, storeList);

            // No id means an insert with the goods ids. Otherwise status other than 1 sends an
            // update with status 0 and next 0, which leads to the submit dialog in
            // onSurveyListUpdated, and status 1 sends next 1, which goes back.
            if (TextUtils.isEmpty(this.listId)) {
                presenter.insertSurveyList(sqToolSdList, goodsList, pointList, storeList);
            } else if (status != 1) {
                sqToolSdList.setStatus(0);
                presenter.updateSurveyList(sqToolSdList, pointList, storeList, 0);
            } else {
                presenter.updateSurveyList(sqToolSdList, pointList, storeList, 1);
            }


        }

    }

    /**
     * 指派人回调
     */
    @Override
    public void onUsersSelected(boolean isConfim, List<UserTree> selectedUsers) {
        this.checkedUsers.clear();

        StringBuffer strBuff = new StringBuffer();

        Iterator<UserTree> iterator = selectedUsers.iterator();

        LinkedList<String> userIds = new LinkedList<>();
        while (iterator.hasNext()) {
            UserTree user = iterator.next();
            // Duplicates are removed from the passed list itself, keeping the first user for each
            // id.
            if (userIds.contains(user.getId())) {
                iterator.remove();
            } else {
                userIds.add(user.getId());
            }

        }

        // For users A, B and C the label reads "A、B等3人"; a single user shows only that name, and
        // none leaves it empty.
        if (selectedUsers.size() > 1) {
            strBuff.append(selectedUsers.get(0).getUserName() + "、" + selectedUsers.get(1).getUserName());
            strBuff.append("等" + selectedUsers.size() + "人");
        } else if (selectedUsers.size() > 0) {
            strBuff.append(selectedUsers.get(0).getUserName());
        }
        this.claiman_type.setText(strBuff.toString());

        this.checkedUsers.addAll(selectedUsers);
    }

    @Override
    public void showApiError(ApiException ex) {

        // Both animations finish after 500 ms marked as failed; the loading dialog closes and
        // saving is allowed again.
        refresh_smart.finishLoadmore(500, false);
        refresh_smart.finishRefresh(500, false);

        LoadingDialog.getInstance().dismissLoading();

        SysUtils.showToast(context, ex.getErrorMessage());

        this.sure_btn.setEnabled(true);

    }


    /**
     * Passed to every showLoading call, so pressing back during a request only closes the loading
     * dialog.
     */
    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onHelperReady(ActionEvent action) {

    }

    @Override
    public void processMessage(Message msg) {

    }

    /**
     * 门店选择回调
     */
    @Override
    public void onShopsSelected(List<ChildList> shops) {

        this.checkedShops.clear();
        StringBuffer strBuff = new StringBuffer();
        if (shops.size() > 1) {

            // For shops X, Y and Z the label reads "X、Y等3门店".
            strBuff.append(shops.get(0).getName() + "、" + shops.get(1).getName());
            strBuff.append("等" + shops.size() + "门店");
        } else if (shops.size() > 0) {
            strBuff.append(shops.get(0).getName());
        }

        this.shop_type.setText(strBuff.toString());

        this.checkedShops.addAll(shops);
        // Unless status is 1, the assignees are cleared, because the user picker is built from the
        // checked shop ids.
        if (this.status != 1) {
            this.claiman_type.setText("");
            this.checkedUsers.clear();
        }


    }

    @Override
    public void onMarketItemLoaded(int kind, MarketResBean resBean) {

        // Dismissed first, so the server branch below shows the dialog again. A null resBean ends
        // here without a message.
        LoadingDialog.getInstance().dismissLoading();

        if (resBean != null && resBean.getBody().getCode() == 0) {
            if (kind == 1) {
                if (resBean.getBody().getData() == null) {
                    SysUtils.showToast(context, "商品库无此商品");
                    return;
                }

                // In the local modes a goods item is added only once, compared by trimmed id: "
                // 123 " matches "123". The lookup result's goodsId must be non-null.
                if (flag == 0 || flag == 2) {
                    this.emp_ll.setVisibility(View.GONE);
                    boolean hasThis = false;
                    for (MarketData data : this.goodsList) {
                        if (!TextUtils.isEmpty(data.getGoodsId()) && data.getGoodsId().trim().equals(resBean.getBody().getData().getGoodsId().trim())) {
                            hasThis = true;
                            break;
                        }
                    }

                    if (hasThis) {
                        SysUtils.showToast(context, "该商品已添加");
                        return;
                    }

                    this.goodsList.add(resBean.getBody().getData());

                    // A copy is posted because showGoods clears goodsList before adding the posted
                    // data.
                    List<MarketData> goodsList = new LinkedList<>();
                    goodsList.addAll(this.goodsList);
                    viewModel.setMarketDataList(goodsList);
                    return;
                }


                // In mode 1 the goods are inserted on the server; onSurveyListGoodsInserted then
                // reloads the page.
                LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
                LinkedList<String> goodList = new LinkedList<>();
                goodList.add(resBean.getBody().getData().getGoodsId());
                presenter.insertSurveyListGoodsById(this.listId, goodList);

            } else if (kind == 2) {
                // Kinds 2 and 3 both leave the screen after a successful call.
                this.needRefresh = true;
                getActivity().onBackPressed();

            } else if (kind == 3) {
                this.needRefresh = true;
                getActivity().onBackPressed();

            }
        } else if (resBean != null) {
            SysUtils.showToast(context, resBean.getBody().getInfo());

        }
    }

    @Override
    public void onMarketResultLoaded(MarketResBean resBean) {

        if (resBean != null && resBean.getBody().getCode() == 0) {
            // Keeping the new id makes later saves update this list instead of inserting another.
            this.listId = resBean.getBody().getData().getId();
            this.needRefresh = true;

            ConfirmDialog.showDialog(context, "已保存", "继续编辑", "提交", "需要现在提交吗?", this::onConfirmSubmit, this::onConfirmCancel);
            // ConfirmDialog.dialog refers to the dialog that showDialog just built, so the
            // listener has to be attached after that call.
            ConfirmDialog.dialog.setOnDismissListener(this::onConfirmDismiss);

        } else if (resBean != null) {
            SysUtils.showToast(context, resBean.getBody().getInfo());
            this.sure_btn.setEnabled(true);
        }

        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * 确认提交
     *
     * @param v
     */
    private void onConfirmSubmit(View v) {
        // Set before dismiss() so that onConfirmDismiss, fired by the dismissal, keeps the save
        // button disabled.
        this.submitted = true;
        ConfirmDialog.dialog.dismiss();

        // Submitting needs at least one row in the adapter; it sends the current lists with next
        // 1.
        if (adapter != null && adapter.getItemCount() >= 1) {
            LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
            LinkedList<String> goodsList = new LinkedList<>();
            LinkedList<String> pointList = new LinkedList<>();
            LinkedList<String> storeList = new LinkedList<>();

            SqToolSdList sqToolSdList = buildSqToolSdList(this.listId, goodsList, pointList, storeList);
            presenter.updateSurveyList(sqToolSdList, pointList, storeList, 1);

        } else {
            SysUtils.showToast(context, "请添加商品");
            this.sure_btn.setEnabled(true);
        }
    }

    private void onConfirmCancel(View v) {
        ConfirmDialog.dialog.dismiss();

        // Local goods are dropped and the saved list is fetched again by id, so the screen is
        // rebuilt from the server copy.
        this.goodsList.clear();
        LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
        presenter.loadSurveyListById(this.listId);
    }

    private void onConfirmDismiss(DialogInterface dialog) {
        if (!this.submitted)
            this.sure_btn.setEnabled(true);

        // Reset so that the next dialog starts in the not-submitted state.
        this.submitted = false;
    }

    @Override
    public void onSurveyListUpdated(MarketResBean resBean, int next) {
        LoadingDialog.getInstance().dismissLoading();

        // The server message is always shown; only a non-zero code turns saving back on.
        SysUtils.showToast(context, resBean.getBody().getInfo());

        if (resBean.getBody().getCode() != 0)
            this.sure_btn.setEnabled(true);

        if (resBean.getBody().getCode() == 0) {
            this.needRefresh = true;

            if (next == 0) {
                LinkedList<String> goodsList = new LinkedList<>();
                LinkedList<String> pointList = new LinkedList<>();
                LinkedList<String> storeList = new LinkedList<>();

                // The lists are built now and captured by the submit lambda, so a submit sends the
                // state as it was saved.
                SqToolSdList sqToolSdList = buildSqToolSdList(this.listId, goodsList, pointList, storeList);

                ConfirmDialog.showDialog(context, "已保存", "继续编辑", "提交", "需要现在提交吗?", v -> {

                    this.submitted = true;
                    ConfirmDialog.dialog.dismiss();

                    if (adapter != null && adapter.getItemCount() >= 1) {
                        LoadingDialog.getInstance().showLoading(context, this::DoBackPress);

                        // actionEvent must be non-null here. An opening flag of 0 submits with
                        // next 1, any other flag with 3.
                        if (actionEvent.flag == 0) {
                            presenter.updateSurveyList(sqToolSdList, pointList, storeList, 1);
                        } else {
                            presenter.updateSurveyList(sqToolSdList, pointList, storeList, 3);
                        }
                    } else {
                        SysUtils.showToast(context, "请添加商品");
                        this.sure_btn.setEnabled(true);

                        LoadingDialog.getInstance().dismissLoading();
                    }

                }, v -> {
                    ConfirmDialog.dialog.dismiss();
                    LoadingDialog.getInstance().dismissLoading();
                });

                ConfirmDialog.dialog.setOnDismissListener(this::onConfirmDismiss);

            } else {
                // After a submit or delete, status 1 or mode 2 returns to the previous screen, and
                // other cases open the record list for this title and id.
                if (status == 1 || flag == 2) {
                    SysUtils.showToast(context, resBean.getBody().getInfo());
                    getActivity().onBackPressed();
                } else {
                    ActionEvent action = new ActionEvent(1);
                    action.fragmentName = MkComRecordMoreListFragment.CLASS_NAME;
                    action.flag = 1;
                    action.title = claiman_title.getText().toString();
                    action.listId = listId;

                    ((OnHelperReadyListener) getActivity()).onHelperReady(action);
                }
            }
        }
    }

    @Override
    public void onDetailedListLoaded(MarketResBean resBean) {

    }

    @Override
    public void onMarketResultUpdated(MarketResBean resBean) {

        // On failure the loading dialog is closed here; on success it stays open until the goods
        // page arrives.
        if (resBean.getBody().getCode() != 0) {
            SysUtils.showToast(context, resBean.getBody().getInfo());
            LoadingDialog.getInstance().dismissLoading();
            return;
        }

        bindMarketData(resBean.getBody().getData());

        // From here on the list counts as opened (flag 1). Goods added later go to the server
        // through insertSurveyListGoodsById.
        flag = 1;
        presenter.loadSurveyListGoodsById(this.listId, pageIndex, pageSize);
    }

    /**
     * 绑定头部
     * @param marketData
     */
    void bindMarketData(MarketData marketData) {
        // status is taken from the data only in mode 1; in the other modes it keeps its current
        // value. Users and shops are rebuilt as objects carrying only an id.
        String StoreListName = marketData.getStoreListName();
        if (this.flag == 1)
            status = marketData.getStatus();

        shop_type.setText(StoreListName);

        String pointListName = marketData.getPointListName();
        this.checkedUsers.clear();
        this.initialUsers.clear();
        if (marketData.getPointList() != null) {
            for (String str : marketData.getPointList()) {
                UserTree user = new UserTree();
                user.setId(str);
                this.checkedUsers.add(user);
                this.initialUsers.add(user);
            }
        }

        this.checkedShops.clear();
        this.selectedShops.clear();
        if (marketData.getStoreList() != null) {
            for (String str : marketData.getStoreList()) {
                ChildList shop = new ChildList();
                shop.setId(str);
                this.checkedShops.add(shop);
                this.selectedShops.add(shop);
            }
        }

        // The more-actions button appears only for a status 0 list opened in mode 1.
        if (status == 0 && this.flag == 1) {
            more_action_rl.setVisibility(View.VISIBLE);
            more_action_rl.setOnClickListener(this::onClick);
        }

        this.claiman_type.setText(pointListName);

        // In mode 2 the title field is left for a new title.
        if (flag != 2)
            claiman_title.setText(marketData.getTitle());
    }

    @Override
    public void onMarketResultAdded(MarketResBean resBean) {

        // The page result replaces marketList, and the local goods are cleared in both branches.
        if (resBean.getBody().getCode() == 0) {
            this.marketList = resBean.getBody().getData().getList();
            this.goodsList.clear();

            if (this.flag == 2) {
                // Clearing the id makes the next save insert a new list holding the copied goods.
                this.listId = "";
                List<MarketData> marketDatas = new LinkedList<>();
                for (MarketList list : this.marketList) {
                    MarketData data = new MarketData();
                    data.setUnit(list.getUnitName());
                    data.setSpec(list.getSpec());
                    data.setBarCode(list.getBarCode());
                    data.setGoodsName(list.getGoodsName());
                    data.setGoodsId(list.getGoodsId());
                    marketDatas.add(data);
                }

                if (adapter == null) {
                    adapter = new MarketGoodsAdapter3(goodsList, this::onClick, this::onTouch);
                    good_rv.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }

                // marketList is emptied so buildSqToolSdList and the 100-item check count the
                // copied goods only once, through goodsList. The separate marketDatas list then
                // reaches showGoods, which fills goodsList.
                this.marketList.clear();
                viewModel.setMarketDataList(marketDatas);
            } else {
                viewModel.setMarketListList(this.marketList);

                // Server rows use the adapter constructor that takes MarketList items; their tags
                // later route deletes to the server in onTouch.
                adapter = new MarketGoodsAdapter3(this::onClick, this.marketList, this::onTouch);

                good_rv.setAdapter(adapter);

                if (this.marketList != null && this.marketList.size() > 0) {
                    emp_ll.setVisibility(View.GONE);

                } else {
                    emp_ll.setVisibility(View.VISIBLE);
                }
            }

        }
        // Runs whatever the code is, so loading ends and saving is possible again.
        LoadingDialog.getInstance().dismissLoading();
        this.sure_btn.setEnabled(true);

    }

    @Override
    public void onMarketResultsLoaded(MarketResBeans resBean) {


    }

    @Override
    public void onMarketResultsUpdated(MarketResBeans resBean) {

    }

    @Override
    public void onSurveyStatisticsLoaded(MarketResBeans resBean) {

    }

    @Override
    public void onSurveyListGoodsInserted(MarketResBean resBean) {
        if (resBean.getBody().getCode() == 0) {
            // On success the loading dialog stays open until the reloaded page arrives.
            presenter.loadSurveyListGoodsById(this.listId, pageIndex, pageSize);
        } else {
            SysUtils.showToast(context, resBean.getBody().getInfo());
            LoadingDialog.getInstance().dismissLoading();
        }

    }

    @Override
    public void onSurveyListGoodsDeleted(MarketResBean resBean) {

        SysUtils.showToast(context, resBean.getBody().getInfo());
        if (resBean.getBody().getCode() == 0) {
            // The message is shown either way; on success the same page is reloaded.
            presenter.loadSurveyListGoodsById(this.listId, pageIndex, pageSize);
        } else {
            LoadingDialog.getInstance().dismissLoading();
        }
    }

    /**
     * Fills the three passed lists and returns the header. The goodsList parameter hides the
     * field, so this.goodsList is the source and the parameter the target. Example: no id, two
     * local goods, one user and three shops give status 0 and lists of 2, 1 and 3 ids. With an id,
     * status 1 and the id are set.
     */
    SqToolSdList buildSqToolSdList(String listId, LinkedList<String> goodsList, LinkedList<String> pointList, LinkedList<String> storeList) {
        SqToolSdList sqToolSdList = new SqToolSdList();
        sqToolSdList.setIsStop("0");
        sqToolSdList.setIsDelete("0");

        if (TextUtils.isEmpty(listId))
            sqToolSdList.setStatus(0);
        else {
            sqToolSdList.setStatus(1);
            sqToolSdList.setId(listId);
        }

        sqToolSdList.setTitle(claiman_title.getText().toString());

        if (this.goodsList != null) {
            for (MarketData marketData : this.goodsList) {
                goodsList.add(marketData.getGoodsId());
            }
        }

        // Goods ids come from both local and server rows; mode 2 empties marketList so no id is
        // counted twice.
        if (marketList != null) {
            for (MarketList list : this.marketList) {
                goodsList.add(list.getGoodsId());
            }
        }

        for (UserTree user : checkedUsers) {
            pointList.add(user.getId());
        }
        for (ChildList shop : this.checkedShops) {
            storeList.add(shop.getId());
        }

        return sqToolSdList;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN acts, and it is consumed: the list must not go on walking the rows it replaces.
        if (MotionEvent.ACTION_DOWN == event.getAction()) {
            // A MarketData tag marks a local row. It is removed from goodsList and from the view
            // model's current value, a separate list since showGoods copies, so a later delivery
            // of that value does not bring it back. The adapter is rebuilt afterwards.
            if (v.getTag() instanceof MarketData) {
                LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
                this.goodsList.remove(v.getTag());
                if (viewModel.getMarketDataList().getValue() != null) {
                    ((List) viewModel.getMarketDataList().getValue()).remove(v.getTag());
                }
                adapter = new MarketGoodsAdapter3(goodsList, this::onClick, this::onTouch);
                good_rv.setAdapter(adapter);

                if (this.goodsList.size() < 1) {
                    emp_ll.setVisibility(View.VISIBLE);
                }
                LoadingDialog.getInstance().dismissLoading();

            } else {

                LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
                // Any other tag must be a MarketList; the row is deleted on the server, and
                // onSurveyListGoodsDeleted reloads the page.
                MarketList marketList = (MarketList) v.getTag();
                presenter.deleteSurveyListGoodsById(marketList.getId(), this.listId);
            }
            return true;

        }
        return false;

    }


}
