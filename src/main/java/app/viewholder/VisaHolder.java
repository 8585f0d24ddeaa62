/*
 * Shows a visa's name, an optional series line, a fund icon and its validity. Forever visas hide
 * all three time views. Other visas are compared with ServerClock.now(): before the start they
 * show the formatted start time and the validity text, and after it they show the end time, adding
 * the expired icon once the end has passed.
 */
package app.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import appbase.ServerClock;
import com.alvivel.android.library.view.recyclerview.SimpleViewHolder;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.Visa;
import date.DateParser;
import org.apache.commons.lang3.StringUtils;
import org.joda.time.base.AbstractInstant;

import org.joda.time.DateTime;

public class VisaHolder extends SimpleViewHolder {


    private TextView nameText;
    private TextView seriesText;
    private TextView timeLeftText;
    private TextView validityText;
    private ImageView expiredIcon;
    private ImageView fundIcon;

    public VisaHolder(View itemView) {
        super(itemView);
        nameText = itemView.findViewById(R.id.visa_name_text);
        seriesText = itemView.findViewById(R.id.visa_series_text);
        timeLeftText = itemView.findViewById(R.id.time_left_text);
        validityText = itemView.findViewById(R.id.time_validity_text);
        expiredIcon = itemView.findViewById(R.id.icon_expired);
        fundIcon = itemView.findViewById(R.id.fund_icon);
    }

    @Override
    public void bind(Object data) {
        bindVisa((Visa) data);
    }

    public void bindVisa(Visa visa) {

        if (visa == null) {
            return;
        }

        nameText.setText(visa.getVisaName());

        String series = visa.getCourseSeriesWithLevel();
        // A null or empty series hides the line. Otherwise the series fills a string template.
        if (StringUtils.isEmpty(series)) {
            seriesText.setVisibility(View.GONE);
        }
        else {
            seriesText.setVisibility(View.VISIBLE);
            seriesText.setText(itemView.getContext().getString(R.string.visa_series_template, series));
        }

        fundIcon.setVisibility(visa.isFundVisa() ? View.VISIBLE : View.GONE);

        if (visa.isForever()) {
            validityText.setVisibility(View.GONE);
            timeLeftText.setVisibility(View.GONE);
            expiredIcon.setVisibility(View.GONE);
        }
        else {

            // Empty strings skip parsing, and a parse that yields null is handled by the fallbacks
            // below.
            DateTime startTime = StringUtils.isNotEmpty(visa.getStartTime()) ? DateParser.parse(visa.getStartTime()) : null;
            DateTime endTime = StringUtils.isNotEmpty(visa.getEndTime()) ? DateParser.parse(visa.getEndTime()) : null;

            // A missing start becomes the epoch, so the visa counts as already started. A missing
            // end becomes the device's current time rather than ServerClock time, so the expired
            // icon then depends on how the two clocks compare.
            startTime = startTime != null ? startTime : new DateTime(0);
            endTime = endTime != null ? endTime : DateTime.now();

            AbstractInstant now = ServerClock.now();

            timeLeftText.setVisibility(View.VISIBLE);

            // Only a parsed start can lie after now, because the epoch fallback never does. That
            // means the start string parsed again below is non-empty.
            if (now.isBefore(startTime)) {
                // 还没开始
                expiredIcon.setVisibility(View.GONE);
                validityText.setVisibility(View.VISIBLE);
                timeLeftText.setText(DateParser.format(DateParser.parse(visa.getStartTime()), itemView.getContext().getString(R.string.visa_start_text)));
            }
            else {
                // 开始了
                validityText.setVisibility(View.GONE);
                // The end time computed above is formatted here, so a missing end is formatted
                // from the fallback value.
                timeLeftText.setText(DateParser.format(endTime, itemView.getContext().getString(R.string.visa_end_text)));

                // An end exactly equal to now does not count as expired; only an end strictly
                // before now shows the icon.
                if (endTime.isBefore(now)) {
                    // 已经过期了
                    expiredIcon.setVisibility(View.VISIBLE);
                }
                else {
                    // 还有生存空间
                    expiredIcon.setVisibility(View.GONE);
                }
            }
        }
    }
}
