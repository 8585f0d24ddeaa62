/*
 * Shows LearningCourse items in a RecyclerView, each row inflated from item_learning_new_course
 * and drawn by an ItemCourseLayout. onCreateViewHolder builds a CourseHolder and attaches the row
 * click handler. convert casts the holder and hands the course to CourseHolder.bindCourse. A click
 * looks the course up in the inherited data list by the holder's current position and passes the
 * course to the inherited itemClickListener.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.library.view.recyclerview.DataAdapter;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.LearningCourse;
import com.alvivel.android.student.view.ItemCourseLayout;

import java.util.List;

public class LearningCourseAdapter extends DataAdapter<RecyclerView.ViewHolder, LearningCourse> {
    public LearningCourseAdapter(List<LearningCourse> dataList) {
        super(dataList);
    }

	public void bindCourse(CourseHolder viewHolder, LearningCourse course) {
		viewHolder.bindCourse(course);
	}

	@Override
	public void convert(RecyclerView.ViewHolder holder, LearningCourse data) {
		bindCourse((CourseHolder) holder, (LearningCourse) data);
	}

	@Override
	public CourseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_learning_new_course, parent, false);
		CourseHolder viewHolder = new CourseHolder(view);
		view.setOnClickListener(v -> onItemClick(viewHolder, v));
		return viewHolder;
	}

	private void onItemClick(CourseHolder holder, View view) {
		// The position is read at click time rather than captured when the holder is created,
		// because recycled holders move between rows; NO_POSITION means the holder is no longer
		// bound, so the click is dropped.
		int position = holder.getAdapterPosition();
		if (position == RecyclerView.NO_POSITION) {
			return;
		}
		if (itemClickListener != null) {
			itemClickListener.onItemClick(view, holder, data.get(position));
		}
	}

	public static class CourseHolder extends RecyclerView.ViewHolder {
		ItemCourseLayout courseLayout;

        public CourseHolder(View itemView) {
            super(itemView);
            this.courseLayout = (ItemCourseLayout) itemView.findViewById(R.id.course_view);
        }

        public void bindCourse(LearningCourse course) {
            this.courseLayout.setData(course);
        }
    }
}
