/*
 * Drives a screen that creates or edits one market survey: the user picks a place, a store and the
 * people to report to, edits goods rows in a popup, then saves and may submit. Loading runs as a
 * chain: initView shows a loading dialog and asks the presenter for the display and promotion tag
 * lists, then onMarketResultLoaded stores them and requests the list goods (flag 0) or the saved
 * survey detail (flag 1). Saving goes through buildBody and presenter.saveListSurvey, and
 * onMarketItemUpdated decides whether to offer submission. State is shared with other screens
 * through the activity-scoped MarketViewModel and EventBus ResultItem events, and is reset in
 * onDestroyView.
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
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.assistant_market.MarketBody;
import com.telnobex.sq.bean.respone.assistant_market.GoodsList;
import com.telnobex.sq.bean.respone.assistant_market.MarketData;
import com.telnobex.sq.bean.respone.assistant_market.MarketList;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.bean.respone.assistant_market.PointerUserList;
import com.telnobex.sq.bean.respone.assistant_market.PtlDisplayList;
import com.telnobex.sq.bean.respone.assistant_market.SurveyInfo;
import com.telnobex.sq.bean.respone.task.UserTree;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.DividerItemDecoration;
import com.telnobex.sq.sh.PopWin.KeyWord_GoodWin;
import com.telnobex.sq.sh.PopWin.TreeUserManageWin;
import com.telnobex.sq.sh.PopWin.TreeUserWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.MarketGoodsAdapter2;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.event.ResultItem;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.MarketPresenter;
import com.telnobex.sq.sh.presenter.MarketPresenter2;
import com.telnobex.sq.sh.view2.MarketSimpleView;
import com.telnobex.sq.sh.viewbyself.ConfirmDialog;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.telnobex.sq.view.tree.node.TreeNode;
import com.telnobex.sq.view.tree.node.TreeSelectListener;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 市场调查--创建调查
 */
