/*
 * Side popup of extra actions, each shown only when its flag in the SQ_ASK shared preferences
 * equals 1. A missing key defaults to 1, so the action shows. Labels and icon ids are loaded
 * first, then the list is bound and handed to OptionAdapter. The content view gets a transparent
 * background and dismisses the popup when tapped outside the list rows. Row taps go to the
 * caller's listener.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.OptionAdapter;

import java.util.LinkedList;
import java.util.List;

public class LandMoreMenuPopWin extends BasePopWin {

    AdapterView.OnItemClickListener itemClickListener;
    private ListView listView;
    private int width;
    private Context context;

    // 数据来源
    List<String> labels = new LinkedList<>();
    /**
     * Kept parallel to labels: each enabled action appends to both lists in the same step, so
     * index i of one matches index i of the other.
     */
    List<Integer> iconIds = new LinkedList<>();

    private OptionAdapter adapter;

    /**
     * 构造函数
     *
     * @param context
     * @param itemClickListener
     * @param width
     * @param height
     */
    public LandMoreMenuPopWin(Context context, AdapterView.OnItemClickListener itemClickListener, int width, int height) {
        super(context);
        this.context = context;
        this.itemClickListener = itemClickListener;
        getContentView().setBackgroundColor(Color.parseColor("#00000000"));

        // 从持久层拉取数据
        loadMenuItems();

        this.width = width;
        // 设置宽度
        setWidth(this.width);
        // 设置高度
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        init();
    }

    private void init() {
        bindViews();
        setupAdapter();
    }

    private void setupAdapter() {
        adapter = new OptionAdapter(labels, context, iconIds);

        listView.setAdapter(adapter);
    }

    private void bindViews() {
        listView = (ListView) getContentView().findViewById(R.id.more_land_lv);

        listView.setOnItemClickListener(itemClickListener);

        //设置没有外层弹窗点击触发弹窗消失事件
        getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void loadMenuItems() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("SQ_ASK",
                Context.MODE_PRIVATE);

        // 扩展导航设置项
        int startMission = sharedPreferences.getInt("START_MISSION", 1);
        int discuss = sharedPreferences.getInt("DISCUSS", 1);
        int share = sharedPreferences.getInt("SHARE", 1);
        int rptExport = sharedPreferences.getInt("RPT_EXPORT", 1);
        int narrowBrowse = sharedPreferences.getInt("NARROW_BROWSE", 1);

        if (startMission == 1) {
            labels.add("发起任务");
            iconIds.add(R.drawable.white_release_task_land);
        }

        if (discuss == 1) {
            labels.add("讨论");
            iconIds.add(R.drawable.white_discuss);
        }

        if (share == 1) {
            labels.add("分享");
            iconIds.add(R.drawable.white_share_land);
        }

        if (rptExport == 1) {
            labels.add("导出Excel");
            iconIds.add(R.drawable.white_toexcel_land);
        }

        if (narrowBrowse == 1) {
            labels.add("缩放浏览");
            iconIds.add(R.drawable.white_zoom_in_land);
        }
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.landmorewinlayout);
    }
}
