/*
 * Shows one pager page per group of the signed-in user and keeps the header, the selected group
 * and each page's loading in step with the pager. requestGroupList loads the user info through the
 * presenter when none is held yet, and showUserData and onUserInfoCompleted then ask for the group
 * list. Without the user info it asks for the group list at once. showComfixItems rebuilds
 * groupList and contentFragments in the same order, so index i of each always names the same
 * group. onPageSelected updates the header and starts a page's first load, guided by that page's
 * requestCode. EventBus events, the date picker and the settings popup record a code in
 * pendingAction, and applyPendingAction carries it out. Header taps send ActionEvents to the host
 * activity when it implements OnHelperReadyListener.
 */
package com.telnobex.sq.sh.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.addcomfix.AddComfixResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.commonditybyidorname_add.CommondityByIDorName_AddResponeBean;
import com.telnobex.sq.bean.respone.commondityinfobyidorname.CommondityInfoByIDorNameResponeBean;
import com.telnobex.sq.bean.respone.commonditysummary.CommonditySummaryResponeBean;
import com.telnobex.sq.bean.respone.goodsremind.RemindData;
import com.telnobex.sq.bean.respone.goodsremind.RemindDatas;
import com.telnobex.sq.bean.respone.querycomfixrank.QueryComfixRankResponeBean;
import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.PopWin.ComfixSettingPopup;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.event.CountHolder;
import com.telnobex.sq.sh.event.GroupListReloadEvent;
import com.telnobex.sq.sh.event.NameHolder;
import com.telnobex.sq.sh.event.TextItem;
import com.telnobex.sq.sh.event.ValueItem;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.model.CloseFlag;
import com.telnobex.sq.sh.model.FragmentCallback;
import com.telnobex.sq.sh.model.SelectedGroupHolder;
import com.telnobex.sq.sh.model.StoreFilter;
import com.telnobex.sq.sh.presenter.GoodsRemindPresenter;
import com.telnobex.sq.sh.presenter.ShopReportView;
import com.telnobex.sq.sh.view2.CommondityView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the presenter's view, the pager and click listener, the settings popup and date picker
 * listener, and the callback that each child page reports back to, so most of its work happens in
 * these callbacks.
 */
