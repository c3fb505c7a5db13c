/*
 * Shows the exported Excel files kept under a per-user "Excel" directory in a vertical
 * RecyclerView, grouped by the entries that SysUtils.listDateFolders returns, with a sticky header
 * naming each group. The adapter and the header provider share the folders list, and each delete
 * re-reads the directory, replaces that list and installs a new HistoryRecordAdapter. Row touches
 * store the finger's raw Y in touchRawY, and a later long press uses it to place the delete popup
 * near the row. Clicks from rows, popup buttons and the clear button all reach onClick, which
 * tells them apart by view id.
 */
package com.telnobex.sq.sh.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.common.FileUtils;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.PopWin.DeleteExcelWin;
import com.telnobex.sq.sh.PopWin.DeleteWin;
import com.telnobex.sq.sh.PopWin.ShareExcelWin;
import com.telnobex.sq.sh.PopWin.ShowExcelWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.HistoryExcelAdapter;
import com.telnobex.sq.sh.adapter.HistoryRecordAdapter;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.view.HeaderProvider;
import com.telnobex.sq.view.StickyHeaderDecoration;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * The same handler method serves many views, so each handler first checks the view id of its
 * source.
 */
public class HistoryExcelFragment extends BaseFragment implements View.OnClickListener,View.OnLongClickListener, View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {


    @BindView(R.id.toexcel_history)
    RecyclerView toexcel_lv;

    @BindView(R.id.rltBack_history)
    RelativeLayout rltBack_history;

    @BindView(R.id.rltHeaderRoot)
    RelativeLayout rltHeaderRoot;

    @BindView(R.id.rltNoneMsgPromptRoot)
    RelativeLayout rltNoneMsgPromptRoot;

    @BindView(R.id.txtv_clear)
    TextView txtv_clear;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    /**
     * deleteWin is created on first use and then reused, while the other popups are rebuilt each
     * time they open.
     */
    DeleteWin deleteWin;
    DeleteExcelWin deleteExcelWin;
    ShareExcelWin shareExcelWin;
    ShowExcelWin showExcelWin;
    /**
     * Built once, when the fragment is constructed, from the storage root, the app name and
     * AppConstants.mobile.
     */
    private String excelDir = FileUtils.getStorageRootPath() + AppConstants.appName + File.separator + "Excel" + File.separator + AppConstants.mobile;
    View rootView;
    HistoryRecordAdapter adapter;
    /**
     * The header for a position shows the first key in the key set of that position's map.
     */
    private List<Map<String, List<String>>> folders;


