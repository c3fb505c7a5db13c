/*
 * Shows a quick-report screen: a swipeable header pager of KPI pages with a custom tab strip,
 * above a list of report cards, all inside a nested scroll view wrapped by a pull-to-refresh
 * layout. The first global layout starts an automatic refresh, which asks the presenter for user
 * info. The MainView callbacks then chain the work: showUserData stores config flags and role
 * groups and requests the report heads, showQuickReportList rebuilds the pager, tabs and per-page
 * colour lists and requests cards, and showCardDirList fills the card list. Scrolling fades the
 * header bar using the colour of the page in currentPage. Choosing another role sends an update
 * and, on success, refreshes everything again.
 */
package com.telnobex.sq.sh.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.updateuserinfo.UpdateUserInfoBody;
import com.telnobex.sq.bean.respone.barcode.BarCodeResponeBean;
import com.telnobex.sq.bean.respone.bindphone.PhoneBody;
import com.telnobex.sq.bean.respone.carddir.CardItemDataResponeBean;
import com.telnobex.sq.bean.respone.login.LoginResponeBean;
import com.telnobex.sq.bean.respone.loginurl.SelectAppGetUrl;
import com.telnobex.sq.bean.respone.questcode.CodeBody;
import com.telnobex.sq.bean.respone.quickreporthead.Data;
import com.telnobex.sq.bean.respone.quickreporthead.QuickReportHeadResponeBean;
import com.telnobex.sq.bean.respone.reporttree.ReportTreeResponeBean;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.updatePwd.UpdatePwdResponeBean;
import com.telnobex.sq.bean.respone.updateuserinfo.UpdateUserInfoRes;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.bean.respone.userinfo.GlobalConfigs;
import com.telnobex.sq.bean.respone.userinfo.RoleGroupList;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageBean;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.common.FileUtils;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.PopWin.ComUserWin;
import com.telnobex.sq.sh.PreferencesUtil;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.QuickCardAdapter;
import com.telnobex.sq.sh.activity.Activity_Independent_Pw;
import com.telnobex.sq.sh.api.ApiService;
import com.telnobex.sq.sh.designview.FixedSpeedScroller;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.model.BaseParam;
import com.telnobex.sq.sh.model.FragmentCallback;
import com.telnobex.sq.sh.model.ParamValue;
import com.telnobex.sq.sh.model.ReportParam;
import com.telnobex.sq.sh.presenter.UserApiPresenter;
import com.telnobex.sq.sh.presenter.UserInfoPresenter;
import com.telnobex.sq.sh.view2.MainView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.telnobex.sq.view.TriangleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Acts as the presenter's view: most MainView callbacks are empty, and the ones used either drive
 * the refresh chain or show a toast and end the refresh. It also serves as the pager, click,
 * layout, list-item, back-press and refresh listener for its own widgets.
 */
