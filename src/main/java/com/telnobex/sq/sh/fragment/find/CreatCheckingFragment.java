/*
 * Runs a weekly review screen that creates a new report, edits an existing one, or shows one
 * read-only with a sales chart, question rows and comments, chosen by style and reportId before
 * the view is built. initViews binds the views, picks the mode and starts presenter requests. The
 * presenter answers through the CheckingView callbacks, which fill the text, chart and lists; some
 * of them start the next request themselves (showWeekList calls loadDateSet, showDateSet calls
 * loadSolutionList). Question rows live in questionItems while editing and in questionList when
 * shown from the server, and the solution list from showSolutionList is shared by the pickers and
 * by submitReport. Unsent text and questions are kept as a draft file in the cache directory,
 * offered back by showDraftDialog and deleted once a report is saved or updated.
 */
package com.telnobex.sq.sh.fragment.find;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.checking.ChartData;
import com.telnobex.sq.bean.request.checking.Report;
import com.telnobex.sq.bean.request.checking.ReportData;
import com.telnobex.sq.bean.request.checking.ReportQuestionData;
import com.telnobex.sq.bean.respone.AnalysisParam.Data;
import com.telnobex.sq.bean.respone.checking.CheckingData;
import com.telnobex.sq.bean.respone.checking.CheckingResBean;
import com.telnobex.sq.bean.respone.checking.CheckingResBeanList;
import com.telnobex.sq.bean.respone.checking.Comments;
import com.telnobex.sq.bean.respone.checking.DateSet;
import com.telnobex.sq.bean.respone.checking.DateSets;
import com.telnobex.sq.bean.respone.checking.Questions;
import com.telnobex.sq.bean.respone.checking.RenderList;
import com.telnobex.sq.bean.respone.checking.SqFpReport;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.PopWin.SelectedSolveWin;
import com.telnobex.sq.sh.PopWin.SolveDSCWin;
import com.telnobex.sq.sh.PopWin.WeekListWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_DailyCheckActivity;
import com.telnobex.sq.sh.adapter2.CommentAdapter;
import com.telnobex.sq.sh.adapter2.QuestionAdapter;
import com.telnobex.sq.sh.view.DateMarkerView;
import com.telnobex.sq.sh.event.SearchDefaults;
import com.telnobex.sq.sh.event.TreeRenderData;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.CheckingPresenter;
import com.telnobex.sq.sh.presenter.ReportView2;
import com.telnobex.sq.sh.view2.CheckingView;
import com.telnobex.sq.view.JAListView;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click, touch, item-click and question-row listener, so onClick, onTouch and
 * onItemClick each branch on the id of the view or list that fired. It is also the CheckingView
 * that CheckingPresenter reports back to. Those callbacks follow the requests started in
 * initViews, submitReport and the click handlers, and several of them start the next request.
 */
