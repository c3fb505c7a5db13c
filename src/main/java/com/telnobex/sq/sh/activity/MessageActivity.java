package com.telnobex.sq.sh.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.findst.FindListBean;
import com.telnobex.sq.bean.respone.news.Data;
import com.telnobex.sq.bean.respone.questcode.CodeBody;
import com.telnobex.sq.bean.respone.success.Body;
import com.telnobex.sq.bean.respone.success.SuccessResponseBean;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.PopWin.DeleteWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.event.RefreshEvent2;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.model.StoreFilter;
import com.telnobex.sq.sh.fragment.AssistantFragment;
import com.telnobex.sq.sh.fragment.CommondityDetailFragment;
import com.telnobex.sq.sh.fragment.MessageDetailDscFragment;
import com.telnobex.sq.sh.fragment.MessageDetailFragment;
import com.telnobex.sq.sh.presenter.MainView;
import com.telnobex.sq.sh.presenter.MainPresenter;
import com.telnobex.sq.sh.presenter.MessagePresenter;
import com.telnobex.sq.sh.presenter.MessagePresenterImpl;
import com.telnobex.sq.sh.view2.SuccessView;
import com.telnobex.sq.sh.view2.FindStoreView;
import com.telnobex.sq.view.DesignViewpage;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts two message tabs, reminders and system notices, in a pager. Detail screens are overlaid in
 * message_rl, driven by ActionEvent types.
 */
public class MessageActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, AdapterView.OnItemClickListener, SuccessView, FindStoreView {

    List<String> titles = new LinkedList<>();
    List<BaseFragment> fragments = new LinkedList<>();
    @BindView(R.id.head_vp)
    DesignViewpage head_vp;
    @BindView(R.id.head_tab)
    TabLayout head_tab;
    @BindView(R.id.message_imgvBack)
    RelativeLayout imgvBack;
    @BindView(R.id.message_rl)
    FrameLayout message_rl;
    @BindView(R.id.message_ll)
    LinearLayout message_ll;
    @BindView(R.id.message_clear)
    TextView message_clear;

    FragmentStatePagerAdapter pagerAdapter;
    private DeleteWin deleteWin;

    private BaseFragment currentFragment;
    public List<BaseFragment> backStack = new LinkedList<>();

