/*
 * Shows exams as ExamItemView rows built in code instead of inflated from a layout, each with a
 * 5dp margin on the left, top and right and none at the bottom. Each new view is given the click
 * listener the adapter holds when that view is created.
 */
package app.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.viewholder.ExamHolder;

import com.alvivel.android.library.view.recyclerview.DataAdapter;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.Exam;
import com.alvivel.android.student.view.ExamItemView;

import java.util.List;

public class ExamAdapter extends DataAdapter {
  private ExamItemView.ExamItemClickListener listener;
  /**
   * Holds only the most recently created row view.
   */
  private ExamItemView examItemView;
  public ExamAdapter(List<Exam> data) {
    super(data);
  }

  @Override
  public void convert(RecyclerView.ViewHolder holder, Object item) {
    bindExam((ExamHolder)holder, (Exam) item);
  }

  public void bindExam(ExamHolder holder, Exam course) {
    holder.bindExam(course);
  }

  @Override
  public ExamHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    examItemView = new ExamItemView(parent.getContext());

    // Rows fill the parent's width and wrap their content's height.
    ViewGroup.MarginLayoutParams params =
            new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
    // getDimension returns pixels as a float; the cast drops the fraction.
    int paddin5dp = (int) parent.getContext().getResources().getDimension(R.dimen.margin_5dp);
    params.setMargins(paddin5dp, paddin5dp, paddin5dp,0);
    examItemView.setLayoutParams(params);

    final ExamHolder examHolder = new ExamHolder(examItemView);
    // Views take the listener held at creation, so setExamClickListener must be called before rows
    // are created for them to receive it.
    examItemView.setExamItemClickListener(listener);
    return examHolder;
  }

  public void setExamClickListener(ExamItemView.ExamItemClickListener listener) {
    this.listener = listener;
  }
}
