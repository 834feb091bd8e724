/*
 * Binds the materials fragment's expandable list by id when constructed. unbind nulls that field
 * and the stored target, and unbinding twice throws IllegalStateException.
 */
package com.talrivel.neixun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.ningxia.R;

public class SignTrainMaterialsFragment_ViewBinding implements Unbinder {

	private SignTrainMaterialsFragment target;

	@UiThread
	public SignTrainMaterialsFragment_ViewBinding(SignTrainMaterialsFragment target, View source) {
		this.target = target;

		target.trainMaterialsListview = Utils.findRequiredViewAsType(source, R.id.train_materials_listview, "field 'trainMaterialsListview'", ExpandableListView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SignTrainMaterialsFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing the target before the field makes any later unbind fail the null check above.
		this.target = null;

		target.trainMaterialsListview = null;
	}
}
