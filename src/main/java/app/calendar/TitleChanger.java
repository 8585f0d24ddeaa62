/*
 * Drives a calendar header TextView, changing its text when the shown month or year changes.
 * updateDate chooses between an instant text swap and an animated one, and animateTitle performs
 * both while recording the time and date it used. The animation fades and slides the old title
 * out. Its end callback then sets the new text at the opposite offset and slides it back to rest.
 * titleFormatter turns the CalendarDay into the text.
 */
package app.calendar;

import android.animation.Animator;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.TextView;

import app.calendar.format.TitleFormatter;

public class TitleChanger {

  private final TextView titleView;

  /**
   * Milliseconds; updates closer together than this skip the animation.
   */
  private final int updateDelay;

  /**
   * 20dp converted to pixels, e.g. 40 px at density 2.
   */
  private final int translationOffset;

  /**
   * Half of the platform short animation time, used for each of the two phases.
   */
  private final int animDuration;

  private final Interpolator interpolator;

  private TitleFormatter titleFormatter = TitleFormatter.DEFAULT;

  // orientation 1 slides the title along X, anything else along Y
  private int orientation = 0;

  private long lastUpdateTime = 0;

  /**
   * Date last passed to animateTitle; the direction of the next slide is derived from it.
   */
  private CalendarDay currentDate = null;

  public TitleChanger(TextView titleView) {
    this.interpolator = new DecelerateInterpolator(2);
    this.titleView = titleView;

    final Resources resources = titleView.getResources();
    this.updateDelay = 400;
    this.animDuration = resources.getInteger(android.R.integer.config_shortAnimTime) / 2;
    this.translationOffset = (int) TypedValue
        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, resources.getDisplayMetrics());
  }

  private void animateTitle(long currentTime, final CalendarDay currentDate, boolean animate) {

    // Cancelling any running fade and restoring translation and alpha first means each update
    // starts from a fully visible title at rest.
    titleView.animate().cancel();
    applyTranslation(titleView, 0);
    titleView.setAlpha(1);

    lastUpdateTime = currentTime;

    final CharSequence newTitle = titleFormatter.format(currentDate);

    if (!animate) {
      titleView.setText(newTitle);
    } else {
      // Moving to an earlier date gives +1 and a later one gives -1. For example, going back with
      // a 40 px offset, the old title slides to -40 and the new one enters from +40.
      final int multiplier = this.currentDate.isAfter(currentDate) ? 1 : -1;
      final int offset = multiplier * this.translationOffset;

      ViewPropertyAnimator animator = titleView.animate();

      if (orientation == 1) {
        animator.translationX(-offset);
      } else {
        animator.translationY(-offset);
      }

      animator.alpha(0).setDuration(animDuration).setInterpolator(interpolator)
          .setListener(new SimpleAnimatorListener() {
            @Override public void onAnimationCancel(Animator animation) {
              // A cancelled fade puts the title back visible and untranslated.
              applyTranslation(titleView, 0);
              titleView.setAlpha(1);
            }

            @Override public void onAnimationEnd(Animator animation) {
              titleView.setText(newTitle);
              // The new text starts on the side opposite to where the old one left, so the two
              // phases read as one continuous slide.
              applyTranslation(titleView, offset);
              ViewPropertyAnimator animator = titleView.animate();

              if (orientation == 1) {
                animator.translationX(0);
              } else {
                animator.translationY(0);
              }

              animator.alpha(1).setDuration(animDuration).setInterpolator(interpolator)
                  .setListener(new SimpleAnimatorListener()).start();
            }


          }).start();
    }
    // Stored while the animation may still be running, so the next call compares against the date
    // being animated to.
    this.currentDate = currentDate;
  }

  private void applyTranslation(TextView textView, int value) {
    if (orientation == 1) {
      textView.setTranslationX(value);
    } else {
      textView.setTranslationY(value);
    }
  }

  public void updateDate(final CalendarDay currentDate) {
    final long currentTime = System.currentTimeMillis();

    if (currentDate == null) {
      return;
    }

    // An empty title, or a call within updateDelay of the last update, sets the text directly.
    // That call also updates currentDate, so the month check below then sees no change and no
    // animation follows.
    if (TextUtils.isEmpty(titleView.getText())
        || currentTime - lastUpdateTime < updateDelay) {
      animateTitle(currentTime, currentDate, false);
    }

    if (!currentDate.equals(this.currentDate)) {
      // Only a change of month or year animates; a different day in the same month leaves the
      // title as is.
      if (currentDate.getMonth() != this.currentDate.getMonth() || currentDate.getYear()
          != this.currentDate.getYear()) {
        animateTitle(currentTime, currentDate, true);
      }
    }
  }

  public int getOrientation() {
    return orientation;
  }

  public void setOrientation(int orientation) {
    this.orientation = orientation;
  }

  public void setCurrentDate(CalendarDay date) {
    // Sets the reference date without touching the title, so the next updateDate compares against
    // it.
    currentDate = date;
  }

  public void setTitleFormatter(TitleFormatter titleFormatter) {
    // Passing null restores the default formatter.
    this.titleFormatter = titleFormatter == null ? TitleFormatter.DEFAULT : titleFormatter;
  }
}
