/*
 * Shows a two-entry grid for day and month goals and swaps goal fragments into the frmContent
 * container in its place. A grid tap builds an ActionEvent and hands it to onHelperReady, which
 * hides the grid, creates the fragment whose class name is the tag, copies event fields onto it
 * and commits; an unknown event type pops instead. showFragment and popFragment share
 * currentFragment and fragmentStack, and the grid comes back once popFragment leaves no current
 * fragment. Back presses pop while the stack has entries and otherwise leave the activity.
 */
package com.telnobex.sq.sh.activity;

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
import com.telnobex.sq.bean.respone.goalmanage.ListNext;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.DailyCheckAdapter3;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.fragment.find.goalassistant.GoalDateFragment;
import com.telnobex.sq.sh.fragment.find.goalassistant.GoalListFragment;
import com.telnobex.sq.sh.fragment.find.goalassistant.GoalSetPlanFragment;

import java.util.LinkedList;
import java.util.List;

public class Assistant_GoalActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Title read from the "name" extra in onCreate; null when the extra is absent.
     */
    String intentName;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.daily_cheked_gv)
    GridView daily_gv;
    DailyCheckAdapter3 gridAdapter;
    private BaseFragment currentFragment;
    /**
     * Public back stack read by popFragment and onBackPressed; nothing in this class adds entries
     * to it, showFragment included.
     */
    public List<BaseFragment> fragmentStack = new LinkedList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Both window-feature requests run before setContentView, because the framework rejects
        // feature requests once content is set.
        supportRequestWindowFeature(1);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setContentView(R.layout.activity_dailycheck);
        intentName = getIntent().getStringExtra("name");

        initView();
    }

    private void initView() {

        ButterKnife.bind(this);

        rltBackRoot.setOnClickListener(this::onBackClick);

        List<String> titles = new LinkedList<>();
        titles.add("我的日目标");
        titles.add("我的月目标");

        List<Integer> icons = new LinkedList<>();
        icons.add(R.drawable.goal_day);
        icons.add(R.drawable.goal_month);

        // Appending "" turns a null name into the text "null" instead of passing null to setText.
        txtvTitle.setText(intentName + "");

        // The stack was just created empty, so on creation this always makes the grid visible.
        if (fragmentStack.size() < 1) {
            daily_gv.setVisibility(View.VISIBLE);
        }

        // Titles and icons are paired by index: position 0 is the day goal and position 1 the
        // month goal, matching onItemClick.
        gridAdapter = new DailyCheckAdapter3(this, titles, icons);

        daily_gv.setAdapter(gridAdapter);

        daily_gv.setOnItemClickListener(this::onItemClick);
    }

    private void onBackClick(View view) {

        onBackPressed();
    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public void onHelperReady(ActionEvent event) {


        // The grid is hidden for every event type; only popFragment shows it again, when no
        // fragment is left current.
        FragmentManager fragmentManager = getSupportFragmentManager();
        daily_gv.setVisibility(View.GONE);

        switch (event.type) {
            // choose a date
            case 1:
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                BaseFragment dialogFragment = showFragment(transaction, fragmentManager, GoalDateFragment.CLASS_NAME);
                // The cast sits inside the try: if the created fragment is not a GoalDateFragment,
                // the exception is swallowed, the fields stay unset and the transaction still
                // commits.
                try {

                    ((GoalDateFragment) dialogFragment).dateType = event.flag;
                    ((GoalDateFragment) dialogFragment).selectedDate = (String) event.data;
                } catch (Exception ex) {

                }
                transaction.commit();

                break;

            // goal list
            case 2:
                FragmentTransaction translistfrg = fragmentManager.beginTransaction();
                BaseFragment listfrg = showFragment(translistfrg, fragmentManager, GoalListFragment.className);
                try {

                    ((GoalListFragment) listfrg).mode = event.flag;
                    // Each optional value is copied only when the event carries it, so the list
                    // fragment keeps its own value otherwise.
                    if (event.data != null) {

                        ((GoalListFragment) listfrg).date = (String) event.data;
                    }

                    if (event.extra != null) {

                        ((GoalListFragment) listfrg).goal = (ListNext) event.extra;
                    }

                    if (event.attachment != null) {

                        ((GoalListFragment) listfrg).otherId = (String) event.attachment;
                    }

                    if (event.detail != null) {

                        ((GoalListFragment) listfrg).type = (String) event.detail;
                    }


                } catch (Exception ex) {

                }
                translistfrg.commit();

                break;

            // set a goal plan
            case 3:
                FragmentTransaction transaction2 = fragmentManager.beginTransaction();
                BaseFragment planFrg = showFragment(transaction2, fragmentManager, GoalSetPlanFragment.CLASS_NAME);
                try {

                    // Unlike case 2, all five fields are set without null checks; a null event
                    // value sets the field to null, and a value of the wrong type stops the
                    // remaining assignments at the failing cast.
                    GoalSetPlanFragment goalSetPlanFragment = (GoalSetPlanFragment) planFrg;
                    goalSetPlanFragment.mode = event.flag;
                    goalSetPlanFragment.date = (String) event.data;
                    goalSetPlanFragment.category = (String) event.extra;
                    goalSetPlanFragment.plan = (ListNext) event.attachment;
                    goalSetPlanFragment.cateId = (String) event.detail;

                } catch (Exception ex) {

                }

                transaction2.commit();
                break;

            default:

                // Any type other than 1, 2 or 3 goes back one fragment.
                popFragment();
                break;

        }
    }

    /**
     * The tag doubles as the fully qualified class name: a fresh instance is created by
     * reflection, replacing any fragment found under the same tag, which is used only when
     * reflection throws. The new fragment is added on top and the previous current one is hidden,
     * not removed.
     */
    BaseFragment showFragment(FragmentTransaction transaction, FragmentManager fragmentManager, String tag) {

        BaseFragment frag = (BaseFragment) fragmentManager.findFragmentByTag(tag);

        try {

            frag = (BaseFragment) Class.forName(tag).newInstance();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        transaction.add(R.id.frmContent, frag, tag);

        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }

        currentFragment = frag;
        return currentFragment;
    }

    /**
     * Removes the current fragment and steps back: with stack [A, B] and B current, B is removed,
     * the stack becomes [A] and A is shown; with one or no entries nothing stays current and the
     * grid returns. With no current fragment, the top entry is removed and the one below it is
     * shown.
     */
    void popFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (currentFragment != null) {

            transaction.remove(currentFragment);
            if (fragmentStack.size() > 1) {
                fragmentStack.remove(fragmentStack.size() - 1);
                currentFragment = fragmentStack.get(fragmentStack.size() - 1);
            } else {
                if (fragmentStack.size() > 0) {
                    fragmentStack.remove(fragmentStack.size() - 1);
                }
                currentFragment = null;
            }
        } else if (fragmentStack.size() > 0) {
            transaction.remove(fragmentStack.get(fragmentStack.size() - 1));
            fragmentStack.remove(fragmentStack.size() - 1);
            if (fragmentStack.size() > 0) {
                currentFragment = fragmentStack.get(fragmentStack.size() - 1);
                transaction.show(currentFragment);
            }
        }

        if (currentFragment != null) {
            transaction.show(currentFragment);
        }

        if (currentFragment == null) {
            daily_gv.setVisibility(View.VISIBLE);
        }

        // One commit covers the remove and the show, so both take effect together.
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Only the stack size decides here; a fragment opened by showFragment but absent from
        // fragmentStack does not stop the activity from closing.
        if (fragmentStack.size() > 0) {
            popFragment();
        } else {
            // The isFinishing check avoids a second close request while the activity is already
            // finishing.
            if (!isFinishing()) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int iPosition, long id) {
        if (adapterView.getId() == R.id.daily_cheked_gv) {
            // Both grid cells open the date fragment; flag 0 for the day goal or 1 for the month
            // goal reaches it as dateType.
            if (iPosition == 0) {
                // daily goals
                ActionEvent event = new ActionEvent(1);
                event.flag = 0;
                onHelperReady(event);
            } else if (iPosition == 1) {
                // monthly goals
                ActionEvent event = new ActionEvent(1);
                event.flag = 1;
                onHelperReady(event);
            }
        }
    }
}
