/*
 * Renders one course group row of an error bank list. bind fills the book cover, name and
 * error-exercise count from a CourseErrorBank. updateExpandState switches the arrow and the
 * trailing spacer when the group opens or closes. The view fields must already be filled by the
 * matching _ViewBinding class before either method runs.
 */
package com.alvivel.android.student.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.library.view.recyclerview.BaseViewHolder;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.util.ImageLoader2;
import com.alvivel.android.student.model.CourseBook;
import com.alvivel.android.student.model.CourseErrorBank;
import com.alvivel.android.utils.view.ButtonStateUtils;

public class ErrorBankGroupViewHolder extends BaseViewHolder<CourseErrorBank> {

  ImageView errBookCover;

  TextView errBookName;

  TextView errExerciseCount;

  ImageView expandArrow;

  TextView completeState;

  View groupEmptySpace;

  public ErrorBankGroupViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  public void bind(CourseErrorBank element) {
    if (element == null) {
      return;
    }
    CourseBook course = element.getCourse();
    if (course != null) {
      ImageLoader2.display(course.getIcon(), errBookCover);
      errBookName.setText(course.getName());
    }
    errExerciseCount.setText(
        App.getContext().getString(R.string.x_error_exercise, element.getAmount()));
    // A zero amount shows the completed marker; any other count, including a negative one, hides
    // it.
    if(element.getAmount() == 0) {
      ButtonStateUtils.setVisible(completeState);
    } else {
      ButtonStateUtils.setGone(completeState);
    }
  }

  public void updateExpandState(boolean lastExpandedGroup, boolean isExpanded) {
    if (isExpanded) {
      expandArrow.setBackgroundResource(R.drawable.ic_arrows_up);
    } else {
      expandArrow.setBackgroundResource(R.drawable.ic_arrows_down);
    }

    // The spacer is removed only under a group that is open and is also the last expanded one; for
    // example (true, false) keeps it visible.
    if (lastExpandedGroup && isExpanded) {
      ButtonStateUtils.setGone(groupEmptySpace);
    } else {
      ButtonStateUtils.setVisible(groupEmptySpace);
    }
  }
}
