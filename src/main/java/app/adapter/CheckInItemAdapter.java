/*
 * Lists check-in activities, with each CheckInItemViewHolder binding the CheckInActivityItem at
 * its position. A tap on a row is throttled through ViewUtil, then passed to the child click
 * listener along with the row view, the holder and the current adapter position.
 */
package app.adapter;

import app.util.ViewUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.viewholder.CheckInItemViewHolder;

import com.alvivel.android.student.R;
import com.alvivel.android.student.model.CheckInActivityItem;
import com.alvivel.android.library.view.recyclerview.OnChildClickListener;

import java.util.List;

public class CheckInItemAdapter extends RecyclerView.Adapter {

  protected OnChildClickListener childClickListener;
  /**
   * The caller's list is used as is, so clear() empties that same list.
   */
  private List items;

  public CheckInItemAdapter(List items) {
    this.items = items;
  }

  public void clear() {
    // A null list has nothing to clear, and no change notice is sent.
    if (items != null) {
      items.clear();
      notifyDataSetChanged();
    }
  }

  public void bindItem(final CheckInItemViewHolder holder, final int position) {
    holder.bind((CheckInActivityItem) this.items.get(position));
    // The listener is replaced on every bind. The callback receives holder.itemView rather than
    // the tapped view, which here are the same view.
    holder.itemView.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            ViewUtil.setClickThrottle(v);
            // Reads the position again at click time. NO_POSITION means the row is no longer bound, so the
            // click is ignored.
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION && childClickListener != null) {
              childClickListener.onChildClick(holder.itemView, holder, holder.getAdapterPosition());
            }
          }
        });
  }

  @NonNull
  @Override
  public CheckInItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_check_in_act, parent, false);
    return new CheckInItemViewHolder(view);
  }

  public void setListener(OnChildClickListener childClickListener) {
    this.childClickListener = childClickListener;
  }

  @Override
  public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    bindItem((CheckInItemViewHolder) holder, position);
  }
}
