/*
 * Hosts a four-cell menu grid and a content frame (frmContent) in which pages are opened by
 * numbered ActionEvents. Grid taps and other callers go through onHelperReady, which picks a
 * fragment per event code, has showFragment create it by reflection and hide the page before it,
 * copies event fields into the new page, then commits. currentFragment tracks the page on screen,
 * while the public backStack list drives popFragment and the back button; the grid comes back once
 * no page remains. A launch bundle under "data" opens DetailClaimantFragment directly and clears
 * canGoBack, so backing out of that lone page finishes the activity; the flag is kept across
 * recreation through the saved state.
 */
package com.telnobex.sq.sh.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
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
import com.telnobex.sq.bean.respone.freshassistant.GoodsList;
import com.telnobex.sq.bean.respone.freshassistant.ShopList;
import com.telnobex.sq.bean.respone.freshassistant.SqFreshClaimShip;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.DailyCheckAdapter3;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.model.TaggedValue;
import com.telnobex.sq.sh.fragment.CommonditySearchResultFragment;
import com.telnobex.sq.sh.fragment.InputBarCodeFragment;
import com.telnobex.sq.sh.fragment.QRCodeFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.CateListsFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.ClaimantExpotListFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.ClaimantFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.ClaimantListFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.ClaimantTypeListsFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.CreateClaimantFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.CreateInventoryFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.CreateLostFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.DetailClaimantFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.FreshCateFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.FreshDataPortFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.FreshGoodsFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.FreshSupplierFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.GoodInventoryFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.GoodLostFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.ReportedLossFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.SingleValFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.SingleValListFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.StarteInventoryFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.StarteLostFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.StockTakingFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.SupplierListsFragment;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Implements OnItemClickListener so taps on the menu grid arrive in onItemClick, which turns each
 * grid position into an event for onHelperReady.
 */
