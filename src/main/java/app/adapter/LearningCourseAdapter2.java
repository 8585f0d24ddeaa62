/*
 * Lists learning courses, each drawn by an ItemCourseLayout that is built in code rather than
 * inflated. Rows get one of two backgrounds. A tap passes the tapped view, the holder and the
 * LearningCourse at that position to the inherited item click listener.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.library.view.recyclerview.DataAdapter;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.LearningCourse;
import com.alvivel.android.student.view.ItemCourseLayout;

import java.util.List;

public class LearningCourseAdapter2 extends DataAdapter {

  /**
   * Read only when a view holder is created, so changing it affects rows created later but not
   * rows already created and being recycled.
   */
  private boolean alternateBackground = false;

  public LearningCourseAdapter2(List data) {
    super(data);
  }

  @Override
  public void convert(RecyclerView.ViewHolder viewHolder, Object o) {
    bindCourse((LearningCourseViewHolder) viewHolder, (LearningCourse) o);
  }

  public void bindCourse(LearningCourseViewHolder holder, LearningCourse course) {
    holder.bindCourse(course);
  }

  @Override
  public LearningCourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    ItemCourseLayout itemView = new ItemCourseLayout(parent.getContext());
    itemView.setBackgroundResource(
        alternateBackground ? R.drawable.bg_wave : R.drawable.bg_speckled);
    final LearningCourseViewHolder holder = new LearningCourseViewHolder(itemView);
    itemView.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The position is read at tap time, and a row that is no longer bound ignores the tap.
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
              return;
            }
            if (itemClickListener != null) {
              itemClickListener.onItemClick(v, holder, (LearningCourse) data.get(position));
            }
          }
        });
    return holder;
  }

  public void setAlternateBackground(boolean alternate) {
    alternateBackground = alternate;
  }

  /**
   * Keeps the layout as its own typed field so binding can call setData without a cast.
   */
  public static class LearningCourseViewHolder extends RecyclerView.ViewHolder {
    ItemCourseLayout courseLayout;

    public LearningCourseViewHolder(ItemCourseLayout itemView) {
      super(itemView);
      this.courseLayout = itemView;
    }

    public void bindCourse(LearningCourse course) {
      courseLayout.setData(course);
    }
  }
}
