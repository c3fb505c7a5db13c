/*
 * Shows a single discussion topic as a refreshable list and lets the user reply, follow, delete
 * and open linked reports. The topic id comes from the base class's actionEvent in onCreateView,
 * initView then creates the presenter and requests the topic, and refreshDiscussItems puts each
 * result into the list adapter. Reply text is typed into a shared input row whose target is held
 * in replyBody; that field is set by a reply button or a list item tap before sendReply reads it.
 * Success callbacks from the presenter mostly just reload the topic, while failures show a toast.
 */
package com.telnobex.sq.sh.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.discussmessageinsert.Body;
import com.telnobex.sq.bean.respone.discuss_deletemessage.DeletemessageResponseBean;
import com.telnobex.sq.bean.respone.discussall.Data;
import com.telnobex.sq.bean.respone.discussall.DiscussAllResponseBean;
import com.telnobex.sq.bean.respone.releasetopical.ReleaseTopicalResponseBean;
import com.telnobex.sq.bean.respone.selectmessage.SelectMessageResponseBean;
import com.telnobex.sq.bean.respone.storeuser.StoreUserResponseBean;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.PopWin.CustomDialog;
import com.telnobex.sq.sh.PopWin.DeleteReplyWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Activity_Discuss;
import com.telnobex.sq.sh.activity.Assistant_DataCollegeActivity;
import com.telnobex.sq.sh.activity.ReportActivity;
import com.telnobex.sq.sh.adapter.DiscussAdapter;
import com.telnobex.sq.sh.event.RefreshEvent2;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.DiscussPresenter;
import com.telnobex.sq.sh.presenter.MessageView;
import com.telnobex.sq.sh.view2.DiscussView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the click, touch and item-click listener and as the presenter's DiscussView, so every
 * widget handler and server callback below meets in one object.
 */
public class DiscussOneFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener, DiscussView {
    public static final String TAG = DiscussOneFragment.class.getName();

    @BindView(R.id.discuss_detail_back)
    RelativeLayout discuss_back;


    @BindView(R.id.discuss_shop_lv)
    ListView discuss_shop_lv;

    @BindView(R.id.reply_input)
    EditText reply_input;

    @BindView(R.id.reply_input_ll)
    LinearLayout reply_input_ll;

    @BindView(R.id.send_btn)
    Button send_btn;

    @BindView(R.id.rltDisccsDetailRoot)
    RelativeLayout rltDisccsRoot;

    @BindView(R.id.discuss_detail_frame)
    SmartRefreshLayout discuss_frame;

    @BindView(R.id.release_discus_btn)
    TextView release_discus_btn;

    @BindView(R.id.report_title)
    RelativeLayout report_title;

    @BindView(R.id.rltHeaderRoot)
    RelativeLayout rltHeaderRoot;

    @BindView(R.id.to_x)
    ImageView to_x;

    /**
     * 删除对话框
     */
    private CustomDialog deleteDialog;

    /**
     * Set once from actionEvent.data and reused for every reload, reply and delete request.
     */
    public String topicalId;

    public MessageView discussPresenter;
    public DeleteReplyWin deleteReplyWin;

    /**
     * Raw screen coordinates of the last touch on a reply list, stored by onTouch and used later
     * by onItemClick to place the delete popup.
     */
    float touchRawY = 0;
    float touchRawX = 0;

    private DiscussAdapter adapter;
    /**
     * After the first result this is the same list object the adapter holds, so later results are
     * copied into it rather than replacing it.
     */
    private List<com.telnobex.sq.bean.respone.discussall.Data> discussList;
    /*软键盘管理类*/
    InputMethodManager inputMethodManager;
    /**
     * lastHeight tracks the root's most recent non-zero height and initialHeight the first one
     * seen, which the layout listener treats as the keyboard-closed height.
     */
    int lastHeight = 0;
    int initialHeight = 0;

