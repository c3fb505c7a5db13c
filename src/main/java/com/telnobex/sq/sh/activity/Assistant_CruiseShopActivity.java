/*
 * Drives the store-inspection home screen. A ten-entry grid opens feature screens, and each click
 * builds an ActionEvent that onHelperReady routes by type. Screens are fragments whose tag is
 * their class name; they are created by reflection and added to or shown in one container, with
 * currentFragment tracking the visible one. The back button and popFragment walk fragmentStack to
 * return to earlier screens or the grid. Shop counts fetched on start pick between an old and a
 * new visit form, and a one-shot location fix writes a trimmed address into the shared view model.
 */
package com.telnobex.sq.sh.activity;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.content.pm.ActivityInfo;
import android.os.Build;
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

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.datamanage.CategoryList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanRes;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanResList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBean_New;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBody;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBodyList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopData;
import com.telnobex.sq.bean.respone.cruiseshop_new.CruiseShopBeanRes_n;
import com.telnobex.sq.bean.respone.item_menu.ItemMenuBean;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.userbelongstores.Body;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.adapter2.DailyCheckAdapter3;
import com.telnobex.sq.sh.event.RefreshEvent2;
import com.telnobex.sq.sh.fragment.find.DataSelectFragment;
import com.telnobex.sq.sh.fragment.find.cruiseshop.InspectionScoreFragment;
import com.telnobex.sq.sh.fragment.find.cruiseshop.OldStartVisitFragment;
import com.telnobex.sq.sh.fragment.find.cruiseshop.ProblemRectFragment;
import com.telnobex.sq.sh.fragment.find.cruiseshop.RetifictionStatiFragment;
import com.telnobex.sq.sh.fragment.find.cruiseshop.ScoreViewFragment;
import com.telnobex.sq.sh.fragment.find.cruiseshop.SmORInsRecordFragment;
import com.telnobex.sq.sh.fragment.find.cruiseshop.SpecialReportFragment;
import com.telnobex.sq.sh.fragment.find.cruiseshop.StartVisitFragment;
import com.telnobex.sq.sh.fragment.find.cruiseshop.VisitCheckFragment;
import com.telnobex.sq.sh.fragment.find.cruiseshop.VisitORRectReportFragment;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MarketViewModel;
import com.telnobex.sq.sh.presenter.CruiseShopInfoPresenter;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter;
import com.telnobex.sq.sh.presenter.InspectionPresenter;
import com.telnobex.sq.sh.view2.CruiseShopView;
import com.telnobex.sq.sh.view2.ItemMenuView;
import com.telnobex.sq.view.LoadingDialog;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as both the item-menu view and the cruise-shop view for its presenters. Only
 * showCruiseShopDetail, showApiError and onItemMenuLoaded do work; the other view callbacks are
 * left empty.
 */
