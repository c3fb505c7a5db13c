/*
 * Dropdown list popup whose rows show the subName of each BaseParam, except the first row, which
 * always reads 回到首页. Its width comes from the caller, and its height is one item height per menu
 * entry. Row taps go straight to the caller's listener. Dismissing the popup restores the host
 * window's alpha to fully opaque.
 */
package com.telnobex.sq.sh.PopWin;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.model.BaseParam;
import com.telnobex.sq.sh.model.StoreFilter;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LandMenuPopWin extends BasePopWin {


    AdapterView.OnItemClickListener itemClickListener;
    private ListView listView;
    private int width;
    private int height;
    private Context context;
    List<Map<String, String>> items = new LinkedList<>();
    private String[] fromKeys = new String[]{ "txtvName"};
    private int[] toIds = new int[]{R.id.txtvSelectName};
    private SimpleAdapter adapter;
    List<BaseParam> menuItems;
    StoreFilter helper = new StoreFilter();

    /**
     * context must be an Activity, because dismiss casts it to reach the window. The content view
     * root must be a ListView, since it is cast directly. Height example: itemHeight 40 with 5
     * menuItems gives 200, and an empty list gives a height of 0.
     */
    public LandMenuPopWin(Context context,AdapterView.OnItemClickListener itemClickListener, int width, int itemHeight,List<BaseParam> menuItems) {
        super(context);
        this.context=context;
        this.itemClickListener=itemClickListener;
        this.listView = (ListView) getContentView();
        listView.setBackground(null);
        this.menuItems = menuItems;
        this.width=width;
        this.height = itemHeight * this.menuItems.size();
        //设置宽度  
        setWidth(this.width);
        //设置高度  
        setHeight(this.height);
        init();
    }

    private void init() {
        bindItemListener();
        fillList(menuItems);
    }

    /**
     * 填充列表
     */
    private void fillList(List<BaseParam> menus) {
        // This map serves only the first row. Later rows each get a fresh map, so every row keeps
        // its own text. Example: subNames [x, a, b] give the rows 回到首页, a, b, because the subName
        // at index 0 is never read.
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < menus.size(); i++) {
            if(i==0){
                map.put("txtvName", "回到首页");
                items.add(map);
                continue;
            }

            map = new HashMap<>();
            map.put("txtvName", menus.get(i).subName);
            items.add(map);
        }

        adapter = new SimpleAdapter(context, items, R.layout.reportshowitem, fromKeys, toIds);
        listView.setAdapter(adapter);
    }

    /**
     * 绑定事件监听
     */
    private void bindItemListener(){
        listView.setOnItemClickListener(itemClickListener);

    }



    @Override
    View createContentView() {
        return inflateView(R.layout.landwinlayout);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Sets alpha back to 1 after the popup closes, whatever value the window held while it was
        // open.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 1f;
        ((Activity) context).getWindow().setAttributes(lp);
    }
}
