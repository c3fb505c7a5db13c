/*
 * Presents a drop-down menu of four fixed actions and passes the tapped one to a
 * ComfixSettingListener before closing. The constructor finds the list and close area in the
 * content view, gives the list a rounded white background and fills it through a SimpleAdapter.
 * That adapter maps each item's icon and name keys to the row views. Each show and dismiss path
 * shown here sets the host window's alpha back to fully opaque.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.model.StoreFilter;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ComfixSettingPopup extends BasePopWin implements AdapterView.OnItemClickListener
{
    private SimpleAdapter adapter;
    private List<Map<String, Object>> items = new LinkedList<>();
    /**
     * fromKeys and toIds are parallel: in each row, the key at index n fills the view whose id is
     * at index n.
     */
    private String[] fromKeys = {"imgvIcon", "txtvName"};
    private int[] toIds = {R.id.imgvSettingIcon, R.id.txtvSettingName};
    StoreFilter settingModel = new StoreFilter();
    ComfixSettingListener listener;
    RelativeLayout closeArea;
    private ListView settingList;



    /**
     * The listener may be null, in which case item taps only dismiss. Width and height are
     * MATCH_PARENT. Tapping the close area goes through the overridden dismiss, so the window
     * alpha is restored.
     */
    public ComfixSettingPopup(Context context, ComfixSettingListener l)
    {
        super(context);

        listener = l;

        closeArea = (RelativeLayout) getContentView().findViewById(R.id.close_delete);
        settingList = (ListView) getContentView().findViewById(R.id.lstvComfixSetting);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        settingList.setBackground(SysUtils.createRoundDrawable(context.getResources().getDimension(R.dimen.dp_4),
                Color.parseColor("#ffffffff")));
        setupViews(settingList);

        closeArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComfixSettingPopup.this.dismiss();
            }
        });
    }

    private void setupViews(View view)
    {
        bindItemClick(view);
        loadItems();
    }

    /**
     * Appends to items on every call, so it runs once, from the constructor. The insertion order
     * here must match the positions handled in onItemClick: 0 set group, 1 edit, 2 new group, 3
     * goods notify.
     */
    private void loadItems()
    {

        Map<String, Object> smap = new HashMap<>();

        Map<String, Object> item0 = new HashMap<>();
        item0.put(fromKeys[0], R.drawable.comfixsetting);
        item0.put(fromKeys[1], "设置组合");
        items.add(item0);
        Map<String, Object> item1 = new HashMap<>();
        item1.put(fromKeys[0], R.drawable.edit);
        item1.put(fromKeys[1], "编辑");
        items.add(item1);
        Map<String, Object> item2 = new HashMap<>();
        item2.put(fromKeys[0], R.drawable.newset);
        item2.put(fromKeys[1], "新建组合");
        items.add(item2);

        Map<String, Object> item3 = new HashMap<>();
        item3.put(fromKeys[0], R.drawable.goods_notify);
        item3.put(fromKeys[1], "商品提醒");
        items.add(item3);

        adapter = new SimpleAdapter(getActivity(), items, R.layout.comfixsettingitem, fromKeys, toIds);
        settingList.setAdapter(adapter);
    }

    private void bindItemClick(View view)
    {

        settingList.setOnItemClickListener(this);
    }

    /**
     * Sets the host window's alpha to 1.0 after closing, so the activity window ends fully opaque
     * whatever alpha was set while the popup was up.
     */
    @Override
    public void dismiss()
    {
        super.dismiss();
        WindowManager.LayoutParams windowParams = getActivity().getWindow().getAttributes();
        windowParams.alpha = 1.0f;
        getActivity().getWindow().setAttributes(windowParams);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // A position outside 0 to 3 matches no case, but the popup is still dismissed below.
        switch (position)
        {
            case 0:
            {

                if(listener!=null) listener.onSetGroup();
            }
            break;
            case 1:
            {
                if(listener!=null) listener.onEdit();
            }
            break;
            case 2:
            {
                if(listener!=null) listener.onNewGroup();
            }
            break;
            case 3:
            {
                if(listener!=null)listener.onGoodsNotify();
            }
            break;
        }

        dismiss();

    }

    @Override
    public void showAsDropDown(View anchor,int xoff, int yoff)
    {
        // From API 24 on, limit the height to the space below the anchor
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // The height is the space left between the anchor's visible bottom edge and the bottom
            // of the screen, minus the vertical offset. For example, a 1920-pixel screen, an
            // anchor bottom of 300 and a yoff of 20 give a popup 1600 pixels tall.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom-yoff;
            setHeight(h);
        }
        super.showAsDropDown(anchor,xoff,yoff);
        // Sets the window alpha to 1.0 after showing, as the other showAsDropDown overloads also
        // do.
        WindowManager.LayoutParams windowParams = getActivity().getWindow().getAttributes();
        windowParams.alpha = 1.0f;
        getActivity().getWindow().setAttributes(windowParams);
    }




    public interface ComfixSettingListener
    {
        void onSetGroup();

        void onEdit();

        void onNewGroup();

        void onGoodsNotify();
    }

    /**
     * Returns the inflated menu layout; the constructor finds the close area and list through
     * getContentView.
     */
    @Override
    View createContentView()
    {
        return inflateView(R.layout.comfixsettingwinlayout);
    }

    @Override
    public void showAsDropDown(View anchor)
    {
        super.showAsDropDown(anchor);
        WindowManager.LayoutParams windowParams = getActivity().getWindow().getAttributes();
        windowParams.alpha = 1.0f;
        getActivity().getWindow().setAttributes(windowParams);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        WindowManager.LayoutParams windowParams = getActivity().getWindow().getAttributes();
        windowParams.alpha = 1.0f;
        getActivity().getWindow().setAttributes(windowParams);
    }
}
