/*
 * A decorator that matches only the day equal to CalendarDay.today(). It gives that cell a bold
 * style span plus a foreground colour span, with the colour read from resources once at
 * construction.
 */
package decorator;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

import app.calendar.CalendarDay;
import app.calendar.DayDecorator;

import com.alvivel.android.student.R;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/** Shows today's day cell in bold and in the active colour. */
public class HighlightDecorator implements DayDecorator {

    private final int color;

    public HighlightDecorator(Context context) {
        color = ContextCompat.getColor(context, R.color.Specific_Student_Icon_Tint_Active);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // today() is evaluated on each call rather than stored.
        return day.equals(CalendarDay.today());
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new StyleSpan(Typeface.BOLD));
        view.addSpan(new ForegroundColorSpan(color));
    }
}
