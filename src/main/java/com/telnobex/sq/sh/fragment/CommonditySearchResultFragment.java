/*
 * Shows paged results of a keyword search for goods, where the keyword is typed or dictated
 * through a speech recognizer. Searches run through the refresh layout: doSearch, a voice result
 * and the first global layout each call autoRefresh, whose onRefresh callback asks the presenter
 * for page 1, while onLoadmore asks for the page after pageIndex, 20 items each. The presenter
 * answers through the CommondityView callbacks. showCommondityItems merges the rows into
 * commondityList, which the adapter shares, recomputes pageIndex and closes the refresh or
 * load-more state recorded in loadMode. No query is sent while searchParams is null: its tag is
 * the keyword and its payload the goods type id.
 */
package com.telnobex.sq.sh.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.Setting;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.addcomfix.AddComfixResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.commonditybyidorname_add.CommondityByIDorName_AddResponeBean;
import com.telnobex.sq.bean.respone.commondityinfobyidorname.CommondityInfoByIDorNameResponeBean;
import com.telnobex.sq.bean.respone.commondityinfobyidorname.Data;
import com.telnobex.sq.bean.respone.commonditysummary.CommonditySummaryResponeBean;
import com.telnobex.sq.bean.respone.goodsremind.RemindData;
import com.telnobex.sq.bean.respone.goodsremind.RemindDatas;
import com.telnobex.sq.bean.respone.querycomfixrank.QueryComfixRankResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.CommodityInfoAdapter;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.db.KeywordDb;
import com.telnobex.sq.sh.event.RefreshEvent;
import com.telnobex.sq.sh.event.SelectionInfo;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.model.StoreFilter;
import com.telnobex.sq.sh.model.TaggedValue;
import com.telnobex.sq.sh.presenter.GoodsRemindPresenter;
import com.telnobex.sq.sh.presenter.ShopReportView;
import com.telnobex.sq.sh.view2.CommondityView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 *搜索商品 根据输入关键字
 */
public class CommonditySearchResultFragment extends BaseFragment implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener, CommondityView, DialogCallbacks.BackPressListener, OnLoadmoreListener, OnRefreshListener, EasyPermissions.PermissionCallbacks {

    public static final String CLASS_NAME = CommonditySearchResultFragment.class.getName();

    @BindView(R.id.smtrfCommonditySearch)
    public SmartRefreshLayout smtrfCommonditySearch;

    @BindView(R.id.lstvCommondity)
    public ListView lstvCommondity;

    @BindView(R.id.rltBackRoot)
    public RelativeLayout rltBackRoot;

    @BindView(R.id.rltClearRoot)
    RelativeLayout rltClearRoot;

    @BindView(R.id.rltNoDataRoot)
    public RelativeLayout rltNoDataRoot;
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    /**
     * Set in onAttach and used to create the speech recognizer lazily on the first touch of the
     * voice button.
     */
    private Context context;


    /**
     * When 1, initView hides the voice-entry button rltClearRoot instead of wiring its click, so
     * it must be set before the view is created to take effect.
     */
    public int fromType;
    @BindView(R.id.search_tv)
    TextView search_tv;
    @BindView(R.id.search_voice_ll)
    LinearLayout search_voice_ll;
    @BindView(R.id.close_voice_img)
    ImageView close_voice_img;
    @BindView(R.id.listen_img)
    ImageView listen_img;
    @BindView(R.id.voice_sure_img)
    Button voice_sure_img;
    @BindView(R.id.voice_info_tv)
    TextView voice_info_tv;
    /**
     * Created in initView, and released both in onDestroyView and in DoBackPress when the loading
     * dialog is backed out.
     */
    ShopReportView presenter;
    /**
     * Number of 20-item pages now held in commondityList; onRefresh resets it to 1 and onLoadmore
     * requests pageIndex + 1.
     */
    public int pageIndex = 1;
    /**
     * -1 means no request is pending; each result or cancel handler reads it to close the matching
     * indicator and then resets it.
     */
    int loadMode = -1;//1-refresh;2-loadmore
    CommodityInfoAdapter commondityAdapter;
    /**
     * The adapter wraps this same list, so it is changed in place and shown after
     * notifyDataSetChanged; onItemClick also indexes it directly with the list position.
     */
    private List<Data> commondityList = new LinkedList<>();
    InputMethodManager inputMethodManager;

