package app.util;

import com.alvivel.android.library.serviceprovider.CommonService;

/**
 * Static shortcuts that fetch a CommonService from ServiceLocator on every call.
 */
public abstract class CommonConfig {

    public static Class getAbilityReportActivity() {
        return getCommonService().getAbilityEvaluationReportActivity();
    }

    public static String getAppHost2() {
        return getCommonService().getAppHost();
    }

    public static String getAppSchema2() {
        return getCommonService().getAppSchema();
    }

    public static String getQuavaNixAwardIntroduce2() {
        return getCommonService().getQuavaNixAwardIntroduce();
    }

    public static String getSavedAccessToken2(String role) {
        return getCommonService().getSavedAccessToken(role);
    }

    public static String getStudentHost2() {
        return getCommonService().getStudentHost();
    }

    public static String getStudentScheme2() {
        return getCommonService().getStudentScheme();
    }

    public static boolean isRelease2() {
        return getCommonService().isRelease();
    }

    public static boolean isTermsAgreed2() {
        return getCommonService().isTermsAgreed();
    }

    /**
     * A new lookup is made each time; nothing is cached here.
     */
    private static CommonService getCommonService() {
        return (CommonService) ServiceLocator.loadService(CommonService.class);
    }

}
