/*
 * Adapts TreeAdapter to draw tree nodes with a check box, an expand icon and a label.
 * onBindViewHolder sets each row from its TreeNode: portrait highlight for selectedId, check box
 * style and enabling by selectMode, background by node.enabled, and the checked and half-checked
 * marks. Tapping the icon expands or collapses the node; tapping the check box goes to
 * onCheckChangedSingle when selectMode is 1 and to onCheckChanged otherwise, and both write the
 * new state back through TreeAdapter.setChecked. SelectCallback is told about check changes, and
 * in mode 1 it can veto them. The setters change only fields read while binding, so they take
 * effect on the next bind.
 */
package com.telnobex.sq.sh.activity.tree;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.tree.node.TreeAdapter;
import com.telnobex.sq.view.tree.node.TreeNode;

import java.util.List;

public class TreeNodeAdapter extends TreeAdapter {

  /**
   * Optional; every use checks it for null, so the adapter works without one.
   */
  private SelectCallback selectCallback = null;
  /**
   * Cleared by disableCheckBox; read only when selectMode is not 1, where it hides every row's
   * check box.
   */
  private boolean checkBoxVisible = true;

  public void setLandscape(boolean landscape) {
    this.landscape = landscape;
  }

  /**
   * When true, rows use the landscape layout and the selectedId highlight is skipped.
   */
  private boolean landscape = false;
  /**
   * 1 turns on the mode where only leaves are checkable and the callback can refuse a check; any
   * other value uses the multi-check path.
   */
  private int selectMode = 0;

  public void setSelectedId(String selectedId) {
    this.selectedId = selectedId;
  }

  /**
   * Compared with each node's id while binding portrait rows; the matching row shows the selected
   * image and a blue label.
   */
  private String selectedId = "";

  public TreeNodeAdapter(RecyclerView mTree, Context context, List<TreeNode> nodes,
      int defaultExpandLevel, int iconExpand, int iconNoExpand) {
    super(mTree, context, nodes, defaultExpandLevel, iconExpand, iconNoExpand);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    // The layout is chosen by the landscape flag, not by viewType, so changing the flag affects
    // only rows created afterwards.
    if (landscape) {
      return new TreeViewHolder(View.inflate(mContext, R.layout.list_item_land, null));
    }
    return new TreeViewHolder(View.inflate(mContext, R.layout.list_item, null));
  }

  @Override
  public void onBindViewHolder(TreeNode node, RecyclerView.ViewHolder holder, final int position) {
    final TreeViewHolder viewHolder = (TreeViewHolder) holder;

    // Listeners are set again on every bind and capture this bind's node and position.
    viewHolder.iconImage.setOnClickListener((v) -> {
      onItemClick(position, v);
    });
    if (!landscape) {
      if (node.getId().equals(selectedId)) {
        viewHolder.selectedImage.setVisibility(View.VISIBLE);
        viewHolder.labelText.setTextColor(Color.parseColor("#2181d2"));
      } else {
        viewHolder.selectedImage.setVisibility(View.GONE);
        viewHolder.labelText.setTextColor(Color.parseColor("#666666"));
      }
    }

    // In mode 1 any node with at least one child is made uncheckable and its check box disabled;
    // only leaves get a visible check box and a click listener.
    if (selectMode == 1) {
      viewHolder.checkBox.setBackground(mContext.getResources().getDrawable(R.drawable.check_bg_mk));
      if (node.getChildren() != null && node.getChildren().size() >= 1) {
        node.setCheckable(false);
      } else {
        node.setCheckable(true);
        viewHolder.checkBox.setVisibility(View.VISIBLE);
        viewHolder.checkBox.setOnClickListener((v) -> {
          onCheckChangedSingle(node, viewHolder, v);
        });
      }
      if (!node.isCheckable()) {
        viewHolder.checkBox.setEnabled(false);
      } else {
        viewHolder.checkBox.setEnabled(true);
      }
    } else {
      viewHolder.checkBox.setBackground(mContext.getResources().getDrawable(R.drawable.check_bg));
      if (!checkBoxVisible) {
        viewHolder.checkBox.setVisibility(View.GONE);
      } else {
        viewHolder.checkBox.setVisibility(View.VISIBLE);
        viewHolder.checkBox.setOnClickListener((v) -> {
          onCheckChanged(node, viewHolder, v);
        });
      }
      // In the multi-check path, a node that is not checkable stays enabled while it is checked or
      // half-checked.
      if (!node.isCheckable() && !node.isHalfChecked() && !node.isChecked()) {
        viewHolder.checkBox.setEnabled(false);
      } else {
        viewHolder.checkBox.setEnabled(true);
      }
    }

    // Disabled nodes get a translucent grey background; their check box is also reset in the click
    // handlers.
    if (node.enabled) {
      viewHolder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
    } else {
      viewHolder.itemView.setBackgroundColor(Color.parseColor("#88e1e1e1"));
    }

    if (node.isChecked()) {
      viewHolder.checkBox.setChecked(true);
    } else {
      viewHolder.checkBox.setChecked(false);
    }
    // The half-checked state is drawn through the check box's selected state, separate from its
    // checked state.
    if (node.isHalfChecked()) {
      viewHolder.checkBox.setSelected(true);
    } else {
      viewHolder.checkBox.setSelected(false);
    }
    // An icon resource of -1 means no icon; INVISIBLE keeps the icon's space so the labels stay
    // aligned.
    if (node.getIconRes() == -1) {
      viewHolder.iconImage.setVisibility(View.INVISIBLE);
    } else {
      viewHolder.iconImage.setVisibility(View.VISIBLE);
      viewHolder.iconImage.setImageResource(node.getIconRes());
    }

    // Outside mode 1 the callback is called with false on every bind.
    if (this.selectCallback != null && selectMode != 1) {
      this.selectCallback.onCheckChange(false);
    }
    viewHolder.labelText.setText(node.getName());
  }

