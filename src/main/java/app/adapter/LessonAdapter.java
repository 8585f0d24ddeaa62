/*
 * Shows a numbered list of lessons, each row a ScoreItemBinding held by the nested
 * LessonViewHolder. convert casts each item and forwards it to the holder, which fills the views
 * from the Lesson. Taps go through onItemClick to childClickListener with the row's adapter
 * position.
 */
package app.adapter;

import app.ui.ViewUtils;

import app.binding2.ScoreItemBinding;

import app.util.NumberFormatter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.library.view.recyclerview.DataAdapter;
import com.alvivel.android.library.view.recyclerview.SimpleViewHolder;
import com.alvivel.android.student.model.Lesson;

import java.util.List;

public class LessonAdapter extends DataAdapter {

  public LessonAdapter(List<Lesson> data) {
    super(data);
  }

  private void onItemClick(LessonViewHolder holder, View clickItem) {
    // Here the view is disabled for 1000 ms before the position check, so even a tap on a row
    // without a position locks it.
    ViewUtils.disableClickFor(clickItem, 1000);
    int position = holder.getAdapterPosition();
    if (position == RecyclerView.NO_POSITION) {
      return;
    }

    if (childClickListener != null) {
      childClickListener.onChildClick(clickItem, holder, position);
    }
  }

  @Override
  public void convert(RecyclerView.ViewHolder holder, Object item) {
    bindLesson((LessonViewHolder) holder, (Lesson) item);
  }

  public void bindLesson(LessonViewHolder holder, Lesson lesson) {
    holder.bindLesson(lesson);
  }

  @Override
  public LessonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());

    ScoreItemBinding binding = ScoreItemBinding.inflate(inflater, parent, false);

    // The holder keeps the binding, so binding a row reaches its views without lookups.
    final LessonAdapter.LessonViewHolder holder = new LessonAdapter.LessonViewHolder(binding);

    binding.getRoot().setOnClickListener(clickItem -> onItemClick(holder, clickItem));

    return holder;
  }

  /**
   * Maps a Lesson onto the generic score item layout, reusing its title, value, label, footer,
   * icon and detail views.
   */
  static class LessonViewHolder extends SimpleViewHolder {
    private final ScoreItemBinding binding;

    public LessonViewHolder(ScoreItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    @Override
    public void bind(Object item) {
      bindLesson((Lesson) item);
    }

    public void bindLesson(Lesson data) {
      // titleText is shown only for expired lessons.
      binding.titleText.setVisibility(data.isExpired() ? View.VISIBLE : View.GONE);
      // The number is the adapter position plus one, so the first row gets 1, passed through
      // NumberFormatter with the pattern "00".
      binding.valueText.setText(NumberFormatter.format(getAdapterPosition()+1, "00"));
      binding.labelText.setText(data.getDisplayName());
      binding.footerText.setText(data.getDisplayTimeDesc(binding.footerText.getContext()));
      // INVISIBLE rather than GONE keeps the icon's space, so unfinished rows line up with
      // finished ones.
      binding.iconImage.setVisibility(data.isHasFinished() ? View.VISIBLE : View.INVISIBLE);

      String lessonTypeDesc = data.getLessonTypeDesc();
      // getCourseTypeDesc must not be null, since equals is called on it; when both descriptions
      // match, detailText is hidden.
      if (data.getCourseTypeDesc().equals(lessonTypeDesc)) {
        binding.detailText.setVisibility(View.GONE);
      } else {
        // When the descriptions differ, detailText appears only if the lesson type description has
        // text.
        if (TextUtils.isEmpty(lessonTypeDesc)) {
          binding.detailText.setVisibility(View.GONE);
        } else {
          binding.detailText.setVisibility(View.VISIBLE);
          binding.detailText.setText(lessonTypeDesc);
        }
      }
    }
  }
}
