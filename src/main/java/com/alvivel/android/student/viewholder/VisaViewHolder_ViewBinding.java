/*
 * Binds the six views of a visa row into a VisaViewHolder by resource id: name, level, time line,
 * not-started tag, expired mark and arrow. The required lookups fail with the quoted field name
 * when an id is absent, so the row layout must define all six.
 */
package com.alvivel.android.student.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class VisaViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public VisaViewHolder_ViewBinding(VisaViewHolder visaViewHolder, View view) {
        visaViewHolder.visaName = Utils.findRequiredViewAsType(view, R.id.visa_name, "field 'visaName'", TextView.class);
        visaViewHolder.visaLevel = Utils.findRequiredViewAsType(view, R.id.visa_level, "field 'visaLevel'", TextView.class);
        // The field visaStartEndTime uses id visa_start_or_end_time, and visaNotStarted on the
        // next line uses visa_not_start.
        visaViewHolder.visaStartEndTime = Utils.findRequiredViewAsType(view, R.id.visa_start_or_end_time, "field 'visaStartEndTime'", TextView.class);
        visaViewHolder.visaNotStarted = Utils.findRequiredViewAsType(view, R.id.visa_not_start, "field 'visaNotStarted'", TextView.class);
        visaViewHolder.visaExpired = Utils.findRequiredViewAsType(view, R.id.visa_expired, "field 'visaExpired'", ImageView.class);
        visaViewHolder.arrowView = Utils.findRequiredViewAsType(view, R.id.end_arrow, "field 'arrowView'", ImageView.class);
    }

    /**
     * Empty, so the holder keeps its views after unbind.
     */
    @Override
    public void unbind() {
    }
}
