/*
 * Shows a two-level report menu: top-level categories in one list and, for the selected category,
 * its child reports in a grid or a list. The grid-or-list choice is kept in the SQ_ASK preferences
 * under TYPE. The menu is built by showReportTreeData from a tree the presenter delivers, or by
 * loadCachedData from the ApiServiceImpl model while that data is under 30 minutes old. Both
 * builders put the AppConstants.appCode category first and fill the APPCY category from CountDao
 * click history and the other categories. A child click records the click, works out a date range,
 * builds a parameter object and hands it to the host activity as an ActionEvent through
 * OnHelperReadyListener. The lists mainItems, selectedMainItems and subItems are shared with the
 * adapters, so they are cleared and refilled in place.
 */
package com.telnobex.sq.sh.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.barcode.BarCodeResponeBean;
import com.telnobex.sq.bean.respone.bindphone.PhoneBody;
import com.telnobex.sq.bean.respone.carddir.CardItemDataBean;
import com.telnobex.sq.bean.respone.carddir.CardItemDataResponeBean;
import com.telnobex.sq.bean.respone.login.LoginResponeBean;
import com.telnobex.sq.bean.respone.loginurl.SelectAppGetUrl;
import com.telnobex.sq.bean.respone.questcode.CodeBody;
import com.telnobex.sq.bean.respone.quickreporthead.QuickReportHeadResponeBean;
import com.telnobex.sq.bean.respone.reporttree.Data;
import com.telnobex.sq.bean.respone.reporttree.ReportTreeResponeBean;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.updatePwd.UpdatePwdResponeBean;
import com.telnobex.sq.bean.respone.updateuserinfo.UpdateUserInfoRes;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageBean;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.AnalysisGridAdapter;
import com.telnobex.sq.sh.adapter.AnalysisMenuAdapter;
import com.telnobex.sq.sh.adapter.CountComparator;
import com.telnobex.sq.sh.adapter.TreeSubItemAdapter;
import com.telnobex.sq.sh.api.ApiService;
import com.telnobex.sq.sh.api.ApiServiceImpl;
import com.telnobex.sq.sh.db.CountDao;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.model.ColumnInfo;
import com.telnobex.sq.sh.model.DateParam;
import com.telnobex.sq.sh.model.FragmentCallback;
import com.telnobex.sq.sh.model.NamedTextParam;
import com.telnobex.sq.sh.model.PairParam;
import com.telnobex.sq.sh.model.ReportParam;
import com.telnobex.sq.sh.model.ShopParam;
import com.telnobex.sq.sh.model.SimpleParam;
import com.telnobex.sq.sh.model.SimpleTextParam;
import com.telnobex.sq.sh.model.TaggedValue;
import com.telnobex.sq.sh.model.TextPairParam;
import com.telnobex.sq.sh.model.TextParam;
import com.telnobex.sq.sh.presenter.UserApiPresenter;
import com.telnobex.sq.sh.presenter.UserInfoPresenter;
import com.telnobex.sq.sh.view2.MainView;
import com.telnobex.sq.view.LoadingDialogs;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Acts as its own listener for clicks, touches, item clicks and editor actions, and as the
 * MainView that UserApiPresenter reports to, so every widget event and presenter result arrives in
 * a method of this class.
 */
public class AnalysisFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener, MainView {

    /**
     * Category list backed by mainItems; an item click here selects one category and refills
     * subItems.
     */
    @BindView(R.id.lstvAnalysisMainItems)
    ListView lstvAnalysisMainItems;
    /**
     * List form of the child reports; it is shown only when alignType is Align_List, and
     * grdvAnalysisSubItems is shown otherwise.
     */
    @BindView(R.id.lstvAnalysisSubItems)
    ListView lstvAnalysisSubItems;
    /**
     * Built once over mainItems and selectedMainItems and only notified afterwards, so those two
     * lists must be changed in place and never reassigned.
     */
    AnalysisMenuAdapter mainAdapter;
    /**
     * Shares the subItems list with subGridAdapter; both adapters are kept current whichever view
     * is visible, so the layout toggle in onClick only has to swap visibility.
     */
    TreeSubItemAdapter subListAdapter;

    /**
     * Top-level categories in display order. The builders put any category whose code equals
     * AppConstants.appCode at index 0, and the history and merge loops start at index 1 to skip
     * it.
     */
    public List<Data> mainItems = new LinkedList<>();
    /**
     * Children of the selected category. Both child adapters hold this list, so it is cleared and
     * refilled rather than replaced.
     */
    List<Data> subItems = new LinkedList<>();
    @BindView(R.id.imgvHistory)
    ImageView imgvHistory;
    @BindView(R.id.imgvSetSize)
    ImageView imgvSetSize;
    /**
     * Grid form of the child reports, used for every alignType value except Align_List.
     */
    @BindView(R.id.grdvAnalysisSubItems)
    GridView grdvAnalysisSubItems;
    /**
     * Grid adapter over subItems, created in onItemClick or by a builder and kept in step with
     * subListAdapter.
     */
    AnalysisGridAdapter subGridAdapter;
    /**
     * Only the exact value Align_List selects the list; any other stored value goes through the
     * grid branches.
     */
    String alignType = "Align_Grid";
    /**
     * Holds the selected category. Each category click and each build clears it first, so it has
     * at most one entry. AnalysisMenuAdapter holds the same list.
     */
    public List<Data> selectedMainItems = new LinkedList<>();
    /**
     * Receives onFragmentReady from onViewCreated and onGlobalLayout; while it is null, both calls
     * are skipped.
     */
    FragmentCallback binder;
    @BindView(R.id.edtSearch)
    public EditText edtSearch;
    /**
     * Read by both builders for stored click counts. onItemClick writes counts through a separate
     * CountDao of its own.
     */
    CountDao historyDao = new CountDao();
    /**
     * Set only in onEditorAction after a search. Until then the keyboard-hiding calls in the
     * lifecycle methods and in onClick are skipped because it is null.
     */
    InputMethodManager inputMethodManager = null;
    /**
     * Set only by showReportTreeData(Data); loadCachedData treats data older than 30 minutes as missing.
     */
    private long lastLoadTime;

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    /**
     * Inflated once and returned by every onCreateView. onDestroyView detaches it from its old
     * parent so it can be added to the next container.
     */
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setStatusBarColor(0);

