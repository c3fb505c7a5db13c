/*
 * Shows a full-screen popup with the title and detail text of one CheckingData item, plus a back
 * area that closes it. The constructor stores its inputs, sizes the window and fills the bound
 * text views. Only after that does it set the header text, so the views must already be bound when
 * super(context) returns. From Android 7.0 on, showAsDropDown shrinks the height to the room left
 * below the anchor.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telnobex.sq.bean.respone.checking.CheckingData;
import com.telnobex.sq.sh.R;

/*类描述：展示细节
 *
 * */

public class SolveDSCWin extends BasePopWin {


    // 具体方案
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.detail_tv)
    TextView detail_tv;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    private AdapterView.OnItemClickListener itemClickListener;
    private Context context;
    private CheckingData checkingData;

    public SolveDSCWin(final Context context, AdapterView.OnItemClickListener itemClickListener, CheckingData checkingData) {
        super(context);
        this.itemClickListener = itemClickListener;
        this.context = context;
        this.checkingData = checkingData;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        init();
        // Set after init, so the header always shows this fixed text instead of anything from
        // checkingData or the layout.
        txtvTitle.setText("方案详情");
    }

    private void init() {
        fillData();
    }

    private void fillData() {
        // With a null checkingData the text views keep whatever the layout gives them, and the
        // close listener is still set.
        if (checkingData != null) {
            // 标题内容
            title_tv.setText(checkingData.getTitle());
            // 细节内容
            detail_tv.setText(checkingData.getDetail());
        }

        // 关闭当前弹窗
        rltBackRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 7.0及以上将高度限制为锚点下方剩余的屏幕高度
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // For example, heightPixels 1280, rect.bottom 300 and yoff 0 give a height of 980.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom - yoff;
            setHeight(h);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.win_solvedsc);
    }

}
