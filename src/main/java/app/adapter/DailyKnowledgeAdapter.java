/*
 * Lists daily knowledge items, inflating item_daily_knowledge for each row and leaving the binding
 * to DailyKnowledgeViewHolder. Row taps go through onItemClick, which reports the holder's current
 * adapter position to the inherited childClickListener.
 */
package app.adapter;

import app.ui.ViewUtils;

import app.viewholder.DailyKnowledgeViewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.library.view.recyclerview.DataAdapter;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.DailyKnowledge;

import java.util.List;

public class DailyKnowledgeAdapter
    extends DataAdapter {

  public DailyKnowledgeAdapter(List<DailyKnowledge> data) {
    super(data);
  }

  /**
   * The position is checked first, so a tap on a row without a position returns without disabling
   * the view.
   */
  private void onItemClick(DailyKnowledgeViewHolder holder, View clickItem) {
    int position = holder.getAdapterPosition();
    if (position == RecyclerView.NO_POSITION) {
      return;
    }
    // Blocks further taps on this view for 1000 ms.
    ViewUtils.disableClickFor(clickItem, 1000);
    if (childClickListener != null) {
      childClickListener.onChildClick(clickItem, holder, position);
    }
  }

  @Override
  public void convert(RecyclerView.ViewHolder holder, Object item) {
    // DataAdapter supplies the item for the row; the casts hold because onCreateViewHolder only
    // creates DailyKnowledgeViewHolder.
    bindKnowledge((DailyKnowledgeViewHolder) holder, (DailyKnowledge) item);
  }

  public void bindKnowledge(DailyKnowledgeViewHolder holder, DailyKnowledge knowledge) {
    holder.bindKnowledge(knowledge);
  }

  @Override
  public DailyKnowledgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(R.layout.item_daily_knowledge, parent, false);

    final DailyKnowledgeViewHolder holder = new DailyKnowledgeViewHolder(view);

    // The click listener captures this holder, so the position is read at tap time rather than at
    // creation.
    view.setOnClickListener(clickItem -> onItemClick(holder, clickItem));

    return holder;
  }
}
