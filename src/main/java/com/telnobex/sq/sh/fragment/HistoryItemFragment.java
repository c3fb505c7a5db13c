/*
 * Shows the report entries the user has opened before and turns a tap on one into an ActionEvent
 * for the host activity. setupViews runs from onCreateView and builds historyItems by matching the
 * counts stored in CountDao against the two-level dataTree, so dataTree must be filled before the
 * view is created or the list shows only the empty view. On a tap, onItemClick first writes the
 * new count and time, then computes a default date range. It then picks a branch by how the
 * entry's redirect URL ends. Some branches override dates and names from the card directories of
 * the presenter's ApiServiceImpl model. Events reach the activity only if it implements
 * OnHelperReadyListener.
 */
package com.telnobex.sq.sh.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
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
import com.telnobex.sq.bean.respone.carddir.CardItemDataBean;
import com.telnobex.sq.bean.respone.reporttree.Data;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.CountComparator;
import com.telnobex.sq.sh.adapter.ReportTreeAdapter;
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
import com.telnobex.sq.sh.model.TextPairParam;
import com.telnobex.sq.sh.model.TextParam;
import com.telnobex.sq.sh.presenter.UserInfoPresenter;
import com.telnobex.sq.sh.presenter.UserApiPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Serves as the click listener for both the back row and the list rows; both are wired in
 * setupViews only after ButterKnife has bound the views.
 */
