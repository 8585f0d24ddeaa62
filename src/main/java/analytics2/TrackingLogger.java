/*
 * Static helpers that report actions on the mine overview screen to LogCollector. Nearly every
 * method passes a dotted suffix to one of three helpers that put "mine_overview" in front of it.
 * logClick sends the key under the "click" type, logEvent sends it as the event name with no
 * value, and logEventWithValue sends it with an id or name as the second argument.
 */
package analytics2;

import com.alvivel.logcollector.LogCollector;

public abstract class TrackingLogger {
    public static void logClass() {
        logClick(".class");
    }

    public static void logGoldShell() {
        logClick(".gold_shell");
    }

    public static void logDubWorks() {
        logClick(".dub_works");
    }

    public static void logGoDubClick() {
        logEvent(".goDub_click");
    }

    public static void logDubEmptyImpression() {
        logEvent(".dubEmpty_impression");
    }

    public static void logError() {
        logClick(".error");
    }

    public static void logHelpFeedback() {
        logClick(".help_fdbk");
    }

    /**
     * The suffix is appended as given, so it must start with its own dot: ".medal" becomes
     * "mine_overview.medal".
     */
    public static void logClick(String key) {
        LogCollector.event("click", "mine_overview" + key);
    }

    public static void logEvent(String key) {
        // The composed key is the first argument and null the second, which is the call
        // logEventWithValue would make with a null value.
        LogCollector.event("mine_overview" + key, null);
    }

    public static void logEventWithValue(String key, String modelId) {
        LogCollector.event("mine_overview" + key, modelId);
    }

    public static void logMedal() {
        logClick(".medal");
    }

    public static void logMyActivity() {
        // This builds the same key that logClick(".my_activity") would, written out in full.
        LogCollector.event("click", "mine_overview.my_activity");
    }

    /**
     * A single badge in the badge card; the badge name goes with the event.
     */
    public static void logBadgeClick(String badgeName) {
        logEventWithValue(".medal_click", badgeName);
    }

    public static void logRank() {
        logClick(".rank");
    }

    public static void logSettingClick() {
        logClick(".setup");
    }

    public static void logSingleModelClick(String modelId) {
        logEventWithValue(".singleModel_click", modelId);
    }

    public static void logSingleDubWorkClick(String dubWorkId) {
        logEventWithValue(".singleDubWork_click", dubWorkId);
    }

    public static void logInformation() {
        logClick(".information");
    }

    public static void logLearningReportClick() {
        logEvent(".learningReport_click");
    }

    public static void logVisa() {
        logClick(".visa");
    }
}
