/*
 * Shows one data-set record and lets the user add or edit one, with the public mode field choosing
 * the path. With mode 0, initViews asks the presenter for the record by pId, and
 * showDataAttrSetDetail fills read-only rows and the store and category lists. Any other mode
 * turns the rows into inputs whose optional rows follow the flags of fatherSet. The sure button
 * checks the inputs and calls saveDataSet or updateDataSet, and the more menu offers edit
 * (switching to mode 2 in place) or delete. Presenter callbacks close the shared loading dialog;
 * on success they post a RefreshEvent2 and go back.
 */
package com.telnobex.sq.sh.fragment.find;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.datamanage.CategoryList;
import com.telnobex.sq.bean.respone.datamanage.DataBody;
import com.telnobex.sq.bean.respone.datamanage.DataInfo;
import com.telnobex.sq.bean.respone.datamanage.DataManaData;
import com.telnobex.sq.bean.respone.datamanage.FatherSet;
import com.telnobex.sq.bean.respone.datamanage.StoreList;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.PopWin.CommonMoreWin;
import com.telnobex.sq.sh.PopWin.CustomDialog;
import com.telnobex.sq.sh.PopWin.TreeDatatreeWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_DataManageActivity;
import com.telnobex.sq.sh.event.RefreshEvent2;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.DataManagePresenter;
import com.telnobex.sq.sh.presenter.StoreView;
import com.telnobex.sq.sh.view2.DataManageView;
import com.telnobex.sq.sh.view2.TitledDatePickerDialog;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe:必要页面
 */
public class DataExploListFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, TreeDatatreeWin.SelectCallback, DataManageView, DialogCallbacks.BackPressListener {

