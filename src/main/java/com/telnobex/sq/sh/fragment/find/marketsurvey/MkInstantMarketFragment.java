/*
 * A screen that creates a new instant market survey or edits an existing one, keeping its store,
 * place, title, report-to users and a paged goods list. `initView` picks the mode: mode 0 starts
 * empty, and any other mode loads the survey through the presenter, whose callbacks
 * (`onMarketResultSelected`, `onMarketResultCopied`) fill the form through `showSurvey`. The
 * pickers write into the shared fields `storeId`, `placeId` and `pointerUsers`: two popup windows
 * call back here, and the place screen answers with an EventBus `ResultItem`. Saving builds a
 * `MarketBody` from those fields and calls `saveImmSurvey`. `onImmSurveySaved` then offers a
 * second submit with status "1". Every `loadSurveyDetail` call reads `marketSurvey`, so it must be
 * set before refresh, load-more or a reload event.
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
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.assistant_market.MarketBody;
import com.telnobex.sq.bean.respone.assistant_market.GoodsList;
import com.telnobex.sq.bean.respone.assistant_market.MarketList;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBeans;
import com.telnobex.sq.bean.respone.assistant_market.PointerUserList;
import com.telnobex.sq.bean.respone.assistant_market.SurveyInfo;
import com.telnobex.sq.bean.respone.task.UserTree;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.DividerItemDecoration;
import com.telnobex.sq.sh.PopWin.TreeUserManageWin;
import com.telnobex.sq.sh.PopWin.TreeUserWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.GoodsListAdapter;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.event.ResultItem;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.MarketPresenter;
import com.telnobex.sq.sh.presenter.MarketPresenter2;
import com.telnobex.sq.sh.view2.MarketEditView;
import com.telnobex.sq.sh.viewbyself.ConfirmDialog;
import com.telnobex.sq.view.LoadingDialog;
import com.telnobex.sq.view.tree.node.TreeNode;
import com.telnobex.sq.view.tree.node.TreeSelectListener;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 即时市调
 */
public class MkInstantMarketFragment extends BaseFragment implements View.OnClickListener, TreeUserWin.OnSelectionListener, MarketEditView, TreeSelectListener, OnLoadmoreListener, OnRefreshListener {

    /**
     * Fully qualified class name, the form this file's navigation events put in `fragmentName` to
     * name a screen to open.
     */
    public static final String CLASS_NAME = "com.telnobex.sq.sh.fragment.find.marketsurvey.MkInstantMarketFragment";

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    @BindView(R.id.claiman_location)
    TextView claiman_location;
    @BindView(R.id.claiman_location_show)
    TextView claiman_location_show;
    @BindView(R.id.claiman_shop_show)
    TextView claiman_shop_show;
    @BindView(R.id.shop_type)
    TextView shop_type;
    @BindView(R.id.claiman_codes)
    TextView claiman_codes;
    @BindView(R.id.claiman_title)
    EditText claiman_title;
    @BindView(R.id.claiman_title_show)
    TextView claiman_title_show;
    @BindView(R.id.claiman_code)
    TextView claiman_code;
    @BindView(R.id.claiman_type)
    TextView claiman_type;
    @BindView(R.id.claiman_own)
    TextView claiman_own;
    @BindView(R.id.claiman_goods)
    TextView claiman_goods;

    @BindView(R.id.good_rv)
    RecyclerView good_rv;

    @BindView(R.id.instant_content_ll)
    LinearLayout instant_content_ll;
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;

    @BindView(R.id.good_show_tv)
    TextView good_show_tv;
    @BindView(R.id.location_show_tv)
    TextView location_show_tv;

    @BindView(R.id.sure_btn)
    Button sure_btn;

    @BindView(R.id.claiman_own_show)
    TextView claiman_own_show;

    @BindView(R.id.claiman_good_rl)
    RelativeLayout claiman_good_rl;

    @BindView(R.id.claiman_code_show)
    TextView claiman_code_show;

    @BindView(R.id.refresh_smart)
    SmartRefreshLayout refresh_smart;

    @BindView(R.id.claiman_code_rl)
    RelativeLayout claiman_code_rl;

    @BindView(R.id.claiman_own_rl)
    RelativeLayout claiman_own_rl;

    private InputMethodManager inputMethodManager;

    /**
     * Report-to picker, built anew on each tap on `claiman_type` and answering through
     * `onUsersSelected`.
     */
    private TreeUserWin userWin;
    /**
     * Store picker; taps in its tree come back through `onClick(TreeNode, int)`, which closes it.
     */
    private TreeUserManageWin storeWin;

