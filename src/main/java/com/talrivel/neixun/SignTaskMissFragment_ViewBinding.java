/*
 * Binds and releases the three list views of the training-task fragment. The constructor looks
 * each one up by id in the given root view and assigns it to the fragment's field. unbind clears
 * those fields and the stored target, and a second unbind throws IllegalStateException.
 */
package com.talrivel.neixun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.ningxia.R;
import com.talrivel.widget.NoScrollListView;

public class SignTaskMissFragment_ViewBinding implements Unbinder {

	private SignTaskMissFragment target;

	@UiThread
	public SignTaskMissFragment_ViewBinding(SignTaskMissFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType throws, naming the field in its message, when the id is absent or
		// the view is not a NoScrollListView.
		target.trainCourseListView = Utils.findRequiredViewAsType(source, R.id.train_course_listview, "field 'trainCourseListView'", NoScrollListView.class);
		target.trainPaperListView = Utils.findRequiredViewAsType(source, R.id.train_paper_listview, "field 'trainPaperListView'", NoScrollListView.class);
		target.trainTestingListView = Utils.findRequiredViewAsType(source, R.id.train_testing_listview, "field 'trainTestingListView'", NoScrollListView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SignTaskMissFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.trainCourseListView = null;
		target.trainPaperListView = null;
		target.trainTestingListView = null;
	}
}
