/*
 * Hosts the market-survey screens: a four-cell grid serves as the home menu. Each grid choice, or
 * a deep link passed in the intent's "data" bundle, becomes an ActionEvent that onHelperReady
 * turns into fragment changes inside frmContent. currentFragment tracks the visible fragment, and
 * fragmentStack holds the fragments that popFragment and the clearing events walk; showFragment
 * itself never adds to that list. The grid is hidden whenever an event is handled and reappears
 * once no current fragment remains. After the location permissions are held, a one-shot Baidu
 * location request writes a trimmed address into the static MarketViewModel.
 */
package com.telnobex.sq.sh.activity;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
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
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.DailyCheckAdapter3;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.fragment.InputBarCodeFragment;
import com.telnobex.sq.sh.fragment.QRCodeFragment;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MarketCreateFragment;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MarketViewModel;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MkAddGoodsFragment;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MkComRecordListFragment;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MkComRecordMoreListFragment;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MkEventDscMarketFragment;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MkEventRecordListFragment;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MkRecordListFragment;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MkRecordMoreListFragment;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MkSurveyMarketFragment;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.EasyPermissions;

public class Assistant_MarketSurveyActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener , EasyPermissions.PermissionCallbacks {

    /**
     * Reassigned in every onCreate to the model scoped to that activity instance; the Baidu
     * listener and reverseGeocode write the resolved address into it.
     */
    static MarketViewModel viewModel;

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.daily_cheked_gv)
    GridView daily_gv;
    DailyCheckAdapter3 adapter;

    /**
     * The fragment currently shown in frmContent; null means the grid menu is the visible view and
     * a back press finishes the activity.
     */
    private BaseFragment currentFragment;
    /**
     * popFragment treats the last element as the top; showFragment and replaceFragment never
     * append to it, while events 88, 66, 2 and 3 and popFragment only remove entries.
     */
    public List<BaseFragment> fragmentStack = new LinkedList();
    public LocationClient locationClient = null;
    /**
     * Set when the activity was opened with a "data" bundle; onBackPressed then leaves the
     * activity straight from the three deep-link target fragments instead of stepping back to the
     * grid.
     */
    public boolean fromExtraData = false;
    private Assistant_MarketSurveyActivity.BaiduLocationListener baiduListener = new Assistant_MarketSurveyActivity.BaiduLocationListener();
    /**
     * Platform LocationListener whose fixes go through reverseGeocode; the provider callbacks only
     * log the provider name and the calling thread.
     */
    LocationListener locationListener = new LocationListener() {
        // Provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
        // Provider被enable时触发此函数，比如GPS被打开
        @Override
        public void onProviderEnabled(String provider) {
            Log.d("location", "onProviderEnabled: " + provider + ".." + Thread.currentThread().getName());
        }

        // Provider被disable时触发此函数，比如GPS被关闭
        @Override
        public void onProviderDisabled(String provider) {
            Log.d("location", "onProviderDisabled: " + provider + ".." + Thread.currentThread().getName());
        }

        @Override
        public void onLocationChanged(Location location) {
            Log.d("location", "onLocationChanged: .." + Thread.currentThread().getName());
            reverseGeocode(location);

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the support and the platform feature requests run before setContentView, because
        // window features can only be requested before content is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setContentView(R.layout.activity_dailycheck);

        if (null != savedInstanceState) {
            //回復成員變數之類的資訊
            try {
                //restore fragment
                currentFragment = (BaseFragment) getSupportFragmentManager().getFragments()
                        .get(getSupportFragmentManager().getFragments().size() - 1);

            } catch (Exception e) {
            }
        }

        viewModel = ViewModelProviders.of(this).get(MarketViewModel.class);

        initViews();
    }

    private void initViews() {
        ButterKnife.bind(this);

        List<String> strings = new LinkedList<>();
        strings.add("创建");
        strings.add("商品清单");
        strings.add("市调记录");
        strings.add("事件记录");
        List<Integer> resId = new LinkedList<>();
        resId.add(R.drawable.market_create);
        resId.add(R.drawable.market_list_good);
        resId.add(R.drawable.market_record_survey);
        resId.add(R.drawable.market_record_things);

        Intent intent = getIntent();
        // Concatenating with "" turns a missing "name" extra into the text "null" rather than
        // throwing.
        txtvTitle.setText("" + intent.getStringExtra("name"));
        // fragmentStack is still the fresh empty list here, so the grid is made visible at this
        // point.
        if (fragmentStack.size() < 1) {
            daily_gv.setVisibility(View.VISIBLE);
        }

        // Labels and icons are matched by position, so both lists must keep the same length and
        // the order used by the cases in onItemClick.
        adapter = new DailyCheckAdapter3(this, strings, resId);
        daily_gv.setAdapter(adapter);
        daily_gv.setOnItemClickListener(this);
        rltBackRoot.setOnClickListener(this);
        Bundle bundle = getIntent().getBundleExtra("data");
        if (getIntent() != null && null != bundle) {
            String id = bundle.getString("id");
            String name = bundle.getString("title");
            // A missing "type" defaults to mode 2; for example, a bundle with only id and title
            // opens MkRecordMoreListFragment with flag 1.
            int mode = bundle.getInt("type", 2);
            ActionEvent event = new ActionEvent(1);
            // Marks the launch as a deep link before the fragment opens, so that onBackPressed can
            // treat it specially.
            fromExtraData = true;
            if (mode == 1) {
                // Mode 1 puts the id in listId and the name in title; the other modes use data and extra.
                event.fragmentName = MkComRecordMoreListFragment.CLASS_NAME;
                event.listId = id;
                event.title = name;
            } else if (mode == 2) {
                event.fragmentName = MkRecordMoreListFragment.CLASS_NAME;
                event.flag = 1;
                event.data = id;
                event.extra = name;
            } else if (mode == 3) {
                event.fragmentName = MkRecordMoreListFragment.CLASS_NAME;
                event.data = id;
                event.extra = name;
            } else {
                event.fragmentName = MkEventDscMarketFragment.CLASS_NAME;
                event.data = id;
                event.extra = name;
            }
            // Opens the target fragment as an event of type 1, which also hides the grid.
            onHelperReady(event);
        }


        // Runs after the views and any deep-link fragment are set up; it either starts locating
        // now or waits for the permission callback.
        initLocation();


    }

    @Override
    public void onHelperReady(ActionEvent event) {
        FragmentManager fm = getSupportFragmentManager();
        // Hidden for every event type; only popFragment, event 88 and initViews make it visible
        // again.
        daily_gv.setVisibility(View.GONE);

        switch (event.type) {
            // Unknown types fall through to case 0 and behave as a back step.
            default:
            case 0:
                popFragment();
                break;
            case 1: { // open new fragment
                FragmentTransaction ft = fm.beginTransaction();

                // replaceFragment creates a new instance by reflection and adds it with the class
                // name as tag, hiding the previous current fragment.
                BaseFragment fra = replaceFragment(ft, fm, event.fragmentName);
                // The triggering event is handed to the new fragment so it can read fragmentName, mode
                // and the args.
                fra.actionEvent = event;
                ft.commit();


                break;
            }
            // Opens manual barcode entry: the event's flag becomes the fragment's mode, and arg1
            // and arg2 must be Strings (item id and shop id); a cast failure is swallowed, so the
            // fragment still opens without those values.
            case 118: {
                FragmentTransaction ft = fm.beginTransaction();

                BaseFragment fra = replaceFragment(ft, fm, InputBarCodeFragment.CLASS_NAME);
                try {
                    ((InputBarCodeFragment) fra).mode = event.flag;
                    ((InputBarCodeFragment) fra).itemId = (String) event.arg1;
                    ((InputBarCodeFragment) fra).shopId = (String) event.arg2;
                } catch (Exception e) {
                }

                ft.commit();

                break;
            }


            // Returns to the home grid: every listed fragment is removed in one transaction, and
            // both the list and the current pointer are cleared.
            case 88: {
                FragmentTransaction ft = fm.beginTransaction();
                for (Fragment fg : fragmentStack) {
                    ft.remove(fg);
                }
                fragmentStack.clear();
                daily_gv.setVisibility(View.VISIBLE);
                ft.commit();
                currentFragment = null;
            }
            break;
            // flag is copied into the scanner fragment; if the created fragment is not a
            // QRCodeFragment, the cast error is swallowed.
            case 18: { // 跳转开启二维码扫描
                FragmentTransaction ft = fm.beginTransaction();
                BaseFragment fra = replaceFragment(ft, fm, QRCodeFragment.CLASS_NAME);
                try {
                    ((QRCodeFragment) fra).flag = event.flag;
                } catch (Exception e) {
                }
                ft.commit();

                break;
            }
            // Clears the listed fragments, then opens the named one as a fresh instance;
            // currentFragment is nulled first, so showFragment hides nothing and the old current
            // fragment is removed only if it is in the list.
            case 66: {
                FragmentTransaction ft = fm.beginTransaction();
                for (Fragment f : fragmentStack) {
                    ft.remove(f);
                }

                fragmentStack.clear();
                currentFragment = null;
                replaceFragment(ft, fm, event.fragmentName);
                ft.commit();
                break;
            }
            // Drops scanning, manual-entry and add-goods fragments from both the transaction and
            // the list through the iterator, since removing through the list while iterating would
            // throw; it then shows the named fragment, reusing the instance already registered
            // under that tag.
            case 2: {
                FragmentTransaction ft = fm.beginTransaction();
                Iterator it = fragmentStack.iterator();
                while (it.hasNext()) {
                    Fragment it1 = (Fragment) it.next();
                    if (it1 instanceof QRCodeFragment || it1 instanceof InputBarCodeFragment || it1 instanceof MkAddGoodsFragment) {
                        ft.remove(it1);
                        it.remove();
                    }
                }
                currentFragment = null;
                showFragment(ft, fm, event.fragmentName, true);
                ft.commit();
                break;

            }
            // Same pattern as case 2, but it discards the survey and more-list fragments before
            // showing the named one.
            case 3: {
                FragmentTransaction ft = fm.beginTransaction();
                Iterator it = fragmentStack.iterator();
                while (it.hasNext()) {
                    Fragment it1 = (Fragment) it.next();
                    if (it1 instanceof MkSurveyMarketFragment || it1 instanceof MkComRecordMoreListFragment) {
                        ft.remove(it1);
                        it.remove();
                    }
                }
                currentFragment = null;
                showFragment(ft, fm, event.fragmentName, true);
                ft.commit();
                break;
            }

        }


    }

    // With pushStack, shows the fragment found by tag (or a new one); otherwise adds a new instance.
    // The previously current fragment is hidden in both cases.
    BaseFragment showFragment(FragmentTransaction ft, FragmentManager fm, String name, boolean pushStack) {
        // The lookup uses the class name as tag, matching the tag given to ft.add below, so a
        // fragment added by replaceFragment can later be found when pushStack is true.
        BaseFragment f = (BaseFragment) fm.findFragmentByTag(name);
        if (null == f || !pushStack) {
            try {
                // The name must be a fully qualified class with a public no-argument constructor;
                // on failure the trace is printed and f keeps its previous value, the tagged
                // fragment or null.
                f = (BaseFragment) Class.forName(name).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (pushStack) {
            ft.show(f);
        } else {
            ft.add(R.id.frmContent, f, name);
        }

        if (null != currentFragment) {
            ft.hide(currentFragment);
        }


        // Every call, replaceFragment included, makes the result the current fragment.
        currentFragment = f;
        return f;
    }

    BaseFragment replaceFragment(FragmentTransaction ft, FragmentManager fm, String name) {
        return showFragment(ft, fm, name, false);
    }

    @Override
    public void onBackPressed() {

        if (null == currentFragment) {
            finish();
        } else if (currentFragment.isSwipeEnabled()) {
            // && binds tighter than ||, so this reads: not a deep-link launch, or the current
            // fragment is none of the three deep-link targets. Example: launched with mode 4 and
            // showing a swipe-enabled MkEventDscMarketFragment, the condition is false and the
            // default back handling runs, skipping the grid.
            if (!fromExtraData || !(currentFragment instanceof MkComRecordMoreListFragment) && !(currentFragment instanceof MkRecordMoreListFragment)
                    && !(currentFragment instanceof MkEventDscMarketFragment)) {
                // With an empty list, the platform default runs instead of popFragment.
                if (fragmentStack.size() > 0) {
                    popFragment();
                    return;
                }

                if (!this.isFinishing()) {
                    super.onBackPressed();
                }
            } else if (!this.isFinishing()) {
                super.onBackPressed();
            }

        }


    }

    /**
     * Example: with list [A, B] and current B, B is removed, [A] is left and A is shown; with list
     * [A] and current A, A is removed, current becomes null and the grid reappears.
     */
    void popFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        if (null != currentFragment) {
            ft.remove(currentFragment);
            // Assumes the current fragment is the last list entry, so removing the last element
            // pops it.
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
            ft.remove(fragmentStack.get(fragmentStack.size() - 1));
            fragmentStack.remove(fragmentStack.size() - 1);

            if (fragmentStack.size() > 0) {
                currentFragment = fragmentStack.get(fragmentStack.size() - 1);
                ft.show(currentFragment);
            }
        }

        if (null != currentFragment) {
            ft.show(currentFragment);
        }
        if (null == currentFragment) {
            daily_gv.setVisibility(View.VISIBLE);
        }
        ft.commit();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rltBackRoot) {
            onBackPressed();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.daily_cheked_gv) {

            if (position == 0) { // 创建
                ActionEvent event = new ActionEvent(1);
                event.fragmentName = MarketCreateFragment.CLASS_NAME;
                event.mode = 0;
                onHelperReady(event);
            } else if (position == 1) { //商品清单
                ActionEvent event = new ActionEvent(1);
                event.fragmentName = MkComRecordListFragment.CLASS_NAME;
                onHelperReady(event);
            } else if (position == 2) {
                ActionEvent event = new ActionEvent(1);
                event.fragmentName = MkRecordListFragment.CLASS_NAME;
                // The record list opened from the grid uses flag 3.
                event.flag = 3;
                onHelperReady(event);
            } else if (position == 3) {  //事件记录
                ActionEvent action = new ActionEvent(1);
                action.fragmentName = MkEventRecordListFragment.CLASS_NAME;
                action.flag = 1;
                onHelperReady(action);

            } else if (position == 4) {
                SysUtils.showToast(this, "该功能暂未开放，敬请期待");
            }
        }


    }


    public void initLocation() {
        checkLocationPermission();// 权检测
    }

    private void checkLocationPermission() {
        // Runtime permission checks apply only above API 22; older versions hold the permissions
        // from install and locate right away.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (!EasyPermissions.hasPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})) {
                // Uses request code 123; the outcome reaches onPermissionsGranted or
                // onPermissionsDenied through onRequestPermissionsResult below.
                EasyPermissions.requestPermissions(this, "授予位置信息权限",
                        123, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION});
            } else {
                startLocation();
            }
        } else {
            startLocation();
        }
    }

    @Override
    public void handleMessage(Message msg) {

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This forwarding is what makes EasyPermissions call this activity's PermissionCallbacks
        // methods.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        startLocation();
    }

    /**
     * On denial no location request is made and locationClient stays null.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }


    /**
     * Each call creates a new client and registers baiduListener on it; the listener stops the
     * client after its first callback, so one call yields at most one address.
     */
    public void startLocation() {
// -----------location config ------------
        locationClient = new LocationClient(getApplicationContext());
        //声明LocationClient类
        locationClient.registerLocationListener(baiduListener);
        //注册监听函数
        LocationClientOption option = new LocationClientOption();
        // Asks the SDK to include address details, which onReceiveLocation reads through
        // getAddrStr.
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.start();

    }

    public class BaiduLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            String address = bdLocation.getAddrStr();
            String prefix = bdLocation.getCountry();

            bdLocation.getProvince();
            bdLocation.getCity();
            bdLocation.getDistrict();
            bdLocation.getStreet();
            // Every occurrence of the country name is removed; for example, "CountryX Province
            // City Road" with country "CountryX" becomes " Province City Road". A null address
            // writes nothing, but the client is still stopped.
            if (address != null) {
                viewModel.setLocation(prefix != null ? address.replace(prefix, "") : address);
            }
            // Stopping here makes each startLocation request one-shot.
            locationClient.stop();
        }
    }

    private void reverseGeocode(Location location) {
        // Android版的Geocoder(地址反編碼)是需要連網的
        Geocoder coder = new Geocoder(getBaseContext(), Locale.CHINESE);
        List<Address> addresses;
        String result = "";
        try {
            addresses = coder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            Address address = addresses.get(0);
            if (address.getMaxAddressLineIndex() >= 2) {
                result = address.getAddressLine(1) + address.getAddressLine(2);
            } else {
                result = address.getAddressLine(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.e("location", "onLocationChanged: .." + result);
        viewModel.setLocation(result);
    }




    @Override
    protected void onDestroy() {
        // The client exists only once startLocation has run, so it is null here if permission was
        // never granted.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(baiduListener);
            locationClient.stop();
        }
        super.onDestroy();
    }






}
