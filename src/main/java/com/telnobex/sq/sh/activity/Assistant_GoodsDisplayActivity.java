/*
 * Shows a grid with create and record entries for shelf displays and swaps fragments into
 * frmContent in its place. Grid taps and other events reach onHelperReady, which hides the grid
 * and, by event type, opens a fragment named in the event, clears the stack, pops one step, or
 * opens the QR scan or bar-code entry fragment with values from the event. showFragment,
 * popFragment and the back logic share currentFragment and fragmentStack; the grid returns when a
 * pop leaves nothing current or type 88 clears the stack. An "id" extra makes back leave the
 * activity from ProblemRectFragment.
 */
package com.telnobex.sq.sh.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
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
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.DailyCheckAdapter3;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.fragment.InputBarCodeFragment;
import com.telnobex.sq.sh.fragment.QRCodeFragment;
import com.telnobex.sq.sh.fragment.find.cruiseshop.ProblemRectFragment;
import com.telnobex.sq.sh.fragment.find.goodsdisplay.GDisplayCreateFragment;
import com.telnobex.sq.sh.fragment.find.goodsdisplay.GoodsDisplayListFragment;

import java.util.LinkedList;
import java.util.List;

/*货架陈列*/
public class Assistant_GoodsDisplayActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.daily_cheked_gv)
    GridView daily_gv;
    DailyCheckAdapter3 gridAdapter;
    public List<BaseFragment> fragmentStack = new LinkedList<>();
    private BaseFragment currentFragment;

    /**
     * Set in initView when the intent carries a non-empty "id" extra; onBackPressed then leaves
     * the activity from ProblemRectFragment instead of popping.
     */
    private boolean hasIdExtra = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        supportRequestWindowFeature(1);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setContentView(R.layout.activity_dailycheck);

        // After recreation the fragment manager already holds the restored fragments, so the last
        // one in its list becomes current; an empty list throws and is ignored, leaving
        // currentFragment null. fragmentStack starts empty either way.
        if (savedInstanceState != null) {
            try {
                currentFragment = (BaseFragment) getSupportFragmentManager().getFragments().get(getSupportFragmentManager().getFragments().size() - 1);
            } catch (Exception ex) {

            }
        }
        initView();
    }

    private void initView() {

        ButterKnife.bind(this);

        List<String> titles = new LinkedList<>();
        titles.add("创建");
        titles.add("陈列记录");

        List<Integer> icons = new LinkedList<>();
        icons.add(R.drawable.display_create);
        icons.add(R.drawable.display_list);

        txtvTitle.setText(getIntent().getStringExtra("name") + "");

        // The stack is new and empty here, so the grid is shown at start.
        if (fragmentStack.size() < 1) {
            daily_gv.setVisibility(View.VISIBLE);
        }

        gridAdapter = new DailyCheckAdapter3(this, titles, icons);

        daily_gv.setAdapter(gridAdapter);

        daily_gv.setOnItemClickListener(this);

        rltBackRoot.setOnClickListener(this);

        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            hasIdExtra = true;
        }

    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public void onHelperReady(ActionEvent event) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The grid is hidden for every type; case 88 and a pop that leaves nothing current show it
        // again.
        daily_gv.setVisibility(View.GONE);

        FragmentTransaction transaction;
        switch (event.type) {
            // Placed first, the default label still matches only types not listed below, and goes
            // back one step.
            default:
                popFragment();
                break;

            // clear the stack, then open the fragment named by the event
            case 66:

                // Every stacked fragment is removed and currentFragment cleared before showing, so
                // showFragment hides nothing and the named fragment is the only one added in this
                // transaction.
                transaction = fragmentManager.beginTransaction();
                for (Fragment frag :
                        fragmentStack) {

                    transaction.remove(frag);
                }
                fragmentStack.clear();
                currentFragment = null;
                showFragment(transaction, fragmentManager, event.fragmentName);

                transaction.commit();
                break;

            // open the fragment named by the event
            case 1:
                transaction = fragmentManager.beginTransaction();
                // The event itself goes to the new fragment through its actionEvent field, so the
                // fragment receives all of the event's values.
                showFragment(transaction, fragmentManager, event.fragmentName).actionEvent = event;
                transaction.commit();
                break;

            // clear the stack and return to the grid
            case 88:

                // Only fragments held in fragmentStack are removed; the grid is made visible and
                // currentFragment cleared so the next show hides nothing.
                transaction = fragmentManager.beginTransaction();
                for (Fragment frag :
                        fragmentStack) {

                    transaction.remove(frag);
                }
                fragmentStack.clear();
                daily_gv.setVisibility(View.VISIBLE);
                transaction.commit();
                currentFragment = null;
                break;

            // scan a QR code
            case 18:
                transaction = fragmentManager.beginTransaction();
                BaseFragment codeFragment = showFragment(transaction, fragmentManager, QRCodeFragment.CLASS_NAME);
                // A failed cast is swallowed here and the transaction still commits with the flag
                // unset.
                try {
                    ((QRCodeFragment) codeFragment).flag = event.flag;
                } catch (Exception ex) {
                }
                transaction.commit();
                break;

            // enter a bar code by hand
            case 118:
                transaction = fragmentManager.beginTransaction();
                BaseFragment barCodeFragment = showFragment(transaction, fragmentManager, InputBarCodeFragment.CLASS_NAME);
                // mode, itemId and shopId come from flag, data and extra; a value of the wrong
                // type stops the assignments at the failing cast.
                try {
                    ((InputBarCodeFragment) barCodeFragment).mode = event.flag;
                    ((InputBarCodeFragment) barCodeFragment).itemId = (String) event.data;
                    ((InputBarCodeFragment) barCodeFragment).shopId = (String) event.extra;
                } catch (Exception ex) {
                }
                transaction.commit();
                break;
        }
    }

    /**
     * Creates a fresh instance from the tag used as a class name, falling back to whatever the
     * manager holds under that tag only if reflection throws, then adds it over the hidden current
     * fragment and makes it current. It does not push onto fragmentStack.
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

    @Override
    public void onBackPressed() {
        // Back leaves the activity directly when it was opened with an id and ProblemRectFragment
        // is current; otherwise a non-empty stack pops one step.
        if (fragmentStack.size() > 0) {

            if (hasIdExtra && currentFragment instanceof ProblemRectFragment) {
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

    /**
     * Removes the current fragment and steps back: with stack [A, B] and B current, B is removed,
     * the stack becomes [A] and A is shown; with one or no entries nothing stays current and the
     * grid returns. With no current fragment, the top entry is removed and the next one down is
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

        transaction.commit();
    }

    @Override
    public void onClick(View view) {
        // The back area is the only view wired to this listener here, and it runs the same logic
        // as the system back key.
        if (view.getId() == R.id.rltBackRoot) {
            onBackPressed();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int iPosition, long id) {

        if (adapterView.getId() == R.id.daily_cheked_gv) {
            // Positions 0 and 1 open the create and record fragments by name through event type 1;
            // position 2 only shows a toast that the feature is not yet available.
            if (iPosition == 0) {
                /*创建陈列*/
                ActionEvent event = new ActionEvent(1);
                event.fragmentName = GDisplayCreateFragment.CLASS_NAME;
                onHelperReady(event);

            } else if (iPosition == 1) {
                /*陈列记录*/
                ActionEvent event = new ActionEvent(1);
                event.fragmentName = GoodsDisplayListFragment.TAG;
                onHelperReady(event);

            } else if (iPosition == 2) {
                SysUtils.showToast(this, "该功能暂未开放，敬请期待");
            }
        }
    }
}
