/*
 * Draws a row of check-in days for an activity, one cell per ActivityInfo in the caller's list,
 * numbered by position from 1. A cell's text, color and background depend on the item's show
 * state, on whether its start time falls today, and on the student's check-in state. A tap blocks
 * further taps on the cell for 1000 ms, then tells the listener whether that day is today and
 * gives the cell's current adapter position.
 */
package app.adapter;

import app.ui.ViewUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.student.R;
import com.alvivel.android.student.model.CheckInActivityDetail;
import com.alvivel.android.student.util.DateUtil;

import java.util.List;

public class CheckInActivityAdapter extends RecyclerView.Adapter {

  private OnCheckInClickListener listener;

  public interface OnCheckInClickListener {
    void onCheckIn(boolean isToday, int position);
  }

  public class CheckInViewHolder extends RecyclerView.ViewHolder {
    private final TextView statusText;

    public CheckInViewHolder(@NonNull View itemView) {
      super(itemView);
      statusText = itemView.findViewById(R.id.check_in_status);
    }
  }

  private List items;
  private Context context;

  public CheckInActivityAdapter(Context context, List items) {
    this.context = context;
    this.items = items;
  }

  /**
   * Uses the start time captured when the row was bound, while the position is read at tap time.
   */
  private void onCheckInClick(String date, CheckInViewHolder holder, View v) {
    ViewUtils.disableClickFor(v, 1000);
    if (listener != null) {
      listener.onCheckIn(DateUtil.isDateToday(date), holder.getAdapterPosition());
    }
  }

  /**
   * Reads the item through the holder's adapter position rather than the position argument. The
   * item at position 2, for example, is labeled "3".
   */
  public void bindCheckInItem(CheckInViewHolder holder, final int position) {
    String studentCheckInState =
        ((CheckInActivityDetail.ActivityInfo) items.get(holder.getAdapterPosition()))
            .getStudentCheckInState();
    String showState =
        ((CheckInActivityDetail.ActivityInfo) items.get(holder.getAdapterPosition())).getShowState();
    String date =
        ((CheckInActivityDetail.ActivityInfo) items.get(holder.getAdapterPosition())).getStartTime();
    // Days that have not started show their number in the default color on the not-begun
    // background, whatever the check-in state.
    if (showState.equals("NOT_START")) {
      holder.statusText.setText(String.valueOf(holder.getAdapterPosition() + 1));
      holder.statusText.setTextColor(context.getColor(R.color.colorDefaultText));
      holder.statusText.setBackgroundResource(R.drawable.bg_check_in_date_not_begin);
    } else {
      // For today, only NOT_CHECK_IN and CHECKED change the style; any other state keeps the
      // background and color the cell already had.
      if (DateUtil.isDateToday(date)) {
        holder.statusText.setText(String.valueOf(holder.getAdapterPosition() + 1));
        switch (studentCheckInState) {
          case "NOT_CHECK_IN":
            holder.statusText.setBackgroundResource(R.drawable.bg_check_in_date_not_check_in);
            holder.statusText.setTextColor(context.getColor(R.color.colorMain));
            break;
          case "CHECKED":
            holder.statusText.setBackgroundResource(R.drawable.bg_check_in_date_checked);
            holder.statusText.setTextColor(context.getColor(R.color.colorWhite));
          default:
            break;
        }
      } else {
        // For other days, a missed check-in shows the empty-stamp text instead of a number, while
        // CHECKED and REPLACED both show the number on the checked background. The text color is
        // not set in this branch.
        switch (studentCheckInState) {
          case "NOT_CHECK_IN":
            holder.statusText.setText(context.getString(R.string.text_stamp_null));
            holder.statusText.setBackgroundResource(R.drawable.bg_check_in_date_not_checked);
            break;
          case "CHECKED":
          case "REPLACED":
            holder.statusText.setText(String.valueOf(holder.getAdapterPosition() + 1));
            holder.statusText.setBackgroundResource(R.drawable.bg_check_in_date_checked);
          default:
            break;
        }
      }
    }
    // The listener is set again on every bind, so a recycled cell reports the date of the item it
    // now shows.
    holder.itemView.setOnClickListener(v -> onCheckInClick(date, holder, v));
  }

  @androidx.annotation.NonNull
  @Override
  public CheckInViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView =
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.layout_item_check_in_date, parent, false);
    return new CheckInViewHolder(itemView);
  }

  public void setListener(OnCheckInClickListener listener) {
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    bindCheckInItem((CheckInViewHolder) holder, position);
  }
}
