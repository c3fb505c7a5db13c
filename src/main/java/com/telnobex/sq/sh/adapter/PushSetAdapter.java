/*
 * Shows push-setting rows for either a tools list or a system list, with the list chosen by the
 * constructor used. The viewType field, 0 for tools and any other value for system, decides both
 * which holder is created and which list is bound. Both holders fill the same layout. Each shows
 * the item name, an icon loaded by Glide from AppConstants.serverUrl plus the item's path, and a
 * toggle image. The toggle is selected when the status is 0, carries the model id under R.id.tag1,
 * and uses the shared click listener.
 */
package com.telnobex.sq.sh.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telnobex.sq.bean.respone.pushset.SystemList;
import com.telnobex.sq.bean.respone.pushset.ToolsList;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.R;

import java.util.List;

public class PushSetAdapter extends RecyclerView.Adapter {

  private List<SystemList> systemList;
  private List<ToolsList> toolsList;
  private View.OnClickListener clickListener;
  /**
   * Only this field picks the holder and the list. It must be 0 when the tools list was supplied
   * and non-zero when the system list was supplied, or bind reads a list that was never set.
   */
  private int viewType = 0;

  public PushSetAdapter(View.OnClickListener clickListener, List<SystemList> systemList, int viewType) {
    this.systemList = systemList;
    this.viewType = viewType;
    this.clickListener = clickListener;
  }

  public PushSetAdapter(List<ToolsList> toolsList, View.OnClickListener clickListener, int viewType) {
    this.toolsList = toolsList;
    this.viewType = viewType;
    this.clickListener = clickListener;
  }

  /**
   * The RecyclerView's own viewType argument is ignored, and the adapter field decides the holder
   * type.
   */
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    if (this.viewType == 0) {
      return new PushSetAdapter.ToolsViewHolder(inflater.inflate(R.layout.ritem_pushset_rv, parent, false));
    } else {
      return new PushSetAdapter.SystemViewHolder(inflater.inflate(R.layout.ritem_pushset_rv, parent, false));
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (viewType == 0) {
      ((ToolsViewHolder) holder).bind(toolsList.get(position), clickListener);
    } else {
      ((SystemViewHolder) holder).bind(systemList.get(position), clickListener);
    }
  }

  @Override
  public int getItemCount() {
    // The count comes from whichever list was supplied, and the tools list takes precedence when
    // it is set.
    if (toolsList != null) {
      return toolsList.size();
    } else {
      return systemList.size();
    }
  }

  @Override
  public int getItemViewType(int position) {
    // Every position reports its own view type, so a holder is only reused for the same position.
    return position;
  }


  public class ToolsViewHolder extends RecyclerView.ViewHolder {
    public ImageView pushImage, toggleImage;
    public TextView actionText;

    public ToolsViewHolder(View view) {
      super(view);
      pushImage = view.findViewById(R.id.push_set_img);
      toggleImage = view.findViewById(R.id.pushset_img);
      actionText = view.findViewById(R.id.action_tv);
    }

    public void bind(ToolsList carsInfo, View.OnClickListener listener) {
      actionText.setText(carsInfo.getModelName());
      // A status of 0 shows the toggle as selected, and any other value shows it unselected.
      toggleImage.setSelected(carsInfo.getStatus() == 0 ? true : false);
      toggleImage.setOnClickListener(listener);
      // The model id on the tag lets the shared listener tell which setting was tapped.
      toggleImage.setTag(R.id.tag1, carsInfo.getModelId());
      // The URL is built as the server base plus the item's relative path. If loading fails, the
      // find_defaul drawable is shown instead.
      Glide.with(itemView.getContext())
              .load(AppConstants.serverUrl + carsInfo.getUrl())
              .error(R.drawable.find_defaul)
              .into(pushImage);
    }
  }

  public class SystemViewHolder extends RecyclerView.ViewHolder {
    public ImageView pushImage, toggleImage;
    public TextView actionText;

    public SystemViewHolder(View view) {
      super(view);
      pushImage = view.findViewById(R.id.push_set_img);
      toggleImage = view.findViewById(R.id.pushset_img);
      actionText = view.findViewById(R.id.action_tv);
    }

    public void bind(SystemList carsInfo, View.OnClickListener listener) {
      actionText.setText(carsInfo.getModelName());
      // Same rule as for tools: a status of 0 means selected.
      toggleImage.setSelected(carsInfo.getStatus() == 0 ? true : false);
      toggleImage.setOnClickListener(listener);
      toggleImage.setTag(R.id.tag1, carsInfo.getModelId());
      Glide.with(itemView.getContext())
              .load(AppConstants.serverUrl + carsInfo.getUrl())
              .error(R.drawable.find_defaul)
              .into(pushImage);
    }
  }
}
