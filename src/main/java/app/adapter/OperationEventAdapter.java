/*
 * Lists operation events from item_operation_event rows, with the binding left to
 * OperationEventHolder. A tap is accepted only when the holder's position falls inside the data
 * list, and then reports that position to childClickListener.
 */
package app.adapter;

import app.ui.ViewUtils;

import app.viewholder.OperationEventHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.library.view.recyclerview.DataAdapter;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.OperationEvent;

import java.util.List;

public class OperationEventAdapter extends DataAdapter {
  public OperationEventAdapter(List<OperationEvent> data) {
    super(data);
  }

  @Override
  public void convert(RecyclerView.ViewHolder holder, Object data) {
    // The casts rely on onCreateViewHolder creating only OperationEventHolder rows.
    bindEvent((OperationEventHolder)holder, (OperationEvent)data);
  }

  public void bindEvent(OperationEventHolder holder, OperationEvent event) {
    holder.bindEvent(event);
  }

  @Override
  public OperationEventHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(R.layout.item_operation_event, parent, false);

    final OperationEventHolder holder = new OperationEventHolder(view);
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        int position = holder.getAdapterPosition();
        // Positions past the end of the data are also dropped; with 5 events, position 5 returns
        // here.
        if (position == RecyclerView.NO_POSITION || position >= data.size()) {
          return;
        }
        // Only accepted taps disable the view for 1000 ms.
        ViewUtils.disableClickFor(v, 1000);
        if (childClickListener != null) {
          // The listener gets the position, not the event; it may be null, in which case nothing
          // is reported.
          childClickListener.onChildClick(v, holder, position);
        }
      }
    });
    return holder;
  }
}
