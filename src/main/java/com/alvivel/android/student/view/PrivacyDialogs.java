/*
 * showPrivacyPolicy opens the first consent dialog, and its decline button leads to
 * showPrivacyPolicyAgain. Both dialogs share setPolicyText, which turns the service-terms and EULA
 * names inside the text into links through addAgreementLink. Both agree buttons run the same steps
 * in the same order: record consent, load the configs, then call onAgreed. Because of that order,
 * the callback already sees the consent on record. A link tap closes the dialog before it starts
 * the agreement screen for a result.
 */
package com.alvivel.android.student.view;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.userguide.ServiceTermsActivity;
import com.alvivel.android.student.databinding.DialogPrivacyPolicyAgainBinding;
import com.alvivel.android.student.databinding.DialogPrivacyPolicyBinding;
import com.alvivel.android.student.util.AppConfigInitializer;

import kotlin.jvm.functions.Function0;

/**
 * The privacy consent asked for at the first start. Agreeing records the consent, loads the app
 * configs and runs onAgreed; declining asks once more, and declining again closes the app. The
 * service terms and the EULA open from links in the text, with request code 100 so the caller can
 * show the consent again when the user comes back.
 */
public abstract class PrivacyDialogs {

    /**
     * Every agreement-link tap sends this code with the launch, so the caller's result handling
     * can tell this return apart from others.
     */
    public static final int REQUEST_READ_AGREEMENT = 100;

    public static void showPrivacyPolicy(Activity activity, Function0<Void> onAgreed) {
        DialogPrivacyPolicyBinding binding = DialogPrivacyPolicyBinding.inflate(activity.getLayoutInflater());
        Alo7Dialog dialog = Alo7Dialog.create(activity);
        binding.tvTitle.setText(R.string.privacy_policy_title);
        // The names are formatted into the text so that addAgreementLink can find them with
        // indexOf and turn them into links.
        setPolicyText(activity, dialog, binding.tvPolicyContent,
                activity.getString(R.string.privacy_policy_content,
                        activity.getString(R.string.service_terms), activity.getString(R.string.eula)));
        dialog.setCustomTopView(binding.getRoot())
                .setLeftButton(activity.getString(R.string.privacy_agree), (d, which) -> {
                    d.dismiss();
                    // Consent is recorded before the config load and the callback, so both run
                    // with the terms already marked as accepted.
                    AppConfigInitializer.markTermsAccepted();
                    AppConfigInitializer.initAppConfig(activity);
                    onAgreed.invoke();
                })
                .setRightButton(activity.getString(R.string.privacy_disagree), (d, which) -> {
                    d.dismiss();
                    // The first dialog is dismissed before the second one opens, so only one
                    // consent dialog is on screen at a time.
                    showPrivacyPolicyAgain(activity, onAgreed);
                })
                .show();
    }

    private static void showPrivacyPolicyAgain(Activity activity, Function0<Void> onAgreed) {
        DialogPrivacyPolicyAgainBinding binding = DialogPrivacyPolicyAgainBinding.inflate(activity.getLayoutInflater());
        Alo7Dialog dialog = Alo7Dialog.create(activity);
        binding.tvTitle.setText(R.string.privacy_policy_again_title);
        setPolicyText(activity, dialog, binding.tvPolicyContent,
                activity.getString(R.string.privacy_policy_again_content,
                        activity.getString(R.string.service_terms), activity.getString(R.string.eula)));
        dialog.setCustomTopView(binding.getRoot())
                .setLeftButton(activity.getString(R.string.privacy_agree), (d, which) -> {
                    d.dismiss();
                    AppConfigInitializer.markTermsAccepted();
                    AppConfigInitializer.initAppConfig(activity);
                    onAgreed.invoke();
                })
                .setRightButton(activity.getString(R.string.privacy_exit), (d, which) -> {
                    d.dismiss();
                    // Only the given activity is finished here; onAgreed never runs on this path.
                    activity.finish();
                })
                .show();
    }

    /**
     * Shows the text with the names of the service terms and the EULA as links to them.
     */
    private static void setPolicyText(Activity activity, Alo7Dialog dialog, TextView view, String text) {
        SpannableString spannable = new SpannableString(text);
        // The same names that were formatted into the text are searched for here. If a translation
        // changes either name inside the content string, that link is simply not added.
        addAgreementLink(activity, dialog, spannable, activity.getString(R.string.service_terms), "TERMS");
        addAgreementLink(activity, dialog, spannable, activity.getString(R.string.eula), "EULA");
        view.setText(spannable);
        // Without LinkMovementMethod, the ClickableSpans get no taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static void addAgreementLink(Activity activity, Alo7Dialog dialog, SpannableString text, String name, String type) {
        // Only the first occurrence of the name becomes a link; a name that is not found leaves
        // the text unchanged.
        int start = text.toString().indexOf(name);
        if (start < 0) {
            return;
        }
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The consent dialog is closed before the agreement screen opens and is not
                // reopened here.
                dialog.dismiss();
                ServiceTermsActivity.launchAgreementWithCode(activity, type, REQUEST_READ_AGREEMENT);
            }
        }, start, start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
