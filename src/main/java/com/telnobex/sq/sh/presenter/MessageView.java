package com.telnobex.sq.sh.presenter;

import com.telnobex.sq.bean.request.discussmessageinsert.Body;
import com.telnobex.mart.Releasable;

/**
 * The unqualified Body here is the discussmessageinsert one. The other Body types share that
 * simple name, so they are written fully qualified.
 */
public interface MessageView extends Releasable {
    void showStoreUser(com.telnobex.sq.bean.request.storeuser.Body body);

    void showInsertMessage(com.telnobex.sq.bean.request.insertmsg.Body body);

    void showDiscussMessage(Body body);

    void showReleaseTopical(com.telnobex.sq.bean.request.releasetopical.Body body);

    void showMessageList(String input);

    void showMessageFilter(String topicType, String startAt, String endAt, String keyword);

    /**
     * pg and limit are primitive ints, so unlike the String filters they can never be null.
     */
    void showMessagePage(String query,
                         String storeIds,
                         String roleIds,
                         String topicType,
                         String fetchDt,
                         String keyword,
                         int pg,
                         int limit);

    void showMessageDetail(String topicId);

    void showMessageUpdate(String topicId, String fetchDt, String keyword, String topicType);

    void showMessageRead(String content);

    void showMessageDeleted(String topicId);

    void showMessageLiked(String topicId);

    void showMessageReplies(String topicId);

    void showMessageError(String errorMessage);
}