public class MkSurveyMarketFragment extends BaseFragment implements View.OnClickListener, TreeUserWin.OnSelectionListener,
        MarketSimpleView, TreeSelectListener, DialogCallbacks.BackPressListener {
    /**
     * Fully qualified name of this class, kept as a public constant so other code can refer to it
     * as a string.
     */
    public final static String className = "com.telnobex.sq.sh.fragment.find.marketsurvey.MkSurveyMarketFragment";
    /**
     * Display and promotion tag lists from the tag request; both must be non-null before any goods
     * popup can open.
     */
    List<PtlDisplayList> displayList;
    List<PtlDisplayList> promotionList;
    /**
     * Store picker, created on first use and reused so its selection survives between openings.
     */
    private TreeUserManageWin shopPopup;
    private TreeUserWin userTreePopup;
    /**
     * Works as the store id: it is sent as the body's store id and is required before saving or
     * editing goods.
     */
    private String storeId2 = "";//选中的门店id
    /**
     * People the survey is reported to; cleared whenever the store changes and joined into the
     * body's pointer ids.
     */
    private List<UserTree> selectedUsers = new LinkedList<>();
    /**
     * Chooses the load path in onMarketResultLoaded and whether the record link and the "无位置信息"
     * text are shown.
     */
    public int flag = 0;//0：创建市调 1：从记录列表点击记录
    KeyWord_GoodWin goodWinPopup;

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.claiman_location)
    TextView claiman_location;

    @BindView(R.id.shop_type)
    TextView shop_type;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    @BindView(R.id.claiman_type)
    TextView claiman_type;

    @BindView(R.id.good_rv)
    RecyclerView good_rv;

    @BindView(R.id.sure_btn)
    Button sure_btn;

    @BindView(R.id.claiman_own)
    TextView claiman_own;

    @BindView(R.id.claiman_own_rl)
    RelativeLayout claiman_own_rl;

    @BindView(R.id.sure_tv)
    TextView sure_tv;

    @BindView(R.id.claiman_location_show)
    TextView claiman_location_show;

    @BindView(R.id.claiman_shop_show)
    TextView claiman_shop_show;

    @BindView(R.id.instant_content_ll)
    LinearLayout instant_content_ll;

    @BindView(R.id.refresh_smart)
    SmartRefreshLayout refresh_smart;

    @BindView(R.id.location_show_tv)
    TextView location_show_tv;

    @BindView(R.id.claiman_own_show)
    TextView claiman_own_show;
    /**
     * Fetched in initView but not read anywhere in this class.
     */
    private InputMethodManager inputMethodManager;

    /**
     * Scoped to the activity, so location, search and list data are shared with the other survey
     * fragments and the goods popup.
     */
    MarketViewModel viewModel;
    /**
     * Kept from onAttach and used for dialogs, toasts and views built in initView.
     */
    private Context context;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this fragment to the activity's fragmentStack only once, so a recreate does not
        // push it twice.
        if (getActivity() instanceof Assistant_MarketSurveyActivity && !((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.contains(this)) {
            ((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.add(this);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Uses getActivity() rather than this fragment as the owner, so the same MarketViewModel
        // instance is returned to every fragment of the activity.
        viewModel = ViewModelProviders.of(getActivity()).get(MarketViewModel.class);

    }

    /**
     * marketList holds the list goods (flag 0 path) and goodsList the saved survey's goods; a
     * non-null goodsList makes item clicks and saves use the saved-survey branch.
     */
    private List<MarketList> marketList;
    private List<GoodsList> goodsList;
    private String placeId = "";//选中的地点id
    /**
     * Paging is fixed at page 0 with 15 rows; nothing in this class changes these values.
     */
    private int pageIndex = 0;
    private int pageSize = 15;
    /**
     * surveyId is the survey list id sent as listId; storeId is sent as the body's survey id and
     * stays empty until a save or the popup returns one.
     */
    public String surveyId, storeId, title;

    /**
     * Created in initView; every request and callback goes through it.
     */
    private MarketPresenter presenter;
    /**
     * Rebuilt on each successful load rather than updated in place.
     */
    private MarketGoodsAdapter2 adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mk_createsurvey, container, false);
        // Registration is repeated here because onDestroyView unregisters, and the view can be
        // rebuilt without onCreate running again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Restores values under the same keys used in onSaveInstanceState ("listID", "Title",
        // "mSurvey").
        if (savedInstanceState != null) {
            //恢复销毁前保存的状态
            flag = savedInstanceState.getInt("flag");
            surveyId = savedInstanceState.getString("listID");
            title = savedInstanceState.getString("Title");
            storeId = savedInstanceState.getString("mSurvey");
        }
        // actionEvent, when set, is applied after the saved state and overrides it for each
        // non-null field.
        if (actionEvent != null) {
            flag = actionEvent.flag;
            if (actionEvent.payload != null) {
                surveyId = (String) actionEvent.payload;
            }
            if (actionEvent.extra != null) {
                storeId = (String) actionEvent.extra;
            }
            if (actionEvent.label != null) {
                title = (String) actionEvent.label;
            }

        }

        initView(view);
        return view;
    }

    /**
     * Saves the four values onCreateView reads back, so a recreated fragment reloads the same
     * survey.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("flag", flag);
        outState.putString("listID", surveyId);
        outState.putString("mSurvey", storeId);
        outState.putString("Title", title);
    }

    /*初始化视图*/
    private void initView(View view) {
        // Binding must happen first; every @BindView field used below is null until then.
        ButterKnife.bind(this, view);
        presenter = new MarketPresenter2(this);
        MaterialHeader header = new MaterialHeader(context);
        // Color.alpha(0) evaluates to 0, which makes the header's primary color fully transparent.
        header.setPrimaryColors(Color.alpha(0));
        refresh_smart.setRefreshHeader(header);
        com.scwang.smartrefresh.layout.footer.BallPulseFooter footer = new com.scwang.smartrefresh.layout.footer.BallPulseFooter(context);
        footer.setPrimaryColors(Color.rgb(33, 129, 210));
        footer.setBackgroundColor(Color.alpha(0));
        refresh_smart.setRefreshFooter(footer);

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Pull-to-refresh and load-more are both switched off, so the header and footer set above
        // stay unused unless re-enabled.
        refresh_smart.setEnableRefresh(false);
        refresh_smart.setEnableLoadmore(false);

        // flag 0 hides the record link and shows the device location; any other flag shows the
        // link instead.
        if (flag == 0) {
            txtvTitle.setText(title);
            claiman_own.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(surveyId)) {
                presenter.loadSurveyListById(surveyId);
            }
            // Shows a location already in the view model at once; otherwise waits for the view
            // model to provide one.
            if (!TextUtils.isEmpty(viewModel.getLocation().getValue())) {
                location_show_tv.setText(viewModel.getLocation().getValue());
            } else {
                // Existing observers are removed first so a rebuilt view does not stack a second
                // observer; an empty value is shown as "定位失败".
                viewModel.getLocation().removeObservers(this);
                viewModel.getLocation().observe(this, s -> {
                    if (TextUtils.isEmpty(s)) {
                        s = "定位失败";
                    }
                    location_show_tv.setText(s);
                });
            }
        } else {
            claiman_own.setVisibility(View.VISIBLE);
            claiman_own.setOnClickListener(this);
            txtvTitle.setText(title);

        }

        // The loading dialog stays up through onMarketResultLoaded, which starts another request.
        // The callbacks of that request, or showApiError, hide it.
        LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
        presenter.loadTags();

        sure_btn.setText("保存");

        // For "地点*", the span runs from index 2 to the length 3, so only the asterisk turns red;
        // the same holds for "门店*" below.
        SpannableString spanneString = new SpannableString("地点*");
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.red_F33));
        spanneString.setSpan(span, 2, spanneString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        claiman_location_show.setText(spanneString);

        spanneString = new SpannableString("门店*");
        span = new ForegroundColorSpan(getResources().getColor(R.color.red_F33));
        spanneString.setSpan(span, 2, spanneString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        claiman_shop_show.setText(spanneString);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        instant_content_ll.setLayoutParams(params);
        // The layout manager refuses vertical scrolling, so the goods list never scrolls by
        // itself.
        good_rv.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Divider of 0.5 dp drawn in a semi-transparent light grey.
        good_rv.addItemDecoration(new DividerItemDecoration(context, -1, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(0.5F), Color.parseColor("#99e5e5e5")));

        rltBackRoot.setOnClickListener(this);
        claiman_location.setOnClickListener(this);
        shop_type.setOnClickListener(this);
        claiman_type.setOnClickListener(this);
        sure_btn.setOnClickListener(this);
    }

    @Override
    public boolean isSwipeEnabled() {
        return super.isSwipeEnabled();
    }

    /**
     * After any successful save, posts ResultItem(12) so listeners can react to the change, then
     * clears the shared view model fields so the next survey screen starts empty.
     */
    @Override
    public void onDestroyView() {
        if (saved) {
            EventBus.getDefault().post(new ResultItem(12));
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        viewModel.setMarketListData((MarketList) null);
        viewModel.setSearchKey("");
        viewModel.setSearchCode("");
        viewModel.setMarketListList((List) null);
        viewModel.setMarketDataList((List) null);
        viewModel.setLocation("");
        super.onDestroyView();
    }


    /**
     * Receives ResultItem events on the main thread; only levels 3, 13 and 14 are handled and the
     * rest are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ResultItem resultItem) {
        // Level 3 carries a picked place: subtitle is its id and title its name.
        if (resultItem.level == 3) {//获取地址列表返回数据
            placeId = resultItem.subtitle;
            claiman_location.setText(resultItem.title);
        } else if (resultItem.level == 13) {//当从商品界面返回后，刷新表格
            // Level 13 sends an item index in title and the popup opens at the next item; for
            // example, title "2" gives index 3. A title that is not an integer makes parseInt
            // throw.
            this.pendingIndex = Integer.parseInt(resultItem.title) + 1;
            if (pendingIndex != null) {
                // Adopts the survey id from subtitle only when this fragment has none yet.
                if (TextUtils.isEmpty(storeId)) {
                    storeId = resultItem.subtitle;
                }
                MarketData marketData = new MarketData();
                marketData.setTitle(title);
                marketData.setId(surveyId);

                // Uses the constructor without goods lists, passing the pending index so the popup
                // opens at that item; dismissing it reloads the survey detail.
                goodWinPopup = new KeyWord_GoodWin(getActivity(), displayList, promotionList, marketData, storeId2, placeId, storeId, pendingIndex, viewModel);
                //@添加改变监听
                goodWinPopup.surveySaved = true;
                goodWinPopup.setOnDismissListener(() -> reloadSurvey());
                goodWinPopup.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                // Cleared once the popup is shown so the index is not reused.
                pendingIndex = null;
            }

        } else if (resultItem.level == 14) {

            // Level 14 re-shows the last goods popup, if one was created.
            if (goodWinPopup != null) {
                goodWinPopup.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
            }

        }


    }

    /**
     * Shows the loading dialog and requests the survey detail for storeId; the detail callback or
     * showApiError hides the dialog.
     */
    private void reloadSurvey() {
        LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
        presenter.loadSurveyDetail(storeId, pageIndex, pageSize, 0);
    }


    @Override
    public void processMessage(Message msg) {

    }

    /**
     * Handles taps from the page's views and from goods rows (layout_content); each branch is
     * chosen by view id.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rltBackRoot) {
            getActivity().onBackPressed();
            return;
        }
        //跳转至地址列表
        if (v.getId() == R.id.claiman_location) {
            // Asks the activity to open the place list, passing the current placeId so it can mark
            // the current choice.
            ActionEvent helperEvent = new ActionEvent(1);
            helperEvent.fragmentName = MkLocationFragment.CLASS_NAME;
            helperEvent.data = placeId;
            ((OnHelperReadyListener) getActivity()).onHelperReady(helperEvent);
        } else if (v.getId() == R.id.shop_type) {//跳转至门店列表
            // The store popup is created once with the current store marked; later taps only show
            // it again.
            if (shopPopup == null) {
                shopPopup = new TreeUserManageWin(context, null, this, this::onClick, 2);
                shopPopup.setSelectedId(storeId2);
            }
            shopPopup.showAtLocation(getView(), Gravity.TOP, 0, 0);
        } else if (v.getId() == R.id.claiman_type) {//跳转至指定人员列表

            // Reporters depend on the store, so the picker is refused until a store is chosen.
            if (TextUtils.isEmpty(storeId2)) {//未选中门店
                SysUtils.showToast(context, "请选择门店");
                return;
            }

            List<String> ids = new LinkedList<>();
            if (!TextUtils.isEmpty(storeId2)) {
                ids.add(storeId2);
            }

            // A new picker is built each time and given the current selection and the store id to
            // list people under.
            userTreePopup = new TreeUserWin(getActivity(), this, selectedUsers, ids, "提报给");
            userTreePopup.setOnSelectionListener(this);
            userTreePopup.showAtLocation(getView(), Gravity.TOP, 0, 0);

        } else if (v.getId() == R.id.sure_btn) {//保存选择
            // All buttons are disabled before checks so a second tap cannot start another save;
            // each failed check re-enables them.
            setButtonsEnabled(false);
            if (TextUtils.isEmpty(storeId2)) {//未选中门店

                SysUtils.showToast(context, "请选择门店");
                setButtonsEnabled(true);
                return;
            }
            if (TextUtils.isEmpty(placeId)) {
                SysUtils.showToast(context, "请选择地点");
                setButtonsEnabled(true);
                return;
            }

            // A status "0" body is built; onMarketItemUpdated or showApiError handles the result.
            LoadingDialog.getInstance().showLoading(context, "", this::DoBackPress);
            MarketBody marketBody = buildBody(0);

            presenter.saveListSurvey(marketBody, 0);

        } else if (R.id.claiman_own == v.getId()) {//跳转至责改记录

            // Opens the record detail list for this survey, passing surveyId as data and title as
            // extra.
            ActionEvent helperEvent = new ActionEvent(1);
            helperEvent.fragmentName = MkRecordDscListFragment.CLASS_NAME;
            helperEvent.flag = 0;
            try {
                helperEvent.data = surveyId;
                helperEvent.extra = title;
            } catch (Exception e) {

            }
            ((OnHelperReadyListener) getActivity()).onHelperReady(helperEvent);

        } else if (R.id.layout_content == v.getId()) {//编辑每个商品
            // A disabled save button means a save is in progress, so goods edits are ignored until
            // it finishes.
            if (!sure_btn.isEnabled()) return;
            if (TextUtils.isEmpty(storeId2)) {//未选中门店
                SysUtils.showToast(context, "请选择门店");
                return;
            }
            if (TextUtils.isEmpty(placeId)) {
                SysUtils.showToast(context, "请选择地点");
                return;
            }
            // Without both tag lists the tap does nothing; the row index comes from the view's
            // R.id.tag1 tag and must be an Integer.
            if (displayList != null && promotionList != null) {
                MarketData marketData = new MarketData();
                marketData.setTitle(title);
                marketData.setId(surveyId);
                // Before a saved detail is loaded the popup edits marketList; afterwards it edits
                // goodsList.
                if (goodsList == null) {
                    goodWinPopup = new KeyWord_GoodWin(getActivity(), displayList, promotionList, marketList, null, marketData, storeId2, placeId, storeId, (int) v.getTag(R.id.tag1), viewModel);
                } else {
                    goodWinPopup = new KeyWord_GoodWin(getActivity(), displayList, promotionList, null, goodsList, marketData, storeId2, placeId, storeId, (int) v.getTag(R.id.tag1), viewModel);
                }

                //@添加改变监听
                goodWinPopup.setOnDismissListener(() -> onGoodWinDismiss());
                goodWinPopup.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
            }
        }
    }

    /**
     * Runs when a goods popup closes: adopts the popup's survey id if this screen had none, then
     * reloads the detail only when the popup reports a save.
     */
    private void onGoodWinDismiss() {
        if (TextUtils.isEmpty(storeId)) {
            storeId = goodWinPopup.surveyId;
        }
        if (!TextUtils.isEmpty(storeId) && goodWinPopup.surveySaved) {
            LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
            presenter.loadSurveyDetail(storeId, pageIndex, pageSize, 0);
        }
    }

    /**
     * Builds the save body. type 0 keeps status "0"; any other type sends "1", but only once
     * storeId is known — a survey not yet saved always goes out as status "0" with an empty survey
     * id.
     */
    MarketBody buildBody(int type) {
        MarketBody marketBody = new MarketBody();
        marketBody.setListId(surveyId);
        // Falls back to an empty string when no location has been received.
        if (!TextUtils.isEmpty(viewModel.getLocation().getValue())) {
            marketBody.setLocation(viewModel.getLocation().getValue());
        } else {
            marketBody.setLocation("");
        }
        if (TextUtils.isEmpty(storeId)) {
            marketBody.setStatus("0");
            marketBody.setSurveyId("");
        } else {
            if (type == 0) {
                marketBody.setStatus("0");
            } else {
                marketBody.setStatus("1");
            }
            marketBody.setSurveyId(storeId);
        }
        marketBody.setStoreId(storeId2);
        // Joins non-empty user ids with commas; ids "a", "" and "b" give "a,b," and the trailing
        // comma is then removed, leaving "a,b".
        if (selectedUsers.size() > 0) {
            //指定人id以逗号分隔
            StringBuffer strBuf = new StringBuffer();
            for (UserTree userTree : selectedUsers) {
                if (!TextUtils.isEmpty(userTree.getId())) {
                    strBuf.append(userTree.getId() + ",");
                }
            }
            if (strBuf.length() > 0) {
                strBuf.delete(strBuf.length() - 1, strBuf.length());
            }
            marketBody.setPointers(strBuf.toString());
        } else {
            marketBody.setPointers("");
        }
        marketBody.setTitle(title);
        marketBody.setPlaceId(placeId);
        return marketBody;
    }

    /**
     * Store-tree callback: only leaf nodes are stores, so taps on branch nodes are ignored.
     */
    @Override
    public void onClick(TreeNode treeNode, int position) {
        if (!treeNode.isLeaf()) {
            return;
        }

        if (shopPopup != null) {
            shopPopup.dismiss();
        }
        // Changing the store clears the reporters and their label, since they were chosen under
        // the old store.
        storeId2 = treeNode.getId();
        shopPopup.setSelectedId(storeId2);
        shop_type.setText(treeNode.getName());
        claiman_type.setText("");
        selectedUsers.clear();
    }

    /**
     * Replaces the reporter selection with the given users after removing repeated ids.
     */
    @Override
    public void onUsersSelected(boolean b, List<UserTree> userTrees) {
        selectedUsers.clear();
        StringBuffer strBuf = new StringBuffer();

        // Duplicates are removed from the caller's list in place; ids a, b, a leave a, b.
        Iterator<UserTree> iterator = userTrees.iterator();
        List<String> newStore = new LinkedList<>();
        while (iterator.hasNext()) {
            UserTree userTree = iterator.next();
            if (!newStore.contains(userTree.getId())) {
                newStore.add(userTree.getId());
            } else {
                iterator.remove();
            }
        }

        // Two or more users show as the first two names plus the count, for example "A、B等3人"; one
        // user shows just the name.
        if (userTrees.size() > 1) {
            strBuf.append(userTrees.get(0).getUserName() + "、" + userTrees.get(1).getUserName());
            strBuf.append("等" + userTrees.size() + "人");
        } else if (userTrees.size() > 0) {
            strBuf.append(userTrees.get(0).getUserName());
        }
        claiman_type.setText(strBuf.toString());
        selectedUsers.addAll(userTrees);
    }

    /**
     * Given to LoadingDialog as the back-press callback; its body is empty.
     */
    @Override
    public void DoBackPress() {

    }

    /**
     * Ends any refresh or load-more as failed after 500 ms, hides the loading dialog and shows the
     * server message.
     */
    @Override
    public void showApiError(ApiException e) {
        refresh_smart.finishLoadmore(500, false);
        refresh_smart.finishRefresh(500, false);
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, e.getErrorMessage());
    }

    @Override
    public void onMarketItemLoaded(int posFlag, MarketResBean resBean) {

    }

    @Override
    public void onHelperReady(ActionEvent helperEvent) {

    }


    /**
     * Stores the tag lists only on code 0 but always starts the next request, so the loading
     * dialog is closed by that request's callback even when the tags fail.
     */
    @Override
    public void onMarketResultLoaded(MarketResBean resBean) {
        if (resBean != null && resBean.getBody().getCode() == 0) {

            //处理查询核心字返回数据
            displayList = resBean.getBody().getData().getDisplayList();
            promotionList = resBean.getBody().getData().getPromotionList();
        }

        if (flag == 0) {
            presenter.loadSurveyListGoodsById(surveyId, 0, 15);
        } else {
            presenter.loadSurveyDetail(storeId, pageIndex, pageSize, 0);
        }

    }

    /**
     * Hides the loading dialog first so it closes even when the response code is not 0.
     */
    @Override
    public void onMarketResultUpdated(MarketResBean resBean) {
        LoadingDialog.getInstance().dismissLoading();
        if (resBean.getBody().getCode() == 0) {
            marketList = resBean.getBody().getData().getList();
            adapter = new MarketGoodsAdapter2(marketList, this);
            good_rv.setAdapter(adapter);
            // For 12 items the text is "共12商品" (length 6), and the span from 1 to 4 colors only
            // the number "12".
            SpannableString spanneString = new SpannableString("共" + marketList.size() + "商品");
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ffF33513"));
            spanneString.setSpan(span, 1, spanneString.length() - 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            sure_tv.setText(spanneString);
        }

    }

    /**
     * Item index for the next goods popup, set from a level 13 event and cleared once the popup is
     * shown.
     */
    private Integer pendingIndex = null;

    /**
     * mode 0 is the result of a save and mode 1 the result of a submit; any non-zero code shows
     * the server message and re-enables the buttons.
     */
    @Override
    public void onMarketItemUpdated(int mode, MarketResBean resBean) {

        // Marks saved so onDestroyView announces the change.
        if (resBean.getBody().getCode() == 0 && mode == 0) {
            boolean anyFilled = false;
            saved = true;
            // With no saved goods there is nothing to submit, so the survey id is taken and the
            // buttons come back.
            if (goodsList == null) {
                SysUtils.showToast(context, "保存成功");
                storeId = resBean.getBody().getData().getSurveyId();
                setButtonsEnabled(true);
            } else {

                // A row counts as filled when it has a survey price or its isExsist value is 0.
                for (GoodsList g : goodsList) {
                    if (TextUtils.isEmpty(g.getSurveyPrice()) && g.getIsExsist() != 0) {
                        continue;
                    } else {
                        anyFilled = true;
                    }
                }
                // With no filled row the save is final and the buttons come back.
                if (!anyFilled) {
                    SysUtils.showToast(context, "保存成功");
                    storeId = resBean.getBody().getData().getSurveyId();
                    setButtonsEnabled(true);
                } else {
                    // Buttons stay disabled while the dialog is open; one action submits with a
                    // status "1" body and the other only closes the dialog.
                    ConfirmDialog.showDialog(context, "已保存", "继续编辑", "提交", "需要现在提交吗?",
                            v -> {
                                submitting = true;
                                ConfirmDialog.dialog.dismiss();
                                LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
                                storeId = resBean.getBody().getData().getSurveyId();
                                MarketBody marketBody = buildBody(1);
                                presenter.saveListSurvey(marketBody, 1);
                            }, v -> {

                                ConfirmDialog.dialog.dismiss();

                            }
                    );
                    // Re-enables the buttons when the dialog closes without a submit.
                    ConfirmDialog.dialog.setOnDismissListener(this::onConfirmDialogDismiss);

                }

            }


        } else if (resBean.getBody().getCode() == 0 && mode == 1) {
            // After a submit, the activity closes when it was opened with fromExtraData; otherwise
            // it returns to an open record list or opens MkRecordListFragment with flag 2.
            SysUtils.showToast(context, resBean.getBody().getInfo());
            BaseFragment fragment_query = (BaseFragment) getActivity().getSupportFragmentManager()
                    .findFragmentByTag(MkComRecordListFragment.CLASS_NAME);

            final boolean isClear = ((Assistant_MarketSurveyActivity) getActivity()).fromExtraData;
            if (isClear) {
                getActivity().finish();
            } else {
                if (null != fragment_query) {
                    ActionEvent helperEvent = new ActionEvent(3);
                    helperEvent.fragmentName = MkComRecordListFragment.CLASS_NAME;
                    ((OnHelperReadyListener) getActivity()).onHelperReady(helperEvent);
                } else {
                    ActionEvent helperEvent = new ActionEvent(1);
                    helperEvent.fragmentName = MkRecordListFragment.CLASS_NAME;
                    helperEvent.flag = 2;
                    ((OnHelperReadyListener) getActivity()).onHelperReady(helperEvent);
                }
            }
        } else {
            SysUtils.showToast(context, resBean.getBody().getInfo());
            setButtonsEnabled(true);
        }
        // Runs on every path, so the loading dialog is hidden whatever the mode or code.
        LoadingDialog.getInstance().dismissLoading();

    }
    /**
     * Becomes true after the first successful save of this view; onDestroyView reads it.
     */
    private boolean saved = false;
    /**
     * Set only by the submit action so onConfirmDialogDismiss can tell a submit from a plain
     * close; it is reset on every dismissal.
     */
    private boolean submitting = false;

    /**
     * Toggles the back button, the three pickers and the save button together.
     */
    void setButtonsEnabled(boolean enabled) {
        rltBackRoot.setEnabled(enabled);
        claiman_location.setEnabled(enabled);
        shop_type.setEnabled(enabled);
        claiman_type.setEnabled(enabled);
        sure_btn.setEnabled(enabled);
    }

    private void onConfirmDialogDismiss(DialogInterface dialog) {
        if (!submitting) {
            setButtonsEnabled(true);
        }
        submitting = false;
    }

    /**
     * Fills the screen from a saved survey's detail: goods rows, creator line, reporters, store,
     * place and location.
     */
    @Override
    public void onMarketResultAdded(MarketResBean resBean) {
        LoadingDialog.getInstance().dismissLoading();

        if (resBean.getBody().getCode() == 0) {

            //提报数据
            goodsList = resBean.getBody().getData().getGoodsList();
            // The goods adapter takes the listener first here, unlike the marketList constructor
            // used in onMarketResultUpdated.
            adapter = new MarketGoodsAdapter2(this, goodsList);
            good_rv.setAdapter(adapter);
            SpannableString spanneString = new SpannableString("共" + goodsList.size() + "商品");
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ffF33513"));
            spanneString.setSpan(span, 1, spanneString.length() - 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            sure_tv.setText(spanneString);

            //基本信息
            SurveyInfo surveyInfo = resBean.getBody().getData().getSurveyInfo();
            // surveyId is replaced with the list id from the server.
            surveyId = surveyInfo.getListId();

            StringBuffer strBuf = new StringBuffer();

            strBuf.append(surveyInfo.getUserName() + " " + surveyInfo.getGmtCreate() + " 创建");
            // A flag of 1 appends "\n指派给我"; the span covers its last 4 characters, so the newline
            // stays uncolored.
            if (surveyInfo.getFlag() == 1) {

                strBuf.append("\n指派给我");
                SpannableString spanneString11 = new SpannableString(strBuf);
                ForegroundColorSpan span11 = new ForegroundColorSpan(Color.parseColor("#ffF33513"));
                spanneString11.setSpan(span11, spanneString11.length() - 4, spanneString11.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                claiman_own_show.setText(spanneString11);

            } else {
                claiman_own_show.setText(strBuf.toString());
            }
            // Reporters from the server are applied only when none are selected locally, so a
            // reload does not overwrite the user's choice.
            if (TextUtils.isEmpty(claiman_type.getText()) || selectedUsers.size() < 1) {
                List<PointerUserList> userLists = resBean.getBody().getData().getPointerUserList();
                if (userLists != null) {
                    for (PointerUserList userList : userLists) {
                        UserTree newUser = new UserTree();
                        newUser.setId(userList.getId());
                        newUser.setUserName(userList.getName());
                        selectedUsers.add(newUser);
                    }

                    StringBuffer strBuf1 = new StringBuffer();

                    // Same label format as onUsersSelected, but with a space before "等".
                    if (userLists.size() > 1) {
                        strBuf1.append(userLists.get(0).getName() + "、" + userLists.get(1).getName() + " 等" + userLists.size() + "人");
                    } else if (userLists.size() > 0) {
                        strBuf1.append(userLists.get(0).getName());
                    }
                    claiman_type.setText(strBuf1.toString());
                }
            }

            // Store, place id and place name always come from the server.
            storeId2 = surveyInfo.getStoreId();
            shop_type.setText(surveyInfo.getStoreName());

            placeId = surveyInfo.getPlaceId();

            // An empty server location shows "无位置信息" only when flag is not 0; with flag 0 the
            // device location already shown stays.
            if(TextUtils.isEmpty(surveyInfo.getLocation())){
              if(flag!=0){
                  location_show_tv.setText("无位置信息");
              }
            }else {
                location_show_tv.setText(surveyInfo.getLocation());
            }

            claiman_location.setText(surveyInfo.getPlaceName());

        }

    }

    /**
     * Builds the creator line for a survey list loaded by id; nothing changes unless the code is 0
     * and data is present.
     */
    @Override
    public void onSurveyListByIdLoaded(MarketResBean resBean) {
        if (resBean.getBody().getCode() == 0) {
            StringBuffer strBuf = new StringBuffer();
            MarketData data = resBean.getBody().getData();
            if (data != null) {
                strBuf.append(data.getCreatorName() + " " + data.getGmtCreate() + " 创建");
                // Type 1 marks a survey assigned to the current user, the same as flag 1 in
                // onMarketResultAdded.
                if (data.getType() == 1) {

                    strBuf.append("\n指派给我");
                    SpannableString spanneString11 = new SpannableString(strBuf);
                    ForegroundColorSpan span11 = new ForegroundColorSpan(Color.parseColor("#ffF33513"));
                    spanneString11.setSpan(span11, spanneString11.length() - 4, spanneString11.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    claiman_own_show.setText(spanneString11);

                } else {
                    claiman_own_show.setText(strBuf.toString());
                }
            }
        }
    }


}
