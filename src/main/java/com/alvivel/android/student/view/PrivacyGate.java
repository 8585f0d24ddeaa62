package com.alvivel.android.student.view;

import android.app.Activity;

import com.alvivel.android.student.util.AppConfigInitializer;

import kotlin.jvm.functions.Function0;

/**
 * Runs an action that needs the user's privacy consent: at once when the consent is on record,
 * otherwise after the user agrees in the privacy consent dialog.
 */
public final class PrivacyGate {

    private PrivacyGate() {
    }

    public static void runIfAgreed(Activity activity, Function0<Void> action) {
        if (AppConfigInitializer.isTermsAccepted()) {
            action.invoke();
        } else {
            PrivacyDialogs.showPrivacyPolicy(activity, action);
        }
    }
}