    /**
     * Scoped to the activity rather than the fragment, so the location and the last request body
     * are shared with the other screens of the same activity.
     */
    MarketViewModel viewModel;
    /**
     * Survey info from the last successful load; `showSurvey` reads the location text from it.
     */
    private SurveyInfo surveyInfo;
    private String deleteId;

    /**
     * Survey being edited. It stays null in create mode until a level 1 event or `continueEditing`
     * sets it; its id drives every page load.
     */
    public MarketList marketSurvey;
    /**
     * Empty string means nothing chosen yet; each save or navigation check tests these with
     * `TextUtils.isEmpty`.
     */
    private String placeId = "";
    private String storeId = "";

    /**
     * Users the survey is reported to; every request body joins their ids with commas.
     */
    private List<UserTree> pointerUsers = new LinkedList<>();
    /**
     * One-based page of goods. Refresh and reload set it to 1, load-more adds one, and
     * `showSurvey` clears `goods` only when it is 1.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    private GoodsListAdapter goodsAdapter;
    /**
     * The same list instance backs `goodsAdapter`, so `notifyDataSetChanged` sees changes made
     * here.
     */
    private List<GoodsList> goods = new LinkedList<>();
    private MarketPresenter presenter;
    private Context context;
    /**
     * 0 means create; `showSurvey` overwrites it with the loaded survey's status, and the save
     * button branches on it.
     */
    public int mode = 0;

    /**
     * Set after a successful save; `onDestroyView` then posts `ResultItem(4)` so subscribers learn
     * the survey changed.
     */
    private boolean saved = false;
    /**
     * Set when the user chooses submit in the post-save dialog, so the dismiss listener leaves the
     * save button disabled while the request runs.
     */
    private boolean confirmed = false;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for toasts, dialogs and views built in `initView`, which runs before `getContext`
        // is otherwise used here.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The `contains` check keeps this fragment in the activity's stack only once if `onCreate`
        // runs again.
        if (getActivity() instanceof Assistant_MarketSurveyActivity && !((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.contains(this)) {
            ((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.add(this);
        }
        // Guarded because `onCreateView` registers too; EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Uses the activity as owner, so the same `MarketViewModel` instance serves every fragment
        // of that activity.
        viewModel = ViewModelProviders.of(getActivity()).get(MarketViewModel.class);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_mk_creategood, container, false);
        // Needed here as well because `onDestroyView` unregisters. A view rebuilt from the back
        // stack runs `onCreateView` without `onCreate`, and this restores event delivery.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (savedInstanceState != null) {
            mode = savedInstanceState.getInt("flag");
        }

        // When dialog is set, its mode becomes the mode and its data, if any, the survey being
        // edited.
        if (actionEvent != null) {
            mode = actionEvent.mode;
            if (actionEvent.data != null)
                marketSurvey = (MarketList) actionEvent.data;
        }


        // Runs after the `actionEvent` block, so restored state wins over it. The survey is
        // rebuilt only from the title and id that `onSaveInstanceState` stored.
        if (savedInstanceState != null) {
            mode = savedInstanceState.getInt("flag");
            marketSurvey = new MarketList();
            marketSurvey.setTitle(savedInstanceState.getString("Title"));
            marketSurvey.setSurveyId(savedInstanceState.getString("SurveyId"));
        }

        initView(contentView);
        return contentView;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Only mode, title and survey id survive recreation; store, place and users are reloaded
        // from the server in edit mode.
        savedInstanceState.putInt("flag", mode);
        if (marketSurvey != null) {
            savedInstanceState.putString("Title", marketSurvey.getTitle());
            savedInstanceState.putString("SurveyId", marketSurvey.getSurveyId());
        }

    }

    private void initView(View rootView) {
        // Binding must come first; every view field used below is null until ButterKnife fills it.
        ButterKnife.bind(this, rootView);
        // The presenter reports back through the `MarketEditView` methods of this fragment.
        presenter = new MarketPresenter2(this);

        MaterialHeader header = new MaterialHeader(context);
        header.setPrimaryColors(Color.alpha(0));
        refresh_smart.setRefreshHeader(header);

        com.scwang.smartrefresh.layout.footer.BallPulseFooter footer = new com.scwang.smartrefresh.layout.footer.BallPulseFooter(context);
        footer.setPrimaryColors(Color.rgb(33, 129, 210));
        footer.setBackgroundColor(Color.alpha(0));
        refresh_smart.setRefreshFooter(footer);
        refresh_smart.setOnRefreshListener(this);
        refresh_smart.setOnLoadmoreListener(this);

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        emp_ll.setBackgroundColor(Color.parseColor("#ffffff"));
        // Minimum height of the empty placeholder: screen height minus the `dp_400` dimension
        // minus the status bar. For example, 1920 px minus 1200 px minus 72 px gives 648 px.
        int height_dimen = (int) (getResources().getDisplayMetrics().heightPixels - getResources().getDimension(R.dimen.dp_400)) - SysUtils.getStatusBarHeight(context);
        emp_ll.setMinimumHeight(height_dimen);

        // Create mode has no survey id to page through, so the placeholder shows and
        // pull-to-refresh and load-more are turned off until a survey exists.
        if (mode == 0) {
            txtvTitle.setText("创建即时市调");

            emp_ll.setVisibility(View.VISIBLE);

            refresh_smart.setEnableRefresh(false);
            refresh_smart.setEnableLoadmore(false);

            // If the shared location is already known it is shown at once. Otherwise an observer
            // tied to this fragment's lifecycle fills it in, or shows the failure text, when the
            // value arrives.
            if (!TextUtils.isEmpty((CharSequence) viewModel.getLocation().getValue())) {
                location_show_tv.setText((CharSequence) viewModel.getLocation().getValue());
            } else {
                viewModel.getLocation().observe(this, location -> showLocation(location));
            }
        } else {
            // Edit mode requires `marketSurvey` to be set, from the action event or the saved
            // state. This first load passes 0 as the last argument, while refresh, load-more and
            // the event paths pass 1.
            claiman_own_rl.setVisibility(View.VISIBLE);
            claiman_own.setOnClickListener(this);
            txtvTitle.setText(marketSurvey.getTitle());
            LoadingDialog.getInstance().showLoading(context, this);
            presenter.loadSurveyDetail(marketSurvey.getSurveyId(), pageIndex, pageSize, 0);
        }

        sure_btn.setText("保存");
        SpannableString ss = new SpannableString("地点*");
        // The span starts after the label, so only the trailing asterisk turns red. "地点*" has two
        // label characters, so the span covers index 2 to 3.
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_F33)), 2, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        claiman_location_show.setText(ss);

