/*
 * Wires a BaseCourseItemViewHolder to its item view. The constructor looks up three required views
 * into the holder's fields and routes clicks on the root view through a debouncing listener to
 * onViewClick. unbind undoes all of this and may run only once.
 */
package com.alvivel.android.student.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.LessonCard;
import com.google.android.flexbox.FlexboxLayout;

public class BaseCourseItemViewHolder_ViewBinding implements Unbinder {
	private BaseCourseItemViewHolder target;

	private View courseItemRootView;

	public BaseCourseItemViewHolder_ViewBinding(final BaseCourseItemViewHolder target, View source) {
		this.target = target;

		View view;
		target.courseInfoCardView = Utils.findRequiredViewAsType(source, R.id.course_info_card, "field 'courseInfoCardView'", LessonCard.class);
		target.courseTagContainer = Utils.findRequiredViewAsType(source, R.id.course_tag_container, "field 'courseTagContainer'", FlexboxLayout.class);
		target.lessonDurationView = Utils.findRequiredViewAsType(source, R.id.lesson_duration, "field 'lessonDurationView'", TextView.class);
		// The root view is kept only so unbind can remove its listener later.
		view = Utils.findRequiredView(source, R.id.course_item_root_view, "method 'onViewClick'");
		courseItemRootView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		BaseCourseItemViewHolder target = this.target;
		// target is nulled on the first call, so calling unbind a second time throws instead of
		// clearing again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.courseInfoCardView = null;
		target.courseTagContainer = null;
		target.lessonDurationView = null;

		courseItemRootView.setOnClickListener(null);
		courseItemRootView = null;
	}
}
