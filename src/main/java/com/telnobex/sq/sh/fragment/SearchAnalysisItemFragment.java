/*
 * Shows the results of a keyword search over a report tree and opens the report a user taps. When
 * the view is created, a SearchTask filters the report list in searchParams.payload by the keyword
 * in searchParams.tag on a background thread and posts the matches to processMessage.
 * processMessage copies them into resultList and refreshes the list. Tapping a row records a click
 * count and timestamp through CountDao, builds a parameter object chosen by the row's redirect
 * URL, fills store and date fields from the card directory held by the presenter's ApiServiceImpl,
 * and passes it to the host activity as an ActionEvent. This class never assigns searchParams or
 * presenter, so a caller must set them first.
 */
package com.telnobex.sq.sh.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.base.WeakHandler;
import com.telnobex.sq.bean.respone.carddir.CardItemDataBean;
import com.telnobex.sq.bean.respone.reporttree.Data;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.ReportTreeAdapter2;
import com.telnobex.sq.sh.api.ApiServiceImpl;
import com.telnobex.sq.sh.db.CountDao;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.model.ColumnInfo;
import com.telnobex.sq.sh.model.DateParam;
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

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * 搜索分析
 */
public class SearchAnalysisItemFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Inflated layout, kept across view re-creation so the same view tree is returned when
     * onCreateView runs again.
     */
    View rootView;
    /**
     * Back control; it is the only view registered with onClick, so every onClick call comes from
     * it.
     */
    @BindView(R.id.imgvBack)
    RelativeLayout imgvBack;
    @BindView(R.id.lstvSearch)
    ListView lstvSearch;

    /**
     * Shown by the ListView as its empty view when resultList has no rows.
     */
    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;
    /**
     * Receives the no-results text once the first search result arrives.
     */
    @BindView(R.id.report_error_txtv)
    TextView report_error_txtv;

    /**
     * Created lazily on the first search result and bound to resultList, so later results only
     * need notifyDataSetChanged.
     */
    private ReportTreeAdapter2 adapter;

    /**
     * Search input: tag is the keyword and payload must be a List of Data forming the top level of
     * the report tree. When it is null no search runs.
     */
    public TaggedValue searchParams;
    /**
     * Must be a UserApiPresenter whose model is an ApiServiceImpl, because the redirect branches
     * in onItemClick cast it that way to read the report tree and card directory.
     */
    public UserInfoPresenter presenter;
    /**
     * Kept so the back action can cancel a search that is still running.
     */
    public SearchTask searchTask;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, never replaced,
     * so the adapter keeps seeing the current rows.
     */
    List<Data> resultList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Reuses rootView when one exists, but binds views and starts a new search on every call, so
     * each re-creation of the view repeats the search.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        resetStatusBarColor();
        registerFragment(savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_analysis, container, false);
        }
        setupViews(rootView);
        return rootView;
    }

    /**
     * Binds views, registers click handlers and, when searchParams is set, starts a SearchTask
     * that reports back through the handler to processMessage.
     */
    private void setupViews(View view) {
        ButterKnife.bind(this, view);

        // 点击监听初始化
        lstvSearch.setOnItemClickListener(this);
        imgvBack.setOnClickListener(this);

        // Without searchParams the list stays empty and no adapter is created until a result
        // arrives.
        if (null != searchParams) {

            //开启异步任务来加载列表项
            searchTask = new SearchTask((List<Data>) searchParams.payload, handler);
            // The keyword becomes params[0] of searchItems. The task keeps only a weak reference
            // to the handler.
            searchTask.execute(searchParams.tag);

        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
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

        // Detaches the presenter before the view goes away; the null check covers a fragment whose
        // presenter was never set.
        if (presenter != null)
            presenter.detachView();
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
     * Handles the what == 1 message posted by SearchTask.deliverResult, whose obj is the list of
     * matches. Other message codes are ignored.
     */
    @Override
    public void processMessage(Message message) {
        if (message.what == 1) {
            // Clears first so that a null or empty result leaves the list empty instead of showing
            // the previous matches.
            resultList.clear();
            List<Data> temp =(List<Data>)message.obj;
            if (null !=temp && temp.size()>0) {
                for (int i = 0; i < temp.size(); i++) {
                    resultList.add(temp.get(i));
                }
            }

            // The first result creates the adapter over resultList. Later results reuse it, which
            // works only because resultList is the same object the adapter holds.
            if(adapter == null)
            {
                adapter = new ReportTreeAdapter2(getContext(),resultList);
                lstvSearch.setAdapter(adapter);
            }
            else
            {
                adapter.notifyDataSetChanged();
            }

            //如果是空数据
            lstvSearch.setEmptyView(emp_ll);
            // Text of the empty view; the ListView shows it only while resultList has no rows.
            report_error_txtv.setText("无搜索结果");
        }
    }

    @Override
    public void onHelperReady(ActionEvent actionEvent) {

    }

    /**
     * Cancels the search before sending event type 2 to the activity, so a result that has not
     * been delivered yet is dropped by the task's cancel path and does not reach processMessage.
     */
    @Override
    public void onClick(View view) {
        if (null != searchTask)
            searchTask.cancel(true);
        FragmentActivity activity = getActivity();
        // The event goes out only when the host activity implements OnHelperReadyListener;
        // otherwise the click does nothing beyond cancelling the search.
        if (null != activity && activity instanceof OnHelperReadyListener) {
            ActionEvent evt = new ActionEvent();
            evt.type = 2;
            ((OnHelperReadyListener) activity).onHelperReady(evt);
        }
    }

    /**
     * Records the click, then sends one event to the activity. The redirect URL picks the branch
     * in order: empty URL; contains "AskApp"; then the suffix checks in the order written. For
     * example, a URL that contains "AskApp" and also ends with yjzbPath takes the AskApp branch.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<ColumnInfo> infos = new ArrayList<>();

        // Click statistics are keyed by the row id. The timestamp uses pattern yyyy/MM/dd
        // HH:mm:ss.
        CountDao _countDao = new CountDao();
        SimpleDateFormat simp = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");


        long timeLong = System.currentTimeMillis();
        Date d = new Date(timeLong);
        String dstr = simp.format(d);

        // A null result means this id has no stored record yet.
        infos =  _countDao.findClickInfo(resultList.get(position).getId());

        // First click inserts a record with count 1 together with the parent id and name.
        if (null == infos) {
            //记录分析次数
           _countDao.insert(resultList.get(position).getParentId(),resultList.get(position).getId(),dstr,1,resultList.get(position).getName());

        } else {
            // Repeat clicks store the value from getColumnIndex of the first found record plus
            // one; a stored 3 becomes 4.
            _countDao.update(resultList.get(position).getParentId(),resultList.get(position).getId(),dstr,infos.get(0).getColumnIndex() + 1,resultList.get(position).getName());
        }


        Data currentItem = resultList.get(position);

        // Refreshes the list after the click has been stored.
        adapter.notifyDataSetChanged();
        // 跳转处理
        FragmentActivity activity = getActivity();

        // Default range is month-to-date in yyyy-MM-dd. Branches that find a matching card may
        // overwrite one or both ends from its ParamChar.
        String beginStr = "";
        String endStr = "";

        // 月起始
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        // Moves to day 1 of the current month while keeping the current time of day. The formatted
        // value is the first day of the month.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        beginStr += sdf.format(cal.getTime());
        // 月结束
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        // Last day of the current month, still at the time of day captured by getInstance.
        Date monthLast = cal.getTime();
        Date now = new Date();

        // Clamps the end to now. On day 15 of a 30-day month, day 30 is later than now, so the end
        // becomes today. On the last day the two instants share a date, so either way the
        // formatted end is today's date.
        monthLast = monthLast.getTime() - now.getTime() > 0 ? now : monthLast;

        endStr += sdf.format(monthLast.getTime());

        // An empty or null redirect URL skips every branch below and sends a SimpleParam carrying
        // the month-to-date range.
        if (!TextUtils.isEmpty(currentItem.getRedirectUrl())) {
            //AskApp
            if (currentItem.getRedirectUrl().contains("AskApp")) {
                String url = currentItem.getRedirectUrl();
                String firstUrl = url;
                // askKey is the second "/"-separated segment when there is one. "seg0/seg1/seg2"
                // gives "seg1". A URL without "/", or one whose split yields a single piece, is
                // used whole.
                if (firstUrl.contains("/")) {
                    String[] urlTemps = firstUrl.split("/");
                    if (null != urlTemps && urlTemps.length > 1) {
                        firstUrl = urlTemps[1];
                    }
                }
                // The report url and redirect code are passed unchanged, together with the row id
                // and name.
                ReportParam reportParam = new ReportParam();
                reportParam.askKey = firstUrl;
                reportParam.mainName = currentItem.getName();
                reportParam.reportUrl = currentItem.getRedirectUrl();
                reportParam.rptId = currentItem.getId();
                reportParam.reportUid = currentItem.getRedirectCode();
                if (null != activity && activity instanceof OnHelperReadyListener) {
                    ActionEvent evt = new ActionEvent();
                    evt.type = 100;
                    evt.data = reportParam;
                    ((OnHelperReadyListener) activity).onHelperReady(evt);
                }
            }
            else if (currentItem.getRedirectUrl().endsWith(AppConstants.yjzbPath)) {
                // Each presenter-based branch sends nothing when the model is null, and it returns
                // without an event when the report tree is null or has no children.
                ApiServiceImpl apiService = (ApiServiceImpl) ((UserApiPresenter) presenter).model;
                if (null != apiService) {
                    if (apiService.getReportTree() == null ||
                            apiService.getReportTree().getChildren() == null ||
                            apiService.getReportTree().getChildren().size() < 1) {
                        return;
                    }


                    // Store defaults to an empty id with the label 所有门店 (all stores). Both are
                    // replaced only when a card with CardID 1 and CardModeID 1 has a non-empty
                    // card list.
                    String name = currentItem.getName();
                    String deptID = "";
                    String deptIdName = "所有门店";
                    if (null != apiService.getCardDirs() && apiService.getCardDirs().size() > 0) {
                        for (int i = 0; i < apiService.getCardDirs().size(); i++) {
                            com.telnobex.sq.bean.respone.carddir.Data cardData = apiService.getCardDirs().get(i);
                            // Only the first card matching CardID 1 and CardModeID 1 is used; the
                            // break below stops the scan after it, whether or not it supplied
                            // data.
                            if (cardData.getCardID() == 1 && cardData.getCardModeID() == 1) {
                                //门店ID
                                if (null != cardData.getCardList() && cardData.getCardList().size() > 0) {
                                    boolean noHasAll = false;
                                    for (int j = 0; j < cardData.getCardList().size(); j++) {
                                        CardItemDataBean cardItemDataBean = cardData.getCardList().get(j);
                                        // An item whose D_2 equals "9999" is preferred: its D_4
                                        // becomes the label and its D_2 the id.
                                        if ("9999".equals(cardItemDataBean.getD_2())) {
                                            deptIdName = cardItemDataBean.getD_4();
                                            deptID = cardItemDataBean.getD_2();
                                            noHasAll = true;
                                            break;
                                        }
                                    }
                                    // With no such item, the first item of the card list supplies
                                    // both the label and the id.
                                    if (!noHasAll) {
                                        CardItemDataBean cardItemDataBean = cardData.getCardList().get(0);
                                        deptIdName=cardItemDataBean.getD_4();
                                        deptID = cardItemDataBean.getD_2();
                                    }
                                }
                                //时间取卡片上次操作后
                                if (null != cardData.getParamChar() && cardData.getParamChar().contains(",")) {
                                    // The card's ParamChar is read as comma-separated fields:
                                    // field 1 gives the begin date and field 2 the end date. With
                                    // fewer than three fields the month-to-date defaults stay. A
                                    // field holding "=" contributes only the piece after the first
                                    // "=", passed through SysUtils.textInBrackets. A field
                                    // without "=" is used as is. For "x,b=V1,e=V2", begin comes
                                    // from "V1" and end from "V2".
                                    String[] dateTemps = cardData.getParamChar().split(",");
                                    // A ParamChar with only two fields, such as "a,b", fails this
                                    // check and both ends keep the month-to-date defaults.
                                    if (null != dateTemps && dateTemps.length > 2) {

                                        beginStr = dateTemps[1];
                                        if (beginStr.contains("=")) {
                                            String[] beginTemps = beginStr.split("=");
                                            if (beginTemps.length > 1)
                                                beginStr = SysUtils.textInBrackets(beginTemps[1]);
                                        }

                                        endStr = dateTemps[2];
                                        if (endStr.contains("=")) {
                                            String[] endTemps = endStr.split("=");
                                            if (endTemps.length > 1)
                                                endStr = SysUtils.textInBrackets(endTemps[1]);
                                        }
                                    }
                                }

                                break;
                            }
                        }
                    }
                    // The begin date goes into shopName and the end date into shopType; flag is
                    // fixed at "1".
                    ShopParam param = new ShopParam();
                    param.mainName = name;
                    param.subName = deptIdName;
                    param.askKey = AppConstants.askKeyYjzb;
                    param.shopId = deptID;
                    param.shopName = beginStr;
                    param.shopType = endStr;
                    param.flag = "1";

                    if (null != activity && activity instanceof OnHelperReadyListener) {
                        ActionEvent evt = new ActionEvent();
                        evt.type = 100;
                        evt.data = param;
                        ((OnHelperReadyListener) activity).onHelperReady(evt);
                    }

                }

            }
            else if(currentItem.getRedirectUrl()!=null && currentItem.getRedirectUrl().endsWith(AppConstants.URL_SUMMARY_ONE))
            {
                // Both summary branches send event type 104 with no parameter object; data is 1
                // here and 0 for URL_SUMMARY_ZERO.
                if (null != activity && activity instanceof OnHelperReadyListener) {
                    ActionEvent evt = new ActionEvent();
                    evt.type = 104;
                    evt.data =1;
                    ((OnHelperReadyListener) activity).onHelperReady(evt);
                }
            }
            else if(currentItem.getRedirectUrl()!=null && currentItem.getRedirectUrl().endsWith(AppConstants.URL_SUMMARY_ZERO))
            {
                if (null != activity && activity instanceof OnHelperReadyListener) {
                    ActionEvent evt = new ActionEvent();
                    evt.type = 104;
                    evt.data =0;
                    ((OnHelperReadyListener) activity).onHelperReady(evt);
                }
            }
            //商品异常概况
            else if (currentItem.getRedirectUrl().endsWith(AppConstants.spycPath)) {
                // Uses the first card with CardModeID 3, whatever its CardID, and only its end
                // date.
                ApiServiceImpl apiService = (ApiServiceImpl) ((UserApiPresenter) presenter).model;
                if (null != apiService) {
                    if (apiService.getReportTree() == null ||
                            apiService.getReportTree().getChildren() == null ||
                            apiService.getReportTree().getChildren().size() < 1) {
                        return;
                    }

                    String name = currentItem.getName();
                    if (null != apiService.getCardDirs() && apiService.getCardDirs().size() > 0) {
                        for (int i = 0; i < apiService.getCardDirs().size(); i++) {
                            com.telnobex.sq.bean.respone.carddir.Data cardData = apiService.getCardDirs().get(i);
                            if (cardData.getCardModeID() == 3) {
                                //时间取卡片上次操作后
                                if (null != cardData.getParamChar() && cardData.getParamChar().contains(",")) {
                                    // Field 1 of ParamChar becomes the end date, so "x,e=V" yields
                                    // end from "V". A field such as "e=" splits into a single
                                    // piece and is kept as "e=".
                                    String[] dateTemps = cardData.getParamChar().split(",");
                                    if (null != dateTemps && dateTemps.length > 1) {

                                        endStr = dateTemps[1];
                                        if (endStr.contains("=")) {
                                            String[] endTemps = endStr.split("=");
                                            if (endTemps.length > 1)
                                                endStr = SysUtils.textInBrackets(endTemps[1]);
                                        }
                                    }else
                                    {

                                        // With ParamChar holding only one field this logs an error
                                        // and the end stays today's date.
                                        Log.e("商品异常概况","<-----------------------------");
                                    }
                                }
                                // Stops at the first CardModeID 3 card even when its ParamChar has
                                // no comma.
                                break;
                            }
                        }
                    }

                    // Only the end date is sent, in textB. The begin default computed above is not
                    // used here.
                    SimpleTextParam param = new SimpleTextParam();
                    param.mainName = name;
                    param.subName = name;
                    param.askKey = AppConstants.askKeySpyc;
                    param.textB = endStr;

                    if (null != activity && activity instanceof OnHelperReadyListener) {
                        ActionEvent evt = new ActionEvent();
                        evt.type = 100;
                        evt.data = param;
                        ((OnHelperReadyListener) activity).onHelperReady(evt);
                    }

                }

            }


            else if (currentItem.getRedirectUrl().endsWith(AppConstants.sxsdxsPath)) {
                ApiServiceImpl apiService = (ApiServiceImpl) ((UserApiPresenter) presenter).model;
                if (null != apiService) {
                    if (apiService.getReportTree() == null ||
                            apiService.getReportTree().getChildren() == null ||
                            apiService.getReportTree().getChildren().size() < 1) {
                        return;
                    }


                    String name = currentItem.getName();
                    if (null != apiService.getCardDirs() && apiService.getCardDirs().size() > 0) {
                        for (int i = 0; i < apiService.getCardDirs().size(); i++) {
                            com.telnobex.sq.bean.respone.carddir.Data cardData = apiService.getCardDirs().get(i);
                            // Same card match as the yjzb branch, but only field 2 of its
                            // ParamChar is read, as the end date.
                            if (cardData.getCardID() == 1 && cardData.getCardModeID() == 1) {

                                //时间取卡片上次操作后
                                if (null != cardData.getParamChar() && cardData.getParamChar().contains(",")) {
                                    String[] dateTemps = cardData.getParamChar().split(",");
                                    if (null != dateTemps && dateTemps.length > 2) {

                                        endStr = dateTemps[2];
                                        if (endStr.contains("=")) {
                                            String[] endTemps = endStr.split("=");
                                            if (endTemps.length > 1)
                                                endStr = SysUtils.textInBrackets(endTemps[1]);
                                        }
                                    }
                                }

                                break;
                            }
                        }
                    }

                    // Store label is fixed to 所有门店 (all stores); this branch reads no card list.
                    TextParam param = new TextParam();
                    param.mainName = name;
                    param.subName = "所有门店";
                    param.askKey = AppConstants.askKeySxsdxs;
                    param.textB = endStr;

                    if (null != activity && activity instanceof OnHelperReadyListener) {
                        ActionEvent evt = new ActionEvent();
                        evt.type = 100;
                        evt.data = param;
                        ((OnHelperReadyListener) activity).onHelperReady(evt);
                    }

                }
            }

            else if (currentItem.getRedirectUrl().endsWith(AppConstants.ssspxsPath)) {
                ApiServiceImpl apiService = (ApiServiceImpl) ((UserApiPresenter) presenter).model;
                if (null != apiService) {
                    if (apiService.getReportTree() == null ||
                            apiService.getReportTree().getChildren() == null ||
                            apiService.getReportTree().getChildren().size() < 1) {
                        return;
                    }


                    String name = currentItem.getName();
                    String deptIdName = "所有门店";
                    if (null != apiService.getCardDirs() && apiService.getCardDirs().size() > 0) {
                        for (int i = 0; i < apiService.getCardDirs().size(); i++) {
                            com.telnobex.sq.bean.respone.carddir.Data cardData = apiService.getCardDirs().get(i);
                            // Resolves the store label the same way as the yjzb branch, preferring
                            // D_2 "9999" and otherwise using the first item, but it keeps no store
                            // id.
                            if (cardData.getCardID() == 1 && cardData.getCardModeID() == 1) {
                                //门店ID
                                if (null != cardData.getCardList() && cardData.getCardList().size() > 0) {
                                    boolean noHasAll = false;
                                    for (int j = 0; j < cardData.getCardList().size(); j++) {
                                        CardItemDataBean cardItemDataBean = cardData.getCardList().get(j);
                                        if ("9999".equals(cardItemDataBean.getD_2())) {
                                            deptIdName = cardItemDataBean.getD_4();
                                            noHasAll = true;
                                            break;
                                        }
                                    }
                                    if (!noHasAll) {
                                        CardItemDataBean cardItemDataBean = cardData.getCardList().get(0);
                                        deptIdName = cardItemDataBean.getD_4();
                                    }
                                }
                                //时间取卡片上次操作后
                                if (null != cardData.getParamChar() && cardData.getParamChar().contains(",")) {
                                    String[] dateTemps = cardData.getParamChar().split(",");
                                    if (null != dateTemps && dateTemps.length > 2) {

                                        // Needs at least three fields; field 2 becomes the end
                                        // date and field 1 is ignored.
                                        endStr = dateTemps[2];
                                        if (endStr.contains("=")) {
                                            String[] endTemps = endStr.split("=");
                                            if (endTemps.length > 1)
                                                endStr = SysUtils.textInBrackets(endTemps[1]);
                                        }
                                    }
                                }

                                break;
                            }
                        }
                    }

                    // The end date travels in textA here, unlike textB in the other text-based
                    // branches.
                    NamedTextParam param = new NamedTextParam();
                    param.mainName = name;
                    param.subName = deptIdName;
                    param.askKey = AppConstants.askKeySsspxs;
                    param.textA = endStr;

                    if (null != activity && activity instanceof OnHelperReadyListener) {
                        ActionEvent evt = new ActionEvent();
                        evt.type = 100;
                        evt.data = param;
                        ((OnHelperReadyListener) activity).onHelperReady(evt);
                    }

                }

            }

            else if (currentItem.getRedirectUrl().endsWith(AppConstants.ssyjPath)) {

                // Still requires a non-empty report tree, although no card data is read.
                // secondValue is fixed at "1" and the store label at 所有门店 (all stores).
                ApiServiceImpl apiService = (ApiServiceImpl) ((UserApiPresenter) presenter).model;
                if (null != apiService) {
                    if (apiService.getReportTree() == null ||
                            apiService.getReportTree().getChildren() == null ||
                            apiService.getReportTree().getChildren().size() < 1) {
                        return;
                    }


                    String name = currentItem.getName();
                    PairParam param = new PairParam();
                    param.mainName = name;
                    param.secondValue = "1";
                    param.subName = "所有门店";
                    param.askKey = AppConstants.askKeySsyj;


                    if (null != activity && activity instanceof OnHelperReadyListener) {
                        ActionEvent evt = new ActionEvent();
                        evt.type = 100;
                        evt.data = param;
                        ((OnHelperReadyListener) activity).onHelperReady(evt);
                    }

                }

            }
            else if (currentItem.getRedirectUrl().endsWith(AppConstants.sxpdPath)) {
                // Uses the first card with CardModeID 2. Its card name replaces the default label
                // 生鲜盘点状态, and its ParamChar fields 1 and 2 give begin and end.
                ApiServiceImpl apiService = (ApiServiceImpl) ((UserApiPresenter) presenter).model;
                if (null != apiService) {
                    if (apiService.getReportTree() == null ||
                            apiService.getReportTree().getChildren() == null ||
                            apiService.getReportTree().getChildren().size() < 1) {
                        return;
                    }


                    String name = currentItem.getName();
                    String deptIDName = "生鲜盘点状态";
                    if (null != apiService.getCardDirs() && apiService.getCardDirs().size() > 0) {
                        for (int i = 0; i < apiService.getCardDirs().size(); i++) {
                            com.telnobex.sq.bean.respone.carddir.Data cardData = apiService.getCardDirs().get(i);
                            // The label is taken as soon as the card matches, even when its
                            // ParamChar lacks the fields for dates.
                            if (cardData.getCardModeID() == 2) {
                                deptIDName = cardData.getCardName();
                                //时间取卡片上次操作后
                                if (null != cardData.getParamChar() && cardData.getParamChar().contains(",")) {
                                    String[] dateTemps = cardData.getParamChar().split(",");
                                    if (null != dateTemps && dateTemps.length > 2) {

                                        beginStr = dateTemps[1];
                                        if (beginStr.contains("=")) {
                                            String[] beginTemps = beginStr.split("=");
                                            if (beginTemps.length > 1)
                                                beginStr = SysUtils.textInBrackets(beginTemps[1]);
                                        }

                                        endStr = dateTemps[2];
                                        if (endStr.contains("=")) {
                                            String[] endTemps = endStr.split("=");
                                            if (endTemps.length > 1)
                                                endStr = SysUtils.textInBrackets(endTemps[1]);
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    }
                    // Begin goes into textB and end into textC.
                    TextPairParam param = new TextPairParam();
                    param.mainName = name;
                    param.subName = deptIDName;
                    param.askKey = AppConstants.askKeySxpd;
                    param.textB = beginStr;
                    param.textC =endStr;

                    if (null != activity && activity instanceof OnHelperReadyListener) {
                        ActionEvent evt = new ActionEvent();
                        evt.type = 100;
                        evt.data = param;
                        ((OnHelperReadyListener) activity).onHelperReady(evt);
                    }
                }

            }
            else if (currentItem.getRedirectUrl().endsWith(AppConstants.dateRangePath)) {
                // Sends the month-to-date range as-is, without consulting the card directory, but
                // only when the report tree has children.
                ApiServiceImpl apiService = (ApiServiceImpl) (((UserApiPresenter) presenter).model);
                if (null != apiService) {
                    if (apiService.getReportTree() == null ||
                            apiService.getReportTree().getChildren() == null ||
                            apiService.getReportTree().getChildren().size() < 1) {
                        return;
                    }


                    String name = currentItem.getName();

                    DateParam param = new DateParam();
                    param.mainName = name;
                    param.subName = name;
                    param.askKey = AppConstants.TYPE_DATE_REPORT;
                    param.startDate = beginStr;
                    param.endDate = endStr;

                    if (null != activity && activity instanceof OnHelperReadyListener) {
                        ActionEvent evt = new ActionEvent();
                        evt.type = 100;
                        evt.data = param;
                        ((OnHelperReadyListener) activity).onHelperReady(evt);
                    }

                }
            }


            else {

                // Any other URL is sent as event type 105, with the row name in extra and the raw
                // URL in data.
                if (null != activity && activity instanceof OnHelperReadyListener) {
                    ActionEvent evt = new ActionEvent();
                    evt.type = 105;
                    evt.extra = currentItem.getName();
                    evt.data = currentItem.getRedirectUrl();
                    ((OnHelperReadyListener) activity).onHelperReady(evt);
                }
            }
        } else {
            // Rows without a redirect URL open as a date report over the month-to-date range,
            // carried in key and value.
            String name = currentItem.getName();

            SimpleParam param = new SimpleParam();
            param.mainName = name;
            param.subName = name;
            param.askKey = AppConstants.TYPE_DATE_REPORT;
            param.key = beginStr;
            param.value = endStr;
            if (null != activity && activity instanceof OnHelperReadyListener) {
                ActionEvent evt = new ActionEvent();
                evt.type = 100;
                evt.data = param;
                ((OnHelperReadyListener) activity).onHelperReady(evt);
            }


        }
    }

    /**
     * 搜索内容
     */
    public static class SearchTask extends AsyncTask<String, Void, List<Data>> {

        /**
         * Top-level report entries to search. They are read on the worker thread, so the list
         * should not change while the task runs.
         */
        public List<Data> items;
        /**
         * Weak, so a pending task does not keep the handler reachable. If it has been collected,
         * the result is silently dropped.
         */
        private WeakReference<WeakHandler> listenerRef;


        public SearchTask(List<Data> items, WeakHandler listener) {
            this.items = items;
            this.listenerRef = new WeakReference<>(listener);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs on the AsyncTask worker thread; the returned list reaches onPostExecute on the main
         * thread.
         */
        @Override
        protected List<Data> doInBackground(String... params) {
            return searchItems(params);
        }

        /**
         * Posts the result as message what = 1 with the list in obj, which processMessage
         * consumes.
         */
        protected void deliverResult(List<Data> result) {
            super.onPostExecute(result);
            Handler listener = listenerRef.get();
            if (null != listener) {
                Message msg = listener.obtainMessage();
                msg.what = 1;
                msg.obj = result;
                listener.sendMessage(msg);
            }
        }

        /**
         * Called by AsyncTask only when the task was not cancelled, so a cancelled search never
         * posts a message.
         */
        @Override
        protected void onPostExecute(List<Data> result) {
            deliverResult(result);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);

        }

        /**
         * Cancellation path: the partial result is discarded and nothing is sent to the handler,
         * so resultList keeps its previous rows.
         */
        protected void deliverCancel(List<Data> result) {
            super.onCancelled(result);

        }

        @Override
        protected void onCancelled(List<Data> result) {
            deliverCancel(result);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();

        }


        /**
         * 根据关键字搜索结果
         */
        protected List<Data> searchItems(String... params) {

            // params must hold at least one element, which is the keyword.
            String keyword = params[0];

            // A null or empty item list, a null keyword or an empty keyword all return this empty
            // list.
            List<Data> entities = new LinkedList<>();
            if (items != null && items.size() > 0 && keyword != null) {


                if (!"".equals(keyword)) {
                    // When the first top-level entry has code "APPCY" it is skipped, and scanning
                    // starts at index 1.
                    int k =0;
                    if(items.get(0).getCode().equals("APPCY") )
                    {
                        k++;
                    }

                    // Matches only direct children of each top-level entry; grandchildren and the
                    // top-level entries themselves are never returned.
                    for (int i = k; i < items.size(); i++) {
                        Data rptEntity = items.get(i);
                        if (rptEntity.getChildren() != null) {
                            for (int j = 0; j < rptEntity.getChildren().size(); j++) {
                                // Case-sensitive substring match on the child's name. With keyword
                                // "day", children named "Sales day" and "Stock" give only "Sales
                                // day".
                                if (rptEntity.getChildren().get(j).getName().contains(keyword)) {
                                    // Skips a child already added, as judged by Data.equals, so an
                                    // entry listed under two parents appears once, at its first
                                    // position.
                                    if (!entities.contains(rptEntity.getChildren().get(j)))
                                        entities.add(rptEntity.getChildren().get(j));
                                }
                            }
                        }
                    }
                }
            }
            // Results keep tree order: parents in list order, children in their own order within
            // each parent.
            return entities;
        }


    }

}