        ss = new SpannableString("门店*");
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_F33)), 2, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        claiman_shop_show.setText(ss);

        ss = new SpannableString("市调标题*");
        // The title label has four characters before the asterisk, so the span starts at 4.
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_F33)), 4, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        claiman_title_show.setText(ss);

        // The content fills its `FrameLayout` parent in both directions.
        instant_content_ll.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Vertical scrolling is switched off so the list lays out all its rows inside the refresh
        // layout, which handles refresh and load-more.
        good_rv.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        good_rv.addItemDecoration(new DividerItemDecoration(context, -1, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(0.5f), Color.parseColor("#99e5e5e5")));

        rltBackRoot.setOnClickListener(this);
        claiman_location.setOnClickListener(this);
        claiman_goods.setOnClickListener(this);
        shop_type.setOnClickListener(this);
        claiman_type.setOnClickListener(this);
        sure_btn.setOnClickListener(this);
        claiman_code.setOnClickListener(this);
        claiman_codes.setOnClickListener(this);

        // Closes the soft keyboard when the title field loses focus.
        claiman_title.setOnFocusChangeListener((v, hasFocus) -> hideKeyboardOnUnfocus(v, hasFocus));

        claiman_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 删除刚输入的非法字符
                if (count >= 1) {
                    // Every inserted char is checked, also where it replaces old text. Replacing 1
                    // char with 3 at start 5 checks indexes 5 to 7. Deleting here changes the text
                    // again, but that second call has count 0 and skips the check.
                    CharSequence inputStr = s.subSequence(start, start + count);
                    if (hasInvalidChars(inputStr.toString())) {
                        // The cast relies on the field's `Editable` being a
                        // `SpannableStringBuilder`; deleting from it edits the field's text in
                        // place.
                        SpannableStringBuilder builder = (SpannableStringBuilder) s;
                        builder.delete(start, start + count);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void showLocation(String location) {
        if (TextUtils.isEmpty(location)) {
            location = "定位失败";
        }

        location_show_tv.setText(location);
    }

    private void hideKeyboardOnUnfocus(View v, boolean hasFocus) {
        if (!hasFocus) {
            inputMethodManager.hideSoftInputFromWindow(claiman_title.getWindowToken(), 0);
        }
    }

    /**
     * 是否存在非法字符
     */
    private boolean hasInvalidChars(String inputStr) {
        // 匹配表情
        String pattern = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\ud83e\udc00-\ud83e\udfff]|[\u2100-\u2fff]|[\u3040-\u32ff]|[0-\u007f][\u20d0-\u20ff]|[\u0080-\u00ff]|[ ]";
        // `find` needs one match anywhere, so one bad character rejects the whole inserted run.
        // Pasting "a b" inserts three characters; the space matches, and all three are deleted.
        Pattern emoji = Pattern.compile(pattern);
        Matcher emojiMatcher = emoji.matcher(inputStr);
        if (emojiMatcher.find()) {
            return true;
        }
        return false;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Page 1 makes `showSurvey` clear the goods before adding the fresh page.
        pageIndex = 1;
        presenter.loadSurveyDetail(marketSurvey.getSurveyId(), pageIndex, pageSize, 1);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page is advanced before the request, and `showSurvey` appends its goods to those
        // already shown.
        pageIndex++;
        presenter.loadSurveyDetail(marketSurvey.getSurveyId(), pageIndex, pageSize, 1);
    }

    @Override
    public void DoBackPress() {

    }

    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public boolean isSwipeEnabled() {
        return super.isSwipeEnabled();
    }

    @Override
    public void onDestroyView() {
        // Posted before unregistering. This fragment's own `refresh` ignores level 4, so only
        // other subscribers react.
        if (saved) {
            EventBus.getDefault().post(new ResultItem(4));
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Releases the presenter together with the view it reports to.
        if (presenter != null)
            presenter.release();

        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ResultItem resultItem) {
        // Level 3 is a chosen place: `subtitle` carries its id and `title` the text shown.
        if (resultItem.level == 3) {
            placeId = resultItem.subtitle;
            claiman_location.setText(resultItem.title);
        } else if (resultItem.level == 1) {

            // Level 1 replaces the survey with the one named in the event, turns paging on and
            // loads its first page.
            marketSurvey = new MarketList();
            marketSurvey.setSurveyId(resultItem.subtitle);
            marketSurvey.setTitle(resultItem.title);
            emp_ll.setVisibility(View.GONE);
            refresh_smart.setEnableRefresh(true);
            refresh_smart.setEnableLoadmore(true);
            pageIndex = 1;
            presenter.loadSurveyDetail(marketSurvey.getSurveyId(), pageIndex, pageSize, 1);

        } else if (resultItem.level == 10) {

            // Level 10 reloads page 1 of the current survey, which must already be set. Other
            // levels are ignored.
            emp_ll.setVisibility(View.GONE);
            refresh_smart.setEnableRefresh(true);
            refresh_smart.setEnableLoadmore(true);

            pageIndex = 1;
            presenter.loadSurveyDetail(marketSurvey.getSurveyId(), pageIndex, pageSize, 1);

        }
    }

    MarketBody buildRequestBody() {
        MarketBody requestBody = new MarketBody();
        // A new survey gets an empty id.
        if (marketSurvey == null) {
            requestBody.setSurveyId("");
        } else {
            requestBody.setSurveyId(marketSurvey.getSurveyId());
        }
        requestBody.setStoreId(storeId);
        requestBody.setLocation(location_show_tv.getText().toString());
        Iterator<UserTree> iterator = pointerUsers.iterator();
        StringBuffer ids = new StringBuffer();
        // Joins user ids with commas and then drops the last comma; ids 12 and 34 give "12,34",
        // and no users give "".
        while (iterator.hasNext()) {
            ids.append(iterator.next().getId() + ",");
        }
        if (ids.length() > 0) {
            ids.delete(ids.length() - 1, ids.length());
        }
        requestBody.setPointers(ids.toString());
        requestBody.setPlaceId(placeId);
        requestBody.setTitle(claiman_title.getText().toString());
        // Stored in the shared view model so that the screens opened next can read the same body.
        viewModel.setBodyData(requestBody);
        return requestBody;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.rltBackRoot) {

            getActivity().onBackPressed();

        } else if ((v.getId() == R.id.claiman_code)
                || (v.getId() == R.id.claiman_codes)) {


            // The three checks run in the same order as in the other handlers (store, title,
            // place), and the first one that fails shows its toast and stops.
            if (TextUtils.isEmpty(storeId)) {
                SysUtils.showToast(context, "请选择门店");
                return;
            }
            if (TextUtils.isEmpty(claiman_title.getText().toString().trim())) {
                SysUtils.showToast(context, "请输入标题");
                return;
            }

            if (TextUtils.isEmpty(placeId)) {
                SysUtils.showToast(context, "请选择地点");
                return;
            }
            // The returned body is not used here; the call matters because it stores the body in
            // the view model before the activity handles event 18.
            buildRequestBody();

            ActionEvent helperActionEvent = new ActionEvent(18);
            helperActionEvent.flag = 4;
            ((OnHelperReadyListener) getActivity()).onHelperReady(helperActionEvent);


        } else if (v.getId() == R.id.claiman_goods) {
            if (TextUtils.isEmpty(storeId)) {
                SysUtils.showToast(context, "请选择门店");
                return;
            }
            if (TextUtils.isEmpty(claiman_title.getText().toString().trim())) {
                SysUtils.showToast(context, "请输入标题");
                return;
            }

            if (TextUtils.isEmpty(placeId)) {
                SysUtils.showToast(context, "请选择地点");
                return;
            }

            ActionEvent helperActionEvent = new ActionEvent(1);
            helperActionEvent.fragmentName = MkAddGoodsFragment.CLASS_NAME;
            // The goods screen receives the current body; `buildRequestBody` has also put it in
            // the view model.
            helperActionEvent.data = buildRequestBody();
            ((OnHelperReadyListener) getActivity()).onHelperReady(helperActionEvent);
        } else if (v.getId() == R.id.claiman_location) {
            ActionEvent helperActionEvent = new ActionEvent(1);
            helperActionEvent.fragmentName = MkLocationFragment.CLASS_NAME;
            // Passes the current place so the place screen can start from it; the choice comes
            // back as a level 3 `ResultItem`.
            helperActionEvent.data = placeId;
            ((OnHelperReadyListener) getActivity()).onHelperReady(helperActionEvent);
        } else if (v.getId() == R.id.shop_type) {
            // A new window each time, pre-selected with the current store.
            storeWin = new TreeUserManageWin(context, null, this, this, 2);
            storeWin.setSelectedId(storeId);
            storeWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
        } else if (v.getId() == R.id.claiman_type) {
            if (TextUtils.isEmpty(storeId)) {
                SysUtils.showToast(context, "请选择门店");
                return;
            }
            // The user picker is limited to the chosen store.
            List<String> groupIds = new LinkedList<>();
            if (!TextUtils.isEmpty(storeId))
                groupIds.add(storeId);

            userWin = new TreeUserWin(getActivity(), this, pointerUsers, groupIds, "提报给");
            userWin.setOnSelectionListener(this);
            userWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
        } else if (v.getId() == R.id.sure_btn) {
            // Disabled at once to block repeated taps; each early return below enables it again.
            sure_btn.setEnabled(false);
            if (TextUtils.isEmpty(storeId)) {
                SysUtils.showToast(context, "请选择门店");
                sure_btn.setEnabled(true);
                return;
            }
            if (TextUtils.isEmpty(claiman_title.getText().toString().trim())) {
                SysUtils.showToast(context, "请输入标题");
                sure_btn.setEnabled(true);
                return;
            }

            if (TextUtils.isEmpty(placeId)) {
                SysUtils.showToast(context, "请选择地点");
                sure_btn.setEnabled(true);
                return;
            }

            LoadingDialog.getInstance().showLoading(context, "", this);

            final MarketBody marketBody = new MarketBody();
            // Mode 0 saves with status "0" and adds an id only when a survey already exists, for
            // example after `continueEditing`. Any other mode needs `marketSurvey` and uses status
            // "1".
            if (mode == 0) {
                if (marketSurvey != null)
                    marketBody.setSurveyId(marketSurvey.getSurveyId());
                marketBody.setStatus("0");
            } else {
                marketBody.setSurveyId(marketSurvey.getSurveyId());
                marketBody.setStatus("1");
            }
            marketBody.setStoreId(storeId);
            Iterator<UserTree> iterator = pointerUsers.iterator();
            StringBuffer ids = new StringBuffer();
            while (iterator.hasNext()) {
                ids.append(iterator.next().getId() + ",");
            }
            if (ids.length() > 0) {
                ids.delete(ids.length() - 1, ids.length());
            }
            marketBody.setPointers(ids.toString());
            marketBody.setTitle(claiman_title.getText().toString());
            marketBody.setPlaceId(placeId);
            marketBody.setLocation(location_show_tv.getText().toString());

            // Mode 1 sends nothing yet and asks for confirmation first. Any other mode, such as 0
            // or a loaded status of 2, saves at once below.
            if (mode == 1) {
                LoadingDialog.getInstance().dismissLoading();
                ConfirmDialog.showDialog(context, "已保存", "继续编辑", "提交", "确定现在提交吗?", view -> submitAfterCheck(marketBody, view), view -> dismissDialog(view));

                ConfirmDialog.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // `submitAfterCheck` shows the loading dialog before it dismisses this
                        // one. The button therefore comes back only when the user cancels or the
                        // goods check fails.
                        if (!LoadingDialog.getInstance().getDialog().isShowing()) {
                            sure_btn.setEnabled(true);
                        }
                    }
                });
            } else {
                LoadingDialog.getInstance().showLoading(context, this);
                presenter.saveImmSurvey(marketBody);
            }
        } else if (R.id.claiman_own == v.getId()) {
            ActionEvent helperActionEvent = new ActionEvent(1);
            helperActionEvent.fragmentName = MkRecordDscListFragment.CLASS_NAME;
            helperActionEvent.type = 1;
            // If `marketSurvey` is null, the exception is caught and the event is still sent
            // without data or extra.
            try {
                helperActionEvent.data = marketSurvey.getSurveyId();
                helperActionEvent.extra = marketSurvey.getTitle();

            } catch (Exception e) {

            }
            ((OnHelperReadyListener) getActivity()).onHelperReady(helperActionEvent);

        } else if (R.id.layout_content == v.getId()) {
            // A tap on a goods row opens the goods screen with `fromType` 1 and the row's tag as
            // extra.
            ActionEvent helperActionEvent = new ActionEvent(1);
            helperActionEvent.fragmentName = MkAddGoodsFragment.CLASS_NAME;
            helperActionEvent.fromType = 1;
            MarketBody body = buildRequestBody();
            helperActionEvent.data = body;
            helperActionEvent.extra = v.getTag();
            ((OnHelperReadyListener) getActivity()).onHelperReady(helperActionEvent);
        } else if (R.id.tv_delete == v.getId()) {
            // The delete button's tag holds the id of the goods entry to delete.
            deleteId = (String) v.getTag();
            LoadingDialog.getInstance().showLoading(context, "请稍候", this);

            presenter.deleteSurveyGoods(deleteId);
        }

    }

    private void submitAfterCheck(MarketBody marketBody, View view2) {
        // Submitting needs at least one goods entry; the toast path re-enables the save button
        // itself.
        if (goods.size() < 1) {
            SysUtils.showToast(context, "请选择商品");
            sure_btn.setEnabled(true);
            return;
        }
        LoadingDialog.getInstance().showLoading(context, this);
        presenter.saveImmSurvey(marketBody);
        ConfirmDialog.dialog.dismiss();
    }

    private static void dismissDialog(View view) {
        ConfirmDialog.dialog.dismiss();
    }


    @Override
    public void onClick(TreeNode treeNode, int position) {
        // Only checkable nodes count as a store choice; other taps leave the window open.
        if (!treeNode.isCheckable())
            return;
        if (storeWin != null)
            storeWin.dismiss();
        storeId = treeNode.getId();
        storeWin.setSelectedId(storeId);
        shop_type.setText(treeNode.getName());
        // Changing the store clears the chosen users, because the user picker is scoped to the
        // store.
        claiman_type.setText("");
        pointerUsers.clear();
    }

    @Override
    public void onUsersSelected(boolean isSelf, List<UserTree> UserTrees) {
        pointerUsers.clear();
        // "Self" means exactly one user, built from the logged-in user's id and real name.
        if (isSelf) {
            claiman_type.setText("自己");
            UserTree userTree = new UserTree();
            userTree.setId(AppConstants.userId);
            userTree.setRealName(AppConstants.realName);
            pointerUsers.add(userTree);
        } else {
            StringBuffer names = new StringBuffer();
            Iterator<UserTree> iterator = UserTrees.iterator();

            List<String> ids = new LinkedList<>();
            // Removes entries with repeated ids from the caller's list itself, keeping the first
            // of each id.
            while (iterator.hasNext()) {
                UserTree user = iterator.next();
                if (ids.contains(user.getId())) {
                    iterator.remove();
                    continue;
                }
                ids.add(user.getId());
            }

            // With more than one user the label shows the first two names and a total. A, B, A
            // becomes A, B and the label "A、B等2人".
            if (UserTrees.size() > 1) {
                names.append(UserTrees.get(0).getUserName() + "、" + UserTrees.get(1).getUserName());
                names.append("等" + UserTrees.size() + "人");
            } else if (UserTrees.size() > 0) {
                names.append(UserTrees.get(0).getUserName());
            }
            claiman_type.setText(names.toString());
            pointerUsers.addAll(UserTrees);
        }
    }

    @Override
    public void showApiError(ApiException e) {

        // Both pull states end as failed after 500 ms, whichever one was running.
        refresh_smart.finishLoadmore(500, false);
        refresh_smart.finishRefresh(500, false);
        LoadingDialog.getInstance().dismissLoading();
        sure_btn.setEnabled(true);
        SysUtils.showToast(context, e.getMessage());
    }

    @Override
    public void onImmSurveySaved(MarketResBean marketResBean, String from) {

        if ((marketResBean != null) && marketResBean.getBody().getCode() == 0) {
            saved = true;
            // When `from` is "0", the user chooses between submitting now and continuing to edit.
            // Otherwise the save is reported and the record list opens with flag 2.
            if (from.equals("0")) {
                ConfirmDialog.showDialog(context, "已保存", "继续编辑", "提交", "确定现在提交吗?", view -> submitSavedSurvey(marketResBean, view), view -> continueEditing(marketResBean, view));
                ConfirmDialog.dialog.setOnDismissListener(dialog1 -> onDialogDismiss(dialog1));
            } else {
                SysUtils.showToast(context, marketResBean.getBody().getInfo());

                ActionEvent helperActionEvent = new ActionEvent(1);
                helperActionEvent.fragmentName = MkRecordListFragment.CLASS_NAME;
                helperActionEvent.flag = 2;

                ((OnHelperReadyListener) getActivity()).onHelperReady(helperActionEvent);
            }
        } else {
            // A failed save re-enables the button. A null result only dismisses the loading dialog
            // and leaves the button disabled.
            if (marketResBean != null) {
                SysUtils.showToast(context, marketResBean.getBody().getInfo());
                sure_btn.setEnabled(true);
            }
        }
        LoadingDialog.getInstance().dismissLoading();

    }

    private void submitSavedSurvey(MarketResBean marketResBean, View view) {
        // Set before `dismiss` so that `onDialogDismiss` sees it and keeps the button disabled.
        confirmed = true;
        ConfirmDialog.dialog.dismiss();
        if (goods.size() < 1) {
            SysUtils.showToast(context, "请添加商品");
            sure_btn.setEnabled(true);
            return;
        }
        LoadingDialog.getInstance().showLoading(context, this);
        final MarketBody marketBody = new MarketBody();
        // Uses the id the server returned for the save, not `marketSurvey`, which may still be
        // null in create mode.
        marketBody.setSurveyId(marketResBean.getBody().getData().getSurveyId());
        marketBody.setStatus("1");
        marketBody.setStoreId(storeId);
        Iterator<UserTree> iterator = pointerUsers.iterator();
        StringBuffer ids = new StringBuffer();
        while (iterator.hasNext()) {
            ids.append(iterator.next().getId() + ",");
        }
        if (ids.length() > 0) {
            ids.delete(ids.length() - 1, ids.length());
        }
        marketBody.setPointers(ids.toString());
        marketBody.setTitle(claiman_title.getText().toString());
        marketBody.setPlaceId(placeId);
        marketBody.setLocation(location_show_tv.getText().toString());
        presenter.saveImmSurvey(marketBody);
    }

    private void continueEditing(MarketResBean marketResBean, View view) {
        ConfirmDialog.dialog.dismiss();
        // Keeps the server id so that the next save in mode 0 carries it.
        if (marketSurvey == null) {
            marketSurvey = new MarketList();
            marketSurvey.setSurveyId(marketResBean.getBody().getData().getSurveyId());
        } else {
            marketSurvey.setSurveyId(marketResBean.getBody().getData().getSurveyId());
        }
    }

    private void onDialogDismiss(DialogInterface dialogInterface) {
        // Reset on every dismiss so that the next dialog starts unconfirmed.
        if (!confirmed)
            sure_btn.setEnabled(true);
        confirmed = false;
    }

    @Override
    public void onHelperReady(ActionEvent actionEvent) {

    }

    @Override
    public void onMarketResultAdded(MarketResBean marketResBean) {

    }

    @Override
    public void onSurveyListLoaded(MarketResBean marketResBean) {

    }

    @Override
    public void onSurveyCountLoaded(MarketResBean marketResBean) {

    }

    @Override
    public void onMarketResultCopied(MarketResBean marketResBean) {
        // A copy (1) refreshes only goods and location and keeps the store, users, title and place
        // already on screen.
        showSurvey(marketResBean, 1);
    }

    @Override
    public void onSurveyGoodLoaded(MarketResBean marketResBean) {

    }

    @Override
    public void onMarketResultsLoaded(MarketResBeans marketResBeans) {

    }

    @Override
    public void onMarketResultLoaded(MarketResBean marketResBean) {

    }

    @Override
    public void onMarketResultsUpdated(MarketResBeans marketResBeans) {

    }

    @Override
    public void onMarketResultUpdated(MarketResBean marketResBean) {

    }

    @Override
    public void onImmSurveyGoodsUpdated(MarketResBean marketResBean) {

    }

    @Override
    public void onMarketResultSelected(MarketResBean marketResBean) {
        // A selected survey (0) fills the whole form.
        showSurvey(marketResBean, 0);
    }

    void showSurvey(MarketResBean marketResBean, int isCopy) {
        // Code 3 shows the server's message and leaves the screen after one second.
        if (marketResBean.getBody().getCode() == 3) {
            LoadingDialog.getInstance().dismissLoading();
            SysUtils.showToast(getContext(), marketResBean.getBody().getInfo());

            handler.postDelayed(() -> goBack(), 1000);
            return;
        }

        if ((marketResBean != null) && marketResBean.getBody().getCode() == 0) {
            surveyInfo = marketResBean.getBody().getData().getSurveyInfo();

            if (isCopy != 1) {
                shop_type.setText(surveyInfo.getStoreName());
                storeId = surveyInfo.getStoreId();

                // The loaded status becomes the mode, so the next save follows that status's
                // branch in `onClick`.
                mode = surveyInfo.getStatus();

                pointerUsers.clear();
                List<PointerUserList> pointerUserList = marketResBean.getBody().getData().getPointerUserList();
                if (pointerUserList != null) {
                    for (
                            PointerUserList pointerUser : pointerUserList) {
                        UserTree userTree = new UserTree();

                        userTree.setId(pointerUser.getId());
                        userTree.setUserName(pointerUser.getName());
                        pointerUsers.add(userTree);
                    }

                    StringBuffer userStr = new StringBuffer();
                    // Labels differ from `onUsersSelected`: the count is appended only for more
                    // than two users, and exactly two show just both names.
                    if (pointerUserList.size() > 2) {
                        userStr.append(pointerUserList.get(0).getName() + "、" + pointerUserList.get(1).getName()
                                + " 等" + pointerUserList.size() + "人");
                    } else if (pointerUserList.size() > 1) {
                        userStr.append(pointerUserList.get(0).getName() + "、" + pointerUserList.get(1).getName());
                    } else if (pointerUserList.size() > 0) {
                        userStr.append(pointerUserList.get(0).getName());
                    }
                    claiman_type.setText(userStr.toString());
                }
                // The title comes from `marketSurvey`, not from the loaded info.
                if (!TextUtils.isEmpty(marketSurvey.getTitle()))
                    claiman_title.setText(marketSurvey.getTitle());

                StringBuffer info = new StringBuffer();
                info.append(surveyInfo.getUserName() + " " + surveyInfo.getGmtCreate() + " 创建");
                // Type 1 appends "\n指派给我", and the span over the last four characters colors
                // exactly that text.
                if (surveyInfo.getType() == 1) {
                    info.append("\n指派给我");
                    SpannableString ss = new SpannableString(info);
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ffF33513")), ss.length() - 4, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    claiman_own_show.setText(ss);
                } else {
                    claiman_own_show.setText(info.toString());
                }
                claiman_location.setText(surveyInfo.getPlaceName());

                placeId = surveyInfo.getPlaceId();

            }
            // Page 1 replaces the list and later pages append to it.
            if (pageIndex == 1)
                goods.clear();
            goods.addAll(marketResBean.getBody().getData().getGoodsList());
            // An empty list shows the placeholder and turns off both pulls, so an empty survey
            // cannot be refreshed by pulling.
            if (goods.size() > 0) {
                emp_ll.setVisibility(View.GONE);
                refresh_smart.setEnableLoadmore(true);
                refresh_smart.setEnableRefresh(true);
            } else {
                emp_ll.setVisibility(View.VISIBLE);
                refresh_smart.setEnableLoadmore(false);
                refresh_smart.setEnableRefresh(false);
            }
            // The adapter is created once and receives this fragment as its click listener; later
            // loads only notify it.
            if (goodsAdapter == null) {
                goodsAdapter = new GoodsListAdapter(goods, this);
                good_rv.setAdapter(goodsAdapter);
            } else {
                goodsAdapter.notifyDataSetChanged();
            }
            if (TextUtils.isEmpty(surveyInfo.getLocation()))
                location_show_tv.setText("无位置信息");
            else
                location_show_tv.setText(surveyInfo.getLocation());


        } else {
            if (marketResBean != null) {
                SysUtils.showToast(context, marketResBean.getBody().getInfo());
            }
        }
        // Ends both pull states as successful after 500 ms.
        refresh_smart.finishLoadmore(500);
        refresh_smart.finishRefresh(500);
        LoadingDialog.getInstance().dismissLoading();
    }

    private void goBack() {
        getActivity().onBackPressed();
    }

    @Override
    public void onMarketItemLoaded(int kind, MarketResBean marketResBean) {
        // On failure the loading dialog is closed, and a server message is shown when there is a
        // result.
        if ((marketResBean != null) && marketResBean.getBody().getCode() == 0) {

            // On success only kind 2 reloads the list from page 1.
            if (kind == 2) {
                pageIndex = 1;
                presenter.loadSurveyDetail(marketSurvey.getSurveyId(), pageIndex, pageSize, 1);
            }
        } else {
            if (marketResBean != null) {
                LoadingDialog.getInstance().dismissLoading();
                SysUtils.showToast(context, marketResBean.getBody().getInfo());
            } else {
                LoadingDialog.getInstance().dismissLoading();
            }
        }
    }
}
