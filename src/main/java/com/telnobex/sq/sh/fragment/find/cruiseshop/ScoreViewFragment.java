/*
 * Shows score statistics as four tabs: a row of radio buttons kept in step with a swipe-locked
 * ViewPager of four ScoreStatiFragment pages. onCreateView inflates the layout once and caches it,
 * so initView, setupViewPager and bindRadioListener run once per fragment instance, in that order.
 * Tapping a radio button moves the pager, and a page selection checks the matching radio button.
 * The shared currentPage index stops the two listeners from calling each other in a loop. The back
 * button sends an ActionEvent to the host activity instead of popping the fragment itself.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_CruiseShopActivity;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.view.DesignViewpage;

import java.util.ArrayList;
import java.util.List;

/**
 * Four-tab score screen; it listens to its own pager and to clicks on the back area.
 */
public class ScoreViewFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private View rootView;
    public static final String className = ScoreViewFragment.class.getName();

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.radiogroup_score)
    RadioGroup radiogroup;
    @BindView(R.id.score_viewpager)
    DesignViewpage score_viewpager;
    private List<BaseFragment> fragments;
    /**
     * Index of the shown page: 0 to 3, or -1 before any tab is chosen. With -1, the first radio
     * check always differs from it and so always moves the pager.
     */
    int currentPage = -1;
    /**
     * Fetched lazily on the first page selection.
     */
    InputMethodManager inputMethodManager = null;
    /**
     * Radio buttons in pager order, so index i here is page i; the checked-change listener
     * addresses them by these indices.
     */
    private ArrayList<RadioButton> radioButtons = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When hosted by Assistant_CruiseShopActivity, the fragment adds itself to that activity's
        // fragmentStack once; the contains check keeps a recreated instance from being added
        // twice.
        if (getActivity() instanceof Assistant_CruiseShopActivity) {
            if (!((Assistant_CruiseShopActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_CruiseShopActivity) getActivity()).fragmentStack.add(this);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Takes the page index from a restored state bundle under the key "curPage"; with no
        // bundle, currentPage stays -1.
        if (null != savedInstanceState) {
            currentPage = savedInstanceState.getInt("curPage");
        }

        // The inflated root view is cached, so a repeated onCreateView returns the same tree
        // without binding or building the pager again.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_scoreview, container, false);
            initView(rootView);
        }
        return rootView;
    }

    private void initView(View rootView) {
        // Binding must come first: every later step uses the bound views, and setupViewPager needs
        // score_viewpager and radiogroup.
        ButterKnife.bind(this, rootView);
        txtvTitle.setText("评分统计");
        rltBackRoot.setOnClickListener(this::onClick);
        // Added in the order first, second, third, fourth so that list indices match pager
        // positions 0 to 3.
        RadioButton rbtn_fst = (RadioButton) rootView.findViewById(R.id.rbtn_fst);
        radioButtons.add(rbtn_fst);
        RadioButton rbtn_sed = (RadioButton) rootView.findViewById(R.id.rbtn_sed);
        radioButtons.add(rbtn_sed);
        RadioButton rbtn_thr = (RadioButton) rootView.findViewById(R.id.rbtn_thr);
        radioButtons.add(rbtn_thr);
        RadioButton rbtn_fou = (RadioButton) rootView.findViewById(R.id.rbtn_fou);
        radioButtons.add(rbtn_fou);
        setupViewPager();
    }

    /**
     * Checking a radio button shows its icon, strips the icons from the other three, and moves the
     * pager only when the target page differs from currentPage. When onPageSelected has already
     * set currentPage, the check therefore changes icons only and does not move the pager again.
     */
    public void bindRadioListener() {
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                switch (checkId) {
                    case R.id.rbtn_fst:

                        Drawable drawable = getContext().getResources().getDrawable(R.drawable.white_kind);
                        // setCompoundDrawables draws using the drawable's own bounds, so they are
                        // set to its minimum size first; without bounds the icon would have no
                        // size.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        radioButtons.get(0).setCompoundDrawables(drawable, null, null, null);

                        // Clears the other three buttons so only the checked tab shows an icon.
                        radioButtons.get(1).setCompoundDrawables(null, null, null, null);
                        radioButtons.get(2).setCompoundDrawables(null, null, null, null);
                        radioButtons.get(3).setCompoundDrawables(null, null, null, null);

                        // Example: the user taps the first tab while currentPage is 2; it becomes
                        // 0 and the pager scrolls to page 0 with animation. A second tap on the
                        // same tab leaves the pager alone.
                        if (currentPage != 0) {
                            currentPage = 0;
                            score_viewpager.setCurrentItem(currentPage, true);
                            ScoreStatiFragment fragment1 = (ScoreStatiFragment) fragments.get(currentPage);
                        }
                        break;
                    // Same steps as the first case, for index 1 with the white_trend icon.
                    case R.id.rbtn_sed:

                        Drawable drawable2 = getContext().getResources().getDrawable(R.drawable.white_trend);
                        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                        radioButtons.get(1).setCompoundDrawables(drawable2, null, null, null);

                        radioButtons.get(0).setCompoundDrawables(null, null, null, null);
                        radioButtons.get(2).setCompoundDrawables(null, null, null, null);
                        radioButtons.get(3).setCompoundDrawables(null, null, null, null);
                        if (currentPage != 1) {
                            currentPage = 1;
                            score_viewpager.setCurrentItem(currentPage, true);
                        }
                        break;
                    // Same steps for index 2 with the white_inspection icon.
                    case R.id.rbtn_thr:

                        Drawable drawable3 = getContext().getResources().getDrawable(R.drawable.white_inspection);
                        drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                        radioButtons.get(2).setCompoundDrawables(drawable3, null, null, null);

                        radioButtons.get(1).setCompoundDrawables(null, null, null, null);
                        radioButtons.get(0).setCompoundDrawables(null, null, null, null);
                        radioButtons.get(3).setCompoundDrawables(null, null, null, null);
                        if (currentPage != 2) {
                            currentPage = 2;
                            score_viewpager.setCurrentItem(currentPage, true);
                        }
                        break;
                    // Same steps for index 3 with the white_points icon.
                    case R.id.rbtn_fou:
                        Drawable drawable4 = getContext().getResources().getDrawable(R.drawable.white_points);
                        drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
                        radioButtons.get(3).setCompoundDrawables(drawable4, null, null, null);
                        radioButtons.get(1).setCompoundDrawables(null, null, null, null);
                        radioButtons.get(2).setCompoundDrawables(null, null, null, null);
                        radioButtons.get(0).setCompoundDrawables(null, null, null, null);
                        if (currentPage != 3) {
                            currentPage = 3;
                            score_viewpager.setCurrentItem(currentPage, true);
                        }
                        break;
                }
            }
        });
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Obtains the input method service the first time any page is selected; only this method
        // touches it.
        if (null == inputMethodManager) {
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // Each case records the position before checking its radio button. When the check then
        // fires the checked listener, currentPage already matches, so setCurrentItem is not called
        // again. Positions outside 0 to 3 do nothing. Every case passes false to setIsCanScroll.
        switch (position) {
            case 0:
                currentPage = 0;
                score_viewpager.setIsCanScroll(false);
                radiogroup.check(R.id.rbtn_fst);
                break;
            case 1:
                currentPage = 1;
                score_viewpager.setIsCanScroll(false);
                radiogroup.check(R.id.rbtn_sed);

                break;
            case 2:
                currentPage = 2;
                score_viewpager.setIsCanScroll(false);
                radiogroup.check(R.id.rbtn_thr);

                break;
            case 3:
                currentPage = 3;
                score_viewpager.setIsCanScroll(false);
                radiogroup.check(R.id.rbtn_fou);

                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The host activity must implement OnHelperReadyListener; otherwise the cast throws
            // ClassCastException.
            case R.id.rltBackRoot: {
                ActionEvent event = new ActionEvent();
                // action code handed to the host activity for going back
                event.type = 37;
                ((OnHelperReadyListener) getActivity()).onHelperReady(event);
                break;
            }
        }

    }

    /**
     * After setupViewPager this holds the last ScoreStatiFragment created or found in the child
     * fragment manager.
     */
    ScoreStatiBaseFragment scoreFragment;

    /**
     * Child fragments that the child manager still holds, for example after a state restore, are
     * reused in the manager's order. Otherwise four new ScoreStatiFragment pages are created with
     * tabIndex 0 to 3. Each existing child is cast to BaseFragment, and the cast throws for any
     * other type.
     */
    void setupViewPager() {
        fragments = new ArrayList<BaseFragment>();
        List<Fragment> currentFragments = getChildFragmentManager().getFragments();
        if (null != currentFragments && currentFragments.size() > 0) {
            for (Fragment fragment : currentFragments) {
                BaseFragment baseFragment = (BaseFragment) fragment;
                if (fragment instanceof ScoreStatiFragment) {
                    scoreFragment = (ScoreStatiFragment) fragment;
                }
                fragments.add(baseFragment);

            }
        } else {

            // Fresh start: page i gets tabIndex i, so the pages line up with radioButtons indices
            // 0 to 3.
            for (int i = 0; i < 4; i++) {
                scoreFragment = new ScoreStatiFragment();
                scoreFragment.tabIndex = i;
                fragments.add(scoreFragment);
            }
        }
        score_viewpager.setAdapter(new MyViewPagerAdapter(getChildFragmentManager(), fragments));
        // A limit of 3 with four pages keeps every page alive next to the current one, so
        // switching tabs does not rebuild them.
        score_viewpager.setOffscreenPageLimit(3);
        // This fragment becomes the pager's listener, so onPageSelected keeps the radio group in
        // step with swipes and programmatic moves.
        score_viewpager.addOnPageChangeListener(this);
        // The radio listener is attached only after the adapter and fragment list exist, because
        // its handler reads fragments and moves the pager.
        bindRadioListener();
    }


    /**
     * Serves the prebuilt fragment list: getItem returns the stored instance for a position, and
     * the count equals the list size, which is four for fresh pages.
     */
    public class MyViewPagerAdapter extends FragmentStatePagerAdapter {
        private List<BaseFragment> fragments;

        public MyViewPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }
}
