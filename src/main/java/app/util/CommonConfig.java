/*
 * Gives library code static read access to app-level values such as hosts, schemes, a saved access
 * token per role, and release and terms-agreed flags, each delegated to a CommonService. No state
 * is held here, so every getter reflects the service at call time.
 */
package app.util;

import com.alvivel.android.library.serviceprovider.CommonService;

/**
 * Static shortcuts that fetch a CommonService from ServiceLocator on every call.
 */
public abstract class CommonConfig {

    public static Class getAbilityReportActivity() {
        return getCommonService().getAbilityEvaluationReportActivity();
    }

    public static String getAppHost() {
        return getCommonService().getAppHost();
    }

    public static String getAppSchema() {
        return getCommonService().getAppSchema();
    }

    public static String getQuavaNixAwardIntroduce() {
        return getCommonService().getQuavaNixAwardIntroduce();
    }

    public static String getSavedAccessToken(String role) {
        return getCommonService().getSavedAccessToken(role);
    }

    public static String getStudentHost() {
        return getCommonService().getStudentHost();
    }

    public static String getStudentScheme() {
        return getCommonService().getStudentScheme();
    }

    public static boolean isRelease() {
        return getCommonService().isRelease();
    }

    public static boolean isTermsAgreed() {
        return getCommonService().isTermsAgreed();
    }

    /**
     * If the located object is not a CommonService, this cast throws ClassCastException inside
     * whichever getter called it.
     */
    private static CommonService getCommonService() {
        return (CommonService) ServiceLocator.loadService(CommonService.class);
    }

}
