/*
 * Binds the four view fields of ComfixDescriptSetFragment by id from its inflated layout, and
 * clears them on unbind. Each lookup requires the view to exist with the given type. unbind may
 * run once: a second call finds target null and throws.
 */
package com.telnobex.sq.sh.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class ComfixDescriptSetFragment_ViewBinding implements Unbinder {
	private ComfixDescriptSetFragment target;

	public ComfixDescriptSetFragment_ViewBinding(ComfixDescriptSetFragment target, View source) {
		this.target = target;

		target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'",
				RelativeLayout.class);
		target.rltComfirmChangeRoot = Utils.findRequiredViewAsType(source, R.id.rltComfirmChangeRoot,
				"field 'rltComfirmChangeRoot'", RelativeLayout.class);
		target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
		target.edtDescript = Utils.findRequiredViewAsType(source, R.id.edtDescript, "field 'edtDescript'", EditText.class);
	}

	@Override
	public void unbind() {
		ComfixDescriptSetFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rltBackRoot = null;
		target.rltComfirmChangeRoot = null;
		target.txtvTitle = null;
		target.edtDescript = null;
	}
}
