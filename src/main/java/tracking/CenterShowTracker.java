package tracking;

import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import guide.QuavaNixGuide;

/**
 * Events of the QuavaNix show center: entering it from the after-class guide, and the recording
 * screen's record, back and publish steps. Each goes to LogCollector under the page's name.
 */
public final class CenterShowTracker {

    private CenterShowTracker() {
    }

    /** The student entered the center from the guide; the guide is not offered again. */
    public static void onEntryClick() {
        LogCollector.event("center_show.guide_entry_click", null);
        QuavaNixGuide.markShown();
    }

    public static void trackRecordingClick(String pageName, String unitId, String unitName) {
        LogCollector.event(pageName + ".record_click", null, unitData(unitId, unitName));
    }

    public static void trackRecordingStart(String pageName, String unitId, String unitName, int cameraFacing) {
        LogCollector.event(pageName + ".record_start", null, unitData(unitId, unitName).append("camera_facing", cameraFacing));
    }

    public static void trackBackClick(String pageName, int progress) {
        LogCollector.event(pageName + ".back_click", null, LogDataMap.create().append("progress", progress));
    }

    public static void trackPublishClick(String pageName) {
        LogCollector.event(pageName + ".publish_click", null);
    }

    public static void trackPublishSuccess(String pageName) {
        LogCollector.event(pageName + ".publish_success", null);
    }

    private static LogDataMap unitData(String unitId, String unitName) {
        return LogDataMap.create().append("unit_id", unitId).append("unit_name", unitName);
    }
}
