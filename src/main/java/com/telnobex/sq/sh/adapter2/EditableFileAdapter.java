/*
 * Lists task attachments as rows. A filetype 2 row shows a named file with a document icon; any
 * other filetype shows a remote photo thumbnail. In editable mode rows offer delete, and in
 * read-only mode file rows offer download. The adapter owns its list and exposes it through
 * getFiles, so callers change it directly. Every tap goes to one shared click listener, which
 * tells rows apart by the view tapped and the tag set here: the FileList item, its bare fileurl,
 * or a full image URL under R.id.decode.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telnobex.sq.bean.respone.task.FileList;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.TaskProgressHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.LinkedList;
import java.util.List;

public class EditableFileAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts as an empty LinkedList and is reached only through getFiles. get(position) walks the
     * LinkedList, so each bind costs time that grows with the position.
     */
    private List<FileList> files = new LinkedList<>() ;
    private View.OnClickListener clickListener;
    /**
     * Fixed at construction, and chooses between the delete and download actions for every row.
     */
    private boolean editable;

    public EditableFileAdapter(Context context,View.OnClickListener clickListener,boolean editable) {
        this.context = context;
        this.clickListener = clickListener;
        this.editable = editable;
        // The context must be an Activity for this cast to succeed.
        this.inflater = ((Activity) context).getLayoutInflater();
    }

    public List<FileList> getFiles()
    {
        return files;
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
        // 页面
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_taskfile_item, null);
            // Each row is forced to full width and 45dp high, whatever the layout file says.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(45));
            convertView.setLayoutParams(layoutParams);
            TaskProgressHolder holder = new TaskProgressHolder();
            holder.fileName = (TextView)convertView.findViewById(R.id.file_name_tv);
            holder.deleteImg = (ImageView)convertView.findViewById(R.id.delete_file_img);
            holder.excelImg = (ImageView)convertView.findViewById(R.id.file_excel_img);
            holder.photoImg = (ImageView)convertView.findViewById(R.id.file_photo_img);
            holder.actionText = (TextView) convertView.findViewById(R.id.file_action_tv);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.file_item_ll);
            convertView.setTag(holder);
        }

        TaskProgressHolder holder = (TaskProgressHolder) convertView.getTag();

        if (holder != null) {

            // The recolor sits in a catch-all. If the holder has no background view, or its
            // background is not a GradientDrawable, the row keeps its default look and binding
            // carries on.
            try {
                GradientDrawable drawable = (GradientDrawable)holder.background.getBackground();
                drawable.setColor(Color.parseColor("#fff5f5f5"));
            } catch (Exception e) {

            }

            // Filetype 2 rows show the file name with the document icon. Every other filetype is
            // treated as a photo and loaded from the server.
            if (files.get(position).getFiletype() == 2) {
                // A negative left padding shifts the document icon 10dp to the left.
                holder.excelImg.setPadding(-DensityUtil.dp2px(10), 0,0,0);
                holder.photoImg.setVisibility(View.GONE);
                holder.excelImg.setVisibility(View.VISIBLE);
                holder.fileName.setText(files.get(position).getFilename());
                if (editable) {
                    holder.actionText.setText("删除");
                    holder.fileName.setOnClickListener(clickListener);
                    // In edit mode the listener finds the FileList on the name view and the bare
                    // fileurl on the delete icon.
                    holder.fileName.setTag(files.get(position));
                    holder.deleteImg.setVisibility(View.VISIBLE);
                    holder.deleteImg.setOnClickListener(clickListener);
                    holder.deleteImg.setTag(files.get(position).getFileurl());
                } else {
                    holder.itemLayout.setOnClickListener(clickListener);
                    // Read-only rows put the FileList under R.id.decode on the whole row, so a tap
                    // anywhere on the row reaches the listener.
                    holder.itemLayout.setTag(R.id.decode,files.get(position));
                    holder.actionText.setText("下载");
                    holder.deleteImg.setVisibility(View.GONE);
                }
            }else {
                if (editable) {
                    holder.fileName.setText("已上传");
                    holder.fileName.setOnClickListener(clickListener);
                    holder.fileName.setTag(files.get(position));
                } else {
                    // Rows are recycled, so the row listener and tag are cleared here. Without
                    // this, a photo row could keep the download action of an earlier file row.
                    holder.fileName.setText("");
                    holder.itemLayout.setOnClickListener(null);
                    holder.itemLayout.setTag(R.id.decode, null);
                }

                // The delete icon keeps its listener and tag even when hidden, so visibility alone
                // decides whether deletion can be tapped.
                holder.deleteImg.setVisibility(editable ? View.VISIBLE : View.GONE);
                holder.deleteImg.setOnClickListener(clickListener);
                holder.deleteImg.setTag(files.get(position).getFileurl());
                holder.photoImg.setVisibility(View.VISIBLE);
                holder.photoImg.setOnClickListener(clickListener);
                // The image URL is AppConstants.lastResponse followed by the fileurl. Disk caching
                // is off, so the image is fetched again unless Glide still holds it in memory.
                Glide.with(context)
                        .load(AppConstants.lastResponse+files.get(position).getFileurl())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(holder.photoImg);
                // The same full URL is stored under R.id.decode, so the listener can open the
                // photo without rebuilding the URL.
                holder.photoImg.setTag(R.id.decode, AppConstants.lastResponse+files.get(position).getFileurl());
                holder.excelImg.setVisibility(View.GONE);
                holder.actionText.setText("删除");
            }
        }

        return convertView;
    }
}
