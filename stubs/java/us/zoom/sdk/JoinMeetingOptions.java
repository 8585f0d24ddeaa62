/*
 * Stand-in for the unserved Zoom Meeting SDK (us.zoom.sdk): how the meeting screen looks (there is no meeting screen here).
 * The meeting itself is Zoom's host program and is not rebuilt. Only the members the project calls.
 */
package us.zoom.sdk;

public class JoinMeetingOptions {

    public boolean no_driving_mode;
    public boolean no_invite;
    public boolean no_bottom_toolbar;
    public boolean no_video;
    public boolean no_audio;
    public int meeting_views_options;
}
