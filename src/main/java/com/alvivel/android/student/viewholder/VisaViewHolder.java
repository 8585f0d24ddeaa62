/*
 * Shows one Visa in a list row: name, an optional level line, an arrow for fund visas, and a time
 * line with not-started or expired markers. Forever visas hide all time views. Other visas parse
 * their start and end strings and compare them with TimeManager's current time to choose between
 * showing the start date with a not-started tag, or the end date with an expired mark when it is
 * past. The view fields are assigned by VisaViewHolder_ViewBinding beforehand.
 */
package com.alvivel.android.student.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.library.TimeManager;
import com.alvivel.android.library.view.recyclerview.BaseViewHolder;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.Visa;
import com.alvivel.android.utils.time.DateTimeUtils;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.base.AbstractInstant;

public class VisaViewHolder extends BaseViewHolder<Visa> {
    TextView visaName;

    TextView visaLevel;

    TextView visaStartEndTime;

    TextView visaNotStarted;

    ImageView visaExpired;

    ImageView arrowView;

    public VisaViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Visa visa) {

        // A null visa returns early and leaves the row's earlier content.
        if (visa == null) {
            return;
        }

        visaName.setText(visa.getVisaName());

        String courseSeriesWithLevel = visa.getCourseSeriesWithLevel();
        // An empty or null level hides the line; otherwise it is inserted into the visa_list_level
        // string resource.
        if (StringUtils.isEmpty(courseSeriesWithLevel)) {
            visaLevel.setVisibility(View.GONE);
        } else {
            visaLevel.setVisibility(View.VISIBLE);
            visaLevel.setText(itemView.getContext().getString(R.string.visa_list_level, courseSeriesWithLevel));
        }

        arrowView.setVisibility(visa.isFundVisa() ? View.VISIBLE : View.GONE);
        // Every branch sets all three time views explicitly, so a recycled row never keeps a stale
        // marker.
        if (visa.isForever()) {
            visaNotStarted.setVisibility(View.GONE);
            visaStartEndTime.setVisibility(View.GONE);
            visaExpired.setVisibility(View.GONE);
        } else {
            // Empty or null time strings skip parsing and are replaced below.
            DateTime startTime =
                    StringUtils.isNotEmpty(visa.getStartTime()) ? DateTimeUtils.parse(visa.getStartTime()) : null;
            DateTime endTime =
                    StringUtils.isNotEmpty(visa.getEndTime()) ? DateTimeUtils.parse(visa.getEndTime()) : null;

            // Missing start means the epoch, missing end means now
            if (startTime == null) {
                startTime = new DateTime(0L);
            }

            if (endTime == null) {
                endTime = DateTime.now();
            }
            // TimeManager supplies the reference time for both the not-started and the expired
            // checks.
            AbstractInstant currentTime = TimeManager.getCurrentTime();

            visaStartEndTime.setVisibility(View.VISIBLE);
            // Before the start the row shows the start date and the not-started tag, and the
            // expired mark is hidden.
            if (currentTime.isBefore(startTime)) {
                visaExpired.setVisibility(View.GONE);
                visaNotStarted.setVisibility(View.VISIBLE);
                // The start text re-parses the raw start string rather than using startTime, then
                // formats it with the visa_list_start_time pattern.
                visaStartEndTime.setText(DateTimeUtils.format(DateTimeUtils.parse(visa.getStartTime()),
                        itemView.getContext().getString(R.string.visa_list_start_time)));
                
            } else {
                visaNotStarted.setVisibility(View.GONE);
                // The end date text is taken from endTime, so the empty-end fallback applies.
                visaStartEndTime.setText(DateTimeUtils.format(endTime,
                        itemView.getContext().getString(R.string.visa_list_end_time)));
                
                // Expired only when the end is strictly earlier than the current time; an end
                // equal to it still counts as valid.
                if (endTime.isBefore(currentTime)) {
                    visaExpired.setVisibility(View.VISIBLE);
                } else {
                    visaExpired.setVisibility(View.GONE);
                }
            }
        }
    }
}
