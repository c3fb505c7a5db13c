/*
 * Runs a goods search screen with typed or push-to-talk voice input, a search history kept in a
 * local keyword table, and a two-column grid of hot goods. On the first layout pass it shows a
 * loading dialog and asks the presenter for user info. If showUserData has stored a user by the
 * time onUserInfoCompleted runs, it then requests the hot ranking for yesterday, and
 * showHotRankItems fills the grid. History rows are read on a background thread by SearchTask.
 * Searches and item taps are not run here: they become ActionEvents handed to the host activity,
 * and only if that activity implements OnHelperReadyListener.
 */
package com.telnobex.sq.sh.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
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
import android.widget.GridView;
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
import com.telnobex.sq.bean.respone.commonditysummary.CommonditySummaryResponeBean;
import com.telnobex.sq.bean.respone.goodsremind.RemindData;
import com.telnobex.sq.bean.respone.goodsremind.RemindDatas;
import com.telnobex.sq.bean.respone.querycomfixrank.QueryComfixRankResponeBean;
import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.HotCommodityAdapter;
import com.telnobex.sq.sh.adapter.HotSearchAdapter;
import com.telnobex.sq.sh.db.KeywordDb;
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

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * One instance serves as listener for clicks, touches, editor actions, item clicks, layout and
 * permission callbacks. Of the CommondityView callbacks, only the user info and hot rank ones do
 * any work here.
 */
public class SearchCommondityFragment extends BaseFragment implements TextWatcher, View.OnClickListener, View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener, CommondityView, DialogCallbacks.BackPressListener, EasyPermissions.PermissionCallbacks {
    public static final String CLASS_NAME = "com.telnobex.sq.sh.fragment.SearchCommondityFragment";

    /**
     * Set after a typed search so that onHiddenChanged clears the search box the next time the
     * fragment is hidden. Voice searches and history taps do not set it.
     */
    private boolean hasSearched = false;

    @BindView(R.id.rltBackRoot)//返回键
    public RelativeLayout rltBackRoot;
    @BindView(R.id.edtSearch)//搜索框
    public EditText edtSearch;
    @BindView(R.id.rltClearRoot)//清除键
    public RelativeLayout rltClearRoot;
    @BindView(R.id.grdvHotCommondity)//热门商品
    public GridView grdvHotCommondity;
    @BindView(R.id.lstvSearchRecord)//搜索历史
    public ListView lstvSearchRecord;
    @BindView(R.id.rltSearchHistoryRoot)//搜索历史根布局
    public RelativeLayout rltSearchHistoryRoot;
    @BindView(R.id.txtvHotCommondity)
    public TextView txtvHotCommondity;
    @BindView(R.id.txtvSearchRecordTittle)
    TextView txtvSearchRecordTittle;
    @BindView(R.id.search_voice_ll)
    LinearLayout search_voice_ll;
    @BindView(R.id.voice_sure_img)
    Button voice_sure_img;
    @BindView(R.id.close_voice_img)
    ImageView close_voice_img;
    @BindView(R.id.listen_img)
    ImageView listen_img;
    @BindView(R.id.voice_info_tv)
    TextView voice_info_tv;
    @BindView(R.id.search_tv)
    TextView search_tv;

    /**
     * Cells shown by the grid: at most the first 8 ranked entries, plus one "更多>>" marker when the
     * ranking is longer. It is changed in place with clear/add and then notifyDataSetChanged.
     */
    List<com.telnobex.sq.bean.respone.querycomfixrank.Data> hotCommodities = new LinkedList<>();
    /**
     * Replaced by the full ranking list in showHotRankItems and sent whole with the 109 event when
     * the marker cell is tapped.
     */
    List<com.telnobex.sq.bean.respone.querycomfixrank.Data> shownHotCommodities = new LinkedList<>();

    HotCommodityAdapter hotAdapter;

