/*
 * Shows a titled, read-only list of inspection categories and a summary line with the number of
 * items and the sum of their scores. On first creation the title and category list come from
 * actionEvent (param and data). After re-creation they come from the saved bundle under
 * "nameTitle" and "itemLists"; onSaveInstanceState writes these keys and both onCreate and
 * onCreateView read them. onCreateView inflates and fills the layout once and caches it in
 * rootView. onDestroyView takes that cached view off its parent so the next onCreateView can
 * return it. Inside Assistant_CruiseShopActivity the fragment also enters the activity's
 * fragmentStack.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.cruiseshop.CategoryList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanRes;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBeanResList;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBean_New;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBody;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopBodyList;
import com.telnobex.sq.bean.respone.cruiseshop_new.ItemList;
import com.telnobex.sq.bean.respone.cruiseshop_new.CruiseShopBeanRes_n;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.userbelongstores.Body;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.PopWin.TreeDatatreeWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.CategoryScoreAdapter;
import com.telnobex.sq.sh.activity.Assistant_CruiseShopActivity;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.presenter.CruiseShopPresenter;
import com.telnobex.sq.sh.presenter.InspectionPresenter;
import com.telnobex.sq.sh.view2.CruiseShopView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;

import java.util.LinkedList;
import java.util.List;

/**
 * Read-only screen listing inspection categories with their item scores and a total line. Of the
 * many view callbacks, only DoBackPress, showApiError and onClick do anything here.
 */
public class ScoreDetailFragment extends BaseFragment implements View.OnClickListener, TreeDatatreeWin.SelectCallback, CruiseShopView, DialogCallbacks.BackPressListener {


    public static final String TAG = ScoreDetailFragment.class.getName();
    /**
     * This and the three views below are assigned by ScoreDetailFragment_ViewBinding when initView
     * calls ButterKnife.bind, so they are null before initView runs; clicks on this back row go to
     * onClick.
     */
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    /**
     * Rows come from CategoryScoreAdapter, built over categories in initView.
     */
    @BindView(R.id.score_list)
    ListView score_list;
    /**
     * Receives the item-count and score-sum line built in initView.
     */
    @BindView(R.id.content_tv)
    TextView content_tv;

    /**
     * Host context saved in onAttach; used to build the adapter and to show the toast in
     * showApiError.
     */
    private Context context;

    /**
     * Starts empty and is replaced by the bundle's "nameTitle" or by actionEvent.param; shown in
     * txtvTitle and written back under "nameTitle".
     */
    public String title = "";

    /**
     * Cached inflated layout. Once it is set, onCreateView returns it without inflating or reading
     * data again, so it outlives onDestroyView.
     */
    private View rootView;

    /**
     * Filled from the saved bundle in onCreate, and in onCreateView from the dialog data or the
     * saved bundle. The adapter holds
     * this same list, so changes to it show up in the list view.
     */
    public List<CategoryList> categories;

    /**
     * Built once per inflation in initView.
     */
    private CategoryScoreAdapter adapter;

