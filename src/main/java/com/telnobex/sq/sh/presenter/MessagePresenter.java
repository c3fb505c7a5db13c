package com.telnobex.sq.sh.presenter;

import com.telnobex.mart.Releasable;

/**
 * Loading the message list and marking messages read, one message or many.
 */
public interface MessagePresenter extends Releasable {
    
    void loadMessageList(String readFlag, Integer alertType, String status, String page, String limit);

    void markAllMessagesRead(int alertType);

    void markMessageRead(String msgId);

    void markAlertTypeRead(String alertType, Integer type);
}
