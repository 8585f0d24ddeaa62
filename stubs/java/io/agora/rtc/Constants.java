/*
 * Stand-in for the unserved Agora RTC SDK (io.agora.rtc): the constants the classroom code passes
 * to the engine. See RtcEngine for what the stand-in does.
 */
package io.agora.rtc;

public class Constants {
    public static final int CHANNEL_PROFILE_COMMUNICATION = 0;
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
    public static final int CHANNEL_PROFILE_GAME = 2;

    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;

    public static final int AUDIO_PROFILE_DEFAULT = 0;

    public static final int VIDEO_STREAM_HIGH = 0;
    public static final int VIDEO_STREAM_LOW = 1;

    public static final int RAW_AUDIO_FRAME_OP_MODE_READ_ONLY = 0;

    public static final int AUDIO_RECORDING_QUALITY_LOW = 0;

    public static final int CONNECTION_STATE_DISCONNECTED = 1;
    public static final int CONNECTION_STATE_CONNECTING = 2;
    public static final int CONNECTION_STATE_CONNECTED = 3;
    public static final int CONNECTION_STATE_RECONNECTING = 4;
    public static final int CONNECTION_STATE_FAILED = 5;

    public enum AudioScenario {
        DEFAULT, CHATROOM_ENTERTAINMENT, EDUCATION, GAME_STREAMING;

        public static int getValue(AudioScenario scenario) {
            return scenario.ordinal();
        }
    }
}
