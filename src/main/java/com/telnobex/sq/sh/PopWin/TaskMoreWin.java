/*
 * Shows a full-screen, rounded-corner menu with delete, edit and transfer actions for a task, plus
 * an area that closes it. The caller's single click listener receives the clicks of all three
 * buttons, so it must tell them apart by the clicked view. A moreType of 3 or 4 hides edit,
 * transfer and both divider lines, leaving only delete.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.sh.R;

public class TaskMoreWin extends BasePopWin {

    @BindView(R.id.close_more)
    RelativeLayout close_more;
    @BindView(R.id.edit_btn)
    Button edit_btn;
    @BindView(R.id.more_win)
    RelativeLayout more_win;
    @BindView(R.id.transfer_btn)
    Button transfer_btn;
    @BindView(R.id.delete_btn)
    Button delete_btn;
    @BindView(R.id.delete_center_line)
    View delete_center_line;
    @BindView(R.id.delete_center_lines)
    View delete_center_lines;

    private View.OnClickListener clickListener;
    private Context context;
    /**
     * Only the values 3 and 4 change the menu; any other value shows all three buttons.
     */
    private int moreType;

    public TaskMoreWin(final Context context, View.OnClickListener clickListener, int moreType) {
        super(context);
        this.clickListener = clickListener;
        this.context = context;
        this.moreType = moreType;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        init();
    }

    private void init() {
        setupViews();
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.win_more_task);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Replaces more_win's background with a rounded, opaque white drawable whose radius comes from
     * the dp_4 dimension. This needs both the bound fields and context, so it runs from the
     * constructor after both are set.
     */
    private void setupViews() {
        // 设置圆角
        more_win.setBackground(SysUtils.createRoundDrawable(context.getResources().getDimension(R.dimen.dp_4), Color.parseColor("#ffffffff")));

        // 类型为3或4时隐藏编辑与转派
        switch (moreType) {
            case 4:
            case 3:
                // The dividers are hidden along with their buttons so no stray separators remain
                // around the lone delete button.
                edit_btn.setVisibility(View.GONE);
                delete_center_line.setVisibility(View.GONE);
                transfer_btn.setVisibility(View.GONE);
                delete_center_lines.setVisibility(View.GONE);
                break;
            default:
                break;
        }


        // 关闭当前窗口
        close_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 删除按钮
        delete_btn.setOnClickListener(clickListener);

        // 编辑按钮
        edit_btn.setOnClickListener(clickListener);

        // 转派按钮
        transfer_btn.setOnClickListener(clickListener);
    }
}
