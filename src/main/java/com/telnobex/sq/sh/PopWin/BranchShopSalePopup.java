/*
 * Shows a full-screen popup window listing branch sales records from the supplied Data list
 * through SaleAdapter, with a header that closes it. The constructor inflates the layout, sizes
 * the window to the display and then runs initLayout, which binds the list and header before
 * setting the title. Tapping the header is the only action inside the popup that dismisses it.
 */
package com.telnobex.sq.sh.PopWin;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.branchshopsaleinfo.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.SaleAdapter;

import java.util.List;

public class BranchShopSalePopup extends PopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener
{

    public List<Data> data;
    private LayoutInflater inflater;
    private Context context;
    private ListView listView;
    SaleAdapter adapter;
    private RelativeLayout headerRoot;
    private TextView titleView;


    /**
     * context must be an Activity, because it is cast to get the inflater; any other Context
     * throws ClassCastException. Width and height come from the display metrics, so the window
     * covers the whole screen. Being focusable and outside-touchable with a background drawable
     * set lets touches outside the window and the back key close it.
     */
    public BranchShopSalePopup(Context context , List<Data> data)
    {
        inflater = ((Activity) context).getLayoutInflater();
        View requetLv = inflater.inflate(R.layout.branchshopsellwinlayout, null);
        this.setContentView(requetLv);
        this.setAnimationStyle(R.style.popupWindow_right_in_right_out);

        this.context = context;
        this.data = data;
        DisplayMetrics metrics = requetLv.getResources().getDisplayMetrics();
        this.setWidth(metrics.widthPixels);
        this.setHeight(metrics.heightPixels);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());

        initLayout(requetLv);
    }


    private void initLayout(View requetLv)
    {
        initListView(requetLv);
        setTitle();
    }

    /**
     * Depends on initListView having run first, because titleView is looked up there and would
     * otherwise still be null.
     */
    private void setTitle()
    {
        this.titleView.setText("分店销售");
    }


    private void initListView(View requetLv)
    {
        this.listView = (ListView) requetLv.findViewById(R.id.lstv1);
        adapter = new SaleAdapter(context, data);
        listView.setAdapter(adapter);

        this.listView.setOnItemClickListener(this);

        this.headerRoot = (RelativeLayout) requetLv.findViewById(R.id.rltHeaderRoot);
        this.headerRoot.setOnClickListener(this);
        this.titleView = (TextView) this.headerRoot.findViewById(R.id.txtvTitle);
    }


    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.rltHeaderRoot)
        {
            dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
    }
}
