/*
 * Shows a two-grid discovery screen: the first grid lists message entries built from find data, a
 * message body and news data, and the second lists tools whose codes each open an activity or send
 * an event to the hosting activity. Loading runs in stages: user info first, then the find list,
 * then discussion news and news counts. Each presenter callback stores its piece and rebuilds the
 * adapter it affects. The instance is retained, so findData, userInfo and lastRefreshTime outlive
 * view re-creation, while the views and both presenters are rebuilt in initViews. Opening the
 * user-management tool can require a phone verification code, checked in a dialog and remembered
 * for one day in the "SQ_ASK" SharedPreferences.
 */
package com.telnobex.sq.sh.fragment.find;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.findst.Data;
import com.telnobex.sq.bean.respone.findst.FindListBean;
import com.telnobex.sq.bean.respone.findst.ThinkList;
import com.telnobex.sq.bean.respone.findst.ToolList;
import com.telnobex.sq.bean.respone.questcode.CodeBody;
import com.telnobex.sq.bean.respone.selectNews.Body;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.MessageListAdapter;
import com.telnobex.sq.sh.adapter.ToolListAdapter;
import com.telnobex.sq.sh.activity.Assistant_CruiseShopActivity;
import com.telnobex.sq.sh.activity.Assistant_DailyCheckActivity;
import com.telnobex.sq.sh.activity.Assistant_DataCollegeActivity;
import com.telnobex.sq.sh.activity.Assistant_DataManageActivity;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.activity.Assistant_GoalActivity;
import com.telnobex.sq.sh.activity.Assistant_GoodsDisplayActivity;
import com.telnobex.sq.sh.activity.Assistant_GoodsNotesActivity;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.activity.Assistant_MustDailyActivity;
import com.telnobex.sq.sh.activity.Assistant_TaskActivity;
import com.telnobex.sq.sh.activity.Assistant_UserManageActivity;
import com.telnobex.sq.sh.activity.FSCMActivity;
import com.telnobex.sq.sh.activity.MessageActivity;
import com.telnobex.sq.sh.event.RefreshEvent2;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.model.FragmentCallback;
import com.telnobex.sq.sh.presenter.MainView;
import com.telnobex.sq.sh.presenter.MainPresenter;
import com.telnobex.sq.sh.presenter.UserInfoPresenter2;
import com.telnobex.sq.sh.view2.FindStoreView;
import com.telnobex.sq.sh.view2.UserInfoView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.JAGridView;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindFragment extends BaseFragment implements View.OnClickListener,ViewTreeObserver.OnGlobalLayoutListener,AdapterView.OnItemClickListener, UserInfoView, FindStoreView, DialogCallbacks.BackPressListener {

    @BindView(R.id.messagedetail_gv_first)
    JAGridView messagedetail_gv_first;
    @BindView(R.id.messagedetail_gv_second)
    JAGridView messagedetail_gv_second;
    @BindView(R.id.rltHeaderRoot)
    RelativeLayout rltHeaderRoot;
    @BindView(R.id.util_tv)
    TextView util_tv;
    @BindView(R.id.second_card_ll)
    LinearLayout second_card_ll;
    @BindView(R.id.thing_tv)
    TextView thing_tv;
    /**
     * Never updated in place; showFindData, onBodyLoaded, showFindMessage and the news callback
     * each build a new adapter from the current findData, bodyData and newsData.
     */
    private MessageListAdapter firstAdapter = null;
    private ToolListAdapter secondAdapter = null;
    /**
     * Loads user info; set to null in onDestroyView and created again by initViews or refreshData.
     */
    private com.telnobex.sq.sh.presenter.UserInfoView toolPresenter;
    /**
     * Loads the find list, news counts and discussion news, and sends and verifies phone codes.
     */
    private MainView thinkPresenter;
    /**
     * Last non-null find data; it survives onDestroyView, so a new view can be filled without a
     * network call.
     */
    private Data findData;
    private Body bodyData;
    private com.telnobex.sq.bean.respone.news.Data newsData;

    private Context context;
    /**
     * Non-null only between onCreateView and onDestroyView, which detaches it and clears it.
     */
    View rootView;
    /**
     * Told once, on the first layout of the tool grid, that the fragment is ready.
     */
    FragmentCallback presenter;


    /**
     * Null until user info loads; refreshData and the user-management tool both branch on it.
     */
    private com.telnobex.sq.bean.respone.userinfo.Data userInfo = null;
    private AlertDialog phoneDialog;
    private EditText codeInput;
    TextView sendCodeTv;
    /**
     * Set when non-null find data arrives; refreshData compares against it to limit find-list
     * reloads to one per 30 minutes.
     */
    public long lastRefreshTime = 0;
    /**
     * Tool name kept from opening the code dialog until the user-management activity is started
     * after verification.
     */
    private String pendingName;
    Timer countdownTimer;
    /**
     * Seconds left before the send-code button becomes usable again; showCodeBody's timer counts
     * it down from 60.
     */
    int countdownSeconds;

    @Override
    public void processMessage(Message msg)
    {
       // Renders a countdown value carried in msg.what: 0 or less ends the countdown and restores
       // the button, any positive value shows the remaining seconds in gray.
       if(msg.what <= 0)
        {
            sendCodeTv.setEnabled(true);
            sendCodeTv.setText("重新获取");
            sendCodeTv.setTextColor(getResources().getColor(R.color.blue_light));
        }
        else
        {
            sendCodeTv.setText("重新获取("+msg.what+")");
            sendCodeTv.setTextColor(getResources().getColor(R.color.gray_999));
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
        // The instance survives configuration changes. EventBus registration happens here and
        // again in onCreateView, and removal happens in onDestroyView.
        setRetainInstance(true);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setStatusBarColor(0);

        // After a restore, take the context from the current host.
        if (savedInstanceState != null) {
            context = getContext();
        }

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // onDestroyView detaches and drops the view, so each new view is inflated for the
        // current activity and refilled from the retained data.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.fragment_find, container, false);
            initViews(rootView);
            // Refill a re-created view from retained data; this also rebuilds both adapters and
            // requests news again.
            if (findData != null) {
                showFindData(findData);
            }

        }

        return rootView;
    }


    private void initViews(View view) {

        ButterKnife.bind(this, view);
        // A status-bar height of 0 leaves the header at its layout size.
        int statusBarHeight = SysUtils.getStatusBarHeight(context);
        // make room for the status bar above the header
        if (statusBarHeight > 0) {
            // Example: with a 72 px status bar, the header becomes 72 px plus 41 dp tall, with 9
            // dp more top padding under the status bar and 8 dp bottom padding.
            int rlHeaderHeight = DensityUtil.dp2px(41);
            rltHeaderRoot.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(DensityUtil.px2dp(statusBarHeight + rlHeaderHeight))));
            rltHeaderRoot.setPadding(0, statusBarHeight + DensityUtil.dp2px(9), 0, DensityUtil.dp2px(8));
        }

        messagedetail_gv_first.setOnItemClickListener(this);

        messagedetail_gv_second.setOnItemClickListener(this);
        // One-shot listener: onGlobalLayout removes it on the first layout and then notifies the
        // FragmentCallback.
        messagedetail_gv_second.getViewTreeObserver().addOnGlobalLayoutListener(this);

        // thinkPresenter is declared as MainView and holds a MainPresenter.
        thinkPresenter= new MainPresenter(this);
        // Presenters are created per view, since onDestroyView releases and drops them.
        toolPresenter = new UserInfoPresenter2(this);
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

        // Detaching and dropping rootView here lets onCreateView build a fresh view for the new
        // container.
        ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
        // rootView must still have a parent here, because getParent is cast and used with no null
        // check.
        parentViewGroup.removeView(rootView);
        rootView = null;
        if (toolPresenter != null) {
            toolPresenter.release();
            toolPresenter = null;
        }
        if (thinkPresenter != null) {
            thinkPresenter.release();
            thinkPresenter = null;
        }
        if(EventBus.getDefault().isRegistered(this))
        {
            // Clears every sticky event on the default bus, not only those for this fragment,
            // before unregistering; onCreateView registers again for the next view.
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Repeated taps in quick succession are ignored.
        if (com.telnobex.sq.common.SysUtils.isFastClick()) {
            return;
        }
        if (parent.getId() == R.id.messagedetail_gv_first) {
            ThinkList list = (ThinkList) firstAdapter.getItem(position);
            if(list==null)
            {
                return;
            }

            // A null redirect URL becomes "" because a switch on a null String throws
            // NullPointerException; "" then takes the default branch.
            switch (list.getRedirectUrl() == null ? "" : list.getRedirectUrl()) {

                case "APPXX": {
                    Intent intent = new Intent(getActivity(),MessageActivity.class);
                    startActivity(intent);
                    break;
                }
                
                case "APPTL":
                {
                    FragmentActivity activity = getActivity();
                    if (activity != null && activity instanceof OnHelperReadyListener) {
                        // Event 30 goes to the host only when it implements OnHelperReadyListener;
                        // otherwise the tap does nothing.
                        ActionEvent event = new ActionEvent(30);
                        ((OnHelperReadyListener) activity).onHelperReady(event);
                }
                    break;
                }

                default:
                    FragmentActivity activity = getActivity();
                    // Any other redirect URL opens the data-college screen, passing the item's
                    // name as "title" and its code as "code".
                    Intent intentExcel = new Intent(activity, Assistant_DataCollegeActivity.class);
                    intentExcel.putExtra("title", list.getName());
                    intentExcel.putExtra("code", list.getCode());
                    startActivity(intentExcel);
                    break;

            }

        } else if (parent.getId() == R.id.messagedetail_gv_second) {

            ToolList list = (ToolList) secondAdapter.getItem(position);

            // Tools without a redirect URL are ignored.
            if (list.getRedirectUrl() == null ) {
                return;
            }

            // Branches are tested in order and the first match wins; APPExcelDC and APPSPBJ match
            // on the redirect URL, the others on the code.
            if (list.getRedirectUrl().equals("APPExcelDC")) {
                FragmentActivity activity = getActivity();
                if (activity != null && activity instanceof OnHelperReadyListener) {
                    ActionEvent event = new ActionEvent(38);
                    ((OnHelperReadyListener) activity).onHelperReady(event);
                }
            } else if (list.getCode().equals("APPJFKXZS")) {
                FragmentActivity activity = getActivity();
                if (activity != null && activity instanceof OnHelperReadyListener) {
                    ActionEvent event = new ActionEvent(16);
                    // Event 16 carries the tool name as its data.
                    event.data = list.getName();
                    ((OnHelperReadyListener) activity).onHelperReady(event);
                }
            } else if (list.getCode().equals("APPRWXZS")) {
                FragmentActivity activity = getActivity();
                // Most code branches open one activity, passing the tool name as the "name" extra.
                Intent intent = new Intent(activity, Assistant_TaskActivity.class);
                intent.putExtra("name", list.getName());
                startActivity(intent);
            } else if ("APPMRBK".equals(list.getCode())) {
                FragmentActivity activity = getActivity();
                Intent intent = new Intent(activity, Assistant_MustDailyActivity.class);
                intent.putExtra("name", list.getName());
                startActivity(intent);
            } else if (list.getCode().equals("APPSJshux")) {
                FragmentActivity activity = getActivity();
                Intent intent = new Intent(activity, Assistant_DataManageActivity.class);
                intent.putExtra("name", list.getName());
                startActivity(intent);
            } else if (list.getCode().equals("APPJYRFP")) {
                FragmentActivity activity = getActivity();
                Intent intent = new Intent(activity, Assistant_DailyCheckActivity.class);
                intent.putExtra("name", list.getName());
                startActivity(intent);
            }
            else if (list.getCode().equals("APPYHGL")) {

                // With no user info loaded yet, the tap is ignored without a message.
                if (userInfo != null) {

                    if (TextUtils.isEmpty(userInfo.getMobilePhone())) {
                        SysUtils.showToast(context, "请先到个人中心绑定手机");
                        return;

                    }
                    SharedPreferences preferencesAsk = context.getSharedPreferences("SQ_ASK", context.MODE_PRIVATE);

                    // Default "" means no code has ever been verified; default 0 makes the age
                    // check fail.
                    String strVdt = preferencesAsk.getString("codeVerification", "");
                    long codeTime = preferencesAsk.getLong("codeTime", 0);

                    // a verified code stays valid for one day
                    if (!TextUtils.isEmpty(strVdt) && strVdt.equals(AppConstants.mobile)
                            && System.currentTimeMillis() - codeTime <= 86400000) {
                        FragmentActivity activity = getActivity();
                        Intent intent = new Intent(activity, Assistant_UserManageActivity.class);
                        intent.putExtra("name", list.getName());
                        startActivity(intent);
                    } else {
                        // No valid verification on record, so a code is asked for first; the tool
                        // name is kept in pendingName for the launch that follows.
                        showCodeDialog(userInfo.getMobilePhone(), "", list.getName());
                    }
                }

            } else if (list.getCode().equals("APPXDXZS")) {
                FragmentActivity activity = getActivity();
                Intent intent = new Intent(activity, Assistant_CruiseShopActivity.class);
                intent.putExtra("name", list.getName());
                startActivity(intent);
            } else if (list.getCode().equals("APPMBGL")) {
                FragmentActivity activity = getActivity();
                Intent intent = new Intent(activity, Assistant_GoalActivity.class);
                intent.putExtra("name", list.getName());
                startActivity(intent);
            } else if (list.getCode().equals("APPSXGJ")) {
                FragmentActivity activity = getActivity();
                Intent intent = new Intent(activity, Assistant_FreshActivity.class);
                intent.putExtra("name", list.getName());
                startActivity(intent);
            } else if (list.getCode().equals("APPSPSD")) {
                FragmentActivity activity = getActivity();
                Intent intent = new Intent(activity, Assistant_MarketSurveyActivity.class);
                intent.putExtra("name", list.getName());
                startActivity(intent);
            } else if (list.getCode().equals("APPZTCL")) {
                FragmentActivity activity = getActivity();
                Intent intent = new Intent(activity, Assistant_GoodsDisplayActivity.class);
                intent.putExtra("name", list.getName());
                startActivity(intent);
            }
            else if (list.getRedirectUrl().equals("APPSPBJ")) {
              FragmentActivity activity=getActivity();
              Intent intent=new Intent(activity, Assistant_GoodsNotesActivity.class);
              intent.putExtra("name",list.getName());
              startActivity(intent);
             } else if (list.getCode().equals("APP1011")) {
                FragmentActivity activity = getActivity();
                Intent intent = new Intent(activity, FSCMActivity.class);
                intent.putExtra("name",list.getName());
                // The redirect URL is passed as "url" so the target can load it.
                intent.putExtra("url",list.getRedirectUrl());
                startActivity(intent);
            }
            else if (!list.getCode().equals("")) {
                // Fallback for any other non-empty code: event 105 carries the redirect URL as
                // data and the name as extra; an empty code leaves the tap with no effect.
                ActionEvent event = new ActionEvent(105);
                event.data = list.getRedirectUrl();
                event.extra = list.getName();
                ((OnHelperReadyListener) getActivity()).onHelperReady(event);

            }
        }

    }

