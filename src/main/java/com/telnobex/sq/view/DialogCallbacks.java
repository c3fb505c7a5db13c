package com.telnobex.sq.view;

/**
 * Callbacks of the app's dialogs.
 */
public class DialogCallbacks {

    /**
     * Told when back is pressed while a loading dialog shows, so the screen can stop waiting.
     */
    public interface BackPressListener {
        void DoBackPress();
    }
}
