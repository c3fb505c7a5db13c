/*
 * Dropdown-style popup listing CheckingData items in a ListView through CheckingTreeAdapter, with
 * a close area. The caller's item listener receives the list clicks. The list view carries the
 * anchor TextView as its plain tag and the tag int under R.id.decode, so that listener can read
 * both from the parent view. On Android 7.0 and later, showAsDropDown shrinks the height to the
 * space below the anchor.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telnobex.sq.bean.respone.checking.CheckingData;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.CheckingTreeAdapter;

import java.util.List;

public class SelectedSolveWin extends BasePopWin {

    private AdapterView.OnItemClickListener itemClickListener;
    private TextView anchorView;
    /**
     * Stored on the list under key R.id.decode, separate from the plain tag that holds anchorView.
     */
    private int tagValue;
    private List<CheckingData> checkingList;


    @BindView(R.id.select_lv)
    ListView select_lv;
    @BindView(R.id.close_win)
    RelativeLayout close_win;

   private CheckingTreeAdapter adapter;

    @Override
    View createContentView() {
        return   inflateView(R.layout.win_selectsolve);
    }

    public SelectedSolveWin(Context context, AdapterView.OnItemClickListener itemClickListener,  List<CheckingData> list, TextView time_txtv, int tag) {
        super(context);
        this.itemClickListener = itemClickListener;
        this.anchorView = time_txtv;
        this.checkingList=list;
        this.tagValue=tag;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable and outside-touchable with a background set lets a tap outside the
        // window dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());

        initViews();
    }


    private void initViews() {

        setupListView();
    }

    private void onCloseClick(View v) {
        dismiss();
    }




    private void setupListView() {


        close_win.setOnClickListener(v -> {
            onCloseClick(v);

        });
        // The adapter gets the anchor's text as read once here; later changes to the TextView do
        // not reach this adapter.
        adapter = new CheckingTreeAdapter(getContext(), checkingList, anchorView.getText().toString());
        select_lv.setAdapter(adapter);
        // setTag(Object) and setTag(int, Object) use separate slots, so the keyed call below does
        // not overwrite the anchor.
        select_lv.setTag(anchorView);
        select_lv.setTag(R.id.decode,tagValue);

        select_lv.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // 7.0 及以上将高度限制为锚点下方的可用空间
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Example: heightPixels 1920, anchor bottom 400 and yoff 20 give a height of 1500, so
            // the window ends at the bottom of the screen.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h - yoff);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
