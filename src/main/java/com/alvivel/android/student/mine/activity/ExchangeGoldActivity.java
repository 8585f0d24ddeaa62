/*
 * Lets the user spend gold on the vendor named by the "vendor_id" intent extra. onCreate shows the
 * current balance in a hint, loads the vendor's name and wires the amount field so that a positive
 * amount enables the submit button. spendGold checks the typed amount against the 10000 cap and
 * the cached balance, then opens a confirmation dialog whose OK button calls exchange. On success
 * exchange hides the form, slides a result row in and calls setupResultPage, which turns back
 * navigation into a jump to MainActivity. The vendorId field is shared by the vendor lookup and
 * the consume request and is set in onCreate before either runs.
 */
package com.alvivel.android.student.mine.activity;

import app.base2.BaseBindingActivity;

import app.binding2.EditFormBinding2;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.TouchDelegate;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.MainActivity;
import com.alvivel.android.student.helper.GoldHelper;
import com.alvivel.android.student.helper.UserInfoHelper;
import com.alvivel.android.student.util.CurrentUserUtil;

import app.base3.BaseCompletableObserver;
import app.base3.BaseNextObserver;
import app.ui.Dialogs;
import app.ui.ViewUtils;
import app.util.LoadingTransformer;
import app.util.TextSpanUtils;
import app.util.ToastUtils;
import app.util.ViewUtil;

import jsonapi.core.JsonApiDocument;

import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.functions.Consumer;

