/*
 * Shows a paged, filterable list of managed users and opens per-user detail screens as fragments
 * over that list. At startup it asks the presenter for the current user's info and the
 * organization tree. When the info arrives it requests page 1, and each page result returns
 * through showUserManageData. The query lives in the shared state pageNum, pageSize, keyword,
 * orgId and userState: search, the state and org popups, pull-to-refresh and load-more each change
 * part of it and then reload, and all but load-more reset pageNum to 1. Tapping a row builds an
 * ActionEvent that onHelperReady turns into a fragment transaction, back presses unwind through
 * popFragment, and a RefreshEvent2 of type 5 or 6 from EventBus triggers a refresh.
 */
package com.telnobex.sq.sh.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.task.ChildList;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageData;
import com.telnobex.sq.bean.respone.usermanage.UserManageList;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.PopWin.TreeUserManageWin;
import com.telnobex.sq.sh.PopWin.UserManageWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.UserManageAdapter;
import com.telnobex.sq.sh.event.RefreshEvent2;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.fragment.BindPhoneFragment;
import com.telnobex.sq.sh.fragment.UserInfoFragment;
import com.telnobex.sq.sh.fragment.find.ImBindPhoneFragment;
import com.telnobex.sq.sh.presenter.ProblemRemindView;
import com.telnobex.sq.sh.presenter.UserPresenterImpl;
import com.telnobex.sq.sh.view2.UserManageView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.telnobex.sq.view.tree.node.TreeNode;
import com.telnobex.sq.view.tree.node.TreeSelectListener;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Assistant_UserManageActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, UserManageView, TreeSelectListener, DialogCallbacks.BackPressListener {


    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.state_tv)
    TextView state_tv;
    @BindView(R.id.org_tv)
    TextView org_tv;
    @BindView(R.id.input_search_et)
    EditText input_search_et;
    @BindView(R.id.search_tv)
    TextView search_tv;
    @BindView(R.id.user_lv)
    ListView user_lv;

    @BindView(R.id.content_ll)
    LinearLayout content_ll;

    /**
     * Treated as a stack whose last element is the top: onBackPressed pops only while it is
     * non-empty, popFragment removes from its end, and case 4 of onHelperReady removes every entry
     * that is not a UserInfoFragment.
     */
    public List<BaseFragment> fragmentStack = new LinkedList<>();

    private ProblemRemindView presenter;
    private BaseFragment currentFragment;
    private Data userInfo;//用户信息实体
    /**
     * One-based page of the current query; load-more raises it before requesting, and a failed
     * request lowers it back, never below 1.
     */
    private int pageNum = 1;
    /**
     * Number of rows asked for per page, so page 2 covers rows 16 to 30.
     */
    private int pageSize = 15;
    /**
     * Status code sent with each list request; "1" matches the label that search restores, and
     * onItemClick maps the other labels to "2", "3", "4" or the empty string.
     */
    private String userState = "1";
    /**
     * Holds every loaded page in order; the adapter is built over this same list, so
     * notifyDataSetChanged after addAll shows appended rows without a new adapter.
     */
    private List<UserManageList> userList = new LinkedList<>();
    /**
     * Index 0 is the tree root and the rest are its descendants in depth-first order, as filled by
     * showUserTree and flattenOrgList; the org popup is built from this list.
     */
    private List<ChildList> orgList = new LinkedList<>();
    /**
     * Empty until an organization is picked or search copies the root id, so the first list
     * request sends an empty org id.
     */
    private String orgId = "";
    InputMethodManager imm;
    /**
     * statePopWin is rebuilt on every tap of state_tv, while orgPopWin is created on the first tap
     * of org_tv and reused.
     */
    private UserManageWin statePopWin;
    private TreeUserManageWin orgPopWin;

    UserManageAdapter userAdapter;
    private String keyword = "";

    @BindView(R.id.user_refresh_ref)
    SmartRefreshLayout user_refresh_ref;//加载刷新

    /**
     * requestWindowFeature must run before setContentView, because window features cannot be
     * requested once content has been added; setContentView must in turn precede initView, whose
     * ButterKnife.bind looks up views in that layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarMode(1);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置当前Activity布局显示方向
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setContentView(R.layout.activity_usermanage);

        // The guard keeps a second register call from throwing, since EventBus rejects registering
        // the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initView();

        com.scwang.smartrefresh.layout.footer.BallPulseFooter footer = new com.scwang.smartrefresh.layout.footer.BallPulseFooter(this);
        footer.setPrimaryColors(Color.rgb(33, 129, 210));
        // Color.alpha(0) extracts the alpha of color 0, which is 0, so the footer background and
        // the header color are fully transparent.
        footer.setBackgroundColor(Color.alpha(0));
        user_refresh_ref.setRefreshFooter(footer);

        MaterialHeader header = new MaterialHeader(this);
        header.setPrimaryColors(Color.alpha(0));
        user_refresh_ref.setRefreshHeader(header);


    }

    /**
     * The user info and the org tree are requested together; the first list page is requested from
     * showUserInfo(Data) once the info arrives, so the loading dialog shown here stays up until a
     * list result, an error callback or showUserInfo(UserInfoResponeBean) dismisses it.
     */
    private void initView() {
        ButterKnife.bind(this);
        presenter = new UserPresenterImpl(this);

        LoadingDialog.getInstance().showLoading(this, "正在加载...", this);
        presenter.loadUserInfo(AppConstants.sessionToken);
        presenter.loadUserTree("APPYHGL", "", "", "");
        txtvTitle.setText("" + this.getIntent().getStringExtra("name"));
        // With no fragment on the stack the user list container is shown; onHelperReady hides it
        // while a fragment covers the screen.
        if (this.fragmentStack.size() < 1)
            this.content_ll.setVisibility(View.VISIBLE);

        user_lv.setOnItemClickListener(this);
        // this::onClick resolves to onClick(View) here because the target is a
        // View.OnClickListener; the TreeNode overload serves the org tree popup.
        rltBackRoot.setOnClickListener(this::onClick);
        // Gives the search box a white background with corners rounded by 3 dp converted to
        // pixels.
        input_search_et.setBackground(SysUtils.createRoundDrawable((float) com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(3.0F), Color.parseColor("#ffffff")));

        imm = (InputMethodManager) Assistant_UserManageActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        state_tv.setOnClickListener(this::onClick);
        org_tv.setOnClickListener(this::onClick);

        user_refresh_ref.setOnRefreshListener(this::onRefresh);
        user_refresh_ref.setOnLoadmoreListener(this::onLoadMore);

        input_search_et.setOnEditorActionListener(this::onEditorAction);

        search_tv.setOnClickListener(this::onSearchClick);
    }


    /**
     * Pull-to-refresh clears the keyword and the search box but keeps orgId and userState, then
     * reloads the user info; showUserInfo(Data) follows with page 1 under the kept filters.
     */
    private void onRefresh(RefreshLayout layout) {
        this.pageNum = 1;
        this.keyword = "";
        this.input_search_et.setText("");
        this.presenter.loadUserInfo(AppConstants.sessionToken);
    }


    private void onLoadMore(RefreshLayout layout) {
        this.pageNum++;
        // A failed page request lowers the number again in showFailure or showUserListError.
        presenter.loadUserList(pageNum, pageSize, this.keyword, this.orgId, this.userState);
    }

    /**
     * Both the keyboard search action and the search button end in search(); returning false
     * leaves the editor's default handling of the action in place.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {


        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            this.search();
        }
        return false;
    }

    private void onSearchClick(View v) {
        this.search();


    }

    /**
     * 搜索
     */
    public void search() {
        // Starts a new query from the typed keyword with the organization reset to the tree root
        // and the status reset to "1", then requests page 1.
        imm.hideSoftInputFromWindow(input_search_et.getWindowToken(), 0); // 强制隐藏键盘
        LoadingDialog.getInstance().showLoading(Assistant_UserManageActivity.this, "正在搜索...", this);
        this.pageNum = 1;
        this.keyword = this.input_search_et.getText().toString();

        // If the tree has not loaded, orgList.get(0) throws; if the org popup was never opened,
        // orgPopWin is null and setSelectedId throws after orgId was already set. Either way the
        // exception is swallowed, the label keeps its text, and the request below still runs.
        try {
            this.orgId = this.orgList.get(0).getId();
            this.orgPopWin.setSelectedId(this.orgId);
            org_tv.setText(this.orgList.get(0).getName());
        } catch (Exception e) {

        }
        // "1" is the code that onItemClick assigns to the label set on the next line, so the
        // status label and the code stay in step.
        this.userState = "1";
        state_tv.setText("使用中");
        this.presenter.loadUserList(this.pageNum, this.pageSize, this.keyword, this.orgId, this.userState);
    }


    @Override
    public void handleMessage(Message msg) {
    }

    /**
     * Back press while the loading dialog is up only dismisses the dialog.
     */
    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showUserTreeError(String success) {
    }

    /**
     * Shared failure path for presenter requests: undoing the page increment lets the next
     * load-more ask for the same page again, e.g. a failed page 3 leaves pageNum at 2 and the
     * retry requests 3; the refresh indicators stop 500 ms later.
     */
    @Override
    public void showFailure(ApiException errorMessage) {
        if (this.pageNum > 1) this.pageNum--;
        user_refresh_ref.finishLoadmore(500);
        user_refresh_ref.finishRefresh(500);
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(this, errorMessage.getMessage());
    }

    @Override
    public void showResetPasswordError(String empty) {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showUserDetailError(String text) {
    }

    @Override
    public void showLoadError(String text) {
    }

    /**
     * Dismisses loading and toasts the info text from the response body.
     */
    @Override
    public void showUserInfo(UserInfoResponeBean body) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(this, body.getBody().getInfo());
    }

    /**
     * Keeps the user record for onItemClick, which reads its mobile phone, and continues the
     * startup or refresh chain with a list request under the current page and filters.
     */
    @Override
    public void showUserInfo(Data data) {
        userInfo = data;
        this.presenter.loadUserList(this.pageNum, this.pageSize, this.keyword, this.orgId, this.userState);
    }

    @Override
    public void showUserDetail(UserManageBean body) {
    }

    @Override
    public void showNotice(String notice) {
        SysUtils.showToast(this, notice);
    }

    /**
     * With a null response or null list the current rows stay, a no-data toast is shown and the
     * indicators are stopped.
     */
    @Override
    public void showUserManageData(UserManageData data) {
        if (data == null || data.getList() == null) {
            LoadingDialog.getInstance().dismissLoading();
            SysUtils.showToast(Assistant_UserManageActivity.this, "暂无数据");
            user_refresh_ref.finishLoadmore(500);
            user_refresh_ref.finishRefresh(500);
            return;
        }

        // Page 1 replaces the rows and binds a fresh adapter; later pages append, e.g. page 1 with
        // 15 rows then page 2 with 15 gives 30 rows and only a change notification.
        if (this.pageNum == 1) userList.clear();
        userList.addAll(data.getList());
        // 设置adapter
        if (this.pageNum == 1) {
            userAdapter = new UserManageAdapter(Assistant_UserManageActivity.this, userList);
            user_lv.setAdapter(userAdapter);
        } else {
            userAdapter.notifyDataSetChanged();
        }
        LoadingDialog.getInstance().dismissLoading();
        user_refresh_ref.finishLoadmore(500);
        user_refresh_ref.finishRefresh(500);

    }

    @Override
    public void showPhoneCodeVerified(UserManageData data) {
    }

    /**
     * Same page rollback as showFailure, so a failed load-more can be retried; the text from the
     * presenter is shown as a toast.
     */
    @Override
    public void showUserListError(String text) {
        if (this.pageNum > 1) this.pageNum--;
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(this, text);
        user_refresh_ref.finishLoadmore(500);
        user_refresh_ref.finishRefresh(500);
    }

    @Override
    public void showWarning(String warning) {
    }

    @Override
    public void showPhoneUnbound(UserManageData data) {
    }

    @Override
    public void showUserStatusUpdated(UserManageData data) {
    }

    /**
     * Only the first top-level entry is used as the root; orgList is rebuilt from scratch, so a
     * second tree result does not duplicate entries.
     */
    @Override
    public void showUserTree(TaskpeopleResponList body) {
        ChildList childList = new ChildList();
        childList.setName(body.getBody().getData().get(0).getName());
        childList.setId(body.getBody().getData().get(0).getId());
        this.orgList.clear();
        this.orgList.add(childList);
        org_tv.setText(this.orgList.get(0).getName());

        List<ChildList> rootChildren = body.getBody().getData().get(0).getChildList();
        if (rootChildren != null)
            this.flattenOrgList(rootChildren);
    }

    /**
     * Appends each child and then, before the next sibling, its own descendants, e.g. children A
     * (with A1, A2) and B give [root, A, A1, A2, B] after the root.
     */
    void flattenOrgList(List<ChildList> children) {
        // 一维展开树形数据
        for (ChildList childList : children) {
            orgList.add(childList);
            {
                if ((childList.getChildList() != null && childList.getChildList().size() > 0))
                    this.flattenOrgList(childList.getChildList());
            }
        }
    }

    /**
     * Handles a node picked in the org popup: the popup closes, the node becomes the org filter
     * and its label, and page 1 is reloaded with the current keyword and status.
     */
    @Override
    public void onClick(TreeNode node, int position) {

        // A node that is neither checkable, half-checked nor checked is ignored and the popup
        // stays open.
        if (!node.isCheckable() && !node.isHalfChecked() && !node.isChecked()) {

            return;
        }
        if (this.orgPopWin != null) {
            this.orgPopWin.dismiss();
        }

        this.orgId = node.getId();
        this.orgPopWin.setSelectedId(this.orgId);
        org_tv.setText(node.getName());
        // this::DoBackPress serves as the dialog's BackPressListener, with the same effect as
        // passing this.
        LoadingDialog.getInstance().showLoading(Assistant_UserManageActivity.this, "正在加载...", this::DoBackPress);
        this.pageNum = 1;
        this.presenter.loadUserList(this.pageNum, this.pageSize, this.keyword, this.orgId, this.userState);
    }


    /**
     * Hides the user list container, then picks a fragment by event type: 1 opens the user info
     * screen, 2 and 3 open the two phone binding screens, 4 returns to the user info screen and
     * removes every other fragment, and any other type pops the top fragment.
     */
    @Override
    public void onHelperReady(ActionEvent event) {
        android.support.v4.app.FragmentManager fragmentManager = this.getSupportFragmentManager();

        content_ll.setVisibility(View.GONE);
        switch (event.type) {
            case 1:
                {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // The string is used by showFragment both as the tag and as the class to
                    // instantiate, so it must be the fully qualified class name.
                    BaseFragment fragment = showFragment(transaction, fragmentManager, "com.telnobex.sq.sh.fragment.UserInfoFragment");
                    // Fields are assigned before commit(), which only schedules the transaction,
                    // so a newly added fragment already holds them when it is created; a failed
                    // cast is swallowed and the transaction still commits.
                    try {
                        ((UserInfoFragment) fragment).mode = event.mode;
                        ((UserInfoFragment) fragment).userId = (String) event.firstValue;
                        ((UserInfoFragment) fragment).phone = (String) event.secondValue;
                    } catch (Exception e) {
                    }
                    transaction.commit();
                    return;
                }

            case 2:
                {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // Unlike case 1, firstValue here carries the saved phone and secondValue the
                    // user id.
                    BaseFragment fragment = showFragment(transaction, fragmentManager, BindPhoneFragment.CLASS_NAME);
                    try {
                        ((BindPhoneFragment) fragment).mode = event.mode;
                        ((BindPhoneFragment) fragment).savedPhone = (String) event.firstValue;
                        ((BindPhoneFragment) fragment).userId = (String) event.secondValue;
                        ((BindPhoneFragment) fragment).phone = (String) event.thirdValue;
                        ((BindPhoneFragment) fragment).userName = (String) event.fourthValue;
                    } catch (Exception e) {
                    }
                    transaction.commit();
                    return;
                }
            case 3:
                {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    BaseFragment fragment = showFragment(transaction, fragmentManager, "com.telnobex.sq.sh.fragment.find.ImBindPhoneFragment");
                    try {
                        ImBindPhoneFragment fragment1 = (ImBindPhoneFragment) fragment;
                        fragment1.bindPhone = (String) event.firstValue;
                        fragment1.userId = (String) event.secondValue;
                        fragment1.userName = (String) event.thirdValue;
                    } catch (Exception e) {
                    }
                    transaction.commit();
                }
                return;
            case 4:
                FragmentTransaction transaction = fragmentManager.beginTransaction();// 开启一个Fragment事务
                Iterator<Fragment> iterator = fragmentManager.getFragments().iterator();
                // Case 4 requires the UserInfoFragment to exist already, since it is shown without
                // being added.
                BaseFragment fragment = (UserInfoFragment) fragmentManager.findFragmentByTag("com.telnobex.sq.sh.fragment.UserInfoFragment");
                transaction.show(fragment);
                while (iterator.hasNext()) {

                    Fragment next = iterator.next();
                    // Fragments that are not BaseFragment fail the cast and are removed; every
                    // BaseFragment other than the UserInfoFragment is removed from both the
                    // manager and fragmentStack.
                    try {
                        fragment = (BaseFragment) next;
                    } catch (Exception e) {
                        transaction.remove(next);
                        continue;
                    }
                    if (fragment instanceof UserInfoFragment) {
                    } else {
                        transaction.remove(fragment);
                        fragmentStack.remove(fragment);
                    }

                }
                transaction.commit();
                // currentFragment is looked up by tag again so later pops and hides act on the
                // kept UserInfoFragment.
                currentFragment = (BaseFragment) fragmentManager.findFragmentByTag("com.telnobex.sq.sh.fragment.UserInfoFragment");
                break;
            // popFragment shows the list container again when no fragment is left, undoing the
            // hide above.
            default:
                popFragment();
        }
    }

    /**
     * Looks up the fragment by its class-name tag and, if absent, creates it through its public
     * no-argument constructor and adds it to frmContent under that tag, so a later call with the
     * same name reuses it.
     */
    BaseFragment showFragment(FragmentTransaction transaction, android.support.v4.app.FragmentManager fragmentManager, String className) {
        BaseFragment fragment = (BaseFragment) fragmentManager.findFragmentByTag(className);
        if (fragment == null) {
            try {
                fragment = (BaseFragment) Class.forName(className).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            transaction.add(R.id.frmContent, fragment, className);
        }
        // The fragment shown before is passed to hide(), and the returned one becomes
        // currentFragment.
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        currentFragment = fragment;
        return fragment;
    }

    /**
     * A non-empty fragmentStack makes back pop a fragment; otherwise the default back action runs
     * unless the activity is already finishing.
     */
    @Override
    public void onBackPressed() {
        if (fragmentStack.size() > 0)
            popFragment();
        else {
            if (!isFinishing())
                super.onBackPressed();
        }
    }

    /**
     * Treats currentFragment as the stack's top: for stack [A, B] with B current, B is removed and
     * A becomes current and is shown; for [A] with A current the stack empties, currentFragment
     * becomes null and the list container reappears.
     */
    void popFragment() {
        android.support.v4.app.FragmentTransaction trans = this.getSupportFragmentManager().beginTransaction();

        if (currentFragment != null) {
            trans.remove(currentFragment);
            if (fragmentStack.size() > 1) {
                fragmentStack.remove(fragmentStack.size() - 1);
                currentFragment = fragmentStack.get(fragmentStack.size() - 1);
            } else {
                if (fragmentStack.size() > 0)
                    fragmentStack.remove(fragmentStack.size() - 1);
                currentFragment = null;
            }
        } else if (fragmentStack.size() > 0) {
            trans.remove(fragmentStack.get(fragmentStack.size() - 1));
            fragmentStack.remove(fragmentStack.size() - 1);
            if (fragmentStack.size() > 0) {
                currentFragment = fragmentStack.get(fragmentStack.size() - 1);
                trans.show(currentFragment);
            }
        }

        // Whatever is current after the pop is shown; with nothing left, the list container under
        // the fragments is made visible again.
        if (currentFragment != null) {
            trans.show(currentFragment);
        }
        if (currentFragment == null) {
            content_ll.setVisibility(View.VISIBLE);
        }


        trans.commit();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rltBackRoot) {
            onBackPressed();
        } else if (R.id.state_tv == id) {
            // The list order is the popup's order; onItemClick maps the chosen label back to a
            // status code.
            List<String> statusList = new LinkedList<>();
            statusList.add("未激活");
            statusList.add("使用中");
            statusList.add("停用");
            statusList.add("作废");
            statusList.add("全部");
            int[] location = new int[2];
            state_tv.getLocationInWindow(location);

            state_tv.setSelected(true);
            if (imm != null)
                imm.hideSoftInputFromWindow(input_search_et.getWindowToken(), 0); // 强制隐藏键盘


            // Height from below state_tv to the bottom of the window, e.g. decor height 1920,
            // window y 300 and bottom 120 give 1500 pixels.
            int popHeight = this.getWindow().getDecorView().getHeight() - state_tv.getBottom() - location[1];

            // The current userState is handed to the popup; its clicks come back to onItemClick,
            // which recognises them by the lv_task_list id.
            statePopWin = new UserManageWin(this,
                    popHeight,
                    this::onItemClick, statusList, this.userState);
            // Dismissing either popup clears the selected state of its label.
            statePopWin.setOnDismissListener(() -> {
                resetStateArrow();

            });
            statePopWin.showAsDropDown(state_tv);
        } else if (R.id.org_tv == id) {
            org_tv.setSelected(true);
            if (imm != null)
                imm.hideSoftInputFromWindow(input_search_et.getWindowToken(), 0); // 强制隐藏键盘
            if (this.orgPopWin == null) {
                // Each this::onClick resolves to the onClick overload that matches the listener
                // type of its parameter.
                orgPopWin = new TreeUserManageWin((Context) (Assistant_UserManageActivity.this), orgList, this::onClick, this::onClick, 0);
                orgPopWin.setOnDismissListener(() -> {
                    this.resetOrgArrow();

                });
            }

            orgPopWin.showAsDropDown(org_tv);

        }
    }

    /**
     * 重置箭头方向
     */
    private void resetStateArrow() {
        state_tv.setSelected(false);
    }

    /**
     * 重置箭头方向
     */
    private void resetOrgArrow() {
        org_tv.setSelected(false);
    }

    /**
     * Both the user list and the status popup list deliver clicks here and are told apart by the
     * adapter view id.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        if (adapterView.getId() == R.id.user_lv) {
            /**触发事件*/
            ActionEvent actionEvent = new ActionEvent();
            // Type 1 with mode 1 makes onHelperReady open the user info screen for the tapped user
            // id, together with the current user's mobile phone; userInfo must already be set by
            // showUserInfo(Data).
            actionEvent.type = 1;
            actionEvent.mode = 1;
            actionEvent.firstValue = ((UserManageList) adapterView.getAdapter().getItem(i)).getId();
            actionEvent.secondValue = this.userInfo.getMobilePhone();
            this.onHelperReady(actionEvent);
        } else if (adapterView.getId() == R.id.lv_task_list) {
            if (this.statePopWin != null) {
                this.statePopWin.dismiss();
            }
            String selTask = (String) adapterView.getAdapter().getItem(i);
            state_tv.setText(selTask);
            // Maps the label to a status code, e.g. the third label gives "2"; the last label, or
            // any other text, gives the empty string.
            this.userState = selTask.equals("未激活") ? "4" : selTask.equals("使用中") ? "1" : selTask.equals("停用") ? "2" : selTask.equals("作废") ? "3" : "";


            this.pageNum = 1;
            LoadingDialog.getInstance().showLoading(Assistant_UserManageActivity.this, "正在加载...", this::DoBackPress);
            presenter.loadUserList(this.pageNum, this.pageSize, this.keyword, this.orgId, this.userState);
        }
    }


    /**
     * Unregistering before super.onDestroy keeps EventBus from holding or calling a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


    // 接收消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RefreshEvent2 event) {
        // Types 5 and 6 both start a programmatic refresh, which runs onRefresh and so reloads the
        // user info and then page 1; MAIN delivery keeps these view calls on the UI thread.
        if (event.type == 5) {
            this.user_refresh_ref.autoRefresh();
        } else if (event.type == 6) {
            this.user_refresh_ref.autoRefresh();
        }
    }
}
