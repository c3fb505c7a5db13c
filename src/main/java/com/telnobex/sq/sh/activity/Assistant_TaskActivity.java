/*
 * Hosts the task assistant screen: a six-item grid menu and a content frame into which task
 * screens are swapped as fragments. Menu taps and incoming intent data become ActionEvent values
 * passed to onHelperReady, which hides the grid, picks a screen by event type, gets it through
 * showFragment or creates a fresh one, writes the event's fields into it and commits.
 * currentFragment tracks the visible screen and fragmentStack the navigation history. Back presses
 * with a non-empty stack go through onBackPressed to popBackStack, which removes the top screen
 * and shows the grid again once nothing is current. isTopLevel is cleared when the activity is
 * opened directly on a screen, so backing out of the last stacked screen then leaves the activity
 * instead of returning to the grid.
 */
package com.telnobex.sq.sh.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.DailyCheckAdapter;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.fragment.find.AssignedDscFragment;
import com.telnobex.sq.sh.fragment.find.AssignedFragment;
import com.telnobex.sq.sh.fragment.find.TaskCateFragment;
import com.telnobex.sq.sh.fragment.find.TaskDscFragment;
import com.telnobex.sq.sh.fragment.find.TaskLabelFragment;
import com.telnobex.sq.sh.fragment.find.TaskListFragment;
import com.telnobex.sq.sh.fragment.find.TaskNewFragment;
import com.telnobex.sq.sh.fragment.find.TaskProgressFragment;
import com.telnobex.sq.sh.fragment.find.TransferFragment;

import java.util.LinkedList;
import java.util.List;

