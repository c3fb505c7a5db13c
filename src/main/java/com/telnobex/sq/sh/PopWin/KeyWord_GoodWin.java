/*
 * Shows a full-screen popup for recording a survey price and tag selections on one goods item at a
 * time, with the neighbouring items shown above a calculator keypad. The constructor stores the
 * lists and the position, then bindViews builds the presenter and adapters. It then either loads
 * survey detail by surveyId or renders the current item from marketList, or from goodsList when
 * marketList is null. Key, tag and row taps all arrive in onClick and change pay_tv_now, the
 * calculator line, displayIds, saleIds and noteBuffer. Save keys go through requestPage and
 * submitBody to the presenter, and its callbacks replace goodsList, move position and re-render.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.bean.request.assistant_market.MarketBody;
import com.telnobex.sq.bean.respone.assistant_market.GoodsList;
import com.telnobex.sq.bean.respone.assistant_market.MarketData;
import com.telnobex.sq.bean.respone.assistant_market.MarketList;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.bean.respone.assistant_market.PtlDisplayList;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.TagAdapter;
import com.telnobex.sq.sh.adapter2.CalculatorKeyAdapter;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MarketViewModel;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MkSurveyAddGoodsFragment;
import com.telnobex.sq.sh.presenter.MarketPresenter;
import com.telnobex.sq.sh.presenter.MarketPresenter2;
import com.telnobex.sq.sh.view2.MarketSimpleView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as the click listener for tag views, keypad keys and the neighbour rows, as the presenter's
 * view for save and load results, and as the back-press callback of the shared loading dialog.
 */
public class KeyWord_GoodWin extends BasePopWin implements View.OnClickListener, MarketSimpleView, DialogCallbacks.BackPressListener {
    @BindView(R.id.close_win)
    RelativeLayout close_win;
    @BindView(R.id.close_img)
    ImageView close_img;
    @BindView(R.id.last_rl)
    RelativeLayout last_rl;
    @BindView(R.id.next_rl)
    RelativeLayout next_rl;
    @BindView(R.id.last_tv)
    TextView last_tv;
    @BindView(R.id.next_tv)
    TextView next_tv;

    @BindView(R.id.display_rv)
    RecyclerView display_rv;

    @BindView(R.id.promotion_rv)
    RecyclerView promotion_rv;

    @BindView(R.id.key_rv)
    RecyclerView key_rv;

    @BindView(R.id.pay_tv_p)
    TextView pay_tv_p;

    @BindView(R.id.pay_tv_now)
    TextView pay_tv_now;

    @BindView(R.id.pay_tv_n)
    TextView pay_tv_n;
    @BindView(R.id.now_tv)
    TextView now_tv;
    @BindView(R.id.now_code_tv)
    TextView now_code_tv;
    @BindView(R.id.now_spec_tv)
    TextView now_spec_tv;
    @BindView(R.id.now_unit_tv)
    TextView now_unit_tv;
    @BindView(R.id.input_screen_ll)
    LinearLayout input_screen_ll;
    @BindView(R.id.value_1_tv)
    TextView value_1_tv;
    @BindView(R.id.value_2_tv)
    TextView value_2_tv;
    @BindView(R.id.value_operation_tv)
    TextView value_operation_tv;


    /**
     * Shows displayList, which includes the extra "-10086" entry appended in setupRecyclerViews.
     */
    private TagAdapter displayAdapter;
    private TagAdapter promotionAdapter;
    CalculatorKeyAdapter keyAdapter;

    /**
     * Selected display tag ids, which may include "-10086". showGoodsItems can swap in a new list
     * object, so every render hands the list to the adapter again through setSelectedIds.
     */
    private List<String> displayIds = new LinkedList<>();
    /**
     * Selected promotion tag ids, handled the same way as displayIds.
     */
    private List<String> saleIds = new LinkedList<>();
    List<PtlDisplayList> displayList = new LinkedList<>();
    List<PtlDisplayList> promotionList = new LinkedList<>();

    private Context context;
    /**
     * When null, the window works on goodsList. This null check picks the branch in rendering,
     * navigation, details and submitting.
     */
    private List<MarketList> marketList;
    /**
     * Replaced wholesale by the goods list in each successful presenter response.
     */
    private List<GoodsList> goodsList;
    public MarketData marketData;
    private String storeId;
    private String placeId;


