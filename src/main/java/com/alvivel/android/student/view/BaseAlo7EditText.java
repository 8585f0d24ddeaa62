/*
 * Builds an input field from an inflated layout holding a leading icon, an EditText, a clear
 * button, a password toggle, a calendar button and a resend-code label with an RxJava countdown.
 * XML attributes set the icon, hint, maximum length and an InputTypeEnum ordinal. That enum
 * decides how validate() judges the text and which message it stores for getErrorMessage(). The
 * mode methods applyInputType, setOnSendCodeListener, setInputTypeAndChars and setDatePickerMode
 * each install the EditText's one focus-change listener, so the last one called wins. Highlighting
 * is only a swap between two background drawables.
 */
package com.alvivel.android.student.view;

import com.alvivel.android.student.activity.TrackedBaseActivity;

import app.ui.Dialogs;
import app.ui.ViewUtils;

import date.DateParser;
import org.joda.time.base.AbstractDateTime;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.apache.commons.lang3.StringUtils;

import util.LanguageChecks;

import com.alvivel.android.student.R;
import com.alvivel.android.student.util.CommonUtil;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

public class BaseAlo7EditText extends FrameLayout {

  /**
   * Kept for resource strings in validate() and the date format, and for the input-method service
   * in showKeyboard().
   */
  private Context                context;

  /**
   * Set only when validate() fails or by setErrorMessage; a later successful validate() leaves the
   * old message in place.
   */
  private String                 errorMessage;

  private boolean                passwordVisible;
  /**
   * True from subscription until the countdown completes, errors or is disposed.
   * setOnTextChangedListener reads it so that a valid entry doesn't re-enable the resend label in
   * the middle of a countdown.
   */
  private boolean                counting;

  private Disposable             countdownDisposable;

  /**
   * Null means validate() accepts any text.
   */
  private InputTypeEnum          inputType;

  /**
   * Zero until setMinLength is called, so the length check in isInputValid then always passes.
   */
  private int                    minLength;

  ImageView                      iconView;
  EditText                       editText;
  ImageView                      clearView;
  ImageView                      passwordToggleView;
  ImageView                      calendarView;
  LinearLayout                   actionContainer;
  TextView                       countdownView;

  /**
   * Attached only while the EditText has focus (see applyInputType), so the clear button follows
   * the text only during editing.
   */
  private TextWatcher            textWatcher                        = new TextWatcher() {
                                                                      @Override
                                                                      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                                                      }

                                                                      @Override
                                                                      public void onTextChanged(CharSequence s, int start, int before,
                                                                          int count) {
                                                                        setClearVisible(s.length() > 0);
                                                                      }

