/*
 * Stand-in for the unserved Zoom Meeting SDK (us.zoom.sdk): the states of a meeting.
 * The meeting itself is Zoom's host program and is not rebuilt. Only the members the project calls.
 */
package us.zoom.sdk;

public enum MeetingStatus {
    MEETING_STATUS_IDLE,
    MEETING_STATUS_CONNECTING,
    MEETING_STATUS_INMEETING,
    MEETING_STATUS_FAILED
}
