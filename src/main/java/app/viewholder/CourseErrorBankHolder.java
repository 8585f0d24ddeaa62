/*
 * Shows one course's error-question bank in a list row. bindBank fills the course icon, the course
 * name and the question count, and shows the action text only when the count is zero. updateState
 * is a separate call that sets the state icon and the action view from completion flags. bindBank
 * never touches those two views, so they keep whatever updateState last set on this recycled
 * holder.
 */
package app.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.ViewUtils;
import com.alvivel.android.library.view.recyclerview.TrackedViewHolder;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.CourseBook;
import com.alvivel.android.student.model.CourseErrorBank;
import com.alvivel.android.student.util.ImageLoaderUtil;

public class CourseErrorBankHolder extends TrackedViewHolder {

    private ImageView courseIcon;
    private TextView courseName;
    private TextView amountText;
    private ImageView stateIcon;
    private TextView actionText;
    private View actionView;

    public CourseErrorBankHolder(View itemView) {
        super(itemView);
        courseIcon = (ImageView)itemView.findViewById(R.id.course_icon);
        courseName = (TextView) itemView.findViewById(R.id.course_name);
        amountText = (TextView) itemView.findViewById(R.id.amount_text);
        stateIcon = (ImageView) itemView.findViewById(R.id.state_icon);
        actionText = (TextView) itemView.findViewById(R.id.action_text);
        actionView = (View)itemView.findViewById(R.id.action_view);
    }

    @Override
    public void bind(Object data) {
        bindBank((CourseErrorBank) data);
    }

    public void bindBank(CourseErrorBank errorBank) {

        // A null bank returns at once and leaves every view as it was last bound.
        if (errorBank == null) {
            return;
        }

        CourseBook courseBook = errorBank.getCourse();
        if (courseBook != null) {
            ImageLoaderUtil.loadImage(courseBook.getIcon(), courseIcon);

            courseName.setText(courseBook.getName());
        }
        else {
            // Clears the icon and name when there is no course, so a recycled row does not keep
            // the previous course's picture and title.
            courseIcon.setImageDrawable(null);
            courseName.setText(null);
        }

        amountText.setText(App.getContext().getString(R.string.course_errorbank_task_amount, errorBank.getAmount()));

        // Only an amount of exactly 0 shows the action text; any other value, negative included,
        // removes it from the layout.
        if (errorBank.getAmount() == 0) {
            ViewUtils.setVisible(actionText);
        }
        else {
            ViewUtils.setGone(actionText);
        }
    }

    public void updateState(boolean hasDone, boolean allCorrect) {

        // The icon depends only on allCorrect; hasDone has no effect on it.
        if (allCorrect) {
            stateIcon.setBackgroundResource(R.drawable.check);
        }
        else {
            stateIcon.setBackgroundResource(R.drawable.task_incorrect);
        }

        // The action view is hidden only when both flags are true. For example, hasDone true with
        // allCorrect false keeps it visible.
        if (hasDone && allCorrect) {
            ViewUtils.setGone(actionView);
        }
        else {
            ViewUtils.setVisible(actionView);
        }
    }
}
