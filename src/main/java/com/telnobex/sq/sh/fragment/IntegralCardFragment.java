/*
 * Hosts a three-tab pager of IntCardItemFragment pages under a title bar whose text comes from the
 * title field. onCreateView tints the status bar on newer SDK levels, stores title in the
 * arguments and calls initViews. initViews rebuilds the tab titles, the page fragments and the
 * FragmentStatePagerAdapter on every call. Selecting a tab toggles the "more" button and posts
 * PositionHolder(10 + position) on EventBus. Back and "more" clicks go to the activity as
 * ActionEvent 2 and 42.
 */
package com.telnobex.sq.sh.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.event.PositionHolder;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.view.DesignViewpage;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IntegralCardFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    View rootView;

    @BindView(R.id.head_vp)
    DesignViewpage head_vp;
    @BindView(R.id.head_tab)
    TabLayout head_tab;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.txtvMore)
    TextView txtvMore;


    List<String> titles = new LinkedList<>();
    List<BaseFragment> fragments = new LinkedList<>();
    public String title = "";


    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Greater than LOLLIPOP means API 22 and up, so API 21 devices keep their default status
        // bar colour.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            int color = getResources().getColor(R.color.blue_light);
            getActivity().getWindow().setStatusBarColor(color);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }

        registerFragment(savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_integralcard, container, false);
        }

        // Same scheme as the detail screen: a restored title comes from the "titles" argument,
        // otherwise the current title is saved.
        if (savedInstanceState != null && getArguments() != null) {
            title = getArguments().getString("titles", "");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("titles", title);
            setArguments(bundle);
        }


        initViews(rootView);

        return rootView;
    }

    private void initViews(View viewRoot) {
        ButterKnife.bind(this, viewRoot);
        rltBackRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity must implement OnHelperReadyListener, or the cast throws.
                ActionEvent actionEvent = new ActionEvent(2);
                ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
            }
        });

        txtvTitle.setText(title);
        txtvMore.setVisibility(View.VISIBLE);
        txtvMore.setText("发布项目");
        txtvMore.setPadding(0, 0, 20, 0);
        txtvMore.setOnClickListener(this);
        // Cleared before adding, so a repeated initViews keeps exactly three titles instead of
        // appending more.
        titles.clear();
        titles.add("项目");
        titles.add("悬赏");
        titles.add("我的");

        fragments.clear();
        // Creates three new pages per initViews. This loop, the titles list and getCount must all
        // agree on 3, or getItem and getPageTitle index out of range.
        for (int i = 0; i < 3; i++) {
            IntCardItemFragment itemFragment = new IntCardItemFragment();
            fragments.add(itemFragment);
        }

        pagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {

                // Calls initTitles with the page position each time the adapter asks for the page,
                // so the second tab's page gets 1.
                IntCardItemFragment itemFragment = (IntCardItemFragment) fragments.get(position);

                itemFragment.initTitles(position);
                return itemFragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);

            }

            @Override
            public int getCount() {
                return 3;
            }
        };

        head_vp.setAdapter(pagerAdapter);
        head_vp.setIsCanScroll(true);
        head_vp.setCurrentItem(0);


        // A limit of 3 exceeds the two neighbours any page has, so all three pages stay created
        // while swiping.
        head_vp.setOffscreenPageLimit(3);

        // Removing first keeps this fragment registered only once when initViews runs again on the
        // same pager.
        head_vp.removeOnPageChangeListener(this);
        head_vp.addOnPageChangeListener(this);
        // Clears the listeners left by an earlier initViews before setupWithViewPager adds its own
        // and the custom listener below is added.
        head_tab.clearOnTabSelectedListeners();
        head_tab.setupWithViewPager(head_vp, true);

        head_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    txtvMore.setVisibility(View.VISIBLE);
                } else {
                    txtvMore.setVisibility(View.GONE);
                }

                // Example: selecting the third tab posts PositionHolder(12).
                EventBus.getDefault().post(new PositionHolder(10 + tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    @Override
    public void onHelperReady(ActionEvent actionEvent) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    FragmentStatePagerAdapter pagerAdapter;

    /**
     * Handles only txtvMore, which initViews registers and which shows only while tab 0 is
     * selected.
     */
    @Override
    public void onClick(View v) {

        if (R.id.txtvMore == v.getId()) {

            ActionEvent actionEvent = new ActionEvent(42);
            ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);

        }

    }


}
