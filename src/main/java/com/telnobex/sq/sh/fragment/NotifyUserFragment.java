/*
 * Lets the user review and adjust the people chosen to be notified. When the view is created, the
 * fragment appends the TreeNode list carried in its actionEvent extra to nodes. It rebuilds each
 * entry as a new TreeNode in selectedNodes, either a ChildList group or a UserTree person, and
 * shows them through a TreeNodeAdapter. It also displays how many people are fully checked. The
 * adapter calls onCheckChange back so the count can be refreshed. The confirm button sends
 * ActionEvent 28 with selectedNodes to the host, and the back button sends 28 with no data.
 * Destroying the view sends a local "refresh" broadcast.
 */
package com.telnobex.sq.sh.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.task.ChildList;
import com.telnobex.sq.bean.respone.task.UserTree;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Activity_Discuss;
import com.telnobex.sq.sh.activity.tree.TreeNodeAdapter;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.view.tree.node.TreeNode;

import java.util.LinkedList;
import java.util.List;

/**
 * 通报
 */
public class NotifyUserFragment extends BaseFragment implements
        View.OnClickListener, TreeNodeAdapter.SelectCallback {

    @BindView(R.id.user_notifyed_rv)
    RecyclerView user_notifyed;
    /**
     * Saved in onAttach. It is later used for the layout manager, the tree adapter and the local
     * broadcast manager.
     */
    private Context context;
    /**
     * nodes holds the entries received from the caller, and selectedNodes holds the copies shown
     * in the list. This class only ever appends to both lists.
     */
    public List<TreeNode> nodes = new LinkedList<>();
    public List<TreeNode> selectedNodes = new LinkedList<>();
    private TreeNodeAdapter treeAdapter;

    @BindView(R.id.notify_back_img)
    RelativeLayout notify_back;
    @BindView(R.id.sure_btn)
    Button notify_sure;
    @BindView(R.id.selected_people_tv)
    TextView selected_people_tv;
    public static final String CLASS_NAME = NotifyUserFragment.class.getName();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof Activity_Discuss && !((Activity_Discuss) getActivity()).fragmentStack.contains(this))
            ((Activity_Discuss) getActivity()).fragmentStack.add(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discussrel_user, container, false);
        // extra must be a List. Its element types are not checked here, but each element's data is
        // cast in initViews.
        if (actionEvent != null && actionEvent.extra != null) {
            nodes.addAll((List<TreeNode>) actionEvent.extra);
        }
        initViews(view);
        return view;
    }

    private void initViews(View rootView) {
        ButterKnife.bind(this, rootView);
        user_notifyed.setLayoutManager(new LinearLayoutManager(context));

        // sum counts only UserTree nodes that are both checked and all-checked, and group nodes
        // never count. For example, two such users plus one group gives "2人".
        int sum = 0;
        for (int i = 0; i < nodes.size(); i++) {
            if (nodes.get(i).data instanceof UserTree && nodes.get(i).isChecked() && nodes.get(i).isAllChecked())
                sum++;

            // Any node whose data is not a ChildList is cast to UserTree. Data of any other type
            // would throw ClassCastException.
            if (nodes.get(i).data instanceof ChildList) {
                ChildList item = (ChildList) nodes.get(i).data;
                // Each copy is a new TreeNode with the same ids, name, data object and check
                // flags. Flags changed later through the adapter therefore land on the copies in
                // selectedNodes.
                TreeNode node = new TreeNode(item.getId(), item.getPid(), item.getName(), item);
                node.setAllChecked(nodes.get(i).isAllChecked());
                node.setChecked(nodes.get(i).isChecked());
                node.setEnabled(true);
                selectedNodes.add(node);
            } else {
                UserTree item = (UserTree) nodes.get(i).data;
                TreeNode node = new TreeNode(item.getId(), item.getDeptId(), buildNameSpan(item.getRealName(), item.getRoelName()), item);
                node.setAllChecked(nodes.get(i).isAllChecked());
                node.setChecked(nodes.get(i).isChecked());
                // A user whose isUserAuth is 2 is shown disabled. Group nodes are always enabled.
                node.setEnabled(item.getIsUserAuth() != 2);
                selectedNodes.add(node);
            }
        }

        treeAdapter = new TreeNodeAdapter(
                user_notifyed, context, selectedNodes, 1,
                R.drawable.tree_open, R.drawable.tree_close);
        treeAdapter.setSelectCallback(this);
        user_notifyed.setAdapter(treeAdapter);

        // This label has no space before 人. The text set in onCheckChange has one.
        selected_people_tv.setText(sum + "人");


        notify_sure.setOnClickListener(this::onClick);
        notify_back.setOnClickListener(this::onClick);

    }

    /**
     * 创建名称文本
     * @param name 人员名称
     * @param roleName 角色名称
     * @return 带颜色的文本
     */
    private SpannableString buildNameSpan(String name, String roleName) {
        // Without a role name, the plain name is returned. With one, the result is name + " (" +
        // role + ")". The grey color and 0.8x size start at name.length()+1. For example, "ab" and
        // "cd" give "ab (cd)", styled from index 3, so "(cd)" is small and grey.
        if (TextUtils.isEmpty(roleName)) {
            return new SpannableString(name);
        } else {
            SpannableString span = new SpannableString(name + " (" + roleName + ")");
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), name.length() + 1, span.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            span.setSpan(new RelativeSizeSpan(0.8f), name.length() + 1, span.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            return span;
        }
    }

    @Override
    public void onDestroyView() {
        // Sends a local in-process broadcast with action "android.intent.action.notify" and extra
        // data="refresh" each time this view is destroyed.
        Intent intent = new Intent("android.intent.action.notify");
        intent.putExtra("data", "refresh");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        ActionEvent actionEvent;
        switch (v.getId()) {
            // Confirm passes the edited selectedNodes to the host as data. The back branch below
            // sends the same code 28 with data left unset.
            case R.id.sure_btn:
                actionEvent = new ActionEvent(28);
                actionEvent.data = selectedNodes;
                ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
                break;
            case R.id.notify_back_img:
                actionEvent = new ActionEvent(28);
                ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);
                break;
            default:
                break;
        }
    }

    @Override
    public void processMessage(android.os.Message msg) {

    }


    @Override
    public void onHelperReady(ActionEvent event) {

    }

    /**
     * Recounts only when a box becomes checked, using the same rule as initViews. Unchecking
     * leaves the label unchanged. The method always returns false.
     */
    @Override
    public boolean onCheckChange(boolean isChecked) {
        if (isChecked) {
            int sum = 0;
            for (TreeNode node : selectedNodes) {
                if (node.isAllChecked() && node.isChecked()) {
                    if (node.data instanceof UserTree) {
                        sum++;
                    }
                }
            }
            selected_people_tv.setText(sum + " 人");
        }

        return false;
    }
}
