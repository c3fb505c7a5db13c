package com.telnobex.sq.sh.presenter;

import com.telnobex.mart.Releasable;

/**
 * Loading the message list, marking messages read, one message or many, and clearing the list.
 */
public interface MessagePresenter extends Releasable {
    
    void loadMessageList(String userId, Integer alertType, String page, String limit, String isRead);

    void markAllMessagesRead(int alertType);

    void markMessageRead(String msgId);

    void clearMessageList(String userId, Integer alertType);
}
