/*
 * Shows lessons as cards inflated from item_lesson_card, with the binding left to LessonHolder. A
 * tap reports the card's adapter position to childClickListener.
 */
package app.adapter;

import app.ui.ViewUtils;

import app.viewholder.LessonHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.library.view.recyclerview.DataAdapter;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.Lesson;

import java.util.List;

public class LessonCardAdapter extends DataAdapter {

  public LessonCardAdapter(List<Lesson> data) {
    super(data);
  }

  /**
   * The position is checked before the view is disabled, so a tap on a row without a position has
   * no effect.
   */
  private void onItemClick(LessonHolder holder, View clickItem) {
    int position = holder.getAdapterPosition();
    if (position == RecyclerView.NO_POSITION) {
      return;
    }
    // Ignores further taps on this card for 1000 ms.
    ViewUtils.disableClickFor(clickItem, 1000);
    if (childClickListener != null) {
      childClickListener.onChildClick(clickItem, holder, position);
    }
  }

  @Override
  public void convert(RecyclerView.ViewHolder holder, Object item) {
    // The casts rely on onCreateViewHolder creating only LessonHolder for this adapter.
    bindLesson((LessonHolder) holder, (Lesson) item);
  }

  public void bindLesson(LessonHolder holder, Lesson lesson) {
    holder.bindLesson(lesson);
  }

  @Override
  public LessonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(R.layout.item_lesson_card, parent, false);

    final LessonHolder holder = new LessonHolder(view);
    view.setOnClickListener(v -> onItemClick(holder, v));
    return holder;
  }
}
