/*
 * Binds every view field of ComfixContentFragment by id from its inflated layout, and clears them
 * again on unbind. The constructor fills all sixteen fields with Utils.findRequiredViewAsType,
 * which throws when a required view is absent. unbind nulls the same fields and can run only once
 * per binding.
 */
package com.telnobex.sq.sh.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ComfixContentFragment_ViewBinding implements Unbinder {
	/**
	 * Fragment whose fields are filled; unbind sets this to null to mark the bindings as cleared.
	 */
	private ComfixContentFragment target;

	/**
	 * source is the inflated root; each field is looked up by its id and cast to its declared
	 * type, so a missing view fails here and not at first use.
	 */
	public ComfixContentFragment_ViewBinding(ComfixContentFragment target, View source) {
		this.target = target;

		target.txtvSaleCount = Utils.findRequiredViewAsType(source, R.id.txtvSaleCount, "field 'txtvSaleCount'",
				TextView.class);
		target.txtvSaleCountValue = Utils.findRequiredViewAsType(source, R.id.txtvSaleCountValue, "field 'txtvSaleCountValue'",
				TextView.class);
		target.txtvSaleCountIncr = Utils.findRequiredViewAsType(source, R.id.txtvSaleCountIncr, "field 'txtvSaleCountIncr'",
				TextView.class);
		target.score_fl = Utils.findRequiredViewAsType(source, R.id.score_fl,
				"field 'score_fl'", LinearLayout.class);
		target.txtvSales = Utils.findRequiredViewAsType(source, R.id.txtvSales, "field 'txtvSales'",
				TextView.class);
		target.txtvSalesValue = Utils.findRequiredViewAsType(source, R.id.txtvSalesValue, "field 'txtvSalesValue'",
				TextView.class);
		target.txtvSalesIncr = Utils.findRequiredViewAsType(source, R.id.txtvSalesIncr, "field 'txtvSalesIncr'",
				TextView.class);
		target.txtvInventory = Utils.findRequiredViewAsType(source, R.id.txtvInventory, "field 'txtvInventory'",
				TextView.class);
		target.txtvInventoryValue = Utils.findRequiredViewAsType(source, R.id.txtvInventoryValue, "field 'txtvInventoryValue'",
				TextView.class);
		target.txtvInventoryIncr = Utils.findRequiredViewAsType(source, R.id.txtvInventoryIncr, "field 'txtvInventoryIncr'",
				TextView.class);
		target.rcvwCmmdtDetail = Utils.findRequiredViewAsType(source, R.id.rcvwCmmdtDetail, "field 'rcvwCmmdtDetail'",
				RecyclerView.class);
		target.smrfCommondity = Utils.findRequiredViewAsType(source, R.id.smrfCommondity, "field 'smrfCommondity'",
				SmartRefreshLayout.class);
		target.txtvCommondityName = Utils.findRequiredViewAsType(source, R.id.txtvCommondityName, "field 'txtvCommondityName'",
				TextView.class);
		target.txtvInventorys = Utils.findRequiredViewAsType(source, R.id.txtvInventorys, "field 'txtvInventorys'",
				TextView.class);
		target.txtvSaleCounts = Utils.findRequiredViewAsType(source, R.id.txtvSaleCounts, "field 'txtvSaleCounts'",
				TextView.class);
		target.txtvIncDecRate = Utils.findRequiredViewAsType(source, R.id.txtvIncDecRate, "field 'txtvIncDecRate'",
				TextView.class);
	}

	@Override
	public void unbind() {
		ComfixContentFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// target is cleared before the fields, so a second unbind fails on the guard above.
		this.target = null;

		// Once nulled, the fragment no longer holds its views; any code that reads these fields
		// afterwards gets null.
		target.txtvSaleCount = null;
		target.txtvSaleCountValue = null;
		target.txtvSaleCountIncr = null;
		target.score_fl = null;
		target.txtvSales = null;
		target.txtvSalesValue = null;
		target.txtvSalesIncr = null;
		target.txtvInventory = null;
		target.txtvInventoryValue = null;
		target.txtvInventoryIncr = null;
		target.rcvwCmmdtDetail = null;
		target.smrfCommondity = null;
		target.txtvCommondityName = null;
		target.txtvInventorys = null;
		target.txtvSaleCounts = null;
		target.txtvIncDecRate = null;
	}
}
