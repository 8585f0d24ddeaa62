/*
 * Lists Work items, each drawn by a DubbingListItem whose editable mode is fixed for the adapter
 * at construction. A tap on the row reports its adapter position to the inherited
 * onPositionClickListener. A tap on the view from getPublishVideo goes separately to the
 * PublishListener field. onBindData forwards each Work to the holder, which passes it on with the
 * editable flag.
 */
package com.alvivel.android.dubbing.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.dubbing.view.DubbingListItem;
import com.alvivel.android.library.view.recyclerview.BaseRecyclerAdapter;
import com.alvivel.android.library.view.recyclerview.BaseViewHolder;
import com.alvivel.android.utils.view.ButtonStateUtils;

import java.util.List;

public class DubbingWorkListAdapter
        extends BaseRecyclerAdapter<Work, DubbingWorkListAdapter.DubbingWorkItemViewHolder> {

    /**
     * Set only by the constructor and passed to every bindWork call, so all rows share one mode.
     */
    private boolean editable;
    private PublishListener publishListener;

    public DubbingWorkListAdapter(List<Work> dataList, boolean editable) {
        super(dataList);
        this.editable = editable;
    }

    @Override
    public DubbingWorkItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.work_list_item, parent, false);
        DubbingWorkItemViewHolder viewHolder = new DubbingWorkItemViewHolder(rootView);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the row listener passes the tap to ButtonStateUtils; the publish listener
                // below does not.
                ButtonStateUtils.disableClickFor(view, 1000);
                int position = viewHolder.getAdapterPosition();
                if (onPositionClickListener != null && position != RecyclerView.NO_POSITION) {
                    onPositionClickListener.onItemClick(view, viewHolder, position);
                }
            }
        });
        // The tap is ignored while no publish listener is set; there is no NO_POSITION guard here,
        // and a removed row may report -1.
        viewHolder.dubbingListItem.getPublishVideo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = viewHolder.getAdapterPosition();
                if (publishListener != null) {
                    publishListener.onPublishClick(position);
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindData(DubbingWorkItemViewHolder viewHolder, Work work) {
        viewHolder.bind(work);
    }

    class DubbingWorkItemViewHolder extends BaseViewHolder<Work> {
        /**
         * Set by the matching _ViewBinding class. onCreateViewHolder reads it right after
         * construction to reach the publish view.
         */
        DubbingListItem dubbingListItem;

        public DubbingWorkItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Work entity) {
            dubbingListItem.bindWork(entity, editable);
        }
    }

    /**
     * Receives the raw adapter position of the row whose publish view was tapped.
     */
    public interface PublishListener {
        void onPublishClick(int position);
    }
}
