/*
 * Stand-in for the unserved TalkCloud classroom kit (com.zalnotra in this tree): the device settings (camera,
 * microphone, speaker) a classroom screen applies when the room is entered; the device keeps its own
 * settings here. Only the members the project calls are here.
 */
package com.zalnotra.g;

public class DeviceSettingsManager {
    private static DeviceSettingsManager instance;

    public static synchronized DeviceSettingsManager getInstance() {
        if (instance == null) {
            instance = new DeviceSettingsManager();
        }
        return instance;
    }

    public void resetInstance() {
        instance = null;
    }

    public void prepare(android.content.Context context) {
    }

    public void apply(android.content.Context context) {
    }
}