public class CreatCheckingFragment extends BaseFragment implements View.OnClickListener, CheckingView, AdapterView.OnItemClickListener
        , QuestionAdapter.QuestionClickListener, View.OnTouchListener {

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;// 标题文字

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;// 返回上级列表

    @BindView(R.id.my_check_head)
    LinearLayout my_check_head;// 我的复盘

    @BindView(R.id.check_chart)
    LineChart check_chart;

    @BindView(R.id.discuss_lv)
    JAListView discuss_lv;

    @BindView(R.id.sale_vl_tv)
    TextView sale_vl_tv;// 本周销售额信息

    @BindView(R.id.my_head_tv)
    TextView my_head_tv;

    @BindView(R.id.my_check_input)
    LinearLayout my_check_input;// 我的复盘

    @BindView(R.id.tweek_plan_tv)
    TextView tweek_plan_tv;

    @BindView(R.id.reporting_ll)
    LinearLayout reporting_ll;

    @BindView(R.id.discuss_title_tv)
    TextView discuss_title_tv;

    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;

    @BindView(R.id.chart_area_ll)
    LinearLayout chart_area_ll;

    @BindView(R.id.main_indicator)
    LinearLayout main_indicator;

    @BindView(R.id.nweek_plan_et)
    EditText nweek_plan_et;

    @BindView(R.id.tweek_review_et)
    EditText tweek_review_et;

    @BindView(R.id.send_btn)
    Button send_btn;

    @BindView(R.id.discuss_input_et)
    EditText discuss_input_et;

    @BindView(R.id.discuss_ll)
    LinearLayout discuss_ll;

    @BindView(R.id.my_edit_tv)
    ImageView my_edit_tv;// 编辑修改

    @BindView(R.id.reporting_name_tv)
    TextView reporting_name_tv;// 汇报对象表头

    @BindView(R.id.question_rv)
    RecyclerView question_rv;// 遇到的问题

    @BindView(R.id.most_attention_et)
    EditText most_attention_et;// 最关注的

    @BindView(R.id.line_unit_tx)
    TextView line_unit_tx;

    @BindView(R.id.line_unit_txs)
    TextView line_unit_txs;

    @BindView(R.id.question_tv)
    TextView question_tv;

    @BindView(R.id.question_solve_ll)
    LinearLayout question_solve_ll;

    @BindView(R.id.creat_tv)
    TextView creat_tv;

    @BindView(R.id.new_question_img)
    ImageView new_question_img;

    @BindView(R.id.new_question_line)
    View new_question_line;

    @BindView(R.id.sure_check_btn)
    Button sure_check_btn;

    @BindView(R.id.creat_time_tv)
    TextView creat_time_tv;

    @BindView(R.id.create_head)
    LinearLayout create_head;// 我点击创建后的头

    /**
     * Rebuilt whenever the question rows change shape (adding a row, entering edit mode, loading a
     * report), with the row list and solveRequired passed at construction. saveDraft and
     * submitReport read the typed answers back through collectAnswers, so it must exist before
     * either runs.
     */
    QuestionAdapter questionAdapter;

    CommentAdapter commentAdapter;

    SelectedSolveWin solveWin;

    SolveDSCWin solveDscWin;

    WeekListWin weekListWin;

    /**
     * Created in initViews each time the view is built and detached in onDestroyView. Every server
     * call in this class goes through it, and its answers come back as the CheckingView callbacks
     * below.
     */
    private ReportView2 checkingPresenter;

    /**
     * Inflated only once per fragment instance: when the view is rebuilt, the cached layout is
     * reused and initViews binds and configures it again.
     */
    View rootView;

    private InputMethodManager inputMethodManager;// 软键盘

    /**
     * Null means a new report is being created: initViews then loads the week list, and
     * submitReport calls saveReport instead of updateReport. When set, it must be numeric text,
     * because submitReport parses it with Integer.parseInt for an update.
     */
    public String reportId;// 所创建复盘id
    /**
     * Screen mode set before the view is built: 1 opens the editable create form, while 2 and any
     * other value open a read-only report. showOpenState and showDeleteCommentError reload the
     * report only for 2 and 3.
     */
    public int style = 0;
    /**
     * When it is 1, showReport scrolls back to the top after filling the screen, unless a comment
     * was just added. initViews forces it to 1 for style 2.
     */
    public int type = 0;
    /**
     * Read only in initViews, where it picks the title for every style other than 1.
     */
    public int role = 0;// 2: 给我的
    /**
     * Shown in the title only when style is neither 1 nor 2 and role is not 2. An empty name falls
     * back to the generic view title.
     */
    public String reporterName = "";
    /**
     * Solution choices from showSolutionList, with an entry titled 不选 and id 0 placed in front. It
     * stays null until that callback runs, which onSolutionClick checks; showSolveDialog searches
     * it by id.
     */
    private List<CheckingData> checkingDataList;
    /**
     * Filled by updateChartWithCheckingData only when isDepositChart is true. The first,
     * current-week entry gets datetype 1 and the plotted ones datetype 2; submitReport sends the
     * list with saveReport in that case.
     */
    private List<ChartData> chartDataList = new LinkedList<>();
    /**
     * Holds the questions that passed validation in the latest submitReport. It is cleared and
     * refilled on every attempt, before the request is sent.
     */
    private List<ReportQuestionData> reportQuestionList = new LinkedList<>();
    /**
     * Static, so all instances share it. This class sets it when a question row is deleted and
     * never resets it.
     */
    public static boolean isQuestionDeleted = false;
    /**
     * Id of the week the report belongs to. showWeekList sets it from the default week and
     * onItemClick from the user's choice. It keys loadDateSet, loadSolutionList, the
     * already-filled check on submit and the new report's dimension, and it starts at 1 until a
     * week list arrives.
     */
    private int dimensionId = 1;

    private List<Questions> questionList = new LinkedList<>();// 列表问题请求
    private List<Comments> commentList = new LinkedList<>();// 评论的请求
    /**
     * Editable question rows, at most three. selectedIndex holds a solution id, with 0 meaning
     * none. submitReport counts a row with empty title, empty remark and selectedIndex 0 as blank
     * and skips it.
     */
    private List<SearchDefaults> questionItems = new LinkedList<>();

    private boolean isDepositChart = false;//是否沉淀图的标志
    /**
     * Passed to every QuestionAdapter built here; it becomes true in create mode and in
     * enableEditing. onSolutionDescClick uses it only to pick which message to show when no
     * solution is chosen.
     */
    private boolean solveRequired = false;
    private boolean shouldScrollAfterSave = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this fragment to the activity's fragmentStack, and only when the host is
        // Assistant_DailyCheckActivity. The contains check keeps a repeated onCreate from adding
        // the same instance twice.
        if (getActivity() instanceof Assistant_DailyCheckActivity) {
            if (!((Assistant_DailyCheckActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_DailyCheckActivity) getActivity()).fragmentStack.add(this);
            }
        }

        // Checked with isRegistered because onCreateView performs the same registration, and
        // EventBus throws when an already registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(CreatCheckingFragment.this)) {
            EventBus.getDefault().register(CreatCheckingFragment.this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        registerFragment(savedInstanceState);
        // Registers again when only the view is rebuilt, because onDestroyView unregisters while
        // the fragment instance itself can survive without a new onCreate.
        if (!EventBus.getDefault().isRegistered(CreatCheckingFragment.this)) {
            EventBus.getDefault().register(CreatCheckingFragment.this);
        }
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_creatcheck, container, false);
        }
        // style, type and reportId are restored before initViews, because initViews chooses the
        // mode and decides whether to load the week list from them.
        if (savedInstanceState != null) {
            // 恢复保存的状态
            style = savedInstanceState.getInt("style");
            type = savedInstanceState.getInt("type");
            reportId = savedInstanceState.getString("id");
        }

        initViews(rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // When a delayed back action has been scheduled, every pending post on handler is cleared,
        // including the delayed goBack from showReportError and any scroll posted by showReport,
        // so none of them run against a destroyed view.
        if (delayedBackRunnable != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Paired with the presenter created in initViews; a new one is created if the view is
        // built again.
        if (checkingPresenter != null) {
            checkingPresenter.detachView();
        }
        // Paired with the register calls in onCreate and onCreateView.
        EventBus.getDefault().unregister(this);

        // Closes the soft keyboard through one of this view's fields before super.onDestroyView
        // releases the view.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(most_attention_et.getWindowToken(), 0);
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only these three values are written, and onCreateView reads them back under the same
        // keys, so a renamed key must change in both places.
        outState.putInt("style", style);
        outState.putInt("type", type);
        outState.putString("id", reportId);
    }

    private void initViews(View rootView) {
        // Binds the fields to the root view, which may be a reused one; every field access below
        // depends on this running first.
        ButterKnife.bind(this, rootView);
        checkingPresenter = new CheckingPresenter(this);
        // Outline providers exist only from Lollipop on; on older versions these views keep their
        // default outline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The outline covers the whole view at alpha 0.1 and is used for the text and question
            // boxes. main_indicator below gets a 0.2 outline, so its shadow is drawn stronger.
            ViewOutlineProvider viewOutlineProvider1 = new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRect(0, 0, view.getWidth(), view.getHeight());
                    outline.setAlpha(0.1f);
                }
            };
            tweek_plan_tv.setOutlineProvider(viewOutlineProvider1);
            nweek_plan_et.setOutlineProvider(viewOutlineProvider1);
            tweek_review_et.setOutlineProvider(viewOutlineProvider1);
            most_attention_et.setOutlineProvider(viewOutlineProvider1);
            question_solve_ll.setOutlineProvider(viewOutlineProvider1);
            ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRect(0, 0, view.getWidth(), view.getHeight());
                    outline.setAlpha(0.2f);
                }
            };
            main_indicator.setOutlineProvider(viewOutlineProvider);
        }

        // Wired here for every mode; enableEditing wires it again when an existing report is
        // switched to editing.
        new_question_img.setOnClickListener(this::onClick);

        checkingPresenter.loadLastWeekPlan();

        // Create mode: the read-only header and comment title are hidden, the submit button is
        // shown and wired, and the question list gets editable rows.
        if (style == 1) {// 可以编辑的
            txtvTitle.setText("创建周复盘");
            my_check_input.setVisibility(View.GONE);
            my_check_head.setVisibility(View.GONE);
            discuss_title_tv.setVisibility(View.GONE);
            sure_check_btn.setVisibility(View.VISIBLE);
            create_head.setVisibility(View.VISIBLE);
            sure_check_btn.setOnClickListener(this);

            // When a draft file exists, no blank row is added here; showDraftDialog later either
            // restores the saved rows or adds one blank row if the draft is declined. The isEmpty
            // check stops a second blank row when the view is rebuilt.
            File file = new File(getContext().getCacheDir().getPath() + "/new_check.txt");
            if (!file.exists() && questionItems.isEmpty()) {
                questionItems.add(new SearchDefaults());
            }

            solveRequired = true;

            questionAdapter = new QuestionAdapter(getActivity(), this, null, questionItems, solveRequired);
            questionAdapter.setQuestionClickListener(this);
            question_rv.setAdapter(questionAdapter);
            new_question_line.setVisibility(View.VISIBLE);
            new_question_img.setVisibility(View.VISIBLE);

            // 多行输入框在滚动视图内自行滚动
            most_attention_et.setOnTouchListener(this);
            // Each box is capped at eight lines and longer text scrolls inside it. onTouch lets
            // the box take the drag from the enclosing NestedScrollView while the box can still
            // move.
            most_attention_et.setMaxLines(8);
            tweek_review_et.setOnTouchListener(this);
            tweek_review_et.setMaxLines(8);
            nweek_plan_et.setOnTouchListener(this);
            nweek_plan_et.setMaxLines(8);

            scroll_view.setVisibility(View.VISIBLE);// 显示复盘详情

            // onClick reads this tag: 1 opens the renderer picker, and any other value only shows
            // the current renderers.
            reporting_ll.setTag(1);// 设置为可点击
        } else if (style == 2) {
            if (role == 2) {
                txtvTitle.setText("给我的周复盘");
            } else {
                txtvTitle.setText("我的复盘周报");
            }
            // Setting the compound drawables again with only the left one drops any top, right or
            // bottom drawable on creat_tv. Because the view is also disabled, the week title no
            // longer opens the week list.
            Drawable drawable = creat_tv.getCompoundDrawables()[0];
            creat_tv.setCompoundDrawables(drawable, null, null, null);
            creat_tv.setEnabled(false);

            my_check_input.setVisibility(View.GONE);
            reporting_ll.setTag(2);
            // Forcing type 1 makes showReport scroll to the top once the report arrives.
            type = 1;
        } else {
            if (role == 2) {
                txtvTitle.setText("给我的周复盘");
            } else {
                // A set reporterName goes into the title, for example a name X gives X的周报.
                if (TextUtils.isEmpty(reporterName)) {
                    txtvTitle.setText("查看复盘周报");
                } else {
                    txtvTitle.setText(reporterName + "的周报");
                }
            }
            create_head.setVisibility(View.VISIBLE);

            my_check_head.setVisibility(View.GONE);
            Drawable drawable = creat_tv.getCompoundDrawables()[0];
            creat_tv.setCompoundDrawables(drawable, null, null, null);
            creat_tv.setEnabled(false);
            reporting_ll.setTag(2);
        }

        // Vertical scrolling is turned off so the question list lays out all its rows and only the
        // outer NestedScrollView scrolls.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        question_rv.setLayoutManager(linearLayoutManager);

        reporting_ll.setOnClickListener(this);
        reporting_ll.setVisibility(View.VISIBLE);

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        checkingPresenter.loadOpenDate();
        // The week list is loaded only when creating. A set reportId means the report itself is
        // loaded later, through the reloads in showOpenState and showDeleteCommentError.
        if (reportId == null) {
            LoadingDialog.getInstance().showLoading(getContext(), "加载中...", this);
            checkingPresenter.loadWeekList();
        }

        my_edit_tv.setOnClickListener(this);// 可以编辑的地方


        // 评论输入框
        Drawable send_drawable = discuss_input_et.getCompoundDrawables()[0];

        // The left drawable captured once above is hidden while the comment box has focus and put
        // back when focus leaves, so the same Drawable instance is reused each time.
        discuss_input_et.setOnFocusChangeListener((view, b) -> {

            if (b) {
                discuss_input_et.setCompoundDrawables(null, null, null, null);
            } else {
                discuss_input_et.setCompoundDrawables(send_drawable, null, null, null);
            }
        });

        send_btn.setOnClickListener(view -> {// 发评论
            // Empty text only shows a toast. Otherwise the text and AppConstants.mobile go to
            // addComment, and the box is cleared at once, before the server answers;
            // onCommentAdded reloads the report after a success.
            if (!TextUtils.isEmpty(discuss_input_et.getText().toString())) {
                LoadingDialog.getInstance().showLoading(getContext(), "加载中...", this);
                Comments comments = new Comments();
                comments.setUserName(AppConstants.appName);
                comments.setComment(discuss_input_et.getText().toString());
                // 添加评论值
                checkingPresenter.addComment(reportId, discuss_input_et.getText().toString(), AppConstants.mobile);
                discuss_input_et.setText("");
            } else {
                SysUtils.showToast(getContext(), "评论为空");
            }
        });


        creat_tv.setOnClickListener(view -> {// 显示复盘时间列表
            // The cached popup is reused only while creating a report and only after showWeekList
            // has built it. In any other case the list is fetched again and showWeekList builds a
            // fresh popup.
            if (weekListWin != null && reportId == null) {
                weekListWin.showAsDropDown(creat_tv, -100, 0);
            } else {
                LoadingDialog.getInstance().showLoading(getContext(), "加载中...", this);
                checkingPresenter.loadWeekList();
            }
        });

        // 返回上级列表
        rltBackRoot.setOnClickListener(view -> {
            // Action 100 is handed to the hosting activity, which must implement
            // OnHelperReadyListener for the cast to succeed. onReportSaved, onReportUpdated and
            // the already-filled dialog reach the same path through callOnClick.
            ActionEvent event = new ActionEvent();
            event.action = 100;
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
        });

    }

    @Override
    public boolean isSwipeEnabled() {
        // Swiping is always allowed. In create mode, a draft is written first when any of the
        // three text boxes has text; question rows alone do not trigger a save.
        if (style == 1 && (!TextUtils.isEmpty(most_attention_et.getText()) || !TextUtils.isEmpty(tweek_review_et.getText()) || !TextUtils.isEmpty(nweek_plan_et.getText()))) {
            saveDraft();
        }
        return true;
    }

    /**
     * Writes the three text boxes and the question rows to new_check.txt in the cache directory:
     * the report JSON, then the marker p-分割-qus, then the question JSON array. showDraftDialog
     * splits on the same marker, so both must change together. Any failure, including a null
     * questionAdapter, is only logged.
     */
    public void saveDraft() {
        try {
            ReportData cacheReportData = new ReportData();
            cacheReportData.setFocus(most_attention_et.getText().toString());
            cacheReportData.setPlan(nweek_plan_et.getText().toString());
            cacheReportData.setReview(tweek_review_et.getText().toString());

            List<SearchDefaults> defaults = questionAdapter.collectAnswers();

            Gson gson = new Gson();
            String reportJson = gson.toJson(cacheReportData);
            String questionJson = gson.toJson(defaults);

            String dir = getContext().getCacheDir().getPath();

            File file = new File(dir + "/new_check.txt");

            if (TextUtils.isEmpty(reportJson)) {
                if (file.exists()) file.delete();
                return;
            }

            if (!file.exists()) {
                file.createNewFile();
            }
            //以文件格式写入
            FileWriter writer = new FileWriter(file);
            // The writer opens the file without append, so each save replaces the previous draft
            // instead of adding to it.
            writer.flush();

            writer.write(reportJson + "p-分割-qus" + questionJson);
            writer.close();
        } catch (Exception e) {
            Log.e("setSave-err", " : " + e.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        // Allows at most three rows: a tap with three rows returns early, and reaching three hides
        // the add button until a row is deleted. For example, two rows plus a tap give three and
        // the button disappears. The adapter is rebuilt, so each row binds again from
        // questionItems.
        if (R.id.new_question_img == view.getId()) {// 添加问题
            if (questionAdapter.getItemCount() >= 3) {
                return;
            }
            questionItems.add(new SearchDefaults());
            if (questionItems.size() == 3) {
                new_question_line.setVisibility(View.GONE);
                new_question_img.setVisibility(View.GONE);
            }
            questionAdapter = new QuestionAdapter(getActivity(), this, null, questionItems, solveRequired);
            questionAdapter.setQuestionClickListener(this);
            question_rv.setAdapter(questionAdapter);
        } else if (R.id.reporting_ll == view.getId()) {// 添加汇报对象

            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

            // ids holds only renderer ids. Tag 1 sends action 5 with the full list when renderers
            // exist, or action 6 with the id list, which is then empty, when none exist. Any other
            // tag sends action 8 with the list, and only when there is at least one renderer.
            List ids = new LinkedList<>();
            for (RenderList render :
                    renderList) {
                ids.add(render.getId());
            }
            int type = (int) view.getTag();
            ActionEvent event = new ActionEvent();
            if (type == 1) {
                if (renderList.size() > 0) {
                    event.action = 5;
                    event.code = 4;
                    event.data = renderList;
                } else {
                    event.action = 6;
                    event.code = 3;
                    event.data = ids;
                }
            } else {
                if (renderList.size() < 1) return;
                event.action = 8;
                event.code = 101;
                event.data = renderList;
            }
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
        } else if (R.id.sure_check_btn == view.getId()) {
            // The button is disabled at once so a second tap cannot submit twice. Every early
            // return and every error callback (showApiError, showUpdateReportError, showSaveReportError) re-enables it.
            sure_check_btn.setEnabled(false);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            // When the selected week (dimensionId) has flag 1 in the cached week list, nothing is
            // sent and no message is shown; the button is simply enabled again.
            if (weekListWin != null) {
                for (CheckingData c : weekListWin.getWeekList()) {
                    if (c.getId() == dimensionId && c.getFlag() == 1) {
                        sure_check_btn.setEnabled(true);
                        return;
                    }
                }
            }
            submitReport();
        } else if (R.id.my_edit_tv == view.getId()) {
            // 首先设置为可编辑
            enableEditing();
        } else if (R.id.question_delete == view.getId()) {// 删除问题列表

            isQuestionDeleted = true;

            // The row index is stored on the delete view under R.id.decode. With one row, the row
            // is blanked instead of removed, so the list never becomes empty; with more rows, the
            // indexed row is dropped. Either way fewer than three rows remain, so the add button
            // comes back.
            int where = (int) view.getTag(R.id.decode);
            if (questionItems.size() == 1) {
                questionItems.get(0).queryText = "";
                questionItems.get(0).searchText = "";
                questionItems.get(0).selectedIndex = 0;
                questionItems.get(0).hintText = "选择解决方案";
            } else if (questionItems.size() > 1) {
                questionItems.remove(where);
            }
            new_question_line.setVisibility(View.VISIBLE);
            new_question_img.setVisibility(View.VISIBLE);

            questionAdapter.notifyDataSetChanged();

            inputMethodManager.hideSoftInputFromWindow(nweek_plan_et.getWindowToken(), 0);
        }
    }

    /**
     * Finds the solution whose id matches in checkingDataList and opens its description popup,
     * centred on the fragment view. setData stays null when no entry matches, and that null goes
     * to SolveDSCWin as is; checkingDataList must already be loaded.
     */
    void showSolveDialog(int id) {
        CheckingData setData = null;
        for (CheckingData checkingData : checkingDataList) {
            if (checkingData.getId() == id) {
                setData = checkingData;
                break;
            }
        }

        solveDscWin = new SolveDSCWin(getContext(), this, setData);
        solveDscWin.showAtLocation(getView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Shared chart setup for both data sources: dateSets comes from a loaded report (showReport)
     * and checkingDataList from showGoodsData. One of them is expected to be non-null. When
     * dateSets is null, checkingDataList must hold at least one entry, because its first item
     * decides isDepositChart.
     */
    void updateChart(List<DateSets> dateSets, List<CheckingData> checkingDataList) {
        // background color
        check_chart.setDrawGridBackground(false);
        check_chart.getDescription().setEnabled(false);
        // enable touch gestures
        check_chart.setTouchEnabled(true);
        // Touch stays on so a tap can highlight a point and show the marker. Drag, scale and pinch
        // are off, so the chart does not move inside the scroll view.
        check_chart.setDragEnabled(false);
        check_chart.setScaleEnabled(false);
        check_chart.setPinchZoom(false);

        check_chart.setNoDataText("暂无数据");
        check_chart.setNoDataTextColor(getContext().getResources().getColor(R.color.gray_666));

        // x轴
        XAxis xAxis = check_chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        // Report data gets one label per date. Goods data starts with the current week, which is
        // not plotted, so it gets one label fewer and the axis starts at 1, matching the x values
        // of the plotted entries. Example: six entries give five labels for x 1 to 5.
        if (dateSets != null) {
            xAxis.setLabelCount(dateSets.size(), true);
        } else {
            xAxis.setAxisMinimum(1f);
            xAxis.setSpaceMin(1f);
            isDepositChart = checkingDataList.get(0).getIsDeposit() == 1;
            xAxis.setLabelCount(checkingDataList.size() - 1, true);
        }

        xAxis.setAxisLineWidth(1f);

        xAxis.setAxisLineColor(0xFF000000);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setValueFormatter(new DateAxisFormatter());

        YAxis leftAxis = check_chart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setZeroLineWidth(5f);
        leftAxis.setZeroLineColor(Color.BLACK);
        leftAxis.setLabelCount(8);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setDrawTopYLabelEntry(true);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(false);
        leftAxis.setSpaceBottom(10f);
        leftAxis.setAxisMinimum(0f);


        YAxis rightAxis = check_chart.getAxisRight();
        rightAxis.setZeroLineWidth(5f);
        rightAxis.setZeroLineColor(Color.BLACK);
        rightAxis.setLabelCount(8);
        rightAxis.setGranularityEnabled(true);
        rightAxis.setDrawTopYLabelEntry(true);
        rightAxis.setDrawAxisLine(true);
        rightAxis.setDrawGridLines(false);
        rightAxis.setSpaceBottom(10f);


        Legend legend = check_chart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setFormSize(8f);
        legend.setXEntrySpace(0f);
        legend.setMaxSizePercent(0.5f);
        legend.setWordWrapEnabled(true);
        legend.setFormToTextSpace(4f);
        legend.setYEntrySpace(4f);

        // Only data with more than two entries is drawn; two or fewer leave the chart empty with
        // its no-data text. For checkingDataList that count includes the unplotted first entry, so
        // three entries draw two points.
        if (dateSets != null && dateSets.size() > 2) updateChartWithDateSets(dateSets);
        else if (checkingDataList != null && checkingDataList.size() > 2)//小于两条数据就不画了
            updateChartWithCheckingData(checkingDataList);
    }


    /**
     * Copy of the report's date sets that DateAxisFormatter reads; only updateChartWithDateSets
     * fills it.
     */
    List<DateSets> dateSetsList = new LinkedList<>();

    /**
     * When dateSetsList holds more than one date, the axis value is ignored: dates come back in
     * the order the labels are asked for, and dateIndex wraps to 0 once the returned text equals
     * the last entry's. Example: dates A, B, C give A, B, C, A and so on. Otherwise value indexes
     * checkingDataForChart, matching the x values updateChartWithCheckingData assigns. Any
     * exception yields an empty label.
     */
    public class DateAxisFormatter implements IAxisValueFormatter {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {

            String date = "";
            try {
                if (dateSetsList.size() > 1) {
                    date = dateSetsList.get(dateIndex).getSdate();
                    dateIndex += 1;
                    if (date.equals(dateSetsList.get(dateSetsList.size() - 1).getSdate())) {
                        dateIndex = 0;
                    }
                } else {
                    date = checkingDataForChart.get((int) value).getSdate();
                }
            } catch (Exception e) {
            }

            return date;
        }
    }

    /**
     * Position of the next label in dateSetsList. It is kept across calls and reset only by the
     * wrap in DateAxisFormatter.
     */
    int dateIndex = 0;

    /**
     * Copy of the goods data that DateAxisFormatter indexes by x value;
     * updateChartWithCheckingData refills it each time.
     */
    List<CheckingData> checkingDataForChart = new LinkedList<>();

    // 多彩数字
    public final static int[] CHART_COLORS = new int[]{
            Color.rgb(83, 130, 228),
            Color.rgb(81, 180, 241),
            Color.rgb(106, 212, 220),
            Color.rgb(64, 177, 126),
            Color.rgb(156, 204, 103),
            Color.rgb(248, 203, 73),
            Color.rgb(250, 141, 73),
            Color.rgb(243, 81, 82),
            Color.rgb(213, 44, 107),
            Color.rgb(207, 98, 215),
            Color.rgb(137, 85, 213),
            Color.rgb(82, 86, 185)};


    /**
     * Builds two dashed lines from the report's date sets: sales on the left axis and the
     * year-on-year rate on the right, each point at x equal to its list index.
     */
    void updateChartWithDateSets(final List<DateSets> dateSets) {
        dateSetsList.clear();
        dateSetsList.addAll(dateSets);

        dateSets.iterator();

        List<Entry>[] yValues = new List[2];
        yValues[0] = new LinkedList<>();
        yValues[1] = new LinkedList<>();

        Float minDate = null, maxDate = null, minDateR = null, maxDateR = null;
        float date, date1;
        String[] mTitles = new String[]{"销售额", "销售同比"};

        for (int i = 0; i < dateSets.size(); i++) {
            DateSets dateSets3 = dateSets.get(i);
            try {
                // A % sign is removed before parsing. A null or unparsable value is plotted as 0
                // and left out of the min and max, so it does not stretch the axis.
                String salevalueRate = dateSets3.getSalevalueRate();
                if (salevalueRate.contains("%")) {
                    salevalueRate = salevalueRate.replace("%", "");
                }
                date1 = Float.parseFloat(salevalueRate);

                if (minDateR == null || minDateR > date1) minDateR = date1;
                if (maxDateR == null || maxDateR < date1) maxDateR = date1;
            } catch (Exception e) {
                date1 = (float) 0;
            }

            try {
                // 万 is removed the same way, so 12.5万 plots as 12.5.
                String salevalue = dateSets3.getSalevalue();
                if (salevalue.contains("万")) {
                    salevalue = salevalue.replace("万", "");
                }
                date = Float.parseFloat(salevalue);
                if (minDate == null || minDate > date) minDate = date;
                if (maxDate == null || maxDate < date) maxDate = date;
            } catch (Exception e) {
                date = (float) 0;
            }

            yValues[0].add(new Entry(i, date, mTitles[0]));
            yValues[1].add(new Entry(i, date1, mTitles[1]));
        }

        // Each axis is padded by one thirtieth of its extreme values, away from the data whatever
        // the sign. Example: sales from 30 to 60 give an axis of 29 to 62, and from -60 to -30
        // give -62 to -29. When nothing parsed, the axis falls back to 0 to 8.
        if (minDate != null && maxDate != null) {

            if (minDate < 0) {
                check_chart.getAxisLeft().setAxisMinimum(minDate + minDate / 30f);//设置Y轴最小值
            } else {
                check_chart.getAxisLeft().setAxisMinimum(minDate - minDate / 30f);//设置Y轴最小值
            }
            if (maxDate < 0) {
                check_chart.getAxisLeft().setAxisMaximum(maxDate - maxDate / 30f);//设置Y轴最大值
            } else {
                check_chart.getAxisLeft().setAxisMaximum(maxDate + maxDate / 30f);//设置Y轴最大值
            }

        } else {// 默认
            check_chart.getAxisLeft().setAxisMinimum(0f);//设置Y轴最小值
            check_chart.getAxisLeft().setAxisMaximum(8f);
        }

        if (minDateR != null && maxDateR != null) {

            if (minDateR < 0) {
                check_chart.getAxisRight().setAxisMinimum(minDateR + minDateR / 30f);//设置Y轴最小值
            } else {
                check_chart.getAxisRight().setAxisMinimum(minDateR - minDateR / 30f);//设置Y轴最小值
            }
            if (maxDateR < 0) {
                check_chart.getAxisRight().setAxisMaximum(maxDateR - maxDateR / 30f);//设置Y轴最大值
            } else {
                check_chart.getAxisRight().setAxisMaximum(maxDateR + maxDateR / 30f);//设置Y轴最大值
            }
        } else {
            check_chart.getAxisRight().setAxisMinimum(0f);//设置Y轴最小值
            check_chart.getAxisRight().setAxisMaximum(8f);//设置Y轴最大值
        }

        // Left labels are the raw float text, so 12.5 shows as 12.5 and 10 as 10.0.
        check_chart.getAxisLeft().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                return value + "";
            }
        });

        // The unit captions have their parentheses replaced by the vertical presentation forms ︵
        // and ︶ before they are shown.
        String s = "销售额(单位 万)".replace("(", "︵").replace(")", "︶").replace("（", "︵").replace("）", "︶");
        line_unit_tx.setText(s);

        String s1 = "销售同比(单位 %)".replace("(", "︵").replace(")", "︶").replace("（", "︵").replace("）", "︶");
        line_unit_txs.setText(s1);

        LineDataSet[] lineDataSets = new LineDataSet[2];


        ArrayList<ILineDataSet> lineDataSetArrayList = new ArrayList<>();
        for (int i = 0; i < 2; i++) {

            if (yValues[i] == null) break;

            // Index 0 is sales on the left axis and index 1 the rate on the right, each taking the
            // matching colour from CHART_COLORS; this class reads only the first two colours.
            YAxis.AxisDependency type = i == 0 ? YAxis.AxisDependency.LEFT : YAxis.AxisDependency.RIGHT;
            lineDataSets[i] = new LineDataSet(yValues[i], mTitles[i]);
            lineDataSets[i].setAxisDependency(type);
            lineDataSets[i].setLineWidth(2f);
            lineDataSets[i].enableDashedLine(10f, 5f, 0f);
            lineDataSets[i].setColor(CHART_COLORS[i]);
            lineDataSets[i].setCircleColor(CHART_COLORS[i]);
            lineDataSets[i].setCircleRadius(3f);
            lineDataSets[i].setDrawCircleHole(false);
            lineDataSets[i].setValueTextSize(9f);
            lineDataSets[i].setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

            lineDataSets[i].setDrawValues(false);
            lineDataSets[i].setDrawVerticalHighlightIndicator(true);

            // More than fifteen points hide the circle markers, leaving only the lines.
            if (dateSets.size() > 15) {
                lineDataSets[i].setDrawCircles(false);
            }


            lineDataSetArrayList.add(lineDataSets[i]);
        }


        LineData lineData = new LineData(lineDataSetArrayList);

        // This marker gets the date sets and no goods list; updateChartWithCheckingData passes the
        // opposite pair. setData comes after, so the chart is drawn with the marker already in
        // place.
        if (dateSets != null) {// 图表显示
            DateMarkerView mv = new DateMarkerView(getContext(), dateSets, null);
            mv.setChartView(check_chart);
            check_chart.setMarker(mv);
        }
        check_chart.setData(lineData);
        check_chart.requestLayout();


    }

    /**
     * Draws the same two lines from goods data, but the first entry is the current week. It only
     * fills the summary in sale_vl_tv, plus a datetype 1 ChartData for a deposit chart, and is
     * never plotted; the other entries are plotted at x equal to their list index, starting at 1.
     */
    void updateChartWithCheckingData(final List<CheckingData> checkingDataList) {
        chartDataList.clear();
        checkingDataForChart.clear();

        checkingDataForChart.addAll(checkingDataList);

        List<Entry>[] yValues = new List[2];
        yValues[0] = new LinkedList<>();
        yValues[1] = new LinkedList<>();

        Float minDate = null, maxDate = null, minDateR = null, maxDateR = null;
        float date, date1;
        String[] mTitles = new String[]{"销售额", "销售同比"};

        // 第一条是本周数据，只用于文字说明
        for (int i = 0; i < checkingDataList.size(); i++) {
            CheckingData dateSets3 = checkingDataList.get(i);
            if (i == 0) {
                try {
                    // isDepositChart was set in updateChart from this same first entry, and
                    // ChartData copies are kept for submitReport only when it is true.
                    if (isDepositChart) {
                        ChartData chartData = new ChartData();
                        chartData.setDatetype(1);
                        chartData.setFinishRate(dateSets3.getFinishRate());
                        chartData.setTargetValue(dateSets3.getTargetValue());
                        chartData.setSalevalueRate(dateSets3.getSalevalueRate());
                        chartData.setSalevalue(dateSets3.getSalevalue());
                        chartData.setSdate(dateSets3.getSdate());
                        chartDataList.add(chartData);
                    }
                    sale_vl_tv.setText("本周销售额是 " + dateSets3.getSalevalue() + "万,销售同比是 " + dateSets3.getSalevalueRate() + "%\n本周目标是 " + dateSets3.getTargetValue() + "万,完成率是 " + dateSets3.getFinishRate() + "%");
                } catch (Exception e) {
                }
                continue;
            }
            try {
                String salevalueRate = dateSets3.getSalevalueRate();
                if (salevalueRate.contains("%")) {
                    salevalueRate = salevalueRate.replace("%", "");
                }
                date1 = Float.parseFloat(salevalueRate);

                if (minDateR == null || minDateR > date1) minDateR = date1;
                if (maxDateR == null || maxDateR < date1) maxDateR = date1;
            } catch (Exception e) {
                date1 = (float) 0;
            }

            try {
                String salevalue = dateSets3.getSalevalue();
                if (salevalue.contains("万")) {
                    salevalue = salevalue.replace("万", "");
                }
                date = Float.parseFloat(salevalue);
                if (minDate == null || minDate > date) minDate = date;
                if (maxDate == null || maxDate < date) maxDate = date;
            } catch (Exception e) {
                date = (float) 0;
            }

            if (isDepositChart) {
                ChartData chartData = new ChartData();
                chartData.setDatetype(2);
                chartData.setFinishRate(dateSets3.getFinishRate());
                chartData.setTargetValue(dateSets3.getTargetValue());
                chartData.setSalevalueRate(dateSets3.getSalevalueRate());
                chartData.setSalevalue(dateSets3.getSalevalue());
                chartData.setSdate(dateSets3.getSdate());
                chartDataList.add(chartData);
            }

            yValues[0].add(new Entry(i, date, mTitles[0]));
            yValues[1].add(new Entry(i, date1, mTitles[1]));
        }

        if (minDate != null && maxDate != null) {

            if (minDate < 0) {
                check_chart.getAxisLeft().setAxisMinimum(minDate + minDate / 30f);//设置Y轴最小值
            } else {
                check_chart.getAxisLeft().setAxisMinimum(minDate - minDate / 30f);//设置Y轴最小值
            }
            if (maxDate < 0) {
                check_chart.getAxisLeft().setAxisMaximum(maxDate - maxDate / 30f);//设置Y轴最大值
            } else {
                check_chart.getAxisLeft().setAxisMaximum(maxDate + maxDate / 30f);//设置Y轴最大值
            }

        } else {// 默认
            check_chart.getAxisLeft().setAxisMinimum(0f);//设置Y轴最小值
            check_chart.getAxisLeft().setAxisMaximum(8f);
        }

        if (minDateR != null && maxDateR != null) {

            if (minDateR < 0) {
                check_chart.getAxisRight().setAxisMinimum(minDateR + minDateR / 30f);//设置Y轴最小值
            } else {
                check_chart.getAxisRight().setAxisMinimum(minDateR - minDateR / 30f);//设置Y轴最小值
            }
            if (maxDateR < 0) {
                check_chart.getAxisRight().setAxisMaximum(maxDateR - maxDateR / 30f);//设置Y轴最大值
            } else {
                check_chart.getAxisRight().setAxisMaximum(maxDateR + maxDateR / 30f);//设置Y轴最大值
            }
        } else {
            check_chart.getAxisRight().setAxisMinimum(0f);//设置Y轴最小值
            check_chart.getAxisRight().setAxisMaximum(8f);//设置Y轴最大值
        }

        check_chart.getAxisLeft().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                return value + "";
            }
        });

        String s = "销售额(单位 万)".replace("(", "︵").replace(")", "︶").replace("（", "︵").replace("）", "︶");
        line_unit_tx.setText(s);

        String s1 = "销售同比(单位 %)".replace("(", "︵").replace(")", "︶").replace("（", "︵").replace("）", "︶");
        line_unit_txs.setText(s1);

        LineDataSet[] lineDataSets = new LineDataSet[2];


        ArrayList<ILineDataSet> lineDataSetArrayList = new ArrayList<>();
        for (int i = 0; i < 2; i++) {

            if (yValues[i] == null) break;

            YAxis.AxisDependency type = i == 0 ? YAxis.AxisDependency.LEFT : YAxis.AxisDependency.RIGHT;
            lineDataSets[i] = new LineDataSet(yValues[i], mTitles[i]);
            lineDataSets[i].setAxisDependency(type);
            lineDataSets[i].setLineWidth(2f);
            lineDataSets[i].enableDashedLine(10f, 5f, 0f);
            lineDataSets[i].setColor(CHART_COLORS[i]);
            lineDataSets[i].setCircleColor(CHART_COLORS[i]);
            lineDataSets[i].setCircleRadius(3f);
            lineDataSets[i].setDrawCircleHole(false);
            lineDataSets[i].setValueTextSize(9f);
            lineDataSets[i].setDrawFilled(false);
            lineDataSets[i].setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

            lineDataSets[i].setDrawValues(false);
            if (checkingDataList.size() > 15) {
                lineDataSets[i].setDrawCircles(false);
            }

            lineDataSetArrayList.add(lineDataSets[i]);
        }


        LineData lineData = new LineData(lineDataSetArrayList);

        // The marker gets the full goods list, including the unplotted first entry.
        if (checkingDataList != null) {// 图表显示
            DateMarkerView mv = new DateMarkerView(getContext(), null, checkingDataList);
            mv.setChartView(check_chart);
            check_chart.setMarker(mv);
        }
        check_chart.setData(lineData);
        check_chart.requestLayout();

    }

    /**
     * Turns a shown report into the edit form. The text boxes and question list become focusable
     * and enabled again, the submit button is shown and wired, comments are hidden, and
     * reporting_ll is tagged 1 so the renderer picker opens. tweek_plan_tv, disabled by
     * showReport, stays disabled.
     */
    void enableEditing() {

        solveRequired = true;

        my_head_tv.setFocusable(true);
        most_attention_et.setFocusable(true);
        tweek_review_et.setFocusable(true);
        nweek_plan_et.setFocusable(true);
        question_rv.setFocusable(true);
        my_head_tv.setEnabled(true);
        most_attention_et.setEnabled(true);
        tweek_review_et.setEnabled(true);
        nweek_plan_et.setEnabled(true);
        question_rv.setEnabled(true);
        sure_check_btn.setEnabled(true);
        my_head_tv.setFocusableInTouchMode(true);
        most_attention_et.setFocusableInTouchMode(true);
        tweek_review_et.setFocusableInTouchMode(true);
        nweek_plan_et.setFocusableInTouchMode(true);
        question_rv.setFocusableInTouchMode(true);

        sure_check_btn.setOnClickListener(this);
        discuss_ll.setVisibility(View.GONE);
        my_check_input.setVisibility(View.GONE);
        my_check_head.setVisibility(View.GONE);
        discuss_title_tv.setVisibility(View.GONE);
        sure_check_btn.setVisibility(View.VISIBLE);
        create_head.setVisibility(View.VISIBLE);
        question_tv.setVisibility(View.VISIBLE);

        most_attention_et.setOnTouchListener(this);

        tweek_review_et.setOnTouchListener(this);

        nweek_plan_et.setOnTouchListener(this);

        reporting_ll.setTag(1);
        // 未添加 is the read-only label showReport sets when there are no renderers; in edit mode it
        // becomes the 添加 prompt.
        if (reporting_name_tv.getText().toString().equals("未添加")) {
            reporting_name_tv.setText("添加");
        }

        // "未填写" is only a placeholder shown by showReport. It is cleared here so it is not
        // submitted as real text.
        if (tweek_review_et.getText().toString().equals("未填写")) {
            tweek_review_et.setText("");
            tweek_review_et.setTextColor(Color.parseColor("#ff333333"));
        }

        if (nweek_plan_et.getText().toString().equals("未填写")) {
            nweek_plan_et.setText("");
            nweek_plan_et.setTextColor(Color.parseColor("#ff333333"));
        }
        Drawable drawable = creat_tv.getCompoundDrawables()[0];
        creat_tv.setCompoundDrawables(drawable, null, null, null);

        // The editable rows are rebuilt from the server's questionList. solutionId becomes
        // selectedIndex and stays at its default when not numeric; solutionTitle becomes the hint,
        // remark the query text and title the search text. With no saved questions, a single blank
        // row is used.
        questionItems.clear();
        if (questionList.size() < 1) {
            questionItems.add(new SearchDefaults());
            questionAdapter = new QuestionAdapter(getActivity(), this, null, questionItems, solveRequired);
            questionAdapter.setQuestionClickListener(this);
            question_rv.setAdapter(questionAdapter);
        } else {

            for (int i = 0; i < questionList.size(); i++) {
                SearchDefaults defaults = new SearchDefaults();
                try {
                    defaults.selectedIndex = Integer.parseInt(questionList.get(i).getSolutionId());
                } catch (Exception e) {
                }
                defaults.hintText = questionList.get(i).getSolutionTitle();
                defaults.queryText = questionList.get(i).getRemark();
                defaults.searchText = questionList.get(i).getTitle();
                questionItems.add(defaults);
            }
            questionAdapter = new QuestionAdapter(getActivity(), this, null, questionItems, solveRequired);
            questionAdapter.setQuestionClickListener(this);
            question_rv.setAdapter(questionAdapter);
        }

        question_solve_ll.setVisibility(View.VISIBLE);// 问题列表显示；


        // The add button comes back only while there are fewer than three rows, the same limit
        // onClick enforces.
        if (questionItems.size() < 3) {
            new_question_line.setVisibility(View.VISIBLE);
            new_question_img.setVisibility(View.VISIBLE);
            new_question_img.setOnClickListener(this);
        }

    }

    /**
     * Currently chosen renderers, replaced by showReport, showDateSet and the EventBus refresh.
     * submitReport turns their ids into the comma-separated render string, and the reporting_ll
     * click hands the list to the activity.
     */
    List<RenderList> renderList = new LinkedList<>();

    /**
     * Checks and sends the form. The focus box is required, and then each question row is checked.
     * Fully blank rows are skipped. A row without a title, or with a title but neither remark nor
     * chosen solution, stops the submit with a toast naming the row: row 2 with only a title gives
     * 问题2还未添加方案或说明. Every stop re-enables sure_check_btn.
     */
    void submitReport() {

        if (TextUtils.isEmpty(most_attention_et.getText().toString())) {

            Toast.makeText(getContext(), "重点关注未填写！", Toast.LENGTH_SHORT).show();
            sure_check_btn.setEnabled(true);
            return;
        }

        List<ReportQuestionData> questions = new LinkedList<>();

        // questionItems is replaced by the adapter's current answers, so the checks below see what
        // the user typed.
        questionItems = questionAdapter.collectAnswers();

        for (int i = 0; i < questionItems.size(); i++) {
            if (TextUtils.isEmpty(questionItems.get(i).searchText) && TextUtils.isEmpty(questionItems.get(i).queryText) && questionItems.get(i).selectedIndex == 0) {
                continue;
            } else if (TextUtils.isEmpty(questionItems.get(i).searchText)) {
                Toast.makeText(getContext(), "请输入问题" + (i + 1), Toast.LENGTH_SHORT).show();
                sure_check_btn.setEnabled(true);
                return;
            } else if (TextUtils.isEmpty(questionItems.get(i).queryText) && questionItems.get(i).selectedIndex == 0) {
                Toast.makeText(getContext(), "问题" + (i + 1) + "还未添加方案或说明", Toast.LENGTH_SHORT).show();
                sure_check_btn.setEnabled(true);
                return;
            } else {
                ReportQuestionData reportQuestionData = new ReportQuestionData();
                reportQuestionData.setTitle(questionItems.get(i).searchText);
                reportQuestionData.setRemark(questionItems.get(i).queryText);
                reportQuestionData.setSolutionId(questionItems.get(i).selectedIndex + "");

                questions.add(reportQuestionData);
            }
        }

        reportQuestionList.clear();
        reportQuestionList.addAll(questions);

        // From here a request is always sent; the success or error callbacks close this loading
        // dialog.
        LoadingDialog.getInstance().showLoading(getContext(), "正在加载...", this);
        Report report = null;
        // Creating: the report is tied to the selected week and sent with type 2.
        if (reportId == null) {// id为空就是创建
            reportData = new ReportData();
            reportData.setDimensionId(dimensionId);
            reportData.setFocus(most_attention_et.getText().toString());
            reportData.setPlan(nweek_plan_et.getText().toString());
            reportData.setReview(tweek_review_et.getText().toString());
            reportData.setType(2);
            // 添加渲染者
            Iterator iterator = renderList.iterator();

            // Renderer ids are joined with commas and the trailing comma is cut off, so ids 3 and
            // 5 give 3,5. With no renderers the render string is empty.
            StringBuffer ids = new StringBuffer();
            while (iterator.hasNext()) {
                RenderList resM = (RenderList) iterator.next();
                ids.append(resM.getId() + ",");
            }
            if (renderList.size() > 0) {
                reportData.setRender(ids.substring(0, ids.length() - 1));
            } else {
                reportData.setRender("");
            }

            // The first argument is 1 with the deposit chart data attached, otherwise 0 with no
            // chart data.
            if (isDepositChart && chartDataList != null) {
                checkingPresenter.saveReport("1", reportData, reportQuestionList, chartDataList);
            } else {
                checkingPresenter.saveReport("0", reportData, reportQuestionList, null);
            }
        } else {// 修改上一次
            report = new Report();
            // Updating: reportId is parsed as the integer id, and neither the week nor the type is
            // sent again.
            report.setId(Integer.parseInt(reportId));
            report.setFocus(most_attention_et.getText().toString());
            report.setPlan(nweek_plan_et.getText().toString());
            report.setReview(tweek_review_et.getText().toString());

            Iterator iterator = renderList.iterator();

            StringBuffer ids = new StringBuffer();
            while (iterator.hasNext()) {
                RenderList resM = (RenderList) iterator.next();
                ids.append(resM.getId() + ",");
            }

            if (renderList.size() > 0) {
                report.setRender(ids.substring(0, ids.length() - 1));
            } else {
                report.setRender("");
            }
            checkingPresenter.updateReport(report, reportQuestionList);
        }

    }

    /**
     * The report built for the latest create request, or the one read back from the draft in
     * showDraftDialog.
     */
    private ReportData reportData;

    @Override
    public void showParam(Data param) {

    }

    /**
     * After a failed comment delete, read-only screens (styles 2 and 3) reload the whole report so
     * the comments match the server again; other styles do nothing.
     */
    @Override
    public void showDeleteCommentError(String errMsg) {
        if (style == 2) {
            LoadingDialog.getInstance().showLoading(getContext(), "正在加载...", this);
            checkingPresenter.loadReport(reportId);
        } else if (style == 3) {
            LoadingDialog.getInstance().showLoading(getContext(), "正在加载...", this);
            checkingPresenter.loadReport(reportId);
        }
    }

    // 具体的点击事件
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The solution list view carries two tags: its plain tag is the label TextView of the row
        // being edited, and its R.id.decode tag is that row's index in questionItems. Picking id
        // 0, the 不选 entry, resets the label to the prompt. The chosen id is also stored on the
        // label under R.id.decode, where onSolutionDescClick reads it.
        if (adapterView.getId() == R.id.select_lv) {// 选择解决方案列表
            CheckingData setData = (CheckingData) adapterView.getAdapter().getItem(i);
            String title = setData.getTitle() + " >";
            if (setData.getId() == 0) {
                title = "选择解决方案 >";
            }
            ((TextView) adapterView.getTag()).setText(title);
            questionItems.get((int) adapterView.getTag(R.id.decode)).selectedIndex = setData.getId();
            questionItems.get((int) adapterView.getTag(R.id.decode)).hintText = title;
            ((TextView) adapterView.getTag()).setTag(R.id.decode, setData.getId());
            if (solveWin != null) {
                solveWin.dismiss();
            }

        } else if (adapterView.getId() == R.id.week_lv) {// 周复盘时间列表
            // Weeks with flag 1 already have a report and are ignored. Otherwise the choice
            // becomes dimensionId, WeekListWin's static selectedPosition and the shown week, and
            // that week's date set is loaded; showDateSet continues from there.
            CheckingData setData = (CheckingData) adapterView.getAdapter().getItem(i);
            if (setData.getFlag() == 1) {// 已填写
                return;
            }
            WeekListWin.selectedPosition = i;
            dimensionId = setData.getId();

            creat_tv.setText(setData.getSweekYearCn());
            creat_time_tv.setText(setData.getSdate());
            weekListWin.dismiss();
            LoadingDialog.getInstance().showLoading(getContext(), "加载中...", this);
            checkingPresenter.loadDateSet(dimensionId + "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(TreeRenderData res) {

        // Only events with total 7 replace the renderer list; any other total is ignored here.
        if (res.total == 7) {
            renderList.clear();
            renderList.addAll(res.renderLists);
            Iterator iterator = renderList.iterator();

            // Only the first renderer's name is used. One renderer A gives A, and A with B gives
            // A等2人. With none, the substring of the empty string throws and is caught, and the
            // label becomes 添加.
            String temName = "";
            if (iterator.hasNext()) {
                RenderList resM = (RenderList) iterator.next();
                temName = resM.getUserName() + ",";
            }
            try {
                temName = temName.substring(0, temName.length() - 1);
            } catch (Exception e) {
            }
            if (TextUtils.isEmpty(temName)) {
                temName = "添加";
            }

            if (renderList.size() < 2) {
                reporting_name_tv.setText(temName);
            } else {
                reporting_name_tv.setText(temName + "等" + renderList.size() + "人");
            }
            EventBus.getDefault().cancelEventDelivery(res);
        }
    }

    /**
     * General failure path: it re-enables submit, shows the server's message and closes the
     * loading dialog.
     */
    @Override
    public void showApiError(ApiException e) {
        sure_check_btn.setEnabled(true);
        Toast.makeText(getContext(), e.getErrorMessage(), Toast.LENGTH_SHORT).show();
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showDateSetError(String status) {

    }

    @Override
    public void showCheckingList(CheckingResBeanList resBeans) {

    }

    /**
     * The 不选 entry with id 0 goes first, so id 0 means no solution everywhere: onItemClick shows
     * the prompt for it, submitReport treats selectedIndex 0 as unset, and onSolutionDescClick
     * refuses it. A null body list leaves checkingDataList null.
     */
    @Override
    public void showSolutionList(CheckingResBeanList resBeans) {
        // 解决方案列表
        checkingDataList = resBeans.getBody().getData();
        if (checkingDataList != null) {
            CheckingData checkingData = new CheckingData();
            checkingData.setTitle("不选");
            checkingData.setId(0);
            checkingDataList.add(0, checkingData);
        }
    }

    /**
     * After a successful save the report is reloaded. showReport then scrolls to the chart
     * once and clears the flag.
     */
    @Override
    public void onCommentAdded(CheckingResBean checkingResBean) {
        shouldScrollAfterSave = true;
        checkingPresenter.loadReport(reportId);
    }

    /**
     * Removes the first comment whose id equals pendingCommentId, which onTouch set when the
     * delete icon was pressed. It then updates the count title and the list without reloading the
     * report.
     */
    @Override
    public void onCommentDeleted(CheckingResBean checkingResBean) {

        LoadingDialog.getInstance().dismissLoading();
        Iterator<Comments> iterator = commentList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getId() == pendingCommentId) {
                iterator.remove();
                break;
            }
        }
        discuss_title_tv.setText("评论(" + commentList.size() + ")");
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Closes the loading dialog and shows a fixed toast; no report is loaded.
     */
    @Override
    public void showOpenStateError(String message) {
        LoadingDialog.getInstance().dismissLoading();
        Toast.makeText(getContext(), "删除评论失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Fills the screen from a loaded report and leaves it read-only: summary text, renderers,
     * report texts, week title and dates, chart, questions and comments. enableEditing undoes the
     * disabling done here. It ends by closing the loading dialog and choosing a scroll position.
     */
    @Override
    public void showReport(CheckingResBean reportBean) {

        scroll_view.setVisibility(View.VISIBLE);// 显示复盘详情
        my_check_input.setVisibility(View.VISIBLE);

        DateSet dateSet1 = reportBean.getBody().getData().getDateSet();
        List<DateSets> dateSets = reportBean.getBody().getData().getDateSets();
        // 渲染者
        if (reportBean.getBody().getData().getRenderList() != null) {
            renderList.clear();
            renderList.addAll(reportBean.getBody().getData().getRenderList());
        }
        SqFpReport report = reportBean.getBody().getData().getSqFpReport();

        // lastUpdateTime must match yyyy-MM-dd HH:mm:ss, otherwise week_sim stays empty. A parsed
        // time becomes month, day and hour, with the month raised by one because Calendar months
        // start at 0: internal month 2, day 5 and hour 18 give 3月5日  18.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;
        String week_sim = "";
        try {
            if (report != null) {
                d = format.parse(report.getlastUpdateTime());
            }
        } catch (ParseException e) {
        }
        if (d != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            week_sim = (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日  " + calendar.get(Calendar.HOUR_OF_DAY);
        }


        if (dateSet1 != null) {

            StringBuffer sb = new StringBuffer();
            sb.append("本周销售额是")
                    .append(" ").append(dateSet1.getSalevalue())
                    .append("万,销售同比是").append(" ")
                    .append(dateSet1.getSalevalueRate()).append("%")
                    .append("\n本周目标是").append(dateSet1.getTargetValue())
                    .append("万,完成率是").append(" ").append(dateSet1.getFinishRate())
                    .append("%");

            sale_vl_tv.setText(sb);

        }

        // 汇报者

        if (renderList.size() < 1) {// 判断数量
            // No renderers shows 未添加 in grey, which enableEditing later turns into 添加. Two or more
            // show the first name plus 等N人, so three renderers starting with A give A等3人.
            reporting_name_tv.setText("未添加");
            reporting_name_tv.setTextColor(Color.parseColor("#ff999999"));
        } else if (renderList.size() > 1) {
            reporting_name_tv.setText(renderList.get(0).getUserName() + "等" + renderList.size() + "人");
            reporting_name_tv.setTextColor(Color.parseColor("#ff333333"));
        } else {
            reporting_name_tv.setText(renderList.get(0).getUserName() + "");
            reporting_name_tv.setTextColor(Color.parseColor("#ff333333"));
        }

        if (report != null) {

            // week_sim supplies the hour before which the report can still be changed; an unparsed
            // time leaves only the suffix.
            my_head_tv.setText(week_sim + "时前可修改报告");

            // Empty texts show 未填写 in grey as a placeholder; enableEditing clears it from the two
            // editable boxes before editing.
            if (TextUtils.isEmpty(report.getInWeekPlan())) {
                tweek_plan_tv.setText("未填写");
                tweek_plan_tv.setTextColor(Color.parseColor("#ff999999"));
            } else {
                tweek_plan_tv.setText("" + report.getInWeekPlan());
                tweek_plan_tv.setTextColor(Color.parseColor("#ff999999"));
            }

            most_attention_et.setText(report.getFocus() + "");

            if (TextUtils.isEmpty(report.getReview())) {
                tweek_review_et.setText("未填写");
                tweek_review_et.setTextColor(Color.parseColor("#ff999999"));
            } else {
                tweek_review_et.setText("" + report.getReview());
                tweek_review_et.setTextColor(Color.parseColor("#ff333333"));
            }

            if (TextUtils.isEmpty(report.getPlan())) {
                nweek_plan_et.setText("未填写");
                nweek_plan_et.setTextColor(Color.parseColor("#ff999999"));
            } else {
                nweek_plan_et.setText("" + report.getPlan());
                nweek_plan_et.setTextColor(Color.parseColor("#ff333333"));
            }

            creat_tv.setText(report.getSweekYearCn());
            // The start and end dates are shown with - replaced by ., and both getters must return
            // text here.
            String s1 = report.getStartDate10();
            String s2 = report.getEndDate10();
            String s3 = s1.replace("-", ".");
            String s4 = s2.replace("-", ".");

            creat_time_tv.setText(s3 + " - " + s4);
            // isConfig 0 hides the edit icon, so this screen offers no way into edit mode.
            if (report.getIsConfig() == 0) {
                my_edit_tv.setVisibility(View.GONE);
                create_head.setVisibility(View.VISIBLE);
                my_check_head.setVisibility(View.GONE);
            }
        }

        // The activity's isOpen flag decides whether a chart exists at all: when it is false, the
        // chart area and indicator are hidden and no chart is built. The cast requires
        // Assistant_DailyCheckActivity as host.
        if (((Assistant_DailyCheckActivity) getActivity()).isOpen) {
            if (dateSets != null && dateSets.size() > 0)
                updateChart(dateSets, null);
        } else {
            chart_area_ll.setVisibility(View.GONE);
            main_indicator.setVisibility(View.GONE);
        }
        // Read-only state: each report field is made unfocusable and disabled until enableEditing.
        my_head_tv.setFocusable(false);
        tweek_plan_tv.setFocusable(false);
        most_attention_et.setFocusable(false);
        tweek_review_et.setFocusable(false);
        nweek_plan_et.setFocusable(false);
        question_rv.setFocusable(false);
        my_head_tv.setEnabled(false);
        tweek_plan_tv.setEnabled(false);
        most_attention_et.setEnabled(false);
        tweek_review_et.setEnabled(false);
        nweek_plan_et.setEnabled(false);
        question_rv.setEnabled(false);

        // 问题列表
        if (reportBean.getBody().getData().getQuestions().size() < 1) {// 没有值
            // An empty question list hides the question section. getQuestions and getComments must
            // not be null, because their sizes are read directly.
            questionList.clear();
            question_solve_ll.setVisibility(View.GONE);
            question_tv.setVisibility(View.GONE);
        } else {
            questionList.clear();
            questionList.addAll(reportBean.getBody().getData().getQuestions());
        }
        // 评论列表
        if (reportBean.getBody().getData().getComments().size() < 1) {
            discuss_title_tv.setVisibility(View.GONE);
            discuss_lv.setVisibility(View.GONE);
        } else {
            // The comment title and list are shown again only if an earlier load hid them; this
            // count uses full-width parentheses.
            if (discuss_title_tv.getVisibility() == View.GONE) {
                discuss_title_tv.setVisibility(View.VISIBLE);
                discuss_lv.setVisibility(View.VISIBLE);
            }
            commentList.clear();
            commentList.addAll(reportBean.getBody().getData().getComments());
            discuss_title_tv.setText("评论（" + commentList.size() + "）");
        }
        // In read mode the adapter gets the server questions and no editable rows.
        questionAdapter = new QuestionAdapter(getActivity(), this, questionList, null, solveRequired);
        questionAdapter.setQuestionClickListener(this);
        question_rv.setAdapter(questionAdapter);

        commentAdapter = new CommentAdapter(getActivity(), commentList, this);
        discuss_lv.setAdapter(commentAdapter);


        LoadingDialog.getInstance().dismissLoading();

        // The scroll is posted to handler, so it runs after this callback returns. After a comment
        // was added, scrollToChart runs once and the flag is cleared; otherwise type 1 returns to
        // the top.
        if (shouldScrollAfterSave) {
            handler.post(CreatCheckingFragment.this::scrollToChart);
            shouldScrollAfterSave = false;
        } else if (type == 1) {
            handler.post(CreatCheckingFragment.this::scrollToTop);
        }

    }

    private void scrollToChart() {
        scroll_view.fullScroll(130);
    }

    private void scrollToTop() {
        scroll_view.scrollTo(0, 0);
    }

    @Override
    public void showGoodsDataError(String status) {
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * Answer to loadDateSet for the chosen week. It shows the in-week plan, with a grey 未填写
     * placeholder when empty, and the renderers already stored for that week, then chains
     * loadSolutionList for the same dimensionId.
     */
    @Override
    public void showDateSet(CheckingResBean checkingResBean) {

        if (TextUtils.isEmpty(checkingResBean.getBody().getData().getInWeekPlan())) {
            tweek_plan_tv.setText("未填写");
            tweek_plan_tv.setTextColor(Color.parseColor("#ff999999"));
        } else {
            tweek_plan_tv.setTextColor(Color.parseColor("#ff666666"));
            tweek_plan_tv.setText(checkingResBean.getBody().getData().getInWeekPlan() + "");
        }

        // 汇报者
        List<RenderList> temRenderList = checkingResBean.getBody().getData().getRenderList();
        // renderList is cleared first in all cases, so a week without renderers drops any earlier
        // choice and shows 添加.
        renderList.clear();

        if (temRenderList != null && temRenderList.size() > 0) {
            renderList.addAll(temRenderList);
            if (renderList.size() < 2) {
                reporting_name_tv.setText(renderList.get(0).getUserName());
            } else {
                reporting_name_tv.setText(renderList.get(0).getUserName() + "等" + renderList.size() + "人");
            }
        } else {
            reporting_name_tv.setText("添加");
        }
        checkingPresenter.loadSolutionList(dimensionId + "");
    }

    /**
     * Code 3 shows the server's message and goes back to the previous screen one second later; the
     * runnable is kept so that onDestroyView clears the pending post. Other codes only show the
     * message and close the loading dialog.
     */
    @Override
    public void showReportError(CheckingResBean checkingResBean) {
        if (checkingResBean.getBody().getCode() == 3) {
            LoadingDialog.getInstance().dismissLoading();
            SysUtils.showToast(getContext(), checkingResBean.getBody().getInfo());
            delayedBackRunnable = this::goBack;
            handler.postDelayed(delayedBackRunnable, 1000);
        } else {
            SysUtils.showToast(getContext(), checkingResBean.getBody().getInfo());
            LoadingDialog.getInstance().dismissLoading();
        }
    }

    private void goBack() {
        getActivity().onBackPressed();
    }

    private Runnable delayedBackRunnable;

    /**
     * A successful update removes the draft file and posts a TreeRenderData with total 1 on
     * EventBus, which refresh here ignores because it reacts only to 7. It then shows the server's
     * message and leaves through the back action.
     */
    @Override
    public void onReportUpdated(CheckingResBean checkingResBean) {

        File file = new File(getContext().getCacheDir().getPath() + "/new_check.txt");
        if (file.exists()) file.delete();

        LoadingDialog.getInstance().dismissLoading();
        EventBus.getDefault().post(new TreeRenderData(1, null, null));
        Toast.makeText(getContext(), checkingResBean.getBody().getInfo(), Toast.LENGTH_SHORT).show();
        rltBackRoot.callOnClick();
    }

    /**
     * A created report also removes the draft; it leaves through the back action before the toast
     * is shown, and unlike onReportUpdated it posts no event.
     */
    @Override
    public void onReportSaved(CheckingResBean checkingResBean) {

        File file = new File(getContext().getCacheDir().getPath() + "/new_check.txt");
        if (file.exists()) file.delete();

        rltBackRoot.callOnClick();
        LoadingDialog.getInstance().dismissLoading();
        Toast.makeText(getContext(), checkingResBean.getBody().getInfo(), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void showUpdateReportError(String errMsg) {
        sure_check_btn.setEnabled(true);
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(getContext(), errMsg);
    }

    @Override
    public void showSaveReportError(String errMsg) {
        sure_check_btn.setEnabled(true);
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(getContext(), errMsg);
    }

    @Override
    public void deleteCheckingList(CheckingResBeanList resBeans) {

    }

    /**
     * Same reload as showDeleteCommentError: only styles 2 and 3 load the report, and create mode
     * takes nothing from this answer.
     */
    @Override
    public void showOpenState(CheckingResBean openState) {
        if (style == 2) {
            LoadingDialog.getInstance().showLoading(getContext(), "正在加载...", this);
            checkingPresenter.loadReport(reportId);
        } else if (style == 3) {
            LoadingDialog.getInstance().showLoading(getContext(), "正在加载...", this);
            checkingPresenter.loadReport(reportId);
        }
    }

    /**
     * Builds a fresh week popup and picks the default week. If that week already has a report
     * (flag 1), the already-filled dialog opens and the loading dialog closes; otherwise the
     * week's date set is loaded.
     */
    @Override
    public void showWeekList(CheckingResBeanList resBeans) {

        List<CheckingData> weekList = resBeans.getBody().getData();
        weekListWin = new WeekListWin(getContext(), this, weekList, null, "");
        // A one-element array gives the anonymous dismiss listener and this method a flag both can
        // change.
        boolean[] hasThisWeek = {false};

        // When the popup closes, the week now held in dimensionId is looked up; if it already has
        // a report, the already-filled dialog is shown.
        weekListWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                for (int i = 0; i < weekList.size(); i++) {
                    if (weekList.get(i).getId() == dimensionId) {
                        if (weekList.get(i).getFlag() == 1) {
                            hasThisWeek[0] = true;
                            showAlreadyFilledDialog(weekList.get(i));
                        }
                        break;
                    }
                }
            }
        });


        // The first entry with flagBat 1 becomes dimensionId and the shown week, and
        // WeekListWin.selectedPosition is set to -1. With no such entry, dimensionId keeps its
        // previous value, 1 at first, and that week's date set is loaded.
        for (CheckingData check :
                resBeans.getBody().getData()) {
            if (check.getFlagBat() == 1) {// 默认值
                dimensionId = check.getId();
                WeekListWin.selectedPosition = -1;
                creat_time_tv.setText(check.getSdate());
                creat_tv.setText(check.getSweekYearCn());

                if (check.getFlag() == 1) {
                    hasThisWeek[0] = true;
                    showAlreadyFilledDialog(check);
                }
                break;
            }
        }
        if (!hasThisWeek[0]) {
            LoadingDialog.getInstance().showLoading(getContext(), "加载中...", this);
            checkingPresenter.loadDateSet(dimensionId + "");
        } else {
            LoadingDialog.getInstance().dismissLoading();
        }

    }

    /**
     * In create mode the draft prompt is offered here, once the goods data has arrived. The chart
     * is drawn only when the activity's isOpen is true, from the goods list whose first entry is
     * the current week.
     */
    @Override
    public void showGoodsData(CheckingResBeanList goodsData) {
        // 首先查看草稿是否有，有的话是否恢复草稿
        if (style == 1) {
            showDraftDialog();// 提示草稿问题
        }
        if (((Assistant_DailyCheckActivity) getActivity()).isOpen)
            updateChart(null, goodsData.getBody().getData());
        LoadingDialog.getInstance().dismissLoading();
    }

    /**
     * Offers the cached draft when new_check.txt exists; without the file nothing happens.
     */
    void showDraftDialog() {// 提示恢复草稿
        File file = new File(getContext().getCacheDir().getPath() + "/new_check.txt");
        if (file.exists()) {// 存在草稿提示再来
            AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();

            alertDialog.setMessage("已有草稿，是否使用？");

            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "是", (dialog, which) -> {
                String content = "";

                try {
                    //获取file文件字节
                    byte[] put = new byte[(int) file.length()];
                    //创建文件输入流
                    FileInputStream fileInputStream;
                    fileInputStream = new FileInputStream(file);
                    try {
                        // A single read call fills a buffer sized to the file length, and the
                        // bytes are decoded with the platform default charset.
                        fileInputStream.read(put);
                    } finally {
                        fileInputStream.close();
                    }
                    content = new String(put);

                } catch (Exception e) {
                    e.printStackTrace();
                    content = "";
                }

                if (TextUtils.isEmpty(content)) {
                    return;
                }

                Gson gson = new Gson();
                // The content is split on the same marker saveDraft writes. The second part, the
                // question JSON array, is wrapped as {"question": ...} so Gson can read it as an
                // object, and each array element becomes a SearchDefaults row.
                String[] reportJ = content.split("p-分割-qus");
                reportData = gson.fromJson(reportJ[0], ReportData.class);

                String reqJson = "{\"question\":" + reportJ[1] + "}";

                JsonObject vip = gson.fromJson(reqJson, JsonObject.class);

                questionItems.clear();
                for (JsonElement feature : vip.getAsJsonArray("question")) {
                    SearchDefaults f = gson.fromJson(feature.toString(), SearchDefaults.class);
                    questionItems.add(f);
                }
                // An empty restored array still leaves one blank row, the same as a form with no
                // draft.
                if (questionItems.size() < 1) {
                    questionItems.add(new SearchDefaults());
                }


                most_attention_et.setText(reportData.getFocus());
                tweek_review_et.setText(reportData.getReview());
                nweek_plan_et.setText(reportData.getPlan());

                questionAdapter.notifyDataSetChanged();
            });

            // Declining adds the blank row that initViews skipped because a draft existed, and
            // deletes the draft file.
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "否", (dialog, which) -> {
                questionItems.add(new SearchDefaults());
                questionAdapter.notifyDataSetChanged();
                file.delete();
            });

            alertDialog.show();

            // getButton returns the button only after show, so the colour is set last.
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
        }
    }

    /**
     * Dialog for a week that already has a report, and it cannot be cancelled. 好的 leaves through
     * the back action. 创建新的一周 reopens the week list: the cached popup while creating, otherwise a
     * fresh load.
     */
    void showAlreadyFilledDialog(CheckingData checkingData) {
        new android.support.v7.app.AlertDialog.Builder(getActivity())
                .setTitle(checkingData.getSweekYearCn() + "的周报已填写，若需要修改请到我的复盘周报查看")
                .setPositiveButton("好的", (dialog, which) -> {
                    rltBackRoot.callOnClick();
                })
                .setNegativeButton("创建新的一周", (dialog, which) -> {
                    if (weekListWin != null && reportId == null) {
                        weekListWin.showAsDropDown(creat_tv, -100, 0);
                    } else {
                        LoadingDialog.getInstance().showLoading(getContext(), "加载中...", this);
                        checkingPresenter.loadWeekList();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void showPlanError(String errMsg) {
        LoadingDialog.getInstance().dismissLoading();
        Toast.makeText(getContext(), errMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Even when the week list fails, create mode still offers the draft.
     */
    @Override
    public void showWeekListError(String errMsg) {
        // 首先查看草稿是否有，有的话是否恢复草稿
        if (style == 1) {
            showDraftDialog();// 提示草稿问题
        }
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showError(String errMsg) {

    }

    @Override
    public void showSolutionListError(String errMsg) {

    }

    @Override
    public void showParamError(String title) {

    }

    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    int pendingCommentId;// 待删除评论

    /**
     * Handles two kinds of views. For the three multi-line boxes that can still scroll, the parent
     * is told not to intercept until the finger lifts, and returning false lets the box scroll
     * itself. Any other view, including a box that cannot scroll, is treated as a TextView: a
     * press within 30dp of its right edge, when it has a right-hand drawable, deletes the comment
     * whose id is the view's tag and consumes the touch.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (v.getId() == R.id.most_attention_et && isEditTextScrollable(most_attention_et) || v.getId() == R.id.tweek_review_et && isEditTextScrollable(tweek_review_et) || v.getId() == R.id.nweek_plan_et && isEditTextScrollable(nweek_plan_et)) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        } else {
            TextView textView = (TextView) v;
            // 右侧删除图标
            Drawable right = textView.getCompoundDrawables()[2];
            if (right == null) {
                return false;
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (event.getX() > v.getWidth() - DensityUtil.dp2px(30.0F)) {
                    // The id is kept so that onCommentDeleted can drop this comment from the local
                    // list once the server confirms.
                    pendingCommentId = (Integer) v.getTag();
                    LoadingDialog.getInstance().showLoading(getContext(), "加载中...", this);
                    checkingPresenter.deleteComment(pendingCommentId + "");

                    return true;
                }
            }
            return false;
        }

    }

    /**
     * scrollRange is the text layout height minus the visible text area. Example: layout 400px and
     * view 200px with 10px padding top and bottom give 400 - 180 = 220, and at scrollY 0 the test
     * 0 < 219 holds, so the box counts as scrollable. Text shorter than the box gives a negative
     * range and false at scrollY 0. The box must already be laid out, since getLayout is used
     * directly.
     */
    private boolean isEditTextScrollable(EditText editText) {
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight() -
                (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if (scrollRange == 0) return false;
        return scrollY > 0 || scrollY < scrollRange - 1;
    }

    /**
     * Opens the description of the solution that onItemClick stored on the label under
     * R.id.decode; a missing tag leaves id 0. Id 0 shows 请选择解决方案 when solveRequired is true and
     * 未选择方案 otherwise. A non-zero id still needs the label to be selected.
     */
    @Override
    public void onSolutionDescClick(TextView textView) {
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(nweek_plan_et.getWindowToken(), 0);
        }

        int id = 0;
        try {
            id = (int) textView.getTag(R.id.decode);
        } catch (Exception e) {
        }
        if (id == 0 && solveRequired) {
            Toast.makeText(getContext(), "请选择解决方案", Toast.LENGTH_SHORT).show();
            return;
        } else if (id == 0 && !solveRequired) {
            Toast.makeText(getContext(), "未选择方案", Toast.LENGTH_SHORT).show();
            return;
        } else {
            boolean select = textView.isSelected();
            if (!select) {
                Toast.makeText(getContext(), "未选择方案", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        showSolveDialog(id);// 解决方案描述
    }

    // 解决方案列表
    @Override
    public void onSolutionClick(Integer where, TextView tv) {
        // Opens the solution picker at the bottom of the fragment view for the row at index where,
        // with tv as the label to update; onItemClick later reads the label and the row index from
        // the list view's tags.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(nweek_plan_et.getWindowToken(), 0);
        }
        // The solution list is null until showSolutionList has received it.
        if (checkingDataList == null) {
            Toast.makeText(getContext(), "暂无方案", Toast.LENGTH_SHORT).show();
            return;
        }
        solveWin = new SelectedSolveWin(getContext(), this, checkingDataList, tv, where);
        solveWin.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
    }

}
