package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.tree.TreeNodeAdapter;
import com.telnobex.sq.view.tree.node.TreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Side window of the landscape report that lists the store's users as a checkable tree. The
 * users checked when it opens are the caller's current selection; the confirm button hands the
 * checked user nodes to the OnUserSelectedListener and closes the window.
 */
public class UserList_Land extends BasePopWin {

    public interface OnUserSelectedListener {
        void onUserSelected(List<TreeNode> selectedNodes);
    }

    private final TreeNodeAdapter adapter;

    public UserList_Land(Context context, View.OnClickListener listener, OnUserSelectedListener selectListener,
                         List<TreeNode> allNodes, List<TreeNode> selectedNodes) {
        super(context, true);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        for (TreeNode node : allNodes) {
            node.setChecked(selectedNodes.contains(node));
        }
        RecyclerView userTree = getContentView().findViewById(R.id.user_tree_rv);
        userTree.setLayoutManager(new LinearLayoutManager(context));
        adapter = new TreeNodeAdapter(userTree, context, allNodes, 1, R.drawable.tree_open, R.drawable.tree_close);
        adapter.setLandscape(true);
        userTree.setAdapter(adapter);
        Button sureButton = getContentView().findViewById(R.id.user_sure_btn);
        sureButton.setOnClickListener(v -> {
            List<TreeNode> checked = new ArrayList<>();
            for (TreeNode node : adapter.getAllNodes()) {
                // Departments are parents in the tree; only users, the leaves, are handed back.
                if (node.isChecked() && node.isLeaf()) {
                    checked.add(node);
                }
            }
            selectListener.onUserSelected(checked);
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.win_user_list_land);
    }
}
