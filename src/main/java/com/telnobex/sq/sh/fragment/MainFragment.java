/*
 * Runs a four-page tab screen: a view pager holds quick report, commodity, analysis and find
 * pages, and a bottom radio group of tabs is kept in step with it. A tab click or check moves the
 * pager with setCurrentItem. The pager's onPageSelected then records currentPage, marks the
 * matching tab selected and tells the page to refresh. currentPage is the state both paths read
 * and write, and it is saved across recreation. Child pages report their first readiness through
 * onFragmentReady, which replays onPageSelected for the page being shown. The root view is
 * inflated once and reused on later view creations.
 */
package com.telnobex.sq.sh.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.fragment.find.FindFragment;
import com.telnobex.sq.sh.model.FragmentCallback;
import com.telnobex.sq.sh.presenter.UserApiPresenter;
import com.telnobex.sq.sh.presenter.UserInfoPresenter;
import com.telnobex.sq.view.DesignViewpage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseFragment implements ViewPager.OnPageChangeListener,  FragmentCallback {

    @BindView(R.id.viewpager)
    public DesignViewpage viewpager;
    @BindView(R.id.radiogroup)
    public RadioGroup radiogroup;
    @BindView(R.id.layout_show)
    RelativeLayout layout_show;

    /**
     * Pages in tab order, index 0 to 3. The adapter holds this list only through a weak reference,
     * so this field is what keeps it reachable.
     */
    public ArrayList<BaseFragment> fragments = new ArrayList<>();
    /**
     * Filled in the order quick report, commodity, analysis, find, which matches the pager
     * indexes. isTabChecked and setTabSelected search it by view id.
     */
    private ArrayList<RadioButton> tabButtons = new ArrayList<>();
    private View rootView;
    /**
     * -1 means no page has been selected yet; onFragmentReady relies on that value to start the
     * first page.
     */
    int currentPage = -1;
    InputMethodManager inputMethodManager = null;

    public AnalysisFragment getAnalysisFragment() {
        return analysisFragment;
    }

    QuickReportFragment quickReportFragment;
    CommondityFragment commondityFragment;
    AnalysisFragment analysisFragment;
    FindFragment findFragment;
    /**
     * When non-null it is cast to UserApiPresenter and its model is handed to the quick report and
     * analysis pages. It is only read in initFragments, so it must be set before the first
     * onCreateView.
     */
    public UserInfoPresenter reportParams;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Restores the page index even when rootView already exists from an earlier view creation.
        if (savedInstanceState != null) {
            currentPage = savedInstanceState.getInt("curPage");
        }
        // rootView outlives onDestroyView, so inflation, binding and initFragments run once per
        // fragment instance. Later calls return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_main, container, false);
            bindViews(rootView);
        }

        return rootView;
    }

    private void bindViews(View view) {
        // Binding must come first, because initFragments and setListeners use viewpager and
        // radiogroup.
        ButterKnife.bind(this, view);
        RadioButton button;
        button = view.findViewById(R.id.tabQuickReport);
        tabButtons.add(button);
        button = view.findViewById(R.id.tabCommondity);
        tabButtons.add(button);
        button = view.findViewById(R.id.tabAnalysis);
        tabButtons.add(button);
        button = view.findViewById(R.id.tabFind);
        tabButtons.add(button);
        // Runs last because setListeners reads tabButtons.get(0) and needs the list filled.
        initFragments();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("curPage", currentPage);
    }

    @Override
    public void onDestroyView() {
        // Detaches the cached root from its old container. A view that still has a parent cannot
        // be added to the new container on the next onCreateView.
        ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
        parentViewGroup.removeView(rootView);
        super.onDestroyView();
    }

    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    /**
     * The quick report tab uses a click listener instead of the check listener, so tapping it
     * while it is already checked still fires. onTabChecked has no quick report case for the same
     * reason.
     */
    public void setListeners() {
        // 底部快报
        tabButtons.get(0).setOnClickListener(v -> onQuickReportTabClick(v));
        radiogroup.setOnCheckedChangeListener((group, checkedId) -> onTabChecked(group, checkedId));
    }

    private void onQuickReportTabClick(View v) {
        // setStatusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // Tapping the quick report tab while it is already shown scrolls its content to the top
        // instead of switching pages.
        if (currentPage == 0 && quickReportFragment != null) {
            // 游标在快报时，不刷新页面
            quickReportFragment.scroll_quick.scrollTo(0, 0);
        } else {
            currentPage = 0;
            viewpager.setCurrentItem(currentPage, false);
        }
    }

    /**
     * Moves the pager only when the target differs from currentPage. onPageSelected sets
     * currentPage before it calls radiogroup.check, so the re-entrant call that check causes sees
     * an equal index and does not call setCurrentItem again.
     */
    private void onTabChecked(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.tabAnalysis:// 底部看盘
                if (currentPage != 2) {
                    currentPage = 2;
                    viewpager.setCurrentItem(currentPage, false);
                }
                break;
            case R.id.tabCommondity: // 底部货品
                if (currentPage != 1) {
                    currentPage = 1;
                    viewpager.setCurrentItem(currentPage, false);
                }
                break;
            case R.id.tabFind: // 底部查询
                if (currentPage != 3) {
                    currentPage = 3;
                    viewpager.setCurrentItem(currentPage, false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // The service is fetched on the first page change and cached.
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(getContext().INPUT_METHOD_SERVICE);
        }
        // On every page change, hides the keyboard attached to the analysis page's search box. Any
        // exception is swallowed, for example when analysisFragment or its field is still null.
        try {
            inputMethodManager.hideSoftInputFromWindow(analysisFragment.edtSearch.getWindowToken(), 0);
        } catch (Exception e) {
        }
        switch (position) {
            case 0:
                currentPage = 0;
                viewpager.setIsCanScroll(false);
                // isTabChecked reads the selected flag that setTabSelected sets, not the radio
                // checked state. Because of that guard, the refresh work below runs only when the
                // page actually changes. Every page except commodity clears commodity's pending
                // refresh, and the commodity page sets it.
                if (!isTabChecked(R.id.tabQuickReport)) {
                    radiogroup.check(R.id.tabQuickReport);
                    setTabSelected(R.id.tabQuickReport);
                    if (commondityFragment != null) {
                        commondityFragment.setHasPendingRefresh(false);
                    }
                    if (quickReportFragment != null) {
                        quickReportFragment.refreshIfStale();
                    }
                }
                break;
            case 1:
                // 底部货品
                currentPage = 1;
                viewpager.setIsCanScroll(false);
                if (!isTabChecked(R.id.tabCommondity)) {
                    radiogroup.check(R.id.tabCommondity);
                    setTabSelected(R.id.tabCommondity);
                    if (commondityFragment != null) {
                        commondityFragment.setHasPendingRefresh(true);
                    }

                    // 列表状态为0或-1时重新请求分组列表
                    if (commondityFragment != null
                            && (commondityFragment.comfixListState == 0
                                || commondityFragment.comfixListState == -1)) {
                        commondityFragment.requestCode = 1;
                        commondityFragment.requestGroupList();
                    }
                }
                break;
            case 2:
                currentPage = 2;
                viewpager.setIsCanScroll(false);
                if (!isTabChecked(R.id.tabAnalysis)) {
                    radiogroup.check(R.id.tabAnalysis);
                    setTabSelected(R.id.tabAnalysis);
                    if (commondityFragment != null) {
                        commondityFragment.setHasPendingRefresh(false);
                    }
                    // The analysis page reloads on every switch to it, while the find page below
                    // loads only while lastRefreshTime is still 0.
                    if (analysisFragment != null) {
                        analysisFragment.reload();
                    }

                }
                break;
            case 3:
                currentPage = 3;
                viewpager.setIsCanScroll(false);
                if (!isTabChecked(R.id.tabFind)) {
                    radiogroup.check(R.id.tabFind);
                    setTabSelected(R.id.tabFind);
                    if (commondityFragment != null) {
                        commondityFragment.setHasPendingRefresh(false);
                    }
                    if (findFragment != null && findFragment.lastRefreshTime == 0) {
                        findFragment.refreshData();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns false when no button has the given id.
     */
    public boolean isTabChecked(int resID) {
        RadioButton button;
        boolean isCheck = false;
        for (int i = 0; i < tabButtons.size(); i++) {
            button = tabButtons.get(i);
            if (button.getId() == resID) {
                isCheck = button.isSelected();
                break;
            }
        }
        return isCheck;
    }

    /**
     * Exactly one button ends up selected when the id matches; an unknown id clears all four.
     */
    public void setTabSelected(int resID) {
        RadioButton button;
        for (int i = 0; i < tabButtons.size(); i++) {
            button = tabButtons.get(i);
            if (button.getId() == resID) {
                button.setSelected(true);
            } else {
                button.setSelected(false);
            }
        }
    }


    /**
     * requestCode -1 marks a page not yet handled, and resetting it to 0 makes this run once per
     * page. On a fresh start currentPage is -1, so quick report at index 0 calls
     * onPageSelected(0), which sets currentPage to 0. The second test then also matches and calls
     * onPageSelected(0) again, but the tab is already selected, so only the keyboard hide runs. If
     * the restored page is 2, the analysis page's readiness selects page 2.
     */
    @Override
    public void onFragmentReady(BaseFragment fragment) {
        // 子页面首次就绪时，若为当前页则刷新

        if (fragment.requestCode == -1) {
            fragment.requestCode = 0;
            int fragmentnum = -1;
            if (fragments.contains(fragment)) {
                fragmentnum = fragments.indexOf(fragment);
            }
            if (currentPage < 0 && fragmentnum == 0)
                onPageSelected(fragmentnum);
            if (currentPage == fragmentnum) {
                onPageSelected(fragmentnum);
            }
        }
    }

    /*
     *初始化页面并加载viewPage
     */
    void initFragments() {
        // Every call makes a new list; the adapter below is given this new instance.
        fragments = new ArrayList<>();
        // After a state restore the child manager may already hold the pages. They are re-wired
        // and reused in the order the manager lists them, and that order then sets the pager
        // indexes.
        List<Fragment> fraglist = getChildFragmentManager().getFragments();
        if (fraglist != null && fraglist.size() > 0) {
            for (Fragment tmpfrag : fraglist) {
                BaseFragment tmpCastFrag = (BaseFragment) tmpfrag;
                if (tmpCastFrag instanceof QuickReportFragment) {
                    quickReportFragment = (QuickReportFragment) tmpCastFrag;
                    quickReportFragment.setFragmentCallback(this);
                    if (reportParams != null)
                        quickReportFragment.setViewCallback(((UserApiPresenter) reportParams).model);
                }
                if (tmpCastFrag instanceof CommondityFragment) {
                    commondityFragment = (CommondityFragment) tmpCastFrag;
                    commondityFragment.setContentListener((FragmentCallback) this);
                }
                if (tmpCastFrag instanceof AnalysisFragment) {
                    analysisFragment = (AnalysisFragment) tmpCastFrag;
                    analysisFragment.setBinder(this);
                    if (reportParams != null)
                        analysisFragment.setDataSource(((UserApiPresenter) reportParams).model);
                }
                if (tmpCastFrag instanceof FindFragment) {
                    findFragment = (FindFragment) tmpCastFrag;
                    findFragment.setPresenter(this);
                }
                fragments.add(tmpCastFrag);
            }
        } else {
            // On a fresh start the four pages are created in tab order, and the same callbacks are
            // wired as in the restore path.
            quickReportFragment = new QuickReportFragment();
            quickReportFragment.setFragmentCallback(this);
            if (reportParams != null)
                quickReportFragment.setViewCallback(((UserApiPresenter) reportParams).model);
            fragments.add(quickReportFragment);
            commondityFragment = new CommondityFragment();
            commondityFragment.setContentListener((FragmentCallback) this);
            fragments.add(commondityFragment);
            analysisFragment = new AnalysisFragment();
            analysisFragment.setBinder(this);
            if (reportParams != null)
                analysisFragment.setDataSource(((UserApiPresenter) reportParams).model);
            fragments.add(analysisFragment);
            findFragment = new FindFragment();
            findFragment.setPresenter(this);
            fragments.add(findFragment);
        }
        viewpager.setAdapter(new MyViewPagerAdapter(getChildFragmentManager(),
                fragments));
        // A limit of 3 keeps all four pages alive whichever page is current.
        viewpager.setOffscreenPageLimit(3);
        // Registers this fragment so onPageSelected drives the tab state.
        viewpager.addOnPageChangeListener(this);
        setListeners();
    }

    /**
     * Reads the pages through a weak reference. If the list has been collected, getCount returns 0
     * and getItem returns null.
     */
    public static class MyViewPagerAdapter extends FragmentStatePagerAdapter {

        private WeakReference<ArrayList<BaseFragment>> fragmentsRef;

        public MyViewPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
            super(fm);
            this.fragmentsRef = new WeakReference<>(fragments);
        }

        @Override
        public Fragment getItem(int position) {
            ArrayList<BaseFragment> fragments = fragmentsRef.get();
            if (fragments != null) {
                return fragments.get(position);
            }
            return null;
        }

        @Override
        public int getCount() {
            ArrayList<BaseFragment> fragments = fragmentsRef.get();
            if (fragments != null) {
                return fragments.size();
            }
            return 0;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The bounds check skips the -1 start value. A pending commodity action is applied only
        // when this fragment is shown again while the commodity page is current.
        if (!hidden
                && currentPage >= 0
                && currentPage < fragments.size()
                && fragments.get(currentPage) instanceof CommondityFragment) {
            commondityFragment.applyPendingAction();
        }
    }
}