public class CommondityFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener, ComfixSettingPopup.ComfixSettingListener, FragmentCallback, DatePickerFragment_Commondity.DateSelectListener, CommondityView, DialogCallbacks.BackPressListener,
        pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {
    @BindView(R.id.vwpgComfixContent)
    public ViewPager vwpgComfixContent;
    @BindView(R.id.txtvComfixName)
    public TextView txtvComfixName;
    @BindView(R.id.imgvLastComfix)
    public ImageView imgvLastComfix;
    @BindView(R.id.imgvNextComfix)
    public ImageView imgvNextComfix;
    @BindView(R.id.imgvQRCodeScan)
    public ImageView imgvQRCodeScan;
    @BindView(R.id.txtvQRCodeScan)
    public TextView txtvQRCodeScan;
    @BindView(R.id.txtvUpdateTime)
    public TextView txtvUpdateTime;
    @BindView(R.id.imgvAddShopping)
    public ImageView imgvAddShopping;
    @BindView(R.id.txtvAddShopping)
    TextView txtvAddShopping;
    @BindView(R.id.imgvSearch)
    public ImageView imgvSearch;
    @BindView(R.id.txtvSearch)
    TextView txtvSearch;
    @BindView(R.id.imgvComfixSetting)
    public ImageView imgvComfixSetting;

    /**
     * Created on the first tap of the settings icon, reused after that, and dismissed in
     * onDestroyView if it is showing.
     */
    ComfixSettingPopup settingPopWin;
    @BindView(R.id.commondy_page)
    ConstraintLayout commondy_page;
    @BindView(R.id.over_view)
    public ImageView over_view;


    /**
     * Kept across view recreation. onCreateView inflates it only once, and onDestroyView detaches
     * it from its parent so that it can be returned again.
     */
    View rootView;
    public MyViewPagerAdapter pagerAdapter;
    /**
     * Shares its order with groupList. The adapter holds this same list object, so clearing or
     * reordering it changes what the adapter serves.
     */
    public ArrayList<BaseFragment> contentFragments = new ArrayList<BaseFragment>();
    /**
     * Filled only in showComfixItems and reordered only together with contentFragments, so an
     * index valid here names the matching page there.
     */
    private List<com.telnobex.sq.bean.respone.comfixlist.Data> groupList = new LinkedList<com.telnobex.sq.bean.respone.comfixlist.Data>();
    /**
     * Stays at -1 until a page is selected. The click and popup handlers check it against
     * groupList before they read a group.
     */
    int curPage=-1;
    /**
     * Its start date is the date passed to every page refresh. onDateSelected sets both its start
     * and end to the chosen date.
     */
    StoreFilter updateTimeHelper=new StoreFilter();
    ShopReportView presenter;
    /**
     * Holds an action code for applyPendingAction, which handles 1 to 4 and resets the field to
     * -1. A value of -1 means there is nothing to do.
     */
    public int pendingAction=-1;
    /**
     * Set by requestGroupList. It lets onFragmentReady select the current page again when the
     * first page reports ready, and is cleared there.
     */
    public boolean pendingInit=false;
    /**
     * Static, so the value outlives this instance and is shared by all instances. It is written
     * only in showUserData.
     */
    private static Data cachedUserData;
    /**
     * When this is non-null, requestGroupList skips the user info request and loads the groups by
     * this user's id.
     */
    private Data userInfoData;
    Bundle savedInstanceState;
    /**
     * Set to 1 when user data arrives and back to -1 when the request completes or reports a
     * failure body; comfixListState and summaryState follow the same pattern for their own
     * requests.
     */
    int userInfoState=-1;
    int comfixListState=-1;
    /**
     * Told once, at the first global layout of the pager, that this fragment is ready.
     */
    FragmentCallback contentListener;
    /**
     * When true, the next showComfixItems selects the last page and refreshes it through action 4,
     * then clears the flag.
     */
    boolean pendingScrollToEnd=false;
    int summaryState=-1;
    boolean hasPendingRefresh=false;
    public CommondityFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment registers here and unregisters in onDestroy, so events arrive over the
        // whole span between the two, including while no view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setStatusBarColor(0);
        // A reused rootView keeps its bound views and listeners, so initView runs only for the
        // first inflation.
        if(rootView==null){
            rootView = inflater.inflate(R.layout.fragment_commondity, container, false);
            initView(rootView);
        }
        this.savedInstanceState=savedInstanceState;
        return rootView;
    }

    private void initView(View view) {
        ButterKnife.bind(this, view);
        // The start date is parsed as a day and shown with hours and minutes, so the header text
        // ends in " 00:00". If parsing fails, the current time is shown instead.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date=null;
        try {
            date = sdf.parse(updateTimeHelper.getStartDate());
        } catch (ParseException e) {
            e.printStackTrace();
            date=new Date();
        }
        Calendar cal = new GregorianCalendar();
        cal.setTime(date);
        Date time = cal.getTime();

        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String result = sdf.format(time);
        txtvUpdateTime.setText(result);

        txtvQRCodeScan.setOnClickListener(this);
        txtvSearch.setOnClickListener(this);
        txtvAddShopping.setOnClickListener(this);

        imgvNextComfix.setOnClickListener(this);
        imgvLastComfix.setOnClickListener(this);

        imgvAddShopping.setOnClickListener(this);
        imgvQRCodeScan.setOnClickListener(this);
        imgvSearch.setOnClickListener(this::onClick);
        imgvComfixSetting.setOnClickListener(this);
        over_view.setOnClickListener(this);

        // Replaced on every first inflation. requestGroupList creates one only if this field is
        // still null.
        presenter = new GoodsRemindPresenter(this);
        // Extends the header by the status bar height
        int statusBarHeight = SysUtils.getStatusBarHeight(getContext());

        // The header height is 40% of the screen width, plus dp_10 and the status bar. With a
        // width of 1080, dp_10 at 30px and a 72px status bar, that gives 432 + 30 + 72 = 534. The
        // padding takes back 72 and 30, which leaves 432 for content.
        if (statusBarHeight > 0) {
            int width = getResources().getDisplayMetrics().widthPixels;
            int height = (int)((width*0.4) + getResources().getDimension(R.dimen.dp_10) + statusBarHeight);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            commondy_page.setLayoutParams(layoutParams);
            commondy_page.setPadding(0, statusBarHeight, 0, (int)getResources().getDimension(R.dimen.dp_10));
        }
        vwpgComfixContent.addOnPageChangeListener(this);
        ViewTreeObserver vto = vwpgComfixContent.getViewTreeObserver();
        // The listener removes itself in onGlobalLayout, so it reports readiness once per
        // inflation.
        vto.addOnGlobalLayoutListener(this);
    }

        @Override
        public void showUserData (Data userInfo){
            // Writes both the instance field and the shared static cache. Then commit()
            // synchronously stores AppConstants.mobile under "UserId" in the private "SQ_ASK"
            // preferences.
            this.userInfoData=userInfo;
            this.cachedUserData=userInfo;
            userInfoState=1;
            getContext().getSharedPreferences("SQ_ASK",
                    getContext().MODE_PRIVATE).edit().putString("UserId", AppConstants.mobile).commit();
        }

        @Override
        public void onStart () {
            super.onStart();
        }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if(pagerAdapter!=null){
            pagerAdapter.saveState();
        }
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
    public void onDestroyView() {
        ((ViewGroup)rootView.getParent()).removeView(rootView);
        if(presenter!=null){
            presenter.release();
        }
        // The loading dialog comes from a shared instance, so it is dismissed here to keep it from
        // outliving this view.
        LoadingDialog.getInstance().dismissLoading();
        if(settingPopWin!=null&&settingPopWin.isShowing()){
            settingPopWin.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            // removeAllStickyEvents clears sticky events on the whole default bus, not only those
            // meant for this subscriber.
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void setHasPendingRefresh(boolean pendingRefresh){
        this.hasPendingRefresh=pendingRefresh;
    }

    @Override
    public Dialog getDialog() {
        // Shows the shared loading dialog with back presses routed to DoBackPress, and returns
        // that dialog.
        LoadingDialog.getInstance().showLoading(getContext(),"\u8bf7\u7a0d\u5019...",this::DoBackPress);
        return LoadingDialog.getInstance().getDialog();
    }

    @Override
    public void onUserInfoCompleted() {
        System.out.println("getUserInfoCompleted-----111 userInfoData="+userInfoData);
        if(userInfoData!=null){
            // Second step of the user info path: showUserData has stored the user, so the groups
            // can now be requested by that user's id.
            presenter.loadComfixList(userInfoData.getId());
        }
        userInfoState=-1;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void showUserInfo(UserInfoResponeBean userInfoResponeBean) {
        userInfoState=-1;
        // A user info reply that carries no user data is shown as its info text.
        Toast.makeText(getContext(), userInfoResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }


    @Override
    public void showComfixListFailure(ApiException t) {
        Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showComfixItems(List<com.telnobex.sq.bean.respone.comfixlist.Data> respData) {
        comfixListState=1;
        // A null list returns before anything is cleared, so the previous pages and groups remain.
        if (null == respData) {
            return;
        }
        groupList.clear();
        // Moves the default group to the front
        for(int i=respData.size()-1;i>=0;i--){
            com.telnobex.sq.bean.respone.comfixlist.Data data=respData.get(i);
            if("1".equals(data.getIsDefault())){
                if (i!=0) {
                    respData.remove(data);
                    respData.add(0, data);
                }
                break;
            }
        }
        // Previous page fragments are dropped, and each new page gets this fragment as its
        // callback, its group and the current start date.
        contentFragments.clear();
        for (int i = 0; i < respData.size(); i++) {
            com.telnobex.sq.bean.respone.comfixlist.Data groupData = respData.get(i);
            groupList.add(groupData);
            ComfixContentFragment fragment = new ComfixContentFragment();
            fragment.setCallback(this);
            fragment.groupData = groupData;
            fragment.date=updateTimeHelper.getStartDate();
            contentFragments.add(fragment);
        }
        // An empty list calls addComfix with a fixed name, and the pager is still given an adapter
        // with zero pages.
        if(respData.size()<1){
            presenter.addComfix(AppConstants.mobile, "\u6211\u7684\u5173\u6ce8");
        }
        // A new adapter is built on every load. Setting the offscreen limit to the page count
        // keeps every page alive once created.
        pagerAdapter = new MyViewPagerAdapter(getChildFragmentManager(), contentFragments);
        vwpgComfixContent.setAdapter(pagerAdapter);
        vwpgComfixContent.setOffscreenPageLimit(contentFragments.size());
        // With zero pages, curPage becomes -1 here, and the action 4 lookup of index -1 throws
        // inside applyPendingAction's catch.
        if(pendingScrollToEnd){
            curPage=contentFragments.size()-1;
            vwpgComfixContent.setCurrentItem(curPage);
            pendingScrollToEnd=false;
            pendingAction=4;
            applyPendingAction();
        }else{
            curPage=0;
            vwpgComfixContent.setCurrentItem(curPage);
        }
        // Called directly because ViewPager reports a selection only when the position changes.
        // This makes the header and the lazy load run even when the pager stays on the same index.
        this.onPageSelected(curPage);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions then calls onPermissionsGranted or onPermissionsDenied. After a grant it
        // also runs the @AfterPermissionGranted method whose code matches.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void showComfixList(ComfixListResponeBean update) {
        comfixListState=-1;
        LoadingDialog.getInstance().dismissLoading();
        // A group list reply without items resets the state, hides the loading dialog and shows
        // the reply's info text.
        Toast.makeText(getContext(), update.getBody().getInfo(), Toast.LENGTH_LONG).show();

    }

    @Override
    public void showSummaryFailure(ApiException t) {
        Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_LONG).show();

    }

    @Override
    public void showSummaryData(com.telnobex.sq.bean.respone.commonditysummary.Data commonditySummaryItems) {
        summaryState =1;

        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showCommonditySummary(CommonditySummaryResponeBean body) {
        summaryState =-1;
        LoadingDialog.getInstance().dismissLoading();
        Toast.makeText(getContext(), body.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onComfixAdded(String comfixId) {

        // A new group requests the group list again.
        requestGroupList();
    }

    @Override
    public void hideLoading() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onSummaryCompleted() {
        LoadingDialog.getInstance().dismissLoading();
        summaryState =-1;
    }

    @Override
    public void showUserInfoFailure(ApiException t) {
        Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_LONG).show();

    }

    @Override
    public void onCommondityAddCompleted() {

    }

    /**
     * Serves the shared contentFragments list. getItem casts each entry to ComfixContentFragment,
     * so every entry must be one.
     */
    public class MyViewPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<BaseFragment> fragmentList;

        public MyViewPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            if (null != fragmentList) {
                return (ComfixContentFragment) fragmentList.get(position);
            }
            return null;
        }

        @Override
        public int getCount() {
            if (null != fragmentList)
                return fragmentList.size();
            return 0;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every page, so reordered or
            // replaced fragments show up.
            return POSITION_NONE;
        }
    }

    @Override
    public void DoBackPress() {
        // Runs when the user backs out of the loading dialog, releasing the presenter and closing
        // the dialog.
        presenter.release();
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

        // An index past groupList only closes the loading dialog. Otherwise the header shows the
        // group name, with null shown as empty text.
        if(groupList!=null&&i>=0){
            if(i<groupList.size()){
                String name=groupList.get(i).getGroupName();
                if(name==null){
                    name="";
                }
                txtvComfixName.setText(name);
            }else{
                LoadingDialog.getInstance().dismissLoading();
                return;
            }
            // The previous and next arrows are hidden at the ends. With a single group both are
            // hidden.
            if (i == 0) {
                imgvLastComfix.setVisibility(View.INVISIBLE);
            } else {
                imgvLastComfix.setVisibility(View.VISIBLE);
            }
            if (i == groupList.size() - 1) {
                imgvNextComfix.setVisibility(View.INVISIBLE);
            } else {
                imgvNextComfix.setVisibility(View.VISIBLE);
            }

            curPage=i;

            // Publishes the selected group id through SelectedGroupHolder, and below through
            // AppConstants.userId, for readers outside this class.
            SelectedGroupHolder.getInstance().setGroupId(groupList.get(i).getGroupId());
            // The same index is used in contentFragments, which relies on the two lists staying
            // aligned.
            ComfixContentFragment fragment=(ComfixContentFragment)contentFragments.get(i);
            // Pages load lazily. requestCode 0 means stale; it is set to 1 before firstRefresh, so
            // a page loads once until something resets it to 0.
            if(fragment!=null&&fragment.requestCode==0){
                fragment.requestCode=1;
                fragment.firstRefresh(updateTimeHelper.getStartDate());
            }
            AppConstants.userId=groupList.get(curPage).getGroupId();
        }else{
            LoadingDialog.getInstance().dismissLoading();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onGlobalLayout() {
        System.out.println("CommondityFragment onGlobalLayout="+contentListener);

        // Removed at once, so this runs only on the first layout after registration.
        vwpgComfixContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if(contentListener!=null){
            contentListener.onFragmentReady(this);
        }
    }

    @Override
    public void showRemind(int type, RemindData remindDatas) {

    }

    void requestGroupList(){
        // Lets onFragmentReady select the page again once the new first page has reported ready.
        pendingInit=true;
        if(presenter==null){
            presenter = new GoodsRemindPresenter(this);
        }
        // With no user yet, the chain runs loadUserInfo, then showUserData, then
        // onUserInfoCompleted, then loadComfixList.
        if(userInfoData!=null){
            presenter.loadComfixList(userInfoData.getId());
        }else{
            presenter.loadUserInfo(AppConstants.sessionToken);
        }
    }

    @Override
    public void onFragmentReady(BaseFragment fragment) {
        System.out.println("CommondityFragment-------------------------- inited="+fragment.requestCode);
        // A requestCode of -1 means the page has not reported ready yet. Moving it to 0 handles
        // only the first report and leaves the page stale for onPageSelected to load.
        if(fragment.requestCode==-1){
            fragment.requestCode=0;
            int index=-1;
            if(contentFragments.contains(fragment)){
                index=contentFragments.indexOf(fragment);
            }
            System.out.println("CommondityFragment-------------------------- curPage="+curPage+" ,index"+index);
            // Only the page at index 0 triggers the selection. curPage is clamped into range: -1
            // becomes 0, and 5 with three pages becomes 2.
            if(curPage<0||pendingInit){
                if(index==0){
                    if(curPage<0){
                        curPage=0;
                    }else if(curPage>=contentFragments.size()){
                        curPage=contentFragments.size()-1;
                    }
                    pendingInit=false;
                    vwpgComfixContent.setCurrentItem(curPage);
                    onPageSelected(curPage);
                }
            }
        }
    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void showWarning(String result) {

    }

    @Override
    public void showRemindList(int type, List<RemindDatas> remindDatas) {

    }

    @Override
    public void showHotRank(QueryComfixRankResponeBean queryComfixRankResponeBean) {

    }

    @Override
    public void showCommondityItems(List<com.telnobex.sq.bean.respone.commondityinfobyidorname.Data> respData) {

    }

    @Override
    public void showHotRankFailure(ApiException t) {

    }

    @Override
    public void showPromotionRankItems(List<com.telnobex.sq.bean.respone.querycomfixrank.Data> respData) {

    }

    @Override
    public void showHotRankItems(List<com.telnobex.sq.bean.respone.querycomfixrank.Data> respData) {

    }

    @Override
    public void showDailyParityRankItems(List<com.telnobex.sq.bean.respone.querycomfixrank.Data> rankSummaryItems) {

    }

    @Override
    public void showPromotionRankFailure(ApiException t) {

    }

    @Override
    public void showCommondityInfoFailure(ApiException t) {

    }

    @Override
    public void showCommondityAdd(CommondityByIDorName_AddResponeBean commondityByIDorName_addResponeBean) {

    }

    @Override
    public void showCommondityAddItems(List<com.telnobex.sq.bean.respone.commonditybyidorname_add.Data> respData) {

    }

    @Override
    public void onPromotionRankCompleted() {

    }

    @Override
    public void onDailyParityRankCompleted() {

    }

    @Override
    public void showAddComfix(AddComfixResponeBean addComfixResponeBean) {

    }

    @Override
    public void showPromotionRank(QueryComfixRankResponeBean queryComfixRankResponeBean) {

    }

    @Override
    public void showDailyParityRankFailure(ApiException t) {

    }

    @Override
    public void showDailyParityRank(QueryComfixRankResponeBean queryComfixRankResponeBean) {

    }

    @Override
    public void showCommondityAddFailure(ApiException t) {

    }

    @Override
    public void showAddComfixFailure(ApiException t) {

    }

    @Override
    public void showCommondityInfo(CommondityInfoByIDorNameResponeBean commondityInfoByIDorNameResponeBean) {

    }

    @Override
    public void onCommondityInfoCompleted() {

    }

    @Override
    public void onHotRankCompleted() {

    }
    @Override
    public void onClick(View view) {
        if (R.id.imgvNextComfix == view.getId()) {
            // The arrows move one page at a time and do nothing at either end or before any page
            // is selected.
            if (curPage >= 0) {
                int index = curPage + 1;
                if (index >= 0) {
                    if (index < contentFragments.size()) {
                        vwpgComfixContent.setCurrentItem(index);
                    }
                }
            }
        } else if (R.id.imgvLastComfix == view.getId()) {
            if (curPage >= 0) {
                int index = curPage - 1;
                if (index >= 0) {
                    if (index < contentFragments.size()) {
                        vwpgComfixContent.setCurrentItem(index);
                    }
                }
            }
        } else if (R.id.imgvQRCodeScan == view.getId() || R.id.txtvQRCodeScan == view.getId()) {
            // Both the QR icon and its label go through the camera permission check first.
            getRoot();
        } else if (R.id.imgvAddShopping == view.getId() || R.id.txtvAddShopping == view.getId()) {
            getAUDIORoot();
        } else if (R.id.imgvSearch == view.getId() || R.id.txtvSearch == view.getId()) {
            // groupList.get(curPage) below needs curPage to be a valid index into groupList.
            if (curPage < 0 || curPage >= groupList.size()) {
                SysUtils.showToast(getContext(), "\u7f51\u7edc\u5f02\u5e38,\u8bf7\u68c0\u67e5\u7f51\u7edc");
                return;
            }
            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof OnHelperReadyListener) {
                OnHelperReadyListener mActionListener = (OnHelperReadyListener) activity;
                ActionEvent event = new ActionEvent(106);
                event.extra=groupList.get(curPage).getGroupId();
                mActionListener.onHelperReady(event);
            }
        } else if (R.id.over_view == view.getId()) {
            // Same check as for search, because groupList.get(curPage) is read below.
            if (curPage < 0 || curPage >= groupList.size()) {
                SysUtils.showToast(getContext(), "\u7f51\u7edc\u5f02\u5e38,\u8bf7\u68c0\u67e5\u7f51\u7edc");
                return;
            }
            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof OnHelperReadyListener) {
                OnHelperReadyListener mActionListener = (OnHelperReadyListener) activity;
                ActionEvent event = new ActionEvent(112);
                event.extra=groupList.get(curPage).getGroupId();
                mActionListener.onHelperReady(event);
            }

        } else if (R.id.imgvComfixSetting == view.getId()) {
            // The popup reports its choices back through onGoodsNotify, onSetGroup, onEdit and
            // onNewGroup on this fragment.
            if (settingPopWin == null) {
                settingPopWin = new ComfixSettingPopup(getActivity(), CommondityFragment.this);
            }
            if(!settingPopWin.isShowing()){
                int offset= (int) getContext().getResources().getDimension(R.dimen.dp_8);
                // Shown below the settings icon, raised by dp_8 so that it overlaps the icon's
                // lower edge.
                settingPopWin.showAsDropDown(imgvComfixSetting,0, -offset);
            }
        }
    }

    /**
     * Asks for the camera permission on API 23+, otherwise dispatches the QR code scan action
     * for the current group.
     */
    @AfterPermissionGranted(111)
    private void getRoot() {
        String[] perms = {"android.permission.CAMERA"};
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && !EasyPermissions.hasPermissions(getContext(), perms[0])) {
            EasyPermissions.requestPermissions(this, "\u6388\u4e88\u76f8\u673a\u6743\u9650",
                    111, perms);
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof OnHelperReadyListener) {
                OnHelperReadyListener mActionListener = (OnHelperReadyListener) activity;
                ActionEvent event = new ActionEvent(116);
                // The event is built first, but nothing is sent unless curPage is a valid group
                // index.
                if(curPage<0||curPage>groupList.size()-1){
                    return;
                }
                event.extra=groupList.get(curPage).getGroupId();
                mActionListener.onHelperReady(event);
            }
        }
    }

    /**
     * Asks for the microphone permission on API 23+, otherwise dispatches action 106
     * for the current group.
     */
    @AfterPermissionGranted(122)
    private void getAUDIORoot() {
        String[] perms = {"android.permission.RECORD_AUDIO"};
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && !EasyPermissions.hasPermissions(getContext(), perms[0])) {
            EasyPermissions.requestPermissions(this, "\u6388\u4e88\u9ea6\u514b\u98ce\u6743\u9650",
                    122, perms);
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof OnHelperReadyListener) {
                OnHelperReadyListener mActionListener = (OnHelperReadyListener) activity;
                ActionEvent event = new ActionEvent(106);
                // The flag repeats the action code given in the constructor.
                event.flag=106;
                if(curPage<0||curPage>groupList.size()-1){
                    return;
                }
                event.extra=groupList.get(curPage).getGroupId();
                mActionListener.onHelperReady(event);
            }
        }
    }


    /**
     * Sends action 126 with no group data, so it works even before any page is selected.
     */
    @Override
    public void onGoodsNotify() {
        FragmentActivity activity=getActivity();
        if(activity!=null&&activity instanceof OnHelperReadyListener){
            OnHelperReadyListener mActionListener = (OnHelperReadyListener) activity;
            ActionEvent event = new ActionEvent(126);
            mActionListener.onHelperReady(event);
        }
    }

    @Override
    public void onSetGroup() {
        FragmentActivity activity=getActivity();
        if(activity!=null&&activity instanceof OnHelperReadyListener){
            if(curPage<0||curPage>=groupList.size()){
                return;
            }
            OnHelperReadyListener mActionListener = (OnHelperReadyListener) activity;
           ActionEvent event = new ActionEvent(118);
            // The event carries the group id, this fragment as payload, and the 1-based page
            // position in flag. For example, curPage 0 gives flag 1.
            event.data=(groupList.get(curPage).getGroupId());
            event.payload=this;
            event.flag=curPage+1;
            mActionListener.onHelperReady(event);
        }
    }

    @Override
    public void onEdit() {
        FragmentActivity activity=getActivity();
        if(activity!=null&&activity instanceof OnHelperReadyListener){
            if(curPage<0||curPage>=groupList.size()){
                return;
            }
            OnHelperReadyListener mActionListener = (OnHelperReadyListener) activity;
            ActionEvent event = new ActionEvent(122);
            event.data=groupList.get(curPage).getGroupId();
            mActionListener.onHelperReady(event);
        }
    }

    @Override
    public void onNewGroup() {
        FragmentActivity activity=getActivity();
        if(activity!=null&&activity instanceof OnHelperReadyListener){
            OnHelperReadyListener mActionListener = (OnHelperReadyListener) activity;
            // Requires a selected group, although the event carries only the user info and the
            // close flag's ordinal.
            if(curPage<0||curPage>=groupList.size()){
                return;
            }
            ActionEvent event = new ActionEvent(123);
            event.extraData=userInfoData;
            event.flag=CloseFlag.FLAG_CLOSE.ordinal();
            mActionListener.onHelperReady(event);

        }
    }

    @Override
    public void onDateSelected(String dateString, com.telnobex.sq.bean.respone.userbelongstores.Data storeData) {
        // Recreates the filter if needed, then uses the chosen date as both start and end, so
        // every later page load uses that single day.
        if(updateTimeHelper==null){
            updateTimeHelper=new StoreFilter();
        }
        updateTimeHelper.setStartDate(dateString);
        updateTimeHelper.setEndDate(dateString);
        if(txtvUpdateTime!=null){
            txtvUpdateTime.setText(dateString);
        }
        try {
            // Marks every loaded page and the current page stale. While curPage is -1 the lookup
            // throws and the exception is ignored.
            for(BaseFragment fragment:contentFragments){
                if(fragment.requestCode==1){
                    fragment.requestCode=0;
                }
            }
            contentFragments.get(curPage).requestCode=0;
        }catch (Exception e){

        }
        // Action 3 refreshes the current page at once, whether or not it was marked stale above.
        pendingAction=3;
        // Action 3 refreshes the current page at once. Other pages reload when they are next
        // selected.
        applyPendingAction();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        SysUtils.showToast(getContext(),"\u672a\u6388\u4e88\u6743\u9650");
    }

    public void setContentListener(FragmentCallback contentListener) {
        this.contentListener=contentListener;
    }

    @Override
    public void onHiddenChanged(boolean hidden){
        super.onHiddenChanged(hidden);
        if(!hidden){
            applyPendingAction();
        }
    }

    // 1: reload the group list, 2: refresh the adapter, 3: reload the current page, 4: reload the last page
    public void applyPendingAction(){
        if(pendingAction==1){
            pendingAction=-1;
            requestGroupList();
        }else if(pendingAction==2){
            pendingAction=-1;
            if(pagerAdapter!=null){
                pagerAdapter.notifyDataSetChanged();
            }
        }else if(pendingAction==3){
            pendingAction=-1;
            // The loop only ever acts on index curPage. If curPage is out of range, no page is
            // refreshed.
            for(int i=0;i<contentFragments.size();i++){
                BaseFragment fragment=contentFragments.get(i);
                if(curPage==i){
                    ComfixContentFragment temp=(ComfixContentFragment)fragment;
                    temp.firstRefresh(updateTimeHelper.getStartDate());
                    break;
                }
            }
        }else if(pendingAction==4){
            // Refreshes the last page. An empty list throws, and the exception is printed.
            pendingAction=-1;
            try {
                ComfixContentFragment temp = (ComfixContentFragment) contentFragments.get(contentFragments.size() - 1);
                temp.firstRefresh(updateTimeHelper.getStartDate());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CountHolder holder){
        // A non-zero count is used directly as the action code, and zero falls back to 3. Any
        // pending jump to the last page is cancelled.
        if(holder.count!=0){
            pendingAction=holder.count;
        }else{
            pendingAction=3;
        }
        pendingScrollToEnd=false;
        applyPendingAction();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(NameHolder holder){
        // groupList and contentFragments are reordered together so their indexes stay aligned.
        for(int i=groupList.size()-1;i>=0;i--){
            com.telnobex.sq.bean.respone.comfixlist.Data data=groupList.get(i);
            if(data.getGroupId().equals(holder.name)){
                groupList.remove(data);
                groupList.add(0,data);
                contentFragments.add(0,contentFragments.remove(i));
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TextItem event){
     int size=groupList.size()-1;
        // A null or empty text reloads the whole group list and jumps to the last page. Otherwise
        // only the matching page is marked stale, and it is refreshed at once only if it is the
        // current page.
        if(event.text==null||event.text.equals("")){
            pendingAction=1;
            pendingScrollToEnd=true;
        }else{
            for(int i=size;i>=0;i--){
                if(groupList.get(i).getGroupId().equals(event.text)){
                    contentFragments.get(i).requestCode=0;
                    if(curPage==i){
                        pendingAction=3;
                    }
                    break;
                }
            }
        }
        applyPendingAction();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(GroupListReloadEvent event){
        // Same as a TextItem with empty text: reload the groups, then select and refresh the last
        // page.
        pendingAction=1;
        pendingScrollToEnd=true;
        applyPendingAction();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ValueItem event){
        int size=groupList.size()-1;
        for(int i=size;i>=0;i--){
            if(groupList.get(i).getGroupId().equals(event.value)){
                contentFragments.get(i).requestCode=0;
                if(curPage==i){
                    pendingAction=3;
                }
                break;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public void processMessage(Message msg) {
    }
}