        // A retained rootView is reused, so the layout is inflated only on the first call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_analysis, container, false);
        }

        // Runs on every onCreateView, so binding and listener setup repeat on the reused view,
        // replacing the listeners set before.
        initViews(rootView);
        return rootView;
    }

    /**
     * Mirrors the last setUserVisibleHint value; getDialog returns a loading dialog only while it
     * is true.
     */
    private boolean visibleToUser = false;
    /**
     * Created with this fragment as its view. setDataSource and several methods cast it to
     * UserApiPresenter and its model to ApiServiceImpl, so replacing either with another type
     * throws ClassCastException there.
     */
    public UserInfoPresenter presenter = new UserApiPresenter(this);

    /**
     * Installs the model the presenter loads through. loadCachedData and the report branches of
     * onItemClick read the cached tree and the card directories back from this same object.
     */
    public void setDataSource(ApiService dataSource) {

        ((UserApiPresenter) presenter).model = dataSource;

    }

    @BindView(R.id.rltReSetSizeRoot)
    RelativeLayout rltReSetSizeRoot;
    @BindView(R.id.rltAnalysisHeadRoot)
    RelativeLayout rltAnalysisHeadRoot;
    @BindView(R.id.top_analy)
    View top_analy;
    @BindView(R.id.rltHistoryRoot)
    RelativeLayout rltHistoryRoot;

    /**
     * 初始化控件
     */
    private void initViews(View view) {
        // Binding must come first, because every @BindView field used below stays null until
        // ButterKnife fills it from this view.
        ButterKnife.bind(this, view);


        // The spacer height is the status bar height plus the value returned by DensityUtil.dp2px(5.0F). It is
        // applied only when positive.
        int statusBar = SysUtils.getStatusBarHeight(getContext()) + com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(5.0F);

        Log.e("getActivity", " view" + getActivity().getWindow().getDecorView().getSystemUiVisibility());

        if (statusBar > 0) {
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBar);
            top_analy.setLayoutParams(params2);
        }

        // Restores the grid or list choice saved by onClick, defaulting to the grid when nothing
        // was stored.
        alignType = getContext().getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE).getString("TYPE", "Align_Grid");


        // The fragment handles the search key, the layout and history buttons, and touches and
        // item clicks on all three lists; onItemClick tells the lists apart by parent id.
        edtSearch.setOnEditorActionListener(this);
        imgvSetSize.setOnClickListener(this);
        imgvHistory.setOnClickListener(this);
        lstvAnalysisMainItems.setOnItemClickListener(this);
        // Touching any of the three lists runs onTouch, which takes focus away from the search
        // field and hides the keyboard.
        lstvAnalysisMainItems.setOnTouchListener(this);

        grdvAnalysisSubItems.setOnItemClickListener(this);
        grdvAnalysisSubItems.setOnTouchListener(this);
        lstvAnalysisSubItems.setOnItemClickListener(this);
        lstvAnalysisSubItems.setOnTouchListener(this);
        rltReSetSizeRoot.setOnClickListener(this);
        rltHistoryRoot.setOnClickListener(this);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("onGlobalLayoutss", "--------------------------");
        if (binder != null) {
            binder.onFragmentReady(this);
        }
    }


    @Override
    public void onStart() {

        super.onStart();
    }

    @Override
    public void onResume() {
        // onItemClick disables both child views on every child click. The branches that send event
        // 100 return without enabling them again, so this is where they become clickable again.
        lstvAnalysisSubItems.setEnabled(true);
        grdvAnalysisSubItems.setEnabled(true);

        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        // Hides the keyboard only if inputMethodManager was set by an earlier search.
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
        super.onPause();
    }

    @Override
    public void onStop() {
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
        super.onStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            if (inputMethodManager != null)
                inputMethodManager.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
        } else {
            if (inputMethodManager != null)
                inputMethodManager.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * The retained rootView is detached from its container first, because the next onCreateView
     * returns the same view and a view that still has a parent cannot be added again. The
     * presenter is then released, and the host window's soft input mode is set to hidden with
     * adjust-resize.
     */
    @Override
    public void onDestroyView() {

        ((ViewGroup) rootView.getParent()).removeView(rootView);
        if (presenter != null)
            presenter.release();

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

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

    /**
     * Each action has two click targets. The history icon or its row sends ActionEvent 3 with
     * mainItems to the host. The size icon or its row switches between grid and list and saves the
     * choice with commit, which writes synchronously before the views change.
     */
    @Override
    public void onClick(View v) {
        if (R.id.imgvHistory == v.getId() || R.id.rltHistoryRoot == v.getId()) {
            if (inputMethodManager != null)
                inputMethodManager.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);

            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof OnHelperReadyListener) {
                ActionEvent event = new ActionEvent(3);
                event.data = mainItems;
                ((OnHelperReadyListener) activity).onHelperReady(event);
            }

        } else if (R.id.imgvSetSize == v.getId() || R.id.rltReSetSizeRoot == v.getId()) {

            // Switching from list to grid. The icon's selected state changes only when the icon
            // itself was tapped; a tap on the row leaves it as it was.
            if (alignType.equals("Align_List")) {
                if (v.getId() == R.id.imgvSetSize)
                    v.setSelected(true);
                alignType = "Align_Grid";
                getContext().getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE).edit().putString("TYPE", alignType).commit();
                lstvAnalysisSubItems.setVisibility(View.GONE);
                // The grid becomes visible only when categories exist. With none, the list,
                // already hidden just above, stays gone and no child view is shown.
                if (mainItems.size() > 0)
                    grdvAnalysisSubItems.setVisibility(View.VISIBLE);
                else
                    lstvAnalysisSubItems.setVisibility(View.GONE);
            } else {
                if (v.getId() == R.id.imgvSetSize)
                    v.setSelected(false);
                // Mirror of the branch above: the grid is hidden, the list is shown when
                // categories exist, and the icon is deselected only on a direct tap.
                alignType = "Align_List";
                getContext().getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE).edit().putString("TYPE", alignType).commit();
                grdvAnalysisSubItems.setVisibility(View.GONE);
                if (mainItems.size() > 0)
                    lstvAnalysisSubItems.setVisibility(View.VISIBLE);
                else
                    grdvAnalysisSubItems.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A category click chooses which children to show; a child click records the click and
        // opens a report. The parent view id decides which case runs.
        if (parent.getId() == R.id.lstvAnalysisMainItems) {
            // The highlight moves even when the clicked category is already selected, although
            // nothing else changes in that case.
            if (mainAdapter != null)
                mainAdapter.setSelectedPosition(position);

            if (mainItems.size() > 0) {
                final Data selectedMainItem = mainItems.get(position);

                // Clicking the selected category again does nothing more, leaving subItems and the
                // adapters as they are.
                if (!selectedMainItems.contains(selectedMainItem)) {
                    selectedMainItems.clear();
                    selectedMainItems.add(selectedMainItem);


                    // Cleared in place because both child adapters hold this same list object.
                    subItems.clear();
                    /**popularity*/
                    if (AppConstants.appCode.equals(selectedMainItem.getCode())) {
                        /**popularity和history合并**/
                        Collections.sort(selectedMainItem.getChildren(),new CountComparator());
                        // For the AppConstants.appCode category, the children list itself is
                        // sorted with CountComparator, so the new order stays in the tree. Copying
                        // stops once subItems already holds more than AppConstants.cacheDays
                        // entries; if cacheDays were 5, at most 6 children would appear.
                        for (int i = 0; i < selectedMainItem.getChildren().size(); i++) {
                            if(subItems.size()  > AppConstants.cacheDays)
                                break;
                            subItems.add(selectedMainItem.getChildren().get(i));
                        }
                    } else {
                        // Every other category shows all of its children.
                        for (int i = 0; i < selectedMainItem.getChildren().size(); i++) {
                            subItems.add(selectedMainItem.getChildren().get(i));
                        }
                    }

                    // In each layout both adapters are created or notified, so a later toggle
                    // shows the same subItems without a rebuild.
                    if (alignType.equals("Align_List")) {
                        lstvAnalysisSubItems.setVisibility(View.VISIBLE);
                        grdvAnalysisSubItems.setVisibility(View.GONE);
                        if (subListAdapter == null) {
                            subListAdapter = new TreeSubItemAdapter(getContext(), subItems);
                            lstvAnalysisSubItems.setAdapter(subListAdapter);
                        } else
                            subListAdapter.notifyDataSetChanged();

                        if (subGridAdapter == null) {
                            subGridAdapter = new AnalysisGridAdapter(getContext(), subItems);
                            grdvAnalysisSubItems.setAdapter(subGridAdapter);
                        } else
                            subGridAdapter.notifyDataSetChanged();

                    } else {
                        grdvAnalysisSubItems.setVisibility(View.VISIBLE);
                        lstvAnalysisSubItems.setVisibility(View.GONE);

                        if (subGridAdapter == null) {
                            subGridAdapter = new AnalysisGridAdapter(getContext(), subItems);
                            grdvAnalysisSubItems.setAdapter(subGridAdapter);
                        } else
                            subGridAdapter.notifyDataSetChanged();

                        if (subListAdapter == null) {
                            subListAdapter = new TreeSubItemAdapter(getContext(), subItems);
                            lstvAnalysisSubItems.setAdapter(subListAdapter);
                        } else
                            subListAdapter.notifyDataSetChanged();
                    }

                    // Redraws the category list, whose adapter also holds selectedMainItems.
                    mainAdapter.notifyDataSetChanged();
                }
            } else {
                // Reached only when mainItems is empty: the selection is cleared and the child
                // view of the current layout is hidden.
                selectedMainItems.clear();
                if (alignType.equals("Align_List"))
                    lstvAnalysisSubItems.setVisibility(View.GONE);
                else
                    grdvAnalysisSubItems.setVisibility(View.GONE);
            }
        } else if (parent.getId() == R.id.lstvAnalysisSubItems || parent.getId() == R.id.grdvAnalysisSubItems) {

            // A position past the end of subItems does nothing and leaves both views enabled.
            if (position >= subItems.size())
                return;
            // Both child views stay disabled until a branch below enables them again or onResume
            // runs, so further taps are ignored in the meantime.
            lstvAnalysisSubItems.setEnabled(false);
            grdvAnalysisSubItems.setEnabled(false);
            // The click count lives in CountDao rows keyed by item id. The parent id goes in the
            // column read back as getColumnKey, and the item id in the one read back as
            // getColumnValue. The count goes in the one read back as getColumnIndex. A first click
            // inserts count 1; later clicks write the first row's count plus 1, so 3 becomes 4.
            CountDao dao = new CountDao();
            // Stored with the count; the pattern gives year/month/day followed by the time on a
            // 24-hour clock.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            String timeStr = sdf.format(new Date(System.currentTimeMillis()));
            List<ColumnInfo> info = dao.findClickInfo(subItems.get(position).getId());
            /**插入点击信息*/
            if (info == null) {
                dao.insert(subItems.get(position).getParentId(), subItems.get(position).getId(), timeStr, 1,subItems.get(position).getName());
            } else
                dao.update(subItems.get(position).getParentId(), subItems.get(position).getId(), timeStr, info.get(0).getColumnIndex() + 1,subItems.get(position).getName());

            // The in-memory count rises as well, so both adapters show the new value without a
            // reload.
            subItems.get(position).setCount(subItems.get(position).getCount() + 1);
            subListAdapter.notifyDataSetChanged();
            subGridAdapter.notifyDataSetChanged();
            Data clickData = subItems.get(position);
            /**点击历史数据源*/
            Data popData = findCategoryRoot();
            if (popData != null) {
                boolean bHas = false;
                for (int i = 0; i < popData.getChildren().size(); i++) {
                    Data child = popData.getChildren().get(i);
                    if (child.getId().equals(clickData.getId())) {
                        bHas = true;
                        break;
                    }
                }
                if (bHas == false) {
                    popData.getChildren().add(clickData);
                }
            }

            // Only the AppConstants.yjzbPath branch fills shopId. Some branches replace the
            // default date range below with values taken from the card directories.
            String shopId = "";
            SimpleDateFormat formatdate = new SimpleDateFormat("yyyy-MM-dd");
            Date dt = new Date();
            // The default range runs from the first day of yesterday's month to yesterday, both
            // formatted as yyyy-MM-dd. On the first day of a month, yesterday falls in the
            // previous month, so the range covers that whole month.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dt);
            calendar.add(Calendar.DATE, -1);
            dt = calendar.getTime();

            String datetime2 = formatdate.format(dt);

            calendar.setTime(dt);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            String datetime1 = formatdate.format(calendar.getTime());

            // A non-empty redirect URL selects a branch by pattern. The patterns are tested in
            // order and the first match wins. An item without a URL opens a plain date report.
            if (!TextUtils.isEmpty(clickData.getRedirectUrl())) {//有url跳转

                // This test comes before any endsWith test, so a URL containing AskApp takes this
                // branch whatever it ends with. The key is the second slash-separated piece: a/b/c
                // gives b, and /a/b gives a, because the leading slash leaves an empty first
                // piece. A URL without a slash is used whole.
                if (clickData.getRedirectUrl().contains("AskApp")) {
                    String subName = clickData.getRedirectUrl();
                    if (subName.contains("/")) {
                        String[] split = subName.split("/");
                        if (split != null && split.length > 1)
                            subName = split[1];
                    }
                    ReportParam reportParam = new ReportParam();
                    reportParam.askKey = subName;
                    reportParam.mainName = clickData.getName();
                    reportParam.reportUrl = clickData.getRedirectUrl();
                    reportParam.rptId = clickData.getId();
                    reportParam.reportUid = clickData.getRedirectCode();

                    Log.e("releaseDiscuss0", "  detailDataBase.rptid:: " + reportParam.rptId);
                    FragmentActivity activity = getActivity();
                    if (activity != null && activity instanceof OnHelperReadyListener) {
                        ActionEvent event = new ActionEvent(100);
                        event.data = reportParam;
                        ((OnHelperReadyListener) activity).onHelperReady(event);
                    }
                    // Returns with both child views still disabled; onResume enables them again.
                    return;
                } else if (clickData.getRedirectUrl().endsWith(AppConstants.yjzbPath)) {
                    // The cached tree must be present. If it is not, a reload is requested and the
                    // click is dropped, and the child views stay disabled until onResume.
                    ApiServiceImpl cardDir = (ApiServiceImpl) ((UserApiPresenter) presenter).model;

                    if (cardDir == null
                            || cardDir.getReportTree() == null
                            || cardDir.getReportTree().getChildren() == null
                            || cardDir.getReportTree().getChildren().size() < 1) {
                        presenter.loadReportTree(AppConstants.sessionToken);
                        return;
                    }

                    String orgName = "";

                    ShopParam sumsreportParam = new ShopParam();

                    sumsreportParam.mainName = clickData.getName();
                    orgName = "所有门店";

                    // Only the first card directory with card id 1 and mode id 1 is used; the loop
                    // breaks after it whether or not it had a card list or parameters.
                    if (cardDir.getCardDirs() != null && cardDir.getCardDirs().size() > 0) {

                        for (int i = 0; i < cardDir.getCardDirs().size(); i++) {
                            com.telnobex.sq.bean.respone.carddir.Data data = cardDir.getCardDirs().get(i);
                            if (data.getCardID() == 1 && data.getCardModeID() == 1) {
                                if (data.getCardList() != null && data.getCardList().size() > 0) {

                                    boolean bHas = false;
                                    for (int j = 0; j < data.getCardList().size(); j++) {
                                        CardItemDataBean bean = data.getCardList().get(j);

                                        // The entry whose getD_2 is 9999 is preferred. Without
                                        // one, the first entry supplies both the display name and
                                        // shopId.
                                        if ("9999".equals(bean.getD_2())) {
                                            orgName = bean.getD_4();
                                            shopId = bean.getD_2();
                                            bHas = true;
                                            break;
                                        }
                                    }
                                    if (bHas == false) {
                                        CardItemDataBean bean = data.getCardList().get(0);
                                        orgName = bean.getD_4();
                                        shopId = bean.getD_2();
                                    }
                                }
                                // getParamChar is split on commas and needs at least three pieces;
                                // pieces 1 and 2 replace the start and end dates. A piece
                                // containing = keeps the text between the first = and any next =,
                                // passed through SysUtils.textInBrackets, so a,k=v,m=w gives
                                // textInBrackets(v) and textInBrackets(w). A piece without = is
                                // used as it stands.
                                if (data.getParamChar() != null && data.getParamChar().contains(",")) {
                                    String[] split = data.getParamChar().split(",");
                                    if (split != null && split.length > 2) {

                                        datetime1 = split[1];
                                        if (datetime1.contains("=")) {
                                            String[] split1 = datetime1.split("=");
                                            if (split1.length > 1)
                                                datetime1 = SysUtils.textInBrackets(split1[1]);
                                        }
                                        datetime2 = split[2];
                                        if (datetime2.contains("=")) {
                                            String[] split1 = datetime2.split("=");
                                            if (split1.length > 1)
                                                datetime2 = SysUtils.textInBrackets(split1[1]);
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    }

                    // The date range travels in shopName and shopType: the start date in shopName
                    // and the end date in shopType.
                    sumsreportParam.subName = orgName;//展示名称
                    sumsreportParam.askKey = AppConstants.askKeyYjzb;
                    sumsreportParam.shopId = shopId;
                    sumsreportParam.shopName = datetime1;
                    sumsreportParam.shopType = datetime2;

                    sumsreportParam.rptId = clickData.getId();
                    sumsreportParam.flag = "1";

                    FragmentActivity activity = getActivity();
                    if (activity != null && activity instanceof OnHelperReadyListener) {
                        ActionEvent event = new ActionEvent(100);
                        event.data = sumsreportParam;
                        ((OnHelperReadyListener) activity).onHelperReady(event);
                    }

                    return;
                } else if (clickData.getRedirectUrl().endsWith(AppConstants.pxPath)) {
                    FragmentActivity activity = getActivity();
                    if (activity != null && activity instanceof OnHelperReadyListener) {
                        ActionEvent event = new ActionEvent(105);
                        event.data = "/Common/SmallRackAssistant/analyse-px.html";
                        event.extra = clickData.getName();
                        ((OnHelperReadyListener) activity).onHelperReady(event);
                    }
                    lstvAnalysisSubItems.setEnabled(true);
                    grdvAnalysisSubItems.setEnabled(true);
                    return;
                } else if (clickData.getRedirectUrl().endsWith(AppConstants.yicPath)) {
                    FragmentActivity activity = getActivity();
                    if (activity != null && activity instanceof OnHelperReadyListener) {
                        ActionEvent event = new ActionEvent(105);
                        event.data = clickData.getRedirectUrl();
                        event.extra = clickData.getName();
                        ((OnHelperReadyListener) activity).onHelperReady(event);
                    }
                    lstvAnalysisSubItems.setEnabled(true);
                    grdvAnalysisSubItems.setEnabled(true);
                    return;
                } else if (clickData.getRedirectUrl().endsWith(AppConstants.spycPath)) {

                    // Needs the cached tree, like the other report branches.
                    ApiServiceImpl cardDir = (ApiServiceImpl) ((UserApiPresenter) presenter).model;

                    if (cardDir == null
                            || cardDir.getReportTree() == null
                            || cardDir.getReportTree().getChildren() == null
                            || cardDir.getReportTree().getChildren().size() < 1) {
                        presenter.loadReportTree(AppConstants.sessionToken);
                        return;
                    }

                    String orgName = clickData.getName();
                    if (cardDir.getCardDirs() != null && cardDir.getCardDirs().size() > 0) {

                        for (int i = 0; i < cardDir.getCardDirs().size(); i++) {
                            com.telnobex.sq.bean.respone.carddir.Data data = cardDir.getCardDirs().get(i);
                            // Uses the first card directory with mode id 3 and stops there. It
                            // needs at least two comma pieces; piece 1 becomes the end date,
                            // parsed as in the first report branch, and the start date is left
                            // unchanged. When there are too few pieces, only the log line runs
                            // before the loop ends.
                            if (data.getCardModeID() == 3) {
                                if (data.getParamChar() != null && data.getParamChar().contains(",")) {
                                    String[] split = data.getParamChar().split(",");
                                    if (split != null && split.length > 1) {
                                        datetime2 = split[1];
                                        if (datetime2.contains("=")) {
                                            String[] split1 = datetime2.split("=");
                                            if (split1.length > 1)
                                                datetime2 = SysUtils.textInBrackets(split1[1]);
                                        }
                                        break;
                                    }
                                    /**商品异常概况*/
                                    Log.e("商品异常概况", "<-----------------------------");
                                }
                                break;
                            }

                        }
                    }

                    // mainName and subName both hold the item name, and textB holds the end date.
                    SimpleTextParam simpleTextParam = new SimpleTextParam();
                    simpleTextParam.mainName = orgName;
                    simpleTextParam.subName = orgName;//展示名称
                    simpleTextParam.askKey = AppConstants.askKeySpyc;
                    simpleTextParam.textB = datetime2;

                    simpleTextParam.rptId = clickData.getId();

                    FragmentActivity activity = getActivity();
                    if (activity != null && activity instanceof OnHelperReadyListener) {
                        ActionEvent event = new ActionEvent(100);
                        event.data = simpleTextParam;
                        ((OnHelperReadyListener) activity).onHelperReady(event);
                    }

                    return;
                } else if (clickData.getRedirectUrl().endsWith(AppConstants.sxsdxsPath)) {
                    ApiServiceImpl cardDir = (ApiServiceImpl) ((UserApiPresenter) presenter).model;

                    if (cardDir == null
                            || cardDir.getReportTree() == null
                            || cardDir.getReportTree().getChildren() == null
                            || cardDir.getReportTree().getChildren().size() < 1) {
                        presenter.loadReportTree(AppConstants.sessionToken);
                        return;
                    }

                    String orgName = clickData.getName();
                    String orgName1 = "所有门店";
                    if (cardDir.getCardDirs() != null && cardDir.getCardDirs().size() > 0) {

                        for (int i = 0; i < cardDir.getCardDirs().size(); i++) {
                            com.telnobex.sq.bean.respone.carddir.Data data = cardDir.getCardDirs().get(i);
                            // The first card with card id 1 and mode id 1 supplies only piece 2,
                            // as the end date; the display subName stays at the fixed default
                            // text.
                            if (data.getCardID() == 1 && data.getCardModeID() == 1) {
                                if (data.getParamChar() != null && data.getParamChar().contains(",")) {
                                    String[] split = data.getParamChar().split(",");
                                    if (split != null && split.length > 2) {
                                        datetime2 = split[2];
                                        if (datetime2.contains("=")) {
                                            String[] split1 = datetime2.split("=");
                                            if (split1.length > 1)
                                                datetime2 = SysUtils.textInBrackets(split1[1]);
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    }

                    // Only the end date is sent, in textB, together with the item name and the
                    // fixed default subName.
                    TextParam textParam = new TextParam();
                    textParam.mainName = orgName;
                    textParam.subName = orgName1;//展示名称
                    textParam.askKey = AppConstants.askKeySxsdxs;
                    textParam.textB = datetime2;

                    textParam.rptId = clickData.getId();

                    FragmentActivity activity = getActivity();
                    if (activity != null && activity instanceof OnHelperReadyListener) {
                        ActionEvent event = new ActionEvent(100);
                        event.data = textParam;
                        ((OnHelperReadyListener) activity).onHelperReady(event);
                    }


                    return;
                } else if (clickData.getRedirectUrl().endsWith(AppConstants.ssspxsPath)) {
                    ApiServiceImpl cardDir = (ApiServiceImpl) ((UserApiPresenter) presenter).model;

                    if (cardDir == null
                            || cardDir.getReportTree() == null
                            || cardDir.getReportTree().getChildren() == null
                            || cardDir.getReportTree().getChildren().size() < 1) {
                        presenter.loadReportTree(AppConstants.sessionToken);
                        return;
                    }

                    String orgName = clickData.getName();
                    String orgName1 = "所有门店";
                    if (cardDir.getCardDirs() != null && cardDir.getCardDirs().size() > 0) {

                        for (int i = 0; i < cardDir.getCardDirs().size(); i++) {
                            com.telnobex.sq.bean.respone.carddir.Data data = cardDir.getCardDirs().get(i);
                            // Like the first report branch, the "9999" entry supplies the display
                            // name, with the first entry as fallback. Here the name is stored in
                            // orgName1 and sent as the NamedTextParam's subName.
                            if (data.getCardID() == 1 && data.getCardModeID() == 1) {
                                if (data.getCardList() != null && data.getCardList().size() > 0) {

                                    boolean bHas = false;
                                    for (int j = 0; j < data.getCardList().size(); j++) {
                                        CardItemDataBean bean = data.getCardList().get(j);

                                        if ("9999".equals(bean.getD_2())) {
                                            orgName1 = bean.getD_4();
                                            bHas = true;
                                            break;
                                        }
                                    }
                                    if (bHas == false) {
                                        orgName1 = data.getCardList().get(0).getD_4();
                                    }
                                }

                                // Piece 2 of the same parameter string becomes the end date, which
                                // is sent in textA.
                                if (data.getParamChar() != null && data.getParamChar().contains(",")) {
                                    String[] split = data.getParamChar().split(",");
                                    if (split != null && split.length > 2) {
                                        datetime2 = split[2];
                                        if (datetime2.contains("=")) {
                                            String[] split1 = datetime2.split("=");
                                            if (split1.length > 1)
                                                datetime2 = SysUtils.textInBrackets(split1[1]);
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    }

                    NamedTextParam namedTextParam = new NamedTextParam();
                    namedTextParam.mainName = orgName;
                    namedTextParam.subName = orgName1;//展示名称
                    namedTextParam.askKey = AppConstants.askKeySsspxs;
                    namedTextParam.textA = datetime2;

                    namedTextParam.rptId = clickData.getId();

                    FragmentActivity activity = getActivity();
                    if (activity != null && activity instanceof OnHelperReadyListener) {
                        ActionEvent event = new ActionEvent(100);
                        event.data = namedTextParam;
                        ((OnHelperReadyListener) activity).onHelperReady(event);
                    }

                    return;
                } else if (clickData.getRedirectUrl().endsWith(AppConstants.ssyjPath)) {
                    ApiServiceImpl cardDir = (ApiServiceImpl) ((UserApiPresenter) presenter).model;

                    if (cardDir == null
                            || cardDir.getReportTree() == null
                            || cardDir.getReportTree().getChildren() == null
                            || cardDir.getReportTree().getChildren().size() < 1) {
                        presenter.loadReportTree(AppConstants.sessionToken);
                        return;
                    }

                    String orgName = clickData.getName();

                    String orgName1 = "所有门店";

                    PairParam pairParam = new PairParam();
                    pairParam.mainName = orgName;
                    pairParam.secondValue = "";
                    pairParam.subName = orgName1;
                    pairParam.askKey = AppConstants.askKeySsyj;

                    pairParam.rptId = clickData.getId();

                    FragmentActivity activity = getActivity();
                    if (activity != null && activity instanceof OnHelperReadyListener) {
                        ActionEvent event = new ActionEvent(100);
                        event.data = pairParam;
                        ((OnHelperReadyListener) activity).onHelperReady(event);
                    }

                    return;
                } else if (clickData.getRedirectUrl().endsWith(AppConstants.sxpdPath)) {
                    ApiServiceImpl cardDir = (ApiServiceImpl) ((UserApiPresenter) presenter).model;

                    if (cardDir == null
                            || cardDir.getReportTree() == null
                            || cardDir.getReportTree().getChildren() == null
                            || cardDir.getReportTree().getChildren().size() < 1) {
                        presenter.loadReportTree(AppConstants.sessionToken);
                        return;
                    }

                    String orgName = clickData.getName();

                    if (cardDir.getCardDirs() != null && cardDir.getCardDirs().size() > 0) {

                        for (int i = 0; i < cardDir.getCardDirs().size(); i++) {
                            com.telnobex.sq.bean.respone.carddir.Data data = cardDir.getCardDirs().get(i);
                            // Uses the first card directory with mode id 2. When its parameter
                            // string has at least three pieces, pieces 1 and 2 replace the start
                            // and end dates, which are sent as textB and textC.
                            if (data.getCardModeID() == 2) {

                                String cardName = data.getCardName();

                                if (data.getParamChar() != null && data.getParamChar().contains(",")) {
                                    String[] split = data.getParamChar().split(",");
                                    if (split != null && split.length > 2) {
                                        datetime1 = split[1];
                                        if (datetime1.contains("=")) {
                                            String[] split1 = datetime1.split("=");
                                            if (split1.length > 1)
                                                datetime1 = SysUtils.textInBrackets(split1[1]);
                                        }
                                        datetime2 = split[2];
                                        if (datetime2.contains("=")) {
                                            String[] split1 = datetime2.split("=");
                                            if (split1.length > 1)
                                                datetime2 = SysUtils.textInBrackets(split1[1]);
                                        }
                                    }
                                }
                                break;
                            }

                        }
                    }

                    TextPairParam textPairParam = new TextPairParam();
                    textPairParam.mainName = orgName;
                    textPairParam.askKey = AppConstants.askKeySxpd;
                    textPairParam.textB = datetime1;
                    textPairParam.textC = datetime2;

                    textPairParam.rptId = clickData.getId();

                    FragmentActivity activity = getActivity();
                    if (activity != null && activity instanceof OnHelperReadyListener) {
                        ActionEvent event = new ActionEvent(100);
                        event.data = textPairParam;
                        ((OnHelperReadyListener) activity).onHelperReady(event);
                    }

                    return;

                } else if (clickData.getRedirectUrl().endsWith(AppConstants.dateRangePath)) {

                    // Sends the default range as startDate and endDate without reading the card
                    // directories, although the cached tree is still required.
                    ApiServiceImpl cardDir = (ApiServiceImpl) ((UserApiPresenter) presenter).model;

                    if (cardDir == null
                            || cardDir.getReportTree() == null
                            || cardDir.getReportTree().getChildren() == null
                            || cardDir.getReportTree().getChildren().size() < 1) {
                        presenter.loadReportTree(AppConstants.sessionToken);
                        return;
                    }

                    String orgName = clickData.getName();
                    DateParam simpleParam = new DateParam();
                    simpleParam.mainName = orgName;
                    simpleParam.subName = orgName;//展示名称
                    simpleParam.askKey = AppConstants.TYPE_DATE_REPORT;
                    simpleParam.startDate = datetime1;
                    simpleParam.endDate = datetime2;

                    simpleParam.rptId = clickData.getId();

                    FragmentActivity activity = getActivity();
                    if (activity != null && activity instanceof OnHelperReadyListener) {
                        ActionEvent event = new ActionEvent(100);
                        event.data = simpleParam;
                        ((OnHelperReadyListener) activity).onHelperReady(event);
                    }

                    return;

                } else {
                    // Any other URL is passed on as it is, with the item name, as event 105, and
                    // both child views are enabled again right away.
                    FragmentActivity activity = getActivity();
                    if (activity != null && activity instanceof OnHelperReadyListener) {
                        ActionEvent subEvent = new ActionEvent(105);
                        subEvent.data = clickData.getRedirectUrl();
                        subEvent.extra = clickData.getName();
                        ((OnHelperReadyListener) activity).onHelperReady(subEvent);
                    }
                    lstvAnalysisSubItems.setEnabled(true);
                    grdvAnalysisSubItems.setEnabled(true);
                }

            } else {/**无连接的节点*/
                // An item without a URL sends a SimpleParam whose key and value hold the default
                // start and end dates, under the same AppConstants.TYPE_DATE_REPORT ask key as the
                // date-range branch.
                String orgName = clickData.getName();
                SimpleParam simpleParam = new SimpleParam();
                simpleParam.mainName = orgName;
                simpleParam.subName = orgName;//展示名称
                simpleParam.askKey = AppConstants.TYPE_DATE_REPORT;
                simpleParam.key = datetime1;
                simpleParam.value = datetime2;

                simpleParam.rptId = clickData.getId();

                FragmentActivity activity = getActivity();
                if (activity != null && activity instanceof OnHelperReadyListener) {
                    ActionEvent event = new ActionEvent(100);
                    event.data = simpleParam;
                    ((OnHelperReadyListener) activity).onHelperReady(event);
                }


                return;
            }

        }
    }

    /**
     * Returns the first category whose code equals AppConstants.appCode, or null when there is
     * none or mainItems is empty. onItemClick adds clicked items to its children.
     */
    public Data findCategoryRoot() {
        for (int i = 0; i < mainItems.size(); i++) {
            Data data = mainItems.get(i);
            if (AppConstants.appCode.equals(data.getCode())) {
                return data;
            }
        }
        return null;
    }

    /**
     * Only the search action with non-empty text does anything: the keyboard is hidden and event 1
     * goes to the host with the query as tag and mainItems as payload. Returning false leaves the
     * action to the default handling too.
     */
    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // An empty search returns here, before the field is cleared.
            if (TextUtils.isEmpty(view.getText()))
                return false;
            FragmentActivity activity = getActivity();
            inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);

            FragmentActivity activity1 = getActivity();
            if (activity1 != null && activity1 instanceof OnHelperReadyListener) {
                ActionEvent event2 = new ActionEvent(1);
                TaggedValue taggedValue = new TaggedValue();
                taggedValue.tag = view.getText().toString();
                taggedValue.payload = mainItems;
                event2.data = taggedValue;
                ((OnHelperReadyListener) activity1).onHelperReady(event2);
            }
        }
        // The field is cleared after a search and after any other editor action as well.
        edtSearch.setText("");
        return false;
    }

    /**
     * Removes itself first, so the binder is notified only once per registration of this listener.
     */
    @Override
    public void onGlobalLayout() {
        lstvAnalysisMainItems.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        if (binder != null) {
            binder.onFragmentReady(this);
        }

    }

    /**
     * Rebuilds from the cached tree if it is under 30 minutes old; otherwise asks the presenter
     * for a new one.
     */
    void reload() {
        loadCachedData();
    }

    /**
     * Zeroing the timestamp pushes the age check in loadCachedData past its limit, so a presenter
     * load is requested.
     */
    public void forceReload() {
        lastLoadTime = 0;
        loadCachedData();
    }

    /**
     * Shows the no-data title instead of rebuilding when the model lacks a report tree with
     * children, or when the last showReportTreeData(Data) is more than 1800000 ms old (30 × 60 × 1000).
     * Before any such call lastLoadTime is 0, so the check always fails.
     */
    private void loadCachedData() {
        ApiServiceImpl cardDir = (ApiServiceImpl) ((UserApiPresenter) presenter).model;
        // 缓存数据超过30分钟视为失效
        if (cardDir == null
                || cardDir.getReportTree() == null
                || cardDir.getReportTree().getChildren() == null
                || cardDir.getReportTree().getChildren().size() < 1
                || (System.currentTimeMillis() - lastLoadTime > 1800000L)) {
            // Asks the presenter for the tree and returns, leaving mainItems and the views
            // untouched.
            presenter.loadReportTree(AppConstants.sessionToken);
            return;
        }


        // All three lists are cleared in place because the adapters hold them.
        mainItems.clear();
        selectedMainItems.clear();
        subItems.clear();

        /**popularity*/
        Data popData = null;
        // The APPCY category gets a new empty children list on each build. The Data objects belong
        // to the model's tree, so this also drops the old popularity entries there; the steps
        // below fill the list again.
        if (cardDir.getReportTree().getChildren() != null) {
            for (int i = 0; i < cardDir.getReportTree().getChildren().size(); i++) {
                Data data = cardDir.getReportTree().getChildren().get(i);
                if (data.getCode().equals("APPCY")) {
                    data.setChildren(new LinkedList<>());
                    popData = data;
                    break;
                }
            }
        }

        // AppConstants.appCode categories go to the front and the others keep tree order. If two
        // categories had that code, the later one would end up first, because each is inserted at
        // index 0.
        for (int i = 0; i < cardDir.getReportTree().getChildren().size(); i++) {
            Data data = cardDir.getReportTree().getChildren().get(i);
            if (data.getCode().equals(AppConstants.appCode))
                mainItems.add(0, cardDir.getReportTree().getChildren().get(i));
            else
                mainItems.add(cardDir.getReportTree().getChildren().get(i));
        }

        /**加载历史缓存数据*/
        if (historyDao.hasRecords() && popData != null) {
            // Each history row is matched by key to a category from index 1 on, then by value to
            // one of that category's children. The child takes the stored count and is appended to
            // APPCY. The whole scan stops once APPCY holds more than AppConstants.cacheDays
            // children, and a row that matches nothing is skipped.
            List<ColumnInfo> columnInfoList = historyDao.loadAll();
            for (int i = 0; i < columnInfoList.size(); i++) {
                ColumnInfo columnInfo = columnInfoList.get(i);

                boolean bBreak = false;
                for (int j = 1; j < mainItems.size(); j++) {
                    Data data = mainItems.get(j);
                    if (columnInfo.getColumnKey().equals(data.getId())) {

                        for (int k = 0; k < data.getChildren().size(); k++) {
                            Data sData = data.getChildren().get(k);
                            if (sData.getId().equals(columnInfo.getColumnValue())) {
                                sData.setCount(columnInfo.getColumnIndex());
                                popData.getChildren().add(sData);
                                if (popData.getChildren().size() > AppConstants.cacheDays) {
                                    bBreak = true;
                                }
                                break;
                            }
                        }
                    }
                    if (bBreak == true) {
                        break;
                    }
                }
                if (bBreak == true)
                    break;
            }
        }
        // Orders the history children of APPCY with CountComparator before the merge appends more.
        if (popData != null)
            Collections.sort(popData.getChildren(), new CountComparator());

        /**合并人气和历史数据*/
        boolean bPopBreak = false;
        // Fills APPCY up with children of the other categories, in order, skipping ids already
        // present. The inner check stops once APPCY passes 5 children; the outer check stops
        // before a category once APPCY passes AppConstants.cacheDays. With 2 history entries, up
        // to 4 more are added, ending at 6. Items added here come after the sorted ones.
        for (int j = 1; j < mainItems.size(); j++) {
            Data data2 = mainItems.get(j);
            if (popData == null || popData.getChildren().size() > AppConstants.cacheDays)
                break;
            for (int k = 0; k < data2.getChildren().size(); k++) {
                Data sData = data2.getChildren().get(k);

                boolean bHas = false;
                for (int n = 0; n < popData.getChildren().size(); n++) {
                    Data child = popData.getChildren().get(n);
                    if (child.getId().equals(sData.getId())) {
                        bHas = true;
                        break;
                    }
                }
                if (bHas == false) {
                    popData.getChildren().add(sData);
                    if (popData.getChildren().size() > 5) {
                        bPopBreak = true;
                        break;
                    }
                }
            }
            if (bPopBreak)
                break;
        }

        if (mainItems.size() > 0) {
            // The category adapter is created once and then only notified; the child adapters
            // below are created anew on every build.
            if (mainAdapter == null) {
                mainAdapter = new AnalysisMenuAdapter(getContext(), mainItems, selectedMainItems);
                lstvAnalysisMainItems.setAdapter(mainAdapter);
            } else
                mainAdapter.notifyDataSetChanged();

            // A remembered position beyond the new category count falls back to 0, so the first
            // category is shown.
            if (mainAdapter.getSelectedPosition() > mainItems.size() - 1) {
                mainAdapter.setSelectedPosition(0);
            }
            // All children of the selected category are copied, without the AppConstants.cacheDays
            // limit that the fallback branch applies.
            if (mainAdapter != null && mainAdapter.getSelectedPosition() != null) {
                for (int i = 0; i < mainItems.get(mainAdapter.getSelectedPosition()).getChildren().size(); i++) {
                    subItems.add(mainItems.get(mainAdapter.getSelectedPosition()).getChildren().get(i));
                }
                selectedMainItems.add(mainItems.get(mainAdapter.getSelectedPosition()));
            } else {
                for (int i = 0; i < mainItems.get(0).getChildren().size(); i++) {
                    if(subItems.size()  > AppConstants.cacheDays)
                        break;
                    subItems.add(mainItems.get(0).getChildren().get(i));
                }
                selectedMainItems.add(mainItems.get(0));
            }

            if (alignType.equals("Align_List")) {
                lstvAnalysisSubItems.setVisibility(View.VISIBLE);
                grdvAnalysisSubItems.setVisibility(View.GONE);
                subListAdapter = new TreeSubItemAdapter(getContext(), subItems);
                lstvAnalysisSubItems.setAdapter(subListAdapter);

                subGridAdapter = new AnalysisGridAdapter(getContext(), subItems);
                grdvAnalysisSubItems.setAdapter(subGridAdapter);
            } else {
                grdvAnalysisSubItems.setVisibility(View.VISIBLE);
                lstvAnalysisSubItems.setVisibility(View.GONE);
                subGridAdapter = new AnalysisGridAdapter(getContext(), subItems);
                grdvAnalysisSubItems.setAdapter(subGridAdapter);

                subListAdapter = new TreeSubItemAdapter(getContext(), subItems);
                lstvAnalysisSubItems.setAdapter(subListAdapter);
            }
        } else {
            // With no categories, only the child view of the current layout is hidden; the
            // category adapter is left untouched.
            if (alignType.equals("Align_List"))
                lstvAnalysisSubItems.setVisibility(View.GONE);
            else
                grdvAnalysisSubItems.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.visibleToUser = true;
        } else {
            this.visibleToUser = false;
        }
    }

    /**
     * Returns a new loading dialog on each call while the fragment is visible to the user, and
     * null otherwise, so callers must handle null.
     */
    @Override
    public Dialog getDialog() {
        if (visibleToUser)
            return LoadingDialogs.createDialog(getContext(), "正在加载，请稍候...");
        return null;
    }

    /**
     * The password, message, event, failure and message-handling callbacks below have empty bodies
     * and are ignored here.
     */
    @Override
    public void showPasswordUpdated() {

    }

    @Override
    public void showPasswordEmpty() {

    }

    @Override
    public void showMessage(String message, boolean end) {

    }

    @Override
    public void onHelperReady(ActionEvent callBack) {

    }

    @Override
    public void showFailure(ApiException e, boolean t) {

    }

    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void showLoginFailure(LoginResponeBean bean) {
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    /**
     * This and the failure and result callbacks that follow show a long toast with the exception
     * message or the response info.
     */
    @Override
    public void showFailure(ApiException e) {
        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showUserHeadUpdateResult(TaskpeopleResponList list) {

    }

    @Override
    public void showQuickReportHeadsFailure(ApiException e) {
        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showQuickReportHead(QuickReportHeadResponeBean bean) {
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showCodeLoginFailure(ApiException e) {
        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showBarCode(BarCodeResponeBean bean) {
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    /**
     * Builds the menu from a newly delivered tree with the same steps as loadCachedData, then
     * stamps lastLoadTime so loadCachedData can reuse the tree for 30 minutes.
     */
    @Override
    public void showReportTreeData(Data report) {
        mainItems.clear();
        selectedMainItems.clear();
        subItems.clear();

        // A null tree shows a toast and returns after the lists have been cleared, without
        // updating lastLoadTime; the adapters are not notified of the cleared lists.
        if (report == null) {
            SysUtils.showToast(getContext(), "无数据");
            return;
        }

        // The same APPCY reset as in loadCachedData; the history and merge steps below fill it
        // again.
        Data popData = null;
        /**popularity*/
        if (report.getChildren() != null) {
            for (int i = 0; i < report.getChildren().size(); i++) {
                Data data = report.getChildren().get(i);
                if (data.getCode().equals("APPCY")) {
                    data.setChildren(new LinkedList<>());
                    popData = data;
                    break;
                }
            }
        }

        if (popData != null) {
            popData.setChildren(new LinkedList<>());

        }

        // A tree without children leaves mainItems empty, which leads to the child view being
        // hidden below.
        if (report.getChildren() != null)
        for (int i = 0; i < report.getChildren().size(); i++) {
            Data data = report.getChildren().get(i);
            if (data.getCode().equals(AppConstants.appCode))
                mainItems.add(0, report.getChildren().get(i));
            else
                mainItems.add(report.getChildren().get(i));
        }

        /**加载历史缓存数据*/
        if (historyDao.hasRecords() && popData != null) {
            // The same history matching as in loadCachedData, with the same AppConstants.cacheDays
            // stop.
            List<ColumnInfo> columnInfoList = historyDao.loadAll();
            for (int i = 0; i < columnInfoList.size(); i++) {
                ColumnInfo columnInfo = columnInfoList.get(i);

                boolean bBreak = false;
                for (int j = 1; j < mainItems.size(); j++) {
                    Data data = mainItems.get(j);
                    if (columnInfo.getColumnKey().equals(data.getId())) {

                        for (int k = 0; k < data.getChildren().size(); k++) {
                            Data sData = data.getChildren().get(k);
                            if (sData.getId().equals(columnInfo.getColumnValue())) {
                                sData.setCount(columnInfo.getColumnIndex());
                                popData.getChildren().add(sData);
                                if (popData.getChildren().size()  > AppConstants.cacheDays) {
                                    bBreak = true;
                                }
                                break;
                            }
                        }
                    }
                    if (bBreak == true)
                        break;
                }
                if (bBreak == true)
                    break;
            }
            // Here the sort sits inside the history block. Without stored clicks APPCY is still
            // empty at this point, so the outcome matches loadCachedData.
            if (popData != null)
                Collections.sort(popData.getChildren(), new CountComparator());
        }

        /**合并人气和历史数据*/
        boolean bPopBreak = false;
        // The same fill-up as in loadCachedData: it stops once APPCY passes 5 children, or before
        // a category once APPCY passes AppConstants.cacheDays.
        for (int j = 1; j < mainItems.size(); j++) {
            Data data2 = mainItems.get(j);

            if (popData == null || popData.getChildren().size()  > AppConstants.cacheDays)
                break;
            for (int k = 0; k < data2.getChildren().size(); k++) {
                Data sData = data2.getChildren().get(k);

                boolean bHas = false;
                for (int n = 0; n < popData.getChildren().size(); n++) {
                    Data child = popData.getChildren().get(n);
                    if (child.getId().equals(sData.getId())) {
                        bHas = true;
                        break;
                    }
                }
                if (bHas == false) {
                    popData.getChildren().add(sData);
                    if (popData.getChildren().size() > 5) {
                        bPopBreak = true;
                        break;
                    }
                }
            }
            if (bPopBreak)
                break;

        }
        // From here on the steps match loadCachedData: clamp the remembered position, copy the
        // selected children and create both child adapters again.
        if (mainItems.size() > 0) {
            if (mainAdapter == null) {
                mainAdapter = new AnalysisMenuAdapter(getContext(), mainItems, selectedMainItems);
                lstvAnalysisMainItems.setAdapter(mainAdapter);
            } else
                mainAdapter.notifyDataSetChanged();

            if (mainAdapter.getSelectedPosition() > mainItems.size() - 1) {
                mainAdapter.setSelectedPosition(0);
            }
            if (mainAdapter != null && mainAdapter.getSelectedPosition() != null) {
                for (int i = 0; i < mainItems.get(mainAdapter.getSelectedPosition()).getChildren().size(); i++) {
                    subItems.add(mainItems.get(mainAdapter.getSelectedPosition()).getChildren().get(i));
                }
                selectedMainItems.add(mainItems.get(mainAdapter.getSelectedPosition()));
            } else {
                for (int i = 0; i < mainItems.get(0).getChildren().size(); i++) {
                    if(subItems.size()  > AppConstants.cacheDays)
                        break;
                    subItems.add(mainItems.get(0).getChildren().get(i));
                }
                selectedMainItems.add(mainItems.get(0));
            }

            if (alignType.equals("Align_List")) {
                lstvAnalysisSubItems.setVisibility(View.VISIBLE);
                grdvAnalysisSubItems.setVisibility(View.GONE);
                subListAdapter = new TreeSubItemAdapter(getContext(), subItems);
                lstvAnalysisSubItems.setAdapter(subListAdapter);

                subGridAdapter = new AnalysisGridAdapter(getContext(), subItems);
                grdvAnalysisSubItems.setAdapter(subGridAdapter);
            } else {
                grdvAnalysisSubItems.setVisibility(View.VISIBLE);
                lstvAnalysisSubItems.setVisibility(View.GONE);
                subGridAdapter = new AnalysisGridAdapter(getContext(), subItems);
                grdvAnalysisSubItems.setAdapter(subGridAdapter);

                subListAdapter = new TreeSubItemAdapter(getContext(), subItems);
                lstvAnalysisSubItems.setAdapter(subListAdapter);
            }
        } else {
            if (alignType.equals("Align_List"))
                lstvAnalysisSubItems.setVisibility(View.GONE);
            else
                grdvAnalysisSubItems.setVisibility(View.GONE);
        }
        // Stamped after every non-null tree, whether or not it had any categories.
        lastLoadTime = System.currentTimeMillis();
    }

    @Override
    public void showCardItems(CardItemDataResponeBean bean) {
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showAppUrlFailure(ApiException e) {
        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showReportTree(ReportTreeResponeBean bean) {
        // Skips the toast when the fragment has no context, as after detach.
        if (getContext() != null)
            Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showReportTreeFailure(ApiException e) {
        if (getContext() != null)
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showStores(StoreResponeBean bean) {
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showStoreListFailure(ApiException e) {
        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showUpdatePwd(UpdatePwdResponeBean bean) {
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showPasswordUpdateFailure(ApiException e) {
        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showUserInfo(UserInfoResponeBean bean) {
        Toast.makeText(getContext(), bean.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showUserInfoFailure(ApiException e) {
        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
    }

    /**
     * Moves focus to the touched list so the search field loses it, then hides the keyboard.
     * Returning false lets the list handle the touch as usual, so scrolling and item clicks still
     * work.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
        return false;
    }

    /**
     * Must be called before onViewCreated for the ready call made there to reach the binder.
     */
    public void setBinder(FragmentCallback binder) {
        this.binder = binder;
    }

    /**
     * The remaining MainView callbacks all have empty bodies, so presenter calls to them have no
     * effect in this fragment.
     */
    @Override
    public void showBarCodeData(com.telnobex.sq.bean.respone.barcode.Data data) {

    }

    @Override
    public void showPhone(PhoneBody body) {

    }

    @Override
    public void showLogin(LoginResponeBean bean) {

    }

    @Override
    public void showAppUrl(SelectAppGetUrl url) {

    }

    @Override
    public void showCode(CodeBody body) {

    }

    @Override
    public void showUpdateUserInfo(UpdateUserInfoRes res) {

    }

    @Override
    public void showVersion(com.telnobex.sq.bean.respone.version.Data data, boolean force) {

    }

    @Override
    public void showAppUrls(List<com.telnobex.sq.bean.respone.loginurl.Data> list) {

    }

    @Override
    public void showUserData(com.telnobex.sq.bean.respone.userinfo.Data data) {

    }

    @Override
    public void showUserManage(UserManageBean bean) {

    }

    @Override
    public void showToast(String text) {

    }

    @Override
    public void updatePhone(PhoneBody body) {

    }

    @Override
    public void checkCode(CodeBody body) {

    }

    @Override
    public void showAvatarUploadResult(TaskpeopleResponList list) {

    }

    @Override
    public void showStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> list) {

    }

    @Override
    public void showError(String text) {

    }

    @Override
    public void showQuickReportList(List<com.telnobex.sq.bean.respone.quickreporthead.Data> list) {

    }

    @Override
    public void showApiError(ApiException e) {

    }

    @Override
    public void showCardDirList(List<com.telnobex.sq.bean.respone.carddir.Data> list) {

    }

    @Override
    public void showCardItemsFailure(ApiException e) {

    }

    @Override
    public void onReportTreeFinished() {

    }

    @Override
    public void onQuickReportHeadsFinished() {

    }

    @Override
    public void startView() {

    }

    @Override
    public void onCodeLoginFinished() {

    }

    @Override
    public void onCardItemsFinished() {

    }

    @Override
    public void onUserInfoFinished() {

    }

    @Override
    public void onLoginFinished() {

    }

    @Override
    public void onStoreListFinished() {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void onPasswordUpdateFinished() {

    }

    @Override
    public void showLoginEmpty() {

    }
}