                                                                      @Override
                                                                      public void afterTextChanged(Editable s) {
                                                                      }
                                                                    };

  public interface OnTextChangedListener {
    boolean onTextChanged(String text);
  }

  public enum InputTypeEnum {
    PHONENUM, PHONEORPID, PASSWORD, VERIFYCODE, CHINESE_NAME, ENGLISH_NAME, CLASS_NO, PASSWORD_LEGACY
  }

  public BaseAlo7EditText(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BaseAlo7EditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;
    View view = LayoutInflater.from(context).inflate(R.layout.app_base_alo7_edittext, this);
    iconView = (ImageView) view.findViewById(R.id.app_alo7_edittext_icon_white);
    editText = (EditText) view.findViewById(R.id.app_alo7_edittext_edit);
    clearView = (ImageView) view.findViewById(R.id.app_alo7_edittext_clear);
    passwordToggleView = (ImageView) view.findViewById(R.id.app_alo7_edittext_toggle_password);
    calendarView = (ImageView) view.findViewById(R.id.app_alo7_edittext_datepicker);
    actionContainer = (LinearLayout) view.findViewById(R.id.action_container);
    countdownView = (TextView) view.findViewById(R.id.app_alo7_edittext_resend);
    // Attribute indices follow the BaseAlo7EditText styleable: 0 is the hint, 1 the icon, 2 the
    // maximum length and 3 the input type.
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseAlo7EditText);

    int iconResId = a.getResourceId(1, R.drawable.app_icon_common_user_white);
    setIcon(iconResId);
    String hint = a.getString(0);
    setHint(hint);

    // With no attribute the length filter gets Integer.MAX_VALUE, which in effect leaves the
    // length unlimited.
    int maxLength = a.getInteger(2, Integer.MAX_VALUE);
    setMaxLength(maxLength);

    // The default 0 is the ordinal of PHONENUM, so a field with no input-type attribute is
    // validated as a phone number. A value outside the enum's eight ordinals gives null.
    // Reordering the enum changes which attribute value maps to which type.
    int inputTypeEnum = a.getInt(3, 0);
    a.recycle();
    if (inputTypeEnum == InputTypeEnum.PHONENUM.ordinal()) {
      inputType = InputTypeEnum.PHONENUM;
    } else if (inputTypeEnum == InputTypeEnum.PHONEORPID.ordinal()) {
      inputType = InputTypeEnum.PHONEORPID;
    } else if (inputTypeEnum == InputTypeEnum.PASSWORD.ordinal()) {
      inputType = InputTypeEnum.PASSWORD;
    } else if (inputTypeEnum == InputTypeEnum.VERIFYCODE.ordinal()) {
      inputType = InputTypeEnum.VERIFYCODE;
    } else if (inputTypeEnum == InputTypeEnum.CHINESE_NAME.ordinal()) {
      inputType = InputTypeEnum.CHINESE_NAME;
    } else if (inputTypeEnum == InputTypeEnum.ENGLISH_NAME.ordinal()) {
      inputType = InputTypeEnum.ENGLISH_NAME;
    } else if (inputTypeEnum == InputTypeEnum.CLASS_NO.ordinal()) {
      inputType = InputTypeEnum.CLASS_NO;
    } else if (inputTypeEnum == InputTypeEnum.PASSWORD_LEGACY.ordinal()) {
      inputType = InputTypeEnum.PASSWORD_LEGACY;
    } else {
      inputType = null;
    }

    // Consumes only Enter key events. Actions that come with a null event, as soft-keyboard
    // actions often do, return false and get default handling.
    editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
      }
    });
    clearView.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        ViewUtils.disableClickFor(v, 1000);
        // Emptying the text fires textWatcher while the field is focused, which hides the clear
        // button again.
        editText.setText("");
      }

    });
    // The field starts with the normal, unhighlighted background.
    setHighlight(false);
  }

  /**
   * The dialog opens on the given date and, through setMaxDate, offers no date after DateParser's
   * today. monthOfYear is zero-based, as in DatePicker.
   */
  public static Dialog createDatePickerDialog(Activity activity, int year, int monthOfYear, int dayOfMonth,
      DatePickerDialog.OnDateSetListener listener) {
    DatePickerDialog dialog = new DatePickerDialog(activity, Dialogs.getDialogTheme(), listener, year, monthOfYear, dayOfMonth);
    setMaxDate(dialog);
    return dialog;
  }

  private static void setMaxDate(DatePickerDialog dateDialog) {
    DateParser dateParser = DateParser.getInstance();
    long dateNow = dateParser.getTodayMillis();
    dateDialog.getDatePicker().setMaxDate(dateNow);
  }

  public void startDefaultCountdown(TrackedBaseActivity activity) {
    startCountdown(activity, 60);
  }

  public void startCountdown(RxAppCompatActivity activity) {
    startCountdown(activity, 60);
  }

  public void startCountDown(RxAppCompatActivity activity) {
    startCountdown(activity, 60);
  }

  /**
   * Ticks once per second, starting at once. A non-positive total falls back to 60.
   */
  public void startCountdown(RxAppCompatActivity activity, int totalCountdown) {
    if (totalCountdown <= 0) {
      totalCountdown = 60;
    }
    final int total = totalCountdown;
    // rxlifecycle ends the subscription on the activity's DESTROY event, and the stored disposable
    // lets stopCountdown end it early.
    countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .map(new Function<Long, Integer>() {
          @Override
          public Integer apply(Long tick) {
            // tick runs 0, 1, 2 and so on, so with total 60 the values are 60, 59 and so on, and
            // take(60) stops after the value 1.
            return (int) (total - tick);
          }
        }).take(totalCountdown).doOnSubscribe(new Consumer<Disposable>() {
          @Override
          public void accept(Disposable disposable) {
            // Disables the label as soon as the subscription starts, before the first tick
            // arrives.
            counting = true;
            disableResendButton();
          }
        }).doOnNext(new Consumer<Integer>() {
          @Override
          public void accept(Integer tick) {
            // Shows tick - 1, so a 60-second run displays 59 down to 0 before the label resets.
            countdownView.setText(countdownView.getContext().getString(R.string.app_register_second_required, tick - 1));
          }
        }).doOnComplete(new Action() {
          @Override
          public void run() {
            // Completion, error and disposal all restore the label and clear counting, so the
            // label is enabled again however the sequence ends.
            resetResendButton();
            counting = false;
          }
        }).doOnError(new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) {
            resetResendButton();
            counting = false;
          }
        }).doOnDispose(new Action() {
          @Override
          public void run() {
            resetResendButton();
            counting = false;
          }
        }).compose(activity.bindUntilEvent(ActivityEvent.DESTROY)).subscribe();
  }

  /**
   * Disposing runs the chain's doOnDispose, which restores the resend label and clears counting.
   */
  public void stopCountdown() {
    if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
      countdownDisposable.dispose();
      countdownDisposable = null;
    }
  }

  /**
   * Switches to send-code mode: the resend label replaces the action buttons and the keyboard
   * becomes numeric. The listener is called on each tap of the label.
   */
  public void setOnSendCodeListener(OnSendCodeListener listener) {
    ViewUtils.setVisible(countdownView);
    ViewUtils.setGone(actionContainer);
    applyDefaultInputType(InputType.TYPE_CLASS_NUMBER);
    countdownView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        ViewUtils.disableClickFor(v, 1000);
        listener.onSendCodeClick();
      }
    });
  }

  /**
   * Uses INVISIBLE so the clear button keeps its space while typing, unlike the GONE set on focus
   * loss.
   */
  protected void setClearVisible(boolean visible) {
    clearView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
  }

  public void applyDefaultInputType(int type) {
    applyInputType(null, type);
  }

  /**
   * When chars is non-empty, typing is limited to those characters through
   * createNumberKeyListener. Null or empty leaves the current key listener.
   */
  public void applyInputType(String chars, int type) {
    if (StringUtils.isNotEmpty(chars)) {
      editText.setKeyListener(createNumberKeyListener(chars, type));
    }

    setInputType(type);

    // The toggle appears only for exactly TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD; other
    // password variations get no toggle.
    if (type == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
      ViewUtils.setVisible(passwordToggleView);
      passwordToggleView.setOnClickListener(new OnClickListener() {

        @Override
        public void onClick(View v) {
          ViewUtils.disableClickFor(v, 1000);
          // passwordVisible flips on each tap, and the icon shown offers the action opposite to
          // the current state.
          if (passwordVisible) {
            passwordToggleView.setBackgroundResource(R.drawable.app_icon_show_password);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordVisible = false;
          } else {
            passwordToggleView.setBackgroundResource(R.drawable.app_icon_hide_password);
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            passwordVisible = true;
          }
        }

      });
    }
    // Replaces any focus listener set earlier, including the one from setDatePickerMode.
    editText.setOnFocusChangeListener(new OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean hasFocus) {
        onFocusStateChanged(hasFocus);
        if (hasFocus) {
          editText.addTextChangedListener(textWatcher);
        } else {
          editText.removeTextChangedListener(textWatcher);
        }
      }
    });
  }

  public EditText getEditText() {
    return editText;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  public String getText() {
    return editText.getText().toString();
  }

  /**
   * The language argument is not used.
   */
  public void setIconAndHint(int iconId, String hint, String language) {
    setIconHintText(iconId, null, hint, language);
  }

  /**
   * setText ignores null or empty text, so passing null keeps whatever the field already holds.
   */
  public void setIconHintText(int iconId, String text, String hint, String language) {
    setIcon(iconId);
    setHint(hint);
    setText(text);
  }

  /**
   * TYPE_NULL keeps the soft keyboard from opening, so a date can be entered only through the
   * picker.
   */
  public void setDatePickerMode(final Activity activity) {
    setInputType(InputType.TYPE_NULL);
    ViewUtils.setVisible(actionContainer);
    ViewUtils.setVisible(calendarView);

    // Gaining focus opens the picker at once. This listener also replaces the one that drives the
    // clear button.
    editText.setOnFocusChangeListener(new OnFocusChangeListener() {

      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          showDatePicker(activity);
        }
      }
    });
    OnClickListener listener = new OnClickListener() {

      @Override
      public void onClick(View v) {
        ViewUtils.disableClickFor(v, 1000);
        showDatePicker(activity);
      }
    };
    // The same listener is set on the whole view, the EditText and the calendar icon, so a tap on
    // any of them opens the picker.
    setOnClickListener(listener);
    editText.setOnClickListener(listener);
    calendarView.setOnClickListener(listener);
  }

  public boolean isCountingDown() {
    return counting;
  }

  /**
   * Stops at the first rule the text breaks, stores a localized message in errorMessage and
   * returns false. Returns true when inputType is null or the text passes the rule.
   */
  public boolean validate() {
    String text = editText.getText().toString();
    if (inputType == null) {
      return true;
    }
    switch (inputType) {
    case PHONENUM:
      if (!CommonUtil.isValidPhoneNumber(text)) {
        errorMessage = context.getString(R.string.app_register_invalid_phone);
        return false;
      }
      break;
    case PHONEORPID:
      // Checks only the length: any text of 11 or 8 characters passes, whatever the characters
      // are.
      if (text.length() == 11 || text.length() == 8) {
      } else {
        errorMessage = context.getString(R.string.app_register_phone_pid_fail);
        return false;
      }
      break;
    case PASSWORD_LEGACY:
      if (!CommonUtil.isValidPassword5To20(text)) {
        errorMessage = context.getString(R.string.app_register_password_invalid);
        return false;
      }
      break;
    case PASSWORD:
      if (!CommonUtil.isValidPassword6To20(text)) {
        errorMessage = context.getString(R.string.app_register_password_invalid);
        return false;
      }
      break;
    case VERIFYCODE:
      if (!(text.length() > 0)) {
        errorMessage = context.getString(R.string.app_register_fill_verification_code);
        return false;
      }
      break;
    case CHINESE_NAME:
      // Accepts 1 to 8 characters that LanguageChecks.isChinese approves.
      if (text.length() > 8 || text.length() <= 0 || !LanguageChecks.isChinese(text)) {
        errorMessage = context.getString(R.string.app_register_fill_chinese_name);
        return false;
      }
      break;
    case ENGLISH_NAME:
      // Accepts 1 to 16 characters that LanguageChecks.isEnglish approves.
      if (text.length() > 16 || text.length() <= 0 || !LanguageChecks.isEnglish(text)) {
        errorMessage = context.getString(R.string.app_register_fill_english_name);
        return false;
      }
      break;
    case CLASS_NO:
      // Requires exactly 8 characters of any kind.
      if (text.length() != 8) {
        errorMessage = context.getString(R.string.app_register_small_group_app_error_hint);
        return false;
      }
      break;
    default:
      break;
    }
    return true;
  }

  /**
   * Does the reverse of setOnSendCodeListener: it hides the resend label and shows the action
   * buttons.
   */
  public void setInputTypeAndChars(int inputType, String chars) {
    applyInputType(chars, inputType);
    ViewUtils.setGone(countdownView);
    ViewUtils.setVisible(actionContainer);
  }

  /**
   * On focus loss the clear button becomes GONE. On gaining focus it shows only if the field has
   * text.
   */
  protected void onFocusStateChanged(boolean hasFocus) {
    if (hasFocus) {
      setClearVisible(editText.getText().length() > 0);
    } else {
      ViewUtils.setGone(clearView);
    }
  }

  public void disableResendButton() {
    countdownView.setTextColor(getResources().getColor(R.color.app_text_faint_color));
    countdownView.setEnabled(false);
  }

  /**
   * Unlike enable(), this also puts back the resend text that the countdown overwrote.
   */
  public void resetResendButton() {
    countdownView.setText(R.string.app_register_resend_required);
    countdownView.setTextColor(getResources().getColor(R.color.app_button_text_enable_color));
    countdownView.setEnabled(true);
  }

  public void clearHighlight() {
    setHighlight(false);
  }

  /**
   * Invalid text gets the normal background, the same as no highlight; only markValid highlights
   * the field.
   */
  protected void markInvalid() {
    setHighlight(false);
  }

  public void setErrorMessage(String msg) {
    errorMessage = msg;
  }

  public void setHint(String hint) {
    editText.setHint(hint);
  }

  public void setIcon(int resId) {
    iconView.setBackgroundResource(resId);
  }

  protected void setInputType(int type) {
    editText.setInputType(type);
  }

  public void setInputTypeEnum(InputTypeEnum inputTypeEnum) {
    inputType = inputTypeEnum;
  }

  /**
   * Replaces every existing filter on the EditText with this single length filter.
   */
  public void setMaxLength(int max) {
    editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(max) });
  }

  /**
   * Each call adds a new watcher, so listeners pile up. On each change, valid text highlights the
   * field and, unless a countdown is running, re-enables the resend label. Invalid text removes
   * the highlight.
   */
  public void setOnTextChangedListener(final OnTextChangedListener validator) {
    editText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence cs, int start, int before, int count) {
        String text = editText.getText().toString();
        if (validator.onTextChanged(text)) {
          markValid();
          if (!counting) {
            enable();
          }
        } else {
          markInvalid();
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
  }

  /**
   * Null or empty text is ignored, so this cannot clear the field. Other text is trimmed and the
   * cursor placed at its end: "  1234 " becomes "1234" with the cursor at 4.
   */
  public void setText(String text) {
    if (StringUtils.isNotEmpty(text)) {
      String trimText = text.trim();
      editText.setText(trimText);
      editText.setSelection(editText.getText().toString().trim().length());
    }
  }

  /**
   * Sets the button at once from the current text, then keeps it enabled exactly while the field
   * is non-empty. Each call adds another watcher.
   */
  public void setTextWatcher(final Button button) {
    if (StringUtils.isNotEmpty(editText.getText())) {
      button.setEnabled(true);
    } else {
      button.setEnabled(false);
    }

    TextWatcher addWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (editText.length() > 0) {
          button.setEnabled(true);
        } else {
          button.setEnabled(false);
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    };

    editText.addTextChangedListener(addWatcher);
  }

  protected void markValid() {
    setHighlight(true);
  }

  public void highlight() {
    setHighlight(true);
  }

  /**
   * Typing is limited to the characters of chars, and getInputType reports type to the keyboard.
   */
  public NumberKeyListener createNumberKeyListener(final String chars, final int type) {
    return new NumberKeyListener() {

      @Override
      protected char[] getAcceptedChars() {
        return chars.toCharArray();
      }

      @Override
      public int getInputType() {
        return type;
      }
    };
  }

  /** Shakes the field sideways for a moment, to point at a wrong entry. */
  public void shake() {
    // The offsets are in pixels and end at 0, so the view is back in place after 400 ms.
    android.animation.ObjectAnimator.ofFloat(this, "translationX", 0, 16, -16, 10, -10, 0)
        .setDuration(400).start();
  }

  public void resetHighlight() {
    setHighlight(false);
  }

  public void setHighlight(boolean yes) {
    setBackground(ContextCompat.getDrawable(getContext(), yes ? R.drawable.app_shape_editor_highlight : R.drawable.app_shape_editor_normal));
  }

  /**
   * The picker opens on today's date from the device calendar.
   */
  public void showDatePicker(final Activity activity) {
    final Calendar calendar = Calendar.getInstance();
    int year = calendar.get(Calendar.YEAR);
    int month = calendar.get(Calendar.MONTH);
    int day = calendar.get(Calendar.DAY_OF_MONTH);

    Dialog datePickerDialog = createDatePickerDialog(activity, year, month, day, new DatePickerDialog.OnDateSetListener() {
      @Override
      public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
        // DatePicker months are zero-based and Joda months one-based, hence the +1: picking March
        // gives selectedMonth 2 and month 3.
        AbstractDateTime dateTimeBase = new DateTime(selectedYear, selectedMonth + 1, selectedDay, 0, 0);
        editText.setText(dateTimeBase.toString(context.getString(R.string.base_date_format_date_text)));
      }
    });
    datePickerDialog.show();
  }

  public boolean isValid() {
    return validate();
  }

  /** Valid when the text has at least the minimum length and passes its input type's rule. */
  public boolean isInputValid() {
    return getText().length() >= minLength && validate();
  }

  public void setMinLength(int min) {
    minLength = min;
  }

  public void bindDatePicker(Activity activity) {
    setDatePickerMode(activity);
  }

  public void setErrorState() {
    markInvalid();
  }

  /**
   * Only recolours and enables the label; its text stays as it was.
   */
  public void enable() {
    countdownView.setTextColor(getResources().getColor(R.color.app_button_text_enable_color));
    countdownView.setEnabled(true);
  }

  public void disable() {
    disableResendButton();
  }

  public void enablePasswordToggle() {
    ViewUtils.setVisible(actionContainer);
    ViewUtils.setVisible(passwordToggleView);
  }

  /**
   * The label names the field for accessibility; the hint shows in the empty field.
   */
  public void setIconHint(int iconId, String label, String hint) {
    setIcon(iconId);
    editText.setContentDescription(label);
    setHint(hint);
  }

  /**
   * The display type is the keyboard's input class, e.g. InputType.TYPE_CLASS_NUMBER (2).
   */
  public void setDisplayType(int type) {
    applyDefaultInputType(type);
  }

  public void setInputFilter(int type, String chars) {
    setInputTypeAndChars(type, chars);
  }

  /**
   * Uses the activity's input-method service and the EditText's window token.
   */
  public void hideKeyboard(Activity activity) {
    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
  }

  public void showKeyboard() {
    editText.requestFocus();
    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    // SHOW_IMPLICIT asks for the keyboard without forcing it open.
    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
  }

  /**
   * Stops a running send-code countdown and empties the field.
   */
  public void resetInput() {
    // Disposing fires doOnDispose, which also restores the resend label.
    stopCountdown();
    editText.setText("");
  }

  public interface OnSendCodeListener {
    void onSendCodeClick();
  }

}
