/*
 * Declares the callbacks a discussion screen implements for messages, replies, topics, news, hot
 * talks, store users and task people. Most requests come with a result method, an error method
 * taking ApiException or a String, and a no-argument on*Finished method.
 */
package com.telnobex.sq.sh.view2;

import android.app.Dialog;

import com.telnobex.sq.bean.respone.discuss_deletemessage.Body;
import com.telnobex.sq.bean.respone.discuss_deletemessage.DeletemessageResponseBean;
import com.telnobex.sq.bean.respone.discussall.Data;
import com.telnobex.sq.bean.respone.discussall.DiscussAllResponseBean;
import com.telnobex.sq.bean.respone.releasetopical.ReleaseTopicalResponseBean;
import com.telnobex.sq.bean.respone.selectmessage.SelectMessageResponseBean;
import com.telnobex.sq.bean.respone.storeuser.StoreUserResponseBean;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.error.ApiException;

import java.util.List;

public interface DiscussView {

    // 显示讨论
    void showDeleteMessageBody(Body body);
    /**
     * Fully qualified because the imported simple name Body already means
     * discuss_deletemessage.Body; the releasetopical, selectNews and storeuser bodies below are
     * qualified for the same reason.
     */
    void onDeleteMessageReplyFailed(com.telnobex.sq.bean.respone.discussdelete.Body body);
    void showDeleteMessage(DeletemessageResponseBean responseBean);

    // 显示所有讨论
    void showDiscussAll(DiscussAllResponseBean bean);
    /**
     * Data is the imported discussall.Data, the same element type refreshDiscussItems takes, while
     * the select-message and hot-talk lists use their own qualified Data types.
     */
    void showDiscussItems(List<Data> dataList);

    // 显示讨论删除
    void onMessageReplyDeleted(com.telnobex.sq.bean.respone.discussdelete.Body body);

    // 显示话题发布
    void showReleaseTopicalBody(com.telnobex.sq.bean.respone.releasetopical.Body body);
    void showReleaseTopical(ReleaseTopicalResponseBean bean);

    // 显示选择新闻
    void showSelectNewsBody(com.telnobex.sq.bean.respone.selectNews.Body body);

    // 显示选择消息
    void showSelectMessage(SelectMessageResponseBean bean);
    void updateSelectMessageItems(List<com.telnobex.sq.bean.respone.selectmessage.Data> dataList);

    void showHotTalkItems(List<com.telnobex.sq.bean.respone.selecthottalk.Data> dataList);

    // 显示店铺用户
    void showStoreUserBody(com.telnobex.sq.bean.respone.storeuser.Body body);
    void showStoreUser(StoreUserResponseBean bean);

    // 显示任务执行人
    void showDiscussTaskPeople(TaskpeopleResponList bean);

    void onMessageOrReplyInserted(String message);
    void onAllMessagesError(ApiException error);
    void showDiscussError(String message);
    void onInsertTopicalError(ApiException error);
    void onMessageDeleted(String message);
    void refreshDiscussItems(List<Data> dataList);
    void onStoreUsersError(ApiException error);
    void showViewNewsMessage(String message);
    void onDeleteMessageReplyError(ApiException error);
    void onSingleReplyInserted(String message);
    // Each on*Finished runs when a DiscussPresenter request ends; onDiscussListFinished ends
    // loadAllTalkNews and deleteMessages.
    void onDiscussListFinished();
    void onOneTalkNewsFinished();
    void showDiscussResult(ApiException error);
    /**
     * Takes a plain Object, so an implementation must check or cast it before use; this interface
     * fixes no type for it.
     */
    void showDiscussObject(Object object);
    void onAllMessagesFinished();
    void onInsertTopicalFinished();

    void onStoreUsersFinished();
    void onDeleteMessageReplyFinished();
    void onViewNewsFinished();
    void onSingleReplyFinished();
    void onDeleteTalkReplyFinished();
    void onDeleteMessageFinished();
    void onMessageOrReplyFinished();
    void onHotTalkFinished();

    /**
     * Returns the Dialog the implementation holds; the only member here that returns a value.
     */
    Dialog getDiscussDialog();
}