    /**
     * Index of the current item in whichever list is active. The neighbour rows move it locally,
     * and presenter callbacks move it after a save.
     */
    private int position;
    /**
     * True once ÷ or × has been pressed with an empty second operand, so digit keys go to
     * value_2_tv instead of value_1_tv. applyCalculation clears it, and so does deleting the
     * operator with backspace.
     */
    private boolean secondOperandMode = false;
    /**
     * A non-empty value at construction makes bindViews load the survey detail. A successful save
     * response overwrites it.
     */
    public String surveyId = "";
    public boolean surveySaved = false;
    /**
     * True while pay_tv_now holds a price taken from the item. The next digit key then clears the
     * field first, so typing replaces the price instead of appending to it.
     */
    public boolean priceSet = false;

    // The place to keep notes
    private StringBuffer noteBuffer = new StringBuffer();

    MarketViewModel viewModel;
    private MarketPresenter presenter;

    /**
     * Passes null for both lists, so goodsList is expected to arrive from the survey detail load
     * that a non-empty surveyId starts.
     */
    public KeyWord_GoodWin(Context context, List<PtlDisplayList> _displayList, List<PtlDisplayList> _promotionList, MarketData _marketData, String _storeId, String _placeId, String _surveyId, int mpos, MarketViewModel _viewmodel) {
        this(context, _displayList, _promotionList, null, null, _marketData, _storeId, _placeId, _surveyId, mpos, _viewmodel);
    }

    /**
     * The tag lists are added into this window's own LinkedLists, so the extra display tag
     * appended later goes into these lists and not into the caller's.
     */
    public KeyWord_GoodWin(Context context, List<PtlDisplayList> _displayList, List<PtlDisplayList> _promotionList, List<MarketList> _marketList, List<GoodsList> _goodsList, MarketData _marketData, String _storeId, String _placeId, String _surveyId, int mpos, MarketViewModel _viewmodel) {
        super(context);

        this.context = context;
        this.position = mpos;
        this.storeId = _storeId;
        this.placeId = _placeId;
        this.marketList = _marketList;
        this.goodsList = _goodsList;
        this.marketData = _marketData;
        this.surveyId = _surveyId;
        this.viewModel = _viewmodel;
        if (_displayList != null)
            displayList.addAll(_displayList);

        if (_promotionList != null)
            promotionList.addAll(_promotionList);

        //设置宽度和高度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置他里面的控件可以点击
        setFocusable(true);
        //设置点击外部消失
        setOutsideTouchable(true);
        //设置背景色（为了让返回键有效果）
        setBackgroundDrawable(new BitmapDrawable());

        // Must come after the field assignments, because bindViews reads surveyId, marketList,
        // goodsList and position.
        initView(getContentView());
    }

    private void initView(View inflate) {

        bindViews(inflate);

    }


    @Override
    View createContentView() {
        return inflateView(R.layout.win_key_good);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Order matters here: views are bound before use, the presenter exists before
     * loadSurveyDetail, and the adapters are built by setupRecyclerViews before either show method
     * calls setSelectedIds on them.
     */
    private void bindViews(View view) {
        ButterKnife.bind(this, view);
        presenter = new MarketPresenter2(this);
        // Gives the calculator panel a dark background with 5dp rounded corners, then plays the
        // enter animation.
        input_screen_ll.setBackground(SysUtils.createRoundDrawable(DensityUtil.dp2px(5f), Color.parseColor("#ff242424")));
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.dialog_enter);
        input_screen_ll.startAnimation(animation);
        setupRecyclerViews();
        addInputListeners();

        close_win.setOnClickListener(this::onCloseWinClick);
        close_img.setOnClickListener(this::onCloseImgClick);
        // The loading dialog gets this window as its back-press callback, so DoBackPress can hide
        // it while the request runs.
        if (!TextUtils.isEmpty(surveyId)) {
            LoadingDialog.getInstance().showLoading(context, this);
            presenter.loadSurveyDetail(surveyId, 0, 15, 0);
        } else if (marketList == null)
            showGoodsItems();
        else
            showMarketItems();
    }

    private void onCloseWinClick(View view) {
        dismiss();
    }

    private void onCloseImgClick(View view) {
        dismiss();
    }

