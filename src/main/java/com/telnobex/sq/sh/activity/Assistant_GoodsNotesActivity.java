/*
 * Shows one goods note, with its remark box and its goods list, and lets the user save the remark,
 * export the note, clear it, delete single goods, open a goods detail view and scan codes. Each
 * request goes through GoodsNotesPresenter behind a LoadingDialog spinner, and the results come
 * back to onNotesLoaded, keyed by a flag. Flag 11 is the first load and also fills the remark,
 * flag 1 is a reload, flag 3 is a delete and flag 6 a save. Overlay fragments are swapped over
 * content_ll by onHelperReady, which dispatches on the event type and shares fragmentStack and
 * currentFragment with popFragment and onBackPressed. EventBus delivers refresh requests and
 * export results.
 */
package com.telnobex.sq.sh.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.goodsnotes.GoodsNotesBean;
import com.telnobex.sq.bean.respone.goodsnotes.NoteGoods;
import com.telnobex.sq.bean.respone.goodsnotes.SqToolGnNote;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.DividerItemDecoration;
import com.telnobex.sq.sh.PopWin.CommonMoreWin;
import com.telnobex.sq.sh.PopWin.ShareExcelWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.NoteGoodsAdapter;
import com.telnobex.sq.sh.event.KeyValuePair;
import com.telnobex.sq.sh.event.SelectionInfo;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.fragment.InputBarCodeFragment;
import com.telnobex.sq.sh.fragment.QRCodeFragment;
import com.telnobex.sq.sh.fragment.find.goodsnotes.GNGoodsDetailFragment;
import com.telnobex.sq.sh.fragment.find.goodsnotes.GoodsNotesViewModel;
import com.telnobex.sq.sh.presenter.GoodsNotesPresenter;
import com.telnobex.sq.sh.view2.GoodsNotesView;
import com.telnobex.sq.sh.viewbyself.ConfirmDialog;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Assistant_GoodsNotesActivity extends BaseActivity implements View.OnClickListener, GoodsNotesView, DialogCallbacks.BackPressListener {

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.code_tv)
    TextView code_tv;
    @BindView(R.id.code_tvs)
    TextView code_tvs;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.content_ll)
    LinearLayout content_ll;
    @BindView(R.id.more_action_rl)
    RelativeLayout more_action_rl;
    @BindView(R.id.edtnote)
    EditText edtnote;
    @BindView(R.id.goods_notes_rv)
    RecyclerView goods_notes_rv;
    @BindView(R.id.sure_btn)
    Button sure_btn;
    /**
     * Set to the activity itself in onCreate, and used wherever a Context is needed for toasts,
     * dialogs and popups.
     */
    private Context context;
    /**
     * Removed from by onHelperReady types 2 and 88 and by popFragment, and read by onBackPressed
     * to decide whether back pops a fragment. addFragment does not push onto it.
     */
    public List<BaseFragment> fragmentStack = new LinkedList<>();
    /**
     * The fragment now shown over the content; it is hidden when another is added and shown again
     * by popFragment. When it is null, back closes the activity.
     */
    private BaseFragment currentFragment;
    private InputMethodManager inputMethodManager;
    private GoodsNotesPresenter presenter;
    private boolean pendingFlag = false;

    private ShareExcelWin shareWin;
    private CommonMoreWin moreWin;
    private List<NoteGoods> goodsList = new LinkedList<>();
    private NoteGoodsAdapter adapter;
    /**
     * The note as last loaded. Saving and clearing need its id and do nothing until a load has set
     * it.
     */
    private SqToolGnNote note;
    /**
     * Activity-scoped, so the note id and goods list stored on it in onNotesLoaded reach any code
     * that gets the same instance from this activity.
     */
    private GoodsNotesViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setContentView(R.layout.activity_goodsnotes);
        context = this;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (savedInstanceState != null) {
            try {
                // After a restore, the last fragment the manager still holds becomes current. An
                // empty list or a non-BaseFragment throws, is ignored, and leaves currentFragment
                // null.
                currentFragment = (BaseFragment) getSupportFragmentManager().getFragments().get(getSupportFragmentManager().getFragments().size() - 1);
            }
            catch (Exception ignored) {
            }
        }
        viewModel = ViewModelProviders.of(this).get(GoodsNotesViewModel.class);
        initViews();
    }

    private void initViews() {
        ButterKnife.bind(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        presenter = new GoodsNotesPresenter(this);
        String name = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(name)) {
            txtvTitle.setText(name);
        }
        sure_btn.setText("保存");
        more_action_rl.setVisibility(View.VISIBLE);
        goods_notes_rv.setLayoutManager(new LinearLayoutManager(context));
        goods_notes_rv.addItemDecoration(new DividerItemDecoration(context, -1, DensityUtil.dp2px(0.5f), Color.parseColor("#99e5e5e5")));
        // Nothing is stacked on a fresh start, so the list and its surrounding content start out
        // visible.
        if (fragmentStack.size() < 1) {
            goods_notes_rv.setVisibility(View.VISIBLE);
            content_ll.setVisibility(View.VISIBLE);
        }
        // Losing focus hides the keyboard for the remark box.
        edtnote.setOnFocusChangeListener((v, hasFocus) -> onEditFocusChange(v,hasFocus));
        //第一次打开 本页面转圈圈转圈圈转圈圈转圈圈
        LoadingDialog.getInstance().showLoading(context, this);
        //请求数据
        presenter.queryGoodsNotes(11);
        rltBackRoot.setOnClickListener(this);
        more_action_rl.setOnClickListener(this);
        code_tv.setOnClickListener(this);
        code_tvs.setOnClickListener(this);
        sure_btn.setOnClickListener(this);
    }

    private void onEditFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            inputMethodManager.hideSoftInputFromWindow(edtnote.getWindowToken(), 0);
        }
    }

    @Override
    public void onHelperReady(ActionEvent event) {
        FragmentManager fm = getSupportFragmentManager();
        BaseFragment fragment;
        // Type 1 adds the fragment named by the event, 2 goes back to an existing one, 18 opens
        // the scanner, 88 closes every stacked fragment, 118 opens barcode entry, and any other
        // type pops one fragment.
        switch (event.type) {
            case 1: {
                FragmentTransaction ft = fm.beginTransaction();
                fragment = addFragment(ft, fm, event.fragmentName);
                fragment.actionEvent = event;
                ft.commit();
                break;
            }
            // Drops the scanner and detail fragments from the stack and the transaction.
            // currentFragment is cleared first so showFragment hides nothing, then it shows the
            // fragment already added under that name.
            case 2: //popTo
            {
                FragmentTransaction ft = fm.beginTransaction();
                Iterator<BaseFragment> it = fragmentStack.iterator();
                while (it.hasNext()) {
                    Fragment fragment1 = it.next();
                    if (fragment1 instanceof QRCodeFragment || fragment1 instanceof GNGoodsDetailFragment) {
                        ft.remove(fragment1);
                        it.remove();
                    }
                }
                currentFragment = null;
                showFragment(ft, fm, event.fragmentName, true);
                ft.commit();
                break;
            }
            case 18: {
                FragmentTransaction ft = fm.beginTransaction();
                fragment = addFragment(ft, fm, QRCodeFragment.CLASS_NAME);
                // The cast is guarded, so if the created fragment is not a QRCodeFragment the flag
                // is simply not passed on.
                try {
                    ((QRCodeFragment) fragment).flag = event.flag;
                } catch (Exception e) {
                }
                ft.commit();
                break;
            }
            case 88: {
                FragmentTransaction ft = fm.beginTransaction();
                for (Fragment fragment1 : fragmentStack) {
                    ft.remove(fragment1);
                }
                fragmentStack.clear();
                ft.commit();
                content_ll.setVisibility(View.VISIBLE);
                // With every overlay gone the keyboard is hidden and no longer resizes the window.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                currentFragment = null;
                break;
            }

            case 118: {
                FragmentTransaction ft = fm.beginTransaction();
                fragment = addFragment(ft, fm, InputBarCodeFragment.CLASS_NAME);
                // The event's flag, payload and extra become the fragment's mode, itemId and
                // shopId. The casts throw if the payload or extra is not a String, and then any
                // fields not yet set are skipped.
                try {
                    ((InputBarCodeFragment) fragment).mode = event.flag;
                    ((InputBarCodeFragment) fragment).itemId = (String) event.payload;
                    ((InputBarCodeFragment) fragment).shopId = (String) event.extra;
                } catch (Exception e) {
                }
                ft.commit();
                break;
            }
            default: {
                popFragment();
                break;
            }
        }
    }


    /**
     * Adding always creates a fresh instance by reflection and tags it with its class name, which
     * is what lets a later pop-to find it by tag. Pop-to reuses the tagged instance and only
     * creates one if none is found. Either way the previous current fragment is hidden and the new
     * one becomes current. The caller commits the transaction.
     */
    BaseFragment showFragment(FragmentTransaction ft, FragmentManager fm, String class_name, boolean isPopTo) {
        BaseFragment fragment = (BaseFragment) fm.findFragmentByTag(class_name);
        try {
            if (fragment == null || !isPopTo) {
                fragment = (BaseFragment) Class.forName(class_name).newInstance();
            }
        } catch (Exception e) {
            // If the class cannot be created, the error is only printed and the fragment is left
            // null or as found.
            e.printStackTrace();
        }
        if (isPopTo) {
            ft.show(fragment);
        } else {
            int containerId = R.id.frmContent;
            ft.add(containerId, fragment, class_name);
        }
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        currentFragment = fragment;
        return fragment;
    }

    public void hideContent() {
        content_ll.setVisibility(View.GONE);
    }

    BaseFragment addFragment(FragmentTransaction ft, FragmentManager fm, String class_name) {
        return showFragment(ft, fm, class_name, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(SelectionInfo selectionInfo) {
        // Only count 7 triggers a reload. Flag 1 refreshes the goods without overwriting any
        // remark the user has typed.
        if (selectionInfo.count == 7) {
            LoadingDialog.getInstance().showLoading(context, this);
            presenter.queryGoodsNotes(1);
            Log.e("CommonRefresh", "CommonRefresh----------------------");
        }
    }

    @Override
    public void onBackPressed() {
        // With no fragment showing, back closes the screen. A fragment that reports swipe disabled
        // swallows back completely.
        if (currentFragment == null) {
            finish();
        } else if (currentFragment.isSwipeEnabled()) {
            if (fragmentStack.size() > 0) {
                popFragment();
            } else {
                if (!isFinishing()) {
                    super.onBackPressed();
                }
            }
        }
    }


    /**
     * Removes the current fragment and, if the stack still holds any, shows the new top. For
     * example, with stack [A, B] and B current, B is removed and A is shown; with [B] the stack
     * empties and the main content comes back. With no current fragment, the stack's top is
     * removed instead.
     */
    void popFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            ft.remove(currentFragment);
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
        if (currentFragment != null) {
            ft.show(currentFragment);
        }
        // Once no fragment is left, the keyboard mode is reset and the main content is shown
        // again.
        if (currentFragment == null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            content_ll.setVisibility(View.VISIBLE);
        }
        ft.commit();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rltBackRoot) {
            onBackPressed();
        } else if (R.id.more_action_rl == v.getId()) {
            List<String> strings = new LinkedList<>();
            strings.add("导出");
            strings.add("清空");
            // The popup gets this activity as its listener, so its buttons come back here as
            // win_btn clicks, told apart by their text: export or clear.
            moreWin = new CommonMoreWin(context, this, strings, null);
            moreWin.showAtLocation(more_action_rl, Gravity.CENTER, 0, 0);
        } else if (R.id.win_btn == v.getId()) {
            moreWin.dismiss();
            if (((Button) v).getText().toString().equals("导出")) {
                // An empty goods list gets a toast instead of an export request. The spinner stays
                // up until onEvent or showApiError removes it.
                if (goodsList.size() < 1) {
                    SysUtils.showToast(context, "还没有添加商品，快去添加吧");
                } else {
                    LoadingDialog.getInstance().showLoading(context, this);
                    presenter.exportGoodsNotesToExcel();
                }
            } else {
                // Only asks to clear when there is something to clear, either goods or remark
                // text. Otherwise the choice does nothing.
                if (goodsList.size() > 0 || !TextUtils.isEmpty(edtnote.getText())) {
                    ConfirmDialog.showDialog(context, "提示",
                            "取消", "确定", "清空所有商品?",
                            this::onClearConfirm, Assistant_GoodsNotesActivity::onClearCancel);
                }
            }
        } else if (R.id.code_tv == v.getId() || R.id.code_tvs == v.getId()) {
            // 扫码
            ActionEvent actionEvent = new ActionEvent(18);
            // Scanning goes through event type 18, which opens QRCodeFragment with flag 6.
            actionEvent.flag = 6;
            onHelperReady(actionEvent);
        } else if (R.id.sure_btn == v.getId()) {
            //保存进度
            if (note == null) {
                return;
            }
            LoadingDialog.getInstance().showLoading(context, this);
            // The request-side note class carries only the id and the current remark text. The
            // flag 6 branch, commented as a successful save, reloads with flag 11.
            com.telnobex.sq.bean.request.goodsnotes.SqToolGnNote sqToolGnNote = new com.telnobex.sq.bean.request.goodsnotes.SqToolGnNote();
            sqToolGnNote.setId(note.getId());
            sqToolGnNote.setRemark(edtnote.getText().toString());
            presenter.updateNote(sqToolGnNote);
        } else if (R.id.layout_content == v.getId()) {
            //跳转商品detail详情
            NoteGoods goods = (NoteGoods) v.getTag();
            ActionEvent actionEvent = new ActionEvent(1);
            actionEvent.fragmentName = GNGoodsDetailFragment.CLASS_NAME;
            actionEvent.flag = 1;
            actionEvent.extra = goods.getGoodsName();
            actionEvent.extraData = goods.getId();
            onHelperReady(actionEvent);
        } else if (R.id.tv_delete == v.getId()) {
            //删除商品
            String noteGoodsId = (String) v.getTag();
            LoadingDialog.getInstance().showLoading(context, this);
            presenter.deleteNote(3, "SQBusiness/goodsNoteController/deleteNoteGoods", noteGoodsId);
        }
    }

    private void onClearConfirm(View v) {
        ConfirmDialog.dismissDialog();
        // The dialog is closed first, so an unloaded note just ends the flow.
        if (note == null) {
            return;
        }
        LoadingDialog.getInstance().showLoading(context, this);
        presenter.cleanNoteGoods(note.getId());
    }

    private static void onClearCancel(View v) {
        ConfirmDialog.dismissDialog();
    }

    @Override
    public void handleMessage(Message message) {
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // Detaching stops late presenter results from reaching a destroyed view.
            presenter.detachView();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void showApiError(ApiException ex) {
        // Every error clears the spinner so the screen is not left blocked.
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, ex.getMessage());
    }

    @Override
    public void onNotesLoaded(int flag, GoodsNotesBean res) {
        // On code 0 the note, list and adapter are all replaced. Only flag 11 overwrites the
        // remark, so a flag 1 reload keeps unsaved edits. The spinner is dismissed on either
        // outcome.
        if (flag == 1 || flag == 11) {
            if (res.getBody().getCode() == 0) {
                note = res.getBody().getData().getSqToolGnNote();
                if (flag == 11) {
                    edtnote.setText(note.getRemark());
                }
                viewModel.setNoteId(note.getId());
                goodsList = res.getBody().getData().getNoteGoods();
                viewModel.setGoodsList(goodsList);
                adapter = new NoteGoodsAdapter(goodsList, Assistant_GoodsNotesActivity.this);
                goods_notes_rv.setAdapter(adapter);
            } else {
                SysUtils.showToast(context, res.getBody().getInfo());
            }
            LoadingDialog.getInstance().dismissLoading();
        } else if (flag == 3) {
            if (res.getBody().getCode() == 0) {
                SysUtils.showToast(context, res.getBody().getInfo());
                // On success the spinner stays up and the flag 1 reload dismisses it.
                presenter.queryGoodsNotes(1);
            } else {
                SysUtils.showToast(context, res.getBody().getInfo());
                LoadingDialog.getInstance().dismissLoading();
            }
        } else if (flag == 7) {
            SysUtils.showToast(context, res.getBody().getInfo());
            LoadingDialog.getInstance().dismissLoading();
        } else if (flag == 6) {
            if (res.getBody().getCode() == 0) {
                //保存进度成功
                SysUtils.showToast(context, res.getBody().getInfo());
                // Reloads with 11 so the remark box shows the saved text.
                presenter.queryGoodsNotes(11);
            } else {
                SysUtils.showToast(context, res.getBody().getInfo());
                LoadingDialog.getInstance().dismissLoading();
            }
        }
    }

    /**
     * Uses the default posting thread mode, which is the only mode in which EventBus allows
     * cancelEventDelivery.
     */
    @Subscribe()
    public void onEvent(KeyValuePair pair) {
        // A result addressed to ReportShowActivity is left for other subscribers.
        if (pair.value.equals("ReportShowActivity")) {
            return;
        }
        // If the spinner is still up the user is waiting, so a share popup for the file in
        // pair.key opens, at most one at a time. If the spinner was dismissed, for example by
        // back, only a toast says the download finished in the background.
        if (LoadingDialog.getInstance().getDialog() != null && LoadingDialog.getInstance().getDialog().isShowing()) {
            if (shareWin == null || !shareWin.isShowing()) {
                shareWin = new ShareExcelWin(context, null, pair.key);
                shareWin.showAtLocation(txtvTitle, Gravity.BOTTOM, 0, -300);
            }
        } else {
            SysUtils.showToast(context, "后台下载成功，请前往发现-Excel导出查看！");
        }
        LoadingDialog.getInstance().dismissLoading();
        // Stops lower-priority subscribers from handling the same export result.
        EventBus.getDefault().cancelEventDelivery(pair);
    }

    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }
}