public class Assistant_FreshActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.daily_cheked_gv)
    GridView daily_gv;

    /**
     * Backs the grid with the parallel label and icon lists built in initViews.
     */
    DailyCheckAdapter3 adapter;
    /**
     * Navigation history read by popFragment and onBackPressed. popFragment assumes the last entry
     * is the page on screen: it drops that entry and makes the one before it current. Nothing in
     * this class appends to it; popFragment and the 444-446 cases only remove from it.
     */
    public List<BaseFragment> backStack = new LinkedList<>();
    /**
     * The page that showFragment last added or showed. It is hidden when the next page opens and
     * removed by popFragment; null means the grid is showing or a flow-ending case has just
     * cleared it.
     */
    private BaseFragment currentFragment;
    /**
     * False only after a launch with the "data" bundle; popFragment then finishes the activity
     * from a lone DetailClaimantFragment. Saved and restored under "isCanBack".
     */
    private boolean canGoBack = true;
    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarMode(1);

        // Must come before setContentView, because Android rejects window feature requests once
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        this.setContentView(R.layout.activity_dailycheck);
        name = getIntent().getStringExtra("name");
        // Restored before initViews, which can still force the flag to false when the intent
        // carries a "data" bundle.
        if(savedInstanceState != null) {
            this.canGoBack = savedInstanceState.getBoolean("isCanBack");
        }

        this.initViews();


    }

    private void initViews()
    {
        ButterKnife.bind(this);
        // The on-screen back control takes the same path as the system back key.
        rltBackRoot.setOnClickListener(this::onBackClick);

        // The names and icons lists are parallel: index i gives the label and image of grid cell
        // i, and onItemClick maps the same positions to event codes, so all three must change
        // together.
        List<String> names = new LinkedList<>();
        names.add("个单量采集");
        names.add("采购申偿");
        names.add("库存盘点调整");
        names.add("库存报损调整");

        List<Integer> icons = new LinkedList<>();
        icons.add(R.drawable.fresh_icon);
        icons.add(R.drawable.fresh_claimant);
        icons.add(R.drawable.fresh_stock);
        icons.add(R.drawable.fresh_loss);
        // Appending "" turns a missing extra into the text "null" instead of throwing.
        txtvTitle.setText(getIntent().getStringExtra("name")+"");
        // backStack was created empty just before this runs, so the grid always starts out
        // visible.
        if(backStack.size()<1){
            daily_gv.setVisibility(View.VISIBLE);
        }
        adapter = new DailyCheckAdapter3(this,names,icons);
        daily_gv.setAdapter(adapter);
        daily_gv.setOnItemClickListener(this::onItemClick);

        // Opened with a claim to show: go straight to its detail page
        if(getIntent()!=null&&getIntent().getBundleExtra("data")!=null){
            Bundle bundle = getIntent().getBundleExtra("data");
            // Event 8 opens DetailClaimantFragment. number, payload and secondary carry the flag,
            // the claim id and the status from the bundle, and the flag is 0 when
            // isPurchasingPerson is absent.
            ActionEvent event = new ActionEvent(8);
            event.number = bundle.getInt("isPurchasingPerson",0);
            event.payload = bundle.getString("id");
            event.secondary = bundle.getString("status");
            // Set before the dispatch so that backing out of this single detail page finishes the
            // activity instead of showing the grid.
            canGoBack = false;
            onHelperReady(event);
        }

    }

    private void onBackClick(View view) {
        this.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate reads the flag back under the same key.
        outState.putBoolean("isCanBack", this.canGoBack);
    }

    // Each event code opens its fragment; 444-446 first drop a finished flow from the back stack
    @Override
    public void onHelperReady(ActionEvent event) {
        // What number, payload, secondary, items and extra mean changes with each event code, so
        // the sender and the matching case must agree; object slots are cast to the type each page
        // expects. Each numbered case builds one transaction, lets showFragment add or show the
        // page and hide the previous one, sets any fields, then commits. commit only schedules the
        // transaction, so the fields are set before the page's views are created.
        FragmentManager manager = getSupportFragmentManager();
        // Hidden for every code, the default pop included; popFragment shows it again only when no
        // page is left.
        daily_gv.setVisibility(View.GONE);

        switch (event.type) {
            case 1: {
                FragmentTransaction tran = manager.beginTransaction();
                BaseFragment targetFragment = showFragment(tran, manager, SingleValFragment.CLASS_NAME);
                // A slot holding another type throws ClassCastException, which the catch swallows;
                // the page still opens with the fields set before the failing cast and defaults
                // for the rest.
                try {
                    ((SingleValFragment) targetFragment).flag = event.number;
                } catch (Exception e) {

                }
                tran.commit();
            }
            break;
            case 2: {
                FragmentTransaction tran = manager.beginTransaction();
                BaseFragment targetFragment = showFragment(tran, manager, SingleValListFragment.CLASS_NAME);
                try {
                    // shopList is set only for a non-null payload, but mGoodsList is assigned even
                    // when secondary is null, because casting null succeeds.
                    if (event.payload != null) {
                        ((SingleValListFragment) targetFragment).shopList = (ShopList) event.payload;
                    }
                    ((SingleValListFragment) targetFragment).mGoodsList = (GoodsList) event.secondary;
                } catch (Exception e) {

                }
                tran.commit();
            }
            break;
            case 3: {
                FragmentTransaction tran = manager.beginTransaction();
                showFragment(tran, manager, FreshDataPortFragment.CLASS_NAME);
                tran.commit();
            }
            break;
            case 4: {
                FragmentTransaction tran = manager.beginTransaction();
                // Passing false matches the three-argument overload: a new ClaimantFragment
                // instance is added on every open.
                showFragment(tran, manager, ClaimantFragment.CLASS_NAME, false);
                tran.commit();
            }
            break;
            case 5: {
                FragmentTransaction tran = manager.beginTransaction();
                BaseFragment targetFragment = showFragment(tran, manager, CreateClaimantFragment.CLASS_NAME);
                try {
                    // shipId and claimShip are each set only when present, so a fresh instance
                    // keeps its defaults for an absent one.
                    if (event.payload != null) {
                        ((CreateClaimantFragment) targetFragment).shipId = (String) event.payload;
                    }
                    if (event.secondary != null) {
                        ((CreateClaimantFragment) targetFragment).claimShip = (SqFreshClaimShip) event.secondary;
                    }
                } catch (Exception e) {

                }
                tran.commit();
            }
            break;
            case 6: {
                FragmentTransaction tran = manager.beginTransaction();
                BaseFragment targetFragment = showFragment(tran, manager, ClaimantListFragment.CLASS_NAME);
                ((ClaimantListFragment) targetFragment).mode = event.number;
                tran.commit();
            }
            break;
            case 7: {
                FragmentTransaction tran = manager.beginTransaction();
                showFragment(tran, manager, CateListsFragment.CLASS_NAME);
                tran.commit();
            }
            break;
            case 8: {
                FragmentTransaction tran = manager.beginTransaction();
                BaseFragment targetFragment = showFragment(tran, manager, DetailClaimantFragment.CLASS_NAME);
                // number, payload and secondary become flag, claimId and status; the launch bundle
                // in initViews fills them the same way.
                try {
                    ((DetailClaimantFragment) targetFragment).flag = event.number;
                    ((DetailClaimantFragment) targetFragment).claimId = (String) event.payload;
                    ((DetailClaimantFragment) targetFragment).status = (String) event.secondary;
                } catch (Exception e) {

                }
                tran.commit();
            }
            break;
            case 9: {
                FragmentTransaction tran = manager.beginTransaction();
                BaseFragment targetFragment = showFragment(tran, manager, SupplierListsFragment.CLASS_NAME);
                try {
                    ((SupplierListsFragment) targetFragment).flag = event.number;
                } catch (Exception e) {

                }
                tran.commit();
            }
            break;

            case 10: {
                FragmentTransaction tran = manager.beginTransaction();
                BaseFragment targetFragment = showFragment(tran, manager, FreshSupplierFragment.CLASS_NAME);
                try {
                    ((FreshSupplierFragment) targetFragment).flag = event.number;
                } catch (Exception e) {

                }
                tran.commit();
            }
            break;

            case 11: {
                FragmentTransaction tran = manager.beginTransaction();
                showFragment(tran, manager, FreshCateFragment.className);
                tran.commit();
            }
            break;
            case 555: {
                FragmentTransaction tran = manager.beginTransaction();
                showFragment(tran, manager, ClaimantExpotListFragment.CLASS_NAME);
                tran.commit();
            }
            break;
            case 12: {
                FragmentTransaction tran = manager.beginTransaction();
                BaseFragment targetFragment = showFragment(tran, manager, ClaimantTypeListsFragment.CLASS_NAME);
                try {
                    ((ClaimantTypeListsFragment) targetFragment).mode = event.number;
                    if (event.payload != null) {
                        ((ClaimantTypeListsFragment) targetFragment).shopId = (String) event.payload;
                    }
                    if (event.secondary != null) {
                        ((ClaimantTypeListsFragment) targetFragment).categoryName = (String) event.secondary;
                    }
                    // Here items and extra hold strings (categoryId, userId), unlike case 16,
                    // where items is a List.
                    if (event.items != null) {
                        ((ClaimantTypeListsFragment) targetFragment).categoryId = (String) event.items;
                    }
                    if (event.extra != null) {
                        ((ClaimantTypeListsFragment) targetFragment).userId = (String) event.extra;
                    }
                } catch (Exception e) {

                }
                tran.commit();
            }
            break;
            case 13: {
                FragmentTransaction tran = manager.beginTransaction();
                showFragment(tran, manager, StockTakingFragment.CLASS_NAME);
                tran.commit();
            }
            break;
            case 14: {
                FragmentTransaction tran = manager.beginTransaction();
                BaseFragment targetFragment = showFragment(tran, manager, CreateInventoryFragment.CLASS_NAME);
                try {
                    ((CreateInventoryFragment) targetFragment).flag = event.number;
                    if (event.payload != null) {
                        ((CreateInventoryFragment) targetFragment).pId = (String) event.payload;
                    }
                } catch (Exception e) {

                }
                tran.commit();
            }
            break;
            case 114: {
                FragmentTransaction tran = manager.beginTransaction();
                showFragment(tran, manager, StarteInventoryFragment.CLASS_NAME);
                tran.commit();
            }
            break;
            case 16: {
                FragmentTransaction tran = manager.beginTransaction();
                BaseFragment targetFragment = showFragment(tran, manager, FreshGoodsFragment.CLASS_NAME);
                try {
                    ((FreshGoodsFragment) targetFragment).flag = event.number;
                    if (event.payload != null) {
                        ((FreshGoodsFragment) targetFragment).shopId = (String) event.payload;
                    }
                    if (event.items != null) {
                        ((FreshGoodsFragment) targetFragment).cateIds = (List) event.items;
                    }
                    if (event.secondary != null) {
                        ((FreshGoodsFragment) targetFragment).shopName = (String) event.secondary;
                    }
                    if (event.extra != null) {
                        ((FreshGoodsFragment) targetFragment).id = (String) event.extra;
                    }
                } catch (Exception e) {

                }
                tran.commit();
            }
            break;
            case 118: {
                FragmentTransaction tran = manager.beginTransaction();
                BaseFragment targetFragment = showFragment(tran, manager, InputBarCodeFragment.CLASS_NAME);
                try {
                    ((InputBarCodeFragment) targetFragment).mode = event.number;
                    ((InputBarCodeFragment) targetFragment).itemId = (String) event.payload;
                    ((InputBarCodeFragment) targetFragment).shopId = (String) event.secondary;
                } catch (Exception e) {

                }
                tran.commit();
            }
            break;

            case 116: {
                FragmentTransaction tran = manager.beginTransaction();
                BaseFragment targetFragment = showFragment(tran, manager, QRCodeFragment.CLASS_NAME);
                try {
                    ((QRCodeFragment) targetFragment).id = (String) event.payload;
                    ((QRCodeFragment) targetFragment).shopId = (String) event.secondary;
                    ((QRCodeFragment) targetFragment).flag = event.number;
                    if (event.extra != null) {
                        ((QRCodeFragment) targetFragment).shopName = (String) event.extra;
                    }
                } catch (Exception e) {

                }
                tran.commit();
            }
            break;
            case 444: {
                FragmentTransaction tran = manager.beginTransaction();
                // Drops every CreateInventoryFragment and StarteInventoryFragment from both the
                // transaction and backStack, wherever they sit in the history. Removing through
                // the iterator is what allows deletion during the walk without a
                // ConcurrentModificationException.
                Iterator<BaseFragment> iterator = backStack.iterator();
                while (iterator.hasNext()) {
                    Fragment fragment = iterator.next();
                    if (fragment instanceof CreateInventoryFragment
                            || fragment instanceof StarteInventoryFragment) {
                        tran.remove(fragment);
                        iterator.remove();
                    }
                }
                // Cleared so that showFragment does not also queue a hide for the outgoing page.
                currentFragment = null;
                // keepState true shows the StockTakingFragment already added under its tag, so
                // that list page comes back as the same instance.
                showFragment(tran, manager, StockTakingFragment.CLASS_NAME, true);
                tran.commit();
            }
            break;
            case 446: {
                FragmentTransaction tran = manager.beginTransaction();
                Iterator<BaseFragment> iterator = backStack.iterator();
                while (iterator.hasNext()) {
                    Fragment fragment = iterator.next();
                    // Drops FreshGoodsFragment, GoodInventoryFragment, GoodLostFragment,
                    // QRCodeFragment and InputBarCodeFragment pages from the history and the
                    // transaction.
                    if (fragment instanceof FreshGoodsFragment
                            || fragment instanceof GoodInventoryFragment
                            || fragment instanceof GoodLostFragment
                            || fragment instanceof QRCodeFragment
                            || fragment instanceof InputBarCodeFragment) {
                        tran.remove(fragment);
                        iterator.remove();
                    }
                }
                currentFragment = null;

                // The caller picks the return page through event.fragmentName. That tag must name a
                // fragment already added for keepState to reuse it.
                showFragment(tran, manager, event.fragmentName, true);
                tran.commit();
            }
            break;
            case 15: {
                FragmentTransaction tran = manager.beginTransaction();
                BaseFragment targetFragment = showFragment(tran, manager, GoodInventoryFragment.CLASS_NAME);
                try {
                    ((GoodInventoryFragment) targetFragment).flag = event.number;
                    // items and extra carry shopId and inventoryId as strings here; each optional
                    // slot is set only when non-null.
                    if (event.payload != null) {
                        ((GoodInventoryFragment) targetFragment).goodsId = (String) event.payload;
                    }
                    if (event.secondary != null) {
                        ((GoodInventoryFragment) targetFragment).categoryId = (String) event.secondary;
                    }
                    if (event.items != null) {
                        ((GoodInventoryFragment) targetFragment).shopId = (String) event.items;
                    }
                    if (event.extra != null) {
                        ((GoodInventoryFragment) targetFragment).inventoryId = (String) event.extra;
                    }
                } catch (Exception e) {

                }
                tran.commit();
            }
            break;
            case 17: {
                FragmentTransaction tran = manager.beginTransaction();
                BaseFragment targetFragment = showFragment(tran, manager, CreateLostFragment.CLASS_NAME);
                try {
                    ((CreateLostFragment) targetFragment).mode = event.number;
                    if (event.payload != null) {
                        ((CreateLostFragment) targetFragment).inventoryId = (String) event.payload;
                    }
                } catch (Exception e) {

                }
                tran.commit();
            }
            break;
            case 117: {
                FragmentTransaction tran = manager.beginTransaction();
                showFragment(tran, manager, StarteLostFragment.CLASS_NAME);
                tran.commit();
            }
            break;
            case 18: {
                FragmentTransaction tran = manager.beginTransaction();
                showFragment(tran, manager, ReportedLossFragment.CLASS_NAME);
                tran.commit();
            }
            break;
            case 19: {
                FragmentTransaction tran = manager.beginTransaction();
                BaseFragment targetFragment = showFragment(tran, manager, GoodLostFragment.className);
                try {
                    ((GoodLostFragment) targetFragment).mode = event.number;
                    // items carries goodsId as a string and extra the shop name; all four object
                    // slots are optional.
                    if (event.payload != null) {
                        ((GoodLostFragment) targetFragment).reportLossId = (String) event.payload;
                    }
                    if (event.secondary != null) {
                        ((GoodLostFragment) targetFragment).shopId = (String) event.secondary;
                    }
                    if (event.items != null) {
                        ((GoodLostFragment) targetFragment).goodsId = (String) event.items;
                    }
                    if (event.extra != null) {
                        ((GoodLostFragment) targetFragment).shopName = (String) event.extra;
                    }
                } catch (Exception e) {

                }
                tran.commit();
            }
            break;
            case 445: {
                FragmentTransaction tran = manager.beginTransaction();
                Iterator<BaseFragment> iterator = backStack.iterator();
                while (iterator.hasNext()) {
                    Fragment fragment = iterator.next();
                    // Same cleanup as code 444, applied to the loss flow; it returns to the
                    // ReportedLossFragment already added.
                    if (fragment instanceof CreateLostFragment
                            || fragment instanceof StarteLostFragment) {
                        tran.remove(fragment);
                        iterator.remove();
                    }
                }
                currentFragment = null;
                showFragment(tran, manager, ReportedLossFragment.CLASS_NAME, true);
                tran.commit();
            }
            break;
            case 107: {
                FragmentTransaction tran = manager.beginTransaction();
                BaseFragment targetFragment = showFragment(tran, manager, CommonditySearchResultFragment.CLASS_NAME);
                try {
                    ((CommonditySearchResultFragment) targetFragment).setSearchParams((TaggedValue) event.payload);
                    ((CommonditySearchResultFragment) targetFragment).fromType = event.number;
                } catch (Exception e) {

                }
                tran.commit();
            }
            break;
            default: {
                // Any code not listed above closes the current page.
                popFragment();
            }
            break;
        }
    }


    /**
     * Forward navigation: always adds a fresh instance rather than reusing one found by tag.
     */
    BaseFragment showFragment(FragmentTransaction tran, FragmentManager manager, String tag) {
        return showFragment(tran, manager, tag, false);
    }

    // keepState: show the fragment already added under this tag instead of adding a new instance
    BaseFragment showFragment(FragmentTransaction tran, FragmentManager manager, String tag, boolean keepState) {
        // The tag serves twice: as the fragment tag and as the class name loaded by Class.forName.
        // It must therefore be a fully qualified BaseFragment subclass with a public no-argument
        // constructor.
        BaseFragment targetFragment = (BaseFragment) manager.findFragmentByTag(tag);
        if (targetFragment == null || !keepState) {
            try {
                // If loading fails, the exception is printed and targetFragment keeps what the
                // lookup returned, which is null when nothing is registered under the tag.
                targetFragment = (BaseFragment) Class.forName(tag).newInstance();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (keepState) {
            tran.show(targetFragment);
        } else {
            // The new instance goes on top inside frmContent. Earlier pages stay added and are
            // only hidden, so their state lasts until popFragment or a flow-ending case removes
            // them.
            tran.add(R.id.frmContent, targetFragment, tag);
        }
        // Only the one tracked page is hidden; when currentFragment is null, nothing is hidden.
        if (currentFragment != null) {
            tran.hide(currentFragment);
        }
        currentFragment = targetFragment;
        return targetFragment;
    }

    /**
     * Closes the page on screen and returns to the entry before it in backStack, or to the grid
     * when none remains.
     */
    void popFragment() {
        // After a launch straight into a detail page, leave the activity rather than reveal the
        // grid behind that single page.
        if (!this.canGoBack && currentFragment instanceof DetailClaimantFragment &&
                backStack.size() == 1) {
            finish();
        } else {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction tran = manager.beginTransaction();
            // Example: backStack [A, B] with B current removes B, leaves [A] and makes A current.
            // With only [A], A is removed, the list empties and currentFragment becomes null.
            if (currentFragment != null) {
                tran.remove(currentFragment);
                if (backStack.size() > 1) {
                    backStack.remove(backStack.size() - 1);
                    currentFragment = backStack.get(backStack.size() - 1);
                } else {
                    if (backStack.size() > 0) {
                        backStack.remove(backStack.size() - 1);
                    }
                    currentFragment = null;
                }
            } else {
                // After a flow-ending case cleared currentFragment, the last history entry is the
                // page to close, and the one before it, if any, is shown.
                if (backStack.size() > 0) {
                    Fragment scrap = backStack.get(backStack.size() - 1);
                    tran.remove(scrap);
                    backStack.remove(backStack.size() - 1);
                    if (backStack.size() > 0) {
                        currentFragment = backStack.get(backStack.size() - 1);
                        tran.show(currentFragment);
                    }
                }
            }
            if (currentFragment != null) {
                tran.show(currentFragment);
            }
            // No page is left, so the menu grid hidden by onHelperReady comes back.
            if(currentFragment == null){
                daily_gv.setVisibility(View.VISIBLE);
            }
            tran.commit();
        }
    }

    @Override
    public void onBackPressed() {
        // The choice rests on backStack alone: while it is empty, back leaves the activity even if
        // a page is on screen.
        if (backStack.size() > 0) {
            this.popFragment();
        } else {
            // Skips the default handling once the activity is already finishing, for example after
            // popFragment has called finish.
            if (!this.isFinishing()) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the order of the names list: 0 opens SingleValFragment (code 1, flag
        // 0), 1 ClaimantFragment (code 4), 2 StockTakingFragment (code 13) and 3
        // ReportedLossFragment (code 18).
        if(parent.getId()==R.id.daily_cheked_gv){
            if(position == 0){
                ActionEvent event = new ActionEvent(1);
                event.number = 0;
                onHelperReady(event);

            }else if(position == 1){
                ActionEvent event = new ActionEvent(4);
                event.number = 0;
                onHelperReady(event);

            }else if(position == 2){
                onHelperReady(new ActionEvent(13));

            }else if(position == 3){
                onHelperReady(new ActionEvent(18));
            }
        }
    }

    /**
     * Messages delivered to this activity are ignored.
     */
    @Override
    public void handleMessage(Message message) {}
}
