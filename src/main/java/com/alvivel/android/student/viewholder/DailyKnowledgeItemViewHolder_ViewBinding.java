/*
 * Wires a DailyKnowledgeItemViewHolder to its item layout by looking up the title, extra-text and
 * image views by resource id and storing them in the holder's package-visible fields.
 */
package com.alvivel.android.student.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class DailyKnowledgeItemViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public DailyKnowledgeItemViewHolder_ViewBinding(DailyKnowledgeItemViewHolder target, View source) {
        target.knowledgeTitle = Utils.findRequiredViewAsType(source, R.id.knowledge_title, "field 'knowledgeTitle'", TextView.class);
        target.knowledgeExtra = Utils.findRequiredViewAsType(source, R.id.knowledge_extra, "field 'knowledgeExtra'", TextView.class);
        target.knowledgeImg = Utils.findRequiredViewAsType(source, R.id.knowledge_img, "field 'knowledgeImg'", ImageView.class);
    }

    /**
     * Unbinding does nothing here, so the holder keeps its view references after this call.
     */
    @Override
    public void unbind() {
    }
}