    /**
     * Created lazily by onVoiceTouch on the first touch, then cancelled, destroyed and nulled in
     * onDestroyView.
     */
    SpeechRecognizer speechRecognizer = null;
    /**
     * tag carries the keyword, label a date that is passed on as a start date, and payload the
     * goods type id, which is cast to String.
     */
    private TaggedValue searchParams;
    /**
     * Passed as extra on the ActionEvent sent when an item is chosen outside
     * Assistant_FreshActivity.
     */
    public String targetTag;
    /**
     * Every keyword searched here, in order and with duplicates; posted in a SelectionInfo when
     * the back button is tapped.
     */
    List<String> searchHistory = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The contains check keeps this instance from appearing twice in the host's backStack.
        if (getActivity() instanceof Assistant_FreshActivity)
            if (!((Assistant_FreshActivity) getActivity()).backStack.contains(this))
                ((Assistant_FreshActivity) getActivity()).backStack.add(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_commonditysearchresult, container, false);
        // After re-creation no object from setSearchParams is present, so keyword and date are
        // rebuilt from the bundle; payload is not restored here.
        if (savedInstanceState != null) {
            searchParams = new TaggedValue();
            searchParams.tag = savedInstanceState.getString("keyWord");
            searchParams.label = savedInstanceState.getString("queryDate");
        }
        initView(view);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the ones read back in onCreateView.
        outState.putString("keyWord", searchParams.tag);
        outState.putString("queryDate", searchParams.label);
    }

    private void initView(View view) {
        ButterKnife.bind(this, view);
        if (searchParams != null && !TextUtils.isEmpty(searchParams.tag))
            edtSearch.setText(searchParams.tag);
        rltBackRoot.setOnClickListener(this);
        if (fromType == 1)
            rltClearRoot.setVisibility(View.GONE);
        else
            rltClearRoot.setOnClickListener(this);
        edtSearch.setOnEditorActionListener(this);
        // Touching the text box hides the voice panel; the listener returns false, so the EditText
        // still handles the touch itself.
        edtSearch.setOnTouchListener(this::hideVoiceOnTouch);
        search_tv.setOnClickListener(this::onSearchClick);
        presenter = new GoodsRemindPresenter(this);
        smtrfCommonditySearch.setOnLoadmoreListener(this);
        smtrfCommonditySearch.setOnRefreshListener(this);
        // This one-shot listener fires the first autoRefresh once the layout has been measured;
        // see onGlobalLayout.
        smtrfCommonditySearch.getViewTreeObserver().addOnGlobalLayoutListener(this);

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Initialises the speech SDK before any recognizer is created; this runs on every view
        // creation.
        SpeechUtility.createUtility(getActivity().getApplicationContext(), "appid=YOUR_IFLYTEK_APP_ID");
        close_voice_img.setOnClickListener(this::hideVoiceLayer);
        // Pressing and releasing this button drives dictation through onVoiceTouch.
        voice_sure_img.setOnTouchListener(this::onVoiceTouch);

        // The adapter wraps commondityList itself, so later clear and add calls on the list appear
        // after notifyDataSetChanged.
        commondityAdapter = new CommodityInfoAdapter(getActivity(), commondityList);
        lstvCommondity.setAdapter(commondityAdapter);
        lstvCommondity.setOnItemClickListener(this);

    }

    private boolean hideVoiceOnTouch(View v, MotionEvent event) {
        search_voice_ll.setVisibility(View.GONE);
        return false;
    }

    private void onSearchClick(View view) {
        doSearch();
    }

    private void hideVoiceLayer(View view) {
        search_voice_ll.setVisibility(View.GONE);
    }

    /**
     * Creates the recognizer on the first touch and then passes every touch event to
     * handleVoiceEvent; returning false leaves the Button's own touch handling in place.
     */
    private boolean onVoiceTouch(View v, MotionEvent event) {
        if (speechRecognizer == null) {
            initRecognizer(context);
        }
        handleVoiceEvent(event);
        return false;
    }

    /**
     * Hold-to-talk: ACTION_DOWN starts listening with a fresh listener, ACTION_UP stops listening
     * if a session is active, and other actions such as MOVE are ignored. On release the search
     * box is cleared so that it holds only the recognised text.
     */
    private void handleVoiceEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            voice_info_tv.setText("长按说话");
            edtSearch.setText("");
            if (null != speechRecognizer) {// 判断识别是否已经开始
                if (speechRecognizer.isListening()) {
                    speechRecognizer.stopListening();
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            voice_info_tv.setText("松开结束");
            // Relies on onVoiceTouch having created speechRecognizer just before this call.
            speechRecognizer.startListening(new RecognizerListener() {
                @Override
                public void onVolumeChanged(int i, byte[] bytes) {
                    String s = new String(bytes);
                }

                @Override
                public void onBeginOfSpeech() {
                    edtSearch.setText("");
                    edtSearch.setHint("");
                    listen_img.setVisibility(View.VISIBLE);
                    Glide.with(getContext()).load(R.mipmap.listening_img).into(listen_img);
                }

                @Override
                public void onEndOfSpeech() {
                    edtSearch.setHint("请输入商品");
                    listen_img.setVisibility(View.GONE);
                }

                @Override
                public void onResult(RecognizerResult recognizerResult, boolean b) {

                    // The session is cancelled as soon as a result arrives, and the isLast flag b
                    // is not read.
                    speechRecognizer.cancel();
                    String text = recognizerResult.getResultString();
                    if (TextUtils.isEmpty(text))
                        return;
                    // Keeps at most 15 characters, then drops one trailing full-width full stop; a
                    // 16-character result whose 16th character is that stop loses it through the
                    // cut, not through the endsWith check.
                    if (text.length() > 15)
                        text = text.substring(0, 15);
                    if (text.endsWith("。"))
                        text = text.substring(0, text.length() - 1);

                    // Mirrors doSearch: the keyword goes into the box, the saved table,
                    // searchParams and searchHistory, and autoRefresh then triggers onRefresh to
                    // run the query. A null searchParams is tolerated here, but onRefresh then
                    // sends nothing.
                    listen_img.setVisibility(View.GONE);
                    edtSearch.setText(text);
                    edtSearch.setSelection(text.length());
                    if (searchParams != null)
                        searchParams.tag = text;
                    saveSearchKeyword(text);
                    searchHistory.add(text);
                    smtrfCommonditySearch.autoRefresh();

                }

                @Override
                public void onError(SpeechError speechError) {
                    listen_img.setVisibility(View.GONE);
                    SysUtils.showToast(getContext(), speechError.getErrorDescription());
                }

                @Override
                public void onEvent(int i, int i1, int i2, Bundle bundle) {
                }
            });

        }

    }

    //初始化语音识别对象
    public synchronized void initRecognizer(Context con) {

        // Each call replaces speechRecognizer with a new instance and only logs the init code;
        // synchronized serialises calls on this fragment.
        speechRecognizer = SpeechRecognizer.createRecognizer(con, new InitListener() {
            @Override
            public void onInit(int i) {
                Log.e("init ", " : " + i);
            }
        });
        speechRecognizer.setParameter("cloud_grammar", null);
        speechRecognizer.setParameter("subject", null);
        // 设置返回结果格式
        speechRecognizer.setParameter("result_type", "plain");
        // 设置听写引擎
        speechRecognizer.setParameter("engine_type", "cloud");
        // 设置语言
        speechRecognizer.setParameter("language", "zh_cn");
        // 设置语言区域
        speechRecognizer.setParameter("accent", "zh_cn");
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        speechRecognizer.setParameter("vad_bos", "5000");
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        speechRecognizer.setParameter("vad_eos", "5000");
        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        speechRecognizer.setParameter("asr_ptt", "0");

        // Turns off the SDK's use of location.
        Setting.setLocationEnable(false);


    }

    /**
     * Inserts the keyword into the hot search table only if it is absent, so that table holds each
     * keyword once, while searchHistory keeps duplicates.
     */
    private void saveSearchKeyword(String text) {
        if (!KeywordDb.getInstance().exists(getContext(), "jaaintsq.db", "table_HotCommonditySearch", text)) {

            ContentValues contentValues = new ContentValues();
            contentValues.put("KeyWord", text);
            KeywordDb.getInstance().insert(getContext(), "jaaintsq.db", "table_HotCommonditySearch", contentValues);

        }
    }

    @Override
    public void onDestroyView() {

        // Releases the presenter, closes any loading dialog still open and tears down the
        // recognizer before the views go away; nulling it makes the next view create a fresh one
        // on first touch.
        if (presenter != null) {
            presenter.release();
        }
        LoadingDialog.getInstance().dismissLoading();
        if (speechRecognizer != null) {
            speechRecognizer.cancel();
            speechRecognizer.destroy();
            speechRecognizer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Starts again at page 1 with 20 items per page, and loadMode 1 tells showCommondityItems
        // to replace the list. The loading dialog gets this fragment as its back-press callback,
        // so backing out calls DoBackPress.
        loadMode = 1;
        pageIndex = 1;
        if (searchParams != null) {
            LoadingDialog.getInstance().showLoading(getActivity(), "", this);
            String goodtypeid = (String) searchParams.payload;
            presenter.loadCommondityInfo(goodtypeid, searchParams.tag, pageIndex, 20);
        }
    }

    @Override
    public void onGlobalLayout() {
        // Removed on the first call so the automatic refresh runs once per view, not on every
        // relayout.
        smtrfCommonditySearch.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        smtrfCommonditySearch.autoRefresh();
    }

    @Override
    public void DoBackPress() {
        // Back pressed while loading: the presenter is released and whichever indicator loadMode
        // records is closed, so the layout does not stay in a refreshing or loading state.
        presenter.release();
        if (loadMode == 1)
            smtrfCommonditySearch.finishRefresh();
        else if (loadMode == 2)
            smtrfCommonditySearch.finishLoadmore();
        loadMode = -1;
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showUserInfo(UserInfoResponeBean userInfoResponeBean) {

    }

    @Override
    public void showCommondityInfoFailure(ApiException e) {
        Toast.makeText(getContext(), e.getErrorMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showSummaryData(com.telnobex.sq.bean.respone.commonditysummary.Data data) {

    }

    @Override
    public void onCommondityInfoCompleted() {

    }

    @Override
    public void onUserInfoCompleted() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showAddComfixFailure(ApiException e) {

    }

    @Override
    public void showPromotionRankFailure(ApiException e) {

    }

    @Override
    public void showCommondityAddFailure(ApiException e) {

    }

    @Override
    public void showHotRankFailure(ApiException e) {

    }

    @Override
    public void showSummaryFailure(ApiException e) {

    }

    @Override
    public void showDailyParityRankFailure(ApiException e) {

    }

    @Override
    public void showComfixListFailure(ApiException e) {

    }

    @Override
    public void showUserInfoFailure(ApiException e) {

    }

    @Override
    public void onCommondityAddCompleted() {

    }

    @Override
    public void onSummaryCompleted() {

    }

    @Override
    public void onHotRankCompleted() {

    }

    @Override
    public void onPromotionRankCompleted() {

    }

    @Override
    public void processMessage(Message message) {

    }

    @Override
    public void onHelperReady(ActionEvent actionEvent) {

    }

    @Override
    public void showAddComfix(AddComfixResponeBean addComfixResponeBean) {

    }

    @Override
    public void showComfixList(ComfixListResponeBean comfixListResponeBean) {

    }

    @Override
    public void showCommondityAdd(CommondityByIDorName_AddResponeBean commondityByIDorNameResponeBean) {

    }

    @Override
    public void showCommonditySummary(CommonditySummaryResponeBean commonditySummaryResponeBean) {

    }

    @Override
    public void showPromotionRank(QueryComfixRankResponeBean queryComfixRankResponeBean) {

    }

    @Override
    public void showHotRankItems(List<com.telnobex.sq.bean.respone.querycomfixrank.Data> datas) {

    }

    @Override
    public void showDailyParityRankItems(List<com.telnobex.sq.bean.respone.querycomfixrank.Data> datas) {

    }

    @Override
    public void showHotRank(QueryComfixRankResponeBean queryComfixRankResponeBean) {

    }

    @Override
    public void showDailyParityRank(QueryComfixRankResponeBean queryComfixRankResponeBean) {

    }

    @Override
    public void showPromotionRankItems(List<com.telnobex.sq.bean.respone.querycomfixrank.Data> datas) {

    }

    @Override
    public void showCommondityAddItems(List<com.telnobex.sq.bean.respone.commonditybyidorname_add.Data> datas) {

    }

    @Override
    public void onComfixAdded(String comfixId) {

    }

    @Override
    public void showWarning(String msg) {

    }

    @Override
    public Dialog getDialog() {
        return null;
    }

    @Override
    public void showCommondityItems(List<Data> datas) {
        // A non-empty page shows the list; a refresh replaces the old rows and a load-more appends
        // to them.
        if (datas.size() > 0) {
            lstvCommondity.setVisibility(View.VISIBLE);
            rltNoDataRoot.setVisibility(View.GONE);

            if (loadMode == 1)
                commondityList.clear();

            for (int i = 0; i < datas.size(); i++) {
                commondityList.add(datas.get(i));
            }
            commondityAdapter.notifyDataSetChanged();
            // number of pages already loaded, 20 items per page
            pageIndex = commondityList.size() / 20;
            // Rounds up: 45 items give 45 / 20 = 2, and 2 * 20 = 40 < 45 makes it 3, so the next
            // load-more asks for page 4.
            if (pageIndex * 20 < commondityList.size()) {
                pageIndex += 1;
            }
            if (pageIndex == 0)
                pageIndex = 1;

        } else {
            // An empty refresh clears the list. An empty load-more keeps the current items on
            // screen.
            if (loadMode == 1) {
                commondityList.clear();
                commondityAdapter.notifyDataSetChanged();
            }
            if (commondityList.size() < 1) {
                lstvCommondity.setVisibility(View.GONE);
                rltNoDataRoot.setVisibility(View.VISIBLE);
            } else {
                lstvCommondity.setVisibility(View.VISIBLE);
                rltNoDataRoot.setVisibility(View.GONE);
            }

        }
        // Closes the indicator started by onRefresh or onLoadmore, then sets loadMode back to -1
        // to mark that no request is pending.
        if (loadMode == 1)
            smtrfCommonditySearch.finishRefresh();
        else if (loadMode == 2)
            smtrfCommonditySearch.finishLoadmore();
        LoadingDialog.getInstance().dismissLoading();

        loadMode = -1;
    }

    @Override
    public void showCommondityInfo(CommondityInfoByIDorNameResponeBean commondityInfoByIDorNameResponeBean) {
        LoadingDialog.getInstance().dismissLoading();
        // Shows the info message from the response body as a long toast.
        Toast.makeText(getContext(), commondityInfoByIDorNameResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();

    }

    @Override
    public void onDailyParityRankCompleted() {

        // Sets list or empty-view visibility from the current commondityList and closes any
        // pending indicator, as at the end of showCommondityItems.
        if (commondityList.size() < 1) {
            lstvCommondity.setVisibility(View.GONE);
            rltNoDataRoot.setVisibility(View.VISIBLE);
        } else {
            lstvCommondity.setVisibility(View.VISIBLE);
            rltNoDataRoot.setVisibility(View.GONE);
        }
        if (loadMode == 1)
            smtrfCommonditySearch.finishRefresh();
        else if (loadMode == 2)
            smtrfCommonditySearch.finishLoadmore();
        LoadingDialog.getInstance().dismissLoading();

        loadMode = -1;
    }

    @Override
    public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
        loadMode = 2;
        if (searchParams != null) {
            LoadingDialog.getInstance().showLoading(getActivity(), "", this);
            String goodtypeid = (String) searchParams.payload;
            // Asks for the page after the last one held. pageIndex changes only when
            // showCommondityItems receives rows, so after an empty page the next load-more asks
            // for the same page again.
            presenter.loadCommondityInfo(goodtypeid, searchParams.tag, pageIndex + 1, 20);
        }

    }

    public void setSearchParams(TaggedValue searchParams) {
        // Keeps the caller's object itself, and doSearch and the voice result write each new
        // keyword into its tag.
        this.searchParams = searchParams;
    }

    @Override
    public void onClick(View view) {
        // Back: posts the keyword history as SelectionInfo type 1 on EventBus, then asks a host
        // implementing OnHelperReadyListener to handle action 101.
        if (R.id.rltBackRoot == view.getId()) {
            FragmentActivity activity = getActivity();
            EventBus.getDefault().post(new SelectionInfo(1, searchHistory));

            if (activity != null && activity instanceof OnHelperReadyListener) {
                ActionEvent actionEvent = new ActionEvent(101);
                OnHelperReadyListener onHelperReadyListener = (OnHelperReadyListener) activity;
                onHelperReadyListener.onHelperReady(actionEvent);
            }
        } else if (R.id.rltClearRoot == view.getId()) {
            // Above API 22, RECORD_AUDIO is a runtime permission; without it a request with code
            // 122 is made and the panel opens only from onPermissionsGranted. Otherwise the
            // keyboard is hidden and the voice panel shown.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && !EasyPermissions.hasPermissions(getContext(), Manifest.permission.RECORD_AUDIO)) {
                EasyPermissions.requestPermissions(this, "授予麦克风权限", 122, Manifest.permission.RECORD_AUDIO);
            } else {
                inputMethodManager.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
                search_voice_ll.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showComfixItems(List<com.telnobex.sq.bean.respone.comfixlist.Data> data) {

    }

    @Override
    public void showRemindList(int type, List<RemindDatas> groupList) {

    }

    @Override
    public void showUserData(com.telnobex.sq.bean.respone.userinfo.Data data) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes commondityList directly, which holds because the adapter wraps that
        // same list.
        Data data = commondityList.get(position);
        FragmentActivity activity = getActivity();
        // Inside Assistant_FreshActivity the choice is posted as RefreshEvent type 3 with the id
        // as text and the name, and a back click is simulated to leave the search.
        if (activity instanceof Assistant_FreshActivity) {
            EventBus.getDefault().post(new RefreshEvent(3, data.getGoodsID() + "", data.getGoodsName()));
            rltBackRoot.callOnClick();
        } else {
            if (activity != null && activity instanceof OnHelperReadyListener) {
                // Other hosts receive action 108 carrying a StoreFilter with the goods id, the
                // name and searchParams.label as start date; items with goods id -1 are ignored.
                if (data.getGoodsID() != -1) {
                    ActionEvent actionEvent = new ActionEvent(108);
                    StoreFilter sf = new StoreFilter();
                    sf.setGoodsId(data.getGoodsID());
                    sf.setStartDate(sf.getStartDate());
                    sf.setGoodsName(data.getGoodsName());
                    sf.setStartDate(searchParams.label);
                    actionEvent.data = sf;
                    actionEvent.extra = targetTag;
                    OnHelperReadyListener onHelperReadyListener = (OnHelperReadyListener) activity;
                    onHelperReadyListener.onHelperReady(actionEvent);
                }
            }
        }

    }

    @Override
    public void showRemind(int type, RemindData data) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Only the keyboard's search action starts a search; returning false lets the editor keep
        // its default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            doSearch();
        }
        return false;
    }


    /**
     * Trims the text, writes the trimmed keyword back with the cursor at its end, records it and
     * lets autoRefresh run the query; an empty keyword only shows a toast.
     */
    void doSearch() {
        inputMethodManager.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
        String keyword = edtSearch.getText().toString().trim();

        if (!TextUtils.isEmpty(keyword)) {
            saveSearchKeyword(keyword);
            edtSearch.setText(keyword);
            searchParams.tag = keyword;
            edtSearch.setSelection(searchParams.tag.length());
            searchHistory.add(keyword);
            smtrfCommonditySearch.autoRefresh();
        } else {
            Toast.makeText(getActivity(), "请输入要搜索的商品名！", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPermissionsGranted(int i, @NonNull List<String> perms) {
        // Called by EasyPermissions after the microphone request succeeds, and opens the voice
        // panel as onClick would have.
        inputMethodManager.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
        search_voice_ll.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPermissionsDenied(int i, @NonNull List<String> perms) {
        // A denial leaves the panel closed and shows a toast.
        SysUtils.showToast(getContext(), "未授予语音权限");
    }
}