public class QuickReportFragment extends BaseFragment implements
        ViewPager.OnPageChangeListener, View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener,
        AdapterView.OnItemClickListener, MainView, DialogCallbacks.BackPressListener, OnLoadmoreListener, OnRefreshListener {

    // ButterKnife views
    @BindView(R.id.head_tab) TabLayout head_tab;
    @BindView(R.id.recycler_rl) RelativeLayout recycler_rl;
    @BindView(R.id.twv_report) RecyclerView twvReport;
    @BindView(R.id.scroll_quick) NestedScrollView scroll_quick;
    @BindView(R.id.smrf_report) SmartRefreshLayout smrfReport;
    @BindView(R.id.rltHeaderRoot) RelativeLayout rltHeaderRoot;
    @BindView(R.id.txtvTitle) TextView txtvTitle;
    @BindView(R.id.toggle_tv) TextView toggle_tv;
    @BindView(R.id.vp) ViewPager vp;

    // State and services
    public UserInfoPresenter presenter = new UserApiPresenter(this);
    /**
     * Scroller installed on the pager in initView; it is created once per inflated root view.
     */
    FixedSpeedScroller vpHelper;
    private QuickCardAdapter adapter;
    /**
     * Time in milliseconds of the last card list that arrived. Zero means no load has finished
     * yet, and refreshIfStale then does nothing.
     */
    private long lastRefreshTime = 0L;
    /**
     * Index of the tab last selected through the tab listener. It indexes backColors and kpiTitles
     * when the scroll and page listeners recolour the header.
     */
    private int currentPage;
    /**
     * Page reported by the pager. Each head reload reuses it as the starting page and as the tab
     * drawn selected.
     */
    private int selectedPosition;
    /**
     * One-based card page for the presenter. onRefresh resets it to 1, which makes showCardDirList
     * clear the list, and load-more increments it only once every fetched card is shown.
     */
    private int pageIndex = 1;
    /**
     * Guards onGlobalLayout so its callback and auto refresh run on the first layout pass only.
     */
    private boolean globalLayoutDone = false;
    /**
     * Lets showUserData write the login log and check the password dialog once per fragment
     * instance, not on every refresh.
     */
    private boolean firstLoad = true;

    // Fragment
    private ArrayList<Fragment> fragments;
    private FragmentStatePagerAdapter pagerAdapter;
    HeadScrollListener currentHead;
    FragmentCallback reportCallback;

    // localData
    List<com.telnobex.sq.bean.respone.carddir.Data> cardList = new LinkedList<>();
    Data headData = new Data();
    /**
     * Single-element holder for the scroll view's latest vertical offset. The scroll listener
     * writes it and onPageScrolled reads it.
     */
    final int[] scrollOffset = {0};
    /**
     * The lists from here to headDataList are parallel and indexed by tab position.
     * showQuickReportList clears and refills all of them together, so their sizes stay equal to
     * the fragment count.
     */
    final List<String> tabNames = new LinkedList<>();
    final List<String> kpiTitles = new LinkedList<>();
    final List<String> kpiColors = new LinkedList<>();
    final List<String> titleColors = new LinkedList<>();
    final List<String> backColors = new LinkedList<>();
    List<Data> headDataList = new LinkedList<>();
    /**
     * Role groups from the latest user data; the role window receives this same list object when
     * it is first built.
     */
    private List<RoleGroupList> roleGroups = new LinkedList<>();
    /**
     * Name of the role picked in onItemClick. It becomes the toggle label only after the update
     * call reports success.
     */
    private String roleName = "";
    View rootView;
    /**
     * Body for the role-switch request. showUserData rebuilds it, and
     * onSaveInstanceState/onCreateView carry four of its fields across recreation. onItemClick
     * needs it non-null before it sets the role id.
     */
    UpdateUserInfoBody updateBody;
    private AlertDialog pwDialog;
    private ComUserWin userWindow;

    /**
     * Replaces the presenter's model with the given service. The cast holds because the field is
     * initialised with a UserApiPresenter.
     */
    public void setViewCallback(ApiService apiService) {
        ((UserApiPresenter)presenter).model = apiService;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setStatusBarColor(0);
        // The inflated view is cached and returned on later calls, so initView and the saved-state
        // restore run only for the first inflation of this instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_quickreports, container, false);
            // Restores only the four fields written by onSaveInstanceState, using the same keys.
            if (savedInstanceState != null) {
                updateBody = new UpdateUserInfoBody();
                updateBody.setId(savedInstanceState.getString("id"));
                updateBody.setMobilePhone(savedInstanceState.getString("MobilePhone"));
                updateBody.setRoleId(savedInstanceState.getString("RoleId"));
                updateBody.setUserStatus(savedInstanceState.getString("UserStatus"));
            }
            initView(rootView);
        }
        return rootView;
    }

    private void initView(View view) {
        ButterKnife.bind(this, view);
        // Removes any child fragments the manager still holds, such as ones restored after
        // recreation, before the pager creates its own. Any exception here is caught and ignored.
        try {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();

            for (Fragment fragment : fragmentManager.getFragments()) {
                ft.remove(fragment);
            }
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.getMessage();
        }

        fragments = new ArrayList<>();

        // The refresh listener leads into onRefresh, which starts the whole load chain.
        smrfReport.setOnRefreshListener(this::onRefresh);
        smrfReport.setOnLoadmoreListener(this);
        twvReport.setHasFixedSize(true);
        twvReport.setLongClickable(true);
        vpHelper = new FixedSpeedScroller(getActivity());

        // When a status bar height is known, the header bar grows to the dp_43 dimension plus that
        // height and is padded down by it. Its title row therefore sits below the status bar while
        // the bar's colour fills behind it.
        int sysBarHeight = SysUtils.getStatusBarHeight(getContext());
        if (sysBarHeight > 0) {
            float headerHeight = getContext().getResources().getDimension(R.dimen.dp_43) + sysBarHeight;
            rltHeaderRoot.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dp2px(DensityUtil.px2dp((int) headerHeight))));
            rltHeaderRoot.setPadding(0, sysBarHeight, 0, 0);
        }

        rltHeaderRoot.setBackgroundColor(Color.TRANSPARENT);

        smrfReport.setDisableContentWhenRefresh(true);
        smrfReport.setEnableLoadmore(true);
        smrfReport.setEnableFooterTranslationContent(false);
        smrfReport.setEnableHeaderTranslationContent(false);
        ClassicsFooter classicsFooter = new ClassicsFooter(getContext());
        classicsFooter.setPrimaryColors(Color.argb(0xFF, 0x21, 0x81, 0xd2));
        smrfReport.setDragRate(1.0F);
        smrfReport.setRefreshFooter(classicsFooter);
        // The list never scrolls by itself. The outer NestedScrollView does all the scrolling, so
        // the boundary checks below measure that scroll view rather than the list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        twvReport.setLayoutManager(layoutManager);
        vp.setOnPageChangeListener(this);
        vpHelper.installOn(vp);
        // The pager takes 38.2% of the screen height; for example, 1920 px gives (int)733.44 = 733
        // px.
        RelativeLayout.LayoutParams head_params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.382));
        vp.setLayoutParams(head_params);
        // The tab strip consumes every touch, so tabs cannot be tapped directly. They follow the
        // pager through setupWithViewPager, and ritem_item_rl clicks in onClick move the pager
        // instead.
        head_tab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        smrfReport.getViewTreeObserver().addOnGlobalLayoutListener(this);

        scroll_quick.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                scrollOffset[0] = scrollY;
                // bottom is the distance between the header bar's bottom and the pager's bottom;
                // it is a float, so the ratios below use float division.
                float bottom = vp.getBottom() - rltHeaderRoot.getBottom();
                // First band, above 95 and below bottom: alpha grows with scrollY/bottom over the
                // current page's back colour. For example, with bottom 550, scrollY 275 gives a
                // ratio of 0.5 and alpha (int)127.5 = 127.
                if (scrollY > 95 && scrollY < bottom) {
                    float ratio = scrollY / bottom;
                    int alpha = (int) ((ratio > 1.0F ? 1.0F : ratio) * 255.0F);
                    int backColor = Color.parseColor("#" + backColors.get(currentPage));
                    int blendedColor = blendColor(alpha, backColor);
                    rltHeaderRoot.setBackgroundColor(blendedColor);
                    rltHeaderRoot.setVisibility(View.VISIBLE);
                    txtvTitle.setText(kpiTitles.get(currentPage));
                } else if (scrollY > bottom && scrollY < vp.getBottom() + DensityUtil.dp2px(100.0F)) {
                    float ratio = (scrollY - bottom) / (DensityUtil.dp2px(100.0F) + rltHeaderRoot.getBottom());
                    int alpha = (int) ((ratio > 1.0F ? 1.0F : ratio) * 255.0F);
                    int blendedColor = blendColor(alpha, getContext().getResources().getColor(R.color.blue_light));
                    rltHeaderRoot.setBackgroundColor(blendedColor);
                    rltHeaderRoot.setVisibility(View.VISIBLE);
                } else if (scrollY < 95) {
                    txtvTitle.setText(kpiTitles.get(currentPage));
                    rltHeaderRoot.setVisibility(View.VISIBLE);
                    rltHeaderRoot.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    rltHeaderRoot.setBackgroundColor(getContext().getResources().getColor(R.color.blue_light));
                }
                // Any offset above 95 ends with the fixed title text, replacing the KPI title set
                // in the first band.
                if (scrollY > 95) {
                    txtvTitle.setText("快报 ");
                }
            }
        });

        ScrollBoundaryDecider classicalRefreshHeader = new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                // Pull-to-refresh is allowed only while the scroll view is at its very top.
                return scroll_quick.computeVerticalScrollOffset() == 0;
            }

            @Override
            public boolean canLoadmore(View content) {
                if (twvReport == null) return false;
                // Despite the local names, this compares the scroll view's total range with its
                // current offset plus visible extent. Load-more is allowed only when the view is
                // scrolled to the end and its content is taller than the view.
                int offset = scroll_quick.computeVerticalScrollRange();
                int extent = scroll_quick.computeVerticalScrollOffset();
                int range = scroll_quick.computeVerticalScrollExtent();
                if (scroll_quick.getHeight() > offset) return false;
                return offset <= extent + range;
            }
        };
        smrfReport.setScrollBoundaryDecider(classicalRefreshHeader);
        // The toggle's background must be a GradientDrawable for this cast; its fill is set to a
        // translucent grey.
        GradientDrawable _drawable = (GradientDrawable) toggle_tv.getBackground();
        _drawable.setColor(Color.parseColor("#25333333"));

        toggle_tv.setOnClickListener((View v) -> {
            showUserWin(v);
        });
    }

    private void showUserWin(View v) {
        // The role window cannot open while a refresh is running.
        if (smrfReport.isRefreshing()) {
            return;
        }
        // The window is built once and kept, with this fragment as its item-click listener.
        if (userWindow == null) {
            userWindow = new ComUserWin(getActivity(), this, roleGroups);
        }
        userWindow.showAtLocation(getView(), Gravity.TOP, 0, 0);
    }

    /**
     * Keeps the colour's RGB and replaces its alpha. For example, alpha 127 with 0xFF2181D2 gives
     * 0x7F2181D2.
     */
    public int blendColor(int alpha, int color) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        return Color.argb(alpha, r, g, b);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Cards already fetched are revealed before another page is requested. For example, with
        // 23 cards and 10 shown: 10 becomes 15, then 20 (8 hidden), then 23 (3 hidden). The call
        // after that increments pageIndex and asks the presenter for the next page.
        if (adapter.itemCount < adapter.cards.size() && adapter.cards.size() - adapter.itemCount > 5) {
            adapter.itemCount = adapter.itemCount + 5;
            smrfReport.finishLoadmore();
            // The adapter is notified 200 ms after the footer closes, not in the same frame.
            handler.postDelayed(() -> {
                notifyAdapterFirst();
            }, 200);
        } else if (adapter.itemCount < adapter.cards.size()) {
            adapter.itemCount = adapter.itemCount + (adapter.cards.size() - adapter.itemCount);
            smrfReport.finishLoadmore();
            handler.postDelayed(() -> {
                notifyAdapterRest();
            }, 200);
        } else {
            pageIndex++;
            presenter.loadCardItems(AppConstants.accessKeyA, pageIndex);
        }
    }

    private void notifyAdapterFirst() {
        adapter.notifyDataSetChanged();
    }

    private void notifyAdapterRest() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        view.getId();
        // Tab-item tags carry an Integer page index; card tags carry the card's data object.
        if (view.getId() == R.id.ritem_item_rl) {
            int pos = (int) view.getTag();
            vp.setCurrentItem(pos, true);
        } else if (view.getId() == R.id.quick_card_item) {
            com.telnobex.sq.bean.respone.carddir.Data cardData = (com.telnobex.sq.bean.respone.carddir.Data) view.getTag();
            // Only cards whose report URL contains "AskApp" open. Others, and cards without a tag,
            // are ignored.
            if (cardData != null && !TextUtils.isEmpty(cardData.getRptUrl()) && cardData.getRptUrl().contains("AskApp")) {
                BaseParam data = new ReportParam();
                data.mainName = cardData.getRptName();
                ((ReportParam) data).reportUrl = cardData.getRptUrl();
                ((ReportParam) data).reportUid = cardData.getRptUID();
                data.rptId = cardData.getRptUID();

                // Each entry of the report parameter string must hold '=' and a bracketed part.
                // The key runs from the second character up to '=', and the text sits between '['
                // and ']'. For example, "#Area=[North]" gives key "Area" and text "North". Entries
                // are comma-separated.
                data.paramMap.clear();

                if (cardData.getRptParam() != null && !cardData.getRptParam().equals("")) {
                    if (cardData.getRptParam().contains(",")) {
                        String[] paramArray = cardData.getRptParam().split(",");
                        for (int i1 = 0; i1 < paramArray.length; i1++) {
                            ParamValue element = new ParamValue();
                            String key = paramArray[i1].substring(1, paramArray[i1].indexOf("="));
                            element.value = key;
                            // For an "SDate" key, only the value field becomes "SDate2"; the map
                            // key stays "SDate".
                            if (element.value.equals("SDate")) {
                                element.value = "SDate2";
                            }
                            element.text = paramArray[i1].substring((paramArray[i1].indexOf("[") + 1), paramArray[i1].indexOf("]"));
                            data.paramMap.put(key, element);
                        }
                    } else {
                        String paramStr = cardData.getRptParam();
                        ParamValue pValue = new ParamValue();
                        String key = paramStr.substring(1, paramStr.indexOf("="));
                        pValue.value = key;
                        if (pValue.value.equals("SDate")) {
                            pValue.value = "SDate2";
                        }
                        pValue.text = paramStr.substring((paramStr.indexOf("[") + 1), paramStr.indexOf("]"));
                        data.paramMap.put(key, pValue);
                    }
                }
                // The host activity must implement OnHelperReadyListener; it receives the built
                // report parameters in an event of type 100.
                ActionEvent event = new ActionEvent();
                event.type = 100;
                event.data = data;
                OnHelperReadyListener ntf = (OnHelperReadyListener) getActivity();
                ntf.onHelperReady(event);
            }
        }
    }

    @Override
    public void DoBackPress() {
        // Used as the loading dialog's back-press callback: backing out only hides the dialog.
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves nothing until showUserData, or a restore, has built the update body.
        if (updateBody != null) {
            outState.putString("id", updateBody.getId());
            outState.putString("MobilePhone", updateBody.getMobilePhone());
            outState.putString("RoleId", updateBody.getRoleId());
            outState.putString("UserStatus", updateBody.getUserStatus());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        ((ViewGroup) rootView.getParent()).removeView(rootView);
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Every pager page is a QuickHeadFragment, which serves here as the HeadScrollListener.
        // Each scroll frame forwards the page offset in pixels to the fragment at the given
        // position.
        currentHead = (QuickHeadFragment) fragments.get(position);
        currentHead.onHeadScroll(positionOffsetPixels);
        // While a swipe is moving, a scroll view past 95 px jumps back to the top. Otherwise the
        // header is tinted by offset / pager bottom; for example, 50 / 700 × 255 gives alpha 18.
        if (positionOffsetPixels != 0) {
            if (scrollOffset[0] > 95) {
                scroll_quick.scrollTo(0, 0);
            } else {
                int alpha = (int) (((float) scrollOffset[0] / vp.getBottom()) * 255);
                int blendedColor = blendColor(alpha, Color.parseColor("#" + backColors.get(currentPage)));
                rltHeaderRoot.setBackgroundColor(blendedColor);
                txtvTitle.setText(kpiTitles.get(currentPage));
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Only records the page; currentPage changes through the tab listener instead.
        this.selectedPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        setStatusBarColor(0);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets paging so the next card list replaces the old one. Load-more stays off until
        // onCardItemsFinished turns it back on.
        pageIndex = 1;
        smrfReport.setEnableLoadmore(false);
        presenter.loadUserInfo(AppConstants.sessionToken, 0);
    }

    @Override
    public void onGlobalLayout() {
        // Runs once, on the first layout pass: the registered callback learns the fragment is
        // ready, and the refresh chain starts.
        if (!globalLayoutDone) {
            globalLayoutDone = true;
            if (reportCallback != null) {
                reportCallback.onFragmentReady(this);
            }
            smrfReport.autoRefresh();
        }
    }

    void refreshIfStale() {
        setStatusBarColor(0);
        // Refreshes only if a load has finished before and it is older than 300000 ms (five
        // minutes). For example, a load 6 minutes ago triggers a refresh, while a value of 0 never
        // does.
        if (System.currentTimeMillis() - lastRefreshTime > 300000 && lastRefreshTime != 0) {
            // Ends any running refresh animation before starting a new load.
            smrfReport.finishRefresh(true);
            onRefresh(smrfReport);
        }
    }

    @Override
    public void showLoginFailure(LoginResponeBean loginResponeBean) {
        Toast.makeText(getContext(), loginResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showApiError(ApiException e) {
        Toast.makeText(getContext(), e.getErrorMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showQuickReportHeadsFailure(ApiException e) {
        Toast.makeText(getContext(), e.getErrorMessage(), Toast.LENGTH_LONG).show();
        // Each failure path in the refresh chain paints the header solid and ends the refresh as
        // failed, so the pull indicator does not stay open.
        rltHeaderRoot.setBackgroundColor(getContext().getResources().getColor(R.color.blue_light));
        smrfReport.finishRefresh(false);
    }

    @Override
    public void showQuickReportHead(QuickReportHeadResponeBean quickReportHeadResponeBean) {
        Toast.makeText(getContext(), quickReportHeadResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
        rltHeaderRoot.setBackgroundColor(getContext().getResources().getColor(R.color.blue_light));
        smrfReport.finishRefresh(false);
    }

    @Override
    public void showCodeLoginFailure(ApiException e) {
        Toast.makeText(getContext(), e.getErrorMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showBarCode(BarCodeResponeBean barCodeResponeBean) {
        Toast.makeText(getContext(), barCodeResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCardItemsFinished() {
        // Turns load-more back on after onRefresh turned it off, then closes the footer after 500
        // ms.
        smrfReport.setEnableLoadmore(true);
        smrfReport.finishLoadmore(500);
    }

    @Override
    public void showFailure(ApiException e) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(getContext(), "失败");
    }

    @Override
    public void showUpdateUserInfo(UpdateUserInfoRes updateUserInfoRes) {
        LoadingDialog.getInstance().dismissLoading();
        // A null response or a non-zero body code counts as failure, and the shown role label
        // stays unchanged.
        if (updateUserInfoRes == null || updateUserInfoRes.getBody().getCode() != 0) {
            SysUtils.showToast(getContext(), "切换失败");
            return;
        }
        SysUtils.showToast(getContext(), "切换成功");
        // On success the label takes the chosen role, the view returns to the top and the screen
        // reloads. HomeActivity.instance must be set for the main screen's refresh call.
        toggle_tv.setText(roleName.trim());
        scroll_quick.smoothScrollTo(0, 0);
        smrfReport.autoRefresh();
        HomeActivity.instance.refreshMain();
    }

    @Override
    public void showUserData(com.telnobex.sq.bean.respone.userinfo.Data data) {
        SharedPreferences preferences = getContext().getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE);
        if (data != null && data.getGlobalConfigs() != null) {
            // With server configs, four flags are cleared first. Each config then stores its flag
            // under its own code, and the GOODS_REDIRECT entry also stores its URL. Keys that the
            // server omits and that are not in the cleared four keep their earlier stored values.
            preferences.edit().remove("GOODS_REDIRECT").remove("DISCUSS").remove("SHARE").remove("RPT_EXPORT").apply();
            for (GlobalConfigs config : data.getGlobalConfigs()) {
                if (config.getCode().equals("GOODS_REDIRECT")) {
                    preferences.edit().putString("GOODS_URL", config.getUrl()).apply();
                }
                preferences.edit().putInt(config.getCode(), config.getFlag()).apply();
            }
        } else {
            // Without configs, fixed defaults are written: most switches set to 1, WATER_MARK and
            // INDEPENDENT_PASSWORD set to 0, and an empty goods URL.
            preferences.edit()
                    .putString("GOODS_URL", "")
                    .putInt("DISCUSS", 1)
                    .putInt("SHARE", 1)
                    .putInt("START_MISSION", 1)
                    .putInt("START_DISCUSS", 1)
                    .putInt("GOODS_REDIRECT", 1)
                    .putInt("RPT_EXPORT", 1)
                    .putInt("NARROW_BROWSE", 1)
                    .putInt("WATER_MARK", 0)
                    .putInt("INDEPENDENT_PASSWORD", 0)
                    .apply();
        }

        // WATER_MARK defaults to 1 here, so logging is enabled when configs arrive without that
        // key and no earlier value is stored. The no-config branch writes 0, which disables it.
        AppConstants.loggingEnabled = preferences.getInt("WATER_MARK", 1) == 1;
        if (data != null) {
            preferences.edit().putString("ShopName", data.getOrganizationalName()).apply();
        }
        if (data != null && data.getRoleGroupList() != null) {
            roleGroups.clear();
            roleGroups.addAll(data.getRoleGroupList());
            // The role toggle appears only when there is more than one group. Its label comes from
            // the first group with flag 1, which marks the active role.
            if (roleGroups.size() > 1) {
                toggle_tv.setVisibility(View.VISIBLE);
                for (RoleGroupList groupList : roleGroups) {
                    if (groupList.getFlag() == 1) {
                        toggle_tv.setText(groupList.getRoleName().trim());
                        break;
                    }
                }
            }
            // A label left empty by the loop falls back to the user's own role name; a label
            // already set stays.
            if (TextUtils.isEmpty(toggle_tv.getText())) {
                toggle_tv.setText(data.getRoleName().trim());
            }
        }
        boolean isIndependentPWOpen = false;
        if (data != null) {
            // The login log is written, and the password dialog considered, only on the first user
            // data. The dialog needs all four conditions: no isIndependentPW mark, independent_pw
            // equal to "1" (the default), the launch intent's independent_show extra equal to
            // "true", and INDEPENDENT_PASSWORD equal to 1.
            if (firstLoad) {
                firstLoad = false;
                presenter.insertLoginLog(data.getUserName(), data.getRealName(), data.getNickName(), 1,
                        SysUtils.getAppVersion(getActivity(), 0), SysUtils.getDeviceBrand(), SysUtils.getOsVersion());
                String pwStatus = PreferencesUtil.getPrefs(getContext()).getString("independent_pw", "1");
                isIndependentPWOpen = PreferencesUtil.getPrefs(getContext()).getInt("INDEPENDENT_PASSWORD", 0) == 1;
                if (!PreferencesUtil.getPrefs(getContext()).getBoolean("isIndependentPW", false)
                        && "1".equals(pwStatus) && "true".equals(getActivity().getIntent().getStringExtra("independent_show"))
                        && isIndependentPWOpen) {
                    showIndependentPwDialog();
                }
            }
            // A fresh body is built on each load; its role id stays unset until onItemClick fills
            // it.
            updateBody = new UpdateUserInfoBody();
            updateBody.setGroupList(new LinkedList<>());
            updateBody.setId(AppConstants.mobile);
            updateBody.setMobilePhone(data.getMobilePhone());
            updateBody.setUserStatus(data.getUserStatus() + "");

            // Glide's get() blocks until the 100×100 bitmap is ready, so the download and save run
            // on a separate thread. Failures are only logged.
            new Thread() {
                @Override
                public void run() {
                    try {
                        Bitmap bitmap = Glide.with(getContext())
                                .load(AppConstants.lastResponse + AppConstants.company)
                                .asBitmap()
                                .into(100, 100)
                                .get();
                        String path = FileUtils.getStorageRootPath() + File.separator + AppConstants.appName + File.separator + "userPhoto.jpg";
                        FileUtils.saveBitmap(path, bitmap);
                    } catch (Exception e) {
                        Log.e("saveImg", "--" + e.getMessage());
                    }
                }
            }.start();
        }
        preferences.edit().putString("UserId", AppConstants.mobile).apply();
        // Report heads are requested even when the user data is null.
        presenter.loadQuickReportHeads(AppConstants.accessKeyC);

        if (data != null) {
            PreferencesUtil.getPrefs(getContext()).edit().putString("ORGANIZENAME", data.getOrganizationalName()).apply();
            PreferencesUtil.getPrefs(getContext()).edit().putString("REALNAME", data.getRealName()).apply();
        }
    }

    @Override
    public void showQuickReportList(List<Data> list) {
        tabNames.clear();
        kpiColors.clear();
        backColors.clear();
        titleColors.clear();
        fragments.clear();
        headDataList.clear();
        kpiTitles.clear();
        // An empty list, or a first entry without a title colour, is treated as no data. The lists
        // stay cleared and the refresh is finished.
        if (list.isEmpty() || list.get(0).getTitleBackColor() == null) {
            Toast.makeText(getContext(), "当前暂无数据", Toast.LENGTH_SHORT).show();
            rltHeaderRoot.setBackgroundColor(getContext().getResources().getColor(R.color.blue_light));
            smrfReport.finishRefresh(false);
            return;
        }
        for (Data quickHead : list) {
            tabNames.add(quickHead.getTabloidName());
            kpiTitles.add(quickHead.getKpi_T1Name());
            kpiColors.add(quickHead.getKpiColor_T1());
            backColors.add(quickHead.getBackColor());
            titleColors.add(quickHead.getTitleBackColor());
            QuickHeadFragment headFragment = new QuickHeadFragment();
            headFragment.data = quickHead;
            headDataList.add(quickHead);
            fragments.add(headFragment);
        }
        // selectedPosition survives reloads, so the title and the selected tab follow the page the
        // user was last on.
        txtvTitle.setText(kpiTitles.get(selectedPosition));
        txtvTitle.setTextColor(Color.parseColor("#" + kpiColors.get(0)));

        // getItem hands back the instances built above after stamping their position and data.
        // With saveState returning null, the adapter keeps no saved page state for the manager to
        // restore.
        pagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                QuickHeadFragment headFragment = (QuickHeadFragment) fragments.get(position);
                headFragment.position = position;
                headFragment.data = headDataList.get(position);
                return headFragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabNames.get(position);
            }

            @Override
            public Parcelable saveState() {
                return null;
            }
        };
        // A reload builds new tabs: the listener added for the old ones would get the new tabs
        // before their custom views are set.
        head_tab.clearOnTabSelectedListeners();
        head_tab.removeAllTabs();
        vp.setAdapter(pagerAdapter);
        head_tab.setupWithViewPager(vp, true);
        // The offscreen limit equals the page count, so every header page stays created and
        // receives onHeadScroll.
        vp.setOffscreenPageLimit(fragments.size());
        vp.setCurrentItem(selectedPosition);

        // Each tab gets the custom layout, with its triangle drawn in that tab's title colour.
        // Only the selected tab starts with a coloured title and a visible triangle.
        for (int i = 0; i < fragments.size(); i++) {
            TabLayout.Tab tab = head_tab.getTabAt(i);
            tab.setCustomView(R.layout.ritem_item_card);
            TriangleView view1 = (TriangleView) tab.getCustomView().findViewById(R.id.vwSplit1);
            if (i == selectedPosition) {
                ((TextView) tab.getCustomView().findViewById(R.id.item_item_txtv)).setTextColor(Color.parseColor("#" + titleColors.get(tab.getPosition())));
                view1.setVisibility(View.VISIBLE);
            }
            view1.setColor(Color.parseColor("#" + titleColors.get(i)));
            ((TextView) tab.getCustomView().findViewById(R.id.item_item_txtv)).setText(tabNames.get(i));
        }

        // Both animations take 300 ms: fadeIn slides the triangle down from one height above into
        // place, and fadeOut slides it back up.
        TranslateAnimation fadeIn = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                0.0f, TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        TranslateAnimation fadeOut = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
        fadeIn.setDuration(300);
        fadeOut.setDuration(300);

        head_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab f) {
                TriangleView view = (TriangleView) f.getCustomView().findViewById(R.id.vwSplit1);
                view.startAnimation(fadeIn);
                view.setVisibility(View.VISIBLE);
                ((TextView) f.getCustomView().findViewById(R.id.item_item_txtv)).setTextColor(Color.parseColor("#" + titleColors.get(f.getPosition())));
                // Tab selection moves the pager and records currentPage, which the scroll
                // listeners use to pick colours and titles.
                vp.setCurrentItem(f.getPosition(), true);
                currentPage = f.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab f) {
                View v = f.getCustomView();
                // Tabs without a custom view are skipped; otherwise the title turns grey and the
                // triangle slides out.
                if (v != null) {
                    ((TextView) v.findViewById(R.id.item_item_txtv)).setTextColor(Color.GRAY);
                    TriangleView ts = (TriangleView) f.getCustomView().findViewById(R.id.vwSplit1);
                    ts.startAnimation(fadeOut);
                    ts.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab f) {
            }
        });
        // Cards are requested last, with the current pageIndex, so the card list loads only after
        // the heads succeed.
        presenter.loadCardItems(AppConstants.accessKeyA, pageIndex);
    }

    @Override
    public void showCardDirList(List<com.telnobex.sq.bean.respone.carddir.Data> list) {
        // Closes both indicators and stamps the time that refreshIfStale checks.
        smrfReport.finishRefresh(true);
        smrfReport.finishLoadmore(500);
        lastRefreshTime = System.currentTimeMillis();
        // Page 1 replaces the list, while later pages append. An empty page marks the end of the
        // data, and a non-empty one clears that mark.
        if (pageIndex == 1) {
            cardList.clear();
        }
        if (list.size() > 0) {
            smrfReport.resetNoMoreData();
            cardList.addAll(list);
        } else {
            smrfReport.finishLoadmoreWithNoMoreData();
        }
        // A new adapter over the whole accumulated list is set for each page that arrives.
        adapter = new QuickCardAdapter(this, cardList);
        twvReport.setAdapter(adapter);
    }

    @Override
    public void showCardItems(CardItemDataResponeBean cardItemDataResponeBean) {
        Toast.makeText(getContext(), cardItemDataResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
        // Card errors close both refresh and load-more as failed.
        smrfReport.finishRefresh(false);
        smrfReport.finishLoadmore(false);
    }

    @Override
    public void showCardItemsFailure(ApiException e) {
        Toast.makeText(getContext(), e.getErrorMessage(), Toast.LENGTH_LONG).show();
        smrfReport.finishRefresh(false);
        smrfReport.finishLoadmore(false);
    }

    @Override
    public void showReportTree(ReportTreeResponeBean bean) {
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showReportTreeFailure(ApiException e) {
        Toast.makeText(getContext(), e.getErrorMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showStores(StoreResponeBean storeResponeBean) {
        Toast.makeText(getContext(), storeResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showStoreListFailure(ApiException e) {
        Toast.makeText(getContext(), e.getErrorMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showUpdatePwd(UpdatePwdResponeBean updatePwdResponeBean) {
        Toast.makeText(getContext(), updatePwdResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showPasswordUpdateFailure(ApiException e) {
        Toast.makeText(getContext(), e.getErrorMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showUserInfo(UserInfoResponeBean userInfoResponeBean) {
        // A user-info response arriving here ends the chain: the header is painted solid and both
        // indicators close as failed.
        SysUtils.showToast(getContext(), userInfoResponeBean.getBody().getInfo());
        rltHeaderRoot.setBackgroundColor(getContext().getResources().getColor(R.color.blue_light));
        smrfReport.finishRefresh(false);
        smrfReport.finishLoadmore(false);
    }

    @Override
    public void showUserInfoFailure(ApiException e) {
        smrfReport.finishRefresh(false);
        smrfReport.finishLoadmore(false);
        rltHeaderRoot.setBackgroundColor(getContext().getResources().getColor(R.color.blue_light));
        SysUtils.showToast(getContext(), e.getErrorMessage());
    }

    public void setFragmentCallback(FragmentCallback callback) {
        this.reportCallback = callback;
    }

    @Override
    public void processMessage(Message msg) {
    }

    @Override
    public void showPasswordUpdated() {
        // No-op
    }

    @Override
    public void showPasswordEmpty() {
        // No-op
    }

    @Override
    public Dialog getDialog() {
        return null;
    }

    @Override
    public void dismissDialog() {
        // No-op
    }

    @Override
    public void onLoginFinished() {
        // No-op
    }

    @Override
    public void onUserInfoFinished() {
        // No-op
    }

    @Override
    public void onPasswordUpdateFinished() {
        // No-op
    }

    @Override
    public void onStoreListFinished() {
        // No-op
    }

    @Override
    public void onReportTreeFinished() {
        // No-op
    }

    @Override
    public void onQuickReportHeadsFinished() {
        // No-op
    }

    @Override
    public void onCodeLoginFinished() {
        // No-op
    }

    @Override
    public void startView() {
        // No-op
    }

    @Override
    public void showLoginEmpty() {
        // No-op
    }

    @Override
    public void showToast(String message) {
        // No-op
    }

    @Override
    public void showAppUrlFailure(ApiException e) {
        // No-op
    }

    @Override
    public void updatePhone(PhoneBody bean) {
        // No-op
    }

    /**
     * Implemented by each header page, which receives the pager's horizontal scroll offset in
     * pixels on every scroll frame.
     */
    public interface HeadScrollListener {
        void onHeadScroll(float offset);
    }

    @Override
    public void checkCode(CodeBody bean) {
        // No-op
    }

    @Override
    public void showPhone(PhoneBody bean) {
        // No-op
    }

    @Override
    public void showError(String error) {
        // No-op
    }

    @Override
    public void showLogin(LoginResponeBean bean) {
        // No-op
    }

    @Override
    public void showAppUrl(SelectAppGetUrl info) {
        // No-op
    }

    @Override
    public void showAppUrls(List<com.telnobex.sq.bean.respone.loginurl.Data> list) {
        // No-op
    }

    @Override
    public void showBarCodeData(com.telnobex.sq.bean.respone.barcode.Data info) {
        // No-op
    }

    @Override
    public void showAvatarUploadResult(TaskpeopleResponList bean) {
        // No-op
    }

    @Override
    public void showUserManage(UserManageBean bean) {
        // No-op
    }

    @Override
    public void showCode(CodeBody info) {
        // No-op
    }

    @Override
    public void showUserHeadUpdateResult(TaskpeopleResponList taskpeopleResponList) {
        // No-op
    }

    @Override
    public void showMessage(String message, boolean finish) {
        // No-op
    }

    @Override
    public void showFailure(ApiException error, boolean showToast) {
        // No-op
    }

    @Override
    public void showStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> storeList) {
        // No-op
    }

    @Override
    public void showReportTreeData(com.telnobex.sq.bean.respone.reporttree.Data info) {
        // No-op
    }

    @Override
    public void showVersion(com.telnobex.sq.bean.respone.version.Data versionData, boolean showToast) {
        // No-op
    }

    @Override
    public void onHelperReady(ActionEvent event) {
        // No-op
    }

    /**
     * Builds the password prompt from its layout; touching outside the dialog does not close it.
     */
    void showIndependentPwDialog() {
        View dialogView = View.inflate(getContext(), R.layout.dialog_independent_pw, null);
        TextView pwSetTv = (TextView) dialogView.findViewById(R.id.pw_set_tv);
        TextView okBtn = (TextView) dialogView.findViewById(R.id.sure_btn_tv);
        pwSetTv.setOnClickListener(this::onSetPwClick);
        okBtn.setOnClickListener(this::onSureClick);
        pwDialog = new AlertDialog.Builder(getContext(), R.style.Alert_Dialog).create();
        pwDialog.setCanceledOnTouchOutside(false);
        pwDialog.setView(dialogView);
        pwDialog.show();
    }

    /**
     * Closes the prompt and opens the password setup screen.
     */
    private void onSetPwClick(View view) {
        pwDialog.dismiss();
        startActivity(new Intent(getActivity(), Activity_Independent_Pw.class));
    }

    private void onSureClick(View view) {
        pwDialog.dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only items from the role window's list are handled. Choosing the role with flag 1, the
        // active one, does nothing.
        if (parent.getId() == R.id.login_compy_lv) {
            RoleGroupList roleGroupList = (RoleGroupList) parent.getAdapter().getItem(position);
            if (roleGroupList.getFlag() == 1) {
                return;
            }
            // Requires updateBody, which showUserData or a restore builds. roleName is applied to
            // the label only in showUpdateUserInfo.
            updateBody.setRoleId(roleGroupList.getRoleId());
            roleName = roleGroupList.getRoleName();
            if (userWindow != null) {
                userWindow.dismiss();
            }
            // Shows a loading dialog that back press can hide, then sends the role change; the
            // reply arrives in showUpdateUserInfo or showFailure.
            LoadingDialog.getInstance().showLoading(getContext(), "加载中", this::DoBackPress);
            presenter.updateUserInfo(updateBody);
        }
    }
}