    /**
     * History keywords in display order. Filled from the keyword table, then appended to by
     * saveSearchRecord and refresh.
     */
    List<String> searchRecords = new ArrayList<>();
    HotSearchAdapter recordAdapter;
    Data user;
    public ShopReportView presenter;
    public String groupId;
    public int type;
    /**
     * Yesterday as "yyyy-MM-dd", computed once in initView. It goes with the hot rank query,
     * search events and the store filter.
     */
    String yesterdayDate;

    SpeechRecognizer speechRecognizer;
    InputMethodManager inputMethodManager;

    /**
     * Cancelled in onDestroyView if still running.
     */
    public SearchCommondityFragment.SearchTask searchTask;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if a subscriber registers twice, so the call is guarded. It is paired
        // with the unregister in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        registerFragment(savedInstanceState);
        resetStatusBarColor();

        View v = inflater.inflate(R.layout.fragment_searchcommondity, container, false);

        // groupId and type are restored before initView because initView reads type to decide
        // whether the voice panel starts visible.
        if (savedInstanceState != null) {
            groupId = savedInstanceState.getString("groupId");
            type = savedInstanceState.getInt("type");
        }
        initView(v);


        return v;
    }


    @SuppressLint({"ClickableViewAccessibility"})
    private void initView(View v) {
        ButterKnife.bind(this, v);

        // Calendar.add handles month and year rollover, so on the first day of a month this yields
        // the last day of the previous month.
        Date currentDate = new Date();
        Calendar c = new GregorianCalendar();
        c.setTime(currentDate);
        c.add(Calendar.DATE, -1);
        Date yesterday = c.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        yesterdayDate = simpleDateFormat.format(yesterday);


        rltBackRoot.setOnClickListener(this);
        edtSearch.addTextChangedListener(this);
        edtSearch.setOnEditorActionListener(this);

        //搜索框的监听
        search_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputMethodManager.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
                String keyWord = edtSearch.getText().toString().trim();
                if ("".equals(keyWord)) {
                    Toast.makeText(getActivity(), "请输入要搜索的商品名！", Toast.LENGTH_LONG).show();
                    return;
                }

                saveSearchRecord(keyWord);
                postSearch(keyWord);
                hasSearched = true;
            }
        });
        edtSearch.setOnTouchListener(this);

        rltClearRoot.setOnClickListener(this);

        //商品监听
        grdvHotCommondity.setOnItemClickListener(this);
        // Half the screen width per column so two columns fill the row; a 1080 px wide screen
        // gives 540 px columns.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int columnWidth = screenWidth / 2;
        grdvHotCommondity.setColumnWidth(columnWidth);
        hotAdapter = new HotCommodityAdapter(getActivity(), hotCommodities, columnWidth);
        grdvHotCommondity.setAdapter(hotAdapter);

        //历史连接的监听
        lstvSearchRecord.setOnItemClickListener(this);
        recordAdapter = new HotSearchAdapter(getActivity(), searchRecords);
        lstvSearchRecord.setAdapter(recordAdapter);

        // Must exist before the layout listener below fires, because onGlobalLayout calls
        // presenter.loadUserInfo.
        presenter = new GoodsRemindPresenter(this);
        // Needed by the search button, the editor action and the clear button, which all hide the
        // keyboard through it.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(getContext().INPUT_METHOD_SERVICE);
        //语音相关
        //1.创建语音对象
        SpeechUtility.createUtility(getActivity().getApplicationContext(), "appid=YOUR_APP_ID");

        // Fires on the next layout pass. onGlobalLayout removes it first, so the loading dialog
        // and user info request happen once per view.
        rltBackRoot.getViewTreeObserver().addOnGlobalLayoutListener(this);

        // The recognizer made here is what onVoiceTouch starts and stops.
        initSpeech(getActivity());


        //关闭语音面板
        close_voice_img.setOnClickListener((v1) -> hideVoicePanel(v1));

        voice_sure_img.setOnTouchListener((v1, event) -> onVoiceTouch(v1, event));

        txtvSearchRecordTittle.setOnTouchListener((v1, event) -> onRecordTitleTouch(v1, event));

        // With type 106 the voice panel is open from the start; otherwise it stays hidden until
        // the permission flow in getAUDIORoot opens it.
        if (type == 106) {
            search_voice_ll.setVisibility(View.VISIBLE);
        } else {
            search_voice_ll.setVisibility(View.GONE);
        }
        // Reads the history table off the main thread. The empty String array matches the String[]
        // cast in doInBackground.
        searchTask = new SearchTask(this);
        searchTask.execute(new String[0]);
    }

    /**
     * Only hides the panel; a recognizer that is already listening is not stopped here.
     */
    private void hideVoicePanel(View view) {
        search_voice_ll.setVisibility(View.GONE);
    }

    //按下开始语音识别，松开结束
    private boolean onVoiceTouch(View v1, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            voice_info_tv.setText("长按说话");
            // Empties the box on release so only the recognised text appears once onResult fills
            // it.
            edtSearch.setText("");
            if (speechRecognizer != null) {
                if (speechRecognizer.isListening()) {
                    speechRecognizer.stopListening();
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            voice_info_tv.setText("松开结束");
            speechRecognizer.startListening(new RecognizerListener() {
                @Override
                public void onVolumeChanged(int i, byte[] bytes) {
                }

                @Override
                public void onBeginOfSpeech() {
                    edtSearch.setText("");
                    edtSearch.setHint("");
                    listen_img.setVisibility(View.VISIBLE);
                    Glide.with(getContext())
                            .load(Integer.valueOf(R.mipmap.listening_img))
                            .into(listen_img);
                }


                @Override
                public void onEndOfSpeech() {
                    edtSearch.setHint("请输入商品");
                    listen_img.setVisibility(View.GONE);
                }


                @Override
                public void onResult(RecognizerResult recognizerResult, boolean b) {
                    // Cancels the session after the first result callback, so one press yields at
                    // most one search.
                    speechRecognizer.cancel();
                    String text = recognizerResult.getResultString();
                    // Strips one trailing Chinese full stop. Input that was only "。" becomes empty
                    // and is dropped by the check below.
                    if (text.endsWith("。")) {
                        text = text.substring(0, text.length() - 1);
                    }
                    if (TextUtils.isEmpty(text)) {
                        return;
                    }
                    // Keeps at most 15 characters; a 20-character result keeps its first 15.
                    if (text.length() > 15) {
                        text = text.substring(0, 15);
                    }
                    listen_img.setVisibility(View.GONE);
                    // Voice results are shown, saved to history and searched like typed input, but
                    // hasSearched is left unchanged.
                    edtSearch.setText(text + "");
                    saveSearchRecord(text);
                    postSearch(text);
                }

                @Override
                public void onEvent(int i, int i1, int i2, Bundle bundle) {
                }

                @Override
                public void onError(SpeechError speechError) {
                    // Hides the listening animation so it does not stay up after a failed session.
                    listen_img.setVisibility(View.GONE);
                    SysUtils.showToast(getContext(), speechError.getErrorDescription());
                }
            });
            Log.e("ACTION_DOWN", "ACTION_DOWN");
        }
        return false;
    }

    //清空历史的点击事件
    private boolean onRecordTitleTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (event.getX() > (txtvSearchRecordTittle.getWidth() - ((txtvSearchRecordTittle.getPaddingRight()) * 2))) {
                searchRecords.clear();
                recordAdapter.notifyDataSetChanged();
                KeywordDb.getInstance().deleteAll(getContext(), "jaaintsq.db", "table_HotCommonditySearch");
            }
        }
        return false;
    }

    /**
     * Builds the cloud dictation recognizer with Mandarin language and accent and plain-text
     * results, so onResult can use getResultString directly as a keyword. The init code passed to
     * InitListener is ignored.
     */
    public synchronized void initSpeech(Context mainActivity) {
        speechRecognizer = SpeechRecognizer.createRecognizer(getContext(), new InitListener() {
            @Override
            public void onInit(int i) {

            }
        });
        //2.设置听写参数
        speechRecognizer.setParameter("cloud_grammar", null);
        speechRecognizer.setParameter("subject", null);
        // 设置返回结果格式
        speechRecognizer.setParameter("result_type", "plain");
        speechRecognizer.setParameter("engine_type", "cloud");
        speechRecognizer.setParameter("language", "zh_cn");
        speechRecognizer.setParameter("accent", "zh_cn");
        // 设置语音前端点
        speechRecognizer.setParameter("vad_bos", "5000");
        // 设置语音后端点
        speechRecognizer.setParameter("vad_eos", "5000");
        // 设置标点
        speechRecognizer.setParameter("asr_ptt", "0");

        // Turns off the speech SDK's location setting.
        Setting.setLocationEnable(false);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * groupId and type are the only state saved; onCreateView restores them.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("groupId", groupId);
        outState.putInt("type", type);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * A cancelled AsyncTask skips onPostExecute, so no late history load reaches
     * updateSearchRecords once the views are gone. The recognizer is destroyed and nulled so the
     * release branch of onVoiceTouch skips it. super is called last, after the cleanup that still
     * uses edtSearch.
     */
    @Override
    public void onDestroyView() {
        if (searchTask != null) {
            AsyncTask.Status status = searchTask.getStatus();
            if (AsyncTask.Status.RUNNING.equals(status)) {
                searchTask.cancel(true);
            }
        }
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
        }
        if (presenter != null) {
            presenter.release();
        }
        if (speechRecognizer != null) {
            speechRecognizer.cancel();
            speechRecognizer.destroy();
            speechRecognizer = null;
        }

        super.onDestroyView();
    }

    /**
     * Unregisters only in onDestroy, so refresh events can still arrive between onDestroyView and
     * onDestroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Static, and holding only a weak reference, so a pending load does not keep the fragment
     * alive. As a raw AsyncTask it passes Object values, which the helpers below cast.
     */
    public static class SearchTask extends AsyncTask {

        WeakReference<SearchCommondityFragment> fragmentRef;

        public SearchTask(SearchCommondityFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return loadHistory((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            showHistory((List<String>) o);
        }

        /**
         * Returns an empty list if the fragment was already collected, so onPostExecute always
         * receives a list.
         */
        protected List<String> loadHistory(String... strings) {
            SearchCommondityFragment fragment = fragmentRef.get();
            if (fragment != null) {
                return KeywordDb.getInstance().listKeywords(fragment.getContext(), "jaaintsq.db", "table_HotCommonditySearch");
            } else {
                return new ArrayList<>();
            }
        }

        /**
         * Does nothing if the fragment is gone; otherwise it replaces the displayed history on the
         * main thread.
         */
        protected void showHistory(List<String> list) {
            super.onPostExecute(list);
            SearchCommondityFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.updateSearchRecords(list);
            }
        }
    }


    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void showCommonditySummary(CommonditySummaryResponeBean CommonditySummaryResponeBean) {

    }

    @Override
    public void showCommondityInfo(CommondityInfoByIDorNameResponeBean commondityInfoByIDorNameResponeBean) {

    }

    @Override
    public void showAddComfix(AddComfixResponeBean addComfixResponeBean) {

    }

    @Override
    public void showComfixList(ComfixListResponeBean ComfixListResponeBean) {

    }

    @Override
    public void showCommondityAdd(CommondityByIDorName_AddResponeBean CommondityByIDorName_AddResponeBean) {

    }

    @Override
    public void showSummaryData(com.telnobex.sq.bean.respone.commonditysummary.Data data) {

    }

    @Override
    public void onComfixAdded(String comfixId) {

    }

    @Override
    public void showWarning(String warnMsg) {

    }

    @Override
    public void showComfixItems(List<com.telnobex.sq.bean.respone.comfixlist.Data> data) {

    }

    @Override
    public void showCommondityItems(List<com.telnobex.sq.bean.respone.commondityinfobyidorname.Data> data) {

    }

    @Override
    public void showCommondityAddItems(List<com.telnobex.sq.bean.respone.commonditybyidorname_add.Data> data) {

    }

    @Override
    public void showUserData(Data data) {
        // postSearch and onUserInfoCompleted both depend on this field. Until it is set, searches
        // are dropped and no hot rank is requested.
        this.user = data;
    }

    @Override
    public void showUserInfo(UserInfoResponeBean userInfoResponeBean) {
        Toast.makeText(getContext(), userInfoResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    /**
     * Dismisses the loading dialog opened in onGlobalLayout so it does not stay on screen after a
     * failure.
     */
    @Override
    public void showHotRankFailure(ApiException error) {
        LoadingDialog.getInstance().dismissLoading();
        Toast.makeText(getContext(), error.getErrorMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showAddComfixFailure(ApiException error) {

    }

    @Override
    public void showCommondityInfoFailure(ApiException error) {

    }

    @Override
    public void showUserInfoFailure(ApiException error) {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showPromotionRankFailure(ApiException error) {

    }

    @Override
    public void showComfixListFailure(ApiException error) {

    }

    @Override
    public void showDailyParityRankFailure(ApiException error) {

    }

    @Override
    public void showSummaryFailure(ApiException error) {

    }

    @Override
    public void showCommondityAddFailure(ApiException error) {

    }

    /**
     * Delivered on the main thread. Tags are appended only when count is 1, and they are added to
     * the screen list without being written to the keyword table.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(SelectionInfo info) {
        if (info.count == 1) {
            searchRecords.addAll(info.tags);
            recordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        // The back area sends event 101 to the host, if the host implements OnHelperReadyListener.
        if (R.id.rltBackRoot == view.getId()) {
            FragmentActivity activity = getActivity();
            if (null != activity && activity instanceof OnHelperReadyListener) {
                ActionEvent evt = new ActionEvent();
                evt.type = 101;
                ((OnHelperReadyListener) activity).onHelperReady(evt);
            }
        } else if (R.id.rltClearRoot == view.getId()) {
            inputMethodManager.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
            getAUDIORoot();
        }
    }

    /**
     * Runtime permission is only asked for above API 22; older devices, or a granted permission,
     * open the panel at once. The annotation and the request use the same code, 122, so
     * EasyPermissions calls this method again after a grant.
     */
    @AfterPermissionGranted(122)
    private void getAUDIORoot() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && !EasyPermissions.hasPermissions(getContext(), Manifest.permission.RECORD_AUDIO)) {
            EasyPermissions.requestPermissions(this, "授予麦克风权限", 122, Manifest.permission.RECORD_AUDIO);
        } else {
            search_voice_ll.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarding is what makes EasyPermissions call onPermissionsGranted, onPermissionsDenied
        // and the annotated getAUDIORoot.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        search_voice_ll.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        SysUtils.showToast(getContext(), "请授予语音权限");

    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Runs the same steps as the search button for the keyboard's search action. Every branch
        // returns false, so the editor's default handling still runs.
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            inputMethodManager.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
            String keyWord = v.getText().toString().trim();
            if ("".equals(keyWord)) {
                Toast.makeText(getActivity(), "请输入要搜索的商品名！", Toast.LENGTH_LONG).show();
                return false;
            }

            saveSearchRecord(keyWord);
            postSearch(keyWord);
            hasSearched = true;
            return false;
        }
        return false;
    }

    /**
     * Packs the keyword, user id and yesterday's date into a TaggedValue and sends event 107 with
     * groupId. If the user is not loaded yet, or the host lacks the listener, nothing happens.
     */
    public void postSearch(String keyWord) {
        FragmentActivity activity = getActivity();
        if (null != activity && activity instanceof OnHelperReadyListener && null != user) {
            ActionEvent evt = new ActionEvent();

            TaggedValue tag = new TaggedValue();
            tag.tag = keyWord;
            tag.payload = user.getId();
            tag.label = yesterdayDate;

            evt.type = 107;
            evt.data = tag;
            evt.extra = groupId;

            ((OnHelperReadyListener) activity).onHelperReady(evt);
        }
    }


    /**
     * Only keywords not already in the table are stored and appended, so a repeated search leaves
     * the history unchanged. The history root is shown because an empty load may have hidden it.
     */
    private void saveSearchRecord(String keyWord) {
        if (!KeywordDb.getInstance().exists(getContext(), "jaaintsq.db", "table_HotCommonditySearch", keyWord)) {
            ContentValues values = new ContentValues();
            values.put("KeyWord", keyWord);
            KeywordDb.getInstance().insert(getContext(), "jaaintsq.db", "table_HotCommonditySearch", values);
            searchRecords.add(keyWord);
            recordAdapter.notifyDataSetChanged();
            rltSearchHistoryRoot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (R.id.grdvHotCommondity == adapterView.getId()) {
            // Guards the index before use, since the grid and list adapters are built over these
            // same lists.
            if (i < 0 || i >= hotCommodities.size()) {
                return;
            }
            FragmentActivity activity = getActivity();
            com.telnobex.sq.bean.respone.querycomfixrank.Data commodity = hotCommodities.get(i);

            if (null != activity && activity instanceof OnHelperReadyListener) {
                ActionEvent evt = new ActionEvent();
                // -1 is the marker set on the "更多>>" cell in showHotRankItems. Any item with that ID
                // opens the full ranking list (109) instead of a single goods page (108).
                if (commodity.getGoodsID() != -1L) {
                    StoreFilter storeFilter = new StoreFilter();

                    // Carries the tapped goods' id and name and yesterday as start date, with
                    // groupId as extra.
                    storeFilter.setGoodsId(commodity.getGoodsID());
                    storeFilter.setGoodsId(storeFilter.getGoodsId());
                    storeFilter.setGoodsName(commodity.getGoodsName());
                    storeFilter.setStartDate(yesterdayDate);

                    evt.type = 108;
                    evt.data = storeFilter;
                    evt.extra = groupId;
                } else {
                    evt.type = 109;
                    evt.data = shownHotCommodities;
                    evt.extra = yesterdayDate;
                }
                ((OnHelperReadyListener) activity).onHelperReady(evt);
            }
        } else if (R.id.lstvSearchRecord == adapterView.getId()) {
            if (i < 0 || i >= searchRecords.size()) {
                return;
            }
            // A history tap searches again without saving a record or setting hasSearched.
            postSearch(searchRecords.get(i));
        }
    }


    @Override
    public void showDailyParityRankItems(List<com.telnobex.sq.bean.respone.querycomfixrank.Data> rankBodys) {

    }

    @Override
    public void showPromotionRankItems(List<com.telnobex.sq.bean.respone.querycomfixrank.Data> rankBodys) {

    }

    @Override
    public void showRemind(int type, RemindData remindDatas) {

    }

    @Override
    public void showRemindList(int i, List<RemindDatas> remindDatas) {

    }

    @Override
    public void showHotRankItems(List<com.telnobex.sq.bean.respone.querycomfixrank.Data> rankBodys) {
        // With 12 ranked entries the grid gets 8 goods plus the "更多>>" cell, 9 in all. With 8 or
        // fewer, every entry is shown and no marker is added. The break after adding the marker
        // keeps it to a single cell.
        hotCommodities.clear();
        shownHotCommodities = rankBodys;
        int limit = 8;
        for (int i = 0; i < rankBodys.size(); i++) {
            com.telnobex.sq.bean.respone.querycomfixrank.Data commodity = rankBodys.get(i);
            if (i < limit) {
                hotCommodities.add(commodity);
            } else {
                // 超出部分以“更多”入口代替
                com.telnobex.sq.bean.respone.querycomfixrank.Data more = new com.telnobex.sq.bean.respone.querycomfixrank.Data();
                more.setGoodsName("更多>>");
                more.setGoodsID(-1L);
                hotCommodities.add(more);
                break;
            }
        }

        // Reapplies the two-column layout at half the screen width before the adapter refreshes.
        DisplayMetrics dm = grdvHotCommondity.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int columnWidth = screenWidth / 2;
        grdvHotCommondity.setColumnWidth(columnWidth);
        grdvHotCommondity.setNumColumns(2);
        hotAdapter.notifyDataSetChanged();
    }

    @Override
    public void showPromotionRank(QueryComfixRankResponeBean queryComfixRankResponeBean) {

    }

    @Override
    public void showDailyParityRank(QueryComfixRankResponeBean queryComfixRankResponeBean) {

    }

    @Override
    public void showHotRank(QueryComfixRankResponeBean queryComfixRankResponeBean) {
        Toast.makeText(getContext(), queryComfixRankResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSummaryCompleted() {

    }

    @Override
    public void onHotRankCompleted() {
        // Closes the loading dialog opened in onGlobalLayout once the hot rank request finishes.
        LoadingDialog.getInstance().dismissLoading();

    }

    @Override
    public void onCommondityInfoCompleted() {

    }

    @Override
    public void onUserInfoCompleted() {
        // Chains the second request. With no user there is no hot rank call whose completion would
        // dismiss the dialog, so it is dismissed here.
        if (user != null) {
            presenter.loadHotRank(user.getId(), yesterdayDate);
        } else {
            LoadingDialog.getInstance().dismissLoading();
        }
    }

    @Override
    public void onCommondityAddCompleted() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onPromotionRankCompleted() {

    }

    @Override
    public void onDailyParityRankCompleted() {

    }

    /**
     * Back-press callback from DialogCallbacks; the fragment passes itself to showLoading in
     * onGlobalLayout. It releases the presenter and closes the dialog.
     */
    @Override
    public void DoBackPress() {
        presenter.release();
        LoadingDialog.getInstance().dismissLoading();
    }

    public void updateSearchRecords(List<String> list) {
        // Replaces the whole list rather than merging. An empty result hides the history root.
        searchRecords.clear();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                searchRecords.add(list.get(i));
            }
            rltSearchHistoryRoot.setVisibility(View.VISIBLE);
        } else {
            rltSearchHistoryRoot.setVisibility(View.GONE);
        }
        recordAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGlobalLayout() {
        // Removed before any other step so the loading dialog and the user info request run only
        // once.
        rltBackRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        LoadingDialog.getInstance().showLoading(getActivity(), "", this);
        presenter.loadUserInfo(AppConstants.sessionToken);
    }

    @Override
    public Dialog getDialog() {
        // Always null.
        return null;
    }

    /**
     * Attached to the search box: touching it hides the voice panel. It returns false so the box
     * still takes focus and places the cursor.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        search_voice_ll.setVisibility(View.GONE);
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // When the fragment is shown again, the history adapter is refreshed two seconds
            // later. refreshRecordAdapter checks the adapter for null first.
            handler.postDelayed(() -> refreshRecordAdapter(), 2000);
        } else {
            // On hide, clears the box only after a typed search, then resets the flag.
            if (hasSearched) {
                edtSearch.setText("");
                hasSearched = false;
            }
        }
    }

    private void refreshRecordAdapter() {
        if (null != recordAdapter) {
            recordAdapter.notifyDataSetChanged();
        }
    }
}
