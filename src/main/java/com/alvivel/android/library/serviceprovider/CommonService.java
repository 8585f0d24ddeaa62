package com.alvivel.android.library.serviceprovider;

import android.app.Activity;

/**
 * What the library's code needs to know of the app: its link scheme and hosts, saved tokens and
 * flags; the app provides the implementation, found through java.util.ServiceLoader.
 */
public interface CommonService {
    String getSavedAccessToken(String host);
    String getStudentScheme();
    String getStudentHost();
    String getAppHost();
    String getAppSchema();
    String getQuavaNixAwardIntroduce();
    boolean is2019Halloween();
    boolean isRelease();
    boolean isTermsAgreed();
    Class<? extends Activity> getAbilityEvaluationReportActivity();
}
