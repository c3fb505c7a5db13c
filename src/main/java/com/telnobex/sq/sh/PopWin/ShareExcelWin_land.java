/*
 * Popup that shares the file at filePath, built from the excel_share_land layout with a grid
 * filled from ShareMenuAdapter. Grid positions 0 and 2 fire an ACTION_SEND chooser limited to one
 * package, with the file as EXTRA_STREAM; position 1 sends the file bytes as a WeChat chat
 * message. The close area and the text button only dismiss, and any grid tap dismisses after its
 * branch runs. Unlike ShareExcelWin it sets no focus, outside touch or background, and it binds no
 * title view.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.ShareMenuAdapter;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

public class ShareExcelWin_land extends BasePopWin implements     AdapterView.OnItemClickListener{

    private View.OnClickListener clickListener;
    @BindView(R.id.share_excel_tv)
    TextView share_excel_tv;
    @BindView(R.id.share_excel_gv)
    GridView share_excel_gv;
    @BindView(R.id.close_delete)
    RelativeLayout close_delete;

    private ShareMenuAdapter shareAdapter;

    private Context context;
    /**
     * Path of the file to share; the Uri, the MIME type and the WeChat title all derive from it.
     */
    String filePath;



    public ShareExcelWin_land(final Context context, View.OnClickListener clickListener, String filePath) {
        super(context);


        this.clickListener = clickListener;
        this.filePath = filePath;

        this.context = context;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // Listener setup dereferences the view fields, so those views must already be in place
        // when the constructor reaches this call.
        initViews();
    }


    private void initViews() {
        bindViews();
    }

    private void bindViews() {
        close_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        share_excel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Grid positions in onItemClick follow this adapter's item order, so entries 0, 1 and 2
        // must stay in the order the branches expect.
        shareAdapter = new ShareMenuAdapter(context, 1);

    share_excel_gv.setAdapter(shareAdapter);
    share_excel_gv.setOnItemClickListener(this);

    }


    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // 7.0 及以上将高度限制为锚点下方的可用空间
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Example: heightPixels 2340, anchor bottom 600 and yoff 40 give a height of 1700,
            // ending the window at the screen bottom.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h - yoff);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 and 2 build the same intent and differ only in the package they target.
        if (position==0){
            Intent share_intent_QQ = new Intent();
            share_intent_QQ.setAction(Intent.ACTION_SEND);//设置分享行为
            Uri uri_QQ = null;
            //由文件得到uri
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N){//版本号不同 使用方式不同
                // API level 24 and above use FileProvider with a URI grant; lower levels send a
                // file Uri built from filePath.
                uri_QQ  = Uri.fromFile(new File(filePath));
            }else {
                File imageFile = new File(filePath);
                // The authority is the package name plus .ExternalStorage. It must match a
                // FileProvider the app declares, and the file must lie under that provider's
                // paths, or getUriForFile throws IllegalArgumentException.
                uri_QQ = FileProvider.getUriForFile(context,context.getPackageName() + ".ExternalStorage", imageFile);
                share_intent_QQ.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件

            }

            // The MIME type comes from the file path, so the receiver is told what kind of file it
            // gets.
            share_intent_QQ.setType(SysUtils.getMimeType(filePath));
            // Limiting the intent to one package leaves the chooser with only that app, or with no
            // targets if it is not installed.
            share_intent_QQ.setPackage("com.tencent.mobileqq");//设置分享
            share_intent_QQ.putExtra(Intent.EXTRA_STREAM, uri_QQ);
            context.startActivity(Intent.createChooser(share_intent_QQ, "来自示例应用分享"));
        }
        else if (position==1){
            WXFileObject file = new WXFileObject();
            // Reads the entire file into memory; the path is sent alongside the bytes.
            byte[] readFileBytes = SysUtils.readFileBytes(filePath);
            file.fileData = readFileBytes;
            file.filePath = filePath;
            // The title is the last path segment, so /storage/x/sales.xlsx gives sales.xlsx; a
            // path with no slash gets an empty title.
            if (filePath.contains("/")){
                String[] split = filePath.split("/");
                String s = split[split.length - 1];
                WXMediaMessage msg = new WXMediaMessage(file);
                msg.title = s;
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds serves as the transaction id for this request.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                // The API object is created and the app id registered on every tap, before sendReq
                // is called.
                IWXAPI api = WXAPIFactory.createWXAPI(context,"YOUR_WX_APP_ID", true);
                api.registerApp("YOUR_WX_APP_ID");
                api.sendReq(req);
            }else {
                WXMediaMessage msg = new WXMediaMessage(file);
                msg.title = "";
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                IWXAPI api = WXAPIFactory.createWXAPI(context,"YOUR_WX_APP_ID", true);
                api.registerApp("YOUR_WX_APP_ID");
                api.sendReq(req);
            }


        }else if (position==2){
            Intent share_intent_QQ = new Intent();
            share_intent_QQ.setAction(Intent.ACTION_SEND);//设置分享行为
            Uri uri_QQ = null;
            //由文件得到uri
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N){//版本号不同 使用方式不同
                uri_QQ  = Uri.fromFile(new File(filePath));
            }else {
                File imageFile = new File(filePath);
                uri_QQ = FileProvider.getUriForFile(context,context.getPackageName() + ".ExternalStorage", imageFile);
                share_intent_QQ.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件

            }

            share_intent_QQ.setType(SysUtils.getMimeType(filePath));
            share_intent_QQ.setPackage("com.tencent.tim");//设置分享
            share_intent_QQ.putExtra(Intent.EXTRA_STREAM, uri_QQ);
            context.startActivity(Intent.createChooser(share_intent_QQ, "来自示例应用分享"));
        }
        // Runs after each of the three branches, and for any other position as well.
        dismiss();

    }

    /**
     * Supplies the layout whose ids the matching binding class looks up.
     */
    @Override
    View createContentView() {
      return inflateView(R.layout.excel_share_land);
    }
}
