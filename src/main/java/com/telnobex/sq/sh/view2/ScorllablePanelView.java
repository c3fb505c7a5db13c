/*
 * Subclass of ScrollablePanelByDesign that exposes its body and header recycler views and its
 * adapter, and turns on fixed size for the body in every constructor. Scroll requests are posted
 * to a Handler, so they run on a later turn of the constructing thread's looper rather than inside
 * the caller.
 */
package com.telnobex.sq.sh.view2;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;

import com.telnobex.sq.sh.viewbyself.ScrollablePanelByDesign;
import com.kelin.scrollablepanel.library.PanelAdapter;

public class ScorllablePanelView extends ScrollablePanelByDesign {

    public ScorllablePanelView(Context context, PanelAdapter adapter) {
        super(context, adapter);
        initRecycler();
    }

    public ScorllablePanelView(Context context, AttributeSet attr) {
        super(context,attr);
        initRecycler();
    }

    public ScorllablePanelView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        initRecycler();
    }

    public RecyclerView getRecyclerView(){
        return recyclerView;
    }

    public RecyclerView getHeaderView() {
        return headerView;
    }

    private void initRecycler() {
        recyclerView.setHasFixedSize(true);
    }

    public int getHeadScroll() {
        // Requires the header's layout manager to be a WrapContentLinearLayoutManager; returns its
        // first visible position and logs it.
        int position = ((ScrollablePanelByDesign.WrapContentLinearLayoutManager) headerView.getLayoutManager()).findFirstVisibleItemPosition();
        Log.e("scrollpanel " , " position  "+position);
        return position;
    }

    public PanelAdapter getAdapt() {
        return adapter;
    }

    public void reset(){
        container.removeAllViews();
        notifyDataSetChanged();
    }


    private void scrollToTop(){
        // Puts item 0 at the top with no offset, without animation.
        ScrollablePanelByDesign.WrapContentLinearLayoutManager mgr = (ScrollablePanelByDesign.WrapContentLinearLayoutManager)recyclerView.getLayoutManager();
        mgr.scrollToPositionWithOffset(0, 0);
    }

    public void postScrollToTop() {
        handler.post(this::scrollToTop);
    }

    private void scrollHeaderTo(int pos){
        // Targets pos + 1; for example, setScrollPos(3) smooth-scrolls the header to item 4.
        headerView.smoothScrollToPosition(pos + 1);
    }

    public void setScrollPos(int pos) {
        handler.post(() -> scrollHeaderTo(pos));
}

    /**
     * Used only for post; handleMessage adds nothing to the base class.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };



}
