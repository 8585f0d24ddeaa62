/*
 * Shows alert dialogs, list dialogs, progress HUDs and toasts using one shared dialog theme. The
 * message, confirm and button helpers all pass through showDialog into showAlert. showAlert posts
 * its work to the main looper, adds only the buttons whose labels are not blank, and shows the
 * dialog only when the context is an Activity that is not finishing. showToastMessage and
 * showToastOnMainThread also post to the main looper. Every toast falls back to the application
 * context when none is given and is passed to ToastInterceptor before it appears.
 */
package app.ui;

import org.apache.commons.lang3.StringUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.alvivel.android.utils.R;
import com.alvivel.android.utils.Utils;
import com.alvivel.android.utils.view.ProgressHUD;

import app.toast.ToastInterceptor;
import common.StringChecks;

public abstract class Dialogs {
	/**
	 * A value of -1 marks the theme as not yet chosen; getDialogTheme fills it on first use.
	 */
	private static int themeResId = -1;

	/**
	 * Runs on the calling thread; code off the main thread uses showToastOnMainThread instead.
	 */
	static void showToast(String text, Context context) {
		makeAndShowToast(text, context);
	}

	/**
	 * Caches the Material light alert theme on first call; nothing in this class assigns any other
	 * value.
	 */
	public static int getDialogTheme() {
		if (themeResId != -1) {
			return themeResId;
		} else {
			themeResId = android.R.style.Theme_Material_Light_Dialog_Alert;
			return themeResId;
		}
	}

	public static ProgressHUD createProgressHud(Context context, String text, boolean indeterminate, int theme, boolean cancelable, DialogInterface.OnCancelListener cancelListener, Drawable drawable) {
		// A null context yields null instead of a HUD, so callers must check the result.
		if (context == null) return null;
		return ProgressHUD.create(context, text, indeterminate, cancelable, cancelListener, drawable);
	}

	private static AlertDialog.Builder newAlertBuilder(Context context, String title) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context, getDialogTheme());
		builder.setTitle(title);
		return builder;
	}

	private static void makeAndShowToast(String text, Context context) {
		// A null context falls back to the application context, so a toast can be shown without an
		// Activity.
		Context c = context == null ? Utils.getAppContext() : context;
		Toast toast = Toast.makeText(c, text, Toast.LENGTH_SHORT);
		toast.setText(text);
		// The toast is passed to ToastInterceptor before it is shown.
		ToastInterceptor.intercept(toast);
		toast.show();
	}

	public static void showAlert(final int themeResId, final Context context, final String title, final String message,
								 final String positiveButton, final String neutralButton, final String negativeButton,
								 final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener neutraListener,
								 final DialogInterface.OnClickListener negativeListener, final boolean cancelable) {
		// The builder is created inside a Runnable on the main looper, so any thread may call
		// this. The null check and the finishing check run when the post executes, not at call
		// time.
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				if(context == null) {
					return;
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(context, themeResId);
				builder.setCancelable(cancelable);
				builder.setMessage(message);
				builder.setTitle(title);
				// A label that StringChecks.isEmptyTrimmed accepts leaves out its button, and the
				// matching listener is then never attached.
				if (!StringChecks.isEmptyTrimmed(positiveButton)) {
					builder.setPositiveButton(positiveButton, positiveListener);
				}
				if (!StringChecks.isEmptyTrimmed(neutralButton)) {
					builder.setNeutralButton(neutralButton, neutraListener);
				}
				if (!StringChecks.isEmptyTrimmed(negativeButton)) {
					builder.setNegativeButton(negativeButton, negativeListener);
				}
				// only an Activity that is still running can host the dialog
				if(context instanceof Activity && !((Activity)context).isFinishing()) {
					// For any other context, such as the application context, the built dialog is
					// simply dropped.
					builder.show();
				}
			}
		});
	}

	public static void showMessage(Context context, String title, String message) {
		// Single confirm button with no listener, so pressing it only closes the dialog.
		showDialog(context, title, message, context.getString(R.string.confirm), null, null, null, null, null);
	}

	public static void showConfirm(Context context, String title, String message, DialogInterface.OnClickListener listener) {
		// The listener goes on the positive confirm button.
		showDialog(context, title, message, context.getString(R.string.confirm), null, null, listener, null, null);
	}

	public static void showMessageWithButton(Context context, String title, String message, String buttonName) {
		showDialog(context, title, message, buttonName, null, null, null, null, null);
	}


	public static void showMessageWithListener(Context context, String title, String message, String buttonName, DialogInterface.OnClickListener listener) {
		showDialog(context, title, message, buttonName, null, null, listener, null, null);
	}

	public static void showTwoButtons(Context context, String title, String message,
									  String positive, String negative,
									  DialogInterface.OnClickListener positiveButtonListener, DialogInterface.OnClickListener negativeButtonListener) {
		// The neutral slot is left empty, so only the positive and negative buttons appear.
		showDialog(context, title, message, positive, null, negative, positiveButtonListener, null, negativeButtonListener);
	}

	public static void showDialog(Context context, String title, String message, String positive,
								  String neutral, String negative, DialogInterface.OnClickListener listener,
								  DialogInterface.OnClickListener neutralListen, DialogInterface.OnClickListener negativeListen) {
		// Every dialog from here is non-cancelable, so the user must press a button to close it.
		// If every label is blank, the dialog has no way to close.
		showAlert(getDialogTheme(), context, title, message, positive, neutral, negative, listener, neutralListen, negativeListen, false);
	}

	public static void showNotice(Context context, String message) {
		// A null title shows the message alone with one confirm button.
		showDialog(context, null, message, context.getString(R.string.confirm), null, null, null, null, null);
	}

	public static void showListDialog(Context context, String title, String[] dataList, DialogInterface.OnClickListener listener) {
		// Unlike showDialog, this builds and shows the dialog at once on the calling thread, with
		// no null or finishing check, so it must be called on the main thread.
		AlertDialog.Builder builder = newAlertBuilder(context, title);
		builder.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		// The listener gets the tapped row's index as which.
		builder.setItems(dataList, listener);
		builder.show();
	}

	public static void showToastMessage(String message) {
		// A null context makes the toast use the application context.
		showToastOnMainThread(message, null);
	}

	public static void showToastOnMainThread(final String message, final Context context) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				showToast(message, context);
			}
		});
	}
}