public class HistoryItemFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.rltBack_history)
    RelativeLayout rltBack_history;

    @BindView(R.id.lstvItems_history)
    ListView lstvSearch;

    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;

    @BindView(R.id.report_error_txtv)
    TextView report_error_txtv;

    /**
     * Top-level entries, each holding child entries from getChildren(). It is read only in
     * setupViews, so changes made after the view is created do not reach the list.
     */
    public List<Data> dataTree = new LinkedList<>();

    /**
     * The rows shown by historyAdapter. onItemClick looks up the tapped entry here by list
     * position, so this must stay the same list object the adapter was given.
     */
    List<Data> historyItems = new LinkedList<>();
    private ReportTreeAdapter historyAdapter;
    /**
     * Must be set before most redirect taps. onItemClick casts it to UserApiPresenter and its
     * model to ApiServiceImpl, so another type throws ClassCastException and null throws
     * NullPointerException.
     */
    public UserInfoPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        resetStatusBarColor();
        registerFragment(savedInstanceState);
        //get and return a layout representing the Fragment's root view
        View view = inflater.inflate(R.layout.fragment_historyexcel, container, false);
        // Binding needs the inflated view, so setupViews runs after inflate and before the view is
        // handed back to the fragment manager.
        setupViews(view);
        return view;
    }

    private void setupViews(View view) {

        // Fills the four @BindView fields through HistoryItemFragment_ViewBinding; every view
        // access below depends on it.
        ButterKnife.bind(this, view);

        // The matching below treats a record's column key as the parent id and its column value as
        // the child id. That is the order insert receives them in onItemClick. Column index holds
        // the count that onItemClick raises by one on each tap.
        List<ColumnInfo> countList = new CountDao().loadAll();

        if (countList != null) {


            for (int i = 0; i < countList.size(); i++) {

                // A count of 0 means the entry is never shown. Example: counts [0, 0, 3] remove
                // index 0 twice in a row because of the i-- step, leaving only the record with
                // count 3.
                if (countList.get(i).getColumnIndex() == 0) {
                    countList.remove(i);
                    // the next entry has moved into this index
                    i--;
                    continue;
                }

                ColumnInfo countItem = countList.get(i);

                // Each record is compared with every top-level entry. Under a matching parent,
                // only the first child with the same id is added, so one record adds at most one
                // row per matching parent.
                for (int j = 0; j < dataTree.size(); j++) {

                      Data bigType = dataTree.get(j);

                      // Children of the top-level entry named 常用 are never collected, even when a
                      // stored record points at them.
                      if(bigType.getName().equals("常用")){
                          continue;
                      }

                    if (countItem.getColumnKey().equals(bigType.getId())) {
                        for (int k = 0; k < bigType.getChildren().size(); k++) {
                            Data smallType = bigType.getChildren().get(k);
                            if (smallType.getId().equals(countItem.getColumnValue())) {

                                historyItems.add(smallType);
                                break;
                            }
                        }
                    }
                }

            }

            //根据频率高低重新排列顺序
            Collections.sort(historyItems,new CountComparator());

        }

        // The adapter is given historyItems itself, so notifyDataSetChanged in onItemClick redraws
        // from this same list.
        historyAdapter = new ReportTreeAdapter(getActivity(),historyItems);
        rltBack_history.setOnClickListener(this);
        lstvSearch.setVisibility(View.VISIBLE);
        lstvSearch.setAdapter(historyAdapter);
        // With no matching records the list is empty, so emp_ll is shown instead, carrying the
        // text set on the next line.
        lstvSearch.setEmptyView(emp_ll);
        report_error_txtv.setText("无历史纪录");

        lstvSearch.setOnItemClickListener(this);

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
    public void processMessage(Message message) {
        super.processMessage(message);
    }


    /**
     * Incoming helper events are ignored; this fragment only sends ActionEvents to its activity.
     */
    @Override
    public void onHelperReady(ActionEvent event) {
    }

    @Override
    public void onClick(View v) {


        // v is not checked, so any view using this listener triggers the same steps. Here only
        // rltBack_history is registered. Any pending loadTask is cancelled first, then event type
        // 4 goes to the host activity if it implements OnHelperReadyListener.
        if (loadTask != null)
            loadTask.cancel(true);
        FragmentActivity mainActivity  =  getActivity();
        if (mainActivity != null && mainActivity instanceof OnHelperReadyListener){
            ActionEvent actionEvent = new ActionEvent();
            actionEvent.type = 4;
            ((OnHelperReadyListener)mainActivity).onHelperReady(actionEvent);
        }

    }

    HistoryItemFragment.BackgroundTask loadTask;

    /**
     * Each AsyncTask callback forwards to a protected hook: runInBackground, onPostResult,
     * publishProgressUpdate and onCancelledResult. A subclass can override these hooks; the base
     * versions call the AsyncTask defaults. As a static nested class it holds no reference to the
     * fragment.
     */
    public static class BackgroundTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... args) {
            return runInBackground(args);
        }

        @Override
        protected void onCancelled(Void aVoid) {
            onCancelledResult(aVoid);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            onPostResult(aVoid);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            publishProgressUpdate(values);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected void onPostResult(Void aVoid) {
            super.onPostExecute(aVoid);
        }


        protected void publishProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        protected void onCancelledResult(Void aVoid) {
            super.onCancelled(aVoid);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        /**
         * Runs on the worker thread; the base version does nothing and returns null.
         */
        protected Void runInBackground(String... args) {
            return null;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only taps from the history list are handled, by comparing the parent's id with the id
        // bound to lstvSearch.
        if (R.id.lstvItems_history == parent.getId()) {

            /***统计数据库Count+1*/
            List<ColumnInfo> arrayList = new ArrayList<ColumnInfo>();
            CountDao countDao = new CountDao();
            long millis = System.currentTimeMillis();
            // The stored time uses the device's default time zone and locale.
            SimpleDateFormat sdfTime=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            String time = sdfTime.format(new Date(millis));
            // A null result means no record exists for this entry id, so a new one starts at count
            // 1. Otherwise the first record found is rewritten with its count plus one and the new
            // time. Example: a record at count 3 becomes 4.
            arrayList = countDao.findClickInfo(historyItems.get(position).getId());
            if( arrayList == null)
                countDao.insert(historyItems.get(position).getParentId(),historyItems.get(position).getId(),time,1,historyItems.get(position).getName());
            else
                countDao.update(historyItems.get(position).getParentId(),historyItems.get(position).getId(),time,arrayList.get(0).getColumnIndex() + 1,historyItems.get(position).getName());


            Data item = historyItems.get(position);
            // The list is not re-sorted here, so the row order stays as built in setupViews until
            // the view is rebuilt.
            historyAdapter.notifyDataSetChanged();


            // Stays empty unless the card-list search in the first branch finds a card.
            String centerPanelId = "";
            // Default range: endDate is yesterday and startDate is the first day of yesterday's
            // month, both as yyyy-MM-dd. Example: on the 15th of a month the range runs from the
            // 1st to the 14th. On the 1st, yesterday is in the previous month, so the range covers
            // that whole month.
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            long day = new Date().getTime();
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date(day));
            cal.add(Calendar.DAY_OF_MONTH, -1);
            Date date = cal.getTime();
            String endDate = sdf1.format(date);
            cal.setTime(date);
            cal.set(Calendar.DAY_OF_MONTH, 1);
            String startDate = sdf1.format(cal.getTime());

            // A null or empty redirect URL goes to the last else. Otherwise the branches are tried
            // in order by URL suffix, with the AskApp one matching by substring. The first match
            // wins, and a URL matching none sends event 105.
            if (!TextUtils.isEmpty(item.getRedirectUrl())) {
                if (item.getRedirectUrl().endsWith(AppConstants.yjzbPath)) {

                    // Needs presenter to be a UserApiPresenter whose model is an ApiServiceImpl.
                    // If the report tree is missing or has no children, the tap ends after the
                    // count update with no event.
                    ApiServiceImpl apiService = (ApiServiceImpl) ((UserApiPresenter) presenter).model;
                    if (apiService != null && apiService.getReportTree() != null
                            && apiService.getReportTree().getChildren() != null
                            && apiService.getReportTree().getChildren().size() >= 1) {


                        String reportTypeStr = item.getName();
                        String centerPanelName = "所有门店";



                        // Only the first card directory with card id 1 and mode id 1 is used. The
                        // loop breaks after it whether or not that directory had cards or
                        // parameters.
                        if (apiService.getCardDirs() != null && apiService.getCardDirs().size() > 0) {
                            for (int j = 0; j < apiService.getCardDirs().size(); j++) {

                                com.telnobex.sq.bean.respone.carddir.Data dirItem = apiService.getCardDirs().get(j);

                                if (dirItem.getCardID() == 1 && dirItem.getCardModeID() == 1) {

                                    if (dirItem.getCardList() != null && dirItem.getCardList().size() > 0) {
                                        boolean isSelectZongdian = false;
                                        for (int k = 0; k < dirItem.getCardList().size(); k++) {

                                            CardItemDataBean cardItem = dirItem.getCardList().get(k);

                                            // A card whose getD_2 equals "9999" is preferred.
                                            // Failing that, the first card in the list supplies
                                            // both the id and the name.
                                            if ("9999".equals(cardItem.getD_2())) {
                                                isSelectZongdian = true;
                                                centerPanelId = cardItem.getD_2();
                                                centerPanelName = cardItem.getD_4();
                                                break;
                                            }
                                        }

                                        if (!isSelectZongdian) {
                                            CardItemDataBean cardItem = dirItem.getCardList().get(0);
                                            centerPanelId = cardItem.getD_2();
                                            centerPanelName = cardItem.getD_4();
                                        }
                                    }

                                    // The param string is split on commas, and fields 1 and 2
                                    // become start and end dates. A field without '=' is used as
                                    // it is. A field with '=' has its second '='-separated piece
                                    // passed through SysUtils.textInBrackets. With fewer than
                                    // three fields the default dates stay.
                                    if (dirItem.getParamChar() != null && dirItem.getParamChar().contains(",")) {
                                        String[] s = dirItem.getParamChar().split(",");
                                        if (s != null && s.length > 2) {

                                            String strStartTime = s[1];
                                            startDate = strStartTime;
                                            if (strStartTime.contains("=")) {
                                                String[] arry = strStartTime.split("=");
                                                if (arry.length > 1)
                                                    startDate = SysUtils.textInBrackets(arry[1]);
                                            }

                                            String strEndTime = s[2];
                                            endDate = strEndTime;
                                            if (strEndTime.contains("=")) {
                                                String[] arry = strEndTime.split("=");
                                                if (arry.length > 1)
                                                    endDate = SysUtils.textInBrackets(arry[1]);
                                            }
                                        }
                                    }

                                    break;
                                }
                            }


                        }


                        // startDate is carried in shopName and endDate in shopType, with flag "1"
                        // and the shop id found above, which may still be empty.
                        ShopParam param = new ShopParam();
                        param.mainName = reportTypeStr;
                        param.subName = centerPanelName;
                        param.askKey = AppConstants.askKeyYjzb;
                        param.shopId = centerPanelId;
                        param.shopName = startDate;
                        param.shopType = endDate;
                        param.flag = "1";


                        // Event type 100 carries the built parameter object. If the activity does
                        // not implement OnHelperReadyListener, the tap ends after the count
                        // update.
                        FragmentActivity mainActivity = getActivity();
                        if (mainActivity != null && mainActivity instanceof OnHelperReadyListener) {
                            ActionEvent actionEvent = new ActionEvent();
                            actionEvent.type = 100;
                            actionEvent.data = param;
                            ((OnHelperReadyListener) mainActivity).onHelperReady(actionEvent);
                        }



                    }else
                        return;
                } else if (item.getRedirectUrl() != null && item.getRedirectUrl().endsWith(AppConstants.URL_SUMMARY_ONE)) {
                    // Summary links need no report tree; they send data 1 or 0 under event type
                    // 104.
                    FragmentActivity mainActivity = getActivity();
                    if (mainActivity != null && mainActivity instanceof OnHelperReadyListener) {
                        ActionEvent actionEvent = new ActionEvent();
                        actionEvent.type = 104;
                        actionEvent.data = 1;
                        ((OnHelperReadyListener) mainActivity).onHelperReady(actionEvent);
                    }
                } else if (item.getRedirectUrl() != null && item.getRedirectUrl().endsWith(AppConstants.URL_SUMMARY_ZERO)) {
                    // Same as the branch above, but for the other summary suffix, with data 0.
                    FragmentActivity mainActivity = getActivity();
                    if (mainActivity != null && mainActivity instanceof OnHelperReadyListener) {
                        ActionEvent actionEvent = new ActionEvent();
                        actionEvent.type = 104;
                        actionEvent.data = 0;
                        ((OnHelperReadyListener) mainActivity).onHelperReady(actionEvent);
                    }
                } else if (item.getRedirectUrl().endsWith(AppConstants.spycPath)) {
                    // Uses the first card directory with mode id 3, whatever its card id. Field 1
                    // of its param string becomes endDate, not startDate. A string with a comma
                    // that splits into a single field, as "a," does because split drops trailing
                    // empty strings, logs an error and keeps the default endDate.
                    ApiServiceImpl apiService = (ApiServiceImpl) ((UserApiPresenter) presenter).model;
                    if (apiService != null && apiService.getReportTree() != null
                            && apiService.getReportTree().getChildren() != null
                            && apiService.getReportTree().getChildren().size() >= 1) {
                        String reportTypeStr = item.getName();

                        if (apiService.getCardDirs() != null && apiService.getCardDirs().size() > 0) {
                            for (int j = 0; j < apiService.getCardDirs().size(); j++) {
                                com.telnobex.sq.bean.respone.carddir.Data dirItem = apiService.getCardDirs().get(j);

                                if (dirItem.getCardModeID() == 3) {
                                    if (dirItem.getParamChar() != null && dirItem.getParamChar().contains(",")) {

                                        String[] s = dirItem.getParamChar().split(",");
                                        if (s != null && s.length > 1) {

                                            String strStartTime = s[1];
                                            endDate = strStartTime;
                                            if (strStartTime.contains("=")) {
                                                String[] arry = strStartTime.split("=");
                                                if (arry.length > 1)
                                                    endDate = SysUtils.textInBrackets(arry[1]);
                                            }
                                            break;
                                        }
                                        Log.e("商品异常概况", "<-----------------------------");
                                    }
                                    break;
                                }

                            }
                        }


                        // The item name fills both names, and only endDate is sent, as textB.
                        TextParam param = new TextParam();
                        param.mainName = reportTypeStr;
                        param.subName = reportTypeStr;
                        param.askKey = AppConstants.askKeySpyc;
                        param.textB = endDate;


                        FragmentActivity mainActivity = getActivity();
                        if (mainActivity != null && mainActivity instanceof OnHelperReadyListener) {
                            ActionEvent actionEvent = new ActionEvent();
                            actionEvent.type = 100;
                            actionEvent.data = param;
                            ((OnHelperReadyListener) mainActivity).onHelperReady(actionEvent);
                        }


                    }else
                        return;
                } else if (item.getRedirectUrl().endsWith(AppConstants.sxsdxsPath)) {
                    // Chooses the directory the same way as the first branch, but reads only field
                    // 2, into endDate. The sub name is fixed to 所有门店 and startDate is not sent.
                    ApiServiceImpl apiService = (ApiServiceImpl) ((UserApiPresenter) presenter).model;
                    if (apiService != null && apiService.getReportTree() != null
                            && apiService.getReportTree().getChildren() != null
                            && apiService.getReportTree().getChildren().size() >= 1) {
                        String reportTypeStr = item.getName();

                        if (apiService.getCardDirs() != null && apiService.getCardDirs().size() > 0) {
                            for (int j = 0; j < apiService.getCardDirs().size(); j++) {

                                com.telnobex.sq.bean.respone.carddir.Data dirItem = apiService.getCardDirs().get(j);

                                if (dirItem.getCardID() == 1 && dirItem.getCardModeID() == 1) {

                                    if (dirItem.getParamChar() != null && dirItem.getParamChar().contains(",")) {

                                        String[] s = dirItem.getParamChar().split(",");
                                        if (s != null && s.length > 2) {

                                            String strStartTime = s[2];
                                            endDate = strStartTime;
                                            if (strStartTime.contains("=")) {
                                                String[] arry = strStartTime.split("=");
                                                if (arry.length > 1)
                                                    endDate = SysUtils.textInBrackets(arry[1]);
                                            }
                                        }
                                    }

                                    break;
                                }

                            }
                        }


                        TextParam param = new TextParam();
                        param.mainName = reportTypeStr;
                        param.subName = "所有门店";
                        param.askKey = AppConstants.askKeySxsdxs;
                        param.textB = endDate;


                        FragmentActivity mainActivity = getActivity();
                        if (mainActivity != null && mainActivity instanceof OnHelperReadyListener) {
                            ActionEvent actionEvent = new ActionEvent();
                            actionEvent.type = 100;
                            actionEvent.data = param;
                            ((OnHelperReadyListener) mainActivity).onHelperReady(actionEvent);
                        }


                    }else
                        return;
                } else if (item.getRedirectUrl().endsWith(AppConstants.ssspxsPath)) {
                    // Takes the shop name like the first branch but not the shop id. Only field 2
                    // is read, into endDate, and it is sent as textA.
                    ApiServiceImpl apiService = (ApiServiceImpl) ((UserApiPresenter) presenter).model;
                    if (apiService != null && apiService.getReportTree() != null
                            && apiService.getReportTree().getChildren() != null
                            && apiService.getReportTree().getChildren().size() >= 1) {
                        String reportTypeStr = item.getName();
                        String centerPanelName = "所有门店";


                        if (apiService.getCardDirs() != null && apiService.getCardDirs().size() > 0) {
                            for (int j = 0; j < apiService.getCardDirs().size(); j++) {

                                com.telnobex.sq.bean.respone.carddir.Data dirItem = apiService.getCardDirs().get(j);

                                if (dirItem.getCardID() == 1 && dirItem.getCardModeID() == 1) {

                                    if (dirItem.getCardList() != null && dirItem.getCardList().size() > 0) {
                                        boolean isSelectZongdian = false;
                                        for (int k = 0; k < dirItem.getCardList().size(); k++) {

                                            CardItemDataBean cardItem = dirItem.getCardList().get(k);

                                            if ("9999".equals(cardItem.getD_2())) {
                                                isSelectZongdian = true;
                                                centerPanelName = cardItem.getD_4();
                                                break;
                                            }
                                        }

                                        if (!isSelectZongdian) {
                                            CardItemDataBean cardItem = dirItem.getCardList().get(0);
                                            centerPanelName = cardItem.getD_4();
                                        }
                                    }

                                    if (dirItem.getParamChar() != null && dirItem.getParamChar().contains(",")) {

                                        String[] s = dirItem.getParamChar().split(",");
                                        if (s != null && s.length > 2) {

                                            String strStartTime = s[2];
                                            endDate = strStartTime;
                                            if (strStartTime.contains("=")) {
                                                String[] arry = strStartTime.split("=");
                                                if (arry.length > 1)
                                                    endDate = SysUtils.textInBrackets(arry[1]);
                                            }
                                        }
                                    }

                                    break;
                                }

                            }
                        }


                        NamedTextParam param = new NamedTextParam();
                        param.mainName = reportTypeStr;
                        param.subName = centerPanelName;
                        param.askKey = AppConstants.askKeySsspxs;
                        param.textA = endDate;

                        FragmentActivity mainActivity = getActivity();
                        if (mainActivity != null && mainActivity instanceof OnHelperReadyListener) {
                            ActionEvent actionEvent = new ActionEvent();
                            actionEvent.type = 100;
                            actionEvent.data = param;
                            ((OnHelperReadyListener) mainActivity).onHelperReady(actionEvent);
                        }


                    }else
                        return;
                } else if (item.getRedirectUrl().endsWith(AppConstants.ssyjPath)) {
                    // Reads no card directories, but the report-tree check still decides whether
                    // the event is sent at all.
                    ApiServiceImpl apiService = (ApiServiceImpl) ((UserApiPresenter) presenter).model;
                    if (apiService != null && apiService.getReportTree() != null
                            && apiService.getReportTree().getChildren() != null
                            && apiService.getReportTree().getChildren().size() >= 1) {
                        String reportTypeStr = item.getName();


                        PairParam param = new PairParam();
                        param.mainName = reportTypeStr;
                        param.secondValue = "1";
                        param.subName = "所有门店";
                        param.askKey = AppConstants.askKeySsyj;

                        FragmentActivity mainActivity = getActivity();
                        if (mainActivity != null && mainActivity instanceof OnHelperReadyListener) {
                            ActionEvent actionEvent = new ActionEvent();
                            actionEvent.type = 100;
                            actionEvent.data = param;
                            ((OnHelperReadyListener) mainActivity).onHelperReady(actionEvent);
                        }


                    }else
                        return;
                } else if (item.getRedirectUrl().endsWith(AppConstants.sxpdPath)) {
                    // The first directory with mode id 2 supplies the sub name from its card name,
                    // replacing the default. When its param string has three or more fields, it
                    // also supplies dates from fields 1 and 2, parsed as in the first branch.
                    ApiServiceImpl apiService = (ApiServiceImpl) ((UserApiPresenter) presenter).model;
                    if (apiService != null && apiService.getReportTree() != null
                            && apiService.getReportTree().getChildren() != null
                            && apiService.getReportTree().getChildren().size() >= 1) {
                        String reportTypeStr = item.getName();
                        String tagStr = "生鲜盘点状态";

                        if (apiService.getCardDirs() != null && apiService.getCardDirs().size() > 0) {
                            for (int j = 0; j < apiService.getCardDirs().size(); j++) {

                                com.telnobex.sq.bean.respone.carddir.Data dirItem = apiService.getCardDirs().get(j);

                                if (dirItem.getCardModeID() == 2) {
                                    tagStr = dirItem.getCardName();

                                    if (dirItem.getParamChar() != null && dirItem.getParamChar().contains(",")) {

                                        String[] s = dirItem.getParamChar().split(",");
                                        if (s != null && s.length > 2) {

                                            String strStartTime = s[1];
                                            startDate = strStartTime;
                                            if (strStartTime.contains("=")) {
                                                String[] arry = strStartTime.split("=");
                                                if (arry.length > 1)
                                                    startDate = SysUtils.textInBrackets(arry[1]);
                                            }

                                            String strEndTime = s[2];
                                            endDate = strEndTime;
                                            if (strEndTime.contains("=")) {
                                                String[] arry = strEndTime.split("=");
                                                if (arry.length > 1)
                                                    endDate = SysUtils.textInBrackets(arry[1]);
                                            }
                                        }
                                    }

                                    break;
                                }

                            }
                        }


                        TextPairParam param = new TextPairParam();
                        param.mainName = reportTypeStr;
                        param.subName = tagStr;
                        param.askKey = AppConstants.askKeySxpd;
                        param.textB = startDate;
                        param.textC = endDate;



                        FragmentActivity mainActivity = getActivity();
                        if (mainActivity != null && mainActivity instanceof OnHelperReadyListener) {
                            ActionEvent actionEvent = new ActionEvent();
                            actionEvent.type = 100;
                            actionEvent.data = param;
                            ((OnHelperReadyListener) mainActivity).onHelperReady(actionEvent);
                        }

                    }else
                        return;
                } else if (item.getRedirectUrl().contains("AskApp")) {

                    // Needs neither the presenter nor the report tree. The ask key is the second
                    // '/'-separated piece of the URL. Example: "a/AskApp/b" and "/AskApp/b" both
                    // give "AskApp", since piece 0 of the second is empty. A URL with no '/' is
                    // used whole.
                    String tagStr = item.getRedirectUrl();
                    if (tagStr.contains("/")) {
                        String[] arry = tagStr.split("/");
                        if (arry != null && arry.length > 1)
                            tagStr = arry[1];
                    }

                    ReportParam param = new ReportParam();
                    param.askKey = tagStr;
                    param.mainName = item.getName();
                    param.reportUrl = item.getRedirectUrl();
                    param.rptId = item.getId();
                    param.reportUid =  item.getRedirectCode();


                    FragmentActivity mainActivity = getActivity();
                    if (mainActivity != null && mainActivity instanceof OnHelperReadyListener) {
                        ActionEvent actionEvent = new ActionEvent();
                        actionEvent.type = 100;
                        actionEvent.data = param;
                        ((OnHelperReadyListener) mainActivity).onHelperReady(actionEvent);
                    }

                } else if (item.getRedirectUrl().endsWith(AppConstants.dateRangePath)) {

                    // Sends the default range unchanged. Because AskApp is tested earlier, a URL
                    // containing AskApp and ending with this suffix takes the AskApp branch
                    // instead.
                    ApiServiceImpl apiService = (ApiServiceImpl) ((UserApiPresenter) presenter).model;
                    if (apiService != null && apiService.getReportTree() != null
                            && apiService.getReportTree().getChildren() != null
                            && apiService.getReportTree().getChildren().size() >= 1) {
                        String reportTypeStr = item.getName();


                        DateParam param = new DateParam();
                        param.mainName = reportTypeStr;
                        param.subName = reportTypeStr;
                        param.askKey = AppConstants.TYPE_DATE_REPORT;
                        param.startDate = startDate;
                        param.endDate = endDate;

                        FragmentActivity mainActivity = getActivity();
                        if (mainActivity != null && mainActivity instanceof OnHelperReadyListener) {
                            ActionEvent actionEvent = new ActionEvent();
                            actionEvent.type = 100;
                            actionEvent.data = param;
                            ((OnHelperReadyListener) mainActivity).onHelperReady(actionEvent);
                        }

                    }else
                        return;
                } else {

                    // Any other non-empty URL goes out as event 105, with the item name in extra
                    // and the raw URL in data.
                    FragmentActivity mainActivity = getActivity();
                    if (mainActivity != null && mainActivity instanceof OnHelperReadyListener) {
                        ActionEvent actionEvent = new ActionEvent();
                        actionEvent.type = 105;
                        actionEvent.extra = item.getName();
                        actionEvent.data = item.getRedirectUrl();
                        ((OnHelperReadyListener) mainActivity).onHelperReady(actionEvent);
                    }

                }
            } else {
                // With no redirect URL, the default range goes into key and value under the same
                // ask key as the date-range branch. No presenter is needed here.
                String reportTypeStr = item.getName();


                SimpleParam param = new SimpleParam();
                param.mainName = reportTypeStr;
                param.subName = reportTypeStr;
                param.askKey = AppConstants.TYPE_DATE_REPORT;
                param.key = startDate;
                param.value = endDate;

                FragmentActivity mainActivity = getActivity();
                if (mainActivity != null && mainActivity instanceof OnHelperReadyListener) {
                    ActionEvent actionEvent = new ActionEvent();
                    actionEvent.type = 100;
                    actionEvent.data = param;
                    ((OnHelperReadyListener) mainActivity).onHelperReady(actionEvent);
                }


            }
        }


    }

}
