/*
 * Shows the current user's list of discussion messages, lets the user open one, and lets the user
 * clear them all. When the view is created, the fragment binds its views, registers on EventBus,
 * builds a DiscussPresenter with itself as the callback view, and asks that presenter to load the
 * messages. The presenter answers through updateSelectMessageItems, which rebuilds the list
 * adapter, or through the error callbacks, which show toasts. The clear-all button opens a confirm
 * dialog, and confirming asks the presenter to delete the messages. A delete answer in
 * showDeleteMessageBody posts RefreshEvent2(13) and reloads the list. Most other DiscussView
 * callbacks are empty here.
 */
package com.telnobex.sq.sh.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.discuss_deletemessage.Body;
import com.telnobex.sq.bean.respone.discuss_deletemessage.DeletemessageResponseBean;
import com.telnobex.sq.bean.respone.discussall.DiscussAllResponseBean;
import com.telnobex.sq.bean.respone.releasetopical.ReleaseTopicalResponseBean;
import com.telnobex.sq.bean.respone.selectmessage.Data;
import com.telnobex.sq.bean.respone.selectmessage.SelectMessageResponseBean;
import com.telnobex.sq.bean.respone.storeuser.StoreUserResponseBean;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.PopWin.CustomDialog;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.NewsMessageAdapter;
import com.telnobex.sq.sh.activity.Activity_Discuss;
import com.telnobex.sq.sh.event.RefreshEvent2;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.DiscussPresenter;
import com.telnobex.sq.sh.presenter.MessageView;
import com.telnobex.sq.sh.view2.DiscussView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息界面
 */

