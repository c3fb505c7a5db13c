/*
 * Shows a full-screen popup that asks the user to confirm deleting a reply. The constructor stores
 * the confirm listener and the reply's data, binds the layout's views and wires the two buttons.
 * Cancel only dismisses. Confirm runs the caller's listener with the reply map attached as the
 * button's tag, so the listener reads it back through the clicked view's getTag(). Nothing here
 * dismisses on confirm.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.sh.R;

import java.util.Map;

/**
 * 删除消息確認窗口
 */
public class DeleteReplyWin extends BasePopWin {

    private View.OnClickListener sureListener;
    private Map<String, String> replyData;

    @BindView(R.id.delete_reply_content)
    RelativeLayout delete_reply_content;

    @BindView(R.id.delete_sure)
    Button delete_sure;
    @BindView(R.id.delete_cancel)
    Button delete_cancel;

    public DeleteReplyWin(Context context, View.OnClickListener listener, Map<String, String> replyData) {
        super(context);
        this.sureListener = listener;
        this.replyData = replyData;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // Runs after both fields are stored, because setupViews copies them onto the confirm
        // button.
        init(getContentView());

    }

    private void init(View contentView) {
        setupViews(contentView);
    }

    private void setupViews(View contentView) {

        // Must come before every use of the three view fields, which stay null until binding fills
        // them.
        ButterKnife.bind(this, contentView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            delete_reply_content.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The outline covers the whole view at half alpha, which sets how strong the
                    // elevation shadow is drawn; this API exists only from Lollipop on.
                    outline.setRect(0, 0, view.getWidth(), view.getHeight());
                    outline.setAlpha(0.5f);
                }
            });
        }
        delete_cancel.setOnClickListener(v -> dismiss());

        delete_sure.setTag(replyData);
        delete_sure.setOnClickListener(sureListener);

    }

    @Override
    View createContentView() {
        return inflateView(R.layout.delete_reply);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);

            // The height is the screen space left below the anchor after the vertical offset; e.g.
            // a 1920-pixel screen, an anchor bottom at 400 and a yoff of 0 give 1520.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom - yoff;

            setHeight(height);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

}