    /**
     * Messages sent to this fragment are ignored.
     */
    @Override
    public void processMessage(Message msg) {

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        registerFragment(savedInstanceState);
        resetStatusBarColor();
        // The inflated view is cached, so a recreated fragment view returns the same tree with its
        // bindings and adapter already in place. onDestroyView detaches this view from its old
        // parent so it can be added again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_historyexcel, container, false);
            initViews(rootView);
        }
        return rootView;
    }

    private void initViews(View rootView) {
        ButterKnife.bind(this, rootView);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        toexcel_lv.setLayoutManager(mLayoutManager);
        folders = SysUtils.listDateFolders(excelDir);
        // A null or empty listing shows the no-records prompt and hides both the list and the
        // clear button.
        if (folders == null || folders.size() < 1) {
            rltNoneMsgPromptRoot.setVisibility(View.VISIBLE);
            toexcel_lv.setVisibility(View.GONE);
            txtv_clear.setVisibility(View.GONE);
        } else {
            rltNoneMsgPromptRoot.setVisibility(View.GONE);
            toexcel_lv.setVisibility(View.VISIBLE);
            txtv_clear.setVisibility(View.VISIBLE);
        }



        // The adapter is set even when folders is null or empty, so the list always has one.
        adapter = new HistoryRecordAdapter(folders,this,this,this);
        toexcel_lv.setAdapter(adapter);

        //设置header
        StickyHeaderDecoration decoration = StickyHeaderDecoration.Builder
                .init(new HeaderProvider() {
                    @Override
                    public String getGroupName(int position) {
                        // An empty name is returned on any failure, such as a null list, an
                        // out-of-range position or a map with no keys.
                        String s = "";
                        try {
                            s = folders.get(position).keySet().iterator().next();
                        } catch (Exception e) {

                        }

                        return s;
                    }

                    @Override
                    public View getGroupView(int position) {
                        // Positions past the end of folders return null. Valid positions get a
                        // newly inflated history_itemhead view showing the group name.
                        if (folders.size() > position) {

                            LayoutInflater inflater = getLayoutInflater();
                            View view = inflater.inflate(R.layout.history_itemhead, null, false);
                            String s = "";
                            try {
                                s = folders.get(position).keySet().iterator().next();
                            } catch (Exception e) {

                            }
                            TextView headerTxtv = (TextView) view.findViewById(R.id.history_item_txtv);
                            headerTxtv.setText(s);
                            return view;
                        } else {
                            return null;
                        }
                    }
                }, true)
                .setHeaderHeight((int) getContext().getResources().getDimension(R.dimen.dp_40))
                .build();
        toexcel_lv.addItemDecoration(decoration);
        txtv_clear.setOnClickListener(this);
        rltBack_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionEvent event = new ActionEvent();
                // The host activity must implement OnHelperReadyListener, or the cast below throws
                // ClassCastException.
                event.type = 14;
                ((OnHelperReadyListener) (HistoryExcelFragment.this.getActivity())).onHelperReady(event);
            }
        });
        txtvTitle.setText("Excel导出");
    }

    @Override
    public void onDestroyView() {
        ((ViewGroup) rootView.getParent()).removeView(rootView);
        super.onDestroyView();
    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Only long presses from the history_excel_record list are handled. Other long presses
        // return false, so the press is not consumed.
        boolean flag = false;

        if (parent.getId() == R.id.history_excel_record){
            Object subFolder = view.getTag(R.id.toexcel);
            // The view's R.id.toexcel tag is appended to excelDir. A null tag becomes the text
            // "null".
            String filePath = excelDir + File.separator + subFolder;
            deleteExcelWin = new DeleteExcelWin(getActivity(), this, filePath);
            int yOff = 80;

            String touchRawYStr = "" + touchRawY;
            // The float's text is cut at the dot. For example, touchRawY 812.5 gives "812.5",
            // which becomes 812. Subtracting 80dp (160px if dp2px doubles) gives yPos 652.
            String s_touchRawY = touchRawYStr.substring(0, touchRawYStr.indexOf("."));
            int yPos = Integer.parseInt(s_touchRawY) - DensityUtil.dp2px(yOff);
            //超出屏幕
            int hetSize = DensityUtil.dp2px(50);
            // The popup is treated as 50dp tall. If it would reach within 50dp of the screen
            // bottom, it moves up by that height. With heightPixels 1920, 50dp = 100px and yPos
            // 1750, 1850 > 1820, so yPos becomes 1650.
            if (hetSize + yPos > getContext().getResources().getDisplayMetrics().heightPixels - DensityUtil.dp2px(50)) {
                yPos = yPos - hetSize;
            }

            deleteExcelWin.setOutsideTouchable(true);
            deleteExcelWin.showAsDropDown(rltHeaderRoot, 0, yPos);
            flag = true;
        }
        return flag;
    }

    /**
     * Holds the raw Y of the last touch on a history_rl row, set by onTouch. It stays 0 until a
     * row is touched.
     */
    float touchRawY = 0;

    @Override
    public void onClick(View v) {
        // The clear button toggles the confirm popup. The first press creates and shows it; later
        // presses dismiss it if it is showing, or show it again.
        if (v.getId() == R.id.txtv_clear) {
            if (deleteWin == null) {
                deleteWin = new DeleteWin(getContext(), this, "您好，您确定要将所有记录及文件清空吗？");
                deleteWin.setOutsideTouchable(true);
                deleteWin.showAtLocation(rltHeaderRoot, Gravity.CENTER, 0, 0);
            } else if (deleteWin.isShowing()) {
                deleteWin.dismiss();
            } else {
                deleteWin.showAtLocation(rltHeaderRoot, Gravity.CENTER, 0, 0);
            }
        } else if (v.getId() == R.id.notify_sure_btn) {
            if (deleteWin != null && deleteWin.isShowing()) {
                deleteWin.dismiss();
            }
            FileUtils.deleteFile(FileUtils.getStorageRootPath() + AppConstants.appName + File.separator + "Excel" + File.separator + AppConstants.mobile);

            List<Map<String, List<String>>> foldersNew = SysUtils.listDateFolders(excelDir);
            folders = foldersNew;

            adapter = new HistoryRecordAdapter(foldersNew,this,this,this);
            toexcel_lv.setAdapter(adapter);
            rltNoneMsgPromptRoot.setVisibility(View.VISIBLE);
            toexcel_lv.setVisibility(View.GONE);
            txtv_clear.setVisibility(View.GONE);

        } else if (v.getId() == R.id.excel_delete_sure) {
            if (deleteExcelWin != null && deleteExcelWin.isShowing()) {
                deleteExcelWin.dismiss();
            }
            FileUtils.deleteFile((String) v.getTag(R.id.toexcel));

            List<Map<String, List<String>>> foldersNew = SysUtils.listDateFolders(excelDir);
            folders = foldersNew;

            adapter = new HistoryRecordAdapter(foldersNew,this,this,this);
            toexcel_lv.setAdapter(adapter);
            if (foldersNew == null || foldersNew.size() < 1) {
                rltNoneMsgPromptRoot.setVisibility(View.VISIBLE);
                toexcel_lv.setVisibility(View.GONE);
                txtv_clear.setVisibility(View.GONE);
            }

        }else if(v.getId() == R.id.history_rl){
            Object subFolder = v.getTag(R.id.toexcel);
            String filePath = excelDir + File.separator + subFolder;
            if (showExcelWin != null && showExcelWin.isShowing()) {
                showExcelWin.dismiss();
            }
            showExcelWin = new ShowExcelWin(getContext(),this,filePath);
            showExcelWin.showAsDropDown(rltHeaderRoot,0,300,80);
        }else if(v.getId() == R.id.excel_share_btn){

            if (showExcelWin != null && showExcelWin.isShowing()) {
                showExcelWin.dismiss();
            }
            // The share button's default tag holds the String to share.
            final String shareUrl = (String) v.getTag();

            shareExcelWin = new ShareExcelWin(getActivity(),null,shareUrl);
            shareExcelWin.showAtLocation(rltHeaderRoot, Gravity.BOTTOM,0,0);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The parent's R.id.toexcel tag must hold a HistoryExcelAdapter. Its item at this position
        // names the file, and the preview opens at the bottom, anchored to the tapped view.
        if (parent.getId() == R.id.history_excel_record) {
            HistoryExcelAdapter historyAdapter =  (HistoryExcelAdapter)parent.getTag(R.id.toexcel);
            String subFolder = "" + historyAdapter.getItem(position);
            String filePath = excelDir + File.separator + subFolder;

            if (showExcelWin != null && showExcelWin.isShowing()) {
                showExcelWin.dismiss();
            }

            showExcelWin = new ShowExcelWin(getContext(),this,filePath);
            showExcelWin.showAtLocation(view, Gravity.BOTTOM,0,0);
        }

    }

    @Override
    public boolean onLongClick(View v) {

        // Follows the same path and position steps as onItemLongClick, but for history_rl rows,
        // using the touchRawY stored by onTouch.
        if (v.getId() == R.id.history_rl){
            Object subFolder = v.getTag(R.id.toexcel);
            String filePath = excelDir + File.separator + subFolder;
            deleteExcelWin = new DeleteExcelWin(getActivity(), this, filePath);
            int yOff = 80;

            String touchRawYStr = "" + touchRawY;
            String s_touchRawY = touchRawYStr.substring(0, touchRawYStr.indexOf("."));
            int yPos = Integer.parseInt(s_touchRawY) - DensityUtil.dp2px(yOff);
            //超出屏幕
            int hetSize = DensityUtil.dp2px(50);
            // The popup moves up by 50dp when it would end within 50dp of the screen bottom.
            if (hetSize + yPos > getContext().getResources().getDisplayMetrics().heightPixels - DensityUtil.dp2px(50)) {
                yPos = yPos - hetSize;
            }

            deleteExcelWin.setOutsideTouchable(true);
            deleteExcelWin.showAsDropDown(rltHeaderRoot, 0, yPos);
            // Returning true consumes the long press, so the row does not deliver its click on
            // release.
            return true;
        }
        // Long presses on other views are not consumed.
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        if (view.getId() == R.id.history_rl) {
            touchRawY = motionEvent.getRawY();
        }
        // Returning false leaves the touch unconsumed, so the row still receives its click and
        // long click.
        return false;
    }
}