    /**
     * Holds an InspectionPresenter created with this fragment as its view; in this class it is
     * only used to detach that view in onDestroyView.
     */
    private CruiseShopPresenter presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the saved title and categories here too, so they survive another save even
        // when no view is created in between.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("nameTitle");
            // A fresh list replaces any earlier one, so a repeated restore does not append the
            // items twice.
            categories = new LinkedList<>();
            // The bundle must hold "itemLists" as written by onSaveInstanceState:
            // categories.toArray() yields an Object[], so the array cast matches and each element
            // is cast back to CategoryList.
            for (Object ziObjx : (Object[]) savedInstanceState.getSerializable("itemLists")) {
                categories.add((CategoryList) ziObjx);
            }
        }

        // Registers only under Assistant_CruiseShopActivity; the contains check keeps this
        // instance in fragmentStack at most once if onCreate runs again.
        if (getActivity() instanceof Assistant_CruiseShopActivity) {
            if (!((Assistant_CruiseShopActivity) getActivity()).fragmentStack.contains(this))
                ((Assistant_CruiseShopActivity) getActivity()).fragmentStack.add(this);
        }


    }

    /**
     * Data is loaded and the views set up only while rootView is still null. On later calls the
     * bundle and actionEvent are ignored, and the existing view, title and list are reused.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        if (rootView == null) {


            // attachToRoot is false because the fragment's container adds the returned view
            // itself.
            rootView = inflater.inflate(R.layout.fragment_score_detail, container, false);

            // A saved bundle takes precedence over actionEvent, so a re-created fragment shows the
            // state written by onSaveInstanceState.
            if (savedInstanceState != null) {
                title = savedInstanceState.getString("nameTitle");
                categories = new LinkedList<>();
                Object[] itemzsob = (Object[]) savedInstanceState.getSerializable("itemLists");
                for (Object ziObjx : itemzsob) {
                    categories.add((CategoryList) ziObjx);
                }

            } else {
                // param must be a String or this cast throws at once. The List cast is unchecked,
                // so data holding other element types fails only later, in initView's loop; data
                // that is null fails there too.
                title = (String) actionEvent.param;
                categories = (List<CategoryList>) actionEvent.data;
            }

            // Runs after title and categories are set because initView reads both; categories must
            // be non-null here.
            initView(rootView);

        }

        return rootView;
    }

    private void initView(View rootView) {
        // Binding comes first because every later step writes to the bound views.
        ButterKnife.bind(this, rootView);

        presenter = new InspectionPresenter(this);

        // The method reference routes clicks to onClick, which matches on rltBackRoot's id.
        rltBackRoot.setOnClickListener(this::onClick);

        txtvTitle.setText(title);

        // Totals cover every category: allscore adds getScore() of each item and allcount adds
        // each category's item count. For example, categories with item scores [2, 3] and [5] give
        // allcount 3 and allscore 10, so content_tv reads "共3项，10分". An empty list gives "共0项，0分".
        int allscore = 0;
        int allcount = 0;
        for (CategoryList list : categories) {
            for (ItemList ilist : list.getItemList()) {
                allscore += ilist.getScore();
            }
            allcount += list.getItemList().size();
        }

        content_tv.setText( "共" + allcount + "项，" + allscore + "分");

        adapter = new CategoryScoreAdapter(context, categories);
        score_list.setAdapter(adapter);

    }

    @Override
    public void processMessage(Message msg) {

    }

    /**
     * Saves the list as an Object[] because an array is Serializable when its elements are, while
     * List itself is not a Serializable type. categories must be non-null and each CategoryList
     * Serializable for the save to work. The keys match those read in onCreate and onCreateView.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("nameTitle", title);
        outState.putSerializable("itemLists", categories.toArray());

    }

    /**
     * The presenter is detached first. rootView is then taken off its current parent because
     * onCreateView returns this same cached view again, and adding a view that still has a parent
     * to a new container throws IllegalStateException.
     */
    @Override
    public void onDestroyView() {

        if (presenter != null)
            presenter.detachView();

        ((ViewGroup) rootView.getParent()).removeView(rootView);

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSelectionConfirmed(String id, String firstContent, List<String> firstIds, List<String> secContent, List<String> secIds) {

    }

    @Override
    public void showCruiseShopRes(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showCruiseShopResList(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void showCruiseShopNew(CruiseShopBean_New cruiseShopBean) {

    }

    @Override
    public void showCruiseShopBody(CruiseShopBody cruiseShopBeanRes) {

    }

    @Override
    public void showCruiseShopBodyList(CruiseShopBodyList cruiseShopBeanResList) {

    }

    @Override
    public void showTemporaryInspectDetailFailure(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showSheetItemsListFailure(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void showTemporaryInspectDetail(CruiseShopBody cruiseShopBeanRes) {

    }

    @Override
    public void showSheetItemsList(CruiseShopBodyList cruiseShopBeanResList) {

    }

    @Override
    public void showNotice(String noticestr) {

    }

    @Override
    public void refreshCruiseShopRes(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showTimeRangeListFailure(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void refreshCruiseShopBody(CruiseShopBody cruiseShopBeanRes) {

    }

    @Override
    public void refreshCruiseShopBodyList(CruiseShopBodyList cruiseShopBeanResList) {

    }

    @Override
    public void addCruiseShopRes(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showTopics(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void addCruiseShopBody(CruiseShopBody cruiseShopBeanRes) {

    }

    @Override
    public void showInspectionListFailure(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void removeCruiseShopResList(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void showInspectionList(CruiseShopBody cruiseShopBeanRes) {

    }

    @Override
    public void onMainInspectionInserted(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showCorrectStatic2nd(CruiseShopBeanResList cruiseShopBeanResList) {

    }

    @Override
    public void onInspectionProblemSaved(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void onInspectionSaved(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void onSpecialCheckInserted(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showCategoryItems(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showCategoryBottomItems(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showTrendItems(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showTrendBottomItems(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showDeductionItemsList(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showDeductionItemsHistogram(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showInspectTimeRangeList(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showInspectTimeRangePieChart(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showCorrectStatic3rd(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    /**
     * Only hides the shared LoadingDialog; the back press itself is not consumed or changed here.
     */
    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onClick(View v) {

        // Only the back row is handled; other ids fall to default and do nothing.
        switch (v.getId()) {
            case R.id.rltBackRoot: {
                // Hands back navigation to the host activity instead of removing the fragment
                // here.
                getActivity().onBackPressed();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Dismisses the loading dialog before the toast, then shows the exception's error message
     * using the context saved in onAttach.
     */
    @Override
    public void showApiError(ApiException e) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, e.getErrorMessage());
    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void showTaskPeople(TaskpeopleRespon taskpeopleRespon) {

    }

    @Override
    public void showTaskPeopleList(TaskpeopleResponList taskpeopleResponList) {

    }



    @Override
    public void showStoreBody(Body body) {

    }

    @Override
    public void showStoreResponse(StoreResponeBean storeResponeBean) {

    }

    @Override
    public void showCruiseShopDetail(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showProblemCorrect(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void onCorrectRecordSaved(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void onCorrectRecordsDeleted(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showSpecialChecks(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void onDeleted(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void selectCruiseShopRes(CruiseShopBeanRes cruiseShopBeanRes) {

    }

    @Override
    public void showInspectionDetailNew(CruiseShopBeanRes_n cruiseShopBeanRes_n) {

    }

    @Override
    public void showMessage(String message) {

    }
}
