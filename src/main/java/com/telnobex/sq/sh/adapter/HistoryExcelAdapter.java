/*
 * Lists spreadsheet file names from one folder, newest-looking first, by sorting the names in
 * descending string order when the adapter is built. Each row splits a file name into a title and
 * a time subtitle. It tags the row with the file's full path and with the title so that touch or
 * click handlers can read them. getItem returns the full path as well.
 */
package com.telnobex.sq.sh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.ImageTextHolder;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HistoryExcelAdapter extends BaseAdapter {

    private Context context;

    private View.OnClickListener clickListener;
    View.OnLongClickListener longClickListener;
    private View.OnTouchListener touchListener;

    private String folderPath;
    private List<String> fileNames;

    /**
     * Collections.sort reorders the caller's list in place, so the caller sees the descending
     * order too.
     */
    public HistoryExcelAdapter(Context context, List<String> fileNames, String folder, View.OnLongClickListener  longClickListener, View.OnClickListener clickListener, View.OnTouchListener touchListener) {
        this.context = context;
        this.clickListener = clickListener;
        this.folderPath = folder;
        this.touchListener = touchListener;
        this.fileNames = fileNames;
        Collections.sort(this.fileNames, new Comparator<String>() {
            @Override
            public int compare(String t, String t1) {
                return compareNames(t, t1);
            }

            // Reverses natural String order, so "b.xlsx" sorts before "a.xlsx"; equal names return
            // 0.
            private int compareNames(String str1, String str2) {
                try {
                    if (str1.compareTo(str2) > 0)
                        return -1;
                    else  {
                        return str1.compareTo(str2) < 0 ? 1 : 0;
                    }
                } catch (Exception e) {
                }
                return 0;
            }
        });
        this.longClickListener = longClickListener;
    }

    @Override
    public int getCount() {
        return fileNames.size();
    }

    @Override
    public Object getItem(int i) {
        // Joins the folder and the name with the platform separator, for example "dir" and
        // "x.xlsx" give "dir/x.xlsx" on Android.
        return folderPath + File.separator + this.fileNames.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View convertView = view;
        ImageTextHolder titleHolder;
        // New rows get the touch listener once; recycled rows keep theirs and reuse the holder
        // stored in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.historyadaptitem, null);
            titleHolder = new ImageTextHolder();
            titleHolder.subtitleView = convertView.findViewById(R.id.history_ry_time);
            titleHolder.titleView = convertView.findViewById(R.id.history_ry_name);
            convertView.setOnTouchListener(touchListener);
            convertView.setTag(titleHolder);
        } else {
            titleHolder = (ImageTextHolder) convertView.getTag();
        }
        if (titleHolder != null) {
            String fileName = this.fileNames.get(i);
            // The full path is stored under its own tag key because the untagged slot already
            // holds the view holder.
            convertView.setTag(R.id.toexcel, folderPath + File.separator + fileName);
            fileName = fileName.replace(".xlsx", "");
            StringBuffer subtitle = new StringBuffer();
            String title = "";
            // Full-width slash names: the title is everything before the two characters in front
            // of the first "／", and the subtitle is the part after "-" with full-width colons
            // turned into ":". For example, "Plan01／02-10：30" gives the title "Plan" and the
            // subtitle "10:30".
            if (fileName.indexOf("／") != -1) {
                title = fileName.substring(0, fileName.indexOf("／") - 2);
                if (fileName.indexOf("-") != -1) {
                    subtitle.append(fileName.substring(fileName.indexOf("-") + 1).replace("：", ":"));
                }
            } else if (fileName.indexOf("-") != -1) {
                title = fileName.substring(0, fileName.indexOf("-") - 8);
                subtitle.append(fileName.substring(fileName.indexOf("-") + 1));
                subtitle.insert(2, ":");
                subtitle.insert(5, ":");
            }
            // Names with neither "／" nor "-" keep an empty title and subtitle, so the row shows
            // just ".xlsx".
            convertView.setTag(R.id.toexcelname, title);

            titleHolder.titleView.setText(title + ".xlsx");
            titleHolder.subtitleView.setText(subtitle);
        }
        return convertView;
    }

}