/**
 * Must be set before the tool grid's first layout, or onFragmentReady is never called.
 */
public void setPresenter(FragmentCallback presenter) {
    this.presenter = presenter;
}

    @Override
    public void onGlobalLayout() {
        // Removed first so later layouts do not notify the presenter again.
        messagedetail_gv_second.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (presenter != null) {
            presenter.onFragmentReady(this);
        }
    }


    @Override
    public void onUserInfoResponse(UserInfoResponeBean bean) {

    }

    @Override
    public void onHelperReady(ActionEvent event) {


    }


    public void refreshData() {
        Log.e("FindFragment", "************************");
        // Presenters may have been dropped by onDestroyView, so they are created again if needed.
        if (toolPresenter == null)
            toolPresenter = new UserInfoPresenter2(this);

        if(thinkPresenter==null)
            thinkPresenter=new MainPresenter(this);


        // Without user info, only user info is requested; its callback then loads the find list.
        if (null == userInfo) {
            toolPresenter.loadUserInfo(AppConstants.sessionToken);
        } else {
            // 30 * 60 * 1000 = 1,800,000 ms. With lastRefreshTime still 0, the first call always
            // loads; a call 10 minutes after a load is skipped.
            if (System.currentTimeMillis() - this.lastRefreshTime > 30 * 60 * 1000)
                thinkPresenter.loadFindList(userInfo.getId(), userInfo.getOrgId());
        }
    }

    @Override
    public void updateFindResult(ApiException e) {

    }

    @Override
    public Dialog getFindDialog() {
        // The fragment is the back-press listener, so a back press dismisses the loading dialog
        // through DoBackPress.
        LoadingDialog.getInstance().showLoading(context,"请稍候...",this);
        return LoadingDialog.getInstance().getDialog();
    }

    @Override
    public void clearFindView() {

    }

    @Override
    public void updateFindMessage(String msg) {

    }

    @Override
    public void refreshFindResult(ApiException e) {

    }

    @Override
    public void showApiError(ApiException e) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, e.getMessage());
    }

    @Override
    public void onUserInfoLoaded(com.telnobex.sq.bean.respone.userinfo.Data data) {
        SharedPreferences preferencesAsk=context.getSharedPreferences("SQ_ASK",Context.MODE_PRIVATE);
        // commit writes synchronously before the find list is requested.
        preferencesAsk.edit().putString("UserId",AppConstants.mobile).commit();

        userInfo = data;
        // The loaded user info is kept so later refreshes and the code dialog can use its id,
        // organisation and phone.
        thinkPresenter.loadFindList(data.getId(), data.getOrgId());
    }

    void showCodeDialog(String strPhone, String strVdt, String strName) {
        View view = View.inflate(context, R.layout.dialog_phone_vdt, null);
        codeInput = view.findViewById(R.id.input_code);
        TextView phoneTv = view.findViewById(R.id.phone_tv);
        ImageView dialogImg = view.findViewById(R.id.dialog_img);
        sendCodeTv = view.findViewById(R.id.send_code);

        TextView sureBtnTv = view.findViewById(R.id.sure_btn_tv);

        // All three dialog controls share onClick, which dispatches by view id.
        sendCodeTv.setOnClickListener(this);
        sureBtnTv.setOnClickListener(this);
        dialogImg.setOnClickListener(this);
        pendingName = strName;

        // Only a masked form of the phone number is shown.
        phoneTv.setText(SysUtils.maskMiddle(strPhone));

        phoneDialog = new AlertDialog.Builder(context).create();
        phoneDialog.setCanceledOnTouchOutside(false);
        // Dismissing the dialog stops any running countdown so its timer stops sending messages.
        phoneDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(countdownTimer!=null)
                {countdownTimer.cancel();
                }
            }
        });
        phoneDialog.setView(view);
        phoneDialog.show();

    }


    @Override
    public void showCodeBody(CodeBody body) {
        LoadingDialog.getInstance().dismissLoading();
        // Code 0 means the code request succeeded and the 60-second resend countdown starts.
        if (body.getCode() == 0) {
            countdownTimer=new Timer();
            countdownSeconds=60;
            countdownTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Sends the current value, then decrements: the first run sends 60, and after
                    // the run that sends 0 the counter is -1 and the timer stops, 61 messages in
                    // all.
                    handler.sendEmptyMessage(countdownSeconds--);
                    if(countdownSeconds==-1)
                    {
                        countdownTimer.cancel();
                        countdownTimer.purge();
                    }
                }
            },0,1000);
        } else {
            SysUtils.showToast(context, body.getInfo());
            if (phoneDialog != null && phoneDialog.isShowing()) {
                // On failure, the send button is enabled again so the user can retry.
                sendCodeTv.setEnabled(true);
            }
        }

    }

    @Override
    public void showRequestError(ApiException e) {
        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void addFindMessage(String msg) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, msg);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent2 event) {

        // All three subscribers receive every RefreshEvent2 and each acts only on its own types: 1
        // and 3 here, 2 and 12 below.
        if (event.type == 1 || event.type == 3) {
            thinkPresenter.requestNewsCount(AppConstants.mobile);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshs(RefreshEvent2 event) {

        if (event.type == 2) {
            toolPresenter.loadUserInfo(AppConstants.sessionToken);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDiscuss(RefreshEvent2 event) {

        if (event.type == 12) {
            thinkPresenter.loadDiscussNews(AppConstants.mobile);
        }
    }

    @Override
    public void showFindList(FindListBean bean) {
        // Only the info text of the response is shown, as a toast.
        Toast.makeText(context, bean.getBody().getInfo(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showFindData(Data data) {

        // A null argument keeps the previous findData and timestamp, so only the first grid is
        // rebuilt from what is retained.
        if (data != null) {
            findData = data;
            this.lastRefreshTime = System.currentTimeMillis();
        }
        // The tool and message sections are shown once find data has been handled.
        util_tv.setVisibility(View.VISIBLE);
        second_card_ll.setVisibility(View.VISIBLE);
        thing_tv.setVisibility(View.VISIBLE);

        // Discussion news and news counts arrive later through onBodyLoaded and the news callback,
        // which rebuild the first grid again.
        thinkPresenter.loadDiscussNews(AppConstants.mobile);
        thinkPresenter.requestNewsCount(AppConstants.mobile);
        if (data != null) {
            // The tool grid is rebuilt only from fresh non-null data.
            secondAdapter = new ToolListAdapter(context, data.getToolList(), thinkPresenter,this);
            messagedetail_gv_second.setAdapter(secondAdapter);
        }


        // Built with whatever bodyData and newsData are already held; their callbacks replace this
        // adapter when they arrive.
        firstAdapter = new MessageListAdapter(context,findData, thinkPresenter, null,newsData,this);
        messagedetail_gv_first.setAdapter(firstAdapter);
        messagedetail_gv_first.setFocusable(true);
        messagedetail_gv_first.setFocusableInTouchMode(true);
        // Focus is moved to the first grid.
        messagedetail_gv_first.requestFocus();

    }

    @Override
    public void onBodyLoaded(Body data) {
        bodyData = data;
        firstAdapter = new MessageListAdapter(context, findData,thinkPresenter, bodyData,newsData,this);
        messagedetail_gv_first.setAdapter(firstAdapter);
    }

    @Override
    public void showFindMessage(String msg) {
        // Clearing the body makes the first grid rebuild without message body data.
        bodyData = null;

        firstAdapter = new MessageListAdapter(context, findData, thinkPresenter,bodyData,newsData,this);
        messagedetail_gv_first.setAdapter(firstAdapter);
    }


    @Override
    public void onUserInfoLoaded(com.telnobex.sq.bean.respone.news.Data data) {
        // News data is kept so later rebuilds of the first grid still include it.
        newsData = data;
        firstAdapter = new MessageListAdapter(context,findData, thinkPresenter, bodyData,newsData,this);
        messagedetail_gv_first.setAdapter(firstAdapter);
    }

    @Override
    public void refreshFindMessage(String msg) {
        LoadingDialog.getInstance().dismissLoading();
        SharedPreferences preferencesAsk=context.getSharedPreferences("SQ_ASK",Context.MODE_PRIVATE);

        // The verified phone and the time are recorded here and checked by the one-day test when
        // the user-management tool is tapped again.
        preferencesAsk.edit().putString("codeVerification",AppConstants.mobile).putLong("codeTime",System.currentTimeMillis()).commit();

        phoneDialog.dismiss();
        {
            FragmentActivity activity = getActivity();
            Intent intent = new Intent(activity, Assistant_UserManageActivity.class);
            // Uses the tool name saved when the code dialog was opened.
            intent.putExtra("name", pendingName);
            startActivity(intent);
        }
    }

    @Override
    public void DoBackPress() {
        // Only closes the loading dialog; any request already started still runs.
        LoadingDialog.getInstance().dismissLoading();
    }


    @Override
    public void dismissLoading() {

    }

    @Override
    public void onClick(View v) {
        if (R.id.send_code == v.getId()) {
            if (userInfo != null) {
                // Disabled until the countdown reaches 0 or the request fails.
                sendCodeTv.setEnabled(false);
                LoadingDialog.getInstance().showLoading(context, "正在发送...", this::DoBackPress);
                thinkPresenter.requestCode(userInfo.getMobilePhone());
            }
        } else if (R.id.sure_btn_tv == v.getId()) {
            LoadingDialog.getInstance().showLoading(context, "正在加载...", this::DoBackPress);
            // Surrounding spaces are trimmed from the typed code before it is verified.
            thinkPresenter.verifyPhoneCode(userInfo.getMobilePhone(), codeInput.getText().toString().trim());
        } else if (R.id.dialog_img == v.getId()) {
            if (phoneDialog != null && phoneDialog.isShowing())
                phoneDialog.dismiss();
        }
    }
}
