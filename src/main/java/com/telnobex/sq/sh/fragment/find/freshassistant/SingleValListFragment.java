/*
 * Shows one goods item and its changed-unit counterpart for a shop, loads a sheet id, lets the
 * user fill rows of count and weight in a list, and submits them as one collection sheet. The view
 * is built once in onCreateView through initViews and showGoodsInfo, which shows a loading dialog
 * and asks the presenter for the sheet. The answer arrives in showSheetNoList, which creates five
 * empty row maps, attaches the adapter and stores sheetId. The save button opens a confirm dialog;
 * its positive button calls submitSheet, and the presenter replies through showCollectionSaved or
 * showApiError. mGoodsList and shopList must be set before the view is created, or be restored
 * from the saved bundle.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.freshassistant.FreshItems;
import com.telnobex.sq.bean.request.freshassistant.FreshSheet;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.bean.respone.freshassistant.GoodsList;
import com.telnobex.sq.bean.respone.freshassistant.ShopList;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.PopWin.CustomDialog;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.GoodsEditAdapter;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.event.SelectionInfo;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.presenter.FreshAssistantPresenter;
import com.telnobex.sq.sh.view2.FreshAssistantView;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, as the click listener for the back area and save button, and as
 * the touch and focus handler given to the list adapter. onTouch and onFocusChange cast their view
 * to EditText, so they must only be attached to edit fields.
 */
