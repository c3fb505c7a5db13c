/*
 * Runs a weekly-review screen: a grid of four menu entries, or an "id" intent extra, is turned
 * into an ActionEvent that onHelperReady routes by its type to a fragment, hiding the grid.
 * getOrCreateFragment builds or reuses that fragment by tag, shows it in frmContent, hides the
 * previous one and records it in currentFragment. Back handling reads currentFragment and
 * fragmentStack: it pops a fragment with popFragment, which brings the grid back once nothing is
 * current, or leaves the activity when the stack is empty. A CheckingPresenter created in
 * initViews loads the open state, which comes back through showOpenState into isOpen; the other
 * view callbacks do nothing here.
 */
package com.telnobex.sq.sh.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.AnalysisParam.Data;
import com.telnobex.sq.bean.respone.checking.CheckingResBean;
import com.telnobex.sq.bean.respone.checking.CheckingResBeanList;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.DailyCheckAdapter2;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.fragment.find.AssignedDscFragment;
import com.telnobex.sq.sh.fragment.find.AssignedFragment;
import com.telnobex.sq.sh.fragment.find.CheckDebriefFragment;
import com.telnobex.sq.sh.fragment.find.CreatCheckingFragment;
import com.telnobex.sq.sh.fragment.find.TaskProgressFragment;
import com.telnobex.sq.sh.presenter.CheckingPresenter;
import com.telnobex.sq.sh.presenter.ReportView2;
import com.telnobex.sq.sh.view2.CheckingView;
import com.telnobex.sq.view.LoadingDialog;

import java.util.LinkedList;
import java.util.List;

/**
 * 周复盘功能
 */
public class Assistant_DailyCheckActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, CheckingView {

