/*
 * Stand-in for the unserved Zoom Meeting SDK (us.zoom.sdk): the meeting to join and the name shown in it.
 * The meeting itself is Zoom's host program and is not rebuilt. Only the members the project calls.
 */
package us.zoom.sdk;

public class JoinMeetingParams {

    public String meetingNo;
    public String displayName;
}
