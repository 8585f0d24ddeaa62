/*
 * Lists Work items, each row a DubbingListItem inflated from work_list_item, and reports two kinds
 * of taps. A tap on the row passes the adapter position to the inherited onItemClickListener. A
 * tap on the row's publish view passes the position to publishListener through OnPublishListener.
 * Binding calls bindWork with the editable flag given at construction and hides the row's bottom
 * divider.
 */
package com.alvivel.android.student.dubbing.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alvivel.android.frameworkbase.util.ClickUtils;
import com.alvivel.android.student.R;
import com.alvivel.android.student.adapter.BaseRecyclerAdapter;
import com.alvivel.android.student.dubbing.model.Work;
import com.alvivel.android.student.dubbing.view.DubbingListItem;
import com.alvivel.android.library.view.recyclerview.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

public class DubbingWorkListAdapter extends BaseRecyclerAdapter {

  /**
   * Fixed for the adapter's lifetime and passed to every bindWork call, so all rows share one
   * editable state.
   */
  private boolean editable;
  private OnPublishListener publishListener;

  public DubbingWorkListAdapter(List<Work> init, boolean editable) {
    super(init);
    this.editable = editable;
  }

  public DubbingWorkItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.work_list_item, parent, false);
    final DubbingWorkItemViewHolder viewHolder = new DubbingWorkItemViewHolder(view);
    view.setOnClickListener(
        new View.OnClickListener() {
          @Override
          @Instrumented
          public void onClick(View v) {
            VdsAgent.onClick(this, v);
            ClickUtils.disableClickFor(v, 1000);
            // Read at click time, so a recycled holder reports its current row. NO_POSITION (not
            // bound, or pending layout) ends the click without calling the listener.
            int position = viewHolder.getAdapterPosition();
            if (onItemClickListener != null) {
              if (position == RecyclerView.NO_POSITION) {
                return;
              }
              onItemClickListener.onItemClick(v, viewHolder, position);
            }
          }
        });
    viewHolder.dubbingListItem.getPublishVideo().setOnClickListener(new View.OnClickListener() {
      @Override
      @Instrumented
      public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // publishListener is called without a null check, so setPublishListener must be called
        // before any publish view can be tapped.
        int position = viewHolder.getAdapterPosition();
        publishListener.onPublish(position);
      }
    });
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Object item) {
    bindItem((DubbingWorkItemViewHolder) viewHolder, (Work) item);
  }

  public void bindItem(DubbingWorkItemViewHolder holder, Work work) {
    holder.bind(work);
  }

  public void setPublishListener(OnPublishListener publishListener) {
    this.publishListener = publishListener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createItemViewHolder(parent, viewType);
  }

  class DubbingWorkItemViewHolder extends BaseViewHolder<Work> {

    @BindView(R.id.dubbing_list_item) DubbingListItem dubbingListItem;

    public DubbingWorkItemViewHolder(View itemView) {
      super(itemView);
    }

    @Override
    public void bind(Work item) {
      dubbingListItem.bindWork(item, editable);
      // Called on every bind, including for recycled rows, so each row's divider stays hidden.
      dubbingListItem.hideBottomDivider();
    }
  }

  public interface OnPublishListener {
    void onPublish(int position);
  }

}