    /**
     * The three bound views stay null until ButterKnife.bind runs in initViews, so nothing may
     * touch them before that call.
     */
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.daily_cheked_gv)
    GridView daily_gv;
    DailyCheckAdapter2 menuAdapter;//gridview适配器

    /**
     * Restored in onCreate from the saved state. Only showOpenState changes it, and only to
     * false.
     */
    public boolean isOpen = true;
    /**
     * 是否从菜单页进入, 通过传入id直接打开时为false.
     */
    public boolean isRootEntry = true;
    private ReportView2 presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarMode(1);
        // requestWindowFeature has to come before setContentView, because the window refuses
        // feature requests once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);//竖屏, 随传感器正反切换
        setContentView(R.layout.activity_dailycheck);
        // Only a recreated activity restores isOpen; a fresh start keeps the default true until
        // showOpenState answers.
        if (savedInstanceState != null) {
            isOpen = savedInstanceState.getBoolean("isOpen");
        }
        initViews();
        // An "id" extra skips the menu. The event has type 1 and value 3, so case 1 opens
        // CreatCheckingFragment with style 3 and reportId set to that id. isRootEntry false then
        // lets onBackPressed close the page from it.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            isRootEntry = false;
            ActionEvent actionEvent1 = new ActionEvent(1);
            actionEvent1.value = 3;
            actionEvent1.data = getIntent().getStringExtra("id");
            onHelperReady(actionEvent1);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Uses the same key that onCreate reads back when the activity is recreated.
        outState.putBoolean("isOpen", isOpen);
        super.onSaveInstanceState(outState);
    }

    private void initViews() {
        ButterKnife.bind(this);
        presenter = new CheckingPresenter(this);
        // The answer to this request arrives in showOpenState, which may clear isOpen.
        presenter.loadOpenDate();

        // Grid positions 0 to 3 follow this order, and onItemClick maps each position to an event,
        // so reordering this list changes what each cell opens.
        List<String> list = new LinkedList<>();
        list.add("创建周复盘");
        list.add("查看复盘周报");
        list.add("我的复盘周报");
        list.add("给我的周复盘");
        txtvTitle.setText(getIntent().getStringExtra("name")+ "");
        daily_gv.setVisibility(View.VISIBLE);
        menuAdapter = new DailyCheckAdapter2(Assistant_DailyCheckActivity.this, list, this);
        daily_gv.setAdapter(menuAdapter);
        daily_gv.setOnItemClickListener(this);
        rltBackRoot.setOnClickListener(this);
    }


    /**
     * Each case starts its own transaction and lets getOrCreateFragment add or show the target and
     * hide the previous one. It then copies the event fields into the fragment and commits. The
     * grid is hidden before the switch, so the default branch, reached by types such as 4 or 7,
     * also runs with the grid gone before it falls back to onBackPressed.
     */
    @Override
    public void onHelperReady(ActionEvent event) {
        FragmentManager fm = getSupportFragmentManager();
        if (daily_gv!=null)daily_gv.setVisibility(View.GONE);
        switch (event.type) {
            case 1: {
                FragmentTransaction transaction = fm.beginTransaction();//申请事物处理
                BaseFragment f = getOrCreateFragment(transaction, fm, "CreatCheckingFragment");
                // A failed cast or unboxing inside this block is swallowed: the assignments after
                // it are skipped and the transaction still commits.
                try {
                    ((CreatCheckingFragment) f).style = (int) event.value;
                    ((CreatCheckingFragment) f).type = event.kind;
                    ((CreatCheckingFragment) f).reportId = (String) event.data;
                    ((CreatCheckingFragment) f).role = (Integer) event.extra;
                    if (event.name != null)
                        ((CreatCheckingFragment) f).reporterName = (String) event.name;
                } catch (Exception e) {
                }
                transaction.commit();
                break;
            }
            case 2: {
                FragmentTransaction transaction = fm.beginTransaction();//申请事物处理
                // Cases 2 and 3 share the tag CheckDebriefFragment, so the same instance is reused
                // and only its fields change between them. Case 3 leaves reportType as the last
                // case 2 set it.
                BaseFragment f = getOrCreateFragment(transaction, fm, "CheckDebriefFragment");
                try {
                    ((CheckDebriefFragment) f).isOwn = false;
                    ((CheckDebriefFragment) f).reportType = (int) event.value;
                } catch (Exception e) {
                }
                transaction.commit();
                break;
            }
            case 3: {
                FragmentTransaction transaction = fm.beginTransaction();//申请事物处理
                BaseFragment f = getOrCreateFragment(transaction, fm, "CheckDebriefFragment");
                try {
                    ((CheckDebriefFragment) f).isOwn = true;
                } catch (Exception e) {
                }
                transaction.commit();
                break;
            }
            case 5: {
                FragmentTransaction transaction = fm.beginTransaction();//申请事物处理
                BaseFragment f = getOrCreateFragment(transaction, fm, "AssignedFragment");
                try {
                    ((AssignedFragment) f).type = (int) event.value;
                    ((AssignedFragment) f).selectedRenderLists = (List) event.data;
                } catch (Exception e) {
                }
                transaction.commit();
                break;
            }

            case 6: {
                FragmentTransaction transaction = fm.beginTransaction();//申请事物处理
                BaseFragment f = getOrCreateFragment(transaction, fm, "AssignedDscFragment");
                try {
                    ((AssignedDscFragment) f).selectType = (int) event.value;
                    ((AssignedDscFragment) f).selectedIds = (List) event.data;
                } catch (Exception e) {
                }
                transaction.commit();
                break;
            }
            case 8: {
                FragmentTransaction transaction = fm.beginTransaction();//申请事物处理
                BaseFragment f = getOrCreateFragment(transaction, fm, "TaskProgressFragment");
                try {
                    ((TaskProgressFragment) f).roleType = (int) event.value;
                    ((TaskProgressFragment) f).renderList = (List) event.data;
                } catch (Exception e) {
                }
                transaction.commit();
                break;
            }
            default:
                onBackPressed();
                break;
        }
    }

    /**
     * Null means no fragment is in front, which popFragment treats as the signal to show the grid
     * again.
     */
    private BaseFragment currentFragment;

    /**
     * The tag must be the simple class name of a fragment in com.telnobex.sq.sh.fragment.find,
     * because it is also used to create the instance by reflection. An existing fragment with that
     * tag is reused and not added again.
     */
    BaseFragment getOrCreateFragment(FragmentTransaction transaction, FragmentManager fm, String tag) {

        // 复用已有的Fragment
        BaseFragment fragment = (BaseFragment) fm.findFragmentByTag(tag);

        // 如果Fragment还没有Added，则进行Add到事务
        if (fragment == null) {
            // Reflection needs a public no-argument constructor on the fragment class named by the
            // tag.
            try {
                fragment = (BaseFragment) Class.forName("com.telnobex.sq.sh.fragment.find." + tag).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }

            transaction.add(R.id.frmContent, fragment, tag);
        } else {
            transaction.show(fragment);
        }

        //隐藏当前的Fragment
        if (currentFragment != null && currentFragment != fragment) {
            transaction.hide(currentFragment);
        }

        currentFragment = fragment;
        return currentFragment;
    }


    @Override
    public void onBackPressed() {
        // Any loading dialog is dismissed even when the press is then ignored.
        LoadingDialog.getInstance().dismissLoading();
        // A current fragment whose isSwipeEnabled returns false absorbs the press: nothing is
        // popped and the activity stays open.
        if (currentFragment == null || currentFragment.isSwipeEnabled()) {
            // With a non-empty stack the press normally pops one fragment. The page closes
            // directly only for an id entry whose single stacked fragment is the current
            // CreatCheckingFragment.
            if (fragmentStack.size() > 0) {
                // 通过id直接打开的复盘, 退出时直接关闭页面
                if (!isRootEntry && fragmentStack.size() == 1 && this.currentFragment instanceof CreatCheckingFragment) {
                    if (!isFinishing()) {
                        super.onBackPressed();
                    }
                } else {
                    popFragment();
                }
            } else {
                if (!isFinishing()) {
                    super.onBackPressed();
                }
            }
        }
    }

    /**
     * The last element is the top: popFragment removes from the end and makes the new last element
     * current.
     */
    public List<BaseFragment> fragmentStack = new LinkedList<>();

    //向Fragment栈中弹出一个Fragment
    void popFragment() {
        // Trace for stack [A, B] with B current: B is removed from the manager and from the list,
        // and A becomes current and is shown. With stack [A] and A current, A is dropped,
        // currentFragment ends null and the grid reappears.
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.remove(currentFragment);
            currentFragment = null;
            if (fragmentStack.size() > 1) {
                fragmentStack.remove(fragmentStack.size() - 1);
                currentFragment = fragmentStack.get(fragmentStack.size() - 1);
            } else if (fragmentStack.size() > 0) {
                fragmentStack.remove(fragmentStack.size() - 1);
                currentFragment = null;
            }
        } else {
            // With no current fragment, the top stack entry is removed instead, and the one below
            // it, if any, becomes current and is shown.
            if (fragmentStack.size() > 0) {
                transaction.remove(fragmentStack.get(fragmentStack.size() - 1));
                fragmentStack.remove(fragmentStack.size() - 1);
                if (fragmentStack.size() > 0) {
                    currentFragment = fragmentStack.get(fragmentStack.size() - 1);
                    transaction.show(currentFragment);
                }
            }
        }
        if (currentFragment != null) {
            transaction.show(currentFragment);
        } else {
            daily_gv.setVisibility(View.VISIBLE);
        }
        transaction.commit();
    }

    @Override
    public void onClick(View view) {
        // Only the back bar is registered with this listener, in initViews.
        switch (view.getId()) {
            case R.id.rltBackRoot:
                onBackPressed();
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int posion, long id) {
        switch (parent.getId()) {
            case R.id.daily_cheked_gv:
                // Positions 1 and 3 both open CheckDebriefFragment, told apart by reportType 1 or
                // 2. Position 2 opens the same fragment with isOwn true.
                if (posion == 0) {
                    ActionEvent actionEvent0 = new ActionEvent(1);
                    actionEvent0.value = 1;
                    onHelperReady(actionEvent0);
                } else if (posion == 1) {//复盘周报
                    ActionEvent actionEvent1 = new ActionEvent(2);
                    actionEvent1.value = 1;
                    onHelperReady(actionEvent1);
                } else if (posion == 2) {//我的复盘周报
                    onHelperReady(new ActionEvent(3));
                } else if (posion == 3) {
                    ActionEvent actionEvent3 = new ActionEvent(2);
                    actionEvent3.value = 2;
                    onHelperReady(actionEvent3);
                }

                break;
        }
    }

    @Override
    public void showParam(Data data) {

    }

    @Override
    public void onCommentAdded(CheckingResBean checkingResBean) {

    }

    @Override
    public void showCheckingList(CheckingResBeanList checkingResBeans) {

    }

    @Override
    public void showApiError(ApiException e) {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showOpenState(CheckingResBean checkingResBean) {
        // Only the string "0" clears isOpen; other values leave it unchanged, and nothing here
        // sets it back to true.
        if (checkingResBean.getBody().getData().getIsOpen().equals("0")) isOpen = false;
    }

    @Override
    public void onCommentDeleted(CheckingResBean checkingResBean) {

    }

    @Override
    public void showSolutionList(CheckingResBeanList checkingResBeans) {

    }

    @Override
    public void onReportUpdated(CheckingResBean checkingResBean) {

    }

    @Override
    public void showGoodsData(CheckingResBeanList checkingResBeans) {

    }

    @Override
    public void showReportError(CheckingResBean checkingResBean) {

    }

    @Override
    public void onReportSaved(CheckingResBean checkingResBean) {

    }

    @Override
    public void showOpenStateError(String message) {

    }

    @Override
    public void showWeekListError(String warning) {

    }

    @Override
    public void showDateSetError(String content) {

    }

    @Override
    public void showUpdateReportError(String notice) {

    }

    @Override
    public void DoBackPress() {

    }

    @Override
    public void showSaveReportError(String nullHint) {

    }

    @Override
    public void showReport(CheckingResBean checkingResBean) {

    }

    @Override
    public void deleteCheckingList(CheckingResBeanList checkingResBeans) {

    }

    @Override
    public void showDeleteCommentError(String content) {

    }

    @Override
    protected void onDestroy() {
        // Releases the presenter created in initViews before the activity is torn down.
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroy();
    }

    @Override
    public void showDateSet(CheckingResBean checkingResBean) {

    }

    @Override
    public void showWeekList(CheckingResBeanList checkingResBeans) {

    }

    @Override
    public void showSolutionListError(String content) {

    }

    @Override
    public void showParamError(String result) {

    }

    @Override
    public void showPlanError(String date) {

    }

    @Override
    public void showGoodsDataError(String status) {

    }

    @Override
    public void handleMessage(Message msg) {

    }
}
