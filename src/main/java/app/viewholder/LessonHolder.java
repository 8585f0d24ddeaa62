/*
 * Binds a lesson row by passing the Lesson to the CommonTaskItem view found inside the row; that
 * view does all of the rendering.
 */
package app.viewholder;

import android.view.View;

import com.alvivel.android.library.view.recyclerview.SimpleViewHolder;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.Lesson;
import com.alvivel.android.student.view.CommonTaskItem;

public class LessonHolder extends SimpleViewHolder {


    protected CommonTaskItem taskItem;


    public LessonHolder(View itemView) {
        super(itemView);
        // Looked up once here and reused for every lesson bound to this recycled holder.
        taskItem = (CommonTaskItem)itemView.findViewById(R.id.task_item);
    }


    @Override
    public void bind(Object data) {
        bindLesson((Lesson) data);
    }

    public void bindLesson(Lesson lesson) {
        taskItem.setData(lesson);
    }
}
