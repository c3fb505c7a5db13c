/*
 * Popup menu listing up to six actions, each with an icon and a label. The menu is built once in
 * the constructor from int flags stored in the "SQ_ASK" shared preferences. An entry is shown only
 * when its flag is 1, and a missing flag counts as 1. Item taps go to the listener passed in by
 * the caller, and close_more dismisses the window.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import butterknife.BindView;

import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.sh.R;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MoreWin extends BasePopWin {
    @BindView(R.id.more_win)
    RelativeLayout more_win;
    @BindView(R.id.more_lv)
    ListView more_lv;
    @BindView(R.id.close_more)
    RelativeLayout close_more;
    /**
     * One map per visible entry, holding an icon resource and a label under the keys in itemKeys.
     */
    private List<Map<String, Object>> menuItems = new LinkedList<>();
    private SimpleAdapter menuAdapter;

    /**
     * Paired by position with itemViewIds: the icon value goes to more_icon and the label to
     * more_btn.
     */
    private String[] itemKeys = {"imgvIcon", "txtvName"};

    private int[] itemViewIds = {R.id.more_icon, R.id.more_btn};


    private AdapterView.OnItemClickListener itemClickListener;
    private Context context;

    public MoreWin(Context context, AdapterView.OnItemClickListener itemClickListener) {
        super(context);
        this.itemClickListener = itemClickListener;
        this.context = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        initViews();
    }

    private void initViews() {
        loadMenuItems();
    }


    @Override
    View createContentView() {
        return inflateView(R.layout.more_detail);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    private void loadMenuItems() {
        // Gives the menu panel a white background with corners of radius dp_4.
        more_win.setBackground(SysUtils.createRoundDrawable(context.getResources().getDimension(R.dimen.dp_4), Color.parseColor("#ffffffff")));

        SharedPreferences preferences = context.getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE);

        // Preferences written elsewhere can hide an entry by storing any value other than 1.
        int start_mission_item = preferences.getInt("START_MISSION", 1);
        int discuss_item = preferences.getInt("DISCUSS", 1);
        int share_item = preferences.getInt("SHARE", 1);
        int start_discuss_item = preferences.getInt("START_DISCUSS", 1);
        int rptExport_item = preferences.getInt("RPT_EXPORT", 1);
        int narrowBrowse_item = preferences.getInt("NARROW_BROWSE", 1);

        HashMap<String, Object> map = null;

        // Entries are added in this fixed order, and hidden ones are skipped. The position a click
        // listener receives therefore depends on which flags are set. For example, with DISCUSS
        // set to 0, position 1 is "发布讨论" instead of "讨论".
        if (start_mission_item == 1) {

            map = new HashMap<>();
            map.put(itemKeys[0], R.drawable.release_task);
            map.put(itemKeys[1], "发起任务");
            menuItems.add(map);
        }
        if (discuss_item == 1) {
            map = new HashMap<>();
            map.put(itemKeys[0], R.drawable.discuss_detail);
            map.put(itemKeys[1], "讨论");
            menuItems.add(map);
        }
        if (start_discuss_item == 1) {
            map = new HashMap<>();
            map.put(itemKeys[0], R.drawable.discuss_release);
            map.put(itemKeys[1], "发布讨论");
            menuItems.add(map);
        }
        if (share_item == 1) {
            map = new HashMap<>();
            map.put(itemKeys[0], R.drawable.share);
            map.put(itemKeys[1], "分享");
            menuItems.add(map);
        }
        if (rptExport_item == 1) {
            map = new HashMap<>();
            map.put(itemKeys[0], R.drawable.export_excel);
            map.put(itemKeys[1], "导出Excel");
            menuItems.add(map);
        }
        if (narrowBrowse_item == 1) {
            map = new HashMap<>();
            map.put(itemKeys[0], R.drawable.zoom_big);
            map.put(itemKeys[1], "缩放浏览");
            menuItems.add(map);
        }

        // SimpleAdapter shows each Integer icon value as an image resource in more_icon and each
        // label String as text in more_btn.
        menuAdapter = new SimpleAdapter(context, menuItems,
                R.layout.item_more, itemKeys, itemViewIds);
        more_lv.setAdapter(menuAdapter);
        close_more.setOnClickListener(this::onCloseClick);

        // The caller's listener receives the row position within menuItems, not a fixed action
        // number.
        more_lv.setOnItemClickListener(this.itemClickListener);
    }

    private void onCloseClick(View v) {
        dismiss();
    }
}
