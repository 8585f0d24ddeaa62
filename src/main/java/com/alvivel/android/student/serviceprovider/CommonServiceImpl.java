/*
 * Answers CommonService queries for the student app by reading string resources through the
 * application from Utils.getApp() and by delegating flags to config, token and terms utilities; it
 * keeps no state of its own.
 */
package com.alvivel.android.student.serviceprovider;

import debug.DebugFlags;

import android.app.Activity;

import com.alvivel.android.library.serviceprovider.CommonService;
import com.alvivel.android.student.R;
import com.alvivel.android.student.mine.activity.AbilityEvaluationReportActivity;
import com.alvivel.android.student.util.ASConfigUtil;
import com.alvivel.android.student.util.AuthTokenUtil;
import com.alvivel.android.student.util.AppConfigInitializer;
import com.alvivel.android.utils.Utils;

public class CommonServiceImpl implements CommonService {
    @Override
    public String getSavedAccessToken(String host) {
        return AuthTokenUtil.getAuthToken(host);
    }

    @Override
    public String getStudentScheme() {
        return Utils.getApp().getString(R.string.api_student_host_scheme);
    }

    @Override
    public String getStudentHost() {
        return Utils.getApp().getString(R.string.api_student_host);
    }

    /**
     * Returns the same host resource as getStudentHost, so both names resolve to one host.
     */
    @Override
    public String getAppHost() {
        return Utils.getApp().getString(R.string.api_student_host);
    }

    @Override
    public String getAppSchema() {
        // Same scheme resource as getStudentScheme.
        return Utils.getApp().getString(R.string.api_student_host_scheme);
    }

    @Override
    public String getQuavaNixAwardIntroduce() {
        return Utils.getApp().getString(R.string.center_show_award_introduce);
    }

    @Override
    public boolean is2019Halloween() {
        // Answers from ASConfigUtil's Halloween config switch.
        return ASConfigUtil.isHalloweenConfigEnabled();
    }

    @Override
    public boolean isRelease() {
        // Release is defined as the negation of the debug flag.
        return !DebugFlags.isDebug();
    }

    @Override
    public boolean isTermsAgreed() {
        return AppConfigInitializer.isTermsAccepted();
    }

    @Override
    public Class<? extends Activity> getAbilityEvaluationReportActivity() {
        return AbilityEvaluationReportActivity.class;
    }
}
