/*
 * Static view helpers that share one application context for layout inflation and the input-method
 * service. That context is taken from Utils.getAppContext when the class loads, and setup replaces
 * it. The helpers fill a container with a layout, hide or show the soft keyboard, change
 * visibility with null checks on some methods, lock clicks for a set time, and run a repeating
 * pulse animation.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.alvivel.android.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

import logging.ErrorLogger;

public abstract class ViewUtils {
	private static Context appContext = Utils.getAppContext();

	public static View inflateInto(ViewGroup target, int layoutId) {
		// Existing children are removed first so the container holds only the new view, which is
		// inflated without a parent and then added filling both directions.
		target.removeAllViews();
		View view = View.inflate(appContext, layoutId, null);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		target.addView(view, layoutParams);
		return view;
	}

	public static void hideKeyboard(View view) {
		try {
			InputMethodManager imm = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The token of any attached view in the window is enough; failures are logged rather
			// than thrown.
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
	}

	public static void disableClickFor(final View view, int clickIntervalMillis) {
		// The view stays non-clickable until the timer fires. The timer thread is cancelled on its
		// first run, and the re-enable is posted to the view's own thread. A view with no parent
		// by then stays disabled.
		view.setClickable(false);
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				timer.cancel();
				if (view.getParent() == null) {
					return;
				}
				view.post(new Runnable() {
					@Override
					public void run() {
						view.setClickable(true);
					}
				});
			}
		}, clickIntervalMillis);
	}

	public static void setGone(View view) {
		if (view != null) {
			view.setVisibility(View.GONE);
		} else {
			ErrorLogger.logMessage("setGone view is null");
		}
	}

	public static void setInvisible(View view) {
		// Unlike setGone and setVisible, this method and setInvisibleAll do not check for null.
		view.setVisibility(View.INVISIBLE);
	}

	public static void setInvisibleAll(View... views) {
		for (View view : views) {
			view.setVisibility(View.INVISIBLE);
		}
	}

	public static void setVisible(View view) {
		if (view != null) {
			view.setVisibility(View.VISIBLE);
		} else {
			ErrorLogger.logMessage("setVisible view is null");
		}
	}

	public static void setup(Context context) {
		appContext = context.getApplicationContext();
	}

	public static void hideViews(View... views) {
		for (View view : views) {
			// A null element is logged by setGone instead of stopping the loop.
			setGone(view);
		}
	}

	/**
	 * A click on the given root (outside any input) hides the soft keyboard.
	 */
	public static void bindClick(View root) {
		if (root != null) {
			// hideKeyboard receives the clicked root itself, whose window token identifies the
			// keyboard's window.
			root.setOnClickListener(ViewUtils::hideKeyboard);
		}
	}

	public static void requestInputFocus(View view) {
		view.requestFocus();
		InputMethodManager imm = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * Pulses the view (scale up and back) until stopAnimation.
	 */
	public static void startAnimation(View view) {
		// Scales from 1 to 1.2 about the view's center in 300 ms and then reverses, so each full
		// pulse lasts 600 ms.
		ScaleAnimation pulse = new ScaleAnimation(1f, 1.2f, 1f, 1.2f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		pulse.setDuration(300);
		pulse.setRepeatMode(Animation.REVERSE);
		pulse.setRepeatCount(Animation.INFINITE);
		view.startAnimation(pulse);
	}

	public static void stopAnimation(View view) {
		view.clearAnimation();
	}
}