    @BindView(R.id.second_name_tv)
    TextView second_name_tv;
    @BindView(R.id.state_st)
    Switch state_st;
    @BindView(R.id.sure_btn)
    Button sure_btn;
    @BindView(R.id.commondy_id_et)
    EditText commondy_id_et;
    @BindView(R.id.commondy_id_tv)
    TextView commondy_id_tv;
    @BindView(R.id.commondy_et)
    EditText commondy_et;


    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    @BindView(R.id.list_content_ll)
    LinearLayout list_content_ll;

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.more_action_rl)
    RelativeLayout more_action_rl;

    @BindView(R.id.first_name_tv)
    TextView first_name_tv;


    @BindView(R.id.commondy_tv)
    TextView commondy_tv;
    @BindView(R.id.state_tv)
    TextView state_tv;


    @BindView(R.id.time_tv)
    TextView time_tv;


    @BindView(R.id.commondy_rl)
    RelativeLayout commondy_rl;
    @BindView(R.id.commondy_id_rl)
    RelativeLayout commondy_id_rl;
    @BindView(R.id.state_rl)
    RelativeLayout state_rl;


    @BindView(R.id.time_rl)
    RelativeLayout time_rl;


    @BindView(R.id.shop_area_rl)
    RelativeLayout shop_area_rl;
    @BindView(R.id.shop_area_tv)
    TextView shop_area_tv;
    @BindView(R.id.cate_area_rl)
    RelativeLayout cate_area_rl;
    @BindView(R.id.cate_area_tv)
    TextView cate_area_tv;
    @BindView(R.id.dsc_rl)
    RelativeLayout dsc_rl;


    /**
     * The description dialog is kept here so that onPositiveClick can dismiss it.
     */
    private CustomDialog dialog;

    private View rootView;
    private Context context;
    private CommonMoreWin moreWin;
    InputMethodManager inputMethodManager;

    /**
     * Id sent to loadDataSetDetail, saveDataSet, updateDataSet and deleteDataSet, and carried by
     * the refresh events posted after an update or delete.
     */
    public String pId;

    private StoreView presenter;

    /**
     * Flags and field names that decide which rows exist and what the inputs are called. It is
     * read when building the input form, when showing a loaded record and when saving state, so it
     * must be set before any of these run.
     */
    public FatherSet fatherSet;
    /**
     * Only the value 1 makes sure_btn call saveDataSet; every other value, including 2, leads to
     * updateDataSet.
     */
    public int mode = 0;// 0,详情页，1，必要资料新增，2，编辑数据

    public String title = "";
    /**
     * Record from the last detail load. It stays null until showDataAttrSetDetail runs, and the
     * edit menu and the description row check it before reading it.
     */
    private DataInfo dataInfo;

    /**
     * Ids of the chosen stores and categories. They are filled from a loaded record or from the
     * tree windows, passed back to those windows as the current selection, and sent with save and
     * update. When the matching flag is 1, sure_btn refuses an empty list.
     */
    private List<String> preselectedStores = new LinkedList<>();
    private List<String> preselectedCategories = new LinkedList<>();
    /**
     * Full store and category objects of a loaded record, handed to the activity when the user
     * taps a row in detail mode.
     */
    private List<StoreList> storeList = new LinkedList<>();
    private List<CategoryList> categoryList = new LinkedList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this fragment to the activity's fragmentStack; the contains check keeps a second
        // onCreate from adding it twice.
        if (getActivity() instanceof Assistant_DataManageActivity) {
            if (!(((Assistant_DataManageActivity) getActivity()).fragmentStack.contains(this))) {
                ((Assistant_DataManageActivity) getActivity()).fragmentStack.add(this);
            }
        }
        // The isRegistered check prevents a double registration. onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a later onCreateView returns the same tree and
        // initViews, including the detail request, runs once per instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_dataexplolist, container, false);
            //恢复保存的状态
            if (null != savedInstanceState) {
                // Only what onSaveInstanceState wrote is restored: pId, mode, the three flags and
                // the two field names go into a new fatherSet.
                fatherSet = new FatherSet();
                pId = savedInstanceState.getString("id");
                mode = savedInstanceState.getInt("flag");
                fatherSet.setCategoryFlag(savedInstanceState.getInt("cateFlag"));
                fatherSet.setDateFlag(savedInstanceState.getInt("dateFlag"));
                fatherSet.setStoreFlag(savedInstanceState.getInt("storeFlag"));
                fatherSet.setField1Name(savedInstanceState.getString("Field1Name"));
                fatherSet.setField2Name(savedInstanceState.getString("Field2Name"));
            }

            initViews(rootView);
        }
        return rootView;
    }

    private void initViews(View view) {
        ButterKnife.bind(this, view);
        // The presenter reports back through the DataManageView methods below, which touch bound
        // views, so it is created after binding.
        presenter = new DataManagePresenter(this);

        rltBackRoot.setOnClickListener(this);
        dsc_rl.setOnClickListener(this);

        inputMethodManager = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);


        // The loading dialog stays up until showDataAttrSetDetail or showDataAttrSetDetailError
        // dismisses it. Pressing back calls DoBackPress, which only closes the dialog.
        if (mode == 0) {
            txtvTitle.setText(title);

            //显示详情

            more_action_rl.setVisibility(View.VISIBLE);

            more_action_rl.setOnClickListener(this);
            LoadingDialog.getInstance().showLoading(context, "加载中...", this::DoBackPress);
            presenter.loadDataSetDetail(pId);

        } else {
            //更新或者新增处理

            list_content_ll.setVisibility(View.VISIBLE);
            txtvTitle.setText("添加" + title);

            // Each read-only text view is hidden and its input shown. The hints are built from the
            // configured field names.
            commondy_id_tv.setVisibility(View.GONE);
            commondy_id_et.setVisibility(View.VISIBLE);
            commondy_id_et.setHint("请输入" + fatherSet.getField1Name());

            commondy_tv.setVisibility(View.GONE);
            commondy_et.setVisibility(View.VISIBLE);
            commondy_et.setHint("请输入" + fatherSet.getField2Name());

            first_name_tv.setText(fatherSet.getField1Name());
            second_name_tv.setText(fatherSet.getField2Name());

            state_tv.setVisibility(View.GONE);
            state_st.setVisibility(View.VISIBLE);


            // Each optional row is shown and made clickable only when its flag is exactly 1. Any
            // other value hides it.
            if (fatherSet.getDateFlag() == 1) {
                time_rl.setVisibility(View.VISIBLE);
                time_rl.setOnClickListener(this);
            } else {
                time_rl.setVisibility(View.GONE);
            }

            if (fatherSet.getStoreFlag() == 1) {
                shop_area_rl.setVisibility(View.VISIBLE);
                shop_area_rl.setOnClickListener(this);
            } else {
                shop_area_rl.setVisibility(View.GONE);
            }

            if (fatherSet.getCategoryFlag() == 1) {

                cate_area_rl.setOnClickListener(this);
                cate_area_rl.setVisibility(View.VISIBLE);
            } else {
                cate_area_rl.setVisibility(View.GONE);
            }

            sure_btn.setVisibility(View.VISIBLE);
            // setOutlineProvider exists from Lollipop on. The outline alpha of 0.8 affects the
            // drawn shadow of the button.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                sure_btn.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setAlpha(0.8F);
                    }
                });
            }
            sure_btn.setOnClickListener(this);
            commondy_rl.setOnClickListener(this);
            commondy_id_rl.setOnClickListener(this);


        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // fatherSet is dereferenced here, so saving state needs it to be set in every mode.
        outState.putInt("cateFlag", fatherSet.getCategoryFlag());
        outState.putInt("dateFlag", fatherSet.getDateFlag());
        outState.putInt("storeFlag", fatherSet.getStoreFlag());
        outState.putString("Field1Name", fatherSet.getField1Name());
        outState.putString("Field2Name", fatherSet.getField2Name());
        outState.putString("id", pId);
        outState.putInt("flag", mode);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Hides the keyboard before the view goes away.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(commondy_et.getWindowToken(), 0);
        }
        ((ViewGroup) rootView.getParent()).removeView(rootView);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent2 refreshEvent2) {
        int opeCode = refreshEvent2.type;


    }

    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void DoBackPress() {
        // Serves as the back-press callback of every loading dialog shown here.
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onClick(View v) {
        // Every click first closes the keyboard. All views of the fragment share one window, so
        // the token of one input is enough.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(commondy_id_et.getWindowToken(), 0);
        }
        if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();
        } else if (R.id.more_action_rl == v.getId()) {
            //更多
            List<String> menuItems = new LinkedList<>();
            List<Integer> menuIcons = new LinkedList<>();

            menuItems.add("编辑");
            menuItems.add("删除");

            menuIcons.add(R.drawable.edit_set);
            menuIcons.add(R.drawable.delete_img_task);

            moreWin = new CommonMoreWin(getContext(), this::onClick, menuItems, menuIcons);
            moreWin.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        } else if (R.id.time_rl == v.getId()) {
            // The range is picked in two dialogs. This one sets the start and opens at today, and
            // onStartDatePicked then opens the end dialog.
            final Calendar calendar = Calendar.getInstance();

            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            new TitledDatePickerDialog(context, 3, (datePicker, y, m, d) ->
            {
                onStartDatePicked(calendar, datePicker, y, m, d);
            }, year, month, day, "设置开始时间").show();


        } else if (R.id.shop_area_rl == v.getId()) {
            // Detail mode hands the stored objects to the activity as an ActionEvent of type 4, so
            // the activity must implement OnHelperReadyListener. Input modes open the tree window
            // instead: its height is the status bar height plus the fragment view's bottom, the
            // final true picks the store tree, and the result comes back in onSelectionConfirmed.
            if (mode == 0) {
                //详情
                ActionEvent actionEvent = new ActionEvent();
                actionEvent.type = 4;
                actionEvent.storeList = storeList;
                actionEvent.title = "适用门店";
                ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
            } else {
                int statusBarHeight = SysUtils.getStatusBarHeight(context);


                int height = statusBarHeight + this.getView().getBottom();

                TreeDatatreeWin storeTreeWin = new TreeDatatreeWin(context, statusBarHeight, height, preselectedStores, preselectedCategories, true);
                storeTreeWin.setSelectCallback(this);

                storeTreeWin.showAtLocation(this.getView(), Gravity.TOP, 0, 0);
            }
        } else if (R.id.cate_area_rl == v.getId()) {
            // Same flow as the store row, with categoryList in detail mode and false passed to
            // pick the category tree.
            if (mode == 0) {
                //详情
                ActionEvent actionEvent = new ActionEvent();
                actionEvent.type = 4;
                actionEvent.categoryList = categoryList;
                actionEvent.title = "类别范围";
                ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
            } else {
                int statusBarHeight = SysUtils.getStatusBarHeight(context);


                int height = statusBarHeight + this.getView().getBottom();

                TreeDatatreeWin cateTreeWin = new TreeDatatreeWin(context, statusBarHeight, height, preselectedStores, preselectedCategories, false);
                cateTreeWin.setSelectCallback(this);

                cateTreeWin.showAtLocation(this.getView(), Gravity.TOP, 0, 0);
            }
        } else if (R.id.sure_btn == v.getId()) {

            // The checks run in order: first field, second field, date range, stores, categories.
            // The first one that fails shows a toast and returns, so nothing is sent.
            int status = state_st.isChecked() ? 1 : 0;

            String startTime = "";
            String endTime = "";

            if (commondy_id_et.getText().toString().isEmpty()) {
                SysUtils.showToast(context, "请输入" + fatherSet.getField1Name());
                return;
            }


            if (commondy_et.getText().toString().isEmpty()) {
                SysUtils.showToast(context, "请输入" + fatherSet.getField2Name());
                return;
            }
            if (fatherSet.getDateFlag() == 1) {
                if (TextUtils.isEmpty(time_tv.getText()) || time_tv.getText().toString().equals("请选择")) {
                    SysUtils.showToast(context, "请选择有效期");
                    return;
                }
            }

            // time_tv holds "y.m.d - y.m.d" as written by onEndDatePicked. Splitting on " - " and
            // replacing dots gives "y-m-d 00:00:00" for each end, with months and days not
            // zero-padded. Without the date flag both times stay empty strings.
            if (fatherSet.getDateFlag() == 1) {
                String[] date = time_tv.getText().toString().split(" - ");
                startTime = date[0].replace(".", "-") + " 00:00:00";
                endTime = date[1].replace(".", "-") + " 00:00:00";
            }
            if (fatherSet.getStoreFlag() == 1) {
                if (preselectedStores.size() < 1) {
                    SysUtils.showToast(context, "请选择适用门店");

                    return;
                }
            }
            if (fatherSet.getCategoryFlag() == 1) {
                if (preselectedCategories.size() < 1) {
                    SysUtils.showToast(context, "请选择类别范围");

                    return;
                }

            }


            if (mode == 1) {

                //build请求体
                LoadingDialog.getInstance().showLoading(context, "正在加载...", this::DoBackPress);
                presenter.saveDataSet(pId, startTime, endTime, status, commondy_id_et.getText().toString(), commondy_et.getText().toString(), preselectedStores, preselectedCategories);
            } else {

                //build请求体
                LoadingDialog.getInstance().showLoading(context, "正在加载...", this::DoBackPress);

                presenter.updateDataSet(pId, startTime, endTime, status, commondy_id_et.getText().toString(), commondy_et.getText().toString(), preselectedStores, preselectedCategories);
            }

        } else if (R.id.win_btn == v.getId()) {
            // Menu buttons are told apart by their label only. The edit label switches the form to
            // mode 2, and any other label deletes the record by pId.
            String buttonName = ((Button) v).getText().toString();
            if (buttonName.equals("编辑")) {
                // Edit mode prefills from dataInfo when showDataAttrSetDetail has loaded a
                // record.
                mode = 2;
                commondy_id_tv.setVisibility(View.GONE);
                commondy_id_et.setVisibility(View.VISIBLE);
                commondy_tv.setVisibility(View.GONE);
                commondy_et.setVisibility(View.VISIBLE);


                state_tv.setVisibility(View.GONE);
                state_st.setVisibility(View.VISIBLE);

                // Unlike the add form, edit mode also makes time_tv itself clickable; the row
                // listener is set again as well.
                time_tv.setOnClickListener(this);
                time_rl.setOnClickListener(this);

                sure_btn.setVisibility(View.VISIBLE);
                sure_btn.setOnClickListener(this);
                commondy_rl.setOnClickListener(this);
                commondy_id_rl.setOnClickListener(this);

                if (dataInfo != null) {
                    commondy_id_et.setText(dataInfo.getField1());
                    commondy_et.setText(dataInfo.getField2());
                    state_st.setChecked(dataInfo.getStatus() == 1 ? true : false);
                }

            } else {
                //删除数据
                LoadingDialog.getInstance().showLoading(context, "加载中...", this::DoBackPress);

                presenter.deleteDataSet(pId);
            }

            // The menu is closed after either action.
            moreWin.dismiss();
        } else if (R.id.dsc_rl == v.getId()) {
            //查看说明
            if (mode == 1) {
                showInfoDialog("设置说明", fatherSet.getReamark());
            } else if (dataInfo != null) {
                showInfoDialog("设置说明", dataInfo.getReamark());
            }

        } else if (R.id.commondy_id_rl == v.getId()) {
            // Tapping anywhere on the row focuses its input and opens the keyboard for it.
            commondy_id_et.requestFocus();
            commondy_id_et.findFocus();
            inputMethodManager.showSoftInput(commondy_id_et, 0);

        } else if (R.id.commondy_rl == v.getId()) {
            commondy_et.requestFocus();
            commondy_et.findFocus();
            inputMethodManager.showSoftInput(commondy_et, 0);
        }
    }

    /**
     * Builds the start text with a 1-based month, since DatePicker months start at 0 (index 0
     * becomes "1"). It then parses that text back into the calendar, so the end dialog opens on
     * the start date and its minimum date is the start. If parsing throws, the calendar keeps the
     * current time and the end dialog opens on today.
     */
    private void onStartDatePicked(Calendar calendar, DatePicker datePicker, int y, int m, int d) {
        String startDate = y + "." + (m + 1) + "." + d;

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        try {
            DateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
            Date date = formatter.parse(startDate);
            calendar.setTime(date);
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        } catch (Exception e) {

        }

        TitledDatePickerDialog datePickerDialog = new TitledDatePickerDialog(context, 3, (datePicker1, y1, m1, d1) ->
        {
            onEndDatePicked(startDate, datePicker1, y1, m1, d1);
        }, year, month, day, "设置结束时间");

        // 结束时间不能早于开始时间
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());

        datePickerDialog.show();
    }

    /**
     * The end uses the same "y.m.d" format, and the joined range is what sure_btn later splits.
     */
    private void onEndDatePicked(String startDate, DatePicker datePicker, int y, int m, int d) {
        String endDate = y + "." + (m + 1) + "." + d;
        time_tv.setText(startDate + " - " + endDate);

    }

    /**
     * Reuses the input dialog layout as a message box: the input, the divider and the negative
     * button are hidden, and the positive button closes the dialog through the stored field.
     */
    void showInfoDialog(String title, String content) {

        View view = View.inflate(getContext(), R.layout.dialog_input, null);
        EditText input_et = (EditText) view.findViewById(R.id.input_et);
        TextView title_tv = (TextView) view.findViewById(R.id.title);
        TextView content_tv = (TextView) view.findViewById(R.id.content_tv);
        View center_line = view.findViewById(R.id.center_line);
        TextView positiveButton = (TextView) view.findViewById(R.id.positiveButton);
        TextView negativeButton = (TextView) view.findViewById(R.id.negativeButton);

        input_et.setVisibility(View.GONE);
        center_line.setVisibility(View.GONE);
        content_tv.setVisibility(View.VISIBLE);
        content_tv.setText(content);
        negativeButton.setVisibility(View.GONE);

        negativeButton.setOnClickListener(view1 ->
        {
            onNegativeClick(view1);
        });
        positiveButton.setText("我知道了");
        positiveButton.setOnClickListener(view1 ->
        {
            onPositiveClick(view1);
        });


        title_tv.setText(title);
        dialog = new CustomDialog.Builder(getContext())
                .setContentView(view)
                .create();

        dialog.show();

    }

    private static void onNegativeClick(View view) {
    }

    private void onPositiveClick(View view) {

        dialog.dismiss();
    }


    /**
     * Closes whichever loading dialog is up and shows the exception's message.
     */
    @Override
    public void showApiError(ApiException ex) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, ex.getErrorMessage());
    }

    @Override
    public void showConfigSets(DataManaData data) {

    }

    @Override
    public void showConfigChildSets(DataManaData data) {

    }

    /**
     * A null record leaves the rows untouched, but the store and category lists are still read.
     * Optional rows again follow the fatherSet flags, and the status label shows the enabled style
     * only for status 1.
     */
    @Override
    public void showDataAttrSetDetail(DataManaData data) {
        dataInfo = data.getSjsxForm();
        list_content_ll.setVisibility(View.VISIBLE);
        if (dataInfo != null) {

            first_name_tv.setText(dataInfo.getField1Name());
            commondy_id_tv.setText(dataInfo.getField1());

            second_name_tv.setText(dataInfo.getField2Name());
            commondy_tv.setText(dataInfo.getField2());

            if (fatherSet.getDateFlag() == 1) {
                time_tv.setText(dataInfo.getStartTime() + " - " + dataInfo.getEndTime());
                time_rl.setVisibility(View.VISIBLE);
            } else {
                time_rl.setVisibility(View.GONE);
            }

            if (fatherSet.getStoreFlag() == 1) {
                shop_area_tv.setText(dataInfo.getStoreName());
                shop_area_rl.setVisibility(View.VISIBLE);

                shop_area_rl.setOnClickListener(this);
            } else {
                shop_area_rl.setVisibility(View.GONE);
            }

            if (fatherSet.getCategoryFlag() == 1) {
                cate_area_tv.setText(dataInfo.getCateGoryName());
                cate_area_rl.setVisibility(View.VISIBLE);
                cate_area_rl.setOnClickListener(this);
            } else {
                cate_area_rl.setVisibility(View.GONE);
            }

            if (dataInfo.getStatus() == 1) {
                state_tv.setText("启用");
                state_tv.setTextColor(context.getResources().getColor(R.color.blue_light));
                state_tv.setBackgroundColor(context.getResources().getColor(R.color.blue_EDF));
            } else {
                state_tv.setText("禁用");
                state_tv.setTextColor(context.getResources().getColor(R.color.red_F33));
                state_tv.setBackgroundColor(Color.parseColor("#FCF0ED"));
            }
        }
        // The stores are copied into storeList, and the response's own list is then emptied. Their
        // shop ids are appended to preselectedStores.
        if (data.getStoreList() != null) {
            storeList.clear();

            storeList.addAll(data.getStoreList());
            data.getStoreList().clear();

            for (StoreList store : storeList) {
                preselectedStores.add(store.getShopId());
            }
        }
        // The categories replace both categoryList and preselectedCategories.
        if (data.getCategoryList() != null) {
            categoryList.clear();
            categoryList.addAll(data.getCategoryList());
            preselectedCategories.clear();

            for (CategoryList category : categoryList) {
                preselectedCategories.add(category.getCateId());
            }
        }

        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showConfigSetsError(String info) {

    }

    @Override
    public void showDataAttrSetDetailError(String msg) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, msg);
    }

    /**
     * Posts a refresh of type 3 without an id so the list can reload, then goes back.
     */
    @Override
    public void onDataAttrSetInserted(DataBody dataBody) {
        LoadingDialog.getInstance().dismissLoading();
        //更新资料页面
        EventBus.getDefault().post(new RefreshEvent2(3));
        getActivity().onBackPressed();
    }

    @Override
    public void showConfigChildSetsError(String msg) {

    }

    @Override
    public void onDataAttrSetInsertFailed(String msg) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, msg);
    }

    /**
     * Update posts type 3 with pId, and delete below posts type 4 with pId, before going back.
     */
    @Override
    public void onDataAttrSetUpdated(DataBody dataBody) {
        LoadingDialog.getInstance().dismissLoading();
        //更新资料页面
        EventBus.getDefault().post(new RefreshEvent2(3, pId));

        getActivity().onBackPressed();
    }

    @Override
    public void onDataAttrSetUpdateFailed(String msg) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, msg);
    }

    @Override
    public void onDataAttrSetDeleted(DataBody dataBody) {
        LoadingDialog.getInstance().dismissLoading();
        //更新详情页面
        EventBus.getDefault().post(new RefreshEvent2(4, pId));

        getActivity().onBackPressed();
    }

    @Override
    public void onDataAttrSetDeleteFailed(String msg) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, msg);
    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    /**
     * A non-null roadIds means a store result and a non-null categoryIds a category result. The
     * row label shows the first two titles plus a count when there are more than two: with titles
     * A, B and C and three ids it reads "A、B等3门店". Two titles give "A、B" and one gives "A". With
     * none the text is cleared and the placeholder hint is shown.
     */
    @Override
    public void onSelectionConfirmed(String levelNodeInfo, String selInfo, List<String> selectedTitles, List<String> roadIds, List<String> categoryIds) {
        if (roadIds != null) {
            preselectedStores.clear();
            preselectedStores.addAll(roadIds);

            if (selectedTitles.size() > 2) {
                shop_area_tv.setText(selectedTitles.get(0) + "、" + selectedTitles.get(1) + "等" + roadIds.size() + "门店");
            } else if (selectedTitles.size() > 1) {
                shop_area_tv.setText(selectedTitles.get(0) + "、" + selectedTitles.get(1));
            } else if (selectedTitles.size() > 0) {
                shop_area_tv.setText(selectedTitles.get(0));
            } else {
                shop_area_tv.setText("");
                shop_area_tv.setHint("请选择");
            }
        } else if (categoryIds != null) {
            preselectedCategories.clear();
            preselectedCategories.addAll(categoryIds);

            if (selectedTitles.size() > 2) {
                cate_area_tv.setText(selectedTitles.get(0) + "、" + selectedTitles.get(1) + "等" + preselectedCategories.size() + "类别");
            } else if (selectedTitles.size() > 1) {
                cate_area_tv.setText(selectedTitles.get(0) + "、" + selectedTitles.get(1));
            } else if (selectedTitles.size() > 0) {
                cate_area_tv.setText(selectedTitles.get(0));
            } else {
                cate_area_tv.setText("");
                cate_area_tv.setHint("请选择");
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }


}
