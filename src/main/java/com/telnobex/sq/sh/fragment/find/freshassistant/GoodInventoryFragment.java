/*
 * Shows one goods stock-count entry, either editable (new count or recount) or read-only, and
 * saves it through the presenter. onCreateView binds the views once, restores the mode and ids,
 * and loadData picks the mode from flag. loadData then asks the presenter either for goods details
 * by shop and goods id or for an existing count item by inventoryId. The presenter answers through
 * the FreshAssistantListView callbacks below, which fill the fields. While the user types the
 * counted quantity, textWatcher recomputes the difference from book stock and its money value. On
 * save, a FreshBody is inserted or the item is updated, and success hands an ActionEvent 446
 * naming CreateInventoryFragment to the host activity.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.freshassistant.FreshBody;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.bean.respone.freshassistant.FreshDatas;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.activity.CommunicateViewModel;
import com.telnobex.sq.sh.event.RefreshEvent;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.FreshAssistantPresenter;
import com.telnobex.sq.sh.presenter.IFreshAssistantPresenter;
import com.telnobex.sq.sh.view2.FreshAssistantListView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public class GoodInventoryFragment extends BaseFragment implements View.OnClickListener, FreshAssistantListView, DialogCallbacks.BackPressListener {

    /**
     * Fully qualified name of this class, the same kind of string put into
     * ActionEvent.fragmentName for CreateInventoryFragment below.
     */
    public static final String CLASS_NAME = "com.telnobex.sq.sh.fragment.find.freshassistant.GoodInventoryFragment";

    /**
     * Cached so that onCreateView inflates and binds only once and returns the same view after the
     * view is destroyed and recreated.
     */
    private View rootView;
    /**
     * Saved in onAttach and used for every toast and loading dialog in this class.
     */
    private Context context;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.claiman_type)
    TextView claiman_type;
    @BindView(R.id.claiman_good)
    TextView claiman_good;
    @BindView(R.id.shop_type)
    TextView shop_type;
    @BindView(R.id.sure_btn)
    Button sure_btn;
    /**
     * The only editable field: the counted (actual) stock, whose text drives claiman_count and
     * claiman_money through textWatcher.
     */
    @BindView(R.id.claiman_inventorys)
    EditText claiman_inventorys;
    @BindView(R.id.claiman_money)
    TextView claiman_money;
    @BindView(R.id.claiman_price)
    TextView claiman_price;
    @BindView(R.id.claiman_inventory)
    TextView claiman_inventory;
    @BindView(R.id.claiman_specifications)
    TextView claiman_specifications;
    @BindView(R.id.claiman_count)
    TextView claiman_count;
    @BindView(R.id.claiman_operator)
    TextView claiman_operator;
    @BindView(R.id.claiman_time)
    TextView claiman_time;
    @BindView(R.id.claiman_time_rl)
    RelativeLayout claiman_time_rl;
    @BindView(R.id.claiman_operator_rl)
    RelativeLayout claiman_operator_rl;
    @BindView(R.id.claiman_shop_rl)
    RelativeLayout claiman_shop_rl;
    @BindView(R.id.claiman_type_rl)
    RelativeLayout claiman_type_rl;
    @BindView(R.id.claiman_good_rl)
    RelativeLayout claiman_good_rl;
    @BindView(R.id.claiman_specifications_rl)
    RelativeLayout claiman_specifications_rl;
    @BindView(R.id.claiman_price_rl)
    RelativeLayout claiman_price_rl;
    @BindView(R.id.claiman_inventory_rl)
    RelativeLayout claiman_inventory_rl;
    @BindView(R.id.claiman_inventorys_rl)
    RelativeLayout claiman_inventorys_rl;
    @BindView(R.id.claiman_store_rl)
    RelativeLayout claiman_store_rl;
    @BindView(R.id.bottom_area)
    LinearLayout bottom_area;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.store_type)
    TextView store_type;
    /**
     * In modes 1 and 2, a non-empty id makes loadData load the existing item by id;
     * showFreshAssistantItemChart also fills it from the item id when the goods was already
     * counted.
     */
    public String inventoryId = "";  //盘点id
    public String goodsId = ""; //商品id
    public String shopId = "";  //门店id
    public String shopName = "";  //门店名称
    /**
     * Scoped to the host activity, so its state code and page index are the ones other fragments
     * of that activity see.
     */
    private CommunicateViewModel viewModel;
    private IFreshAssistantPresenter presenter;
    /**
     * Copied from whichever load response arrived last and sent back in the insert body.
     */
    public String categoryId = "";
    private FreshDatas freshData;
    /**
     * showFreshAssistantItemChart can switch this from 0 to 2, which makes the save button update
     * the item instead of inserting a new one.
     */
    public int flag = 0;//0是商品盘点，1是商品盘点详情,2是重新盘点
    /**
     * Cursor range read from the edit field so that a rejected keystroke can be cut back out.
     */
    private int selectionStart;
    private int selectionEnd;

    /**
     * Registered only by applyStyles, so it runs in modes 0 and 2 and never in the read-only
     * detail mode.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text passes validation but is skipped by the length check, so clearing the
            // field leaves the last totals on screen.
            if (validateInput(s.toString())) {
                if (s.length() > 0) {
                    try {
                        // Difference = counted minus book stock, to three decimals; for example,
                        // typing 12.5 against a book stock of 10 shows 2.500.
                        claiman_count.setText(formatNumber(3, Double.parseDouble(s.toString()) - Double.parseDouble(claiman_inventory.getText().toString())));
                        // Money is read back from the difference just written, times the retail
                        // price, to two decimals; for example, 2.500 × 3.20 shows 8.00.
                        claiman_money.setText(formatNumber(2, Double.parseDouble(claiman_count.getText().toString()) * Double.parseDouble(claiman_price.getText().toString())));
                    } catch (Exception e) {
                        // values that cannot be parsed leave the totals unchanged
                    }
                }
            } else {
                // Rejected input: the character before the cursor (the one just typed) is removed.
                // For example, typing a fourth decimal in 1.2345 leaves 1.234, and the shortened
                // text comes back through this method.
                selectionStart = claiman_inventorys.getSelectionStart();
                selectionEnd = claiman_inventorys.getSelectionEnd();
                s.delete(selectionStart - 1, selectionEnd);
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Adds this fragment to the host's backStack list only when the host is
        // Assistant_FreshActivity, and only once, so re-creation does not add a duplicate.
        super.onCreate(savedInstanceState);

        if (getActivity() instanceof Assistant_FreshActivity && !((Assistant_FreshActivity) getActivity()).backStack.contains(this))
            ((Assistant_FreshActivity) getActivity()).backStack.add(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_inventory_good, container, false); //防止重叠，重复inflate异常
            // Mode and ids are restored before initViews, because loadData reads them right away;
            // the keys must match onSaveInstanceState.
            if (savedInstanceState != null) {
                flag = savedInstanceState.getInt("flag");
                inventoryId = savedInstanceState.getString("id");
                shopId = savedInstanceState.getString("shopId");
                shopName = savedInstanceState.getString("shopName");
                goodsId = savedInstanceState.getString("goodsId");
            }
            initViews(rootView);
        }
        return rootView;
    }

    /**
     * Binding must come first, and the presenter and view model must exist, because loadData
     * touches views and calls both.
     */
    private void initViews(View itemView) {
        ButterKnife.bind(this, itemView);
        presenter = new FreshAssistantPresenter(this);
        rltBackRoot.setOnClickListener(this);
        viewModel = ViewModelProviders.of(getActivity()).get(CommunicateViewModel.class);
        loadData();
    }


    /**
     * Runs once per inflated root view; it sets up the screen for the mode, then starts the single
     * load request.
     */
    void loadData() {
        if (flag == 0) {
            applyStyles();
        } else if (flag == 2) {
            applyStyles();
            claiman_inventorys.requestFocus();
        } else {
            claiman_inventorys.setEnabled(false);
            txtvTitle.setText("商品盘点详情");
            bottom_area.setVisibility(View.GONE);
        }
        // Passing this as back-press listener lets DoBackPress dismiss the dialog; each load
        // callback below dismisses it too.
        LoadingDialog.getInstance().showLoading(context, "", this);
        // New counts, or any mode without a stored item id, fetch goods details (answered by
        // showFreshAssistantItemChart); otherwise the stored item is fetched (answered by
        // showInventoryItem).
        if (flag == 0 || TextUtils.isEmpty(inventoryId)) {
            presenter.loadGoodsDetail(shopId, goodsId.trim(), viewModel.getStateCode().getValue(), "1", "1");
        } else {
            presenter.loadItemById(inventoryId);
        }
        sure_btn.setText("保存");
        claiman_type.setOnClickListener(this);
        claiman_good.setOnClickListener(this);
        sure_btn.setOnClickListener(this);
        shop_type.setOnClickListener(this);
    }

    /**
     * Greys out the server-filled fields, hides the operator and time rows, and attaches the
     * watcher; it is called from exactly one branch of loadData per load.
     */
    private void applyStyles() {
        txtvTitle.setText("商品盘点");
        claiman_time_rl.setVisibility(View.GONE);
        claiman_operator_rl.setVisibility(View.GONE);
        shop_type.setTextColor(Color.parseColor("#ff999999"));
        claiman_type.setTextColor(Color.parseColor("#ff999999"));
        claiman_good.setTextColor(Color.parseColor("#ff999999"));
        claiman_specifications.setTextColor(Color.parseColor("#ff999999"));
        claiman_price.setTextColor(Color.parseColor("#ff999999"));
        claiman_inventory.setTextColor(Color.parseColor("#ff999999"));
        store_type.setTextColor(Color.parseColor("#ff999999"));
        claiman_shop_rl.setBackgroundColor(Color.parseColor("#fffafafa"));
        claiman_type_rl.setBackgroundColor(Color.parseColor("#fffafafa"));
        claiman_good_rl.setBackgroundColor(Color.parseColor("#fffafafa"));
        claiman_specifications_rl.setBackgroundColor(Color.parseColor("#fffafafa"));
        claiman_price_rl.setBackgroundColor(Color.parseColor("#fffafafa"));
        claiman_store_rl.setBackgroundColor(Color.parseColor("#fffafafa"));
        claiman_inventory_rl.setBackgroundColor(Color.parseColor("#fffafafa"));
        claiman_inventorys.addTextChangedListener(textWatcher);
    }

    /**
     * Accepts empty text, or digits with an optional point and at most three decimals: "12", "12."
     * and "12.345" pass, while "12.3456", ".5" and "-1" fail.
     */
    public boolean validateInput(String input) {
        if (input.length() < 1) {
            return true;
        }
        String reg = "^\\d+\\.?\\d{0,3}$";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(input);
        if (!matcher.matches()) {
            return false;
        }
        return true;
    }

    /**
     * t == 2 gives two decimals (money); any other t gives three (quantity). For example,
     * formatNumber(3, 2.5) returns "2.500".
     */
    String formatNumber(int t, double d) {
        if (t == 2)
            return String.format("%.2f", d);
        return String.format("%.3f", d);
    }

    /**
     * Stores the mode and ids under the same keys that onCreateView reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("flag", flag);
        outState.putString("id", inventoryId);
        outState.putString("shopId", shopId);
        outState.putString("shopName", shopName);
        outState.putString("goodsId", goodsId);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Detaches the cached root view from its parent so that the same view can be attached again by
     * the next onCreateView; then releases the presenter.
     */
    @Override
    public void onDestroyView() {
        ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
        parentViewGroup.removeView(rootView);//防止重叠，重复inflate异常
        if (null != presenter) {
            presenter.release();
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
    public void showNotSubmittedInventoryList(FreshAssistantResList res) {
    }

    /**
     * A back press while loading only closes the dialog; the request itself is not touched here.
     */
    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * The back row defers to the activity. Save inserts in mode 0, updates in mode 2, and does
     * nothing in mode 1.
     */
    @Override
    public void onClick(View v) {
        if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();
        } else if (R.id.sure_btn == v.getId()) {
            if (flag == 0) {
                if (TextUtils.isEmpty(claiman_inventorys.getText())) {
                    SysUtils.showToast(context, "请输入实盘库存");
                    return;
                }
                // Disabled to stop a second insert while one is in flight; only showApiError
                // enables it again.
                sure_btn.setEnabled(false);
                LoadingDialog.getInstance().showLoading(context, "", this);
                // Every value is taken from on-screen text, so it is whatever the last load and
                // textWatcher wrote there.
                FreshBody body = new FreshBody();
                body.setInventoryId(inventoryId);
                body.setStoreId(shopId);  //门店id
                body.setGoodsId(goodsId);   //商品id
                body.setGoodsName(claiman_type.getText().toString());//商品名称
                body.setPrice(claiman_price.getText().toString()); //零售价
                body.setBookInventory(claiman_inventory.getText().toString());  //原始库存
                body.setActualInventory(claiman_inventorys.getText().toString());//实际库存
                body.setPalAmount(claiman_count.getText().toString());   //盘点数量
                body.setPalMoney(claiman_money.getText().toString());   //盘点金额
                body.setUnit(claiman_good.getText().toString());  //单位
                body.setSpecifications(claiman_specifications.getText().toString());  //规格
                body.setBarcode(shop_type.getText().toString());  //条形码
                body.setCategoryId(categoryId);  //分类ID
                body.setSort(viewModel.getPageIndex().getValue());
                presenter.insertInventoryItem(body);
            } else if (flag == 2) {
                String actualInventory = claiman_inventorys.getText().toString();
                if (TextUtils.isEmpty(actualInventory)) {
                    SysUtils.showToast(context, "请输入实盘库存");
                    return;
                }
                LoadingDialog.getInstance().showLoading(context, "", this);
                String palAmount = claiman_count.getText().toString();   //盘点数量
                String palMoney = claiman_money.getText().toString();   //盘点金额
                presenter.updateInventoryItemById(inventoryId, actualInventory, palAmount, palMoney);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which dispatches it to this fragment's
        // permission callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    /**
     * Shared failure path for every request: it re-enables save, closes the dialog and shows the
     * server message.
     */
    @Override
    public void showApiError(ApiException e) {
        sure_btn.setEnabled(true);
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, e.getErrorMessage());
    }

    @Override
    public void processMessage(Message msg) {

    }

    /**
     * The server message is shown in every case; only code 0 goes on to post RefreshEvent 5 with
     * the new inventory id and then send action 446 to the host.
     */
    @Override
    public void showInventoryItemInserted(FreshAssistantRes res) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, res.getBody().getInfo());
        if (res.getBody().getCode() != 0)
            return;
        EventBus.getDefault().post(new RefreshEvent(5, res.getBody().getData().getInventoryId(), ""));
        ActionEvent actionEvent = new ActionEvent(446);
        actionEvent.fragmentName = CreateInventoryFragment.CLASS_NAME;
        ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
    }

    /**
     * Answer to loadGoodsDetail. It fills the goods fields; when flags is "1", the goods already
     * has an item, so the screen switches to recount mode with that item's id.
     */
    @Override
    public void showFreshAssistantItemChart(FreshAssistantRes res) {
        LoadingDialog.getInstance().dismissLoading();
        if (res != null && res.getBody().getCode() == 0) {
            FreshDatas data = res.getBody().getData();
            if (data == null) {
                SysUtils.showToast(context, "暂无数据");
                return;
            }
            store_type.setText(shopName);
            shop_type.setText(data.getGoodsId());
            claiman_type.setText(data.getGoodsName());
            claiman_good.setText(data.getUnit());
            claiman_inventory.setText(data.getBookInventory());
            claiman_specifications.setText(data.getSpecifications());
            claiman_price.setText(data.getPrice());
            categoryId = data.getCategoryId();
            if (!TextUtils.isEmpty(data.getFlags()) && data.getFlags().equals("1")) {
                flag = 2;
                inventoryId = data.getItemId();
                claiman_count.setText(data.getPalAmount());
                claiman_money.setText(data.getPalMoney());
                claiman_inventorys.requestFocus();
                // Book stock and price are already set, so this setText fires textWatcher and
                // recomputes the difference and money written just above.
                claiman_inventorys.setText(data.getActualInventory());
                claiman_inventorys.setSelection(claiman_inventorys.getText().length());
            }
        } else {
            // On failure, saving is disabled and the host is sent action 446, the same as after a
            // successful save.
            if (res == null) {
                SysUtils.showToast(context, "商品不存在");
            } else {
                SysUtils.showToast(context, res.getBody().getInfo());
            }
            sure_btn.setEnabled(false);
            ActionEvent actionEvent = new ActionEvent(446);
            actionEvent.fragmentName = CreateInventoryFragment.CLASS_NAME;
            ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
        }
    }

    /**
     * Answer to loadItemById. It fills every field, including the saved totals; operator and time
     * are shown only in detail mode.
     */
    @Override
    public void showInventoryItem(FreshAssistantRes res) {
        LoadingDialog.getInstance().dismissLoading();
        if (res != null && res.getBody().getCode() == 0) {
            freshData = res.getBody().getData();
            if (freshData == null) {
                SysUtils.showToast(context, "暂无数据");
                return;
            }
            store_type.setText(freshData.getStoreName());
            shop_type.setText(freshData.getGoodsId());
            claiman_type.setText(freshData.getGoodsName());
            claiman_good.setText(freshData.getUnit());
            claiman_specifications.setText(freshData.getSpecifications());
            claiman_price.setText(freshData.getPrice());
            claiman_inventory.setText(freshData.getBookInventory());
            claiman_inventorys.setText(freshData.getActualInventory());
            claiman_inventorys.setSelection(claiman_inventorys.getText().length());
            // In mode 2 the setText above has already fired textWatcher; these lines then put the
            // server's saved totals back over the recomputed ones.
            claiman_count.setText(freshData.getPalAmount());
            claiman_money.setText(freshData.getPalMoney());
            categoryId = freshData.getCategoryId();
            if (flag == 1) {
                claiman_operator.setText(freshData.getUserName());
                claiman_time.setText(freshData.getGmtCreate());
            }
        } else {
            if (res != null)
                SysUtils.showToast(context, res.getBody().getInfo());
        }
    }

    /**
     * Runs without checking the response code: it always posts RefreshEvent 115 and sends action
     * 446 to the host.
     */
    @Override
    public void showInventoryItemUpdated(FreshAssistantRes res) {
        EventBus.getDefault().post(new RefreshEvent(115));
        LoadingDialog.getInstance().dismissLoading();
        ActionEvent actionEvent = new ActionEvent(446);
        actionEvent.fragmentName = CreateInventoryFragment.CLASS_NAME;
        ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
    }

    /**
     * Left empty, as are the callbacks after it; none of them changes this screen.
     */
    @Override
    public void showInventoryDetail(FreshAssistantRes res) {

    }

    @Override
    public void showUploadedFiles(FreshAssistantResList res) {

    }

    @Override
    public void showInventoryDeleted(FreshAssistantRes res) {

    }

    @Override
    public void showInventorySubmitted(FreshAssistantRes res) {

    }

    @Override
    public void showUploadMessage(String message) {

    }

    @Override
    public void showInventoryItemList(FreshAssistantRes res) {

    }

    @Override
    public void showReportLossCacheList(FreshAssistantRes res) {

    }

    @Override
    public void showReportLossGoodsInserted(FreshAssistantRes res) {

    }

    @Override
    public void showReportLossGoods(FreshAssistantRes res) {

    }

    @Override
    public void showReportLoss(FreshAssistantRes res) {

    }

    @Override
    public void showReportLossItemUpdated(FreshAssistantRes res) {

    }

    @Override
    public void showReportLossDeleted(FreshAssistantRes res) {

    }

    @Override
    public void showReportLossStatusUpdated(FreshAssistantRes res) {

    }

    @Override
    public void showReportLossList(FreshAssistantRes res) {

    }
}
