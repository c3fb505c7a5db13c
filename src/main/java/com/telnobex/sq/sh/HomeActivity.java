/*
 * Runs the app's main screen as one activity whose content frame swaps fragments in response to
 * numbered ActionEvents. It also acts as the MainView for a UserApiPresenter, whose version-check
 * result drives the update popup. onCreate builds the presenter, attaches or reuses the
 * MainFragment, registers a local broadcast receiver for the password lock screen, and posts the
 * version check. onHelperReady routes each event type to a pop, to showFragment, or to another
 * activity. AppConstants.fragmentStack records what has been shown, with the visible entry on top,
 * and currentFragment must stay in step with it; notification extras are handled once in onStart
 * or onNewIntent and then removed.
 */
package com.telnobex.sq.sh;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.barcode.BarCodeResponeBean;
import com.telnobex.sq.bean.respone.bindphone.PhoneBody;
import com.telnobex.sq.bean.respone.carddir.CardItemDataResponeBean;
import com.telnobex.sq.bean.respone.login.LoginResponeBean;
import com.telnobex.sq.bean.respone.loginurl.SelectAppGetUrl;
import com.telnobex.sq.bean.respone.pushumeng.Data;
import com.telnobex.sq.bean.respone.questcode.CodeBody;
import com.telnobex.sq.bean.respone.quickreporthead.QuickReportHeadResponeBean;
import com.telnobex.sq.bean.respone.reporttree.ReportTreeResponeBean;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.updatePwd.UpdatePwdResponeBean;
import com.telnobex.sq.bean.respone.updateuserinfo.UpdateUserInfoRes;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageBean;
import com.telnobex.sq.common.FileUtils;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.crash.log.CrashLog;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.PopWin.UpdateWin;
import com.telnobex.sq.sh.activity.Activity_Discuss;
import com.telnobex.sq.sh.activity.Activity_Independent_Pw;
import com.telnobex.sq.sh.activity.Activity_PassWord;
import com.telnobex.sq.sh.activity.LoginOutActivity;
import com.telnobex.sq.sh.activity.MessageActivity;
import com.telnobex.sq.sh.activity.ProblemRemindActivity;
import com.telnobex.sq.sh.activity.ReportActivity;
import com.telnobex.sq.sh.api.ApiServiceImpl;
import com.telnobex.sq.sh.download.DownloadTask;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.model.BaseParam;
import com.telnobex.sq.sh.model.CommodityAction;
import com.telnobex.sq.sh.model.FilterState;
import com.telnobex.sq.sh.model.KeyIndicatorHolder;
import com.telnobex.sq.sh.model.NamedPair;
import com.telnobex.sq.sh.model.StoreFilter;
import com.telnobex.sq.sh.model.TaggedValue;
import com.telnobex.sq.sh.fragment.AnalysisFragment;
import com.telnobex.sq.sh.fragment.AssistantFragment;
import com.telnobex.sq.sh.fragment.BindPhoneFragment;
import com.telnobex.sq.sh.fragment.CategoryDetailFragment;
import com.telnobex.sq.sh.fragment.CategoryListFragment;
import com.telnobex.sq.sh.fragment.ComfixDescriptSetFragment;
import com.telnobex.sq.sh.fragment.ComfixEditFragment;
import com.telnobex.sq.sh.fragment.ComfixIndicatorSetFragment;
import com.telnobex.sq.sh.fragment.ComfixListFragment;
import com.telnobex.sq.sh.fragment.ComfixNameFragment;
import com.telnobex.sq.sh.fragment.ComfixSettingFragment;
import com.telnobex.sq.sh.fragment.CommondityAbnormalAnalysisFragment;
import com.telnobex.sq.sh.fragment.CommondityAddtoComfixFragment;
import com.telnobex.sq.sh.fragment.CommondityAnalysisFragment;
import com.telnobex.sq.sh.fragment.CommondityDetailFragment;
import com.telnobex.sq.sh.fragment.CommondityFragment;
import com.telnobex.sq.sh.fragment.CommondityListFragment;
import com.telnobex.sq.sh.fragment.CommonditySaleIncDecFragment;
import com.telnobex.sq.sh.fragment.CommonditySearchResultFragment;
import com.telnobex.sq.sh.fragment.CreateNewComfixFragment;
import com.telnobex.sq.sh.fragment.DatePickerFragment_Commondity;
import com.telnobex.sq.sh.fragment.HistoryItemFragment;
import com.telnobex.sq.sh.fragment.IntegralCardDetail;
import com.telnobex.sq.sh.fragment.IntegralCardFragment;
import com.telnobex.sq.sh.fragment.IntegralReleaseReward;
import com.telnobex.sq.sh.fragment.IntegralRetransmit;
import com.telnobex.sq.sh.fragment.MainFragment;
import com.telnobex.sq.sh.fragment.MessageDetailDscFragment;
import com.telnobex.sq.sh.fragment.PersonCenterFragment;
import com.telnobex.sq.sh.fragment.QRCodeFragment;
import com.telnobex.sq.sh.fragment.QuickReportFragment;
import com.telnobex.sq.sh.fragment.ReportDetailFragment;
import com.telnobex.sq.sh.fragment.SearchAnalysisItemFragment;
import com.telnobex.sq.sh.fragment.SearchCommondityFragment;
import com.telnobex.sq.sh.fragment.find.FindFragment;
import com.telnobex.sq.sh.presenter.UserApiPresenter;
import com.telnobex.sq.sh.presenter.UserInfoPresenter;
import com.telnobex.sq.sh.view2.MainView;
import com.telnobex.sq.view.LoadingDialog;
import com.telnobex.sq.view.LoadingDialogs;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * Besides routing fragments, the class implements every MainView callback; many are left empty, so
 * those presenter results have no visible effect on this screen.
 */
public class HomeActivity extends BaseActivity implements MainView {

    /**
     * Container for every fragment this activity adds; all transactions below target
     * R.id.frmContent.
     */
    @BindView(R.id.frmContent)
    FrameLayout frameLayout;
    /**
     * The root fragment, kept at the bottom of fragmentStack; it is reused after recreation when
     * found by its class-name tag.
     */
    public MainFragment mainFragment;
    /**
     * Last toast shown by showFailure, kept so it can be cancelled before a new one is shown.
     */
    Toast toast;
    /**
     * The fragment currently visible in frmContent; showFragment hides it before showing the next
     * one, so it must never drift from the top of fragmentStack.
     */
    BaseFragment currentFragment;
    /**
     * Created in onCreate and detached in onDestroy; also handed to several fragments so they
     * share this presenter.
     */
    UserInfoPresenter presenter;
    /**
     * Set only when showVersion starts a background APK download on a non-mobile network.
     */
    public DownloadTask downloadTask;
    /**
     * Filter from the latest event 108; read there to fill the report bundle when the goods
     * redirect is enabled.
     */
    StoreFilter goodsInfo;
    /**
     * Presses of back at the root counted toward exit; reset to 0 by resetBackPress three seconds
     * after the first press.
     */
    int backPressCount = 0;
    long lastBackPressTime = 0;


    /**
     * Static handle to the live activity, set in onCreate and cleared in onDestroy, so it is null
     * whenever no HomeActivity exists.
     */
    public static HomeActivity instance;

