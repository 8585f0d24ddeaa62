/*
 * Stand-in for the unserved Zoom Meeting SDK (us.zoom.sdk): settings applied when a meeting is joined.
 * The meeting itself is Zoom's host program and is not rebuilt. Only the members the project calls.
 */
package us.zoom.sdk;

public class MeetingSettingsHelper {

    boolean autoConnectVoIP;
    boolean muteMicrophone;
    boolean videoOff;

    public void setAutoConnectVoIPWhenJoinMeeting(boolean enable) {
        autoConnectVoIP = enable;
    }

    public void setMuteMyMicrophoneWhenJoinMeeting(boolean enable) {
        muteMicrophone = enable;
    }

    public void setTurnOffMyVideoWhenJoinMeeting(boolean enable) {
        videoOff = enable;
    }
}
