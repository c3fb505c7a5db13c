/*
 * RecyclerView holder whose own itemView field hides the inherited one but holds the same view.
 */
package com.telnobex.sq.sh.model;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerHolder extends RecyclerView.ViewHolder {

    public View itemView;

    public RecyclerHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    public void clear(){

    }
}
