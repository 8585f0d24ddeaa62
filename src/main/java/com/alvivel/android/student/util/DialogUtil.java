/*
 * Builds themed dialogs: date pickers, a scrolling list of choices, and a fixed error dialog that
 * offers to log out. Each builder takes getDialogTheme from the Dialogs base class. ChoiceAdapter
 * and ChoiceViewHolder back the choice list: a tapped row passes its index to the caller's
 * listener as which, and then the dialog is dismissed.
 */
package com.alvivel.android.student.util;

import app.ui.Dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.student.R;
import com.alvivel.android.utils.Utils;

import org.joda.time.DateTime;


import ui.RecyclerViewStyler;

public abstract class DialogUtil extends Dialogs{
  /**
   * Fallback cancel action for showChoiceDialog when the caller gives none.
   */
  private static void dismissDialog(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  public static void showDatePickerDialog(Activity activity, int year, int month, int dayOfMonth, DatePickerDialog.OnDateSetListener listener) {
    Dialog dialog = createDatePickerDialog(activity, year, month, dayOfMonth, listener);
    dialog.show();
  }

  /**
   * month is zero-based, as DatePickerDialog expects.
   */
  public static Dialog createDatePickerDialog(Activity activity, int year, int month, int dayOfMonth, DatePickerDialog.OnDateSetListener listener) {
    return new DatePickerDialog(activity, getDialogTheme(), listener, year, month, dayOfMonth);
  }

  /**
   * Converts between Joda-Time's 1-based months and the picker's 0-based ones: a Joda month of 3
   * goes in as 2, and a picked 2 comes back as 3. withDate keeps the time fields of date. A null
   * activity shows nothing.
   */
  public static void showDatePicker(Activity activity, final DateTime date, final DialogUtil.OnDateChosenListener listener) {
    if (activity == null) {
      return;
    }
    int year = date.getYear();
    int month = date.getMonthOfYear() - 1;
    int day = date.getDayOfMonth();

    DialogUtil.showDatePickerDialog(activity, year, month, day, new DatePickerDialog.OnDateSetListener() {
      @Override
      public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The pick is only reported while the picker view is still shown.
        if (view.isShown()) {
          DateTime newDate = date.withDate(year, month + 1, dayOfMonth);
          listener.onDateChosen(newDate);
        }

      }
    });
  }

  public static void showChoiceDialog(Activity activity, String title, String[] options, DialogInterface.OnClickListener onOptionChosenCallback, DialogInterface.OnClickListener onCancelCallback) {
    if (activity == null) {
      return;
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(activity, getDialogTheme());
    builder.setTitle(title);

    if (onCancelCallback == null) {
      // Ensures the cancel button always closes the dialog, even when the caller passes no
      // callback.
      onCancelCallback = (DialogInterface dialog, int which) -> dismissDialog(dialog, which);
    }
    builder.setNegativeButton(Utils.getContext().getString(R.string.label_cancel), onCancelCallback);

    View choiceRecyclerView = LayoutInflater.from(activity).inflate(R.layout.view_choices, null);
    builder.setView(choiceRecyclerView);

    // The dialog is created before the adapter so that each row can dismiss it.
    Dialog dialog = builder.create();
    RecyclerView choiceList = choiceRecyclerView.findViewById(R.id.choiceRecyclerView);
    choiceList.setLayoutManager(new LinearLayoutManager(activity));

    choiceList.setAdapter(new ChoiceAdapter(dialog, options, onOptionChosenCallback));
    RecyclerViewStyler.INSTANCE.applyInsetPadding(choiceList);

    // With clipping off, rows can scroll into the inset padding added just above.
    choiceList.setClipToPadding(false);
    dialog.show();
  }

  public static Dialog showDefaultDialog(Context context){
    return  showConfirmDialog(context, null);
  }

  /**
   * Not cancelable, so it closes only through its buttons. The positive button carries the cancel
   * label and only dismisses unless a listener is given; the negative one dismisses and goes to
   * login.
   */
  public static Dialog showConfirmDialog(final Context context, DialogInterface.OnClickListener onClickListener) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context, getDialogTheme());
    builder.setCancelable(false);
    builder.setMessage(context.getString(R.string.error_dialog_message));
    builder.setTitle(context.getString(R.string.alert));
    builder.setPositiveButton(context.getString(R.string.label_cancel),
            onClickListener == null ? new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            } : onClickListener);
    builder.setNegativeButton(context.getString(R.string.logout_self_label), new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
          // Clicks can only happen once the checks below have shown the dialog, so context is an
          // Activity at this point.
          SessionUtil.navigateToLogin((Activity) context, "");
        }
    });
    // Anything other than a live Activity gets no dialog, and null is returned.
    if (!(context instanceof Activity)) return null;
    if (((Activity) context).isFinishing()) return null;
    AlertDialog alertDialog = builder.show();

    return alertDialog;
  }

  /**
   * Holds the dialog, the labels and the caller's listener, which receives the row index as which.
   */
  private static class ChoiceAdapter extends RecyclerView.Adapter<DialogUtil.ChoiceViewHolder> {
    Dialog dialog;
    String[] items;
    DialogInterface.OnClickListener listener;

    public ChoiceAdapter(Dialog dialog, String[] items, DialogInterface.OnClickListener listener) {
      this.dialog = dialog;
      this.items = items;
      this.listener = listener;
    }

    public void bindChoice(DialogUtil.ChoiceViewHolder holder, int position) {
      String item = items[position];
      holder.label.setText(item);
    }

    @Override
    public DialogUtil.ChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      View view = inflater.inflate(R.layout.view_choice, parent, false);

      DialogUtil.ChoiceViewHolder holder = new DialogUtil.ChoiceViewHolder(view);
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          int position = holder.getAdapterPosition();
          // Taps during a layout change can report NO_POSITION and are ignored; when there is no
          // listener the dialog is still dismissed.
          if (position == RecyclerView.NO_POSITION) return;
          if (listener != null) listener.onClick(dialog, position);
          dialog.dismiss();
        }
      });

      return holder;
    }

    @Override
    public int getItemCount() {
      // A null options array shows an empty list.
      return items == null ? 0 : items.length;
    }

    @Override
    public void onBindViewHolder(DialogUtil.ChoiceViewHolder holder, int position) {
      bindChoice(holder, position);
    }
  }

  private static class ChoiceViewHolder extends RecyclerView.ViewHolder {
    TextView label;

    public ChoiceViewHolder(View itemView) {
      super(itemView);

      label = (TextView) itemView.findViewById(R.id.choiceLabel);
    }
  }

  /**
   * Receives the picked date, carrying the time fields of the date the picker was opened with.
   */
  public interface OnDateChosenListener {
    void onDateChosen(DateTime date);
  }
}
