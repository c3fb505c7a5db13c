/*
 * Lets the user pick a stored file and returns its path to the caller. initViews lists the groups
 * found under excelPath, shows an empty prompt when there are none, and shows each group's first
 * map key as a sticky header. The activity passes itself to HistoryRecordAdapter as a listener. An
 * item click in a list with id history_excel_record builds the file path, sets it as the "path"
 * extra with result code 1000, and finishes.
 */
package com.telnobex.sq.sh.fragment.find;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.common.FileUtils;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.HistoryExcelAdapter;
import com.telnobex.sq.sh.adapter.HistoryRecordAdapter;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.view.HeaderProvider;
import com.telnobex.sq.view.StickyHeaderDecoration;

import java.io.File;
import java.util.List;
import java.util.Map;

public class SelectExcelActivity extends BaseActivity
        implements
        View.OnClickListener,
        View.OnLongClickListener,
        View.OnTouchListener,
        AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {
    @BindView(R.id.toexcel_history)
    RecyclerView toexcel_lv;
    @BindView(R.id.rltBack_history)
    RelativeLayout rltBack_history;
    @BindView(R.id.rltNoneMsgPromptRoot)
    RelativeLayout rltNoneMsgPromptRoot;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    /**
     * The path is fixed when the activity object is built, from the storage root, the app name, an
     * "Excel" folder and AppConstants.mobile.
     */
    private String excelPath = FileUtils.getStorageRootPath() + AppConstants.appName + File.separator
            + "Excel" + File.separator + AppConstants.mobile;
    HistoryRecordAdapter adapter;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarMode(1);
        requestWindowFeature(1);
        setRequestedOrientation(7);
        setContentView(R.layout.fragment_historyexcel);
        this.initViews();
    }

    private void initViews() {
        ButterKnife.bind(this);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        toexcel_lv.setLayoutManager(manager);

        // Each list entry is one group: a map whose first key names the group and whose values are
        // lists of strings.
        final List<Map<String, List<String>>> folders = SysUtils.listDateFolders(excelPath);

        // Both null and empty count as nothing to show. The adapter below is still created with
        // the same, possibly null, list.
        if (folders == null || folders.size() < 1) {
            rltNoneMsgPromptRoot.setVisibility(View.VISIBLE);
            toexcel_lv.setVisibility(View.GONE);
        } else {
            rltNoneMsgPromptRoot.setVisibility(View.GONE);
            toexcel_lv.setVisibility(View.VISIBLE);
        }

        adapter = new HistoryRecordAdapter(folders, this, this, this);
        toexcel_lv.setAdapter(adapter);
        // Sticky group headers show the first key of each entry
        StickyHeaderDecoration decor = StickyHeaderDecoration.Builder.init(new HeaderProvider() {
            @Override
            public String getGroupName(final int position) {
                String ret = "";
                try {
                    // Only the first key of the map is used. Any exception, such as a position
                    // past the end, leaves the name as "".
                    for (String s : folders.get(position).keySet()) {
                        ret = s;
                        break;
                    }
                } catch (Exception e) {

                }

                return ret;
            }

            @Override
            public View getGroupView(int position) {

                // Positions past the end of folders get no header view.
                if (folders.size() > position) {
                    View account_addressbook_child = getLayoutInflater().inflate(R.layout.history_itemhead, null, false);

                    String cur = "";
                    try {
                        for (String s : folders.get(position).keySet()) {
                            cur = s;
                            break;
                        }
                    } catch (Exception e) {

                    }


                    ((TextView) account_addressbook_child.findViewById(R.id.history_item_txtv))
                            .setText(cur);
                    return account_addressbook_child;
                } else
                    return null;

            }
        }, true).setHeaderHeight((int) this.getResources().getDimension(R.dimen.dp_40)).build();
        toexcel_lv.addItemDecoration(decor);
        rltBack_history.setOnClickListener(view -> this.goBack(view));
        txtvTitle.setText("文件选择");
    }

    private void goBack(View view) {
        this.onBackPressed();
    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks from lists with any other id are ignored.
        final int vID = parent.getId();
        if (vID == R.id.history_excel_record) {
            // The inner list must have its HistoryExcelAdapter stored as a tag under R.id.toexcel,
            // or this cast fails or the next line throws.
            final HistoryExcelAdapter adapter = (HistoryExcelAdapter) parent.getTag(R.id.toexcel);
            final String fileName = "" + adapter.getItem(position);
            // The path joins excelPath and the item's text directly, so the file is expected
            // directly inside excelPath and not in a group subfolder.
            final String path = excelPath + File.separator + fileName;
            final Intent intent = new Intent();
            intent.putExtra("path", path);
            this.setResult(1000, intent);
            this.finish();

        }
    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
