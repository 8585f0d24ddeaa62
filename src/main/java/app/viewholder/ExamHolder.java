/*
 * Binds an exam row by handing the Exam unchanged to the ExamItemView that makes up the whole row;
 * all rendering happens in setData.
 */
package app.viewholder;

import com.alvivel.android.library.view.recyclerview.SimpleViewHolder;
import com.alvivel.android.student.model.Exam;
import com.alvivel.android.student.view.ExamItemView;

public class ExamHolder extends SimpleViewHolder {

    private ExamItemView examView;

    public ExamHolder(ExamItemView itemView) {
        super(itemView);
        // Keeps a typed reference so bindExam needs no cast.
        examView = itemView;
    }
    @Override
    public void bind(Object data) {
        bindExam((Exam) data);
    }

    public void bindExam(Exam exam) {
        examView.setData(exam);
    }
}
