/*
 * Full-screen popup for entering a price with an on-screen keypad. It also toggles tags in two
 * grids (display and promotion) and cycles a packing unit. onClick is the single entry for tag
 * cells and keypad keys, because the adapters are given this window as their listener; it edits
 * shared state in inputBuffer, history, unitType and the two selected-key lists. The result leaves
 * through EventBus as a ResultItem. Confirming posts code 2 and then dismisses. Closing any other
 * way posts code 8, which dismiss sends only when submitted is still false.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.bean.respone.assistant_market.PtlDisplayList;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.ActionKeyAdapter;
import com.telnobex.sq.sh.adapter.TagAdapter;
import com.telnobex.sq.sh.event.ResultItem;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class KeyWord_UnitWin extends BasePopWin implements View.OnClickListener, DialogCallbacks.BackPressListener {

    /**
     * Keypad adapter; its selected index mirrors unitType and is pushed to it on every unit change
     * or reset.
     */
    ActionKeyAdapter keyAdapter;
    @BindView(R.id.close_win)
    RelativeLayout close_win;
    @BindView(R.id.promotion_rv)
    RecyclerView promotion_rv;
    @BindView(R.id.display_rv)
    RecyclerView display_rv;
    @BindView(R.id.key_rv)
    RecyclerView key_rv;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.pay_tv)
    TextView pay_tv;
    @BindView(R.id.pay_tv_s)
    TextView pay_tv_s;
    @BindView(R.id.close_img)
    ImageView close_img;
    private TagAdapter promotionAdapter, displayAdapter;
    private Context context;
    /**
     * The two selected-key lists are owned by this window. The constructor copies the caller's ids
     * into them, and onClick and reset change them in place.
     */
    private List<String> selectedDisplayKeys = new LinkedList<>();
    private List<String> selectedPromotionKeys = new LinkedList<>();

    List<PtlDisplayList> displayItems = new LinkedList<>();
    List<PtlDisplayList> promotionItems = new LinkedList<>();
    private View.OnClickListener clickListener;
    /**
     * Characters typed so far; pay_tv shows its contents except right after a kilogram conversion.
     * The key handler checks it with isValidInput before showing it.
     */
    private StringBuffer inputBuffer = new StringBuffer();
    private int unitType = 0;//0:未设置;个：1;盒：2;箱：3

    private String unitText;

    /**
     * Set only by the confirm key, just before it calls dismiss, so dismiss does not post a second
     * result with code 8.
     */
    private boolean submitted = false;
    private String titleText;

    private String priceText;
    /**
     * Record of kilogram conversions such as "12.5*2=25.00/公斤". It is appended by the conversion
     * key, emptied by reset and sent in every ResultItem.
     */
    StringBuffer history = new StringBuffer();


    /**
     * Initial text for the second line pay_tv_s. While that line is not empty, the conversion key
     * does nothing.
     */
    private String subPriceText;

    /**
     * Null selection and item lists are treated as empty. unitText must not be null, because
     * initRecyclerViews calls trim on it.
     */
    public KeyWord_UnitWin(Context context, List<PtlDisplayList> displayList, List<String> displaySelected, List<PtlDisplayList> promotionList, List<String> promotionSelected, View.OnClickListener clickListener, String titleText, String priceText, String unitText, String subPriceText) {
        super(context);

        this.context = context;
        this.subPriceText = subPriceText;
        this.clickListener = clickListener;
        if (displaySelected != null) {
            selectedDisplayKeys.addAll(displaySelected);
        }

        if (promotionSelected != null) {
            selectedPromotionKeys.addAll(promotionSelected);
        }

        this.titleText = titleText;
        this.priceText = priceText;
        this.unitText = unitText;

        if (displayList != null) {
            displayItems.addAll(displayList);
        }

        if (promotionList != null) {
            promotionItems.addAll(promotionList);
        }

        // The window covers the whole screen; close_win is the tappable area that closes it.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置外部可点击
        setFocusable(true);
        setOutsideTouchable(true);
        // 设置弹出窗口的背景
        setBackgroundDrawable(new BitmapDrawable());
        // 设置窗口布局
        setupViews(getContentView());

    }

    // 该方法用于设置窗口的布局属性
    private void setupViews(View view) {
        initViews(view);
    }

    @Override
    View createContentView() {
        // Inflates the layout whose ids are bound by ButterKnife in initViews.
        return inflateView(R.layout.win_key_unit);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Only delegates to the base popup's showAtLocation.
        super.showAtLocation(parent, gravity, x, y);
    }

    private void initViews(View view) {
        // Fills the @BindView fields; every view use below depends on this running first.
        ButterKnife.bind(this, view);

        title_name.setText(titleText);
        if (!TextUtils.isEmpty(priceText)) {
            // Seeding inputBuffer with the preset price means the next digit extends that price
            // instead of replacing it.
            pay_tv.setText(priceText);
            inputBuffer.append(priceText);
        }

        pay_tv_s.setText(subPriceText);

        initRecyclerViews();

        // Both close controls only dismiss; dismiss decides whether to post the code 8 result.
        close_win.setOnClickListener(this::onCloseWinClick);
        close_img.setOnClickListener(this::onCloseImgClick);
    }

    private void onCloseWinClick(View view) {
        dismiss();
    }

    private void onCloseImgClick(View view) {
        dismiss();
    }


    private void initRecyclerViews() {
        // All three grids use four columns and refuse vertical scrolling.
        GridLayoutManager layoutDisplay = new GridLayoutManager(context, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        GridLayoutManager layoutPromotion = new GridLayoutManager(context, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        GridLayoutManager layoutKey = new GridLayoutManager(context, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };


        display_rv.setLayoutManager(layoutDisplay);
        promotion_rv.setLayoutManager(layoutPromotion);
        key_rv.setLayoutManager(layoutKey);

        // The last argument tags the adapter's grid. onClick reads an Integer tag of 1 as the
        // display grid and any other value as promotion, so these numbers must match.
        displayAdapter = new TagAdapter(displayItems, this, 1);
        promotionAdapter = new TagAdapter(promotionItems, this, 2);

        displayAdapter.setSelectedIds(selectedDisplayKeys);
        promotionAdapter.setSelectedIds(selectedPromotionKeys);

        display_rv.setAdapter(displayAdapter);
        promotion_rv.setAdapter(promotionAdapter);

        // Maps the unit text, ignoring surrounding spaces, to 1, 2 or 3; any other text leaves
        // unitType at 0, meaning no unit selected.
        if (unitText.trim().equals("个")) {
            unitType = 1;
        } else if (unitText.trim().equals("盒")) {
            unitType = 2;
        } else if (unitText.trim().equals("箱")) {
            unitType = 3;
        }

        // Keypad key clicks come back to this window's onClick.
        keyAdapter = new ActionKeyAdapter(this);
        keyAdapter.setSelectedIndex(unitType);

        key_rv.setAdapter(keyAdapter);

        // Adds 4 pixels of spacing between keypad cells.
        key_rv.addItemDecoration(new ItemSpaceDecoration(4));
    }

    /**
     * Adds space to the left and below each grid cell, except that cells in the first column get
     * no left space. With four columns, positions 0, 4 and 8 start a row and get left = 0, while
     * position 5 gets left = 4.
     */
    public class ItemSpaceDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public ItemSpaceDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.bottom = space;
            //注意：这里要除以列数
            if (parent.getChildLayoutPosition(view) % 4 == 0) {
                outRect.left = 0;
            }
        }
    }

    @Override
    public void dismiss() {
        // The window is closed first, and then the result is posted with the current texts,
        // selections and history.
        super.dismiss();

        // Confirm has already posted its own code 2 result, so only the other close paths reach
        // this post with code 8. The unit number is turned back into its text, and 0 gives an
        // empty string.
        if (!this.submitted) {
            String _unitText = "";
            if (this.unitType == 3) {
                _unitText = "箱";
            } else if (this.unitType == 2) {
                _unitText = "盒";
            } else if (this.unitType == 1) {
                _unitText = "个";
            }
            EventBus.getDefault().post(new ResultItem(this.selectedDisplayKeys, this.selectedPromotionKeys, pay_tv.getText().toString(), _unitText, history.toString(), pay_tv_s.getText().toString(), 8));

        }

    }

    @Override
    public void DoBackPress() {
        // Back press only hides the shared loading dialog; it does not close this window.
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onClick(View view) {

        // Tag cell: the Integer tag picks the grid and the tag under R.id.tag1 holds the item's id
        // string. A tap adds the id if absent and removes it if present, then the grid redraws.
        if (view.getId() == R.id.action_tv) {//点击事件
            if (((Integer) view.getTag()) == 1) {
                if (selectedDisplayKeys.contains(view.getTag(R.id.tag1))) {
                    selectedDisplayKeys.remove(view.getTag(R.id.tag1));
                } else {
                    selectedDisplayKeys.add((String) view.getTag(R.id.tag1));
                }
                displayAdapter.setSelectedIds(selectedDisplayKeys);
                displayAdapter.notifyDataSetChanged();
            } else {
                if (selectedPromotionKeys.contains(view.getTag(R.id.tag1))) {
                    selectedPromotionKeys.remove(view.getTag(R.id.tag1));
                } else {
                    selectedPromotionKeys.add((String) view.getTag(R.id.tag1));
                }

                promotionAdapter.setSelectedIds(selectedPromotionKeys);
                promotionAdapter.notifyDataSetChanged();

            }
        } else if (view.getId() == R.id.key_cl_1) {
            // key_cl_1 keys carry their label as a String tag: "重置" resets, "公斤" converts, and
            // anything else is a character to append.
            String text = (String) view.getTag();
            if (text.equals("重置")) {
                // Reset empties the input, history, both price lines, the unit and both
                // selections, then pushes each back to its adapter.
                history.delete(0, history.length());
                inputBuffer.delete(0, inputBuffer.length());
                pay_tv.setText("");
                pay_tv_s.setText("");
                this.unitType = 0;

                this.selectedDisplayKeys.clear();
                this.selectedPromotionKeys.clear();
                keyAdapter.setSelectedIndex(unitType);
                keyAdapter.notifyDataSetChanged();
                displayAdapter.setSelectedIds(selectedDisplayKeys);
                displayAdapter.notifyDataSetChanged();
                promotionAdapter.setSelectedIds(selectedPromotionKeys);
                promotionAdapter.notifyDataSetChanged();

            } else if (text.equals("公斤")) {
                // Conversion runs once per entry: it stops if a conversion already filled
                // pay_tv_s, or if there is no price.
                if (!TextUtils.isEmpty(pay_tv_s.getText())) {
                    return;
                }
                if (TextUtils.isEmpty(pay_tv.getText())) {
                    return;
                }


                // A price that fails to parse, such as a lone ".", leaves result null and the key
                // does nothing.
                Double result = null;
                try {
                    result = Double.parseDouble(pay_tv.getText().toString());
                } catch (Exception e) {

                }

                if (result == null) {
                    return;
                }

                // Doubles the per-jin price into a per-kilogram price with two decimals. For
                // example, 12.5 becomes "25.00", history gains "12.5*2=25.00/公斤", pay_tv_s shows
                // "12.5/斤", and pay_tv shows "25.00". inputBuffer still holds "12.5".
                String resultStr = String.format("%.2f", result * 2);

                history.append(pay_tv.getText().toString() + "*2=" + resultStr + "/公斤");

                SpannableString orgStrInput = new SpannableString(pay_tv.getText().toString() + "/斤");

                // Colors the number dark and the "/斤" suffix grey, splitting at the length of the
                // original price text.
                orgStrInput.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, pay_tv.getText().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                orgStrInput.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), pay_tv.getText().length(), orgStrInput.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);


                pay_tv_s.setText(orgStrInput);

                pay_tv.setText(resultStr);


            } else {

                // After a conversion, the next character starts a new price: the buffer and both
                // lines are cleared first.
                if (!TextUtils.isEmpty(pay_tv_s.getText())) {
                    inputBuffer.delete(0, inputBuffer.length());
                    pay_tv.setText(inputBuffer.toString());
                    pay_tv_s.setText("");
                }

                // The character is appended and then removed again if the result fails
                // isValidInput, so a rejected key leaves the display unchanged.
                inputBuffer.append(text);
                if (!isValidInput(inputBuffer.toString())) {
                    inputBuffer.deleteCharAt(inputBuffer.length() - 1);
                } else {
                    // Entries longer than six characters switch to a 15sp font to fit; shorter
                    // ones use 26sp. For example, "1234.56" has seven characters and is shown
                    // small.
                    if (inputBuffer.length() > 6) {
                        pay_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        pay_tv.setText(inputBuffer.toString());
                    } else {
                        pay_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                        pay_tv.setText(inputBuffer.toString());
                    }
                }
            }

        } else if (view.getId() == R.id.key_cl_2) {
            // Backspace does nothing on an empty buffer; otherwise it drops the last character and
            // clears any conversion line.
            if (inputBuffer.length() < 1) {
                return;
            }

            pay_tv_s.setText("");

            inputBuffer.delete(inputBuffer.length() - 1, inputBuffer.length());
            pay_tv.setText(inputBuffer.toString());

        } else if (view.getId() == R.id.key_cl_4) {
            // Confirm requires a shown price. It sets submitted before dismiss so that only this
            // code 2 result is posted.
            if (TextUtils.isEmpty(pay_tv.getText())) {
                SysUtils.showToast(context, "请输入价格");
                return;
            }

            String _unitText = "";
            if (this.unitType == 3) {
                _unitText = "箱";
            } else if (this.unitType == 2) {
                _unitText = "盒";
            } else if (this.unitType == 1) {
                _unitText = "个";
            }
            submitted = true;

            EventBus.getDefault().post(new ResultItem(this.selectedDisplayKeys, this.selectedPromotionKeys, pay_tv.getText().toString(), _unitText, history.toString(), pay_tv_s.getText().toString(), 2));
            dismiss();
        } else if (view.getId() == R.id.key_cl_3) {
            // Cycles the unit 1, 2, 3, 1 and so on; starting from 0 it moves to 1. Only reset
            // brings it back to 0.
            if (this.unitType < 3) {
                this.unitType++;
            } else {
                this.unitType = 1;
            }
            keyAdapter.setSelectedIndex(unitType);
            keyAdapter.notifyDataSetChanged();
        }


    }

    /**
     * An empty string is accepted. Otherwise the text allows up to 12 digits, optionally followed
     * by a dot and up to 3 digits. For example, "123.456" and "5." pass, while "1.2345" and
     * "1.2.3" fail.
     */
    public boolean isValidInput(String str) {
        if (str.length() < 1) {
            return true;
        }
        Pattern p = Pattern.compile("^\\d{0,12}+(\\.\\d{0,3})?$");
        Matcher m = p.matcher(str);
        return m.matches();
    }

}
