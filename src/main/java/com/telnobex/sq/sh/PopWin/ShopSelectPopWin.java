/*
 * Full-screen popup that lets the user pick one of the stores they belong to, either from a plain
 * list or from a letter-grouped list with a sidebar index. Construction binds both lists and shows
 * the plain tab. The header's first global layout then opens a loading dialog and asks the
 * presenter for the stores, passing the session token. The presenter answers through the MainView
 * callbacks: showStoreList fills both lists and rebuilds the sidebar index, and
 * onStoreListFinished hides the loading dialog. Choosing a real store notifies
 * OnStoreSelectedListener and dismisses the window.
 */
package com.telnobex.sq.sh.PopWin;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telnobex.sq.bean.respone.barcode.BarCodeResponeBean;
import com.telnobex.sq.bean.respone.bindphone.PhoneBody;
import com.telnobex.sq.bean.respone.carddir.CardItemDataResponeBean;
import com.telnobex.sq.bean.respone.login.LoginResponeBean;
import com.telnobex.sq.bean.respone.loginurl.SelectAppGetUrl;
import com.telnobex.sq.bean.respone.questcode.CodeBody;
import com.telnobex.sq.bean.respone.quickreporthead.QuickReportHeadResponeBean;
import com.telnobex.sq.bean.respone.reporttree.ReportTreeResponeBean;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.updatePwd.UpdatePwdResponeBean;
import com.telnobex.sq.bean.respone.updateuserinfo.UpdateUserInfoRes;
import com.telnobex.sq.bean.respone.userbelongstores.Data;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageBean;
import com.telnobex.sq.common.SortLetterUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.crash.log.CrashLog;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.StoreAdapter;
import com.telnobex.sq.sh.adapter.UserStoreAdapter;
import com.telnobex.sq.sh.model.StoreNameComparator;
import com.telnobex.sq.sh.model.StoreSelection;
import com.telnobex.sq.sh.presenter.UserApiPresenter;
import com.telnobex.sq.sh.presenter.UserInfoPresenter;
import com.telnobex.sq.sh.view2.MainView;
import com.telnobex.sq.view.LoadingDialog;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.sidebar.JASideBarView;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ShopSelectPopWin extends BasePopWin implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener, AdapterView.OnItemClickListener, MainView, DialogCallbacks.BackPressListener, JASideBarView.OnTouchLetterChangeListener {
    /**
     * Backing list of the plain tab's UserStoreAdapter and the source for its row taps.
     * showStoreList refills it in place.
     */
    public List<Data> stores = new LinkedList<>();
    /**
     * Backing list of the sorted tab's StoreAdapter. It holds the real stores plus one header row
     * per sort letter, and each header row's Data has storeId -1.
     */
    public List<StoreSelection> sortedStores = new LinkedList<>();
    /**
     * Row last jumped to from the sidebar. It is -1 before any jump, or when the touched letter
     * has no rows.
     */
    int selectedIndex = -1;
    private Context context;
    UserStoreAdapter storeAdapter;
    StoreAdapter sortAdapter;
    ListView storeList;
    JASideBarView sideBar;
    ListView sortListView;
    private RelativeLayout headerRoot;
    private TextView titleView;
    RelativeLayout recommendRoot;
    RelativeLayout sortRoot;
    Button recommendButton;
    Button sortButton;
    /**
     * Maps each storeId in sortedStores to the first row index that carries it. For named stores
     * the storeId is their sort letter. The map is rebuilt after every sort.
     */
    private Map<String, Integer> letterIndex = new HashMap<>();

    UserInfoPresenter presenter;
    OnStoreSelectedListener listener;

    public ShopSelectPopWin(Context context, OnStoreSelectedListener listener) {
        super(context);
        this.context = context;
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        init();

        // presenter is assigned after init, yet init registers the layout listener that uses it.
        // That listener fires on a later layout pass, after the constructor has returned.
        presenter = new UserApiPresenter(this);
        this.listener = listener;
    }

    private void init() {
        bindViews(getContentView());
        showStoreTab();
    }

    /**
     * 显示常规门店选择tab
     */
    private void showStoreTab() {
        titleView.setText("门店选择");
        // Defers the store request until the header has been laid out.
        headerRoot.getViewTreeObserver().addOnGlobalLayoutListener(this);

        // Initial state: the plain tab is selected and visible, and the sorted tab is hidden.
        // onClick toggles the same four properties.
        recommendButton.setSelected(true);
        storeAdapter.notifyDataSetChanged();
        recommendRoot.setVisibility(View.VISIBLE);
        sortButton.setSelected(false);
        sortRoot.setVisibility(View.GONE);
    }

    /**
     * 布局实例化
     *
     * @param view
     */
    private void bindViews(View view) {
        storeList = (ListView) view.findViewById(R.id.lstvRecommondShop);
        storeAdapter = new UserStoreAdapter(context, stores);
        storeList.setAdapter(storeAdapter);
        storeList.setOnItemClickListener(this);

        sortListView = (ListView) view.findViewById(R.id.lstvRecommondShopSort);
        sortListView.setOnItemClickListener(this);
        sortAdapter = new StoreAdapter(context, sortedStores);
        sortListView.setAdapter(sortAdapter);
        sideBar = (JASideBarView) view.findViewById(R.id.sbvwLetter);
        // getDimension returns pixels as a float, and the cast drops the fraction.
        sideBar.setTextSize((int) view.getResources().getDimension(R.dimen.dp_16));
        sideBar.setOnTouchLetterChangeListenner(this);

        headerRoot = (RelativeLayout) view.findViewById(R.id.rltHeaderRoot);
        headerRoot.setOnClickListener(this);
        titleView = (TextView) headerRoot.findViewById(R.id.txtvTitle);
        recommendButton = (Button) view.findViewById(R.id.btnRecommondShop);
        recommendButton.setOnClickListener(this);
        sortButton = (Button) view.findViewById(R.id.btnSortByLittle);
        sortButton.setOnClickListener(this);
        recommendRoot = (RelativeLayout) view.findViewById(R.id.rltRecommonShopListRoot);
        sortRoot = (RelativeLayout) view.findViewById(R.id.rltSoltByLittleRoot);
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.shoplistlayout);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rltHeaderRoot) {
            dismiss();
        } else if (R.id.btnRecommondShop == view.getId()) {
            // Tapping the tab that is already selected does nothing.
            if (view.isSelected()) return;
            recommendButton.setSelected(true);
            sortButton.setSelected(false);
            recommendRoot.setVisibility(View.VISIBLE);
            sortRoot.setVisibility(View.GONE);
        } else if (R.id.btnSortByLittle == view.getId()) {
            if (view.isSelected()) return;
            recommendButton.setSelected(false);
            sortButton.setSelected(true);
            recommendRoot.setVisibility(View.GONE);
            sortRoot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The two lists are told apart by the AdapterView id, and position i indexes the list
        // behind that adapter.
        if (R.id.lstvRecommondShop == adapterView.getId()) {
            Data store = stores.get(i);
            if (listener != null) {
                listener.onStoreSelected(store);
            }
            dismiss();
        } else if (R.id.lstvRecommondShopSort == adapterView.getId()) {
            StoreSelection storeSelection = sortedStores.get(i);
            // Header rows carry storeId -1 and are ignored, as are rows whose Data is missing or
            // has an empty id. A tap on any of them leaves the popup open.
            if (storeSelection.getStore() != null && !TextUtils.isEmpty(storeSelection.getStore().getStoreId()) && !"-1".equals(storeSelection.getStore().getStoreId())) {
                if (listener != null) {
                    listener.onStoreSelected(storeSelection.getStore());
                }
                dismiss();
            }
        }
    }

    @Override
    public void onGlobalLayout() {
        // Removed first, so the request runs once rather than on every later layout pass.
        headerRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Passing this as the back-press callback lets a back press during loading reach
        // DoBackPress.
        LoadingDialog.getInstance().showLoading(context, "", this);

        presenter.loadUserBelongStores(AppConstants.sessionToken);
    }

    /**
     * 门店展示
     */
    @Override
    public void showStoreList(List<Data> datas) {
        // Both lists are cleared, so a repeated response replaces the old rows instead of
        // appending to them.
        stores.clear();
        sortedStores.clear();

        List<String> letters = new LinkedList<>();
        for (int i = 0; i < datas.size(); i++) {
            stores.add(datas.get(i));

            // 转化排序门店
            StoreSelection store = new StoreSelection();
            // A store with an empty name keeps no storeId or storeName on its selection and gets
            // no header row.
            store.setStore(datas.get(i));
            if (!TextUtils.isEmpty(datas.get(i).getStoreName())) {
                String letter = SortLetterUtils.getSortLetter(datas.get(i).getStoreName());
                String storeName = SortLetterUtils.decryptText(datas.get(i).getStoreName());
                // 首字母列表中还没有当前门店的首字母，就要添加
                if (!letters.contains(letter)) {
                    // Example: if the names give the letters X, X, Y, sortedStores holds a header
                    // for X, both X stores, a header for Y and the Y store. That is five rows
                    // before sorting, and letters becomes [X, Y]. A header's storeName is the
                    // decrypted name of the first store seen with that letter.
                    letters.add(letter);
                    StoreSelection letterSelection = new StoreSelection();

                    // 空门店信息
                    Data storeData = new Data();
                    storeData.setStoreId("-1");
                    storeData.setStoreName(letter);

                    letterSelection.setStoreId(letter);
                    letterSelection.setStore(storeData);
                    letterSelection.setStoreName(storeName);
                    sortedStores.add(letterSelection);
                }

                store.setStoreId(letter);
                store.setStoreName(storeName);
            }

            sortedStores.add(store);
        }

        // 排序门店
        if (sortedStores.size() > 0) {
            // StoreNameComparator decides the row order, and letterIndex is built only after this
            // sort.
            Collections.sort(sortedStores, new StoreNameComparator());
        }

        letterIndex.clear();
        for (int i = 0; i < sortedStores.size(); i++) {
            StoreSelection sortedStore = sortedStores.get(i);
            // Keeps only the first index per storeId. For sorted rows [header X, X store, X store,
            // header Y, Y store], X maps to 0 and Y maps to 3.
            if (!letterIndex.containsKey(sortedStore.getStoreId())) {
                letterIndex.put(sortedStore.getStoreId(), i);
            }
        }

        // The sidebar receives the distinct letters in natural String order, regardless of the
        // comparator used for the rows.
        Collections.sort(letters);
        sideBar.setLetters(letters);
        sideBar.requestLayout();
        sideBar.invalidate();


        // Both adapters are notified because both backing lists were rebuilt.
        sortAdapter.notifyDataSetChanged();
        storeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showStores(StoreResponeBean s) {
        // Shows the info text from the response body as a long toast.
        Toast.makeText(context, s.getBody().getInfo(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showUserData(com.telnobex.sq.bean.respone.userinfo.Data datas) {

    }


    @Override
    public void showUserManage(UserManageBean userManageBean) {

    }

    @Override
    public void showVersion(com.telnobex.sq.bean.respone.version.Data data, boolean forced) {

    }

    @Override
    public void showApiError(ApiException e) {

    }



    @Override
    public void showStoreListFailure(ApiException e) {
        // A failed load is only logged here. The loading dialog is hidden in onStoreListFinished
        // or DoBackPress.
        CrashLog.log(e.getErrorMessage());
    }

    @Override
    public void showFailure(ApiException e, boolean forced) {

    }

    @Override
    public void showMessage(String content, boolean forced) {

    }

    @Override
    public void onPasswordUpdateFinished() {

    }

    @Override
    public void onStoreListFinished() {
        // Hides the loading dialog opened in onGlobalLayout.
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showUserInfo(UserInfoResponeBean s) {

    }

    @Override
    public void showPasswordUpdated() {

    }

    @Override
    public void showPasswordEmpty() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showBarCode(BarCodeResponeBean s) {

    }

    @Override
    public void showBarCodeData(com.telnobex.sq.bean.respone.barcode.Data s) {

    }

    @Override
    public void updatePhone(PhoneBody s) {

    }

    @Override
    public void showPhone(PhoneBody s) {

    }

    @Override
    public void showLoginFailure(LoginResponeBean s) {

    }

    @Override
    public void showLogin(LoginResponeBean s) {

    }

    @Override
    public void checkCode(CodeBody s) {

    }

    @Override
    public void showUserHeadUpdateResult(TaskpeopleResponList s) {

    }


    @Override
    public void showCode(CodeBody codeBody) {

    }

    @Override
    public void showQuickReportHead(QuickReportHeadResponeBean quickReportHeadResponeBean) {

    }

    @Override
    public void showReportTreeData(com.telnobex.sq.bean.respone.reporttree.Data datas) {

    }

    @Override
    public void showReportTree(ReportTreeResponeBean reportTreeDatas) {

    }

    @Override
    public void showAppUrls(List<com.telnobex.sq.bean.respone.loginurl.Data> datas) {

    }

    @Override
    public void showAppUrl(SelectAppGetUrl s) {

    }


    @Override
    public void showAvatarUploadResult(TaskpeopleResponList taskpeopleResponList) {

    }

    @Override
    public void showQuickReportHeadsFailure(ApiException e) {

    }

    @Override
    public void showUpdatePwd(UpdatePwdResponeBean s) {

    }

    @Override
    public void showUpdateUserInfo(UpdateUserInfoRes info) {

    }

    @Override
    public Dialog getDialog() {
        return null;
    }

    @Override
    public void DoBackPress() {
        // A back press while loading releases the presenter and hides the loading dialog. This
        // method does not dismiss the popup.
        presenter.release();
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showToast(String errorInfo) {

    }

    @Override
    public void onLoginFinished() {

    }

    @Override
    public void onUserInfoFinished() {

    }

    @Override
    public void showCodeLoginFailure(ApiException e) {

    }

    @Override
    public void showQuickReportList(List<com.telnobex.sq.bean.respone.quickreporthead.Data> data) {

    }

    @Override
    public void showAppUrlFailure(ApiException e) {

    }

    @Override
    public void showCardDirList(List<com.telnobex.sq.bean.respone.carddir.Data> data) {

    }

    @Override
    public void showCardItems(CardItemDataResponeBean cardItemDataResponeBean) {

    }

    @Override
    public void startView() {

    }

    @Override
    public void showLoginEmpty() {

    }

    @Override
    public void onReportTreeFinished() {

    }

    @Override
    public void onCardItemsFinished() {

    }

    @Override
    public void onQuickReportHeadsFinished() {

    }

    @Override
    public void onCodeLoginFinished() {

    }

    @Override
    public void showFailure(ApiException e) {

    }

    @Override
    public void showCardItemsFailure(ApiException e) {

    }

    @Override
    public void showReportTreeFailure(ApiException e) {

    }

    @Override
    public void showPasswordUpdateFailure(ApiException e) {

    }

    @Override
    public void showUserInfoFailure(ApiException e) {

    }

    @Override
    public void onTouchLetterChange(boolean flag, String touchingLetter) {
        int position;
        // Example: with letterIndex {X: 0, Y: 3}, touching Y selects row 3. A letter missing from
        // the map gives -1.
        if (letterIndex.containsKey(touchingLetter)) {
            position = letterIndex.get(touchingLetter);
        } else {
            position = -1;
        }

        // Calls setSelection only when the target row changes, so repeated reports of the same
        // letter do nothing.
        if (selectedIndex != position) {
            selectedIndex = position;
            sortListView.setSelection(selectedIndex);
        }
    }

    @Override
    public void dismissDialog() {

    }

    /**
     * 门店选择事件监听器
     */
    public interface OnStoreSelectedListener {
        /**
         * Called with the chosen store's Data from either tab, just before the popup dismisses
         * itself.
         */
        public void onStoreSelected(Data store);
    }
}
