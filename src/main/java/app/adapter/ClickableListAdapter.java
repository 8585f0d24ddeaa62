/*
 * Base for course-book style lists. It inflates the shared course-book row and finds its views
 * once in ItemViewHolder. Taps on both the row and its action button go to the inherited child
 * click listener. Subclasses bind the data and choose which of these views to show, as
 * CategoryAdapter and CourseBookAdapter do.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.library.view.recyclerview.DataAdapter;
import com.alvivel.android.student.R;

import java.util.List;

public abstract class ClickableListAdapter extends DataAdapter {
  /**
   * Fields are package-private so subclass adapters in this package can show, hide and fill each
   * view directly.
   */
  public static class ItemViewHolder extends RecyclerView.ViewHolder {
    ImageView iconView;
    TextView lastLearnBadge;
    ImageView arrowView;
    TextView nameText;
    TextView countText;
    Button actionButton;
    View selectedView;
    View visaView;
    ImageView visaIcon;

    public ItemViewHolder(View itemView) {
      super(itemView);
      iconView = itemView.findViewById(R.id.iv_course_book_item_alo7);
      lastLearnBadge = itemView.findViewById(R.id.tv_last_learn);
      arrowView = itemView.findViewById(R.id.iv_course_book_item_go);
      nameText = itemView.findViewById(R.id.tv_course_book_item_name);
      countText = itemView.findViewById(R.id.tv_course_book_item_count);
      actionButton = itemView.findViewById(R.id.btn_course_book_item_action);
      selectedView = itemView.findViewById(R.id.v_course_book_item_selected);
      visaView = itemView.findViewById(R.id.v_course_book_visa);
      visaIcon = itemView.findViewById(R.id.v_course_book_visa_icon);
    }
  }

  public ClickableListAdapter() {
    super();
  }

  public ClickableListAdapter(List data) {
    super(data);
  }

  @Override
  public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView =
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.layout_course_book_item, parent, false);
    final ItemViewHolder holder = new ItemViewHolder(itemView);

    // One listener serves both views. The tapped view is passed on, so the receiver can tell a row
    // tap from an action-button tap.
    View.OnClickListener clickListener =
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            int position = holder.getAdapterPosition();

            // The position is read at tap time. A row that is no longer bound is ignored, as is a
            // position past the end of data after the data shrank.
            if (position != RecyclerView.NO_POSITION && position < data.size()) {
              if (childClickListener != null) {
                childClickListener.onChildClick(v, holder, position);
              }
            }
          }
        };

    holder.itemView.setOnClickListener(clickListener);
    holder.actionButton.setOnClickListener(clickListener);

    return holder;
  }
}
