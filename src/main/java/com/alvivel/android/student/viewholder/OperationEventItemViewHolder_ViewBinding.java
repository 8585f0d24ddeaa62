/*
 * Copies five views from an operation-event row into the fields of an
 * OperationEventItemViewHolder, looking each one up by resource id inside the given row view. The
 * Butter Knife required lookups fail when an id is missing from the layout, so the row layout must
 * contain all five ids. The description string passed with each lookup names the field in that
 * failure's message.
 */
package com.alvivel.android.student.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class OperationEventItemViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public OperationEventItemViewHolder_ViewBinding(OperationEventItemViewHolder operationEventItemViewHolder, View source) {
        operationEventItemViewHolder.operationEventCover = Utils.findRequiredViewAsType(source, R.id.operation_event_cover, "field 'operationEventCover'", ImageView.class);
        operationEventItemViewHolder.operationEventIntroduction = Utils.findRequiredViewAsType(source, R.id.operation_event_introduction, "field 'operationEventIntroduction'", TextView.class);
        // The unavailable mask is fetched as a plain View, so any view type in the layout is
        // accepted for it.
        operationEventItemViewHolder.operationEventUnavailableMask = Utils.findRequiredView(source, R.id.operation_event_unavailable_mask, "field 'operationEventUnavailableMask'");
        operationEventItemViewHolder.operationEventStateTag = Utils.findRequiredViewAsType(source, R.id.operation_event_state_tag, "field 'operationEventStateTag'", ImageView.class);
        operationEventItemViewHolder.btnViewDetail = Utils.findRequiredViewAsType(source, R.id.btn_view_detail, "field 'btnViewDetail'", TextView.class);
    }

    /**
     * Does nothing, so the holder keeps its view references after unbind is called.
     */
    @Override
    public void unbind() {
    }
}
