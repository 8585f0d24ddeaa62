/*
 * Shows class activity messages in a RecyclerView. Each row inflates the activity-message item
 * layout into a ClazzActivityMessageHolder, which is given the inherited item click listener.
 * convert passes each data item on to the holder's own bindMessage.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.viewholder.ClazzActivityMessageHolder;

import com.alvivel.android.library.view.recyclerview.DataAdapter;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.ClazzActivityMessage;

public class ActivityMessageAdapter extends DataAdapter {
  @Override
  public void convert(RecyclerView.ViewHolder viewHolder, Object o) {
    bindMessage((ClazzActivityMessageHolder) viewHolder, (ClazzActivityMessage) o);
  }

  public void bindMessage(ClazzActivityMessageHolder holder, ClazzActivityMessage clazzActivityMessage) {
    // A null entry is skipped, so the recycled row keeps showing whatever it was last bound to.
    if (null == clazzActivityMessage) {
      return;
    }
    holder.bindMessage(clazzActivityMessage);
  }

  @Override
  public ClazzActivityMessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final View itemView =
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.layout_item_clazz_activity_message, parent, false);
    return new ClazzActivityMessageHolder(itemView, itemClickListener);
  }
}
