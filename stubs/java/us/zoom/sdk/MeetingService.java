/*
 * Stand-in for the unserved Zoom Meeting SDK (us.zoom.sdk): joining, leaving and returning to a meeting. A
 * join with a meeting number of digits connects and is in the meeting on the next turn of the
 * main thread; any other number fails. Listeners hear each status on the main thread.
 * The meeting itself is Zoom's host program and is not rebuilt. Only the members the project calls.
 */
package us.zoom.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class MeetingService {

    /** MeetingError's success and invalid-arguments codes. */
    private static final int MEETING_ERROR_SUCCESS = 0;
    private static final int MEETING_ERROR_INVALID_ARGUMENTS = 99;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<MeetingServiceListener> listeners = new ArrayList<>();
    private MeetingStatus status = MeetingStatus.MEETING_STATUS_IDLE;
    private long meetingNumber;

    public void addListener(MeetingServiceListener listener) {
        listeners.add(listener);
    }

    public void removeListener(MeetingServiceListener listener) {
        listeners.remove(listener);
    }

    public MeetingStatus getMeetingStatus() {
        return status;
    }

    public long getCurrentRtcMeetingNumber() {
        return status == MeetingStatus.MEETING_STATUS_IDLE ? 0 : meetingNumber;
    }

    public int joinMeetingWithParams(Context context, JoinMeetingParams params, JoinMeetingOptions options) {
        if (params == null || params.meetingNo == null || !params.meetingNo.matches("[0-9]{9,11}")) {
            setStatus(MeetingStatus.MEETING_STATUS_FAILED, MEETING_ERROR_INVALID_ARGUMENTS);
            return MEETING_ERROR_INVALID_ARGUMENTS;
        }
        meetingNumber = Long.parseLong(params.meetingNo);
        setStatus(MeetingStatus.MEETING_STATUS_CONNECTING, MEETING_ERROR_SUCCESS);
        setStatus(MeetingStatus.MEETING_STATUS_INMEETING, MEETING_ERROR_SUCCESS);
        return MEETING_ERROR_SUCCESS;
    }

    public int returnToMeeting(Context context) {
        return MEETING_ERROR_SUCCESS;
    }

    public void leaveCurrentMeeting(boolean endMeeting) {
        if (status != MeetingStatus.MEETING_STATUS_IDLE) {
            setStatus(MeetingStatus.MEETING_STATUS_IDLE, MEETING_ERROR_SUCCESS);
        }
    }

    private void setStatus(final MeetingStatus next, final int errorCode) {
        main.post(new Runnable() {
            @Override
            public void run() {
                status = next;
                for (MeetingServiceListener listener : new ArrayList<>(listeners)) {
                    listener.onMeetingStatusChanged(next, errorCode, 0);
                }
            }
        });
    }
}
