/*
 * A calendar day decorator. shouldDecorate tests membership in a set copied at construction, and
 * decorate adds a span that draws a small filled circle below the day's text line.
 */
package decorator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

import app.calendar.CalendarDay;
import app.calendar.DayDecorator;

import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/** Puts a dot of the given colour under each of the given days. */
public class EventDecorator implements DayDecorator {

    private final int color;
    private final Set<CalendarDay> dates;

    public EventDecorator(int color, Collection<CalendarDay> dates) {
        this.color = color;
        // Copied into a HashSet, so later changes to the caller's collection have no effect.
        // contains relies on CalendarDay's equals and hashCode.
        this.dates = new HashSet<>(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new LineBackgroundSpan() {
            @Override
            public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top,
                    int baseline, int bottom, CharSequence text, int start, int end, int lineNumber) {
                // The paint is shared with the text drawing, so its colour is restored after the
                // dot.
                int oldColor = paint.getColor();
                paint.setColor(color);
                // The radius is 4 px and the centre is 6 px below the line's bottom. These are raw
                // pixels, not scaled for density.
                canvas.drawCircle((left + right) / 2f, bottom + 6f, 4f, paint);
                paint.setColor(oldColor);
            }
        });
    }
}