    /**
     * Report parameters stored by events 100 and 102; event 102 passes them into a new
     * ReportDetailFragment.
     */
    public BaseParam reportItem = null;

    public String downloadDir = "";

    /**
     * Update popup reused for optional updates (status 1) but rebuilt for forced ones (status 2).
     */
    UpdateWin updateWindow = null;

    /**
     * Copies of the latest version text and creation time, filled only for status 1 with the empty
     * string prepended, so a null from the bean becomes "null".
     */
    String updateContent = "";
    String updateCreateTime = "";

    /**
     * One-element array so that code elsewhere can hold a dialog in a final reference; onDestroy
     * dismisses whatever it holds.
     */
    final AlertDialog[] alertDialogHolder = new AlertDialog[1];

    private BroadcastReceiver passwordReceiver;
    /**
     * True between onNewIntent and the next onStop, so the onStart that follows a new intent does
     * not handle the same extras a second time.
     */
    private boolean fromNewIntent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar mode is set before setContentView, along with the no-title feature,
        // because window features must be requested before content is set.
        setStatusBarMode(1);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setContentView(R.layout.activity_home);

        // instance and the activityStack entry are registered before anything else, so the
        // password receiver can already read the activity stack.
        instance = this;
        AppConstants.activityStack.add(this);

        // The presenter must exist before initFragments, which hands it to a newly built
        // MainFragment as reportParams.
        presenter = new UserApiPresenter(this);
        initFragments();