    private void addInputListeners() {
        value_1_tv.addTextChangedListener(new FontSizeWatcher());
        // Enforces isValidPrice on the second operand, which is stricter than the isValidAmount
        // check used when keys are typed. For example, with "123" shown, typing 4 makes setText
        // report start 0, before 3, count 4. "1234" fails the check, so delete(3, 4) removes only
        // the new character.
        value_2_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs only when the new text is longer than the text it replaced, so deletions
                // are never checked.
                if (i2 - i1 >= 1) {
                    // only affect on adding characters
                    if (!isValidPrice(charSequence.toString()))
                        ((SpannableStringBuilder) charSequence).delete(i1 + i, i + i2);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The operator field shares the font shrink behaviour with the first operand.
        value_operation_tv.addTextChangedListener(new FontSizeWatcher());
    }

    /**
     * Renders the current marketList entry and its neighbours. Unlike showGoodsItems, it never
     * reads ids from the item, so both tag selections start empty for each item.
     */
    private void showMarketItems() {
        // init last and next textview here
        if (position > 0) {
            last_tv.setText(marketList.get(position - 1).getGoodsName());
            pay_tv_p.setText(textOrDash(marketList.get(position - 1).getSurveyPrice()));
            last_rl.setOnClickListener(this);
            last_rl.setEnabled(true);
        } else if (position == 0) {
            // first item
            last_tv.setText("无");
            pay_tv_p.setText("- -");
            last_rl.setEnabled(false);
        }
        // With a single item at position 0, both rows end up disabled.
        if (position < marketList.size() - 1) {
            next_tv.setText(marketList.get(position + 1).getGoodsName());
            pay_tv_n.setText(textOrDash(marketList.get(position + 1).getSurveyPrice()));
            next_rl.setOnClickListener(this);
            next_rl.setEnabled(true);
        } else {
            next_tv.setText("无");
            pay_tv_n.setText("- -");
            next_rl.setEnabled(false);
        }
        MarketList tmpItem = marketList.get(position);
        if (TextUtils.isEmpty(tmpItem.getSurveyPrice()))
            pay_tv_now.setText("- -");
        else {
            pay_tv_now.setText(tmpItem.getSurveyPrice());
            // Marks the shown price as loaded, so the first digit typed replaces it.
            priceSet = true;
        }
        // Clearing the selections here stops ids chosen for one item from carrying over to the
        // next.
        displayIds.clear();
        displayAdapter.setSelectedIds(displayIds);
        displayAdapter.notifyDataSetChanged();
        saleIds.clear();
        promotionAdapter.setSelectedIds(saleIds);
        promotionAdapter.notifyDataSetChanged();
        now_tv.setText(tmpItem.getGoodsName());
        now_code_tv.setText(tmpItem.getBarCode());
        now_unit_tv.setText(tmpItem.getUnitName());
        now_spec_tv.setText(tmpItem.getSpec());
    }

    /**
     * Renders the current goodsList entry like showMarketItems, and also restores the saved
     * promotion and display selections from the item's comma-separated id strings.
     */
    private void showGoodsItems() {
        // init last and next textview here
        if (position > 0) {
            last_tv.setText(goodsList.get(position - 1).getGoodsName());
            pay_tv_p.setText(textOrDash(goodsList.get(position - 1).getSurveyPrice()));
            last_rl.setOnClickListener(this);
            last_rl.setEnabled(true);
        } else if (position == 0) {
            // first item
            last_tv.setText("无");
            pay_tv_p.setText("- -");
            last_rl.setEnabled(false);
        }
        if (position < goodsList.size() - 1) {
            next_tv.setText(goodsList.get(position + 1).getGoodsName());
            pay_tv_n.setText(textOrDash(goodsList.get(position + 1).getSurveyPrice()));
            next_rl.setOnClickListener(this);
            next_rl.setEnabled(true);
        } else {
            // last item
            next_tv.setText("无");
            pay_tv_n.setText("- -");
            next_rl.setEnabled(false);
        }
        GoodsList tmpItem = goodsList.get(position);
        // Get current price
        if (TextUtils.isEmpty(tmpItem.getSurveyPrice()))
            pay_tv_now.setText("- -");
        else {
            pay_tv_now.setText(tmpItem.getSurveyPrice());
            priceSet = true;
        }

        // Get current display and sale id
        if (!TextUtils.isEmpty(tmpItem.getSaleId())) {
            // For example, "3,7" becomes ["3", "7"]. The ids are copied into a LinkedList because
            // the list that Arrays.asList returns has a fixed size, and onClick adds to and
            // removes from these lists.
            String[] tmp = tmpItem.getSaleId().split(",");
            saleIds = new LinkedList<>(Arrays.asList(tmp));
        } else
            saleIds.clear();

        if (!TextUtils.isEmpty(tmpItem.getDisplayId())) {
            String[] tmp = tmpItem.getDisplayId().split(",");
            displayIds = new LinkedList<>(Arrays.asList(tmp));
        } else
            displayIds.clear();
        // Puts the "-10086" tag back when the item was saved as missing, mirroring how requestPage
        // turns that tag into isExsist 0.
        if (tmpItem.getIsExsist() == 0)
            displayIds.add("-10086");

        // The id lists may be new objects now, so they must be handed to the adapters again before
        // refreshing.
        displayAdapter.setSelectedIds(displayIds);
        displayAdapter.notifyDataSetChanged();
        promotionAdapter.setSelectedIds(saleIds);
        promotionAdapter.notifyDataSetChanged();
        now_tv.setText(tmpItem.getGoodsName());
        now_code_tv.setText(tmpItem.getBarcode());
        now_unit_tv.setText(tmpItem.getUnitName());
        now_spec_tv.setText(tmpItem.getSpec());
    }

    /**
     * Returns the placeholder "- -" for null or empty values. Other code detects this placeholder
     * by its "-" character or by exact match.
     */
    String textOrDash(String value) {
        if (TextUtils.isEmpty(value))
            return "- -";
        return value;
    }

    /**
     * Set up the Recycleviews here
     */
    private void setupRecyclerViews() {
        // None of the three grids scroll vertically. The tag grids use 4 columns, and the keypad
        // uses 5, which matches the modulo in SpaceItemDecoration.
        GridLayoutManager displayLayoutManager = new GridLayoutManager(context, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        GridLayoutManager promotionLayoutManager = new GridLayoutManager(context, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        GridLayoutManager keyLayoutManager = new GridLayoutManager(context, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        display_rv.setLayoutManager(displayLayoutManager);
        promotion_rv.setLayoutManager(promotionLayoutManager);
        key_rv.setLayoutManager(keyLayoutManager);

        // Appends the extra display tag, id "-10086" and name "无此商品", after the given display
        // tags, so it shows last in the grid. onClick treats it as exclusive.
        PtlDisplayList tmpItem = new PtlDisplayList();
        tmpItem.setId("-10086");
        tmpItem.setName("无此商品");
        displayList.add(tmpItem);
        // onClick treats a tag view whose integer tag is 1 as a display tag and any other value as
        // a promotion tag.
        displayAdapter = new TagAdapter(displayList, this, 1);
        promotionAdapter = new TagAdapter(promotionList, this, 2);

        displayAdapter.setSelectedIds(displayIds);
        promotionAdapter.setSelectedIds(saleIds);
        display_rv.setAdapter(displayAdapter);
        promotion_rv.setAdapter(promotionAdapter);


        // The keypad adapter gets this window as its listener, so key presses reach onClick under
        // the ids key_cl_1, key_cl_2 and key_cl_4.
        keyAdapter = new CalculatorKeyAdapter(this);
        key_rv.setAdapter(keyAdapter);

        // Applies 4 px of spacing between keys.
        key_rv.addItemDecoration(new SpaceItemDecoration(4));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    @Override
    public void onMarketResultLoaded(MarketResBean responseBean) {

    }

    /**
     * Handles the result of a save. On code 0 it takes the returned goods list, then steps forward
     * for type 4, back for type 3, or closes the window for any other type, such as the 5 sent by
     * key_cl_4. The loading dialog is hidden in every case.
     */
    @Override
    public void onMarketItemUpdated(int type, MarketResBean responseBean) {
        if (responseBean.getBody().getCode() == 0) {
            goodsList = responseBean.getBody().getData().getGoodsList();
            if (type == 4) {
                position++;
                showGoodsItems();
            } else if (type == 3) {
                position--;
                showGoodsItems();
            } else {
                dismiss();
            }
        } else
            SysUtils.showToast(context, responseBean.getBody().getInfo());
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * On success, marks the survey as saved, adopts the survey id from the response and blanks the
     * price display. It then reloads the survey detail, passing the same type along.
     */
    @Override
    public void onMarketItemLoaded(int type, MarketResBean responseBean) {
        if (responseBean.getBody().getCode() == 0) {
            surveySaved = true;
            surveyId = responseBean.getBody().getData().getSurveyId();
            pay_tv_now.setText("");
            presenter.loadSurveyDetail(surveyId, 0, 15, type);
        } else
            SysUtils.showToast(context, responseBean.getBody().getInfo());
    }

    @Override
    public void onMarketResultUpdated(MarketResBean responseBean) {
    }

    @Override
    public void onSurveyListByIdLoaded(MarketResBean responseBean) {
    }

    /**
     * Adopts the returned goods list and pulls position back by one when it now points past the
     * end. For example, position 4 with a new list of size 4 becomes 3. The item is then
     * re-rendered.
     */
    @Override
    public void onMarketResultAdded(MarketResBean responseBean) {
        LoadingDialog.getInstance().dismissLoading();
        if (responseBean.getBody().getCode() == 0) {
            goodsList = responseBean.getBody().getData().getGoodsList();
            // if last is deleted 修正数组位置
            if (position > goodsList.size() - 1)
                position -= 1;
            showGoodsItems();

        }
    }

    @Override
    public void showApiError(ApiException exception) {

    }

    /**
     * A back press while loading hides only the dialog; the popup stays open.
     */
    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * Dispatches by view id: action_tv for tag toggles, key_cl_1 for keypad keys carrying a string
     * tag, key_cl_2 for backspace, last_rl and next_rl for moving without saving, and key_cl_4 for
     * save-and-close.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.action_tv) {
            String tagName = (String) view.getTag(R.id.tag1);
            // Tapping a selected display tag deselects it. Selecting "-10086" clears both lists
            // first, so it stands alone, while selecting any other display tag drops "-10086". For
            // example, displayIds ["2"] and saleIds ["5"] become ["-10086"] and [].
            if ((int) view.getTag() == 1) {
                if (displayIds.contains(tagName))
                    displayIds.remove(tagName);
                else {
                    if (tagName.equals("-10086")) {
                        displayIds.clear();
                        saleIds.clear();
                    } else
                        displayIds.remove("-10086");
                    displayIds.add(tagName);
                }
            } else {
                // Promotion tags toggle freely, but selecting one also drops "-10086" from the
                // display ids.
                if (saleIds.contains(tagName))
                    saleIds.remove(tagName);
                else {
                    saleIds.add(tagName);
                    displayIds.remove("-10086");
                }
            }

            // Both adapters are refreshed after every toggle, because a display tap can also clear
            // saleIds.
            displayAdapter.setSelectedIds(displayIds);
            displayAdapter.notifyDataSetChanged();
            promotionAdapter.setSelectedIds(saleIds);
            promotionAdapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.key_cl_1) {
            String keyValue = (String) view.getTag();
            // Reset hides the calculator and clears the price, all three operand fields and both
            // tag selections.
            if (keyValue.equals("重置")) {
                input_screen_ll.setVisibility(View.GONE);
                pay_tv_now.setText("");
                value_1_tv.setText("");
                value_2_tv.setText("");
                value_operation_tv.setText("");
                displayIds.clear();
                saleIds.clear();
                keyAdapter.notifyDataSetChanged();
                displayAdapter.setSelectedIds(displayIds);
                displayAdapter.notifyDataSetChanged();
                promotionAdapter.setSelectedIds(saleIds);
                promotionAdapter.notifyDataSetChanged();
            } else if (keyValue.equals("÷")) {
                // Ignored when there is no real price, whether it is empty or the "- -"
                // placeholder. The current price becomes the first operand. The operator is set
                // only while the second operand is empty, so pressing an operator in the middle of
                // the second operand leaves the operator unchanged.
                if (pay_tv_now.getText().toString().contains("-") || TextUtils.isEmpty(pay_tv_now.getText()))
                    return;
                input_screen_ll.setVisibility(View.VISIBLE);
                value_1_tv.setText(pay_tv_now.getText());
                if (TextUtils.isEmpty(value_2_tv.getText())) {
                    secondOperandMode = true;
                    value_operation_tv.setText("÷");
                }
            } else if (keyValue.equals("×")) {
                // Same handling as ÷, but for multiplication.
                if (pay_tv_now.getText().toString().contains("-") || TextUtils.isEmpty(pay_tv_now.getText()))
                    return;
                input_screen_ll.setVisibility(View.VISIBLE);
                value_1_tv.setText(pay_tv_now.getText());
                if (TextUtils.isEmpty(value_2_tv.getText())) {
                    secondOperandMode = true;
                    value_operation_tv.setText("×");
                }
            } else if (keyValue.equals("填写详情")) {
                // Blocked while the calculator is open. Otherwise it puts the current item, ids,
                // place, store and survey id into the view model. It then asks the host, which
                // must implement OnHelperReadyListener or the cast throws, to open
                // MkSurveyAddGoodsFragment, and closes the window.
                if (input_screen_ll.getVisibility() == View.VISIBLE)
                    return;
                viewModel.setMarketData(marketData);
                if (marketList == null) {
                    // Builds a new MarketList from the goods item. Its note is the item's note
                    // followed by the calculation note; for example, "a" and " 2×3=6.000" give "a
                    // 2×3=6.000". A real typed price replaces the item's price.
                    MarketList tmpItem = new MarketList();
                    tmpItem.setSurveyPrice(goodsList.get(position).getSurveyPrice());
                    tmpItem.setUnitName(goodsList.get(position).getUnitName());
                    tmpItem.setGoodsId(goodsList.get(position).getGoodsId());
                    tmpItem.setGoodsName(goodsList.get(position).getGoodsName());
                    tmpItem.setBarCode(goodsList.get(position).getBarcode());
                    tmpItem.setSpec(goodsList.get(position).getSpec());
                    tmpItem.setMyNote(goodsList.get(position).getNote() + noteBuffer);
                    tmpItem.setMyImgs(goodsList.get(position).getImgs());
                    tmpItem.setMyPos(position);
                    if (!pay_tv_now.getText().toString().contains("-") && !TextUtils.isEmpty(pay_tv_now.getText()))
                        tmpItem.setSurveyPrice(pay_tv_now.getText().toString());
                    viewModel.setMarketListData(tmpItem);
                } else {
                    // Updates the shared marketList entry in place, and its note becomes only the
                    // current calculation note.
                    MarketList tmpItem = marketList.get(position);
                    if (!pay_tv_now.getText().toString().contains("-") && !TextUtils.isEmpty(pay_tv_now.getText()))
                        tmpItem.setSurveyPrice(pay_tv_now.getText().toString());
                    tmpItem.setMyNote(noteBuffer.toString());
                    tmpItem.setMyPos(position);
                    viewModel.setMarketListData(tmpItem);
                }
                viewModel.setPlaceId(placeId);
                viewModel.setStoreId(storeId);
                viewModel.setStringListA(displayIds);
                viewModel.setStringListB(saleIds);
                if (!TextUtils.isEmpty(surveyId))
                    viewModel.setSurveyId(surveyId);
                ActionEvent event = new ActionEvent(1);
                event.fragmentName = MkSurveyAddGoodsFragment.CLASS_NAME;
                ((OnHelperReadyListener) context).onHelperReady(event);
                surveySaved = true;
                dismiss();
            } else if (keyValue.equals("上一个")) {
                // Finishes any pending calculation first. If the panel is still visible, meaning
                // there was no second operand or a division by zero, nothing is saved. Otherwise
                // it saves with action 3, which steps back once the save succeeds.
                applyCalculation();
                if (input_screen_ll.getVisibility() == View.VISIBLE)
                    return;
                if (position > 0)
                    requestPage(3);
            } else if (keyValue.equals("下一个")) {
                // Works like the previous key, but uses action 4 and the size of the active list
                // as its bound.
                applyCalculation();
                if (input_screen_ll.getVisibility() == View.VISIBLE)
                    return;
                int tmpSize = marketList == null ? goodsList.size() : marketList.size();
                if (position < tmpSize - 1)
                    requestPage(4);
            } else if (keyValue.equals("=")) {
                // Completes the calculation when a second operand exists; otherwise it does
                // nothing.
                applyCalculation();
            } else {
                // Digit and point keys. In calculator mode they extend the active operand. A lone
                // "." is rejected even though the pattern accepts it, so an operand never starts
                // with a bare point.
                if (input_screen_ll.getVisibility() == View.VISIBLE) {
                    // in the calculation mode, typing in has different manners
                    if (secondOperandMode) {
                        String tmpValue = value_2_tv.getText().toString() + keyValue;
                        if (isValidAmount(tmpValue) && !tmpValue.equals(".")) {
                            value_2_tv.setText(tmpValue);
                        }
                    } else {
                        String tmpValue = value_1_tv.getText().toString() + keyValue;
                        if (isValidAmount(tmpValue) && !tmpValue.equals(".")) {
                            value_1_tv.setText(tmpValue);
                        }
                    }
                } else {
                    // The placeholder or a loaded price is wiped before the first digit, so typing
                    // replaces it. Each accepted value is also copied into value_1_tv as the first
                    // operand.
                    if (pay_tv_now.getText().toString().contains("-") || priceSet) {
                        pay_tv_now.setText("");
                        priceSet = false;
                    }
                    String tmpValue = pay_tv_now.getText().toString() + keyValue;
                    if (isValidAmount(tmpValue) && !tmpValue.equals(".")) {
                        pay_tv_now.setText(tmpValue);
                        value_1_tv.setText(tmpValue);
                    }

                }
            }
        } else if (view.getId() == R.id.key_cl_2) {
            // This is backspace
            if (input_screen_ll.getVisibility() == View.VISIBLE) {
                // Backspace in calculator mode removes characters from the second operand first,
                // then the operator (leaving second-operand mode), then the first operand. The
                // panel hides once the first operand is empty.
                if (TextUtils.isEmpty(value_1_tv.getText())) {
                    input_screen_ll.setVisibility(View.GONE);
                    return;
                }
                if (!TextUtils.isEmpty(value_2_tv.getText()))
                    deleteLastChar(value_2_tv);
                else if (!TextUtils.isEmpty(value_operation_tv.getText())) {
                    deleteLastChar(value_operation_tv);
                    secondOperandMode = false;
                } else
                    deleteLastChar(value_1_tv);

                if (TextUtils.isEmpty(value_1_tv.getText())) {
                    input_screen_ll.setVisibility(View.GONE);
                }
            } else {
                // Outside the calculator, backspace does nothing when the field is empty or shows
                // the placeholder.
                if (pay_tv_now.getText().toString().contains("-") || TextUtils.isEmpty(pay_tv_now.getText()))
                    return;
                deleteLastChar(pay_tv_now);
            }
        } else if (view.getId() == R.id.last_rl) {
            // Moves to the previous item without saving. The calculation note is cleared so it
            // cannot attach to another item.
            if (input_screen_ll.getVisibility() == View.VISIBLE)
                return;
            noteBuffer.delete(0, noteBuffer.length());
            if (position > 0) {
                position--;
                if (marketList == null)
                    showGoodsItems();
                else
                    showMarketItems();
            }
        } else if (view.getId() == R.id.next_rl) {
            if (input_screen_ll.getVisibility() == View.VISIBLE)
                return;
            // Same as the previous row, moving forward within the bounds of the active list.
            noteBuffer.delete(0, noteBuffer.length());
            int tmpSize = marketList == null ? goodsList.size() : marketList.size();
            if (position < tmpSize - 1) {
                position++;
                if (marketList == null)
                    showGoodsItems();
                else
                    showMarketItems();
            }
        } else if (view.getId() == R.id.key_cl_4) {
            // Finishes any pending calculation, then saves with action 5. onMarketItemUpdated
            // closes the window for any action other than 3 or 4.
            applyCalculation();
            if (input_screen_ll.getVisibility() == View.VISIBLE)
                return;
            requestPage(5);
        }

    }

    /**
     * Does nothing when there is no second operand or when dividing by zero. Otherwise it computes
     * the result, writes it to pay_tv_now with three decimals, and replaces noteBuffer with the
     * formula. For example, 12 ÷ 5 shows "2.400" and leaves the note " 12÷5=2.400"; 1 ÷ 2 shows
     * ".500", because the "#" gives no leading zero.
     */
    private void applyCalculation() {

        if (TextUtils.isEmpty(value_2_tv.getText()))
            return;
        if (value_operation_tv.getText().toString().equals("÷") && Double.parseDouble(value_2_tv.getText().toString()) == 0)
            return;
        secondOperandMode = false;
        double mqs = 0;
        if (value_operation_tv.getText().toString().equals("÷"))
            mqs = Double.parseDouble(value_1_tv.getText().toString()) / Double.parseDouble(value_2_tv.getText().toString());
        else
            mqs = Double.parseDouble(value_1_tv.getText().toString()) * Double.parseDouble(value_2_tv.getText().toString());
        DecimalFormat df = new DecimalFormat("#.000");
        pay_tv_now.setText(df.format(mqs));
        // Replaces the note rather than appending to it, so only the latest calculation is kept
        // for the next save.
        noteBuffer.delete(0, noteBuffer.length());
        noteBuffer.append(" " + value_1_tv.getText().toString() + value_operation_tv.getText().toString() + value_2_tv.getText().toString() + "=" + df.format(mqs));
        value_1_tv.setText("");
        value_2_tv.setText("");
        value_operation_tv.setText("");
        input_screen_ll.setVisibility(View.GONE);
    }

    /**
     * Removes the final character. Every caller checks that the text is non-empty first, since an
     * empty buffer would make this delete(-1, 0).
     */
    void deleteLastChar(TextView cur_tv) {
        StringBuffer tmpValue = new StringBuffer(cur_tv.getText());
        tmpValue.delete(tmpValue.length() - 1, tmpValue.length());
        cur_tv.setText(tmpValue);
    }

    /**
     * Save the current item, then perform the given action (3 previous, 4 next, otherwise close)
     */
    void requestPage(int mpos) {
        // The "-10086" tag is never sent as a display id. It is left out of the sent display ids
        // and sent as isExsist 0 instead; any other state sends 1.
        MarketBody marketBody = new MarketBody();
        // if the goods is nor exsisted
        marketBody.setIsExsist(1);
        // Remembers that the tag was removed, so it can be added back after sending and the
        // on-screen selection stays unchanged.
        boolean notExist = false;
        if (displayIds.contains("-10086")) {
            displayIds.remove("-10086");
            marketBody.setIsExsist(0);
            notExist = true;
        }

        submitBody(marketBody, mpos);
        // submitBody has already joined displayIds into a string, so putting the tag back here
        // does not affect what was sent.
        if (notExist)
            displayIds.add("-10086");
    }

    /**
     * Bind the current data to a listItem and submit it
     */
    void submitBody(MarketBody marketBody, int mpos) {
        // The loading dialog shown here is hidden by onMarketItemUpdated.
        LoadingDialog.getInstance().showLoading(context, this);

        marketBody.setListId(marketData.getId());
        marketBody.setTitle(marketData.getTitle());
        marketBody.setSurveyId(surveyId);
        if (marketList == null) {
            if (goodsList != null) {
                marketBody.setGoodsId(goodsList.get(position).getGoodsId());
                marketBody.setBarcode(goodsList.get(position).getBarcode());
                marketBody.setGoodsName(goodsList.get(position).getGoodsName());
                // The goods item's stored note gets the calculation note appended. Clearing the
                // buffer just below keeps that note from being sent again with a later item.
                marketBody.setNote(goodsList.get(position).getNote() + noteBuffer.toString());
            }
        } else {
            marketBody.setGoodsId(marketList.get(position).getGoodsId());
            marketBody.setBarcode(marketList.get(position).getBarCode());
            marketBody.setGoodsName(marketList.get(position).getGoodsName());
            marketBody.setNote(noteBuffer.toString());
        }
        noteBuffer.delete(0, noteBuffer.length());
        marketBody.setStoreId(storeId);
        marketBody.setPlaceId(placeId);
        // The "- -" placeholder and an empty field are both sent as an empty price.
        if (TextUtils.isEmpty(pay_tv_now.getText()) || pay_tv_now.getText().toString().equals("- -"))
            marketBody.setSurveyPrice("");
        else
            marketBody.setSurveyPrice(pay_tv_now.getText().toString());
        StringBuffer tmpText = new StringBuffer();
        // Joins the ids with commas and trims the final comma, so ["3", "7"] becomes "3,7" — the
        // same format showGoodsItems splits when it reads them back.
        if (saleIds.size() > 0) {
            for (String item : saleIds) {
                tmpText.append(item + ",");
            }
            tmpText.delete(tmpText.length() - 1, tmpText.length());
            marketBody.setSaleId(tmpText.toString());
        } else
            marketBody.setSaleId("");
        // Empties the builder so it can be reused for the display ids.
        tmpText.delete(0, tmpText.length());
        if (displayIds.size() > 0) {
            for (String item : displayIds) {
                tmpText.append(item + ",");
            }
            tmpText.delete(tmpText.length() - 1, tmpText.length());
            marketBody.setDisplayId(tmpText.toString());
        } else
            marketBody.setDisplayId("");

        // mpos is the action code (3, 4 or 5) that is handed to the presenter together with the
        // body.
        presenter.saveSurveyGoods(marketBody, mpos);
    }

    /**
     * 判断是否符合金钱格式
     */
    public boolean isValidAmount(String amountValue) {
        // An empty string counts as valid. Otherwise the input may have up to 12 integer digits,
        // then optionally a point and up to 3 decimals. "12.345" and "12." pass, "12.3456" fails,
        // and a lone "." also passes, which is why callers exclude it.
        if (amountValue.length() < 1)
            return true;
        Pattern pattern = Pattern.compile("^\\d{0,12}+(\\.\\d{0,3})?$");

        Matcher matcher = pattern.matcher(amountValue);

        if (matcher.matches()) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否符合金钱格式
     */
    public boolean isValidPrice(String amountValue) {
        // Same shape as isValidAmount, but limited to 3 integer digits and 2 decimals: "123.45"
        // passes, while "1234" and "1.234" fail.
        if (amountValue.length() < 1)
            return true;
        Pattern pattern = Pattern.compile("^\\d{0,3}+(\\.\\d{0,2})?$");

        Matcher matcher = pattern.matcher(amountValue);

        if (matcher.matches()) {
            return true;
        }
        return false;
    }

    /**
     * MyDecoration for RecycleView items
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Spacing in pixels, applied to the left and bottom of each item.
         */
        private int space;

        public SpaceItemDecoration(int _space) {
            space = _space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.bottom = space;
            // the first item of each row of 5 gets no left margin
            if (parent.getChildLayoutPosition(view) % 5 == 0)
                outRect.left = 0;
        }
    }

    /**
     * This watcher will change the font size when input value is longer than 6 characters.
     */
    public class FontSizeWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Any watched field longer than 6 characters switches all three calculator fields to
            // 20sp. This watcher only ever sets 20sp and never sets the size back.
            if (editable.length() > 6) {
                value_1_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                value_2_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                value_operation_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            }
        }
    }


}
