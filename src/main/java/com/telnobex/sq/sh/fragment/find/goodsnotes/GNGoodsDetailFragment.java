/*
 * Shows one goods entry of a goods note as an editable form and saves it. With flag 0 the entry is
 * filled from a barcode lookup and saved with insertNoteGoods; with any other flag an existing
 * note item is loaded by noteId and saved with updateNoteGoods. onCreateView reads flag, barcode,
 * title and the item id from the incoming ActionEvent or from saved state, and initViews then
 * binds the views and starts the load through GoodsNotesPresenter. Results come back through the
 * GoodsNotesView callbacks onNotesLoaded and showApiError, and each of them closes the shared
 * LoadingDialog. The click handler turns flag and the pressed button into a numeric request type,
 * and onNotesLoaded later branches on that same type to choose what happens after a save.
 */
package com.telnobex.sq.sh.fragment.find.goodsnotes;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.goodsnotes.SqToolGnGoods;
import com.telnobex.sq.bean.respone.goodsnotes.GoodsNotesBean;
import com.telnobex.sq.bean.respone.goodsnotes.GoodsNotesData;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_GoodsNotesActivity;
import com.telnobex.sq.sh.event.SelectionInfo;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.model.EmojiFilterWatcher;
import com.telnobex.sq.sh.presenter.GoodsNotesPresenter;
import com.telnobex.sq.sh.view2.GoodsNotesView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class GNGoodsDetailFragment extends BaseFragment implements View.OnClickListener, GoodsNotesView, DialogCallbacks.BackPressListener {

    public static final String CLASS_NAME = "com.telnobex.sq.sh.fragment.find.goodsnotes.GNGoodsDetailFragment";

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.sure_btn)
    Button sure_btn;

    @BindView(R.id.finish_btn)
    Button finish_btn;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    @BindView(R.id.claiman_content_1)
    TextView claiman_content_1;

    @BindView(R.id.claiman_content_2)
    TextView claiman_content_2;

    @BindView(R.id.claiman_content_3)
    TextView claiman_content_3;

    @BindView(R.id.claiman_content_4)
    TextView claiman_content_4;

    @BindView(R.id.claiman_content_5)
    TextView claiman_content_5;

    @BindView(R.id.claiman_note_et)
    TextView claiman_note_et;

    /**
     * Host context stored in onAttach and used for toasts and the loading dialog.
     */
    private Context context;
    private GoodsNotesPresenter presenter;

    /**
     * Set only from a load response in onNotesLoaded and sent with submitGoods; it stays null if
     * the lookup returned no data.
     */
    private String goodsId;
    /**
     * Id of the note item being edited: it is loaded with type 4 when flag is not 0 and sent as
     * the record id on update. It is saved under the key "goodsID".
     */
    private String noteId;
    /**
     * Barcode to look up when flag is 0; it is also put into the barcode field when the lookup
     * finds nothing.
     */
    private String barcode;
    private String title;
    /**
     * 0 means a new entry found by barcode and saved as an insert; any other value means an
     * existing note item loaded by noteId and saved as an update.
     */
    public int flag = 0;

    private InputMethodManager inputMethodManager;

    /**
     * Activity-scoped, so the note id it holds is the one set by other screens of the same
     * activity.
     */
    private GoodsNotesViewModel viewModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The contains check keeps this fragment from being added to the activity's fragmentStack
        // twice.
        if (getActivity() instanceof Assistant_GoodsNotesActivity && !((Assistant_GoodsNotesActivity) getActivity()).fragmentStack.contains(this)) {
            ((Assistant_GoodsNotesActivity) getActivity()).fragmentStack.add(this);
        }
        // ViewModelProviders.of(getActivity()) returns the activity's instance, so this fragment
        // shares it with the activity's other fragments.
        viewModel = ViewModelProviders.of(getActivity()).get(GoodsNotesViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gn_gooddetail, container, false);

        // Arguments come from actionEvent first; the casts require data, extra and extraData to
        // hold Strings.
        if (actionEvent != null) {
            flag = actionEvent.flag;
            if (actionEvent.data != null) {
                barcode = (String) actionEvent.data;
            }
            if (actionEvent.extra != null) {
                title = (String) actionEvent.extra;
            }
            if (actionEvent.extraData != null) {
                noteId = (String) actionEvent.extraData;
            }
        }
        // Saved state is read after actionEvent, so values restored on recreation replace it; the
        // keys must match onSaveInstanceState, including "goodsID" for noteId.
        if (savedInstanceState != null) {
            flag = savedInstanceState.getInt("flag");
            barcode = savedInstanceState.getString("barcode");
            title = savedInstanceState.getString("title");
            noteId = savedInstanceState.getString("goodsID");
        }
        // initViews must run after these fields are set, because it picks the request from flag
        // and sends barcode or noteId.
        initViews(view);
        if (getActivity() instanceof Assistant_GoodsNotesActivity) {
            ((Assistant_GoodsNotesActivity) getActivity()).hideContent();
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString("barcode", barcode);
        savedInstanceState.putInt("flag", flag);
        savedInstanceState.putString("title", title);
        savedInstanceState.putString("goodsID", noteId);
    }

    private void initViews(View view) {

        // Binding must come before any use of the view fields below.
        ButterKnife.bind(this, view);
        presenter = new GoodsNotesPresenter(this);

        // Falls back to a fixed title when none was passed.
        if (TextUtils.isEmpty(title)) {
            txtvTitle.setText("商品详情");
        } else {
            txtvTitle.setText(title);
        }
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Resizes the window for the keyboard and keeps the keyboard hidden when the screen opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Each branch shows the loading dialog before its request; onNotesLoaded, showApiError
        // or DoBackPress dismisses it.
        if (flag == 0) {
            LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
            // The type 8 branch of onNotesLoaded is written for a lookup result, including an
            // empty one, where the scanned barcode is kept.
            presenter.selectGoodsByIdOrBarCode("", barcode);

        } else {
            LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
            // Loads the note item through the presenter's deleteNote call with type 4 and the
            // selectNoteGoods path; the type 4 branch of onNotesLoaded fills every field from it,
            // remark included.
            presenter.deleteNote(4, "SQBusiness/goodsNoteController/selectNoteGoods", noteId);

        }

        rltBackRoot.setOnClickListener(this);
        finish_btn.setOnClickListener(this);
        sure_btn.setOnClickListener(this);

    }

    @Override
    public boolean isSwipeEnabled() {
        return super.isSwipeEnabled();
    }

    @Override
    public void onDestroyView() {
        // Releases the presenter's link to this view before the view hierarchy is destroyed.
        if (presenter != null) presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void onClick(View v) {

        // The keyboard is hidden before any action, including going back.
        inputMethodManager.hideSoftInputFromWindow(claiman_note_et.getWindowToken(), 0);
        if (v.getId() == R.id.rltBackRoot) {
            getActivity().onBackPressed();
        } else if (R.id.finish_btn == v.getId()) {
            if (flag == 0) {
                submitGoods(2);
            } else {
                submitGoods(5);
            }
        } else if (R.id.sure_btn == v.getId()) {
            if (flag == 0) {
                submitGoods(22);
            } else {
                submitGoods(55);
            }

        }

    }

    /**
     * A blank name shows a toast and sends nothing; the loading dialog is shown only after that
     * check, so it is never left open by a rejected submit.
     */
    void submitGoods(int type) {
        if (TextUtils.isEmpty(claiman_content_1.getText())) {
            SysUtils.showToast(context, "请输入商品名称");
            return;
        }
        LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
        SqToolGnGoods t = new SqToolGnGoods();
        t.setBarcode(claiman_content_2.getText().toString());
        t.setGoodsId(goodsId);
        t.setGoodsName(claiman_content_1.getText().toString());
        // getValue is null if no screen has set the note id yet, and then null is sent.
        t.setNoteId(viewModel.getNoteId().getValue());
        // Price is sent as typed text, which isValidPrice has already filtered while typing.
        t.setPrice(claiman_content_5.getText().toString());
        t.setRemark(claiman_note_et.getText().toString());
        t.setSpec(claiman_content_3.getText().toString());
        t.setUnit(claiman_content_4.getText().toString());
        if (flag == 0) {

            presenter.insertNoteGoods(type, t);

        } else {
            // An update carries the item's own id as well as the note id.
            t.setId(noteId);
            presenter.updateNoteGoods(type, t);

        }


    }

    @Override
    public void showApiError(ApiException exception) {
        // Only closes the loading dialog; no message is shown for the failure.
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void processMessage(Message msg) {

    }


    /**
     * Accepts up to 12 digits, an optional point and up to 3 decimals: "123.456" passes, while
     * "123.4567" and "1,5" fail. An empty string returns true early, and "." passes because both
     * digit counts may be 0.
     */
    boolean isValidPrice(String input_text) {

        if (input_text.length() < 1)

            return true;

        // The possessive {0,12}+ never gives digits back, so with 13 digits the 13th must match
        // the point or the end, and the match fails.
        String pattern = "^\\d{0,12}+(\\.\\d{0,3})?$";
        Pattern p = Pattern.compile(pattern);

        if (p.matcher(input_text).matches()) {

            return true;
        }

        return false;
    }

    @Override
    public void DoBackPress() {

        LoadingDialog.getInstance().dismissLoading();

    }

    @Override
    public void onNotesLoaded(int type, GoodsNotesBean bean) {
        claiman_content_1.addTextChangedListener(new EmojiFilterWatcher(context));
        claiman_content_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Removes newly typed characters that would make the price invalid
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only insertions (count - before ≥ 1) are checked, so deletions are never undone.
                // For example, typing "6" after "12.345" gives start 6, before 0 and count 1;
                // "12.3456" fails, and delete(6, 7) removes the 6. This relies on the text being a
                // SpannableStringBuilder.
                if ((count - before) >= 1) {
                    if (!isValidPrice(s.toString())) {

                        ((SpannableStringBuilder) s).delete(start + before, start + count);

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        if (type == 8) {
            if (bean.getBody().getCode() == 0) {
                GoodsNotesData goodsNotesData = bean.getBody().getData();
                // Code 0 with no data means the barcode is unknown; the scanned barcode is kept in
                // its field so the rest can be typed by hand.
                if (goodsNotesData == null) {
                    SysUtils.showToast(context, "商品库无此商品");
                    if (!TextUtils.isEmpty(barcode)) {
                        claiman_content_2.setText(barcode);
                    }
                    LoadingDialog.getInstance().dismissLoading();
                    return;
                }
                goodsId = goodsNotesData.getGoodsId();
                // The stored barcode is trimmed of surrounding whitespace, and the price is turned
                // into text by string concatenation.
                claiman_content_2.setText(goodsNotesData.getBarCode().trim());
                claiman_content_1.setText(goodsNotesData.getGoodsName());
                claiman_content_5.setText(goodsNotesData.getPrice() + "");
                claiman_content_3.setText(goodsNotesData.getSpec());
                claiman_content_4.setText(goodsNotesData.getUnit());

            } else {
                SysUtils.showToast(context, bean.getBody().getInfo());
            }
        } else if (type == 4) {
            if (bean.getBody().getCode() == 0) {
                com.telnobex.sq.bean.respone.goodsnotes.SqToolGnGoods sqToolGnGoods = bean.getBody().getData().getSqToolGnGoods();
                goodsId = sqToolGnGoods.getGoodsId();
                claiman_content_2.setText(sqToolGnGoods.getBarcode().trim());
                claiman_content_1.setText(sqToolGnGoods.getGoodsName());
                claiman_content_5.setText(sqToolGnGoods.getPrice() + "");
                claiman_content_3.setText(sqToolGnGoods.getSpec());
                claiman_content_4.setText(sqToolGnGoods.getUnit());
                claiman_note_et.setText(sqToolGnGoods.getRemark());


            } else {
                SysUtils.showToast(context, bean.getBody().getInfo());
            }
        } else if (type == 2 || type == 22) {
            if (bean.getBody().getCode() == 0) {
                // A successful save posts SelectionInfo(7) on the default EventBus before the host
                // activity is told.
                EventBus.getDefault().post(new SelectionInfo(7));
                // Type 2 (finish) shows the server message as a toast and sends ActionEvent 88;
                // type 22 (sure) sends ActionEvent 18 with flag 6 and no toast. The host activity
                // must implement OnHelperReadyListener for the cast to work.
                if (type == 2) {
                    SysUtils.showToast(context, bean.getBody().getInfo());
                    ActionEvent event = new ActionEvent(88);
                    ((OnHelperReadyListener)getActivity()).onHelperReady(event);
                } else {
                    ActionEvent event = new ActionEvent(18);
                    event.flag = 6;
                    ((OnHelperReadyListener)getActivity()).onHelperReady(event);
                }

            } else {
                SysUtils.showToast(context, bean.getBody().getInfo());
            }

        } else if (type == 5 || type == 55) {
            if (bean.getBody().getCode() == 0) {


                // Same follow-up as the insert branch, keyed on 5 and 55.
                EventBus.getDefault().post(new SelectionInfo(7));

                if (type == 5) {
                    SysUtils.showToast(context, bean.getBody().getInfo());
                    ActionEvent event = new ActionEvent(88);
                    ((OnHelperReadyListener)getActivity()).onHelperReady(event);
                } else {
                    ActionEvent event = new ActionEvent(18);
                    event.flag = 6;
                    ((OnHelperReadyListener)getActivity()).onHelperReady(event);
                }

            } else {
                SysUtils.showToast(context, bean.getBody().getInfo());
            }

        }
        // Single dismissal point for every path that did not return early.
        LoadingDialog.getInstance().dismissLoading();
    }


}
