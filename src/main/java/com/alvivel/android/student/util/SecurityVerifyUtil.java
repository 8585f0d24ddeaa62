/*
 * Starts SecurityVerifyActivity for a result, passing the phone number and business code under the
 * extra keys from CommonUtil.
 */
package com.alvivel.android.student.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.ActivityCompat;

import com.alvivel.android.student.activity.SecurityVerifyActivity;

public abstract class SecurityVerifyUtil {

    public static void startSecurityVerify(Context context, String phoneNumber, String businessCode, int requestCode) {
        Intent intent = new Intent(context, SecurityVerifyActivity.class);
        intent.putExtra(CommonUtil.phoneNumberKey, phoneNumber);
        intent.putExtra(CommonUtil.businessCodeKey, businessCode);
        // context must be an Activity or the cast throws ClassCastException. The result comes back
        // to that activity with requestCode.
        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, null);
    }
}
