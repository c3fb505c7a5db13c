/*
 * Lists the files attached to a task draft. Already uploaded photos appear as thumbnails from the
 * server, and newly picked files appear by name with a document icon. Every row shows a delete
 * control, and all taps go to the shared click listener. The delete icon carries the fileurl; the
 * name view carries a URL or local path, plus 1 (uploaded) or 2 (new) under R.id.decode.
 */
package com.telnobex.sq.sh.adapter2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telnobex.sq.bean.request.task.Files;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.TaskProgressHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class UploadFileAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<Files> files;
    private View.OnClickListener clickListener;

    public UploadFileAdapter(Context context,List<Files> files,View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        // Held by reference, so changes the caller makes to this list show up after the next
        // refresh.
        this.files = files;
        // The context must be an Activity for this cast.
        this.inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        return files == null ? 0 : files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The item is read before any view is prepared.
        Files file = files.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_taskfile_item, null);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(45));
            convertView.setLayoutParams(layoutParams);
            TaskProgressHolder holder = new TaskProgressHolder();
            holder.fileName = (TextView)convertView.findViewById(R.id.file_name_tv);
            holder.deleteImg = (ImageView)convertView.findViewById(R.id.delete_file_img);
            holder.excelImg = (ImageView)convertView.findViewById(R.id.file_excel_img);
            holder.photoImg = (ImageView)convertView.findViewById(R.id.file_photo_img);
            holder.actionText = (TextView) convertView.findViewById(R.id.file_action_tv);
            holder.deleteLayout = (RelativeLayout) convertView.findViewById(R.id.delete_file_rl);
            convertView.setTag(holder);
        }

        TaskProgressHolder holder = (TaskProgressHolder) convertView.getTag();

        if (holder != null) {
            // A catch-all guards the recolor. If the background is missing or not a
            // GradientDrawable, the row keeps its default look.
            try {
                GradientDrawable drawable = (GradientDrawable)holder.background.getBackground();
                drawable.setColor(Color.parseColor("#fff5f5f5"));
            } catch (Exception e) {

            }

            // Action text is always hidden and the delete controls always shown, which resets
            // recycled rows.
            holder.actionText.setVisibility(View.GONE);
            holder.deleteImg.setVisibility(View.VISIBLE);
            holder.deleteLayout.setVisibility(View.VISIBLE);
            // Filetype 1 means already uploaded; any other value is treated as a newly added file.
            if (file.getFiletype() == 1) {///已上传
                holder.fileName.setText("已上传");
                // The plain tag holds the full remote URL, while R.id.decode holds the marker 1,
                // so the listener can tell a remote file from a local one.
                holder.fileName.setTag(AppConstants.lastResponse + file.getFileurl());
                holder.fileName.setTag(R.id.decode,1);
                holder.deleteImg.setTag(file.getFileurl());
                holder.excelImg.setVisibility(View.GONE);
                holder.photoImg.setVisibility(View.VISIBLE);
                // The full URL is also stored on the photo view, so tapping the thumbnail can open
                // it.
                holder.photoImg.setTag(R.id.decode, AppConstants.lastResponse+file.getFileurl());
                String selectedFile = AppConstants.lastResponse + file.getFileurl();
                Glide.with(context)
                        .load(selectedFile)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(holder.photoImg);
                holder.photoImg.setOnClickListener(clickListener);
            } else {    ///新增上传
                holder.fileName.setText(file.getFilename());
                // A new file puts its local path on the name view with marker 2. The delete icon
                // tag still takes fileurl.
                holder.fileName.setTag(file.getLocalUrl());
                holder.fileName.setTag(R.id.decode,2);
                holder.deleteImg.setTag(file.getFileurl());
                holder.excelImg.setVisibility(View.VISIBLE);
                holder.photoImg.setVisibility(View.GONE);
                Glide.with(context).load(R.drawable.excel_icon).into(holder.excelImg);
            }
            // Both listeners are set in either branch, so the delete icon and the name view always
            // respond to taps.
            holder.deleteImg.setOnClickListener(clickListener);
            holder.fileName.setOnClickListener(clickListener);
        }

        return convertView;
    }
}