  private void onItemClick(int position, View view) {
    expandOrCollapse(position);
  }

  private void onCheckChangedSingle(TreeNode node, TreeViewHolder viewHolder, View cb) {
    // A disabled node cannot be checked; the box is cleared and the tree is left unchanged.
    if (!node.enabled) {
      viewHolder.checkBox.setChecked(false);
      return;
    }
    // Clicks on a check box that is not focusable are ignored.
    if (!viewHolder.checkBox.isFocusable()) return;

    // The callback gets the node's current checked state; returning true refuses the change and
    // clears both marks, otherwise the box's new state is written into the tree.
    if (selectCallback != null && selectCallback.onCheckChange(node.isChecked())) {
      viewHolder.checkBox.setChecked(false);
      viewHolder.checkBox.setSelected(false);
    } else {
      setChecked(node, viewHolder.checkBox.isChecked());
    }
  }

  private void onCheckChanged(TreeNode node, TreeViewHolder viewHolder, View cb) {
    if (!node.enabled) {
      viewHolder.checkBox.setChecked(false);
      return;
    }
    if (!viewHolder.checkBox.isFocusable()) return;

    // The tree is updated first and the callback is told after, with true, so it sees the new
    // check state.
    setChecked(node, viewHolder.checkBox.isChecked());
    if (this.selectCallback != null) {
      this.selectCallback.onCheckChange(true);
    }
  }

  class TreeViewHolder extends RecyclerView.ViewHolder {
    public CheckBox checkBox;
    public TextView labelText;
    public ImageView iconImage, selectedImage;
    public View itemView;

    public TreeViewHolder(View itemView) {
      super(itemView);
      this.itemView = itemView;
      checkBox = itemView.findViewById(R.id.cb_select_tree);
      labelText = itemView.findViewById(R.id.id_treenode_label);
      iconImage = itemView.findViewById(R.id.icon);
      selectedImage = itemView.findViewById(R.id.tree_sel_img);
    }
  }

  /**
   * Only sets a flag, so rows already bound keep their check box until they are bound again.
   */
  public void disableCheckBox() {
    this.checkBoxVisible = false;
  }

  public void setSelectMode(int mode) {
    this.selectMode = mode;
  }

  public interface SelectCallback {
    public boolean onCheckChange(boolean multSelect);
  }

  public void setSelectCallback(SelectCallback selectCallback) {
    this.selectCallback = selectCallback;
  }
}
