/*
 * Shows a grid of data-management entries and swaps the grid for a fragment in frmContent when an
 * entry is picked. A grid click builds an ActionEvent and passes it to onHelperReady, which hides
 * the grid, gets or reflectively creates the fragment for the event type through
 * findOrAddFragment, copies event fields into it and commits. popFragment reverses this using
 * currentFragment and the fragmentStack list, and shows the grid again once no fragment is
 * current.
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
import com.telnobex.sq.bean.respone.datamanage.FatherSet;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.DailyCheckAdapter3;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.fragment.find.DataExploListFragment;
import com.telnobex.sq.sh.fragment.find.DataExplosiveFragment;
import com.telnobex.sq.sh.fragment.find.DataSelectFragment;

import java.util.LinkedList;
import java.util.List;

/* Data management page: a grid of entries, each opening a fragment in frmContent */
public class Assistant_DataManageActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.daily_cheked_gv)
    GridView daily_gv;
    DailyCheckAdapter3 adapter;
    /**
     * Back navigation pops from the end of this list; findOrAddFragment does not add to it, so
     * opening a fragment leaves it unchanged.
     */
    public List<BaseFragment> fragmentStack = new LinkedList<>();
    /**
     * The fragment now shown in frmContent, or null while the grid is visible; findOrAddFragment
     * hides it before switching.
     */
    private BaseFragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(1);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setContentView(R.layout.activity_dailycheck);
        initViews();
    }

    private void initViews() {
        ButterKnife.bind(this);
        List<String> nameList = new LinkedList<>();
        nameList.add("通用设置");

        List<Integer> iconList = new LinkedList<>();
        iconList.add(R.drawable.data_common_set);

        // Concatenating with an empty string means a missing "name" extra shows the text "null"
        // instead of throwing.
        txtvTitle.setText("" + getIntent().getStringExtra("name"));

        // The grid stays visible only while no fragments are stacked.
        if (fragmentStack.size() < 1) {
            daily_gv.setVisibility(View.VISIBLE);
        }

        // Names and icons are matched by index, so both lists must grow together; position 0 is
        // the only position onItemClick handles.
        adapter = new DailyCheckAdapter3(this, nameList, iconList);
        daily_gv.setAdapter(adapter);
        daily_gv.setOnItemClickListener(this);
        rltBackRoot.setOnClickListener(this);

    }

    @Override
    public void onHelperReady(ActionEvent event) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The grid is hidden first because every case except default puts a fragment over it.
        daily_gv.setVisibility(View.GONE);

        switch (event.type) {
            // data settings
            case 1: {
                FragmentTransaction trans = fragmentManager.beginTransaction();
                findOrAddFragment(trans, fragmentManager, "DataSetFragment");
                trans.commit();
            }
            break;
            // data explosive view
            case 2: {
                FragmentTransaction trans = fragmentManager.beginTransaction();
                BaseFragment fragment = findOrAddFragment(trans, fragmentManager, "DataExplosiveFragment");
                // Event fields are cast to the fragment's field types; a failed cast leaves the
                // fields set before it in place and skips the rest.
                try {
                    ((DataExplosiveFragment) fragment).titleName = (String) event.name;
                    ((DataExplosiveFragment) fragment).parentId = (String) event.id;
                } catch (Exception e) {
                    // fields stay unset when the event data does not fit
                }
                trans.commit();
            }
            break;
            // data explosive list
            case 3: {
                FragmentTransaction trans = fragmentManager.beginTransaction();
                BaseFragment fragment = findOrAddFragment(trans, fragmentManager, "DataExploListFragment");
                try {
                    ((DataExploListFragment) fragment).title = event.title;
                    // pId is kept when the event has no id, so a reused fragment retains its
                    // earlier parent id.
                    if(event.id!=null)
                    ((DataExploListFragment) fragment).pId = (String) event.id;
                    ((DataExploListFragment) fragment).fatherSet = (FatherSet) event.fatherSet;
                    ((DataExploListFragment) fragment).mode = event.mode;
                } catch (Exception e) {
                    // fields stay unset when the event data does not fit
                }
                trans.commit();
            }
            break;
            // data selection
            case 4: {
                FragmentTransaction trans = fragmentManager.beginTransaction();
                BaseFragment fragment = findOrAddFragment(trans, fragmentManager
                        , "DataSelectFragment");
                try {
                    ((DataSelectFragment) fragment).titleText = event.title;
                    // Null lists leave the fragment's previous lists untouched.
                    if(event.storeList!=null)
                    ((DataSelectFragment) fragment).storeList = (List) event.storeList;
                    if(event.categoryList !=null)
                    ((DataSelectFragment) fragment).categoryList = (List) event.categoryList;
                } catch (Exception e) {
                    // fields stay unset when the event data does not fit
                }
                trans.commit();
            }
            break;
            // Any unknown type pops instead of opening; the grid, hidden above, comes back only if
            // popFragment leaves no current fragment.
            default:
                popFragment();
                break;

        }
    }

    /**
     * The tag doubles as the simple class name in com.telnobex.sq.sh.fragment.find, so
     * "DataSetFragment" is created by reflection from that package. A fragment already registered
     * under the tag is reused, and the previous currentFragment is passed to the transaction
     * before being replaced.
     */
    BaseFragment findOrAddFragment(FragmentTransaction trans, FragmentManager fragmentManager
            , String tag) {
        BaseFragment fragment;
        // Tags are unique per fragment class, so each class is created at most once while the
        // manager keeps it and later shown again.
        fragment = (BaseFragment) fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            try {
                // Needs a public no-argument constructor and a class whose simple name equals the
                // tag.
                fragment = (BaseFragment) Class.forName("com.telnobex.sq.sh.fragment.find." + tag).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            trans.add(R.id.frmContent, fragment, tag);
        } else {
            trans.show(fragment);
        }

        // Hiding the old fragment in the same transaction makes the switch happen in one commit.
        if (currentFragment != null && currentFragment != fragment) {
            trans.hide(currentFragment);
        }

        currentFragment = fragment;
        return fragment;
    }


    @Override
    public void onBackPressed() {
        // With an empty fragmentStack, back runs the default behaviour even if a fragment is
        // showing.
        if (fragmentStack.size() > 0) {
            popFragment();
        } else {
            // Skips the default handling when the activity is already closing.
            if (!isFinishing())
                super.onBackPressed();
        }
    }

    void popFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        // Example: stack [A, B] with B current removes B from the manager and the list, then makes
        // A current and shows it.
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
        } else {
            // No current fragment: the top stack entry is removed instead and the one below it, if
            // any, becomes current.
            if (fragmentStack.size() > 0) {
                trans.remove(fragmentStack.get(fragmentStack.size() - 1));
                fragmentStack.remove(fragmentStack.size() - 1);
                if (fragmentStack.size() > 0) {
                    currentFragment = fragmentStack.get(fragmentStack.size() - 1);
                    trans.show(currentFragment);
                }
            }
        }

        if (currentFragment != null) {
            trans.show(currentFragment);
        }

        // The grid reappears only when nothing is left to show.
        if (currentFragment == null) {
            daily_gv.setVisibility(View.VISIBLE);
        }

        trans.commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rltBackRoot: {
                // The title bar's back area follows the same rules as the hardware back key.
                onBackPressed();
            }
            break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        switch (adapterView.getId()) {
            case R.id.daily_cheked_gv: {
                switch (i) {
                    case 0:
                        // Grid position 0 maps to event type 1, which opens DataSetFragment.
                        ActionEvent event = new ActionEvent(1);
                        event.type = 1;
                        onHelperReady(event);
                        break;

                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Messages delivered here are ignored.
     */
    @Override
    public void handleMessage(Message msg) {

    }
}
