/*
 * Assigns the five view fields of a UnitItemViewHolder by resource id from a unit row: icon,
 * last-learn label, name, progress bar and group header. Each required lookup fails with the
 * quoted field name when the id is missing, so the layout must define all of them.
 */
package com.alvivel.android.student.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class UnitItemViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public UnitItemViewHolder_ViewBinding(UnitItemViewHolder unitItemViewHolder, View source) {
        unitItemViewHolder.unitIconImageView = Utils.findRequiredViewAsType(source, R.id.unit_icon, "field 'unitIconImageView'", ImageView.class);
        unitItemViewHolder.lastLearn = Utils.findRequiredViewAsType(source, R.id.txt_last_learn, "field 'lastLearn'", TextView.class);
        unitItemViewHolder.unitName = Utils.findRequiredViewAsType(source, R.id.unit_name, "field 'unitName'", TextView.class);
        unitItemViewHolder.learningProgress = Utils.findRequiredViewAsType(source, R.id.learning_progress, "field 'learningProgress'", ProgressBar.class);
        // unitGroupName is the only public field here; the others are package-private and
        // reachable only because this class is in the same package.
        unitItemViewHolder.unitGroupName = Utils.findRequiredViewAsType(source, R.id.unit_group_name, "field 'unitGroupName'", TextView.class);
    }

    /**
     * An empty unbind, so the holder's view references are not cleared.
     */
    @Override
    public void unbind() {
    }
}