public class Assistant_TaskActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.daily_cheked_gv)
    GridView daily_gv;
    /**
     * The fragment shown in frmContent. showFragment and cases 44 and 111 replace it and hide the
     * previous one; popBackStack moves it to the new stack top or to null.
     */
    private BaseFragment currentFragment;
    /**
     * True when the activity starts at the grid menu. initContent sets it false when the intent
     * carries a "data" bundle, and that changes how onBackPressed treats the last stacked screen.
     */
    private boolean isTopLevel = true;

    /**
     * The last element is the top. popBackStack removes from the end and reads the new last
     * element as the screen to show.
     */
    public List<BaseFragment> fragmentStack = new LinkedList<>();

    DailyCheckAdapter dailyAdapter;

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarMode(1);
        // Window features must be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//设置为无标题
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setContentView(R.layout.activity_dailycheck);
        // Runs after setContentView because it binds views from the inflated layout.
        initContent();
    }

    private void initContent() {
        // Fills the three annotated view fields through the generated ViewBinding, so it must
        // precede every use of them below.
        ButterKnife.bind(this);
        // The order of these labels fixes grid positions 0 to 5, which onItemClick dispatches on.
        List<String> iconList = new LinkedList<>();

        iconList.add("新建任务");
        iconList.add("任务清单");
        iconList.add("我的统计");
        iconList.add("我的动态");
        iconList.add("任务统计");
        iconList.add("任务广场");
        // String concatenation turns a missing "name" extra into the text "null" rather than
        // throwing.
        txtvTitle.setText(getIntent().getStringExtra("name") + "");
        if (fragmentStack.size() < 1) {
            daily_gv.setVisibility(View.VISIBLE);
        }
        dailyAdapter = new DailyCheckAdapter(this, iconList);
        daily_gv.setAdapter(dailyAdapter);
        daily_gv.setOnItemClickListener(this);

        rltBackRoot.setOnClickListener(this);

        // With a "data" bundle the activity opens straight onto a screen instead of the menu.
        // getInt yields 0 when "type" is absent, so only an explicit 3 takes the report branch.
        if (getIntent() != null && getIntent().getBundleExtra("data") != null) {
            Bundle bundle = getIntent().getBundleExtra("data");
            if (bundle.getInt("type") != 3) {
                // Any type other than 3 opens task detail (event 4) for the bundle's mainId.
                ActionEvent actionEvent = new ActionEvent(4);
                isTopLevel = false;
                actionEvent.objectA = bundle.getString("mainId");
                onHelperReady(actionEvent);
            } else {
                // Type 3 opens the new-task screen (event 11) with intValue 3, carrying the report
                // id, parameter, photo path and URL strings.
                ActionEvent actionEvent = new ActionEvent(11);
                isTopLevel = false;
                actionEvent.intValue = 3;
                actionEvent.objectA = bundle.getString("rptId");
                actionEvent.objectB = bundle.getString("rptParam");
                actionEvent.objectC = bundle.getString("rptPhoto");
                actionEvent.objectD = bundle.getString("rptUrl");
                onHelperReady(actionEvent);
            }
        }
    }

    @Override
    public void onHelperReady(ActionEvent event) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction ft;
        // The grid is hidden for every event, including the default case, where popBackStack shows
        // it again if no screen remains.
        daily_gv.setVisibility(View.GONE);
        switch (event.type) {
            // Each case follows the same order: begin a transaction, let showFragment add or show
            // the screen and hide the previous one, write the event fields into the fragment, then
            // commit. A failed cast inside a try block is swallowed and skips the remaining writes
            // of that block.
            case 1://新建任务
                ft = fragmentManager.beginTransaction();
                // Case 1 reads objectA, objectB and intValue, while case 111 fills the same
                // TaskNewFragment fields from data, extra and mode.
                BaseFragment taskNewFragment = showFragment(ft, fragmentManager, "TaskNewFragment");
                try {
                    ((TaskNewFragment) taskNewFragment).parentId = (String) event.objectA;
                    ((TaskNewFragment) taskNewFragment).mainId = (String) event.objectB;
                    ((TaskNewFragment) taskNewFragment).type = event.intValue;
                } catch (Exception e) {
                }
                ft.commit();
                break;
            case 2:
                ft = fragmentManager.beginTransaction();
                showFragment(ft, fragmentManager, "TaskListFragment");
                ft.commit();
                break;
            case 3:
                ft = fragmentManager.beginTransaction();
                showFragment(ft, fragmentManager, "TaskDynamicFragment");
                ft.commit();
                break;
            case 4://任务详情
                ft = fragmentManager.beginTransaction();
                BaseFragment taskDscFragment = showFragment(ft, fragmentManager, "TaskDscFragment");
                try {
                    ((TaskDscFragment) taskDscFragment).mainId = (String) event.objectA;
                } catch (Exception e) {
                }
                ft.commit();
                break;
            case 5:
                //跳转指派任务
                ft = fragmentManager.beginTransaction();
                // Case 5 maps side to type and passes the selected and label user lists through
                // raw List casts.
                BaseFragment fragment = showFragment(ft, fragmentManager, "AssignedFragment");
                try {
                    ((AssignedFragment) fragment).type = event.side;
                    ((AssignedFragment) fragment).unOwn = event.unOwn;
                    ((AssignedFragment) fragment).selectedPeople = (List) event.data;
                    ((AssignedFragment) fragment).labelUsers = (List) event.extra;
                } catch (Exception e) {
                }
                ft.commit();
                break;
            case 6://任务分派详情界面
                ft = fragmentManager.beginTransaction();
                BaseFragment dscFragment = showFragment(ft, fragmentManager, "AssignedDscFragment");
                try {
                    ((AssignedDscFragment) dscFragment).selectType = event.side;
                    ((AssignedDscFragment) dscFragment).selectedUsers = (List) event.data;
                    ((AssignedDscFragment) dscFragment).labelUsers = (List) event.extra;
                } catch (Exception e) {
                }
                ft.commit();
                break;
            case 7://任务交接
                ft = fragmentManager.beginTransaction();
                BaseFragment transferFragment = showFragment(ft, fragmentManager, "TransferFragment");
                try {
                    ((TransferFragment) transferFragment).mainId = (String) event.data;
                    ((TransferFragment) transferFragment).type = event.mode;
                } catch (Exception e) {
                }
                ft.commit();
                break;
            case 8://任务进度
                ft = fragmentManager.beginTransaction();
                // stat is cast from extra as an Integer. isOneself is written only when option is
                // non-null, so a reused fragment otherwise keeps its earlier isOneself.
                BaseFragment taskProgressFragment = showFragment(ft, fragmentManager, "TaskProgressFragment");
                try {
                    ((TaskProgressFragment) taskProgressFragment).mainId = (String) event.data;
                    ((TaskProgressFragment) taskProgressFragment).stat = (Integer) event.extra;
                    ((TaskProgressFragment) taskProgressFragment).roleType = event.mode;
                    if (event.option != null) {
                        ((TaskProgressFragment) taskProgressFragment).isOneself = (Integer) event.option;
                    }
                } catch (Exception e) {
                }
                ft.commit();
                break;
            case 9:
                ft = fragmentManager.beginTransaction();
                BaseFragment taskCateFragment = showFragment(ft, fragmentManager, "TaskCateFragment");
                try {
                    ((TaskCateFragment) taskCateFragment).parentId = (String) event.data;
                    ((TaskCateFragment) taskCateFragment).selectedId = (String) event.extra;

                } catch (Exception e) {
                }
                ft.commit();
                break;
            case 10://任务标签
                ft = fragmentManager.beginTransaction();
                BaseFragment taskLabelFragment = showFragment(ft, fragmentManager, "TaskLabelFragment");
                try {
                    ((TaskLabelFragment) taskLabelFragment).mainId = (String) event.data;
                    ((TaskLabelFragment) taskLabelFragment).selectedLabel = (String) event.extra;

                } catch (Exception e) {
                }
                ft.commit();
                break;
            case 11:
                ft = fragmentManager.beginTransaction();
                // Case 11 uses the same single TaskNewFragment tag as case 1, so they share one
                // instance. When objectC is null, cameraPhotoPath keeps the value from an earlier
                // use.
                BaseFragment newFragment = showFragment(ft, fragmentManager, "TaskNewFragment");
                try {
                    ((TaskNewFragment) newFragment).type = event.intValue;
                    ((TaskNewFragment) newFragment).rptId = (String) event.objectA;
                    ((TaskNewFragment) newFragment).rptParam = (String) event.objectB;
                    if (event.objectC != null) {
                        ((TaskNewFragment) newFragment).cameraPhotoPath = (String) event.objectC;
                    }
                    ((TaskNewFragment) newFragment).rptUrl = (String) event.objectD;
                } catch (Exception e) {
                }
                ft.commit();
                break;
            case 12://任务列表
                ft = fragmentManager.beginTransaction();
                // Menu position 5 sends style 100 here. Case 2 shows the same tag without setting
                // style, so it keeps whatever an earlier case 12 wrote.
                BaseFragment list = showFragment(ft, fragmentManager, "TaskListFragment");
                try {
                    ((TaskListFragment) list).style = event.intValue;
                } catch (Exception e) {
                }
                ft.commit();
                break;
            case 13://导入EXCEL
                ft = fragmentManager.beginTransaction();
                showFragment(ft, fragmentManager, "SelectExcelFragment");
                ft.commit();
                break;
            case 44:
                // always adds a new instance under a unique tag
                ft = fragmentManager.beginTransaction();
                // Unlike showFragment, cases 44 and 111 create the fragment directly and never
                // look it up by tag, so several detail or new-task screens can coexist. Only the
                // previous currentFragment is hidden.
                BaseFragment checkItemFragment = null;
                try {
                    checkItemFragment = (BaseFragment) Class.forName("com.telnobex.sq.sh.fragment.find.TaskDscFragment").newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ft.add(R.id.frmContent, checkItemFragment, "TaskDscFragment" + System.currentTimeMillis());
                if (currentFragment != null) {
                    ft.hide(currentFragment);
                }
                currentFragment = checkItemFragment;
                try {
                    ((TaskDscFragment) checkItemFragment).mainId = (String) event.data;
                    ((TaskDscFragment) checkItemFragment).parentId = (String) event.extra;
                } catch (Exception e) {
                }
                ft.commit();
                break;
            case 111://新建任务
                ft = fragmentManager.beginTransaction();
                BaseFragment checkItemFragment1 = null;
                try {
                    checkItemFragment1 = (BaseFragment) Class.forName("com.telnobex.sq.sh.fragment.find.TaskNewFragment").newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ft.add(R.id.frmContent, checkItemFragment1, "TaskNewFragment" + System.currentTimeMillis());
                if (currentFragment != null) {
                    ft.hide(currentFragment);
                }
                currentFragment = checkItemFragment1;
                try {
                    ((TaskNewFragment) checkItemFragment1).parentId = (String) event.data;
                    ((TaskNewFragment) checkItemFragment1).mainId = (String) event.extra;
                    ((TaskNewFragment) checkItemFragment1).type = event.mode;
                } catch (Exception e) {
                }
                ft.commit();
                break;
            // Any other event type is treated as a back step.
            default:
                popBackStack();
                break;
        }
    }

    /**
     * The tag must equal a simple class name in com.telnobex.sq.sh.fragment.find, because the class
     * is loaded from it. A screen is a single instance per tag: reopening it reuses the attached
     * fragment, and the caller's field writes overwrite its state. Transactions are never put on
     * the fragment back stack, so back navigation is handled by onBackPressed and popBackStack.
     */
    BaseFragment showFragment(FragmentTransaction ft, FragmentManager fm, String fragmentTag) {
        BaseFragment myFragment = (BaseFragment) fm.findFragmentByTag(fragmentTag);
        if (myFragment == null) {
            try {
                myFragment = (BaseFragment) Class.forName("com.telnobex.sq.sh.fragment.find." + fragmentTag).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Added under the bare tag so the next findFragmentByTag call for this screen finds
            // and reuses it.
            ft.add(R.id.frmContent, myFragment, fragmentTag);
        } else {
            ft.show(myFragment);
        }

        // The identity check stops a reopened current screen from hiding itself in the same
        // transaction that shows it.
        if (currentFragment != null && currentFragment != myFragment) {
            ft.hide(currentFragment);
        }
        currentFragment = myFragment;
        return currentFragment;
    }

    @Override
    public void onBackPressed() {
        //执行上一步操作
        if (fragmentStack.size() > 0) {
            // A new-task screen saves its input as a draft before any navigation, whichever branch
            // follows.
            if (currentFragment instanceof TaskNewFragment) {
                ((TaskNewFragment) currentFragment).saveDraft();
            }

            // When the activity was opened directly on a screen and one screen is stacked, back
            // leaves the activity instead of revealing the grid. The isFinishing guard keeps the
            // fall-through call below from repeating this once finishing has begun.
            if (fragmentStack.size() == 1 && !isTopLevel) {
                if (!this.isFinishing()) super.onBackPressed();
            } else if (fragmentStack.size() == 1 && fragmentStack.get(0) instanceof TaskDscFragment && !isTopLevel) {
                if (!this.isFinishing()) super.onBackPressed();
            } else {
                // Otherwise only the top screen is removed and the activity stays open.
                popBackStack();
                return;
            }
        }

        // With nothing stacked, back falls through to the default activity behaviour.
        if (!this.isFinishing()) super.onBackPressed();
    }

    /**
     * Removes the visible screen and picks the next one. Example: stack [TaskNewFragment,
     * TaskListFragment] with the list current. The list is removed and the TaskNewFragment becomes
     * the top. Because the closed screen was a list, that TaskNewFragment is removed too, leaving
     * an empty stack, a null currentFragment and the grid visible again.
     */
    void popBackStack() {
        FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
        boolean isNew = false;
        if (currentFragment != null) {
            ft.remove(currentFragment);
            if (fragmentStack.size() > 1) {
                // Recorded before removal: whether the screen being closed is a list, which
                // decides whether a new-task screen under it is closed as well.
                isNew = fragmentStack.get(fragmentStack.size() - 1) instanceof TaskListFragment;
                fragmentStack.remove(fragmentStack.size() - 1);
                currentFragment = fragmentStack.get(fragmentStack.size() - 1);
                if (currentFragment instanceof TaskNewFragment) {
                    if (isNew) {
                        if (fragmentStack.size() > 0) {
                            ft.remove(currentFragment);
                            fragmentStack.remove(fragmentStack.size() - 1);
                            if (fragmentStack.size() > 0) {
                                currentFragment = fragmentStack.get(fragmentStack.size() - 1);
                            } else {
                                currentFragment = null;
                            }
                        }
                    }

                }
            } else {
                // With at most one stacked entry the current screen was the last one, so nothing
                // is left to show.
                if (fragmentStack.size() > 0)
                    fragmentStack.remove(fragmentStack.size() - 1);

                currentFragment = null;
            }
        } else {
            // With no current screen, the stack top is removed from the fragment manager and the
            // next entry, if any, is shown.
            if (fragmentStack.size() > 0) {
                ft.remove(fragmentStack.get(fragmentStack.size() - 1));
                fragmentStack.remove(fragmentStack.size() - 1);
                if (fragmentStack.size() > 0) {
                    currentFragment = fragmentStack.get(fragmentStack.size() - 1);
                    ft.show(currentFragment);
                }
            }


        }

        if (currentFragment != null) {
            ft.show(currentFragment);
        }
        // With no screen left, the menu grid becomes visible again.
        if (currentFragment == null) {
            daily_gv.setVisibility(View.VISIBLE);
        }
        // One commit applies every remove and show from this call together.
        ft.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title bar's back area behaves like the system back key.
            case R.id.rltBackRoot:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the menu grid registers this listener, in initContent.
        switch (parent.getId()) {
            case R.id.daily_cheked_gv://菜单
                // Position 0 opens a new task with intValue 1. Positions 2 and 4 start
                // ReportActivity with a report path and title in a "data" bundle instead of
                // swapping fragments. Position 5 opens the task list with style 100.
                if (position == 0) {
                    ActionEvent actionEvent = new ActionEvent(1);
                    actionEvent.intValue = 1;
                    onHelperReady(actionEvent);
                } else if (position == 1) {
                    onHelperReady(new ActionEvent(2));
                } else if (position == 2) {
                    Intent intent = new Intent(Assistant_TaskActivity.this, ReportActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("RptUrl", "AskApp/AD7591CBB53A4996AD6DD77A9B96F93C/RPT_000101");
                    bundle.putString("RptName", "我的统计");
                    intent.putExtra("data", bundle);
                    startActivity(intent);
                } else if (position == 3) {
                    onHelperReady(new ActionEvent(3));
                } else if (position == 4) {
                    Intent intent = new Intent(Assistant_TaskActivity.this, ReportActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("RptUrl", "AskApp/C7E4B0DABC8D4C2BBD4F3F0457C26C4C/RPT_000101");
                    bundle.putString("RptName", "任务统计");
                    intent.putExtra("data", bundle);
                    startActivity(intent);
                } else if (position == 5) {
                    ActionEvent actionEvent = new ActionEvent(12);
                    actionEvent.intValue = 100;
                    onHelperReady(actionEvent);
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }




}
