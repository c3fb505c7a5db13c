/*
 * Declares message, topic and reply operations: loading store users, talk news, hot talk, user
 * trees and messages; inserting messages, replies and topics; and deleting messages and replies.
 * Each takes a request Body or plain string ids and filters, and returns void.
 */
package com.telnobex.sq.sh.presenter;

import com.telnobex.sq.bean.request.discussmessageinsert.Body;
import com.telnobex.mart.Releasable;

public interface MessageView extends Releasable {
    void loadStoreUsers(com.telnobex.sq.bean.request.storeuser.Body body);

    void insertMessageOrReply(com.telnobex.sq.bean.request.insertmsg.Body body);

    /**
     * Body here is the imported discussmessageinsert type; the other methods spell out their Body
     * packages in full because the four types share one simple name.
     */
    void insertSingleReply(Body body);

    void insertTopical(com.telnobex.sq.bean.request.releasetopical.Body body);

    void loadOneTalkNews(String messId);

    void loadHotTalk(String shopId, String cateId, String kpiId, String rptId);

    /**
     * totalCount and page are primitive ints, so unlike the String filters they can never be null.
     */
    void loadAllTalkNews(String sqUserId,
                         String shopId,
                         String cateId,
                         String kpiId,
                         String rptId,
                         String methodType,
                         int totalCount,
                         int page);

    void deleteMessages(String accessToken);

    void loadUserTree(String depId, String name, String orgid, String type);

    void loadAllMessages(String accessToken);

    void deleteMessageReply(String messId);

    void loadViewNews(String sqUserId);

    void deleteTalkReply(String id);

    void deleteMessage(String id);
}