public class ExchangeGoldActivity
        extends BaseBindingActivity<EditFormBinding2> {
    /**
     * Vendor to pay, read from the "vendor_id" extra in onCreate; when the extra is absent it is
     * null and loadVendorInfo sends no request.
     */
    private String vendorId;

    /**
     * Converts the screen into a result page: a green status message, a back button that routes to
     * MainActivity instead of simply finishing, an empty title and an empty view that is hidden
     * but still takes its space.
     */
    private void setupResultPage() {
        showStatusMessageColor(R.string.exchange_result_text, R.color.primary_green);
        this.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                router().setTargetClass(MainActivity.class).start(true);
            }
        });
        this.setTitleText("");
        this.setEmptyVisibility(View.INVISIBLE);
    }

    /**
     * Sends the consume request for amount gold to vendorId behind a blocking loading indicator
     * (true here, false for the vendor lookup). Two server codes get their own toast, and an
     * invalid vendor also routes to MainActivity; any other error goes to the base observer's
     * default handling.
     */
    private void exchange(final int amount) {
        GoldHelper.getInstance().consumeGold(vendorId, amount)
                .compose(LoadingTransformer.withLoading(this, true))
                .subscribe(new BaseCompletableObserver(this) {
                    @Override
                    public void onFailure(ApiException ex) {
                        if ("gold.not_enough_gold".equals(ex.getCode())) {
                            ToastUtils.show(getString(R.string.not_enough_hero_beans));
                        } else if ("gold.invalid_vendor_id".equals(ex.getCode())) {
                            ToastUtils.show(getString(R.string.gift_invalid_vendor_id));
                            router().setTargetClass(MainActivity.class).start(true);
                        } else {
                            super.onFailure(ex);
                        }
                    }

                    @Override
                    public void onSucceeded() {

                        // Hide the keyboard before the form disappears, then show the exchanged
                        // amount, e.g. "50", in the result label.
                        ViewUtils.hideKeyboard(getBinding().inputEdit);
                        getBinding().labelText.setText(String.valueOf(amount));

                        // INVISIBLE rather than GONE keeps the form's space, so the surrounding
                        // layout does not shift when the result row appears.
                        getBinding().formRow.setVisibility(View.INVISIBLE);

                        // Slide the result row in from the right.
                        getBinding().footerRow.setTranslationX(getBinding().footerRow.getWidth());
                        getBinding().footerRow.setVisibility(View.VISIBLE);
                        // The row starts offset by its own width, fully off to the right, and
                        // animates back to 0; withLayer uses a hardware layer only while the
                        // animation runs.
                        ViewCompat.animate(getBinding().footerRow).translationX(0).withLayer().start();
                        setupResultPage();
                    }
                });
    }


    /**
     * Fetches the vendor as a JSON:API document and shows its "name" attribute in statusText.
     */
    private void loadVendorInfo() {
        if (vendorId != null) {
            UserInfoHelper.getInstance()
                    .getVendorInfo(vendorId)
                    .compose(LoadingTransformer.withLoading(this, false))
                    .subscribe(new BaseNextObserver(this) {
                        @Override
                        public void onNextValue(Object value) {
                            handleUserInfo((JsonApiDocument) value);
                        }

                        public void handleUserInfo(JsonApiDocument userInfo) {
                            // Both the document and its attributes are checked; if either is
                            // missing, statusText keeps its current text.
                            if (userInfo != null && userInfo.getAttributes() != null) {
                                String name = userInfo.getAttributes().get("name").toString();
                                getBinding().statusText.setText(name);
                            }
                        }
                    });
        }
    }

    @Override
    protected EditFormBinding2 createViewBinding() {
        return EditFormBinding2.inflate(getLayoutInflater());
    }

    /**
     * Public wrapper that takes a View, so any focused view can be passed to
     * ViewUtils.hideKeyboard.
     */
    public void hideSoftKeyboard(View view) {
        ViewUtils.hideKeyboard(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        applyWhiteStatusBar();

        hideToolbar();
        setTitleRes(R.string.help_trading_title);

        // Colours the balance part of the hint, e.g. "120" followed by the hero_beans text, in
        // primary green; the balance is read once, at creation.
        CharSequence hint = TextSpanUtils.applyColorSpan(getString(R.string.exchange_hint_text),
                ContextCompat.getColor(this, R.color.primary_green),
                CurrentUserUtil.getGold() + getString(R.string.hero_beans));
        getBinding().hintText.setText(hint);


        vendorId = getIntent().getStringExtra("vendor_id");

        ViewUtil.setRobotoBoldFont(this, getBinding().labelText);


        // Runs on every text change. A positive amount enables submit and zero disables it. Above
        // 10000 a limit toast appears while the button stays enabled, and spendGold repeats that
        // cap check. Empty text leaves the button as it was.
        RxTextView.textChanges(getBinding().inputEdit).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence text) {
                if (text.length() > 0) {
                    int hero = Integer.valueOf(text.toString());
                    getBinding().submitButton.setEnabled(hero > 0);
                    if (hero > 10000) {
                        ToastUtils.show(getString(R.string.exchange_max_limit));
                    }
                }
            }
        });
        // RxTextView emits the current, empty text as soon as it is subscribed, which changes
        // nothing, so this line is what makes the button start disabled.
        getBinding().submitButton.setEnabled(false);

        loadVendorInfo();

        ViewUtil.setRobotoBoldFont(this, getBinding().inputEdit);

        // The cursor stays hidden until the field first gains focus; after that it stays visible,
        // because the listener never hides it again.
        getBinding().inputEdit.setCursorVisible(false);
        getBinding().inputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    getBinding().inputEdit.setCursorVisible(true);
                }
            }
        });


    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Let taps anywhere on the left frame reach the input field.
            Rect rect = new Rect();
            getBinding().leftFrame.getHitRect(rect);
            // Converts the hit rect from parent coordinates to leftFrame's own coordinates, which
            // TouchDelegate uses. For example, (20,100,220,180) becomes (0,0,200,80). This runs on
            // window focus, when leftFrame has been laid out, and each new focus replaces the
            // delegate.
            rect.right -= rect.left;
            rect.bottom -= rect.top;
            rect.top = 0;
            rect.left = 0;
            getBinding().leftFrame.setTouchDelegate(new TouchDelegate(rect, getBinding().inputEdit));
        }
    }

    /**
     * Empty input returns silently. Above 10000 shows the limit toast, and above the cached
     * balance shows the not-enough toast. Otherwise a dialog confirms the amount before calling
     * exchange. For example, with a balance of 300, an amount of 200 opens the dialog and 400
     * shows not_enough_hero_beans.
     */
    public void spendGold(View view) {


        String giftCount = getBinding().inputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(giftCount)) {
            return;
        }
        final Integer giftCountN = Integer.valueOf(giftCount);
        if (giftCountN > 10000) {
            ToastUtils.show(getString(R.string.exchange_max_limit));
            return;
        }
        // This checks only the cached balance; the server can still refuse with
        // gold.not_enough_gold, which exchange handles.
        if (giftCountN <= CurrentUserUtil.getGold()) {

            DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The dialog is dismissed before the request starts its own loading indicator.
                    dialog.dismiss();
                    exchange(giftCountN);
                }

            };

            DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };

            String title = getString(R.string.gift_confirm_title);
            // The amount is formatted into the confirm message, so the user sees the exact number
            // before paying.
            String message = String.format(getString(R.string.gift_confirm_message), giftCountN);

            Dialogs.showTwoButtons(this, title, message, getString(R.string.ok), getString(R.string.cancel),
                    positiveListener, negativeListener);
        } else {
            ToastUtils.show(getString(R.string.not_enough_hero_beans));
        }


    }
}
