/*
 * Wraps a lesson item layout whose LinearLayout root contains a single LessonEntranceView. inflate
 * builds the view and calls bind, which finds that one child and fails with the child's resource
 * name when it is missing.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.LessonEntranceView;

public final class LessonItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LessonEntranceView lessonEntranceView;

    private LessonItemBinding(@NonNull LinearLayout rootView, @NonNull LessonEntranceView lessonEntranceView) {
        this.rootView = rootView;
        this.lessonEntranceView = lessonEntranceView;
    }

    @NonNull
    public static LessonItemBinding bind(@NonNull View view) {
        // With only one required view there is no running id variable, and the failure message
        // uses lesson_entrance_view directly.
        LessonEntranceView lessonEntranceView = (LessonEntranceView) ViewBindings.findChildViewById(view, R.id.lesson_entrance_view);
        if (lessonEntranceView != null) {
            // getRoot returns this LinearLayout, so the root passed in must be one or the cast
            // throws ClassCastException.
            return new LessonItemBinding((LinearLayout) view, lessonEntranceView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.lesson_entrance_view)));
    }

    @NonNull
    public static LessonItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with a null parent and no attaching, leaving the caller to place the returned
        // root.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LessonItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.lesson_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
