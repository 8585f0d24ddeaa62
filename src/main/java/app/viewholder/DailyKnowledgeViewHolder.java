package app.viewholder;

import android.view.View;

import com.alvivel.android.student.model.DailyKnowledge;
import com.alvivel.android.student.viewholder.DailyKnowledgeItemViewHolder;

/**
 * The daily knowledge row of {@link DailyKnowledgeItemViewHolder} under the name the adapter uses.
 */
public class DailyKnowledgeViewHolder extends DailyKnowledgeItemViewHolder {

  public DailyKnowledgeViewHolder(View itemView) {
    super(itemView);
  }

  public void bindKnowledge(DailyKnowledge knowledge) {
    bindData(knowledge);
  }
}
