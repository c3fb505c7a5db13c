/*
 * Shows the people on one task with their progress and lets the user send reminders to those not
 * yet done, either all at once or one row at a time. initView creates a TaskPresenter2 with this
 * fragment as its view, then either asks it for the task's people or, for roleType 101, shows
 * renderList through a TaskProgressAdapter. Answers arrive through the TaskPeopleView callbacks:
 * onDutyUserInfoLoaded fills pointers or copyers, counts states into the four radio labels and
 * rebuilds the list adapter, and the radio group later filters pointers by user state. onClick
 * sends reminder requests; onDutyHastened greys out the controls and reloads the people. mainId,
 * roleType, stat and isOneself are public fields that are saved to and restored from the
 * instance-state bundle.
 */
package com.telnobex.sq.sh.fragment.find;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.checking.RenderList;
import com.telnobex.sq.bean.respone.task.Copyers;
import com.telnobex.sq.bean.respone.task.Pointers;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.TaskProgressAdapter;
import com.telnobex.sq.sh.adapter2.TaskProgressAdapter2;
import com.telnobex.sq.sh.activity.Assistant_DailyCheckActivity;
import com.telnobex.sq.sh.activity.Assistant_TaskActivity;
import com.telnobex.sq.sh.event.TreeRenderData;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.presenter.DutyView;
import com.telnobex.sq.sh.presenter.TaskPresenter2;
import com.telnobex.sq.sh.view2.TaskPeopleView;
import com.telnobex.sq.view.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TaskProgressFragment extends BaseFragment implements View.OnClickListener,AdapterView.OnItemClickListener,TaskPeopleView {

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.hurry_ll)
    LinearLayout hurry_ll;
    @BindView(R.id.people_content_lv)
    ListView people_content_lv;
    @BindView(R.id.card_fst)
    RadioButton card_fst;
    @BindView(R.id.card_sed)
    RadioButton card_sed;
    @BindView(R.id.card_thr)
    RadioButton card_thr;
    @BindView(R.id.card_fou)
    RadioButton card_fou;

    /**
     * Kept across onCreateView calls so the layout is inflated only once per fragment instance;
     * later calls reuse it and bind it again.
     */
    View rootView;
    TaskProgressAdapter2 peopleAdapter;
    TaskProgressAdapter renderAdapter;
    /**
     * Created in initView and released in onDestroyView.
     */
    DutyView taskPresenter;
    public String mainId;
    /**
     * Row control pressed for a single reminder; onDutyHastened deselects it. It is never reset to
     * null, so later successes deselect it again.
     */
    View hurryView;
    @BindView(R.id.radiogroup_rg)
    RadioGroup radiogroup_rg;

    /**
     * Values 100 and 101 hide the filter group and the bulk reminder control; any other value
     * shows them and loads the pointers list.
     */
    public int roleType;//100:抄送 101:汇报
    /**
     * Task state passed to each adapter; 3 or 4 hides the bulk reminder control once people are
     * loaded.
     */
    public int stat;
    public int isOneself;

    /**
     * Full list from the last response; filteredPointers is the subset shown for the current
     * filter, and copyers is filled only when roleType is 100.
     */
    List<Pointers> pointers = new LinkedList<>();
    List<Pointers> filteredPointers = new LinkedList<>();
    List<Copyers> copyers = new LinkedList<>();
    public List<RenderList> renderList = new LinkedList<>();

    /**
     * Starts at 3 so every person is listed until a radio button is chosen.
     */
    int filterStat = 3;//0:未开始 1:进行中 2:已完成 3:全部
    /**
     * Set after a bulk reminder succeeds and passed to every adapter built afterwards.
     */
    boolean hasHurried = false;
    /**
     * Marks a bulk request in flight, which lets onDutyHastened tell a bulk answer from a
     * single-row one.
     */
    boolean isHurrying = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment in the host's fragmentStack; the contains check stops a
        // duplicate entry when onCreate runs again for the same instance. Other hosts get no
        // registration.
        if (getActivity() instanceof Assistant_TaskActivity) {

            if (!((Assistant_TaskActivity) getActivity()).fragmentStack.contains(this))
                ((Assistant_TaskActivity) getActivity()).fragmentStack.add(this);
        } else if (getActivity() instanceof Assistant_DailyCheckActivity) {
            if (!((Assistant_DailyCheckActivity) getActivity()).fragmentStack.contains(this))
                ((Assistant_DailyCheckActivity) getActivity()).fragmentStack.add(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_task_progress, container, false);
        }

        // Restored values must be in place before initView, which branches on roleType and
        // requests data with mainId.
        if (savedInstanceState != null) {
            mainId = savedInstanceState.getString("mainID");
            roleType = savedInstanceState.getInt("roleType");
            stat = savedInstanceState.getInt("stat");
            isOneself = savedInstanceState.getInt("isOneself");
        }

        // Runs on every onCreateView, so the presenter and listeners are recreated each time the
        // view is.
        initView(rootView);

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("roleType", roleType);
        outState.putString("mainID", mainId);
        outState.putInt("stat", stat);
        outState.putInt("isOneself", isOneself);
    }

    private void initView(View view) {

        ButterKnife.bind(this, view);

        taskPresenter = new TaskPresenter2(this);

        // Default title, replaced below for roleType 100 and 101.
        txtvTitle.setText("指派");

        setupRadioGroup();
        if (roleType == 100) {
            txtvTitle.setText("抄送");
            radiogroup_rg.setVisibility(View.GONE);
            hurry_ll.setVisibility(View.GONE);
        } else if (roleType == 101) {//汇报
            txtvTitle.setText("汇报");
            radiogroup_rg.setVisibility(View.GONE);
            hurry_ll.setVisibility(View.GONE);
        } else {
            // Selecting both children marks the bulk reminder control as active; it is deselected
            // and disabled later to show it greyed out.
            hurry_ll.getChildAt(0).setSelected(true);
            hurry_ll.getChildAt(1).setSelected(true);
            hurry_ll.setOnClickListener(this);
            hurry_ll.setEnabled(true);
        }

        // For roleType 101 no request is made; the list shows renderList as it stands.
        if (roleType != 101) {
            taskPresenter.loadDutyUserInfo(mainId);
        } else {
            renderAdapter = new TaskProgressAdapter(getContext(), getLayoutInflater(), renderList);
            people_content_lv.setAdapter(renderAdapter);
        }
    }

    void setupRadioGroup() {
        radiogroup_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch checks one button, unchecks the other three and stores the matching
                // filter value from 0 to 3.
                if (checkedId == R.id.card_fst) {
                    card_fst.setChecked(true);
                    card_sed.setChecked(false);
                    card_thr.setChecked(false);
                    card_fou.setChecked(false);
                    filterStat = 0;
                } else if (checkedId == R.id.card_sed) {
                    card_fst.setChecked(false);
                    card_sed.setChecked(true);
                    card_thr.setChecked(false);
                    card_fou.setChecked(false);
                    filterStat = 1;
                } else if (checkedId == R.id.card_thr) {
                    card_fst.setChecked(false);
                    card_sed.setChecked(false);
                    card_thr.setChecked(true);
                    card_fou.setChecked(false);
                    filterStat = 2;
                } else if (checkedId == R.id.card_fou) {
                    card_fst.setChecked(false);
                    card_sed.setChecked(false);
                    card_thr.setChecked(false);
                    card_fou.setChecked(true);
                    filterStat = 3;
                }

                //刷新列表
                filteredPointers.clear();
                // For filter 3 the first pass copies the whole list and breaks; otherwise items
                // are matched by state, e.g. states [0,2,0] with filter 0 give two items. An empty
                // pointers list leaves the result empty.
                for (Pointers item : pointers) {
                    if (filterStat == 3) {
                        filteredPointers.addAll(pointers);
                        break;
                    }
                    if (item.getUserStat() == filterStat) {
                        filteredPointers.add(item);
                    }
                }
                // A new adapter is built on each change instead of refreshing the old one; copyers
                // is passed as null here.
                peopleAdapter = new TaskProgressAdapter2(getContext(), filteredPointers, null, filterStat, TaskProgressFragment.this, roleType, stat, hasHurried, isOneself);
                people_content_lv.setAdapter(peopleAdapter);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (R.id.hurry_ll == v.getId()) {

            //调用一键催办接口 传给后台所有还没完成且更新时间戳与当前时间的间隔大于1小时的人员id，调用一次后置灰，全部完成后消失
            List<String> strs = new LinkedList<>();
            String names = "";
            // Picks every person other than the logged-in user whose state is 0 or 1 and whose
            // reminder time is unparseable or more than an hour old. With the clock at 15:30, a
            // time of 14:00:00 is 90 minutes old and is included, while 14:45:00 is skipped.
            for (Pointers item : pointers) {
                if (item.getUserId().equals(AppConstants.mobile)) continue;
                Date date = null;
                try {
                    // A parse failure leaves date null, which this check treats as eligible.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    date = sdf.parse(item.getRmdTime());
                } catch (Exception e) {

                }
                // 1000 * 60 * 60 is 3,600,000 ms, one hour.
                if ((item.getUserStat() == 0 || item.getUserStat() == 1) && (date == null || (System.currentTimeMillis() - date.getTime()) > 1000 * 60 * 60)) {
                    strs.add(item.getUserId());
                    names += item.getRealName() + ",";
                }
            }

            // Names are joined with a trailing comma, trimmed here: "A,B," becomes "A,B".
            if (names.endsWith(",")) {
                names = names.substring(0, names.length() - 1);
            }
            // With nobody eligible the control is greyed out and disabled, a toast is shown and no
            // request is sent.
            if (strs.size() < 1) {
                hurry_ll.setEnabled(false);
                hurry_ll.getChildAt(0).setSelected(false);
                hurry_ll.getChildAt(1).setSelected(false);
                SysUtils.showToast(getContext(), "已经催过啦，晚点再来吧");
                return;
            }
            isHurrying = true;

            // The dialog is not closed on success directly; the people reload requested in
            // onDutyHastened closes it in onDutyUserInfoLoaded.
            LoadingDialog.getInstance().showLoading(getContext(), "正在加载...", TaskProgressFragment.this);

            taskPresenter.hastenDuty(mainId, names, AppConstants.shopName, strs);
        } else if (R.id.hurry_progress_rl == v.getId()) {

            // A row can be reminded only while its view is selected; the view's tag is expected to
            // hold its Pointers entry.
            if (!v.isSelected()) {
                SysUtils.showToast(getContext(), "已经催过啦，晚点再来吧");
                return;
            }

            Pointers pointer = (Pointers) v.getTag();
            List<String> strs = new LinkedList<>();
            strs.add(pointer.getUserId());
            // Kept so the row can be deselected when the request succeeds.
            hurryView = v;
            LoadingDialog.getInstance().showLoading(getContext(), "正在加载...", TaskProgressFragment.this);

            taskPresenter.hastenDuty(mainId, pointer.getRealName(), AppConstants.shopName, strs);
        }
    }


    @Override
    public void showApiError(ApiException e) {
        // Clears the bulk flag so a later single-row success does not disable the bulk control.
        if (isHurrying) isHurrying = false;
        SysUtils.showToast(getContext(), e.getMessage());
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onDutySaved(TaskpeopleRespon t) {

    }

    @Override
    public void onTaskPeopleListLoaded(TaskpeopleResponList ts) {

    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void onDutyListLoaded(TaskpeopleRespon t) {

    }

    @Override
    public void onDutyTagsLoaded(TaskpeopleResponList ts) {

    }

    @Override
    public void onFilesUploaded(TaskpeopleRespon t) {

    }

    @Override
    public void onDutyCategoriesLoaded(TaskpeopleResponList ts) {

    }

    @Override
    public void showUserTreeError(String msg) {

    }

    @Override
    public void onDutyUpdated(TaskpeopleRespon t) {

    }

    @Override
    public void onImagesUploaded(TaskpeopleResponList ts) {

    }

    @Override
    public void showDutySaveError(String msg) {

    }

    @Override
    public void onDutyLoaded(TaskpeopleRespon t) {

    }

    @Override
    public void showDutyListError(String msg) {

    }

    @Override
    public void onDutyLoadFailed(TaskpeopleRespon t) {

    }

    @Override
    public void showUploadError(String msg) {

    }

    @Override
    public void onDutyRepliesLoaded(TaskpeopleRespon t) {

    }

    @Override
    public void showDutyUpdateError(String msg) {

    }

    @Override
    public void onAttachmentsDeleted(TaskpeopleRespon t) {

    }

    @Override
    public void showDutyRepliesError(String msg) {

    }

    @Override
    public void showAttachmentDeleteError(String msg) {

    }

    @Override
    public void onDutyHastened(TaskpeopleRespon t) {
        SysUtils.showToast(getContext(), "已发送");
        // Greys out the row last pressed, if any.
        if (hurryView != null) hurryView.setSelected(false);
        // Only a bulk request disables the bulk control and records hasHurried.
        if (isHurrying) {
            hasHurried = true;
            hurry_ll.getChildAt(0).setSelected(false);
            hurry_ll.getChildAt(1).setSelected(false);
            hurry_ll.setEnabled(false);
            isHurrying = false;
        }
        // Reloads the people to show updated states, then posts a TreeRenderData with code 6 for
        // other EventBus subscribers.
        taskPresenter.loadDutyUserInfo(mainId);
        EventBus.getDefault().post(new TreeRenderData(6, null, null));
    }

    @Override
    public void onReplyDeleted(TaskpeopleRespon t) {

    }

    @Override
    public void showDutyHastenError(String msg) {
        if (isHurrying) isHurrying = false;
        SysUtils.showToast(getContext(), msg);
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onDutyReturned(TaskpeopleRespon t) {

    }

    @Override
    public void showReplyDeleteError(String msg) {

    }

    @Override
    public void onDutyChecked(TaskpeopleRespon t) {

    }

    @Override
    public void showDutyReturnError(String msg) {

    }

    @Override
    public void onDutyCompleted(TaskpeopleRespon t) {

    }

    @Override
    public void showDutyCheckError(String msg) {

    }

    @Override
    public void onExecutorTransferred(TaskpeopleRespon t) {

    }

    @Override
    public void showDutyCompleteError(String msg) {

    }

    @Override
    public void onDutyReceived(TaskpeopleRespon t) {

    }

    @Override
    public void showExecutorTransferError(String msg) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPlanTimeSet(TaskpeopleRespon t) {

    }

    @Override
    public void showDutyReceiveError(String msg) {

    }

    @Override
    public void onDutyReplied(TaskpeopleRespon t) {

    }

    @Override
    public void showPlanTimeError(String msg) {

    }

    @Override
    public void onDutyTransferred(TaskpeopleRespon t) {

    }

    @Override
    public void showDutyReplyError(String msg) {

    }

    @Override
    public void onDutyDeleted(TaskpeopleRespon t) {

    }

    @Override
    public void showDutyTransferError(String msg) {

    }

    /**
     * Handles the people-list response. When the list of the role (copyers for roleType 100,
     * pointers otherwise) is null, nothing is replaced, but the adapter is still rebuilt from the
     * current lists.
     */
    @Override
    public void onDutyUserInfoLoaded(TaskpeopleRespon t) {
        LoadingDialog.getInstance().dismissLoading();
        // Picks the list matching the role; when it is null neither list is replaced.
        if ((roleType == 100 ? t.getBody().getData().getCopyers() : t.getBody().getData().getPointers()) != null) {
            if (roleType == 100) {
                copyers = t.getBody().getData().getCopyers();
            } else {
                // Cleared before the new list is read so stale entries never mix with the new
                // response.
                filteredPointers.clear();

                pointers = t.getBody().getData().getPointers();
                // When the only person is the logged-in user, the bulk reminder control is hidden.
                if (pointers.size() == 1) {
                    if (AppConstants.mobile.equals(pointers.get(0).getUserId()))//自己 隐藏掉催办按钮
                        hurry_ll.setVisibility(View.GONE);
                }
                // Counters for states 0, 1 and 2, plus a total of every item including other
                // states. States [0,1,2,2,5] give 1, 1, 2 and 5.
                int fst = 0;
                int sed = 0;
                int thr = 0;
                int fou = 0;
                for (Pointers item : pointers) {
                    if (filterStat == 3) {
                        filteredPointers.add(item);
                    } else if (filterStat == item.getUserStat()) {
                        filteredPointers.add(item);
                    }
                    if (item.getUserStat() == 0) {
                        fst++;
                    } else if (item.getUserStat() == 1) {
                        sed += 1;
                    } else if (item.getUserStat() == 2) {
                        thr += 1;
                    }
                    fou++;
                }

                card_fst.setText("未开始" + fst);
                card_sed.setText("进行中" + sed);
                card_thr.setText("已完成" + thr);
                card_fou.setText("全部" + fou);

                // Hides the bulk control when everyone is in state 2 (an empty list gives 0 == 0
                // and hides it too), or when the task stat is 3 or 4.
                if (thr == fou || stat == 4 || stat == 3){
                    hurry_ll.setVisibility(View.GONE);
                }
            }
        }
        // Rebuilt even when nothing was replaced, so the list always reflects the current fields.
        peopleAdapter = new TaskProgressAdapter2(getContext(), filteredPointers, copyers, filterStat, this, roleType, stat, hasHurried, isOneself);
        people_content_lv.setAdapter(peopleAdapter);
    }

    @Override
    public void showDutyDeleteError(String msg) {

    }

    @Override
    public void onDutyTagAdded(TaskpeopleRespon t) {

    }

    @Override
    public void showDutyUserInfoError(String msg) {
        // Only closes the dialog; the list keeps its previous contents.
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onDutyTagsDeleted(TaskpeopleRespon t) {

    }

    @Override
    public void showDutyTagAddError(String msg) {

    }

    @Override
    public void onDutySquareListLoaded(TaskpeopleRespon t) {

    }

    @Override
    public void showDutyTagDeleteError(String msg) {

    }

    @Override
    public void showDutyTagsError(String msg) {

    }

    @Override
    public void showDutyCategoriesError(String msg) {

    }

    @Override
    public void showDutySquareListError(String msg) {

    }

    @Override
    public void onDestroyView() {
        // The presenter is released before the view goes away; initView creates a new one when the
        // view is rebuilt.
        if (taskPresenter != null) {
            taskPresenter.release();
        }
        super.onDestroyView();
    }

    @Override
    public void DoBackPress() {

    }

	@Override
	public void processMessage(Message msg) {

	}
}
