/*
 * Shows the people already chosen for a task as a list and lets the user add more people, add
 * themselves, or go back. The type field picks the mode, which sets the title, whether the
 * add-self entry shows, and which public selection list feeds the UserListAdapter. onCreate copies
 * those public fields into the arguments, and initViews reads them back only after recreation, so
 * the fields must be set before the first onCreate. A tap on the add-people entry sends an
 * ActionEvent to the host activity, which must implement OnHelperReadyListener; the add-self entry
 * posts a TreeRenderData on the EventBus instead.
 */
package com.telnobex.sq.sh.fragment.find;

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
import com.telnobex.sq.bean.respone.checking.RenderList;
import com.telnobex.sq.bean.respone.task.UserTree;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.UserListAdapter;
import com.telnobex.sq.sh.activity.Assistant_DailyCheckActivity;
import com.telnobex.sq.sh.activity.Assistant_TaskActivity;
import com.telnobex.sq.sh.activity.ReportActivity;
import com.telnobex.sq.sh.event.TreeRenderData;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AssignedFragment extends BaseFragment implements View.OnClickListener {


    @BindView(R.id.already_add_man)
    ListView already_add_man;
    @BindView(R.id.add_people_tv)
    TextView add_people_tv;

    @BindView(R.id.add_own_tv)
    TextView add_own_tv;

    @BindView(R.id.txtvMore)
    TextView txtvMore;

    View rootView;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    //从上一页传递过来的选人数据
    public List<RenderList> selectedRenderLists = new LinkedList<>();
    public List<UserTree> selectedPeople = new LinkedList<>();
    public List<UserTree> labelUsers = new LinkedList<>();
    private UserListAdapter adapter;
    //2：抄送 4：汇报 其他：指派
    public int type;
    /**
     * A value of 1 hides the add-self entry in assign mode; the value is also saved in the
     * arguments and carried into the ActionEvent.
     */
    public int unOwn = 0;
    /**
     * Holds the single self entry built on an add-self tap; each tap replaces the list instead of
     * appending to it.
     */
    private List<UserTree> ownTrees = new LinkedList<>();

    @Override
    public void processMessage(Message msg) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers this fragment in the host's fragmentStack, but only for the two host types
        // checked here; the contains check stops a repeated onCreate on the same instance from
        // adding it twice.
        if (getActivity() instanceof Assistant_TaskActivity) {
            if (!((Assistant_TaskActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_TaskActivity) getActivity()).fragmentStack.add(this);
            }
        } else if (getActivity() instanceof Assistant_DailyCheckActivity) {
            if (!((Assistant_DailyCheckActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_DailyCheckActivity) getActivity()).fragmentStack.add(this);
            }
        }


        // Copies the selection lists into the arguments as arrays so initViews can rebuild them
        // after recreation; the values are whatever the fields held when onCreate first ran.
        if (savedInstanceState != null) return;
        Bundle args = new Bundle();
        args.putSerializable("selPeople", selectedPeople.toArray());
        args.putSerializable("selPeoples", selectedRenderLists.toArray());
        args.putSerializable("label_btn", labelUsers.toArray());
        args.putInt("type", type);
        args.putInt("unOwn", unOwn);
        this.setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused, so a later onCreateView returns the same rootView;
        // initViews still runs on every call and rebinds the fields and listeners.
        if (rootView == null) {
            rootView = inflater.inflate(
                    R.layout.fragment_task_assingned, container, false);
        }
        initViews(rootView, savedInstanceState);
        return rootView;
    }

    /**
     * 初始化布局控件和读取需要的参数
     */
    private void initViews(View toplayout, Bundle savedInstanceState) {
        ButterKnife.bind(this, toplayout);

        // 恢复之前保存的数据
        if (null != getArguments() && null != savedInstanceState) {
            type = getArguments().getInt("type");
            unOwn = getArguments().getInt("unOwn");
            Object[] tmpSelected = (Object[]) getArguments().getSerializable("selPeople");


            // Entries that are not UserTree are skipped instead of failing the cast.
            for (int i = 0; i < tmpSelected.length; i++) {
                if (tmpSelected[i] instanceof UserTree) {
                    UserTree users = (UserTree) tmpSelected[i];
                    selectedPeople.add(users);
                }
            }

            Object[] tmpLabel = (Object[]) getArguments().getSerializable("label_btn");

            for (int i = 0; i < tmpLabel.length; i++) {
                if (tmpLabel[i] instanceof UserTree) {
                    UserTree users = (UserTree) tmpLabel[i];
                    labelUsers.add(users);
                }
            }

            Object[] tmp = (Object[]) getArguments().getSerializable("selPeoples");
            // Unlike the two loops above, each entry here is cast straight to RenderList with no
            // type check.
            for (int i = 0; i < tmp.length; i++) {
                RenderList users = (RenderList) tmp[i];
                selectedRenderLists.add(users);
            }
        }
        // The assign title is the default; the type 2 and type 4 branches below overwrite it.
        txtvTitle.setText("指派");
        add_people_tv.setOnClickListener(this);
        rltBackRoot.setOnClickListener(this::onClick);


        // Example: type 2 lists labelUsers with no add-self entry, type 4 lists
        // selectedRenderLists, and type 0 with unOwn 1 lists selectedPeople with add-self hidden.
        if (type == 2) {
            txtvTitle.setText("抄送");
            add_own_tv.setVisibility(View.GONE);
            adapter = new UserListAdapter(getContext(), labelUsers, null);
        } else if (type == 4) {
            txtvTitle.setText("汇报");
            add_own_tv.setVisibility(View.GONE);
            adapter = new UserListAdapter(getContext(), null, selectedRenderLists);
        } else {
            if (unOwn == 1) {
                add_own_tv.setVisibility(View.GONE);

            }
            // The listener is attached even when unOwn hides the entry; in the type 2 and type 4
            // branches it is never attached.
            add_own_tv.setOnClickListener(this);
            adapter = new UserListAdapter(getContext(), selectedPeople, null);
        }

        already_add_man.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {

        if (R.id.add_people_tv == view.getId()) {

            final ActionEvent event = new ActionEvent();
            // Report mode sends only the ids of the chosen RenderList entries, so two entries give
            // a two-element id list, and it sets the event type to 3 rather than passing type
            // through.
            if (type == 4) {

                List<String> ids = new LinkedList<>();
                for (RenderList renderList : selectedRenderLists) {
                    ids.add(renderList.getId());
                }
                event.action = 6;
                event.type = 3;
                event.people = ids;
                ((OnHelperReadyListener) getActivity()).onHelperReady(event);

            } else {
                // The other modes use action 10 when the host is a ReportActivity and 6 otherwise,
                // and hand over the fragment's own selection lists by reference.
                if (getActivity() instanceof ReportActivity) {
                    event.action = 10;
                } else {
                    event.action = 6;
                }

                event.type = type;
                event.unOwn = unOwn;
                event.people = selectedPeople;
                event.labels = labelUsers;
                ((OnHelperReadyListener) getActivity()).onHelperReady(event);

            }

        } else if (R.id.add_own_tv == view.getId()) {
            // Adds an entry for the current user with an empty id; ownTrees is replaced here,
            // so each tap posts a single entry.
            ownTrees = new LinkedList<>();
            UserTree userTree = new UserTree();
            userTree.setRealName("我");
            userTree.setId("");
            ownTrees.add(userTree);
            // Back navigation is requested before the event is posted.
            getActivity().onBackPressed();
            // The first argument is type + 1, so type 0 posts 1 and type 1 posts 2; the third
            // argument is null.
            EventBus.getDefault().post(new TreeRenderData(type + 1, ownTrees, null));

        } else if (R.id.rltBackRoot == view.getId()) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Empty: this fragment sends its ActionEvents to the host in onClick and does nothing with
     * events passed in here.
     */
    @Override
    public void onHelperReady(ActionEvent event) {

    }
}