        // 界面绘制后再请求公司信息
        final HomeActivity activity = this;
        // Posting to the decor view queues the version check behind the current layout work, so
        // the first frame is not delayed by the request.
        getWindow().getDecorView().post(() -> activity.loadCompanyInfo());
    }

    /**
     * Reads the company id and the token stored under userNameDefined from the SQ_ASK preferences,
     * with empty strings when absent. It then asks the presenter to check the app version; the
     * reply arrives in showVersion or showFailure.
     */
    private void loadCompanyInfo() {
        SharedPreferences settings = getSharedPreferences("SQ_ASK", Activity.MODE_PRIVATE);
        String mcompany = settings.getString("COMPANY_ID", "");
        String oauthToken = settings.getString("userNameDefined", "");
        // parseInt throws if getAppVersion returns text that is not a plain integer.
        presenter.checkAppVersion(mcompany, Integer.parseInt(SysUtils.getAppVersion(this, 1)), false, oauthToken);
    }

    /**
     * Forces the analysis page inside MainFragment to reload; does nothing before mainFragment is
     * set.
     */
    public void refreshMain() {
        if (mainFragment != null) {
            mainFragment.getAnalysisFragment().forceReload();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void initFragments() {
        // Views are bound here rather than in onCreate, so frameLayout is only usable after
        // initFragments has run.
        ButterKnife.bind(this);
        FragmentManager fm = getSupportFragmentManager();

        // After recreation the fragment manager restores MainFragment under its simple-name tag;
        // reusing it avoids stacking a second copy in frmContent.
        MainFragment homeFragment = (MainFragment) fm.findFragmentByTag(MainFragment.class.getSimpleName());
        System.out.println("HomeActivity mFragment=>" + homeFragment);
        if (homeFragment != null) {
            mainFragment = homeFragment;
        } else {
            FragmentTransaction tx = fm.beginTransaction();
            mainFragment = new MainFragment();
            // reportParams is set only on a fresh MainFragment, so a restored one keeps whatever
            // it had.
            mainFragment.reportParams = presenter;
            tx.add(R.id.frmContent, mainFragment, MainFragment.class.getSimpleName());
            tx.commit();
        }

        // The shared stack is reset so that it holds exactly [mainFragment] at startup, whatever
        // an earlier HomeActivity left in it.
        AppConstants.fragmentStack.clear();
        if (!AppConstants.fragmentStack.contains(mainFragment))
            AppConstants.fragmentStack.add(mainFragment);
        currentFragment = mainFragment;

        // 注册密码保护页面打开广播接收器
        registerPasswordReceiver();
    }

    /**
     * 注册密码保护页面打开广播接收器
     */
    void registerPasswordReceiver() {
        // The receiver decides on each broadcast whether to push the independent-password screen
        // over the top activity.
        passwordReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The stored password and its on/off switch are read from the same preferences as
                // accessToken and INDEPENDENT_PASSWORD.
                String psd = PreferencesUtil.getPrefs(HomeActivity.this).getString("independent_pw", "");
                Boolean aSwitch = PreferencesUtil.getPrefs(HomeActivity.this).getBoolean("independent_switch", false);

                // 检查是否需要显示密码锁定页面
                if ("".equals(PreferencesUtil.getPrefs(HomeActivity.this).getString("accessToken", "").trim())
                        || !aSwitch
                        || "".equals(psd)
                        || !AppConstants.analyticsEnabled
                        || PreferencesUtil.getPrefs(HomeActivity.this).getInt("INDEPENDENT_PASSWORD", 0) != 1) {
                    // Any failed check also resets analyticsEnabled to true, so setting it to
                    // false elsewhere suppresses exactly one lock-screen broadcast. For example,
                    // with the flag false and all other checks passing, the first broadcast is
                    // skipped and the next one shows the lock screen.
                    AppConstants.analyticsEnabled = true;
                    return;
                }

                // 获取当前显示的Activity
                Activity currentActivity = AppConstants.activityStack.get(AppConstants.activityStack.size() - 1);

                // 如果当前Activity不为空且不是登出页面或登录页面，则显示密码锁定页面
                if (currentActivity != null && !(currentActivity instanceof LoginOutActivity || currentActivity instanceof LoginActivity)) {
                    // The lock screen is started from the topmost tracked activity, with Flag 1
                    // and canBack false, the same extras onStart and onNewIntent use.
                    Intent mIntent = new Intent(currentActivity, com.telnobex.sq.sh.activity.Activity_Independent_Pw.class);
                    mIntent.putExtra("Flag", 1);
                    mIntent.putExtra("canBack", false);
                    currentActivity.startActivity(mIntent);
                }
            }
        };

        // 注册广播
        android.content.IntentFilter intentFilter = new android.content.IntentFilter();
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this process
        // through that manager reach the receiver; onDestroy unregisters it.
        intentFilter.addAction("com.telnobex.onpenpwd");
        LocalBroadcastManager.getInstance(this).registerReceiver(passwordReceiver, intentFilter);
    }

    @Override
    protected void onStart() {
        // Without a session token the activity finishes and opens the login screen; no intent data
        // is handled in that case.
        if (TextUtils.isEmpty(AppConstants.sessionToken)) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            finish();
            startActivity(intent);
        } else if (!fromNewIntent) {
            Intent intent = getIntent();
            if (intent.getBooleanExtra("Activity_Independent_Pw", false)) {
                // The launching intent itself is reused for the lock screen, so its other extras
                // are passed along. The marker extra is removed afterwards so that a later onStart
                // does not open the screen again.
                intent.setClass(this, com.telnobex.sq.sh.activity.Activity_Independent_Pw.class);
                intent.putExtra("Flag", 1);
                intent.putExtra("canBack", false);
                startActivity(intent);
                intent.removeExtra("Activity_Independent_Pw");
            } else {
                handleIntentData();
            }
        }
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // 注销广播接收器
        if (passwordReceiver != null) {
            // Guarded because onDestroy can run without initFragments having registered the
            // receiver.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(passwordReceiver);
        }
        // The view is detached before instance is cleared, so the presenter stops calling back
        // into this activity.
        presenter.detachView();
        instance = null;
        if (alertDialogHolder[0] != null)
            alertDialogHolder[0].dismiss();

        try {
            // Removal is wrapped in a try block so that a failure here cannot stop super.onDestroy
            // from running.
            AppConstants.activityStack.remove(this);
        } catch (Exception ignored) {

        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the UMeng share SDK, which needs them to finish share and login
        // flows started from fragments.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Inner screens are popped first; only when the stack holds just the root does back count
        // toward exiting.
        if (AppConstants.fragmentStack.size() > 1) {
            popFragment();
        } else {
            // The first press at the root only shows a hint and schedules resetBackPress on
            // handler after three seconds.
            if (backPressCount < 1) {
                backPressCount++;
                lastBackPressTime = System.currentTimeMillis();
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();

                HomeActivity activity = this;
                // 3秒内无第二次点击则重置计数
                handler.postDelayed(() -> activity.resetBackPress(), 3 * 1000L);
            } else {
                // 第二次点击
                if (lastBackPressTime != 0 && (lastBackPressTime - System.currentTimeMillis()) <= 3 * 1000L && backPressCount > 0) {
                    finish();
                    // System.exit ends the whole process, not just this activity, after finish has
                    // been requested.
                    System.exit(0);
                } else if (!isFinishing()) {
                    super.onBackPressed();
                }
            }
        }
    }

    // 重置点击状态
    private void resetBackPress() {
        // Clearing the count makes the next root back press show the hint again instead of
        // exiting.
        backPressCount = 0;
        lastBackPressTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing the flag here means the next onStart handles the current intent unless another
        // onNewIntent arrives first.
        fromNewIntent = false;
    }


    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, which handleIntentData and onStart
        // read.
        setIntent(intent);

        fromNewIntent = true;
        if (TextUtils.isEmpty(AppConstants.sessionToken)) {
            Intent nintent = new Intent();
            nintent.setClass(this, LoginActivity.class);
            finish();
            startActivity(nintent);
        } else {
            // Same routing as onStart: the lock-screen marker wins over notification data, and
            // handleIntentData runs only without it.
            if (intent.getBooleanExtra("Activity_Independent_Pw", false)) {
                intent.setClass(this, com.telnobex.sq.sh.activity.Activity_Independent_Pw.class);
                intent.putExtra("Flag", 1);
                intent.putExtra("canBack", false);
                startActivity(intent);
                intent.removeExtra("Activity_Independent_Pw");
            } else {
                handleIntentData();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 处理intent传过来的数据
     */
    public void handleIntentData() {
        // Notification data arrives as a Bundle under the extra "data", and its "message" key
        // picks one of three routes.
        Log.e("OnMessage", "receiveMsg--0 " + getIntent().getAction());
        Bundle bundle = this.getIntent().getBundleExtra("data");
        if (bundle != null) {
            Log.e("OnMessage", "receiveMsg--1 action:" + bundle.getString("message"));
            Intent intentt = null;
            ActionEvent event = null;
            String action = bundle.getString("message");
            // "notify" opens Activity_Discuss with type 3 added to the same bundle.
            if (action != null && action.equals("notify")) {
                intentt = new Intent(HomeActivity.this, Activity_Discuss.class);
                bundle.putInt("type", 3);
                intentt.putExtra("data", bundle);
                startActivity(intentt);
            } else if (action != null && action.equals("message")) {
                intentt = new Intent(HomeActivity.this, MessageActivity.class);
                // For "message" the bundle's url value must be integer text; any other value makes
                // parseInt throw before MessageActivity starts.
                int flag = Integer.parseInt(bundle.getString("url"));
                intentt.putExtra("flag", flag);
                startActivity(intentt);
            } else if (action != null && action.equals("sale")) {
                // "sale" goes through onHelperReady as event 36, which turns the bundle's goodId
                // and goodName into a goods detail request.
                event = new ActionEvent(36);
                event.data = bundle;
                onHelperReady(event);
            }

            // Removing the extra after use means a later onStart or onNewIntent with the same
            // intent does nothing. Unknown actions are also removed without effect.
            this.getIntent().removeExtra("data");
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onHelperReady(ActionEvent event) {
        // Each event type picks a target; fragment targets go through showFragment, which updates
        // currentFragment and fragmentStack together.
        FragmentManager fm = getSupportFragmentManager();

        switch (event.type) {
            // All of these types simply close the top fragment, the same as a back press on an
            // inner screen.
            case 2:
            case 4:
            case 6:
            case 8:
            case 11:
            case 13:
            case 14:
            case 15:
            case 17:
            case 19:
            case 23:
            case 25:
            case 29:
            case 31:
            case 34:
            case 101:
                popFragment();
                break;
            // String-named fragments must exist under com.telnobex.sq.sh.fragment with that exact
            // class name.
            case 9: {
                // A named fragment is found by its tag or built by reflection inside showFragment;
                // no data is passed.
                showFragment(null, fm, "UserInfoFragment");

            }
            break;
            case 10: {
                // Inner screens use the opaque blue status bar, while the root uses a transparent
                // one.
                setDefaultStatusBar();

                showFragment(null, fm, "SystemSetFragment");
                break;
            }
            case 21:
                startActivity(new Intent(HomeActivity.this, MessageActivity.class));
                break;
            case 18:
                startActivity(new Intent(HomeActivity.this, Activity_PassWord.class));
                break;
            case 12: {
                // Each cast of event.data is inside a try block, so data of the wrong type leaves
                // the fragment shown without its field set.
                BaseFragment bindPhoneFragment = showFragment(null, fm, BindPhoneFragment.class.getSimpleName());
                try {
                    ((BindPhoneFragment) bindPhoneFragment).savedPhone = (String) event.data;
                } catch (Exception e) {

                }

            }
            break;
            case 7:
                showFragment(null, fm, PersonCenterFragment.class.getSimpleName());
                break;
            case 20:
                // Routes through onBackPressed so the pop-or-double-press-exit logic also applies
                // to this event.
                onBackPressed();
                break;
            case 1: {
                setDefaultStatusBar();
                BaseFragment searchFragment = showFragment(null, fm, SearchAnalysisItemFragment.class.getSimpleName());
                // commit only schedules the transaction, so fields assigned right after
                // showFragment are in place before a newly added fragment is created.
                try {
                    ((SearchAnalysisItemFragment) searchFragment).presenter = presenter;
                    ((SearchAnalysisItemFragment) searchFragment).searchParams = (TaggedValue) event.data;
                } catch (Exception e) {

                }

            }
            break;
            case 3: {
                setDefaultStatusBar();
                BaseFragment baseFragment = showFragment(null, fm, HistoryItemFragment.class.getSimpleName());

                try {
                    ((HistoryItemFragment) baseFragment).presenter = presenter;
                    // The unchecked cast to a list of strings is not verified per element; the
                    // list is stored as a raw list.
                    List<String> list = (List<String>) event.data;
                    ((HistoryItemFragment) baseFragment).dataTree = (List) list;
                } catch (Exception e) {

                }

            }

            break;
            case 37: {
                // Returns to the root: every fragment except the root and its page fragments is
                // removed in one transaction.
                FragmentTransaction tx = fm.beginTransaction();
                Iterator<Fragment> it = fm.getFragments().iterator();

                BaseFragment f = null;
                while (it.hasNext()) {
                    Fragment next = it.next();
                    try {
                        // A fragment that is not a BaseFragment fails the cast and is removed as
                        // well.
                        f = (BaseFragment) next;
                    } catch (Exception ignored) {
                        tx.remove(next);
                        continue;
                    }
                    if ((f instanceof MainFragment) || (f instanceof QuickReportFragment)
                            || (f instanceof CommondityFragment) || (f instanceof AnalysisFragment) || (f instanceof FindFragment))
                        continue;
                    tx.remove(f);
                }

                // The tag "MainFragment" equals MainFragment's simple name, so this finds the same
                // fragment initFragments added.
                MainFragment current = (MainFragment) fm.findFragmentByTag("MainFragment");
                if (current == null) {
                    current = mainFragment;
                    tx.add(R.id.frmContent, current, "MainFragment");
                } else {
                    tx.show(current);
                }

                // event.data must be an Integer page index; a null or another type throws here,
                // before the transaction commits.
                mainFragment.viewpager.setCurrentItem((Integer) event.data);
                // The stack is reset to only the root, matching the fragments left in the manager
                // after the removals above.
                AppConstants.fragmentStack.clear();
                AppConstants.fragmentStack.add(mainFragment);


                if (currentFragment != current)
                    tx.hide(currentFragment);
                // The root page uses a transparent status bar with content laid out behind it,
                // applied on Lollipop and later.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                }
                tx.commit();

                currentFragment = current;
            }
            break;
            case 100: {
                FragmentTransaction tx = fm.beginTransaction();
                // 从扫码页打开报表时先关闭扫码页
                if (currentFragment instanceof QRCodeFragment) {
                    tx.remove(currentFragment);
                    AppConstants.fragmentStack.remove(currentFragment);
                    tx.show(mainFragment);
                    tx.commit();
                    currentFragment = mainFragment;
                }
                // reportItem is stored on this activity before ReportActivity starts.
                reportItem = (BaseParam) event.data;
                Intent intent = new Intent(this, ReportActivity.class);
                this.startActivity(intent);
            }
            break;
            case 102: {
                reportItem = (BaseParam) event.data;
                FragmentTransaction tx = fm.beginTransaction();

                // The detail fragment uses the fixed tag "DetailFragment", so at most one exists.
                BaseFragment detailFragment = (BaseFragment) fm.findFragmentByTag("DetailFragment");
                if (detailFragment == null) {
                    detailFragment = new ReportDetailFragment(reportItem);
                    tx.add(R.id.frmContent, detailFragment, "DetailFragment");
                } else {
                    tx.show(detailFragment);
                }

                // The previous fragment is hidden and the detail pushed only when the detail is
                // not already on the stack.
                if (!AppConstants.fragmentStack.contains(detailFragment)) {
                    tx.hide(currentFragment);
                    AppConstants.fragmentStack.add(detailFragment);
                }
                tx.commit();
                currentFragment = detailFragment;
            }
            break;
            case 30: {
                startActivity(new Intent(this, Activity_Discuss.class));
            }
            break;
            case 35: {
                MessageDetailDscFragment messageDetailDscFragment = (MessageDetailDscFragment) showFragment(null, fm, MessageDetailDscFragment.class.getSimpleName());
                try {
                    messageDetailDscFragment.data = (Data) event.data;
                } catch (Exception e) {

                }

            }
            break;
            case 36: {
                // event.data must be a Bundle with goodId as integer text; an empty goodId does
                // nothing and other text makes parseLong throw.
                Bundle info = (Bundle) event.data;
                StoreFilter storeFilter = new StoreFilter();
                String goodid = info.getString("goodId");
                if (!TextUtils.isEmpty(goodid)) {
                    storeFilter.setGoodsId(Long.parseLong(goodid));
                    storeFilter.setGoodsName(info.getString("goodName"));
                    // The same event object is rewritten to type 108 and dispatched again, so the
                    // goods flow below handles notification data as well.
                    event.type = 108;
                    event.data = storeFilter;
                    onHelperReady(event);
                }
            }
            break;
            case 43: {
                showFragment(null, fm, "ShareImgFragment");
            }
            break;
            case 108: {
                SharedPreferences settings = getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE);
                String goodsUrl = settings.getString("GOODS_URL", "");
                // A redirect flag of 1 with a non-empty GOODS_URL sends goods to a web page
                // instead of the native detail fragment.
                int goodsReDirect = settings.getInt("GOODS_REDIRECT", 0);
                if (goodsReDirect == 1 && !goodsUrl.equals("")) {
                    try {
                        goodsInfo = (StoreFilter) event.data;
                    } catch (Exception ignored) {

                    }

                    // URLs containing "AskApp" open ReportActivity with the goods name, id and end
                    // date. Every other URL is rewritten to event 105, which shows it in
                    // AssistantFragment with the goods name as title.
                    if (goodsUrl.contains("AskApp")) {
                        Intent intent = new Intent(HomeActivity.this, ReportActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("RptName", goodsInfo.getGoodsName() + "");
                        bundle.putString("RptUrl", goodsUrl);
                        bundle.putString("Goods", goodsInfo.getGoodsId() + "");
                        bundle.putString("toTime_Show", goodsInfo.getEndDate());
                        if (null != event.extra) {
                            // A group id passed in event.extra also replaces AppConstants.userId;
                            // without one, the current userId is sent.
                            bundle.putString("groupID", (String) event.extra);
                            AppConstants.userId = (String) event.extra;
                        } else {
                            bundle.putString("groupID", AppConstants.userId);
                        }
                        intent.putExtra("data", bundle);
                        startActivity(intent);
                    } else {
                        event.type = 105;
                        event.extra = ((StoreFilter) event.data).getGoodsName();
                        event.data = goodsUrl;
                        onHelperReady(event);
                    }
                    // The early return skips the soft-input step at the end of this method; in the
                    // 105 path the nested call has already applied it.
                    return;
                } else {
                    setDefaultStatusBar();
                    CommondityDetailFragment commondityDetailFragment = (CommondityDetailFragment) showFragment(null, fm, CommondityDetailFragment.class.getSimpleName());
                    try {
                        // User info is taken from the presenter's model, which assumes the
                        // presenter is a UserApiPresenter backed by an ApiServiceImpl.
                        com.telnobex.sq.bean.respone.userinfo.Data userMsg = ((ApiServiceImpl) ((UserApiPresenter) presenter).model).getUserInfo();
                        commondityDetailFragment.setUserData(userMsg);
                        commondityDetailFragment.setCommondityQuery((StoreFilter) event.data);
                        if (null != event.extra)
                            AppConstants.userId = (String) event.extra;
                    } catch (Exception e) {

                    }

                }
            }
            break;
            case 109: {
                setDefaultStatusBar();
                CommondityListFragment commondityListFragment = (CommondityListFragment) showFragment(null, fm, CommondityListFragment.class.getSimpleName());
                try {
                    // The raw list and the keyword in event.extra are handed over as given, with
                    // no copy made here.
                    commondityListFragment.setDataList((List) event.data);
                    commondityListFragment.setKeyword((String) event.extra);
                } catch (Exception e) {
                }

            }
            break;
            case 110: {
                setDefaultStatusBar();
                CommondityAddtoComfixFragment commodityAddtoComfixFragment = (CommondityAddtoComfixFragment) showFragment(null, fm, CommondityAddtoComfixFragment.class.getSimpleName());
                try {
                    commodityAddtoComfixFragment.setUserInfo(((ApiServiceImpl) ((UserApiPresenter) presenter).model).getUserInfo());
                    commodityAddtoComfixFragment.setComfixInfo((StoreFilter) event.data);
                    commodityAddtoComfixFragment.keyword = (String) event.extra;
                    // event.extra carries the keyword and event.extraData a pending search string,
                    // both cast to String.
                    commodityAddtoComfixFragment.pendingSearch = (String) event.extraData;
                } catch (Exception e) {

                }

            }
            break;
            case 111: {
                setDefaultStatusBar();
                DatePickerFragment_Commondity datePickerFragment = (DatePickerFragment_Commondity) showFragment(null, fm, DatePickerFragment_Commondity.class.getSimpleName());
                try {
                    StoreFilter s = (StoreFilter) event.data;
                    // The date picker starts from the filter's start date; event.extra must
                    // implement the picker's DateSelectListener.
                    datePickerFragment.setSelectedDate(s.getStartDate());
                    datePickerFragment.setDateListener((DatePickerFragment_Commondity.DateSelectListener) event.extra);
                    datePickerFragment.setStoreData(s.getStore());
                    // A flag of 0 or more shows the shop list, and a negative flag hides it; for
                    // example, flag -1 hides it.
                    datePickerFragment.setShowShopList(event.flag >= 0);
                } catch (Exception e) {

                }

            }
            break;
            case 112: {
                setDefaultStatusBar();
                CommondityAnalysisFragment commondityAnalysisFragment = (CommondityAnalysisFragment) showFragment(null, fm, CommondityAnalysisFragment.class.getSimpleName());
                try {
                    commondityAnalysisFragment.pageTag = (String) event.extra;
                } catch (Exception e) {

                }
            }
            break;
            case 104: {
                setDefaultStatusBar();
                CommondityAbnormalAnalysisFragment abnormalAnalysisFragment = (CommondityAbnormalAnalysisFragment) showFragment(null, fm, CommondityAbnormalAnalysisFragment.class.getSimpleName());
                try {
                    // equals on Integer 1 also copes with null data: data 1 picks URL_SUMMARY_ONE,
                    // and null, 0 or any other value picks URL_SUMMARY_ZERO.
                    abnormalAnalysisFragment.pagePath = Integer.valueOf(1).equals(event.data) ? AppConstants.URL_SUMMARY_ONE : AppConstants.URL_SUMMARY_ZERO;
                } catch (Exception e) {

                }

            }
            break;
            case 105: {
                setDefaultStatusBar();
                AssistantFragment assistantFragment = (AssistantFragment) showFragment(null, fm, AssistantFragment.class.getSimpleName());
                try {

                    // Only non-null values overwrite, so a reused AssistantFragment keeps its
                    // earlier title or url when the event omits one.
                    if (event.extra != null) {
                        assistantFragment.title = (String) event.extra;
                    }
                    if (event.data != null) {
                        assistantFragment.url = (String) event.data;
                    }
                } catch (Exception e) {

                }
            }
            break;
            case 106: {
                setDefaultStatusBar();
                SearchCommondityFragment searchCommondityFragment = (SearchCommondityFragment) showFragment(null, fm, SearchCommondityFragment.class.getSimpleName());
                try {
                    searchCommondityFragment.groupId = (String) event.extra;
                    // event.flag is copied as the search type without being checked.
                    searchCommondityFragment.type = event.flag;
                } catch (Exception e) {

                }

            }
            break;
            case 107: {
                setDefaultStatusBar();
                CommonditySearchResultFragment searchResultFragment = (CommonditySearchResultFragment) showFragment(null, fm, CommonditySearchResultFragment.class.getSimpleName());
                try {
                    searchResultFragment.setSearchParams((TaggedValue) event.data);
                    // The result fragment receives the search params, the source type from flag
                    // and a target tag from extra.
                    searchResultFragment.fromType = event.flag;
                    searchResultFragment.targetTag = (String) event.extra;
                } catch (Exception e) {

                }
            }
            break;

            case 113: {
                setDefaultStatusBar();
                CategoryListFragment categoryListFragment = (CategoryListFragment) showFragment(null, fm, CategoryListFragment.class.getSimpleName());
                try {
                    categoryListFragment.setUserInfo((StoreFilter) event.data);
                    categoryListFragment.setParentId((String) event.extra);
                } catch (Exception e) {

                }

            }
            break;
            case 114: {
                setDefaultStatusBar();
                CategoryDetailFragment categoryDetailFragment = (CategoryDetailFragment) showFragment(null, fm, CategoryDetailFragment.class.getSimpleName());
                try {
                    categoryDetailFragment.setUserInfo((StoreFilter) event.data);
                    categoryDetailFragment.setHeaderInfo((NamedPair) event.extra);
                } catch (Exception e) {

                }

            }
            break;
            case 115: {
                setDefaultStatusBar();
                CommonditySaleIncDecFragment saleIncDecFragment = (CommonditySaleIncDecFragment) showFragment(null, fm, CommonditySaleIncDecFragment.class.getSimpleName());
                try {
                    saleIncDecFragment.setIncDecList((List) event.data);
                    // Only flag 1 means increase; any other value shows the decrease list.
                    saleIncDecFragment.isIncrease = event.flag == 1;
                } catch (Exception e) {

                }

            }
            break;
            case 116: {
                setDefaultStatusBar();
                QRCodeFragment qrCodeFragment = (QRCodeFragment) showFragment(null, fm, QRCodeFragment.class.getSimpleName());
                try {
                    qrCodeFragment.groupId = (String) event.extra;
                } catch (Exception e) {

                }

            }
            break;
            case 117:
                showFragment(null, fm, "InputBarCodeFragment");
                break;
            case 118: {
                setDefaultStatusBar();

                ComfixSettingFragment settingFragment = (ComfixSettingFragment) showFragment(null, fm, ComfixSettingFragment.class.getSimpleName());
                try {
                    settingFragment.setComfixId((String) event.data);
                    // Flag 1 tells the settings screen to load from cache; any other value leaves
                    // that off.
                    settingFragment.setFromCache(event.flag == 1);
                } catch (Exception e) {

                }

            }
            break;
            case 119:
                ComfixIndicatorSetFragment indicatorSetFragment = (ComfixIndicatorSetFragment) showFragment(null, fm, ComfixIndicatorSetFragment.class.getSimpleName());
                try {
                    indicatorSetFragment.setSelection((KeyIndicatorHolder) event.data);

                } catch (Exception e) {

                }

                break;
            case 120: {
                ComfixDescriptSetFragment descriptSetFragment = (ComfixDescriptSetFragment) showFragment(null, fm, ComfixDescriptSetFragment.class.getSimpleName());
                try {
                    descriptSetFragment.setFilterState((FilterState) event.data);
                } catch (Exception e) {

                }

            }
            break;
            case 121: {
                ComfixNameFragment comfixNameFragment = (ComfixNameFragment) showFragment(null, fm, ComfixNameFragment.class.getSimpleName());
                try {
                    comfixNameFragment.setComfixInfo((FilterState) event.data);
                } catch (Exception e) {

                }

            }
            break;
            case 122: {
                setDefaultStatusBar();
                ComfixEditFragment fragment = (ComfixEditFragment) showFragment(null, fm, ComfixEditFragment.class.getSimpleName());
                try {
                    fragment.setComfixId((String) event.data);
                } catch (Exception e) {

                }
            }
            break;
            case 123: {
                CreateNewComfixFragment createNewComfixFragment = (CreateNewComfixFragment) showFragment(null, fm, CreateNewComfixFragment.class.getSimpleName());
                try {
                    createNewComfixFragment.setUserDataOnly((com.telnobex.sq.bean.respone.userinfo.Data) event.extraData);
                    createNewComfixFragment.setComfixItems((List) event.data);
                    createNewComfixFragment.setCloseFlag(event.flag);
                    // Flags are compared with CommodityAction ordinals; a flag matching neither
                    // ADD nor MOVE leaves the action type unset.
                    if (event.flag == CommodityAction.CMCD_COMMONDITY_ADD.ordinal()) {
                        createNewComfixFragment.setActionType(CommodityAction.CMCD_COMMONDITY_ADD);
                    } else if (event.flag == CommodityAction.CMCD_COMMONDITY_MOVE.ordinal()) {
                        createNewComfixFragment.setActionType(CommodityAction.CMCD_COMMONDITY_MOVE);
                    }

                } catch (Exception e) {

                }

            }
            break;
            case 124: {
                ComfixListFragment comfixListFragment = (ComfixListFragment) showFragment(null, fm, ComfixListFragment.class.getSimpleName());
                try {
                    if (event.extraData != null)
                        comfixListFragment.assignUserInfo((com.telnobex.sq.bean.respone.userinfo.Data) event.extraData);
                    comfixListFragment.setItems((List) event.data);
                    comfixListFragment.setGroupId((String) event.extra);
                    if (event.extraInfo != null)
                        comfixListFragment.setSelectedItems((List) event.extraInfo);
                } catch (Exception e) {

                }
                // Unlike case 123, the operation type is set outside the try block, so it runs
                // even if one of the casts above failed.
                if (event.flag == CommodityAction.CMCD_COMMONDITY_ADD.ordinal()) {
                    comfixListFragment.setOperationType(CommodityAction.CMCD_COMMONDITY_ADD);
                } else if (event.flag == CommodityAction.CMCD_COMMONDITY_MOVE.ordinal()) {
                    comfixListFragment.setOperationType(CommodityAction.CMCD_COMMONDITY_MOVE);
                }
            }
            break;
            case 125: {
                FragmentTransaction transaction = fm.beginTransaction();
                // Closes a CreateNewComfixFragment on top of the stack, and when the entry two
                // below it is a ComfixSettingFragment, closes that too. The top is left alone when
                // it is anything else.
                if (AppConstants.fragmentStack.size() > 0) {
                    BaseFragment lastFragment = AppConstants.fragmentStack
                            .get(AppConstants.fragmentStack.size() - 1);
                    BaseFragment frontFragment = null;
                    if (lastFragment != null && lastFragment instanceof CreateNewComfixFragment) {
                        transaction.remove(lastFragment);
                        AppConstants.fragmentStack
                                .remove(lastFragment);
                        // After the top is removed, index size-2 is the entry below the new top.
                        // For [Main, Setting, List, Create], Create is removed, Setting at index 1
                        // is examined, and since the size is 3, Setting is removed, Main at index
                        // 0 becomes current and the stack becomes [Main, List].
                        if (AppConstants.fragmentStack.size() > 1) {
                            frontFragment = AppConstants.fragmentStack
                                    .get(AppConstants.fragmentStack.size() - 2);
                            if (frontFragment != null && frontFragment instanceof ComfixSettingFragment) {
                                if (AppConstants.fragmentStack.size() > 2) {
                                    transaction.remove(frontFragment);
                                    currentFragment = AppConstants.fragmentStack
                                            .get(AppConstants.fragmentStack.size() - 3);
                                    AppConstants.fragmentStack
                                            .remove(frontFragment);
                                    transaction.show(currentFragment);
                                } else {
                                    currentFragment = frontFragment;
                                    transaction.show(currentFragment);
                                }
                            } else {
                                currentFragment = frontFragment;
                                transaction.show(currentFragment);
                            }
                        } else {
                            // With only the root left, the root is shown again.
                            currentFragment = mainFragment;
                            transaction.show(currentFragment);
                        }
                    }

                }
                transaction.commit();
            }
            break;
            case 126:
                setDefaultStatusBar();
                showFragment(null, fm, "CommondityRemindFragment");
                break;
            case 127:
                setDefaultStatusBar();
                // The event is handed to the fragment as actionEvent, so it can read the rest of
                // the data itself.
                showFragment(null, fm, "CommondityRemindSetFragment").actionEvent = event;
                break;
            case 128:
                startActivity(new Intent(HomeActivity.this, ProblemRemindActivity.class));
                break;
            case 16: {
                setDefaultStatusBar();
                IntegralCardFragment integralCardFragment = (IntegralCardFragment) showFragment(null, fm, IntegralCardFragment.class.getSimpleName());
                try {
                    // The card screen's title comes from event.data as a String.
                    integralCardFragment.title = (String) event.data;
                } catch (Exception e) {

                }
            }
            break;
            case 39: {
                IntegralCardDetail integralCardDetail = (IntegralCardDetail) showFragment(null, fm, IntegralCardDetail.class.getSimpleName());
                try {
                    integralCardDetail.itemId = (String) event.data;
                    integralCardDetail.userId = (String) event.extra;
                    integralCardDetail.flag = event.flag;
                } catch (Exception e) {

                }

            }
            break;
            case 40: {
                IntegralRetransmit integralRetransmit = (IntegralRetransmit) showFragment(null, fm, IntegralRetransmit.class.getSimpleName());
                try {
                    integralRetransmit.itemId = (String) event.data;
                    integralRetransmit.projectId = (String) event.extra;
                    // event.flag is copied as the point value.
                    integralRetransmit.point = event.flag;
                } catch (Exception e) {

                }

            }
            break;
            case 42: {
                showFragment(null, fm, "IntegralReleaseProm");
            }
            break;
            case 41: {
                IntegralReleaseReward integralReleaseReward = (IntegralReleaseReward) showFragment(null, fm, IntegralReleaseReward.class.getSimpleName());
                try {
                    integralReleaseReward.itemId = (String) event.data;
                    integralReleaseReward.names = (String) event.extra;
                    integralReleaseReward.offerId = (String) event.extraData;
                    integralReleaseReward.points = (String) event.extraInfo;
                    // Four string fields come from data, extra, extraData and extraInfo, and type
                    // comes from flag; a wrong type in any of them skips the rest.
                    integralReleaseReward.type = event.flag;
                } catch (Exception e) {

                }
            }
            break;
            case 38: {
                setDefaultStatusBar();
                showFragment(null, fm, "HistoryExcelFragment");
            }
            break;
            case 129:
                showFragment(null, fm, "WechatImgFragment");
                break;

            default:
                break;

        }

        // The root keeps the keyboard from resizing its pager, while inner screens resize so that
        // input fields stay visible.
        if (currentFragment instanceof MainFragment) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    public void setDefaultStatusBar() {
        // Applies only above Lollipop, that is, API 22 and later, whereas the transparent root
        // styling uses Lollipop and later.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Clearing FLAG_LAYOUT_NO_LIMITS and resetting the UI flags undoes the full-screen
            // layout the root uses, so content starts below the bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            int setC = getResources().getColor(R.color.blue_light);
            window.setStatusBarColor(setC);
        }
    }

    /**
     * The tx argument is always replaced by a new transaction, so callers pass null. fname is both
     * the fragment tag and a simple class name under com.telnobex.sq.sh.fragment. A fragment not
     * found by tag is built by reflection, so that class needs a public no-arg constructor. An
     * entry already on fragmentStack is moved to the top rather than added twice. For example,
     * [Main, A, B] with A shown again becomes [Main, B, A]. currentFragment is hidden before the
     * new one becomes current.
     */
    BaseFragment showFragment(FragmentTransaction tx, FragmentManager fm, String fname) {
        // The passed transaction is discarded and a new one started, so each call commits exactly
        // one transaction.
        tx = fm.beginTransaction();

        BaseFragment newFragment = (BaseFragment) fm.findFragmentByTag(fname);

        if (newFragment == null) {
            try {
                // Reflection requires the class to be a BaseFragment; any failure is only printed,
                // and newFragment then stays null.
                newFragment = (BaseFragment) Class.forName("com.telnobex.sq.sh.fragment." + fname).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            tx.add(R.id.frmContent, newFragment, fname);
        } else
            tx.show(newFragment);
        // The previous fragment is hidden rather than removed, so its state survives until
        // popFragment or event 37 removes it.
        tx.hide(currentFragment);
        if (!AppConstants.fragmentStack.contains(newFragment)) {
            AppConstants.fragmentStack.add(newFragment);
        } else {
            // Removing and adding again moves an existing entry to the top instead of leaving a
            // duplicate.
            AppConstants.fragmentStack.remove(newFragment);
            AppConstants.fragmentStack.add(newFragment);
        }


        currentFragment = newFragment;

        tx.commit();
        return newFragment;
    }

    /**
     * Removes the top fragment from both the manager and the stack and shows the one below it;
     * with one entry or fewer it does nothing.
     */
    void popFragment() {
        FragmentManager fm = getSupportFragmentManager();
        if (AppConstants.fragmentStack.size() > 1) {
            FragmentTransaction tx = fm.beginTransaction();

            BaseFragment f0 = AppConstants.fragmentStack.get(AppConstants.fragmentStack.size() - 1);
            // The entry below the top is read before the top is removed, because after removal its
            // index would shift.
            BaseFragment f = AppConstants.fragmentStack.get(AppConstants.fragmentStack.size() - 2);
            if (f0 != null) {
                tx.remove(f0);
                AppConstants.fragmentStack.remove(f0);
            }
            if (f != null) {
                tx.show(f);
                currentFragment = f;
            }
            // Only the root and the person center need the transparent full-screen status bar
            // setup.
            if (currentFragment instanceof MainFragment || currentFragment instanceof PersonCenterFragment) {

                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // The bar stays transparent when leaving or returning to the person center,
                    // and turns blue when returning to the root from other screens.
                    if ((f0 instanceof PersonCenterFragment) || (currentFragment instanceof PersonCenterFragment)) {
                        window.setStatusBarColor(Color.TRANSPARENT);
                    } else {
                        int color = getResources().getColor(R.color.blue_light);
                        window.setStatusBarColor(color);
                    }
                }
            }

            tx.commit();
        }
    }

    /**
     * 创建加载对话框
     *
     * @return dialog
     */
    @Override
    public Dialog getDialog() {
        // The loading dialog is built afresh on each call, with a fixed waiting message.
        return LoadingDialogs.createDialog(this, "正在加载，请稍候...");
    }

    /**
     * This and the other empty MainView callbacks are no-ops here, so those presenter results do
     * not change this screen.
     */
    @Override
    public void showPasswordUpdated() {
    }

    @Override
    public void handleMessage(Message msg) {
    }

    @Override
    public void showLoginFailure(LoginResponeBean respone) {
        // Assumes the failure response has a body; the body's info text is shown as a long toast.
        Toast.makeText(HomeActivity.this, respone.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }


    @Override
    public void showLogin(LoginResponeBean respone) {

    }

    @Override
    public void showApiError(ApiException e) {
        // API errors are shown using the exception message as is.
        Toast.makeText(HomeActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showQuickReportHeadsFailure(ApiException e) {
        Toast.makeText(HomeActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showQuickReportHead(QuickReportHeadResponeBean bean) {
        // Only the body's info text is shown; the header data itself is not used here.
        Toast.makeText(HomeActivity.this, bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showQuickReportList(List<com.telnobex.sq.bean.respone.quickreporthead.Data> dataList) {

    }

    @Override
    public void showCodeLoginFailure(ApiException e) {
        Toast.makeText(HomeActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showReportTreeData(com.telnobex.sq.bean.respone.reporttree.Data reportTreeResponeBody) {

    }

    @Override
    public void showAppUrl(SelectAppGetUrl respone) {

    }

    @Override
    public void showVersion(com.telnobex.sq.bean.respone.version.Data versionData, boolean isAlert) {
        // The loading indicator is dismissed first, so it closes whether or not an update is
        // offered.
        LoadingDialog.getInstance().dismissLoading();
        String apkName = "";
        if (versionData.getDownloadUrl() != null) {
            // The APK name is the last path segment of the download URL; for example, a/b/sq.apk
            // gives sq.apk.
            String[] urlParts = versionData.getDownloadUrl().split("/");
            if (urlParts.length > 0) {
                apkName = urlParts[urlParts.length - 1];
            }
        }

        // 判断当天是否已经提示过更新，提示过就不再提示
        SharedPreferences settings = this.getSharedPreferences("SQ_ASK", MODE_PRIVATE);
        // ShowUpdate holds the time of the last prompt. A value of 0 or a day other than today
        // lets the prompt show again; otherwise nothing below runs.
        long ShowUpdateTime = settings.getLong("ShowUpdate", 0);

        if (0 == ShowUpdateTime || !SysUtils.isToday(ShowUpdateTime)) {
            // Status 1 is an optional update and status 2 a forced one; any other status shows
            // nothing.
            if (versionData != null && versionData.getStatus() == 1) {
                updateContent = "" + versionData.getContent();
                updateCreateTime = "" + versionData.getCreateTime();

                // The background download only starts when the device is not on mobile data, to
                // save the user's data.
                if (!SysUtils.isMobileNetwork(this)) {
                    String downurl = versionData.getDownloadUrl();
                    String filename = AppConstants.appName;
                    String[] splurl = downurl.split("/");
                    if (splurl.length > 0) {
                        filename = splurl[splurl.length - 1];
                    }

                    String downUrl = downurl;
                    if (!TextUtils.isEmpty(versionData.getRapidlyUrl())) {
                        // A non-empty rapid URL is preferred over the normal download URL, but the
                        // file name always comes from the normal one.
                        downUrl = versionData.getRapidlyUrl();
                    }

                    // DownloadTask reports through the activity's handler and gets the URL,
                    // creation time and file name in that order.
                    downloadTask = new DownloadTask(handler);
                    downloadTask.execute(downUrl, versionData.getCreateTime(), filename);


                }
                // The optional-update popup is built once and shown again on later calls, keeping
                // the first version data it was built with.
                if (updateWindow == null) {
                    updateWindow = new UpdateWin(this, versionData);
                }
                updateWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);


                // Any stored file with the same APK name is deleted after the popup is shown.
                FileUtils.deleteFile(FileUtils.getStoragePath(AppConstants.appName) + File.separator + apkName);


            } else if (versionData != null && versionData.getStatus() == 2) {
                // Forced updates always build a new popup with the third argument true, and make
                // it not focusable and not dismissable by outside touches.
                updateWindow = new UpdateWin(this, versionData, true);
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                View parent = inflater.inflate(R.layout.update_win, null);

                parent.setFocusable(true);
                parent.setFocusableInTouchMode(true);

                updateWindow.setFocusable(false);
                updateWindow.setOutsideTouchable(false);

                // The key listener swallows back presses on the inflated view; isBackKey returns
                // true only for the back key.
                parent.setOnKeyListener((v, keyCode, event) -> isBackKey(v, keyCode, event));

                updateWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);


                FileUtils.deleteFile(FileUtils.getStoragePath(AppConstants.appName) + File.separator + apkName);


            }
        }

    }

    /**
     * Returning true marks the key as consumed, so back cannot close whatever has this listener;
     * all other keys pass through.
     */
    private static boolean isBackKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return true;

        return false;
    }

    @Override
    public void showUpdatePwd(UpdatePwdResponeBean bean) {

    }

    @Override
    public void showAppUrls(List<com.telnobex.sq.bean.respone.loginurl.Data> appUrls) {

    }

    @Override
    public void showCode(CodeBody respone) {
    }

    @Override
    public void showMessage(String message, boolean isUpdate) {
        // The loading indicator is closed, but the message text itself is not shown.
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showFailure(ApiException e, boolean showToast) {
        // The message is logged to CrashLog before the error code is mapped to a user-facing text.
        CrashLog.log(e.getMessage());

        String msg = "发生未知错误，检测失败。请稍后重试...";

        // Codes 1001 to 1004 map to parse error, network error, HTTP status and timeout texts; any
        // other code keeps the generic failure text.
        if (e.getCode() == 1004) {
            msg = "检测超时，请稍候重试...";
        } else if (e.getCode() == 1001) {
            msg = "服务器返回数据解析失败，检测失败。请稍后重试...";
        } else if (e.getCode() == 1002) {
            msg = "网络错误，无法检测。请稍后重试...";
        } else if (e.getCode() == 1003) {
            // Code 1003 puts the HTTP status from the exception into the message.
            msg = "Http " + e.getStatus() + "错误，检测失败...";
        }

        LoadingDialog.getInstance().dismissLoading();
        // Any earlier toast is cancelled so that repeated failures do not queue up.
        if (null != toast) {
            toast.cancel();
            toast = null;
        }

        // toast was just cleared, so this shows a new toast whenever showToast is true; with
        // false, only the earlier toast is cancelled.
        if (showToast && null == toast) {
            toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    public void showBarCode(BarCodeResponeBean respone) {
        // Barcode replies only show the body's info text here.
        Toast.makeText(HomeActivity.this, respone.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showBarCodeData(com.telnobex.sq.bean.respone.barcode.Data data) {

    }

    @Override
    public void showPasswordEmpty() {
        // Shown when the presenter rejects an empty new password.
        Toast.makeText(HomeActivity.this, "新密码输入为空！请输入！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showReportTree(ReportTreeResponeBean reportTreeResponeBean) {
        Toast.makeText(HomeActivity.this, reportTreeResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showCardDirList(List<com.telnobex.sq.bean.respone.carddir.Data> dataList) {

    }

    @Override
    public void showCardItems(CardItemDataResponeBean cardItemDataResponeBean) {
        Toast.makeText(HomeActivity.this, cardItemDataResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showCardItemsFailure(ApiException e) {
        Toast.makeText(HomeActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> datas) {

    }

    @Override
    public void showStores(StoreResponeBean storeResponeBean) {
        // A store list reply shows the body's info text and nothing else.
        Toast.makeText(HomeActivity.this, storeResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showStoreListFailure(ApiException e) {
        Toast.makeText(HomeActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showUserInfo(UserInfoResponeBean bean) {
        Toast.makeText(HomeActivity.this, bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
        // The same info text is also logged, since this callback reports a failed user info fetch.
        Log.e("getuserFailed  ", bean.getBody().getInfo());
    }

    @Override
    public void showUserData(com.telnobex.sq.bean.respone.userinfo.Data userinfo) {

    }

    @Override
    public void showAppUrlFailure(ApiException e) {

    }

    @Override
    public void showReportTreeFailure(ApiException e) {
        Toast.makeText(HomeActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showPasswordUpdateFailure(ApiException e) {

    }

    @Override
    public void showFailure(ApiException e) {
    }

    @Override
    public void showUserInfoFailure(ApiException e) {
        // User info failures are only logged, with no toast.
        Log.e("getUserInfoError  ", e.getMessage());
    }

    @Override
    public void showAvatarUploadResult(TaskpeopleResponList taskpeopleResponList) {

    }

    @Override
    public void showUserHeadUpdateResult(TaskpeopleResponList taskpeopleResponList) {

    }

    @Override
    public void showPhone(PhoneBody respone) {

    }

    @Override
    public void checkCode(CodeBody respone) {

    }

    @Override
    public void updatePhone(PhoneBody respone) {

    }

    @Override
    public void showUserManage(UserManageBean userManageBean) {

    }

    @Override
    public void showUpdateUserInfo(UpdateUserInfoRes updateUserInfoRes) {

    }

    @Override
    public void onLoginFinished() {

    }

    @Override
    public void onUserInfoFinished() {

    }

    @Override
    public void showError(String s) {

    }

    @Override
    public void onPasswordUpdateFinished() {

    }

    @Override
    public void onStoreListFinished() {

    }

    @Override
    public void onReportTreeFinished() {

    }

    @Override
    public void onCardItemsFinished() {

    }

    @Override
    public void onQuickReportHeadsFinished() {

    }

    @Override
    public void onCodeLoginFinished() {

    }

    @Override
    public void startView() {

    }

    @Override
    public void showLoginEmpty() {

    }

    @Override
    public void dismissDialog() {

    }

    /**
     * Click handler for the person center view; event 7 shows PersonCenterFragment, and the flag
     * of 100 is not read by that case.
     */
    public void onPersonCenterClick(View v) {
        ActionEvent event = new ActionEvent(7);
        event.flag = 100;
        onHelperReady(event);
    }

}