public class NewsMessageFragment extends BaseFragment implements
        View.OnClickListener, DiscussView {


    /**
     * The four view fields are filled by ButterKnife.bind in initViews, using ids from the
     * fragment_news layout.
     */
    @BindView(R.id.lv_news_show)
    ListView lv_news_show;
    @BindView(R.id.news_back_img)
    RelativeLayout news_back_img;
    @BindView(R.id.rltNoneMsgPromptRoot)
    RelativeLayout rltNoneMsgPromptRoot;//没有新回复
    @BindView(R.id.delete_all_message)
    TextView delete_all;
    /**
     * A new dialog is built on each clear-all click. Both of its button handlers dismiss whichever
     * instance was built most recently.
     */
    private CustomDialog confirmDialog;

    private NewsMessageAdapter adapter;
    /**
     * Holds the last non-empty list the presenter returned. It stays null until the first
     * non-empty result, and an empty result clears it in place.
     */
    List<Data> messages;
    public static final String CLASS_NAME = NewsMessageFragment.class.getName();

    /**
     * Assigned in initViews, so it is null until the view has been created.
     */
    public MessageView presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this fragment to the host Activity_Discuss's fragmentStack only once. The contains
        // check stops a second entry if onCreate runs again on the same instance. Other host types
        // skip this step.
        if (getActivity() instanceof Activity_Discuss && !((Activity_Discuss) getActivity()).fragmentStack.contains(this))
            ((Activity_Discuss) getActivity()).fragmentStack.add(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        resetStatusBarColor();
        View view = inflater.inflate(R.layout.fragment_news, container, false);

        // Paired with the unregister in onDestroyView, so a later onCreateView on the same
        // instance can register again.
        EventBus.getDefault().register(this);

        initViews(view);
        return view;
    }

    private void initViews(View rootView) {
        ButterKnife.bind(this, rootView);

        // Must come before loadAllMessages below, because the presenter reports its results back
        // through this fragment's DiscussView methods.
        presenter = new DiscussPresenter(this, getContext());

        // Loads the message list on view creation. A RefreshEvent2 with code 12 and a server
        // answer in showDeleteMessageBody(Body) repeat this same call.
        presenter.loadAllMessages(AppConstants.sessionToken);

        news_back_img.setOnClickListener(this::onBackClick);
        delete_all.setOnClickListener(this);
        lv_news_show.setOnItemClickListener(this::onItemClick);

    }

    private void onBackClick(View view) {
        getActivity().onBackPressed();
    }

    /**
     * i is the tapped row's position. The row's Data is read from the current adapter, and its
     * topic id goes to the host as ActionEvent 32 aimed at DiscussOneFragment.TAG, with extra 1.
     * The host must implement OnHelperReadyListener, or the cast throws ClassCastException.
     */
    private void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        ActionEvent actionEvent = new ActionEvent(32);
        actionEvent.fragmentName = DiscussOneFragment.TAG;
        actionEvent.data = ((Data) adapter.getItem(i)).getTopicalId();
        actionEvent.extra = 1;
        ((OnHelperReadyListener) getActivity()).onHelperReady(actionEvent);

    }

    /**
     * Delivered on the main thread. Only type 12 triggers a reload, and every other RefreshEvent2
     * type is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent2 event) {
        if (event.type == 12) {
            presenter.loadAllMessages(AppConstants.sessionToken);
        }
    }

    @Override
    public void showDeleteMessageBody(Body body) {
        SysUtils.showToast(getContext(), body.getInfo());
        // Announces type 13 to other subscribers. This fragment's own refresh handler reacts only
        // to 12, so it does not reload a second time because of this post.
        EventBus.getDefault().post(new RefreshEvent2(13));
        presenter.loadAllMessages(AppConstants.sessionToken);

    }

    @Override
    public void showDeleteMessage(DeletemessageResponseBean body) {
        SysUtils.showToast(getContext(), body.getBody().getInfo());
    }

    @Override
    public void updateSelectMessageItems(List<Data> items) {
        // There are three outcomes. If the result is empty and a list already exists, the list is
        // cleared and the clear button is hidden. If the result is non-empty, it replaces the list
        // and the button is shown. If the result is null, or empty while messages is still null,
        // nothing changes. For example, an empty first result leaves messages null and the
        // button's visibility as it was.
        if (messages != null && items != null && items.size() < 1) {
            messages.clear();
            delete_all.setVisibility(View.GONE);
        } else if (items != null && items.size() > 0) {
            messages = items;
            delete_all.setVisibility(View.VISIBLE);
        }

        // A fresh adapter is built on every callback. setEmptyView makes rltNoneMsgPromptRoot show
        // instead of the list whenever the adapter has no rows.
        adapter = new NewsMessageAdapter(getContext(), messages);
        lv_news_show.setAdapter(adapter);
        lv_news_show.setEmptyView(rltNoneMsgPromptRoot);
    }

    @Override
    public void showSelectMessage(SelectMessageResponseBean body) {

        // Whatever body is passed in, this shows a fixed toast saying that fetching messages
        // failed.
        Toast.makeText(getContext(), "获取消息失败", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onAllMessagesError(ApiException e) {

        // Shows the server or network error text carried by the ApiException.
        Toast.makeText(getContext(), e.getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    // 监听删除全部信息界面
    @Override
    public void onClick(View v) {
        // Only delete_all is given this listener, so the default branch does nothing.
        switch (v.getId()) {
            case R.id.delete_all_message:
                // The dialog asks whether to clear everything. The positive handler deletes and
                // the negative handler only dismisses.
                confirmDialog = new CustomDialog.Builder(getContext())
                        .setMessage("确定清空吗？")
                        .setPositiveButton(null, this::onConfirmClearClick)
                        .setNegativeButton(null, this::onCancelClearClick)
                        .create();
                confirmDialog.show();
                break;
            default:
                break;
        }
    }

    private void onConfirmClearClick(View view) {
        // The dialog is dismissed first, so it is already gone even if the delete call below
        // throws.
        confirmDialog.dismiss();
        // Any exception thrown while starting the delete is printed and swallowed. The screen is
        // left unchanged in that case.
        try {
            presenter.deleteMessages(AppConstants.sessionToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCancelClearClick(View view) {
        confirmDialog.dismiss();
    }

    @Override
    public void onDestroyView() {

        // Detaches the presenter built in initViews. The null check covers the case where
        // initViews never ran.
        if (presenter != null) {
            presenter.detachView();
        }

        // Unregisters only when currently registered, which balances the register call made in
        // onCreateView.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        super.onDestroyView();
    }

    /**
     * The DiscussView callbacks from here down are not used by this screen and have empty bodies.
     */
    @Override
    public void showDiscussItems(List<com.telnobex.sq.bean.respone.discussall.Data> items) {

    }

    @Override
    public void showDiscussResult(ApiException e) {

    }

    @Override
    public void onDeleteMessageReplyFailed(com.telnobex.sq.bean.respone.discussdelete.Body body) {

    }


    @Override
    public void showSelectNewsBody(com.telnobex.sq.bean.respone.selectNews.Body body) {

    }

    @Override
    public void showReleaseTopical(ReleaseTopicalResponseBean body) {

    }

    @Override
    public void processMessage(Message message) {

    }

    @Override
    public void showDiscussError(String message) {

    }

    @Override
    public void onHelperReady(ActionEvent actionEvent) {

    }

    @Override
    public void onMessageDeleted(String message) {

    }

    @Override
    public void refreshDiscussItems(List<com.telnobex.sq.bean.respone.discussall.Data> items) {

    }

    @Override
    public void onInsertTopicalError(ApiException e) {

    }

    @Override
    public void onSingleReplyInserted(String message) {

    }

    @Override
    public void onDeleteMessageReplyError(ApiException e) {

    }


    @Override
    public void showViewNewsMessage(String message) {

    }

    @Override
    public void onStoreUsersError(ApiException e) {

    }

    @Override
    public void onMessageOrReplyInserted(String message) {

    }

    @Override
    public void showDiscussAll(DiscussAllResponseBean dataA) {

    }

    @Override
    public void showDiscussObject(Object object) {

    }

    @Override
    public void onMessageReplyDeleted(com.telnobex.sq.bean.respone.discussdelete.Body body) {

    }


    @Override
    public void showReleaseTopicalBody(com.telnobex.sq.bean.respone.releasetopical.Body body) {

    }

    @Override
    public void showStoreUser(StoreUserResponseBean body) {
    }

    @Override
    public void showStoreUserBody(com.telnobex.sq.bean.respone.storeuser.Body body) {

    }

    @Override
    public void showHotTalkItems(List<com.telnobex.sq.bean.respone.selecthottalk.Data> items) {

    }

    @Override
    public void showDiscussTaskPeople(TaskpeopleResponList list) {

    }

    /**
     * Returns no dialog to the presenter.
     */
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
    public void onInsertTopicalFinished() {

    }

    @Override
    public void onAllMessagesFinished() {

    }

    @Override
    public void onStoreUsersFinished() {

    }

    @Override
    public void onDeleteMessageReplyFinished() {

    }

    @Override
    public void onDeleteTalkReplyFinished() {

    }

    @Override
    public void onDeleteMessageFinished() {

    }

    @Override
    public void onViewNewsFinished() {

    }

    @Override
    public void onSingleReplyFinished() {

    }

    @Override
    public void onMessageOrReplyFinished() {

    }

    @Override
    public void onHotTalkFinished() {

    }
}