public class SingleValListFragment extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener, View.OnTouchListener, FreshAssistantView, DialogCallbacks.BackPressListener {
    public static final String CLASS_NAME = SingleValListFragment.class.getName();
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.fresh_name_tv)
    TextView fresh_name_tv;
    @BindView(R.id.fresh_name_tv_1)
    TextView fresh_name_tv_1;
    @BindView(R.id.fresh_code_tv)
    TextView fresh_code_tv;
    @BindView(R.id.fresh_code_tv_1)
    TextView fresh_code_tv_1;
    @BindView(R.id.fresh_unit_tvs)
    TextView fresh_unit_tvs;
    @BindView(R.id.fresh_unit_tvs_1)
    TextView fresh_unit_tvs_1;
    @BindView(R.id.ava_unit_tv)
    TextView ava_unit_tv;
    @BindView(R.id.shop_name_tv)
    TextView shop_name_tv;
    @BindView(R.id.is_over_tv)
    TextView is_over_tv;
    @BindView(R.id.avrage_tv)
    TextView avrage_tv;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.turn_to_rl)
    RelativeLayout turn_to_rl;
    @BindView(R.id.sava_btn)
    Button sava_btn;

    @BindView(R.id.fresh_rv)
    RecyclerView fresh_rv;


    /**
     * Used on every click to hide the soft keyboard. It stays null until initViews runs.
     */
    InputMethodManager inputMethodManager;
    /**
     * Cached, so that a second onCreateView returns the same inflated tree and keeps the rows
     * already typed.
     */
    private View rootView;
    private Context context;
    /**
     * Holds one map per entry row, shared with the adapter. Values are stored under keys that
     * carry the row position, such as "sum0" and "weight0", and submitSheet reads them back by the
     * same keys.
     */
    LinkedList<Map<String, String>> rowMaps = new LinkedList<>();
    private GoodsEditAdapter adapter;
    /**
     * Read without null checks in showGoodsInfo, onSaveInstanceState and submitSheet. Callers must
     * assign both fields before the view is created.
     */
    public GoodsList mGoodsList;
    public ShopList shopList;
    private FreshAssistantPresenter presenter;

    private CustomDialog dialog8;

    /**
     * Stays empty until showSheetNoList succeeds. Each FreshItems built in submitSheet carries
     * this value.
     */
    private String sheetId = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this fragment to the host activity's backStack only once, even if onCreate runs
        // again.
        if (getActivity() instanceof Assistant_FreshActivity && !((Assistant_FreshActivity) getActivity()).backStack.contains(this)) {
            ((Assistant_FreshActivity) getActivity()).backStack.add(this);
        }
        // The guard prevents a second register call, which EventBus rejects with an exception.
        // onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reads back the keys written in onSaveInstanceState. shopList is rebuilt from only its
        // id, name and store id, which are the only fields this fragment reads.
        if (savedInstanceState != null) {
            mGoodsList = (GoodsList) savedInstanceState.getSerializable("goods");
            shopList = new ShopList();
            shopList.setShopID(savedInstanceState.getString("ShopID", ""));
            shopList.setSName(savedInstanceState.getString("SName", ""));
            shopList.setStoreid(savedInstanceState.getString("Storeid", ""));

        }
        // Inflates and binds only on the first call. Later calls reuse the cached tree, which
        // onDestroyView has detached from its old parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_fresh_list_1, container, false);

            initViews(rootView);
        }
        return rootView;
    }

    private void initViews(View rootView) {

        ButterKnife.bind(this, rootView);
        presenter = new FreshAssistantPresenter(this);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The method references behave the same as passing this as the listener.
        sava_btn.setOnClickListener(this::onClick);
        rltBackRoot.setOnClickListener(this::onClick);
        showGoodsInfo();
    }

    void showGoodsInfo() {
        // Outline providers exist only from API 21 onward, so older devices get no shaped shadow
        // on turn_to_rl.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            turn_to_rl.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRect(0, 0, view.getWidth(), view.getHeight());
                    outline.setAlpha(0.25f);
                }
            });
        }
        txtvTitle.setText("个单量采集");
        fresh_name_tv.setText(mGoodsList.getGoodsName());
        fresh_name_tv_1.setText(mGoodsList.getChgGoodsName());
        fresh_code_tv.setText("编码：" + mGoodsList.getGoodsId());
        fresh_code_tv_1.setText("编码：" + mGoodsList.getChgGoodsId());
        fresh_unit_tvs.setText(mGoodsList.getUnitName());
        fresh_unit_tvs_1.setText(mGoodsList.getChgUnitName());
        // Joins the changed unit name and the unit name with a slash; for example, names "A" and
        // "B" give "A/B".
        ava_unit_tv.setText(mGoodsList.getChgUnitName() + "/" + mGoodsList.getUnitName());
        shop_name_tv.setText(shopList.getSName());
        // Builds the completion summary with "--" in place of the numbers. The same view is handed
        // to the adapter in showSheetNoList.
        is_over_tv.setText("已完成--" + "组，共--" + mGoodsList.getUnitName() + "，总重量--" + mGoodsList.getChgUnitName());
        // Backing out of the loading dialog calls DoBackPress, which only closes the dialog and
        // leaves the request running.
        LoadingDialog.getInstance().showLoading(context, "加载中...",this::DoBackPress);

        // The reply comes back through showSheetNoList or showApiError, and each of them closes
        // the loading dialog.
        presenter.loadSheetNoList("", shopList.getStoreid(), mGoodsList.getGoodsUid());
        // Only the layout manager is set here. The adapter is attached later, after a successful
        // sheet reply.
        fresh_rv.setLayoutManager(new LinearLayoutManager(getContext()));

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreateView.
        outState.putSerializable("goods", mGoodsList);
        outState.putString("ShopID", shopList.getShopID());
        outState.putString("SName", shopList.getSName());
        outState.putString("Storeid", shopList.getStoreid());
        Log.e("SingleVal", "onSave");
    }

    @Override
    public void onDestroyView() {
        ((ViewGroup) rootView.getParent()).removeView(rootView);

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void processMessage(Message msg) {

    }

    /**
     * Runs on the main thread for every SelectionInfo posted while registered. That includes the
     * one this fragment posts after a save.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(SelectionInfo selectionInfo) {
        int count = selectionInfo.count;
    }

    @Override
    public void showApiError(ApiException e) {
        // Closes whichever loading dialog is showing, whether from the sheet load or the submit,
        // then shows the error text.
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, e.getMessage());
    }

    @Override
    public void showAuthShopAndGoodsList(FreshAssistantRes res) {

    }

    @Override
    public void showUploadedFiles(FreshAssistantResList res) {

    }

    @Override
    public void showClaimShipInserted(FreshAssistantRes res) {

    }

    @Override
    public void showClaimShipUpdated(FreshAssistantRes res) {

    }

    @Override
    public void showClaimShipDetail(FreshAssistantRes res) {

    }

    @Override
    public void showChargePersonList(FreshAssistantRes res) {

    }

    @Override
    public void showClaimShipChecked(FreshAssistantRes res) {

    }

    /**
     * 提交结果反馈[至Fragment刷新数据]
     */
    @Override
    public void showCollectionSaved(FreshAssistantRes res) {
        // A null result only closes the loading dialog. Code 1 splits the info text on the
        // full-width comma, uses the first part as the dialog title and the second as its body,
        // and shows a single negative button. Any other code shows a toast, posts a refresh event
        // and leaves the screen one second later.
        LoadingDialog.getInstance().dismissLoading();
        if (res == null) {
            return;
        } else {
            if (res.getBody().getCode() == 1) {
                String message[] = res.getBody().getInfo().split("，");

                showConfirmDialog(message[0], "确定", "", message[1]);
            } else {
                SysUtils.showToast(context, res.getBody().getInfo());

                //发布刷新事件
                SelectionInfo selectionInfo = new SelectionInfo(3);
                EventBus.getDefault().post(selectionInfo);
                // Waits 1000 ms so the toast is seen before the back press removes the screen.
                handler.postDelayed(() -> goBack(), 1000);
            }
        }
    }
    private void goBack() {
        // Goes through the activity's back handling rather than popping this fragment directly.
        getActivity().onBackPressed();
    }
    @Override
    public void showClaimCategoryList(FreshAssistantResList res) {

    }

    @Override
    public void showSheetNoList(FreshAssistantRes res) {
        LoadingDialog.getInstance().dismissLoading();
        // On a null reply or a code other than 0, no adapter is attached, so the list stays empty
        // and saving submits no rows.
        if (res == null || res.getBody().getCode() != 0) {
            if (res != null) {
                SysUtils.showToast(context, res.getBody().getInfo());
            }
            return;
        }
        // Appends to rowMaps rather than clearing it. Each successful reply adds five more rows.
        for (int i = 0; i < 5; i++) {
            rowMaps.add(new HashMap<>());
        }
        // Hands the adapter the shared row maps, the touch handler, this fragment, the goods item
        // and the two summary text views.
        adapter = new GoodsEditAdapter(context, rowMaps, this::onTouch, this, mGoodsList, avrage_tv, is_over_tv);
        fresh_rv.setAdapter(adapter);
        sheetId = res.getBody().getData().getSheetId();
    }

    @Override
    public void showMyCategoryList(FreshAssistantResList res) {

    }

    @Override
    public void showPurchasingPerson(FreshAssistantRes res) {

    }

    @Override
    public void showCategoriesInserted(FreshAssistantResList res) {

    }

    @Override
    public void showClaimShipList(FreshAssistantRes res) {

    }

    @Override
    public void showCompensateTypeList(FreshAssistantRes res) {

    }

    @Override
    public void showVenderList(FreshAssistantRes res) {

    }

    @Override
    public void showVendersInserted(FreshAssistantRes res) {

    }

    @Override
    public void showVenderDeleted(FreshAssistantRes res) {

    }

    @Override
    public void showMyVenderList(FreshAssistantRes res) {

    }

    @Override
    public void showUploadMessage(String info) {

    }

    @Override
    public void onHelperReady(ActionEvent e) {

    }

    @Override
    public void DoBackPress() {
        // Only closes the loading dialog. Any request in flight still delivers its result.
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onClick(View v) {
        // Uses the title's window token to close the keyboard before either button acts.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(txtvTitle.getWindowToken(), 0);
        }
        if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();
        } else if (R.id.sava_btn == v.getId()) {
            // Disables save so that repeated taps cannot open more dialogs. onDialogDismiss
            // enables it again however the dialog closes.
            sava_btn.setEnabled(false);
            showConfirmDialog("是否完成采集", "继续采集", "提交", "提交后不可更改，请检查采集数据");
        }
    }

    public void submitSheet() {
        // The presenter's reply, in showCollectionSaved or showApiError, closes this dialog.
        LoadingDialog.getInstance().showLoading(context, "加载中...", this::DoBackPress);

        List<FreshItems> items = new LinkedList<>();
        int countSum = 0;
        // temp is the row index that builds each row's keys. It advances once per map whether or
        // not the row is used.
        int temp = 0;

        double weightSum = 0;
        double temp3 = 0;

        // Keys carry the row's position, e.g. the third map is read as "sum2" and "weight2". A row
        // missing either value, or with one that is not a number such as a lone ".", is skipped as
        // the screen's totals skip it, but still advances the index.
        for (Map<String, String> map : rowMaps) {
            if (GoodsEditAdapter.isNumber(map.get("sum" + temp)) && GoodsEditAdapter.isNumber(map.get("weight" + temp))) {

                FreshItems freshItems = new FreshItems();
                freshItems.setChgNum(Integer.parseInt(map.get("sum" + temp)));
                freshItems.setChgQty(Double.parseDouble(map.get("weight" + temp)));
                // Rounds weight divided by count to three decimals by formatting and then parsing.
                // For example, count "3" with weight "10" gives 3.333.
                freshItems.setChgRate(Double.parseDouble(String.format("%.3f", freshItems.getChgQty() / freshItems.getChgNum())));
                freshItems.setSheetId(sheetId);

                // The compound assignment converts the sum back to int, so count "3" adds 3 to
                // countSum.
                countSum += Double.parseDouble(map.get("sum" + temp));

                weightSum += Double.parseDouble(map.get("weight" + temp));
                double c = countSum;
                // Adds the running ratio after each used row. For example, rows (2, 4) then (3, 6)
                // add 4/2 = 2 and then 10/5 = 2, so temp3 becomes 4. Its only use is the zero test
                // below.
                temp3 += weightSum / c;


                items.add(freshItems);
            }
            temp++;
        }
        FreshSheet freshSheet = new FreshSheet();
        freshSheet.setChgNumTotal(countSum);
        freshSheet.setChgQtyTotal(weightSum);
        // The total rate is 0.0 when the count, the weight or temp3 is zero. Otherwise it is the
        // total weight over the total count, rounded to three decimals: 10 over 5 gives 2.0.
        if (countSum == 0 || temp3 == 0.0 || weightSum == 0.0) {
            freshSheet.setChgRateTotal(0.0);
        } else {
            freshSheet.setChgRateTotal(Double.parseDouble(String.format("%.3f", weightSum / countSum)));
        }

        // The sheet carries the goods uid and store id, while each item carries the sheetId.
        freshSheet.setGoodsuid(mGoodsList.getGoodsUid());
        freshSheet.setStoreid(shopList.getStoreid());
        presenter.saveCollection(freshSheet, items);
    }

    /**
     * An empty positiveText hides the positive button and its divider; the negative button is
     * always shown. Each call builds a new dialog and stores it in dialog8, so the click handlers
     * close the latest one.
     */
    void showConfirmDialog(String message, String negative, String positiveText, String content) {
        View view = View.inflate(getContext(), R.layout.dialogdesign, null);
        TextView message_t = view.findViewById(R.id.message);
        FrameLayout content3 = view.findViewById(R.id.content_fram);
        TextView content2 = view.findViewById(R.id.content_tv);
        View bottom_line = view.findViewById(R.id.center_line);
        TextView ok = view.findViewById(R.id.positiveButton);
        TextView cancel = view.findViewById(R.id.negativeButton);
        content3.setPadding(0, 0, 0, 0);
        cancel.setText(negative);
        cancel.setOnClickListener(this::onNegativeClick);
        if (TextUtils.isEmpty(positiveText)) {
            ok.setVisibility(View.GONE);
            bottom_line.setVisibility(View.GONE);
        } else {
            ok.setText(positiveText);
        }
        // The listener is attached even when the button is hidden.
        ok.setOnClickListener(this::onPositiveClick);
        content2.setVisibility(View.VISIBLE);
        content2.setText(content);
        message_t.setText(message);
        dialog8 = new CustomDialog.Builder(getContext()).create();
        // Re-enables the save button on any dismissal, whether from the negative button, the
        // positive button or a cancel.
        dialog8.setOnDismissListener(this::onDialogDismiss);
        dialog8.setContentView(view);
        dialog8.show();
    }

    private void onNegativeClick(View v) {
        dialog8.dismiss();
    }

    private void onPositiveClick(View v) {
        // Closing the dialog first runs onDialogDismiss, so the save button is enabled again
        // before the submit starts.
        dialog8.dismiss();
        //提交采集数据
        submitSheet();
    }

    private void onDialogDismiss(DialogInterface dialog) {
        sava_btn.setEnabled(true);
    }

    /**
     * Loaded on first focus and reused for every field. Only its bounds are set again on each
     * focus.
     */
    Drawable clearIcon = null;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Index 2 is the right-hand drawable, which onFocusChange sets only while the field has
        // focus. A release within dp_15 plus the right padding from the right edge clears the
        // text; for example, width 300 with dp_15 at 45 px and padding 10 clears when x > 245.
        // Returning false lets the field handle the touch as usual.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            EditText editText = (EditText) v;
            if (editText.getCompoundDrawables()[2] == null) {
                return false;
            }
            // 点击右侧清除图标区域时清空输入
            if (event.getX() > v.getWidth() - context.getResources().getDimension(R.dimen.dp_15) - v.getPaddingRight()) {
                editText.setText("");
            }
        }
        return false;
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus removes the icon, so onTouch ignores the clear area. Gaining focus sizes
        // the shared icon to a dp_15 square, because setCompoundDrawables draws a drawable at its
        // own bounds.
        if (!hasFocus) {
            ((EditText) v).setCompoundDrawables(null, null, null, null);
        } else {
            if (clearIcon == null) {
                clearIcon = context.getResources().getDrawable(R.drawable.clearinput);
            }
            clearIcon.setBounds(0, 0, (int) context.getResources().getDimension(R.dimen.dp_15), (int) context.getResources().getDimension(R.dimen.dp_15));
            ((EditText) v).setCompoundDrawables(null, null, clearIcon, null);
        }
    }

}