    int selectedTab = 0;
    private Data data;
    private MainView presenter;
    private MessagePresenter clearPresenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(1);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_message);

        // The guard prevents a second registration when onCreate runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        init();

    }

    private void init() {
        ButterKnife.bind(this);

        presenter = new MainPresenter(this);
        clearPresenter = new MessagePresenterImpl(this);

        // The reply arrives in onUserInfoLoaded, which builds the pager. The tabs therefore appear
        // only after the counts load.
        presenter.requestNewsCount(AppConstants.mobile);

        titles.add("消息提醒");
        titles.add("系统通知");

        message_clear.setOnClickListener(v -> {
            showDeleteWin(v);
        });

        if (null != getIntent()) {
            // "flag" is 1-based: 1 selects the first tab, 2 the second. A missing extra falls back
            // to the first tab.
            selectedTab = getIntent().getIntExtra("flag", 1) - 1;
        }

        // Exactly two fragments are created, with messageType 1 and 2, matching tab index + 1. The
        // adapter count of 2 and the two titles depend on this.
        for (int i = 0; i < 2; i++) {
            MessageDetailFragment messageDetailFragment = new MessageDetailFragment();
            messageDetailFragment.messageType = i + 1;
            fragments.add(messageDetailFragment);
        }

        imgvBack.setOnClickListener(this);

    }

    private void showDeleteWin(View v) {
        if (null == deleteWin) {
            // Created once and reused. This activity is its click listener, so the confirm button
            // reaches onClick.
            deleteWin = new DeleteWin(MessageActivity.this, this, null);
        }
        deleteWin.showAtLocation(imgvBack, Gravity.CENTER, 0, 0);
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
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            // This removes every sticky event on the default bus, not only those this activity
            // used.
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }

        if (null != presenter)
            presenter.detachView();

        super.onDestroy();
    }

    @Override
    public void onHelperReady(ActionEvent action) {
        final FragmentManager fm = getSupportFragmentManager();
        // Action types: 108 is a goods query, 105 an assistant web page, 5 a message list, 35 a
        // notification detail, 37 a restart into HomeActivity. Any other type pops the top
        // fragment.
        switch (action.type) {
            case 108: {
                SharedPreferences preferences = getSharedPreferences("SQ_ASK", MODE_PRIVATE);
                String goodsAskURL = preferences.getString("GOODS_URL", "");
                int redirect = preferences.getInt("GOODS_REDIRECT", 0);
                // The redirect needs both GOODS_REDIRECT == 1 and a non-empty stored URL.
                // Otherwise the goods detail fragment is shown in place.
                if (redirect == 1 && !goodsAskURL.equals("")) {
                    StoreFilter queryBean = null;

                    try {
                        queryBean = (StoreFilter) action.data;
                    } catch (Exception e) {

                    }
                    // Only URLs containing "AskApp" open ReportActivity. Any other URL is
                    // re-dispatched as type 105, with the goods name as title and the URL as the
                    // page to load.
                    if (goodsAskURL.contains("AskApp")) {
                        Intent intent = new Intent(MessageActivity.this, ReportActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("RptName", "" + queryBean.getName());
                        bundle.putString("RptUrl", goodsAskURL);
                        bundle.putString("Goods", "" + (queryBean.getGoodsId()));
                        bundle.putString("toTime_Show", queryBean.getEndDate());

                        if (null != action.extra)
                            bundle.putString("groupID", (String) action.extra);

                        intent.putExtra("data", bundle);
                        startActivity(intent);

                    } else {
                        // Open the goods page in the assistant web view instead
                        action.type = 105;
                        // Must read the name before the next line replaces action.data with the
                        // URL.
                        action.extra = ((StoreFilter) action.data).getName();
                        action.data = goodsAskURL;
                        // The recursion ends after one step because the type is now 105.
                        onHelperReady(action);
                    }

                } else {

                    // When redirect is off, the same query is shown in CommondityDetailFragment
                    // inside this activity.
                    FragmentTransaction fragTransaction = fm.beginTransaction();
                    BaseFragment fragment = showFragment(fragTransaction, fm, "CommondityDetailFragment");
                    try {
                        ((CommondityDetailFragment) fragment).setCommondityQuery((StoreFilter) action.data);
                        if (null != action.extra)
                            AppConstants.userId = (String) action.extra;
                    } catch (Exception e) {

                    }
                    fragTransaction.commit();


                }
            }
            break;

            case 105: {
                FragmentTransaction fragTransaction = fm.beginTransaction();
                // Hides the tab area so the overlay in message_rl is what the user sees.
                // popFragment restores it.
                message_ll.setVisibility(View.GONE);
                BaseFragment fragment = showFragment(fragTransaction, fm, "AssistantFragment");
                try {
                    if (null != action.extra)
                        ((AssistantFragment) fragment).title = (String) action.extra;
                    if (null != action.data)
                        ((AssistantFragment) fragment).url = (String) action.data;
                } catch (Exception e) {
                }
                fragTransaction.commit();
            }
            break;

            case 5: {
                FragmentTransaction fragTransaction = fm.beginTransaction();
                message_ll.setVisibility(View.GONE);
                BaseFragment msgDtlFrag = showFragment(fragTransaction, fm, "MessageDetailFragment");
                try {
                    ((MessageDetailFragment) msgDtlFrag).messageType = (Integer) action.data;
                } catch (Exception e) {
                }

                fragTransaction.commit();
            }
            break;

            case 35: {
                FragmentTransaction fragTransaction = fm.beginTransaction();
                message_ll.setVisibility(View.GONE);
                BaseFragment messageDetailDscFragment = showFragment(fragTransaction, fm, "MessageDetailDscFragment");
                try {
                    ((MessageDetailDscFragment) messageDetailDscFragment).data = (com.telnobex.sq.bean.respone.pushumeng.Data) action.data;
                } catch (Exception e) {
                }

                fragTransaction.commit();
            }
            break;
            // Case order does not matter in a switch, so 37 is still matched even though it comes
            // after default.
            default:
                popFragment();
                break;

            case 37:
                Intent intent = new Intent(this, HomeActivity.class);
                // NEW_TASK together with CLEAR_TASK makes HomeActivity the root of a fresh task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                finish();
                startActivity(intent);
                break;
        }
    }

    // Shows the fragment with the given tag, creating it by class name if needed, and hides the current one.
    BaseFragment showFragment(FragmentTransaction fragTransaction, FragmentManager fm, String tag) {
        BaseFragment fragment = (BaseFragment) fm.findFragmentByTag(tag);
        if (null == fragment) {
            try {
                // Reflective creation needs a public no-argument constructor.
                fragment = (BaseFragment) Class.forName("com.telnobex.sq.sh.fragment." + tag).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            fragTransaction.add(R.id.message_rl, fragment, tag);
        }

        if (null != currentFragment) {
            fragTransaction.hide(currentFragment);
        }
        currentFragment = fragment;
        return fragment;
    }

    /**
     * With a current fragment, it is removed. If backStack has more than one entry, its last entry
     * becomes current without being removed. Otherwise the single entry is dropped and nothing is
     * current. With no current fragment, the last backStack entry is removed and the new last one
     * is shown.
     */
    void popFragment() {
        FragmentTransaction fragTransaction = getSupportFragmentManager().beginTransaction();

        if (null != currentFragment) {
            fragTransaction.remove(currentFragment);
            if (backStack.size() > 1)
                currentFragment = backStack.get(backStack.size() - 1);
            else {
                if (backStack.size() > 0)
                    backStack.remove(0);

                currentFragment = null;
            }
        } else {
            if (backStack.size() > 0) {
                fragTransaction.remove(backStack.get(backStack.size() - 1));
                backStack.remove(backStack.size() - 1);
                if (backStack.size() > 0) {
                    currentFragment = backStack.get(backStack.size() - 1);
                    fragTransaction.show(currentFragment);
                }
            }
        }

        if (null != currentFragment)
            fragTransaction.show(currentFragment);

        // The tab area comes back only once no overlay fragment remains.
        if (null == currentFragment)
            message_ll.setVisibility(View.VISIBLE);

        fragTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Back pops only while backStack is non-empty. A current fragment alone does not keep the
        // activity open.
        if (backStack.size() > 0) {
            popFragment();
        } else {
            // Avoids a second super.onBackPressed while already finishing.
            if (!isFinishing()) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (R.id.notify_sure_btn == view.getId()) {
            // The alert type is the pager position + 1: 1 for reminders, 2 for system notices.
            clearPresenter.clearMessageList(AppConstants.mobile, head_vp.getCurrentItem() + 1);
            deleteWin.dismiss();
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // List positions 0 and 1 open message types 1 and 2. Other positions are ignored.
        switch (i) {
            case 0: {
                ActionEvent action = new ActionEvent();
                action.type = 5;
                action.data = 1;
                onHelperReady(action);
            }
            break;
            case 1: {
                ActionEvent action = new ActionEvent();
                action.type = 5;
                action.data = 2;
                onHelperReady(action);
            }
            break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent2 refreshEvent2) {
        if (refreshEvent2.type == 1) {
            // id holds the 1-based tab number as text. A non-numeric value makes parseInt throw
            // NumberFormatException. Only the visible tab updates the clear button.
            if (selectedTab + 1 == Integer.parseInt(refreshEvent2.id)) {
                if (((MessageDetailFragment) fragments.get(selectedTab)).getMessages().size() > 0)
                    message_clear.setVisibility(View.VISIBLE);
                    else
                        message_clear.setVisibility(View.GONE);
            }
        }
    }

    public void processMessage(Message msg) {

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }


    @Override
    public void showApiError(ApiException e) {
        SysUtils.showToast(this, e.getMessage());
    }

    @Override
    public void onUserInfoLoaded(Data data) {

        this.data = data;

        // getCount is fixed at 2, so fragments and titles must each hold at least two entries.
        pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }

            @Override
            public int getCount() {
                return 2;
            }
        };
        head_tab.removeAllTabs();
        head_vp.setAdapter(pagerAdapter);
        head_vp.setIsCanScroll(true);
        // A limit of 2 keeps both pages attached, so switching tabs does not recreate them.
        head_vp.setOffscreenPageLimit(2);
        head_vp.addOnPageChangeListener(this);

        // The item is set before setupWithViewPager so the tab selection follows the pager's
        // current page.
        head_vp.setCurrentItem(selectedTab);
        head_tab.setupWithViewPager(head_vp, true);

        // Custom views are set after setupWithViewPager because that call rebuilds the tabs from
        // the adapter.
        for (int i = 0; i < fragments.size(); i++) {
            TabLayout.Tab tab = head_tab.getTabAt(i);
            tab.setCustomView(R.layout.message_tab_card);
            TextView newsImgView = (TextView) tab.getCustomView().findViewById(R.id.news_img);
            TextView itemTxtView = (TextView) tab.getCustomView().findViewById(R.id.item_item_txtv);

            int count;
            if (i == 0)
                count = data.getReminedCount();
            else
                count = data.getSystemCount();

            // On the selected tab the unread dot is hidden and the title is highlighted. Other
            // tabs show the dot only when count > 0. A count of 0 changes nothing.
            if (i == selectedTab && count >0) {
                newsImgView.setVisibility(View.GONE);
                itemTxtView.setTextColor(Color.parseColor("#2181d2"));
            } else if (i != selectedTab && count >0) {
                newsImgView.setVisibility(View.VISIBLE);
            }

            itemTxtView.setText(titles.get(i));
        }
        head_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.item_item_txtv)).setTextColor(Color.parseColor("#2181d2"));
                ((TextView) tab.getCustomView().findViewById(R.id.news_img)).setVisibility(View.GONE);
                // refresh() relies on this to match incoming events to the visible tab.
                selectedTab = tab.getPosition();
                if(((MessageDetailFragment) fragments.get(selectedTab)).getMessages() != null && ((MessageDetailFragment) fragments.get(selectedTab)).getMessages().size() > 0)
                    message_clear.setVisibility(View.VISIBLE);
                else
                    message_clear.setVisibility(View.GONE);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (null != view) {
                    ((TextView) view.findViewById(R.id.item_item_txtv)).setTextColor(Color.GRAY);
                    TextView newsMsg = (TextView) tab.getCustomView().findViewById(R.id.news_img);

                    // Uses the fragment's latest counts, not the activity field. If the fragment
                    // has not loaded yet, no dot is shown.
                    Data data = ((MessageDetailFragment) fragments.get(tab.getPosition())).getNewsData();

                    if (data == null)
                        return;

                    if (tab.getPosition() == 0 && data.getReminedCount() > 0)
                        newsMsg.setVisibility(View.VISIBLE);
                    else if (tab.getPosition() == 1 && data.getSystemCount() > 0)
                        newsMsg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void updateFindResult(ApiException e) {
        SysUtils.showToast(this, e.getMessage());
    }

    @Override
    public void refreshFindResult(ApiException e) {

    }

    @Override
    public void updateFindMessage(String message) {
        SysUtils.showToast(this, message);
    }

    @Override
    public void onMessageListCleared(Body body) {
        // A null body leaves the clear button and lists unchanged.
        if (null != body) {
            SysUtils.showToast(this, body.getInfo());
            // Event type 3 carries the 1-based tab number so listeners can refresh the tab that
            // was cleared.
            EventBus.getDefault().post(new RefreshEvent2(3, "" + (head_vp.getCurrentItem() + 1)));
            message_clear.setVisibility(View.GONE);
        }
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

    @Override
    public void onAllMessagesRead(SuccessResponseBean success) {

    }

    @Override
    public void clearFindView() {

    }

    @Override
    public void addFindMessage(String message) {

    }

    @Override
    public void refreshFindMessage(String message) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public Dialog getFindDialog() {
        return null;
    }

    @Override
    public void showRequestError(ApiException e) {

    }

    @Override
    public void onMessageRead(Body body) {

    }

    @Override
    public void showFindList(FindListBean findListBean) {

    }

    @Override
    public void showFindData(com.telnobex.sq.bean.respone.findst.Data data) {

    }

    @Override
    public void showCodeBody(CodeBody codeBody) {

    }

    @Override
    public void showFindMessage(String message) {

    }

    @Override
    public void onBodyLoaded(com.telnobex.sq.bean.respone.selectNews.Body body) {

    }

    @Override
    public void onMessageListLoaded(List<List<com.telnobex.sq.bean.respone.pushumeng.Data>> list) {

    }
}
