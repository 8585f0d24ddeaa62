/*
 * Attaches the error-bank group row's views to an ErrorBankGroupViewHolder by resource id. Each
 * lookup fails with an exception quoting the field name if the layout lacks the id. Typed lookups
 * also fail if the id holds a view of another class.
 */
package com.alvivel.android.student.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class ErrorBankGroupViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public ErrorBankGroupViewHolder_ViewBinding(ErrorBankGroupViewHolder target, View source) {
        target.errBookCover = Utils.findRequiredViewAsType(source, R.id.err_book_cover, "field 'errBookCover'", ImageView.class);
        target.errBookName = Utils.findRequiredViewAsType(source, R.id.err_book_name, "field 'errBookName'", TextView.class);
        target.errExerciseCount = Utils.findRequiredViewAsType(source, R.id.err_exercise_count, "field 'errExerciseCount'", TextView.class);
        target.expandArrow = Utils.findRequiredViewAsType(source, R.id.expand_arrow, "field 'expandArrow'", ImageView.class);
        target.completeState = Utils.findRequiredViewAsType(source, R.id.complete_state, "field 'completeState'", TextView.class);
        // The spacer is taken as a plain View, so any widget type under that id is accepted.
        target.groupEmptySpace = Utils.findRequiredView(source, R.id.group_empty_space, "field 'groupEmptySpace'");
    }

    /**
     * Leaves the holder's fields set.
     */
    @Override
    public void unbind() {
    }
}
