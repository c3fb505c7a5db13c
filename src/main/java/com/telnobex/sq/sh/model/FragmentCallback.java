/*
 * Single-method callback interface that takes a BaseFragment in onFragmentReady.
 */
package com.telnobex.sq.sh.model;

import com.telnobex.sq.base.BaseFragment;

public interface FragmentCallback {
    void onFragmentReady(BaseFragment fragment);
}
