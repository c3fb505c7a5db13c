/*
 * Shows a full-screen popup for a local spreadsheet file with close, share and view actions. The
 * constructor stores the path and context, sizes the window, and then wires listeners straight
 * onto the bound view fields, so those views must already be bound when the superclass constructor
 * returns. Sharing is handed to the caller's listener, with the path attached as the button's tag.
 * Viewing builds its own ACTION_VIEW intent for the file and dismisses the window after launching
 * a chooser.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.telnobex.sq.sh.R;

import java.io.File;

/*类描述：分享与查看Excel文件
 *
 * */

public class ShowExcelWin extends BasePopWin {

    @BindView(R.id.close_delete)
    RelativeLayout close_delete;            // 关闭
    @BindView(R.id.excel_share_btn)
    Button excel_share_btn;                 // 分享
    @BindView(R.id.excel_show_btn)
    Button excel_show_btn;                  // 查看
    // 分享按钮回调
    private View.OnClickListener clickListener;

    // 文件本地路径
    String filePath;
    private Context context;

    public ShowExcelWin(final Context context, View.OnClickListener clikListener,String filePath) {
        super(context);
        this.clickListener = clikListener;
        this.filePath = filePath;
        this.context = context;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Focusable, outside-touchable and a background drawable are set together so the window
        // takes key events and a touch outside it can dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        init();
    }

    private void init() {
        bindListeners();
    }

    private void bindListeners() {
        // 关闭当前弹窗
        close_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 分享
        excel_share_btn.setTag(filePath);
        // The path rides on the button's tag, so the shared listener can read it with v.getTag()
        // to know which file to share.
        excel_share_btn.setOnClickListener(clickListener);

        // 查看
        excel_show_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // NEW_TASK lets startActivity work even when the stored context is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                File file = new File(filePath);
                // 7.0及以上版本通过FileProvider获取Uri
                Uri data;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    data = Uri.fromFile(file);
                } else {
                    // The authority must match a FileProvider declared in the manifest, and the
                    // file must lie under one of its configured paths, or getUriForFile throws
                    // IllegalArgumentException.
                    data = FileProvider.getUriForFile(context,context.getPackageName() + ".ExternalStorage",file);

                    // Grants the chosen viewer temporary read and write access to the content Uri.
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION|Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                intent.setDataAndType(data,"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");

                // The window is dismissed right after the chooser is launched, whatever the user
                // then picks.
                context.startActivity(Intent.createChooser(intent,"来自示例应用"));
                dismiss();
            }
        });
    }


    @Override
    View createContentView() {
        return inflateView(R.layout.excel_show);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 7.0及以上将高度限制为锚点下方剩余的屏幕高度
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // The height fills the space from the anchor's bottom edge plus yoff down to the
            // screen bottom; for example, heightPixels 1920, rect.bottom 400 and yoff 20 give
            // 1500.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom - yoff;
            setHeight(h);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }
}
