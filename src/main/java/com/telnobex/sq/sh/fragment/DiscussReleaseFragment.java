/*
 * Shows one indicator item handed in through actionEvent, lets the user write a topic (typed,
 * added from two quick-input labels, or spoken) and posts it with a chosen set of users to notify.
 * initView fills the header from kpiItem and asks DiscussPresenter for the user tree, the store's
 * users and, unless mode 1 was passed in, hot talk; the presenter is given this fragment as its
 * DiscussView and answers through the callbacks below. The user tree is flattened into treeNodes,
 * the shared selection state that grid toggles, a local "refresh" broadcast and NotifyUserFragment
 * work on. A successful release opens DiscussDetailFragment after one second.
 */
package com.telnobex.sq.sh.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.storeuser.Body;
import com.telnobex.sq.bean.respone.discuss_deletemessage.DeletemessageResponseBean;
import com.telnobex.sq.bean.respone.discussall.DiscussAllResponseBean;
import com.telnobex.sq.bean.respone.releasetopical.ReleaseTopicalResponseBean;
import com.telnobex.sq.bean.respone.selectmessage.SelectMessageResponseBean;
import com.telnobex.sq.bean.respone.storeuser.Data;
import com.telnobex.sq.bean.respone.storeuser.StoreUserResponseBean;
import com.telnobex.sq.bean.respone.task.ChildList;
import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.task.UserTree;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.adapter.HotTalkAdapter;
import com.telnobex.sq.sh.adapter.NotifyUserAdapter;
import com.telnobex.sq.sh.activity.Activity_Discuss;
import com.telnobex.sq.sh.activity.Assistant_DataCollegeActivity;
import com.telnobex.sq.sh.activity.ReportActivity;
import com.telnobex.sq.sh.event.SelectionInfo;
import com.telnobex.sq.sh.model.IndicatorParam;
import com.telnobex.sq.sh.presenter.DiscussPresenter;
import com.telnobex.sq.sh.presenter.MessageView;
import com.telnobex.sq.sh.view2.DiscussView;
import com.telnobex.sq.view.LoadingDialogs;
import com.telnobex.sq.view.tree.node.TreeHelper;
import com.telnobex.sq.view.tree.node.TreeNode;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the click listener for its own views and for both adapters, and onClick tells the
 * sources apart by view id.
 */
public class DiscussReleaseFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, DiscussView {

    /**
     * Passed as fragmentName in an ActionEvent so the host can find this screen, the same way
     * NotifyUserFragment.CLASS_NAME and DiscussDetailFragment.CLASS_NAME are used below.
     */
    public static final String CLASS_NAME = DiscussReleaseFragment.class.getName();


    @BindView(R.id.release_back_img)
    RelativeLayout release_back;

    @BindView(R.id.title_name_show)
    TextView rptname_txtv;

    @BindView(R.id.shop_discuss_txtv)
    TextView shop_discuss_txtv;

    @BindView(R.id.kpival_dsc_txtv)
    TextView kpival_dsc_txtv;

    @BindView(R.id.kpival_discuss_txtv)
    TextView kpival_release_txtv;

    @BindView(R.id.release_input)
    EditText release_input;

    @BindView(R.id.fast_input1)
    TextView fast_input1;

    @BindView(R.id.fast_input2)
    TextView fast_input2;

    @BindView(R.id.fast_input_rl)
    RelativeLayout fast_input_rl;

    @BindView(R.id.release_discus_tv)
    TextView release_tv;

    @BindView(R.id.saywords_img)
    ImageView saywords_img;

    @BindView(R.id.hot_discuss_lv)
    ListView hot_discuss_lv;

    @BindView(R.id.notified_user_eptv)
    TextView notified_user;


    @BindView(R.id.gridview_notify)
    GridView gridview_notify;


    @BindView(R.id.more_shop_user)
    RelativeLayout more_user;

    /**
     * Flat list of department and user nodes in pre-order: each department, then its users, then
     * its sub-departments. A user counts as selected only when both isChecked() and
     * isAllChecked() are true.
     */
    public List<TreeNode> treeNodes = new LinkedList<>();

    /**
     * Makes sure TreeHelper.expandToLevel(treeNodes, 0) runs only on the first grid toggle, not on
     * every one.
     */
    public boolean userListLoaded = false;

