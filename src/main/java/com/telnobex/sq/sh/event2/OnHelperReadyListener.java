/*
 * Declares one callback method that receives an ActionEvent.
 */
package com.telnobex.sq.sh.event2;

public interface OnHelperReadyListener {
    void onHelperReady(ActionEvent event);
}