public class Assistant_CruiseShopActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ItemMenuView, CruiseShopView, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    private CruiseShopPresenter presenter;

    @BindView(R.id.daily_cheked_gv)
    GridView daily_gv;
    DailyCheckAdapter3 adapter;
    private BaseFragment currentFragment;
    /**
     * popFragment and onBackPressed treat the last element as the screen beneath the current one.
     * An empty list makes back either finish the activity or fall through to the default handling.
     */
    public List<BaseFragment> fragmentStack = new LinkedList<>();
    /**
     * True when the launching intent carried a non-empty "id". It makes back on
     * ProblemRectFragment leave through the default handler instead of popping.
     */
    private boolean hasIdExtra = false;
    /**
     * Stays null until showCruiseShopDetail runs. While it is null, grid positions 0, 1 and 4 take
     * their new-form branches.
     */
    private CruiseShopData shopData;
    /**
     * Static and reassigned on every onCreate, so the location callback writes into whichever
     * activity instance was created last.
     */
    static MarketViewModel viewModel;
    public LocationClient locationClient = null;
    /**
     * One listener instance is registered on each client made by startLocating and is unregistered
     * in onDestroy.
     */
    private LocationCallback locationListener = new LocationCallback();

    public class LocationCallback extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            String streetNumber = location.getAddrStr();
            String cityText = location.getCountry();
            String province = location.getProvince();
            String city = location.getCity();
            String countyName = location.getDistrict();
            String street = location.getStreet();
            if (streetNumber != null) {
                Assistant_CruiseShopActivity.viewModel.setLocation(cityText != null ? streetNumber.replace(cityText, "") : streetNumber);
            }
            locationClient.stop();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both calls ask for the no-title feature (FEATURE_NO_TITLE is 1), one through the support
        // API and one through the platform API. They must run before setContentView or the request
        // is rejected.
        supportRequestWindowFeature(1);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setContentView(R.layout.activity_dailycheck);
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // After recreation, the last entry of getSupportFragmentManager().getFragments() becomes currentFragment. An empty list
        // (index -1) or a failed cast is caught and leaves it null.
        if (null != savedInstanceState) {
            try {
                Fragment frag = getSupportFragmentManager().getFragments().get(getSupportFragmentManager().getFragments().size() - 1);

                currentFragment = (BaseFragment) frag;

            } catch (Exception e) {
            }

        }
        // Assigned before initViews because initViews starts locating, and the location callback
        // writes into this view model.
        viewModel = ViewModelProviders.of(this).get(MarketViewModel.class);
        initViews();
    }

    private void initViews() {
        ButterKnife.bind(this);
        // This presenter's checkCacheNew runs here and again on refresh events 9 and 10.
        presenter = new InspectionPresenter(this);
        cruisePresenter = new CruiseShopInfoPresenter(this);
        // The answer arrives in showCruiseShopDetail, which fills shopData. A click on the grid
        // before that arrives opens the new-form screens.
        cruisePresenter.requestShopInfo();

        // Positions 0–9 must stay aligned with the icons list and with the index branches in
        // onItemClick. Positions 0 and 1 share one icon.
        List<String> titlle = new LinkedList<>();
        titlle.add("巡检");
        titlle.add("自检");
        titlle.add("巡检报告");
        titlle.add("整改任务");
        titlle.add("临检");
        titlle.add("临检报告");
        titlle.add("专项提报");
        titlle.add("提报记录");
        titlle.add("评分统计");
        titlle.add("整改统计");

        List<Integer> icons = new LinkedList<>();
        icons.add(R.drawable.start_visit);
        icons.add(R.drawable.start_visit);
        icons.add(R.drawable.inspection_report);
        icons.add(R.drawable.rectification_task);
        icons.add(R.drawable.visit_check);
        icons.add(R.drawable.visit_report);
        icons.add(R.drawable.special_report);
        icons.add(R.drawable.report_record);
        icons.add(R.drawable.score_total);
        icons.add(R.drawable.rectification_total);
        // Concatenating with "" shows the text "null" when the launcher passed no name.
        txtvTitle.setText(getIntent().getStringExtra("name") + "");
        // On a new instance the stack is empty here, so the grid starts visible.
        if (fragmentStack.size() < 1) {
            daily_gv.setVisibility(View.VISIBLE);
        }
        adapter = new DailyCheckAdapter3(this, titlle, icons);
        daily_gv.setAdapter(adapter);
        daily_gv.setOnItemClickListener(this);


        rltBackRoot.setOnClickListener(this);
        presenter.checkCacheNew();
        // A non-empty "id" extra opens ProblemRectFragment straight away through a type-10 event
        // carrying the main id, problem id and creator id from the intent.
        if (null != getIntent() && !TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            hasIdExtra = true;
            ActionEvent actionEvent = new ActionEvent(10);
            actionEvent.fragmentName = ProblemRectFragment.CLASS_NAME;
            actionEvent.mainId = getIntent().getStringExtra("mainId");
            actionEvent.problemId = getIntent().getStringExtra("id");
            actionEvent.createUserId = getIntent().getStringExtra("createUserId");
            Assistant_CruiseShopActivity.this.onHelperReady(actionEvent);
        }

        requestLocation();
    }

    public void requestLocation() {
        requestLocationPermission();
    }

    /**
     * 请求定位权限
     */
    private void requestLocationPermission() {
        // Runtime permission checks apply from API 23 on. Below that, location permission is
        // granted at install, so locating starts at once.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

            // Locating starts only when both coarse and fine location are held. Otherwise the
            // result comes back through onRequestPermissionsResult with request code 123.
            if (EasyPermissions.hasPermissions(this, perms)) {
                startLocating();

            } else {
                // Do not have permissions, request them now
                EasyPermissions.requestPermissions(this, "授予位置信息权限",
                        123, perms);
            }
        } else {

            startLocating();

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 将授权结果交给EasyPermissions处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Starts locating for any grant, without checking the request code or which of the two
        // permissions was granted.
        startLocating();
    }

    /**
     * On denial no fix is taken, and the view model's location keeps whatever it held before.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }


    public void startLocating() {


        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(locationListener);
        LocationClientOption locationOption = new LocationClientOption();
        // Address output must be switched on, or getAddrStr and the province, city and district
        // fields stay empty in the callback.
        locationOption.setIsNeedAddress(true);
        locationClient.setLocOption(locationOption);
        locationClient.start();

    }

    @Override
    public void onHelperReady(ActionEvent actionEvent) {
        FragmentManager fm = Assistant_CruiseShopActivity.this.getSupportFragmentManager();
        // The grid is hidden for every event type, including the default. Only case 37 and a
        // popFragment that leaves nothing current bring it back.
        daily_gv.setVisibility(View.GONE);
        // Types 1–7, 9–13 and 15 all add a fresh fragment named by fragmentName and hand it the
        // event. Types 8, 14 and any other unlisted type fall to the default and pop the top
        // screen.
        switch (actionEvent.type) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 15: {
                FragmentTransaction ft = fm.beginTransaction();
                // The event is attached before commit, so the new fragment has it when its
                // lifecycle starts.
                findOrCreateFragment(ft, fm, actionEvent.fragmentName).actionEvent = actionEvent;
                ft.commit();
                break;
            }
            case 17: {
                // Closes the current screen and, if a visit form of either kind is anywhere in the
                // fragment manager, backs out once more. For example, with StartVisitFragment
                // present, onBackPressed runs twice.
                boolean visit = false;

                for (Fragment fragment : fm.getFragments()) {
                    if (fragment instanceof OldStartVisitFragment || fragment instanceof StartVisitFragment) {
                        visit = true;
                        break;
                    }
                }


                onBackPressed();
                if (visit) {
                    onBackPressed();
                }
                break;
            }
            case 37: {
                // Removes every stacked fragment and shows the grid again. Nulling currentFragment
                // makes the next back press finish the activity.
                FragmentTransaction ft = fm.beginTransaction();
                for (BaseFragment baseFragment : fragmentStack) {
                    ft.remove(baseFragment);
                }

                fragmentStack.clear();
                daily_gv.setVisibility(View.VISIBLE);

                ft.commit();
                currentFragment = null;
                break;
            }
            // Casts that fail are ignored, so a fragment of another type is still placed but gets
            // no title. categoryList is set only when list is non-null.
            case 16: {
                FragmentTransaction ft = fm.beginTransaction();
                BaseFragment f = findOrCreateFragment(ft, fm, DataSelectFragment.TAG);
                try {
                    ((DataSelectFragment) f).titleText = actionEvent.title;

                    if (actionEvent.list != null) {
                        ((DataSelectFragment) f).categoryList = (List<CategoryList>) actionEvent.list;
                    }
                } catch (Exception ignore) {
                }
                ft.commit();
                break;
            }
            case 18: {
                // Behaves the same as the first group of types.
                FragmentTransaction ft = fm.beginTransaction();
                BaseFragment f = findOrCreateFragment(ft, fm, actionEvent.fragmentName);
                f.actionEvent = actionEvent;

                ft.commit();
                break;
            }
            case 19: {
                // Drops score and start-visit screens from both the transaction and the stack.
                // currentFragment is nulled first so that showFragment hides nothing; it then
                // reuses an existing fragment with that tag or adds a new one.
                FragmentTransaction ft = fm.beginTransaction();
                Iterator<BaseFragment> iterator = fragmentStack.iterator();
                while (iterator.hasNext()) {
                    BaseFragment baseFragment = iterator.next();
                    if (baseFragment instanceof InspectionScoreFragment || baseFragment instanceof StartVisitFragment) {
                        ft.remove(baseFragment);
                        iterator.remove();
                    }
                }

                currentFragment = null;
                showFragment(ft, fm, actionEvent.fragmentName, true).actionEvent = actionEvent;
                ft.commit();
                break;
            }
            default:
                popFragment();
                break;
        }
    }

    BaseFragment findOrCreateFragment(FragmentTransaction ft, FragmentManager fm, String tag) {

        // Passes reuseExisting false, so every call creates and adds a new instance, even when one
        // with the same tag is already attached.
        return showFragment(ft, fm, tag, false);
    }

    BaseFragment showFragment(FragmentTransaction ft, FragmentManager fm, String tag, boolean reuseExisting) {

        // The tag must be a fully qualified class name with a public no-argument constructor,
        // since the instance comes from Class.forName. If instantiation throws, f keeps what
        // findFragmentByTag returned, which may be null. When reuseExisting is true and the tag is
        // already attached, that fragment is shown. Otherwise f is added to frmContent under the
        // tag. The previous current fragment is hidden and f becomes current.
        BaseFragment f = (BaseFragment) fm.findFragmentByTag(tag);
        if (f == null || !reuseExisting) {

            try {
                f = (BaseFragment) Class.forName(tag).newInstance();

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (reuseExisting && fm.findFragmentByTag(tag) != null) {
            ft.show(f);
        } else {
            ft.add(R.id.frmContent, f, tag);
        }
        if (currentFragment != null) {
            ft.hide(currentFragment);

        }

        currentFragment = f;

        return f;
    }

    @Override
    public void onBackPressed() {

        // With no current screen, the activity finishes. A current screen whose swipe is disabled
        // swallows the back press entirely.
        if (null == currentFragment) {
            finish();
        } else {
            if (currentFragment.isSwipeEnabled()) {
                if (fragmentStack.size() > 0) {
                    // A screen opened by deep link exits through the default handler instead of
                    // returning to the grid.
                    if (hasIdExtra && currentFragment instanceof ProblemRectFragment) {
                        if (!this.isFinishing()) {
                            super.onBackPressed();
                        }
                    } else {
                        // Leaving SmORInsRecordFragment clears all stacked screens and returns to
                        // the grid through type 37.
                        if (currentFragment instanceof SmORInsRecordFragment) {
                            onHelperReady(new ActionEvent(37));
                        } else {
                            popFragment();
                        }
                    }
                } else {
                    if (!this.isFinishing()) {
                        super.onBackPressed();
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RefreshEvent2 event) {
        // Only types 9 and 10 reload. The loading dialog's callback is DoBackPress, which does
        // nothing. The dialog is dismissed by showApiError or showCruiseShopDetail.
        if (event.type == 10 || event.type == 9) {
            LoadingDialog.getInstance().showLoading(this, "", this::DoBackPress);
            presenter.checkCacheNew();
        }
    }


    /**
     * Removes the current screen and makes the new last stack entry current. For example, with
     * stack [A, B] and B current, B is removed, the stack becomes [A] and A is shown. With stack
     * [A], the stack empties, current becomes null and the grid reappears.
     */
    void popFragment() {

        FragmentTransaction t = getSupportFragmentManager().beginTransaction();

        if (null != currentFragment) {
            t.remove(currentFragment);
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
            t.remove(fragmentStack.get(fragmentStack.size() - 1));
            fragmentStack.remove(fragmentStack.size() - 1);
            if (fragmentStack.size() > 0) {
                currentFragment = fragmentStack.get(fragmentStack.size() - 1);
                t.show(currentFragment);
            }
        }

        // show is also reached for the fragment chosen in the first branch, which may have been
        // hidden by showFragment.
        if (currentFragment != null)
            t.show(currentFragment);
        if (null == currentFragment) {
            daily_gv.setVisibility(View.VISIBLE);
        }
        t.commit();
    }

    @Override
    public void onClick(View view) {
        int v_id = view.getId();
        switch (v_id) {

            // The title-bar back area behaves exactly like the system back button.
            case R.id.rltBackRoot:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
        int adapter_id = adapterView.getId();
        switch (adapter_id) {
            // Only the grid's clicks are handled; other adapter views are ignored.
            case R.id.daily_cheked_gv:

                /*开始巡检*/
                if (index == 0) {
                    ActionEvent actionEvent = null;
                    // A positive routing count opens OldStartVisitFragment as type 2 with
                    // visitFlag 0. If shopData is null or the count is 0, the new
                    // StartVisitFragment opens as type 11.
                    if (null != shopData && shopData.getRoutingNum() > 0) {
                        actionEvent = new ActionEvent(2);
                        actionEvent.fragmentName = OldStartVisitFragment.fragmentName;
                        actionEvent.visitFlag = 0;

                    } else {
                        actionEvent = new ActionEvent(11);
                        actionEvent.fragmentName = StartVisitFragment.CLASS_NAME;

                    }
                    onHelperReady(actionEvent);


                    /*自检*/
                } else if (index == 1) {
                    ActionEvent actionEvent = null;
                    // Same choice as position 0, driven by the self-check count instead.
                    // the self-check flag 1 is set on both paths.
                    if (null != shopData && shopData.getSelfcheckNum() > 0) {
                        actionEvent = new ActionEvent(2);
                        actionEvent.fragmentName = OldStartVisitFragment.fragmentName;
                        actionEvent.visitSubFlag = 1;

                    } else {
                        actionEvent = new ActionEvent(11);
                        actionEvent.fragmentName = StartVisitFragment.CLASS_NAME;
                        actionEvent.checkFlag = 1;

                    }
                    onHelperReady(actionEvent);

                    /*巡检报告*/
                } else if (index == 2) {
                    ActionEvent actionEvent = null;

                    // Positions 2 and 7 open the same record screen, told apart only by visitFlag
                    // 1 or 0.
                    actionEvent = new ActionEvent(7);
                    actionEvent.fragmentName = SmORInsRecordFragment.className;
                    actionEvent.visitFlag = 1;

                    onHelperReady(actionEvent);

                    /*整改任务*/
                } else if (index == 3) {
                    ActionEvent actionEvent = null;

                    actionEvent = new ActionEvent(1);
                    // Positions 3 and 5 share VisitORRectReportFragment, with visitFlag 1 for
                    // position 3 and 0 for position 5.
                    actionEvent.fragmentName = VisitORRectReportFragment.CLASS_NAME;
                    actionEvent.visitFlag = 1;

                    onHelperReady(actionEvent);
                    /*临检*/
                } else if (index == 4) {
                    ActionEvent actionEvent = null;
                    // A positive temporary count opens OldStartVisitFragment with visitFlag 1.
                    // Otherwise VisitCheckFragment opens in mode 0.
                    if (null != shopData && shopData.getTemporaryNum() > 0) {
                        actionEvent = new ActionEvent(2);
                        actionEvent.fragmentName = OldStartVisitFragment.fragmentName;
                        actionEvent.visitFlag = 1;

                    } else {
                        actionEvent = new ActionEvent(4);
                        actionEvent.fragmentName = VisitCheckFragment.className;
                        actionEvent.mode = 0;

                    }
                    onHelperReady(actionEvent);

                    /*临检报告*/
                } else if (index == 5) {
                    ActionEvent actionEvent = null;

                    actionEvent = new ActionEvent(5);
                    actionEvent.fragmentName = VisitORRectReportFragment.CLASS_NAME;
                    actionEvent.visitFlag = 0;

                    onHelperReady(actionEvent);
                    /*专项提报*/
                } else if (index == 6) {
                    ActionEvent actionEvent = null;

                    actionEvent = new ActionEvent(6);
                    actionEvent.fragmentName = SpecialReportFragment.CLASS_NAME;
                    // Flag 1 is set only for this entry.
                    actionEvent.flag = 1;

                    onHelperReady(actionEvent);

                    /*提报记录*/
                } else if (index == 7) {
                    ActionEvent actionEvent = null;

                    actionEvent = new ActionEvent(7);
                    actionEvent.fragmentName = SmORInsRecordFragment.className;
                    actionEvent.visitFlag = 0;

                    onHelperReady(actionEvent);

                    /*评分统计*/
                } else if (index == 8) {
                    ActionEvent actionEvent = null;

                    // Positions 8 and 9 use type 7, so they go through the generic add path in
                    // onHelperReady.
                    actionEvent = new ActionEvent(7);
                    actionEvent.fragmentName = ScoreViewFragment.className;
                    actionEvent.visitFlag = 1;

                    onHelperReady(actionEvent);
                    /*整改统计*/
                } else if (index == 9) {
                    ActionEvent actionEvent = null;

                    actionEvent = new ActionEvent(7);
                    actionEvent.fragmentName = RetifictionStatiFragment.CLASS_NAME;
                    actionEvent.mode = 0;

                    onHelperReady(actionEvent);
                }
                break;
        }
    }

    /**
     * Assigned and used once in initViews to request the shop info.
     */
    private CruiseShopInfoPresenter cruisePresenter;

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus and detaches the location listener so that no callbacks reach
        // a destroyed activity.
        EventBus.getDefault().unregister(this);
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        super.onDestroy();
    }

    @Override
    public void showApiError(ApiException e) {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void DoBackPress() {

    }

    @Override
    public void onItemMenuLoaded(ItemMenuBean respone) {
        // Shows the response body's info text as a toast.
        SysUtils.showToast(Assistant_CruiseShopActivity.this, respone.getBody().getInfo());
    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public void showMessage(String info) {

    }

    @Override
    public void showNotice(String resId) {

    }

    @Override
    public void showCruiseShopRes(CruiseShopBeanRes taskBeanRes) {
    }

    @Override
    public void showCruiseShopResList(CruiseShopBeanResList taskBeanResList) {

    }

    @Override
    public void showCruiseShopNew(CruiseShopBean_New cruiseShopBean_new) {

    }

    @Override
    public void addCruiseShopRes(CruiseShopBeanRes taskBeanRes) {

    }

    @Override
    public void showTopics(CruiseShopBeanResList taskBeanResList) {

    }

    @Override
    public void showTemporaryInspectDetailFailure(CruiseShopBeanRes taskBeanRes) {

    }

    @Override
    public void showSheetItemsListFailure(CruiseShopBeanResList taskBeanResList) {
    }

    @Override
    public void showInspectionListFailure(CruiseShopBeanRes taskBeanRes) {

    }

    @Override
    public void removeCruiseShopResList(CruiseShopBeanResList taskBeanResList) {

    }

    @Override
    public void showInspectionDetailNew(CruiseShopBeanRes_n cruiseShopBeanRes_n) {

    }


    @Override
    public void selectCruiseShopRes(CruiseShopBeanRes taskBeanRes) {

    }

    @Override
    public void showCorrectStatic2nd(CruiseShopBeanResList taskBeanResList) {

    }

    @Override
    public void showCruiseShopDetail(CruiseShopBeanRes taskBeanRes) {
        // Replacing shopData changes which form grid positions 0, 1 and 4 open on the next click.
        shopData = taskBeanRes.getBody().getData();
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showProblemCorrect(CruiseShopBeanRes taskBeanRes) {

    }

    @Override
    public void onCorrectRecordSaved(CruiseShopBeanRes taskBeanRes) {

    }

    @Override
    public void onCorrectRecordsDeleted(CruiseShopBeanRes taskBeanRes) {


    }

    @Override
    public void showSpecialChecks(CruiseShopBeanRes taskBeanRes) {


    }


    @Override
    public void onDeleted(CruiseShopBeanRes taskBeanRes) {

    }

    @Override
    public void onMainInspectionInserted(CruiseShopBeanRes taskBeanRes) {

    }

    @Override
    public void onInspectionProblemSaved(CruiseShopBeanRes taskBeanRes) {

    }

    @Override
    public void onInspectionSaved(CruiseShopBeanRes taskBeanRes) {


    }

    @Override
    public void onSpecialCheckInserted(CruiseShopBeanRes taskBeanRes) {


    }

    @Override
    public void showCategoryItems(CruiseShopBeanRes taskBeanRes) {


    }


    @Override
    public void showCategoryBottomItems(CruiseShopBeanRes taskBeanRes) {

    }

    @Override
    public void showTrendItems(CruiseShopBeanRes taskBeanRes) {

    }


    @Override
    public void showTrendBottomItems(CruiseShopBeanRes taskBeanRes) {


    }

    @Override
    public void showDeductionItemsList(CruiseShopBeanRes taskBeanRes) {


    }

    @Override
    public void showDeductionItemsHistogram(CruiseShopBeanRes taskBeanRes) {


    }

    @Override
    public void showInspectTimeRangeList(CruiseShopBeanRes taskBeanRes) {


    }

    @Override
    public void showInspectTimeRangePieChart(CruiseShopBeanRes taskBeanRes) {


    }

    @Override
    public void showCorrectStatic3rd(CruiseShopBeanRes taskBeanRes) {


    }

    @Override
    public void showCruiseShopBody(CruiseShopBody taskBody) {

    }

    @Override
    public void showCruiseShopBodyList(CruiseShopBodyList taskBodyList) {

    }

    @Override
    public void showTemporaryInspectDetail(CruiseShopBody taskBody) {

    }

    @Override
    public void showSheetItemsList(CruiseShopBodyList taskBodyList) {

    }

    @Override
    public void refreshCruiseShopRes(CruiseShopBeanRes taskBeanRes) {

    }

    @Override
    public void showTimeRangeListFailure(CruiseShopBeanResList taskBeanResList) {

    }

    @Override
    public void refreshCruiseShopBody(CruiseShopBody taskBody) {

    }

    @Override
    public void refreshCruiseShopBodyList(CruiseShopBodyList taskBodyList) {

    }

    @Override
    public void addCruiseShopBody(CruiseShopBody taskBody) {

    }

    @Override
    public void showInspectionList(CruiseShopBody taskBody) {

    }

    @Override
    public void showStoreBody(Body taskBody) {

    }

    @Override
    public void showStoreResponse(StoreResponeBean storeRespone) {

    }

    @Override
    public void showTaskPeople(TaskpeopleRespon storeRespone) {

    }

    @Override
    public void showTaskPeopleList(TaskpeopleResponList storeResponList) {

    }
}