    /**
     * Target of the next reply; set by the reply button or by tapping another user's reply, and
     * read by sendReply.
     */
    Body replyBody;
    /**
     * The per-item action row most recently opened or used, so a list touch or item tap can hide
     * it again.
     */
    LinearLayout replyLayout = null;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this fragment to the host's fragmentStack only once, even if onCreate runs again
        // for the same instance.
        if (getActivity() instanceof Activity_Discuss)
            if (!((Activity_Discuss) getActivity()).fragmentStack.contains(this)) {
                ((Activity_Discuss) getActivity()).fragmentStack.add(this);
            }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_discuss_detail, container, false);

        // topicalId must be set here, before initView, because initView loads the topic straight
        // away using it.
        if (actionEvent != null)
            if (actionEvent.data != null) {
                topicalId = (String) actionEvent.data;
            }

        initView(view);

        MaterialHeader header = new MaterialHeader(getContext());
        // Color.alpha(0) yields 0, so the header gets a fully transparent primary color.
        header.setPrimaryColors(Color.alpha(0));
        discuss_frame.setRefreshHeader(header);

        com.scwang.smartrefresh.layout.footer.BallPulseFooter footer = new com.scwang.smartrefresh.layout.footer.BallPulseFooter(getContext());
        footer.setPrimaryColors(Color.rgb(33, 129, 210));
        footer.setBackgroundColor(Color.alpha(0));
        discuss_frame.setRefreshFooter(footer);

        return view;
    }

    private void initView(View view) {
        ButterKnife.bind(this, view);
        // The adapter survives when only the view is rebuilt, so it is re-attached to the new
        // ListView instead of waiting for the next load.
        if (adapter != null) {
            discuss_shop_lv.setAdapter(adapter);
        }

        release_discus_btn.setVisibility(View.GONE);

        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // The presenter has to exist before loadDiscuss, which calls it directly.
        discussPresenter = new DiscussPresenter(this, getContext());
        report_title.setVisibility(View.GONE);
        loadDiscuss(topicalId);

        /*收起键盘*/
        discuss_shop_lv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (replyLayout != null) {
                    replyLayout.setVisibility(View.GONE);
                }
                inputMethodManager.hideSoftInputFromWindow(reply_input.getWindowToken(), 0);
                // Returning false lets the ListView still scroll and handle item clicks after the
                // row and keyboard are hidden.
                return false;
            }
        });


        discuss_frame.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadDiscuss(topicalId);
            }
        });
        // Load-more fetches nothing; it only ends the footer animation after 1000 ms.
        discuss_frame.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                discuss_frame.finishLoadmore(1000);
            }

        });
        rltDisccsRoot.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //判断窗口可见区域大小
                int currHeight = rltDisccsRoot.getHeight();
                // A height of zero means the root has not been laid out yet, so it must not be
                // taken as the baseline.
                if (currHeight == 0) {
                    return;
                }
                boolean hasChange = false;
                // The first real height is kept as the baseline; for example, 1800 at start, 1100
                // while the keyboard is up, and 1800 again when it closes, which is the case that
                // clears and hides the input row.
                if (lastHeight == 0) {
                    lastHeight = currHeight;
                    initialHeight = currHeight;
                } else {
                    if (lastHeight != currHeight) {
                        hasChange = true;
                        lastHeight = currHeight;
                    }
                }
                if (hasChange) {
                    if (initialHeight == currHeight) {
                        reply_input.setText("");          //收起腾出编辑框空间
                        reply_input_ll.setVisibility(View.GONE);
                    } else {
                        int heightDifference = initialHeight - currHeight;
                    }
                }

            }
        });

        //发送回复
        send_btn.setOnClickListener(v -> sendReply(v));

        discuss_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });


    }

    private void sendReply(View view) {
        String inputstr = reply_input.getText().toString();
        try {
            // Text is URL-encoded as UTF-8 before sending; for example "a b" becomes "a+b", and
            // empty input stays "", which triggers the empty-content toast.
            inputstr = URLEncoder.encode(inputstr, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        replyBody.setRecontent(inputstr);

        if (replyBody != null && !replyBody.getRecontent().equals("")) {
            discussPresenter.insertSingleReply(replyBody);
        } else if (replyBody.getRecontent().equals("")) {
            Toast.makeText(getContext(), "回复内容不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        //隐藏软键盘
        inputMethodManager.hideSoftInputFromWindow(reply_input.getWindowToken(), 0);
        reply_input.setText("");
        reply_input_ll.setVisibility(View.GONE);

    }

    @Override
    public void onDestroyView() {
        // Unhooks the presenter and the layout listener while the root view still exists, so no
        // callback reaches views that are about to be released.
        if(discussPresenter != null)
            discussPresenter.release();
        if (keyboardListener != null)
            rltDisccsRoot.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        super.onDestroyView();

    }

    public void loadDiscuss(String topicalId) {
        discussPresenter.loadOneTalkNews(topicalId);
    }

    @Override
    public void processMessage(Message msg) {

    }

    @Override
    public void onHelperReady(ActionEvent event) {

    }

    @Override
    public void showDiscussAll(DiscussAllResponseBean discussResponseBean) {
        Toast.makeText(getContext(), discussResponseBean.getBody().getInfo(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onMessageReplyDeleted(com.telnobex.sq.bean.respone.discussdelete.Body body) {
        // Empties the shown list and refreshes the adapter, so the screen shows no items until the
        // next load.
        discussList.clear();
        Toast.makeText(getContext(), body.getInfo(), Toast.LENGTH_SHORT).show();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDeleteMessageBody(com.telnobex.sq.bean.respone.discuss_deletemessage.Body body) {

    }

    @Override
    public void showDeleteMessage(DeletemessageResponseBean deletemessageResponseBean) {

    }

    @Override
    public void showDiscussResult(ApiException e) {
        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDiscussItems(List<Data> list) {

    }

    @Override
    public void showDiscussTaskPeople(TaskpeopleResponList data) {

    }

    @Override
    public void showSelectNewsBody(com.telnobex.sq.bean.respone.selectNews.Body body) {
    }

    @Override
    public void onDeleteMessageReplyFailed(com.telnobex.sq.bean.respone.discussdelete.Body body) {
        Toast.makeText(getContext(), body.getInfo(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAllMessagesError(ApiException e) {

    }

    @Override
    public void onDeleteMessageReplyError(ApiException e) {
        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStoreUsersError(ApiException e) {

    }

    @Override
    public void showSelectMessage(SelectMessageResponseBean selectMessageResponseBean) {

    }

    @Override
    public void showStoreUserBody(com.telnobex.sq.bean.respone.storeuser.Body body) {
    }

    @Override
    public void showStoreUser(StoreUserResponseBean storeUserResponseBean) {

    }

    @Override
    public void showReleaseTopicalBody(com.telnobex.sq.bean.respone.releasetopical.Body body) {

    }

    @Override
    public void showReleaseTopical(ReleaseTopicalResponseBean releaseTopicalResponseBean) {

    }

    @Override
    public void updateSelectMessageItems(List<com.telnobex.sq.bean.respone.selectmessage.Data> list) {

    }

    @Override
    public void showDiscussObject(Object obj) {
        loadDiscuss(topicalId);
    }

    @Override
    public void onMessageOrReplyInserted(String msg) {
        loadDiscuss(topicalId);
    }

    @Override
    public void showDiscussError(String msg) {
        Toast.makeText(getContext(), "操作失败:" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void refreshDiscussItems(List<Data> list) {
        // Posts a refresh event so other screens can update as well, then updates this list.
        EventBus.getDefault().post(new RefreshEvent2(12));
        // Items are replaced only when the new list is non-empty, so an empty result leaves the
        // old items on screen.
        if(discussList!=null&&list!=null&&list.size()>0){
           discussList.clear();
           discussList.addAll(list);
        }
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }else{
            discussList = list;
            adapter = new DiscussAdapter(this,this, AppConstants.mobile,getContext(),discussList,this,2);
            discuss_shop_lv.setAdapter(adapter);
        }

        // Stops the pull-to-refresh animation 500 ms later, whether the load came from a pull or
        // from code.
        discuss_frame.finishRefresh(500);
    }

    @Override
    public void onInsertTopicalError(ApiException e) {

    }

    @Override
    public void onMessageDeleted(String msg) {
        if (topicalId != null && !topicalId.equals("")) {
            loadDiscuss(topicalId);
        }
    }

    @Override
    public void showViewNewsMessage(String msg) {

    }

    @Override
    public void onSingleReplyInserted(String msg) {
        loadDiscuss(topicalId);
    }

    @Override
    public void showHotTalkItems(List<com.telnobex.sq.bean.respone.selecthottalk.Data> data) {

    }

    @Override
    public Dialog getDiscussDialog() {
        return null;
    }

    @Override
    public void onDiscussListFinished() {

    }

    @Override
    public void onOneTalkNewsFinished() {

    }

    @Override
    public void onDeleteTalkReplyFinished() {

    }

    @Override
    public void onDeleteMessageFinished() {

    }

    @Override
    public void onMessageOrReplyFinished() {

    }

    @Override
    public void onHotTalkFinished() {

    }

    @Override
    public void onAllMessagesFinished() {

    }

    @Override
    public void onInsertTopicalFinished() {

    }

    @Override
    public void onStoreUsersFinished() {

    }

    @Override
    public void onDeleteMessageReplyFinished() {

    }

    @Override
    public void onViewNewsFinished() {

    }

    @Override
    public void onSingleReplyFinished() {

    }

    @Override
    public void onClick(View v) {
        // The current user's id is read from AppConstants.mobile and compared with ids on posts
        // and replies.
        String userid = AppConstants.mobile;
        if (v.getId() == R.id.discuss_reply_img) {
            // The reply image's tag holds that item's action row, which this tap toggles between
            // shown and hidden.
            replyLayout = (LinearLayout) v.getTag();
            if (replyLayout.getVisibility() == View.VISIBLE) {
                replyLayout.setVisibility(View.GONE);
            } else {
                replyLayout.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.follow_tvb) {

            Data obj = (Data) v.getTag();
            replyLayout = (LinearLayout) v.getParent();
            // Selection flips on each tap. When selected, an insertmsg body addressed from the
            // post's creator is sent. When unselected, deleteMessage is called for every entry
            // whose relauserid is the current user, not only the first.
            if (v.isSelected()) {
                com.telnobex.sq.bean.request.insertmsg.Body followBody = new com.telnobex.sq.bean.request.insertmsg.Body();
                followBody.setUserid(obj.getCrtuserid());
                followBody.setRelauserid(userid);
                followBody.setTopicalid(topicalId);
                followBody.setMsgcontent1(obj.getRptname());
                followBody.setMsgcontent2(obj.getKpiname());
                discussPresenter.insertMessageOrReply(followBody);
                v.setSelected(false);
            } else {
                int index = 0;
                for (int i = 0; i < obj.getSqForumMsgDtoNameList().size(); i++) {
                    if (obj.getSqForumMsgDtoNameList().get(i).getRelauserid().equals(userid)) {
                        index = i;
                        discussPresenter.deleteMessage(obj.getSqForumMsgDtoNameList().get(index).getId());
                    }
                }
                v.setSelected(true);
            }
            replyLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.reply_tvb) {
            Data obj = (Data) v.getTag();
            // The reply button sits inside the action row, so its parent is the row to hide once
            // the input opens.
            replyLayout = (LinearLayout) v.getParent();
            Body replyBody = new Body();
            // An empty relauserid means the reply goes to the post itself rather than to another
            // reply's author.
            replyBody.setRelauserid("");
            replyBody.setUserid(userid);
            replyBody.setTopicalid(topicalId);
            replyBody.setCrtuserid(obj.getCrtuserid());
            replyBody.setReid("");
            this.replyBody = replyBody;
            reply_input_ll.setVisibility(View.VISIBLE);
            reply_input.setFocusable(true);
            reply_input.setFocusableInTouchMode(true);
            reply_input.requestFocus();
            // The hint falls back to its previous text if the item's name can't be read.
            try {
                reply_input.setHint("回复" + obj.getRealName());
            } catch (Exception e) {

            }
            inputMethodManager.showSoftInput(reply_input, InputMethodManager.SHOW_FORCED);//强制显示键盘
            replyLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.discuss_delete) {
            // Deletion of the whole item waits for confirmation; confirmDelete then sends
            // topicalId to deleteMessageReply.
            deleteDialog = new CustomDialog.Builder(getContext())
                    .setMessage("确定删除吗？")
                    .setPositiveButton(null, (View view) -> confirmDelete(view))
                    .setNegativeButton(null, view -> cancelDelete(view))
                    .create();
            deleteDialog.show();
        } else if (v.getId() == R.id.delete_sure) {    //删除回复内容
            // The tag is the map built in onItemClick, holding the keys "topicalId" and "replyId".
            Map<String, String> replyMap = (Map<String, String>) v.getTag();
            discussPresenter.deleteTalkReply(replyMap.get("replyId"));
            // The reload is requested right after the delete call, not from its result callback.
            loadDiscuss(replyMap.get("topicalId"));
            deleteReplyWin.dismiss();
        }else if (v.getId() == R.id.discuss_kpi_area) {
            // A String tag carries an id, with the display name under R.id.tag1, and opens the
            // data screen; otherwise the tag is a Data item pointing to a report.
            if(v.getTag() instanceof String){
                String id = (String) v.getTag();
                String name = (String) v.getTag(R.id.tag1);

                Intent inten = new Intent(getActivity(), Assistant_DataCollegeActivity.class);
                inten.putExtra("id", id);
                inten.putExtra("name", name);
                startActivity(inten);
            }else{
                Data item = (Data) v.getTag();
                // Items without a redirect URL open nothing.
                if (TextUtils.isEmpty(item.getRedirectUrl()))
                    return;
                // When already inside ReportActivity, its parameters are changed in place and it
                // is told to reload through onHelperReady instead of starting a new screen.
                if (getActivity() instanceof ReportActivity) {
                    ActionEvent event = new ActionEvent(ReportActivity.reportType);
                    ((ReportActivity) getActivity()).paramChar = item.getRptparam();
                    if (!TextUtils.isEmpty(item.getShopName())) {
                        ((ReportActivity) getActivity()).nameChar = item.getShopName();
                    }
                    ((OnHelperReadyListener) getActivity()).onHelperReady(event);
                } else {

                    Intent intent = new Intent(getActivity(), ReportActivity.class);
                    Bundle data = new Bundle();
                    data.putString("RptUID", item.getRptid());
                    data.putString("RptUrl", item.getRedirectUrl());
                    data.putString("RptParam", item.getRptparam());
                    data.putString("RptName", item.getRptname());
                    if (!TextUtils.isEmpty(item.getShopName()))
                        data.putString("nameChar", item.getShopName());
                    // All report values travel as one Bundle stored under the "data" extra.
                    intent.putExtra("data", data);
                    startActivity(intent);
                }
            }
        }
    }

    private void confirmDelete(View view) {
        deleteDialog.dismiss();
        try {
            // Any exception from the delete request is printed and otherwise ignored, so the
            // dialog stays dismissed.
            discussPresenter.deleteMessageReply(topicalId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void cancelDelete(View view) {
        deleteDialog.dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String userid = AppConstants.mobile;
        if (replyLayout != null) {
            replyLayout.setVisibility(View.GONE);
        }
        // Only taps on a reply list are handled; the Data item it belongs to is stored as that
        // list's tag.
        if (parent.getId() == R.id.discuss_reply_lv) {
            Data obj = (Data) parent.getTag();
            // Tapping one of your own replies (author id trimmed first) offers deletion; tapping
            // anyone else's opens the reply input addressed to that author.
            if (obj.getSqForumReplyDtoList().get(position).getCrtuserid().trim().equals(userid)) {
                Map<String, String> condition = new HashMap<>();
                condition.put("topicalId", topicalId);
                condition.put("replyId", obj.getSqForumReplyDtoList().get(position).getId());
                deleteReplyWin = new DeleteReplyWin(getContext(), this, condition);
                String touchY = (touchRawY) + "";
                String touchX = (touchRawX) + "";

                // The float is cut at its decimal point and lifted by 80 dp; for example, a raw y
                // of 1700.2 at a density where 80 dp is 240 px gives 1460.
                int downY = Integer.parseInt(touchY.substring(0, touchY.indexOf("."))) - DensityUtil.dp2px(80);
                int downX = Integer.parseInt(touchX.substring(0, touchX.indexOf(".")));

                int popHeight = DensityUtil.dp2px(100);

                int height = getContext().getResources().getDisplayMetrics().heightPixels;
                int width = getContext().getResources().getDisplayMetrics().widthPixels;

                // With a 1920 px screen and 100 dp as 300 px, 300 + 1460 = 1760 exceeds 1620, so
                // the popup moves up by its height to 1160 and stays on screen.
                if (popHeight + downY > height - DensityUtil.dp2px(100)) {
                    downY = downY - popHeight;
                }
                // Keeps x at least 120 dp away from the right edge of the screen.
                if (downX > width - DensityUtil.dp2px(120)) {
                    downX = width - DensityUtil.dp2px(120);
                }
                deleteReplyWin.setOutsideTouchable(true);
                // The vertical offset is measured down from the header view, not from the touched
                // row.
                deleteReplyWin.showAsDropDown(rltHeaderRoot, 0, downY);
            } else {
                Body replyBody = new Body();
                // Unlike the reply button, this reply names the tapped reply's author as
                // relauserid.
                replyBody.setRelauserid(obj.getSqForumReplyDtoList().get(position).getCrtuserid());
                replyBody.setUserid(userid);
                replyBody.setTopicalid(topicalId);
                replyBody.setCrtuserid(obj.getCrtuserid());
                replyBody.setReid("");
                try {
                    reply_input.setHint("回复" + obj.getSqForumReplyDtoList().get(position).getCrtUserName());
                } catch (Exception e) {

                }
                this.replyBody = replyBody;
                reply_input_ll.setVisibility(View.VISIBLE);
                reply_input.setFocusable(true);
                reply_input.setFocusableInTouchMode(true);
                reply_input.requestFocus();
                inputMethodManager.showSoftInput(reply_input, InputMethodManager.SHOW_FORCED);//强制显示键盘
            }
        }
    }

    @Override
    public void onPause() {
        // Closes the keyboard so it does not stay open over another screen.
        inputMethodManager.hideSoftInputFromWindow(reply_input.getWindowToken(), 0);
        super.onPause();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Touch positions are recorded only for reply lists and returning false leaves the event
        // to the list, so the item-click still fires.
        if (view.getId() == R.id.discuss_reply_lv) {
            touchRawY = motionEvent.getRawY();
            touchRawX = motionEvent.getRawX();
        }
        return false;
    }

}