    /**
     * Backs the notify grid: showStoreUserBody clears and refills this list object and hands it to
     * NotifyUserAdapter.
     */
    public List<Data> notifyUsers = new LinkedList<>();

    /**
     * The same list object is handed to NotifyUserAdapter in showStoreUserBody, so it is cleared and
     * refilled in place and never reassigned.
     */
    public List<String> selectedUserIds = new LinkedList<>();

    private NotifyUserAdapter notifyAdapter;

    private HotTalkAdapter hotDiscussAdapter;

    private BroadcastReceiver bcreceiver;

    /**
     * Taken from actionEvent.payload and sent unchanged as rptparam when a topic is posted.
     */
    public String rptParam = "";

    /**
     * Set to false when the incoming event has mode 1, which makes initView skip the hot-talk
     * request.
     */
    public boolean autoLoad = true;

    private MessageView presenter;

    /**
     * Taken from actionEvent.data. initView only fills the header and starts the loads when this
     * is set, and the post, detail and report paths all read their ids and names from it.
     */
    public IndicatorParam kpiItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment once in the host's fragmentStack. The contains check stops a
        // second onCreate on the same instance from adding it twice.
        if (getActivity() instanceof Activity_Discuss)
            if (!((Activity_Discuss) getActivity()).fragmentStack.contains(this))
                ((Activity_Discuss) getActivity()).fragmentStack.add(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_discuss_release, container, false);
        // The presenter has to exist before initView, which calls it at once.
        presenter = new DiscussPresenter(this, getContext());
        // setStatusBarColor needs API 21; this condition applies the color from 21 upwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(Color.parseColor("#2181d2"));
        }

        // Unpacks the event that opened this screen: data becomes kpiItem, payload becomes
        // rptParam, and mode 1 turns off hot-talk loading. With no event, all three keep their
        // defaults.
        if (actionEvent != null) {
            if (actionEvent.data != null) {
                kpiItem = (IndicatorParam) actionEvent.data;
            }

            if (actionEvent.payload != null) {
                rptParam = (String) actionEvent.payload;
            }
            autoLoad = actionEvent.mode != 1;
        }

        initView(layout);
        return layout;
    }

    private void initView(View v) {
        // Binding has to come first, because every view used below is a ButterKnife field.
        ButterKnife.bind(this, v);

        // When the host is Assistant_DataCollegeActivity, the quick-input row is hidden.
        if (getActivity() instanceof Assistant_DataCollegeActivity) {
            fast_input_rl.setVisibility(View.GONE);
        }

        if (kpiItem != null) {
            rptname_txtv.setText(kpiItem.mainName);
            if (kpiItem.indicatorData == null || TextUtils.isEmpty(kpiItem.indicatorData.getKPIName()))
                shop_discuss_txtv.setVisibility(View.GONE);
            else
                shop_discuss_txtv.setText(kpiItem.indicatorData.getKPIName());
            // Dashes in the title become spaces; a null titleName reads as "".
            String dategone = nullToEmpty(kpiItem.titleName).replace("-", " ");
            // When a KPI name is shown, it is cut out of the title, e.g. title "Shop-Sales" with
            // KPI name "Sales" gives "Shop " + " " + dateChar. A line left blank after trimming is
            // hidden.
            if (TextUtils.isEmpty(shop_discuss_txtv.getText()))
                kpival_dsc_txtv.setText(dategone + " " + nullToEmpty(kpiItem.dateChar));
            else {
                kpival_dsc_txtv.setText(dategone.replace(shop_discuss_txtv.getText(), "") + " " + nullToEmpty(kpiItem.dateChar));
            }
            if (TextUtils.isEmpty(kpival_dsc_txtv.getText().toString().trim()))
                kpival_dsc_txtv.setVisibility(View.GONE);

            // The KPI value line is hidden only when indicatorData exists but its value is empty.
            // With no indicatorData it keeps its layout state.
            if (kpiItem.indicatorData != null) {
                String kpivalReleaseStr = kpiItem.indicatorData.getKPIValue();
                if (!TextUtils.isEmpty(kpivalReleaseStr))
                    kpival_release_txtv.setText(kpivalReleaseStr);
                else
                    kpival_release_txtv.setVisibility(View.GONE);
            }

            // The store-user request covers a single code, the item's shopId, together with its
            // cateId and rptId.
            Body bodyTemp = new Body();
            List<String> listTemp = new LinkedList<>();
            listTemp.add(kpiItem.shopId);
            bodyTemp.setCateId(kpiItem.cateId);
            bodyTemp.setRptId(kpiItem.rptId);
            bodyTemp.setCodeList(listTemp);
            // All three loads start here, and their results come back later through the
            // DiscussView callbacks, so treeNodes and the grids stay empty until then.
            presenter.loadUserTree("", "", "", "0");
            presenter.loadStoreUsers(bodyTemp);

            if (autoLoad) {
                presenter.loadHotTalk(kpiItem.shopId, kpiItem.cateId, kpiItem.kpiId, kpiItem.rptId);
            }
        }

        release_back.setOnClickListener(this);

        fast_input1.setOnClickListener(this);

        fast_input2.setOnClickListener(this);
        release_tv.setOnClickListener(this);
        more_user.setOnClickListener(this);
        saywords_img.setOnClickListener(this);


        // Listens on a local broadcast for action "android.intent.action.notify" and rebuilds the
        // selection label when its "data" extra is "refresh". onDestroyView unregisters it.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.notify");
        bcreceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //从intent中获取状态
                String signum = intent.getStringExtra("data");
                if ("refresh".equals(signum))
                    refreshSelectedUsers();
            }
        };
        broadcastManager.registerReceiver(bcreceiver, filter);
    }

    /**
     * Maps both null and "" to "", e.g. nullToEmpty(null) gives "" and nullToEmpty("Q1") gives
     * "Q1", so the header strings never contain "null".
     */
    String nullToEmpty(String str) {
        if (TextUtils.isEmpty(str))
            return "";
        else return str;
    }

    @Override
    public void onPause() {
        // Hides the keyboard before pausing. Any exception, such as a missing activity or window
        // token, is swallowed so that super.onPause always runs.
        try {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(release_input.getWindowToken(), 0);
        } catch (Exception e) {
        }
        super.onPause();
    }

    /**
     * Rebuilds the selection from treeNodes. Only user nodes that are both checked and all-checked
     * count, and their names are joined with three spaces, e.g. users A and B give "A   B   ".
     * selectedUserIds is refilled in place so that the grid adapter sharing it sees the change
     * when notified.
     */
    public void refreshSelectedUsers() {
        if (treeNodes != null) {
            StringBuffer str = new StringBuffer();
            selectedUserIds.clear();
            for (int i = 0; i < treeNodes.size(); i++) {
                if (treeNodes.get(i).data instanceof UserTree) {
                    if (treeNodes.get(i).isAllChecked() && treeNodes.get(i).isChecked()) {
                        str.append(treeNodes.get(i).getName() + "   ");
                        selectedUserIds.add(treeNodes.get(i).getId());
                    }
                }
            }
            notified_user.setText(str.toString());
        }

        // The adapter exists only after showStoreUserBody has run, so an earlier refresh updates
        // just the label.
        if (notifyAdapter != null)
            notifyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // This id serves two sources. A String tag holds a shop id, with the KPI id under
            // R.id.tag1, and opens Assistant_DataCollegeActivity. Any other tag is taken to be a
            // hot-talk item.
            case R.id.discuss_kpi_area:
                if (v.getTag() instanceof String) {
                    String shopid = (String) v.getTag();
                    String skpiid = (String) v.getTag(R.id.tag1);
                    Intent myintent = new Intent(getActivity(), Assistant_DataCollegeActivity.class);
                    myintent.putExtra("id", shopid);
                    myintent.putExtra("name", skpiid);
                    startActivity(myintent);
                    break;
                }
                com.telnobex.sq.bean.respone.selecthottalk.Data hotTalk = (com.telnobex.sq.bean.respone.selecthottalk.Data) v.getTag();
                // A hot-talk item without a redirect URL does nothing.
                if (TextUtils.isEmpty(hotTalk.getRedirectUrl())) {
                    return;
                }
                // Inside ReportActivity, the running activity is reused: its report fields are
                // set, the report opens, and the current report type's action is fired. Elsewhere,
                // a new ReportActivity is started with the bundle under the "data" extra.
                if (getActivity() instanceof ReportActivity) {
                    ActionEvent reportEvent = new ActionEvent();
                    reportEvent.action = ReportActivity.reportType;
                    ((ReportActivity) getActivity()).paramChar = hotTalk.getRptParam();
                    if (!TextUtils.isEmpty(hotTalk.getShopName())) {
                        ((ReportActivity) getActivity()).nameChar = hotTalk.getShopName();
                    }
                    ((ReportActivity) getActivity()).setRequest(hotTalk.getRptid(), hotTalk.getRedirectUrl(), kpiItem.mainName);
                    ((OnHelperReadyListener) getActivity()).onHelperReady(reportEvent);
                    break;
                }
                // Both branches use kpiItem.mainName as the report name and take the id, URL,
                // param and shop name from the hot-talk item.
                Intent reportIntent = new Intent(getActivity(), ReportActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("RptUID", hotTalk.getRptid());
                bundle.putString("RptUrl", hotTalk.getRedirectUrl());
                bundle.putString("RptParam", hotTalk.getRptParam());
                bundle.putString("RptName", kpiItem.mainName);
                bundle.putString("nameChar", hotTalk.getShopName());
                reportIntent.putExtra("data", bundle);
                startActivity(reportIntent);
                break;
            case R.id.more_shop_user:
                // Opens the user picker through the host with event type 26 and hands it the
                // treeNodes reference itself, so check flags set there are in this fragment's list
                // when it returns. The keyboard is then hidden.
                ActionEvent event = new ActionEvent();
                event.type = 26;
                event.fragmentName = NotifyUserFragment.CLASS_NAME;
                event.extra = treeNodes;
                ((OnHelperReadyListener) getActivity()).onHelperReady(event);
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(release_input.getWindowToken(), 0);
                break;
            case R.id.notify_user_btn:
                // A grid button carries its store user in the tag, and its selected state flips on
                // each tap. Every tree node whose id matches that user is checked or unchecked, so
                // a user listed under several departments changes in all of them.
                Data dataItem = (Data) v.getTag();
                v.setSelected(!v.isSelected());

                StringBuffer str = new StringBuffer();
                if (!userListLoaded) {
                    TreeHelper.expandToLevel(treeNodes, 0);
                    userListLoaded = true;
                }
                if (v.isSelected()) {
                    for (int i = 0; i < treeNodes.size(); i++) {
                        if (treeNodes.get(i).getId().equals(dataItem.getUserId())) {
                            setNodeChecked(treeNodes.get(i), true);
                        }
                    }
                } else {
                    for (int i = 0; i < treeNodes.size(); i++) {
                        if (treeNodes.get(i).getId().equals(dataItem.getUserId())) {
                            setNodeChecked(treeNodes.get(i), false);
                        }
                    }
                }

                // Rebuilds the label from the whole tree, not just the tapped user, joining names
                // with two spaces.
                for (int i = 0; i < treeNodes.size(); i++) {
                    if (treeNodes.get(i).data instanceof UserTree) {
                        if (treeNodes.get(i).isChecked() && treeNodes.get(i).isAllChecked()) {
                            str.append(treeNodes.get(i).getName() + "  ");
                        }
                    }
                }
                notified_user.setText(str.toString());

                break;
            case R.id.fast_input1:
                // Each quick-input label appends its text to the end of the input, and the cursor
                // is moved to the end.
                release_input.setText(release_input.getText() + fast_input1.getText().toString());
                release_input.setSelection(release_input.getText().length());
                break;
            case R.id.fast_input2:
                release_input.setText(release_input.getText() + fast_input2.getText().toString());
                release_input.setSelection(release_input.getText().length());
                break;
            case R.id.release_back_img:
                getActivity().onBackPressed();
                break;
            // Blank or whitespace-only content shows a toast (meaning "discussion content is
            // empty") and stops before any request is built.
            case R.id.release_discus_tv:
                if (release_input.getText().toString().trim().equals("") ||
                        release_input.getText().toString() == null) {
                    Toast.makeText(getContext(), "讨论内容为空！", Toast.LENGTH_SHORT).show();
                    return;
                }

                com.telnobex.sq.bean.request.releasetopical.Body bodyshop = new com.telnobex.sq.bean.request.releasetopical.Body();

                // users stays null when treeNodes is empty. Otherwise it lists the ids of user
                // nodes that are both checked and all-checked, and that list may be empty.
                List<String> users = null;
                for (int i = 0; i < treeNodes.size(); i++) {
                    if (users == null) users = new LinkedList<>();
                    if (treeNodes.get(i).data instanceof UserTree) {
                        if (treeNodes.get(i).isAllChecked() && treeNodes.get(i).isChecked()) {
                            users.add(treeNodes.get(i).getId());
                        }
                    }
                }

                bodyshop.setUserIdList(users);
                bodyshop.setShopid(kpiItem.shopId);
                bodyshop.setKpiid(kpiItem.kpiId);
                bodyshop.setRptid(kpiItem.rptId);
                bodyshop.setDatechar(kpiItem.dateChar);
                // The KPI and sub-KPI names and values are sent only when indicatorData exists,
                // and are left unset otherwise.
                if (kpiItem.indicatorData != null) {
                    bodyshop.setKpiname(kpiItem.indicatorData.getKPIName());
                    bodyshop.setKpivalue(kpiItem.indicatorData.getKPIValue());
                    bodyshop.setSubkpivalue(kpiItem.indicatorData.getSubKPIValue());
                    bodyshop.setSubkpiname(kpiItem.indicatorData.getSubKPIName());
                }
                bodyshop.setCateid(kpiItem.cateId);
                bodyshop.setTitlname(kpiItem.titleName);
                // The trimmed text is URL-encoded as UTF-8, e.g. "a b&c" becomes "a+b%26c". If
                // encoding throws, the raw trimmed text is sent.
                String transtr = release_input.getText().toString().trim();
                try {
                    transtr = URLEncoder.encode(transtr, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                bodyshop.setTopicalcontent(transtr);
                bodyshop.setRptname(kpiItem.mainName);
                bodyshop.setRptparam(rptParam);
                // Blocks repeated posts. showReleaseTopical or onInsertTopicalError enable the
                // button again.
                release_tv.setEnabled(false);

                Log.e("releaseDiscuss1", "  detailDataBase.rptid:: " + kpiItem.rptId);
                presenter.insertTopical(bodyshop);
                break;
            case R.id.saywords_img:
                // Starts free-form speech recognition with request code 321, which
                // onActivityResult checks for. Devices without a recognizer get a toast instead of
                // a crash.
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                try {
                    startActivityForResult(intent, 321);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getContext(), "Opps! Your device doesn'selectByAppUIDStatus support Speech to Text", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.title_name_show:
                // Builds the same detail payload as jumpToDetail but without the sub-KPI fields
                // and without mode 2, then asks the host to show DiscussDetailFragment with event
                // type 32.
                com.telnobex.sq.bean.respone.discussall.Data data2Detail = new com.telnobex.sq.bean.respone.discussall.Data();
                data2Detail.setKpiid(kpiItem.kpiId);
                data2Detail.setCateid(kpiItem.cateId);
                data2Detail.setShopid(kpiItem.shopId);
                data2Detail.setRptid(kpiItem.rptId);
                if (kpiItem.indicatorData != null) {
                    data2Detail.setKpiname(kpiItem.indicatorData.getKPIName());
                    data2Detail.setKpivalue(kpiItem.indicatorData.getKPIValue());
                }
                data2Detail.setRptname(kpiItem.mainName);
                data2Detail.setTitlname(kpiItem.titleName);

                ActionEvent dActionEvent = new ActionEvent();
                dActionEvent.type = 32;
                dActionEvent.fragmentName = DiscussDetailFragment.CLASS_NAME;
                dActionEvent.data = data2Detail;
                ((OnHelperReadyListener) getActivity()).onHelperReady(dActionEvent);
                break;
        }
    }

    /**
     * Checks or unchecks a node, cascades the state to every descendant, then recomputes each
     * ancestor from its children up to the root.
     */
    public void setNodeChecked(TreeNode node, boolean selected) {
        node.setChecked(selected);
        setChildrenChecked(node, selected);
        TreeNode parent = node.getParent();
        if (parent != null) {
            updateParentState(parent, selected, false);
        }
    }

    /**
     * Inner nodes always take the new state on both flags and recurse. Leaves change only when
     * isCheckable() is true, so a non-checkable leaf keeps its flags.
     */
    public <T> void setChildrenChecked(TreeNode<T> node, boolean checked) {
        if (!node.isLeaf()) {
            node.setChecked(checked);
            node.setAllChecked(checked);
            for (TreeNode _node : node.getChildren()) {
                setChildrenChecked(_node, checked);
            }
        } else {
            if (node.isCheckable()) {
                node.setChecked(checked);
                node.setAllChecked(checked);
            }
        }
    }


    /**
     * Recomputes one node from its direct children and walks up. checked is true if any child has
     * either flag, and allChecked only if every child has both. For example, children {both flags,
     * neither} give checked=true and allChecked=false. A node without children gets checked=false
     * and allChecked=true.
     */
    private void updateParentState(TreeNode node, boolean checked, boolean partiallyChecked) {
        List<TreeNode> childList = node.getChildren();
        boolean allChecked = true;
        boolean partiallyAnyChecked = false;
        for (TreeNode _node : childList) {
            if (_node.isChecked() || _node.isAllChecked()) {
                partiallyAnyChecked = true;
            }
            if (!_node.isChecked() || !_node.isAllChecked()) {
                allChecked = false;
            }
        }
        node.setChecked(partiallyAnyChecked);
        node.setAllChecked(allChecked);

        if (node.getParent() != null) {
            updateParentState(node.getParent(), checked, allChecked);
        }
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful recognitions are handled. All results are joined with no separator, e.g.
        // ["hi","high"] gives "hihigh", and shown as a toast; the best one, the first, is appended
        // to the input.
        if (requestCode == 321 && resultCode == Activity.RESULT_OK) {
            // On a successful recognition the result list is read from the standard EXTRA_RESULTS
            // key, and text.get(0) is the recognizer's first choice.
            ArrayList<String> text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            String result_message = "";
            for (int l = 0; l < text.size(); l++) {
                result_message += text.get(l);
            }
            Toast.makeText(getContext(), result_message, Toast.LENGTH_SHORT).show();
            release_input.setText(release_input.getText() + text.get(0));
            release_input.setSelection(release_input.getText().length());
        }
    }


    @Override
    public void onDestroyView() {
        // Releases the presenter and unregisters the broadcast receiver before the view goes away,
        // so neither calls back into destroyed views.
        if (presenter != null)
            presenter.release();
        if (bcreceiver != null)
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(bcreceiver);
        super.onDestroyView();
    }


    /**
     * This screen ignores the discussion-list, message, reply and delete callbacks of DiscussView,
     * and leaves them empty.
     */
    @Override
    public void onMessageOrReplyInserted(String message) {

    }

    @Override
    public void showDiscussItems(List<com.telnobex.sq.bean.respone.discussall.Data> disscussdatas) {

    }

    @Override
    public void showDiscussResult(ApiException apiException) {

    }

    @Override
    public void showStoreUserBody(com.telnobex.sq.bean.respone.storeuser.Body discussbody) {
        // A null data list keeps the previous users. A new adapter is built on each call and
        // shares notifyUsers and selectedUserIds by reference, with this::onClick as the click
        // handler so grid taps reach onClick.
        if (discussbody.getData() != null) {
            notifyUsers.clear();
            notifyUsers.addAll(discussbody.getData());
        }
        notifyAdapter = new NotifyUserAdapter(this::onClick, getContext(), notifyUsers, selectedUserIds);

        gridview_notify.setAdapter(notifyAdapter);
    }

    @Override
    public void onAllMessagesError(ApiException apiException) {

    }

    @Override
    public void showDiscussError(String message) {

    }

    @Override
    public void onDeleteMessageReplyFailed(com.telnobex.sq.bean.respone.discussdelete.Body body) {

    }

    @Override
    public void showStoreUser(StoreUserResponseBean storeuserresbean) {
        // A store-user response that reaches this callback is only logged with its info text.
        Log.e("selectFailed   ", storeuserresbean.getBody().getInfo());
    }

    @Override
    public void showDiscussAll(DiscussAllResponseBean discussResponeseBean) {

    }

    @Override
    public void showDiscussObject(Object error) {
        // Only ApiException errors are shown to the user, and any other object is ignored.
        if (error instanceof ApiException) {
            SysUtils.showToast(getContext(), ((ApiException) error).getMessage());
        }
    }

    @Override
    public void showDiscussTaskPeople(TaskpeopleResponList peopleResponList) {
        // Rebuilds the tree only when the response code is 0 and there is at least one entry, and
        // then uses only the first entry as the root. Otherwise the server's info text is shown
        // and the current treeNodes are kept.
        if (peopleResponList.getBody().getCode() == 0 && peopleResponList.getBody().getData() != null && peopleResponList.getBody().getData().size() >= 1) {
            treeNodes.clear();
            buildTreeNodes(peopleResponList.getBody().getData().get(0).getChildList(), peopleResponList.getBody().getData().get(0));
        } else
            SysUtils.showToast(getContext(), peopleResponList.getBody().getInfo());
    }

    /**
     * Appends nodes in pre-order: the department, its users, then its sub-departments. For root R
     * with user u1 and children D1 (user u2, child D1a) and D2, the order is R, u1, D1, u2, D1a,
     * D2. A user whose id equals AppConstants.mobile is left out.
     */
    void buildTreeNodes(List<ChildList> responList, TaskData parent) {
        if (parent != null) {
            // The root comes as TaskData, so it is copied into a ChildList so that every
            // department node carries the same data type.
            ChildList item = new ChildList();
            item.setId(parent.getId());
            item.setPid(parent.getPid());
            item.setName(parent.getName());
            item.setLevel(parent.getLevel());
            item.setUserTree(parent.getUserTree());
            TreeNode node = new TreeNode<>(item.getId(), item.getPid(), item.getName(), item);
            node.setExpanded(true);
            treeNodes.add(node);
            if (item.getUserTree() != null) {
                for (UserTree userT : item.getUserTree()) {
                    if (userT.getId().equals(AppConstants.mobile))
                        continue;
                    TreeNode uNode = new TreeNode<>(userT.getId(), userT.getDeptId(), userT.getRealName(), userT);
                    // Only root-level users get an expanded flag, which is false when isUserAuth
                    // is 2. Users of sub-departments keep the TreeNode default.
                    uNode.setExpanded(userT.getIsUserAuth() != 2);
                    treeNodes.add(uNode);
                }
            }
        }

        if (responList == null)
            return;
        for (ChildList item : responList) {
            TreeNode node = new TreeNode<>(item.getId(), item.getPid(), item.getName(), item);
            node.setExpanded(true);
            treeNodes.add(node);
            if (item.getUserTree() != null) {
                for (UserTree userT : item.getUserTree()) {
                    if (userT.getId().equals(AppConstants.mobile))
                        continue;
                    TreeNode uNode = new TreeNode<>(userT.getId(), userT.getDeptId(), userT.getRealName(), userT);
                    treeNodes.add(uNode);
                }
            }
            if (item.getChildList()!= null && item.getChildList().size() > 0) {
                // Recursion passes a null parent, so deeper levels only walk their ChildList.
                buildTreeNodes(item.getChildList(), null);
            }
        }
    }

    @Override
    public void showHotTalkItems(List<com.telnobex.sq.bean.respone.selecthottalk.Data> disscussdatas) {
        // A new adapter is built for each result, with this::onClick as its click handler and
        // kpiItem.mainName as the report name.
        hotDiscussAdapter = new HotTalkAdapter(disscussdatas, getContext(), this::onClick, kpiItem.mainName);
        hot_discuss_lv.setAdapter(hotDiscussAdapter);
    }

    @Override
    public void showReleaseTopicalBody(com.telnobex.sq.bean.respone.releasetopical.Body releaseBody) {

        // On success it shows the server's info, posts SelectionInfo(4) on the default EventBus,
        // and opens the detail screen one second later through the handler.
        Toast.makeText(getContext(), releaseBody.getInfo(), Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post(new SelectionInfo(4));
        handler.postDelayed(() -> jumpToDetail(), 1000);

    }

    /**
     * Sends the posted item's ids, KPI and sub-KPI data and names to DiscussDetailFragment with
     * event type 32 and mode 2.
     */
    private void jumpToDetail() {
        com.telnobex.sq.bean.respone.discussall.Data data = new com.telnobex.sq.bean.respone.discussall.Data();
        data.setKpiid(kpiItem.kpiId);
        data.setCateid(kpiItem.cateId);
        data.setShopid(kpiItem.shopId);
        data.setRptid(kpiItem.rptId);
        if (kpiItem.indicatorData != null) {
            data.setKpiname(kpiItem.indicatorData.getKPIName());
            data.setKpivalue(kpiItem.indicatorData.getKPIValue());
            data.setSubkpiname(kpiItem.indicatorData.getSubKPIName());
            data.setSubkpivalue(kpiItem.indicatorData.getSubKPIValue());
        }
        data.setKpiid(kpiItem.kpiId);
        data.setRptname(kpiItem.mainName);
        data.setTitlname(kpiItem.titleName);

        ActionEvent actionEvent = new ActionEvent();
        actionEvent.fragmentName = DiscussDetailFragment.CLASS_NAME;
        actionEvent.type = 32;
        actionEvent.data = data;
        actionEvent.mode = 2;
        ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
    }

    @Override
    public void showReleaseTopical(ReleaseTopicalResponseBean releaseResponseBean) {
        // Both the response callback and the error callback enable the post button again and show
        // the message they received.
        release_tv.setEnabled(true);
        Toast.makeText(getContext(), releaseResponseBean.getBody().getInfo(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInsertTopicalError(ApiException apiException) {
        release_tv.setEnabled(true);
        Toast.makeText(getContext(), apiException.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onMessageDeleted(String message) {

    }

    @Override
    public void refreshDiscussItems(List<com.telnobex.sq.bean.respone.discussall.Data> discussAllitems) {

    }

    @Override
    public void onStoreUsersError(ApiException apiException) {
        // A store-user request failure is only logged, and the grid stays as it is.
        Log.e("selectFailed   ", apiException.getMessage());
    }

    @Override
    public void showViewNewsMessage(String message) {

    }

    @Override
    public void onDeleteMessageReplyError(ApiException apiException) {

    }

    @Override
    public void onSingleReplyInserted(String message) {

    }

    @Override
    public void onMessageReplyDeleted(com.telnobex.sq.bean.respone.discussdelete.Body body) {

    }

    @Override
    public void showDeleteMessageBody(com.telnobex.sq.bean.respone.discuss_deletemessage.Body body) {

    }

    @Override
    public void showSelectNewsBody(com.telnobex.sq.bean.respone.selectNews.Body body) {

    }

    @Override
    public void showSelectMessage(SelectMessageResponseBean selectResponeseBean) {

    }

    @Override
    public void updateSelectMessageItems(List<com.telnobex.sq.bean.respone.selectmessage.Data> discussAllitems) {

    }

    @Override
    public void showDeleteMessage(DeletemessageResponseBean deletemessageResponseBean) {

    }

    /**
     * All the Finished callbacks are empty, so this screen does nothing more when a request
     * completes.
     */
    @Override
    public void onOneTalkNewsFinished() {

    }

    @Override
    public void onDiscussListFinished() {

    }

    @Override
    public void onAllMessagesFinished() {

    }

    @Override
    public void onInsertTopicalFinished() {

    }

    @Override
    public void onStoreUsersFinished() {

    }

    @Override
    public void onDeleteMessageReplyFinished() {

    }

    @Override
    public void onViewNewsFinished() {

    }

    @Override
    public void onSingleReplyFinished() {

    }

    @Override
    public void onDeleteTalkReplyFinished() {

    }

    @Override
    public void onDeleteMessageFinished() {

    }

    @Override
    public void onMessageOrReplyFinished() {

    }

    @Override
    public void onHotTalkFinished() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only items from the notify grid are matched.
        switch (parent.getId()) {
            case R.id.gridview_notify:
                notifyAdapter.getItem(position);
                break;
        }

    }

    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public Dialog getDiscussDialog() {
        // A new loading dialog is created on each call, with the text "loading, please wait".
        return LoadingDialogs.createDialog(getContext(), "正在加载，请稍候...");
    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }
}
