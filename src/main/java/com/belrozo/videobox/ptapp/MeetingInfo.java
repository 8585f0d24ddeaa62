/*
 * Carries the settings of one meeting as a mutable bean: scheduling values, telephony and dial-in
 * options, host and alternative-host details, invite texts, URLs, and the recording and join
 * flags. There is no constructor, so every field starts at its Java default (false, 0 or null)
 * until a setter runs, and no setter checks a value or compares it with another. Most fields are
 * plain get/set pairs. Two are handled differently: the meeting type is stored as an int and
 * converted to and from the nested MeetingType enum, and the callout-country count guards against
 * a null list. The list getters return the stored lists themselves, so edits made through them
 * change this object.
 */
package com.belrozo.videobox.ptapp;

import java.util.ArrayList;

public class MeetingInfo {
    /**
     * Callers use this enum in place of the raw int in type, and getType and setType translate
     * between the two using codes 0 to 3 in declaration order.
     */
    public enum MeetingType {
        PRESCHEDULE,           /// prescheduled meeting
        INSTANT,               /// instant meeting
        SCHEDULE,              /// scheduled meeting
        REPEAT,                /// repeated meeting
    }

    /**
     * Every flag starts false, so an unset object reads as not audio-only and not a webinar, with
     * VoIP and telephony not turned off.
     */
    private boolean    isAudioOnlyMeeting;
    private boolean    isWebinar;
    private int        duration;
    private boolean    isSelfTelephonyOn;
    private boolean    voipOff;
    private boolean    telephonyOff;
    private String     h323Gateway;
    private boolean    isH323Enabled;
    private boolean    isCnMeeting;
    private String     defaultcallInCountry;
    private String     specialDomains;
    private boolean    isOnlySpecifiedDomainsJoin;
    private boolean    isOnlySignJoin;
    private boolean    isEnableAutoRecordingCloud;
    private boolean    isEnableAutoRecordingLocal;
    private boolean    isEnableMeetingToPublic;
    private boolean    isEnableAudioWatermark;
    
    /**
     * A plain int kept apart from type, so setting it does not change what getType returns.
     */
    private int        repeatType;
    
    /**
     * The field name is capitalised, like PSTNNeedConfirm1, and the accessors keep the capitals.
     */
    private boolean    PSTNEnabled;
    private String     callinNumber;
    /**
     * Package-private, unlike most fields, so classes in this package can reach the list without
     * the accessors. It is null until setCallinCountryCodes runs.
     */
    ArrayList<CountryCode> callinCountryCodes;
   
    private String     meetingHostID;
    private boolean    PSTNNeedConfirm1;
    private String     otherTeleConfInfo;
    private String     assistantId;
    private String     meetingHostEmail;
    private String     meetingHostName;
    /**
     * Null until setCalloutCountryCodes runs. In that case getCalloutCountryCodesCount reports 0,
     * while getCalloutCountryCodesList returns null.
     */
    ArrayList<CountryCode> calloutCountryCodes;
    /**
     * Held by reference. AvailableDialinCountry has no setters, so changing its values means
     * setting a new object here.
     */
    private AvailableDialinCountry availableDialinCountry;
    
    private String     inviteEmailContentWithTime;
    private String     inviteEmailSubject;
    private String     inviteEmailContent;
    private boolean    isShareOnlyMeeting;
    
    /**
     * An int code whose values this class does not interpret.
     */
    private int        meetingWaitStatus;
    private String     timeZoneId;
    private boolean    canJoinBeforeHost;
    private int        supportCallOutType;
    /**
     * Null until setTspCallinInfo is called, and the getter returns this same list.
     */
    ArrayList<TSPCallInInfo> tspCallinInfo;
    private boolean    usePmiAsMeetingID;
    
    private boolean    hostVideoOff;
    private boolean    attendeeVideoOff;
    /**
     * Stored as given, like repeatEndTime; the two are neither converted nor compared here.
     */
    private long       startTime;
    private int        meetingStatus;
    private String     joinMeetingUrl;
    private String     googleCalendarUrl;
     
    /**
     * Null until setAlterHost runs. The AlterHost entries stay mutable, so changes made to them
     * show through this list.
     */
    ArrayList<AlterHost> alterHost;
    /**
     * The raw code behind getType and setType: 0 is PRESCHEDULE, 1 INSTANT, 2 SCHEDULE and 3
     * REPEAT. Left unset it is 0, so a fresh object reports PRESCHEDULE.
     */
    private int        type;
    private String     id;
    /**
     * Independent of originalMeetingNumber: setting one never updates the other.
     */
    private long       meetingNumber;
    private long originalMeetingNumber;
    /**
     * Kept as plain text and returned unchanged by getPassword.
     */
    private String     password;
    private String     topic;
    
    private int        extendMeetingType;
    private long       repeatEndTime;
    
    private String     webinarRegUrl;
    /**
     * A count the caller sets; this class never increments or recomputes it.
     */
    private int progressingMeetingCount;
    /**
     * Explicitly set to false, the same as the Java default, and written through
     * setEnableAutoRecordingMtgLevelFirst.
     */
    private boolean isEnableAutoRecordingMtgLevelFirst = false;


    /**
     * Returns the stored list itself, or null if setAlterHost was never called.
     */
    public ArrayList<AlterHost> getAlterHostList() {
        return alterHost;
    }


    public String getAssistantId() {
        return assistantId;
    }


    public boolean getAttendeeVideoOff() {
        return attendeeVideoOff;
    }


    public AvailableDialinCountry getAvailableDialinCountry() {
        return availableDialinCountry;
    }


    /**
     * Returns the stored list or null, and this list has no null-safe count method like the
     * callout list has.
     */
    public ArrayList<CountryCode> getCallinCountryCodesList() {
        return callinCountryCodes;
    }


    public String getCallinNumber() {
        return callinNumber;
    }
    
    /**
     * A null-safe size: it returns 0 when no callout list was set, as on a fresh object, and
     * otherwise the list's size, so callers can test for entries without checking for null.
     */
    public int getCalloutCountryCodesCount() {
        if(calloutCountryCodes != null){
            return calloutCountryCodes.size();    
        }
        return 0;
    }


    /**
     * Unlike the count method, this can return null.
     */
    public ArrayList<CountryCode> getCalloutCountryCodesList() {
        return calloutCountryCodes;
    }


    public boolean getCanJoinBeforeHost() {
        return canJoinBeforeHost;
    }


    public String getDefaultcallInCountry() {
        return defaultcallInCountry;
    }


    public int getDuration() {
        return duration;
    }
    
    public int getExtendMeetingType() {
        return extendMeetingType;
    }
    
    public String getGoogleCalendarUrl() {
        return googleCalendarUrl;
    }


    public String getH323Gateway() {
        return h323Gateway;
    }


    public boolean getHostVideoOff() {
        return hostVideoOff;
    }


    public String getId() {
        return id;
    }


    public String getInviteEmailContent() {
        return inviteEmailContent;
    }


    public String getInviteEmailContentWithTime() {
        return inviteEmailContentWithTime;
    }


    public String getInviteEmailSubject() {
        return inviteEmailSubject;
    }


    public boolean getIsCnMeeting() {
        return isCnMeeting;
    }


    public boolean getIsEnableAudioWatermark() {
        return isEnableAudioWatermark;
    }


    /**
     * Reads the same field as isEnableAutoRecordingCloud, so both names always return the same
     * value.
     */
    public boolean getIsEnableAutoRecordingCloud() {
        return isEnableAutoRecordingCloud;
    }

    
    /**
     * Shares its field with isEnableAutoRecordingLocal, so the two always agree.
     */
    public boolean getIsEnableAutoRecordingLocal() {
        return isEnableAutoRecordingLocal;
    }
    
    public boolean getIsEnableMeetingToPublic() {
        return isEnableMeetingToPublic;
    }


    public boolean getIsH323Enabled() {
        return isH323Enabled;
    }
    
    public boolean getIsOnlySignJoin() {
        return isOnlySignJoin;
    }
    
    public boolean getIsOnlySpecifiedDomainsJoin() {
        return isOnlySpecifiedDomainsJoin;
    }


    public boolean getIsSelfTelephonyOn() {
        return isSelfTelephonyOn;
    }


    public boolean getIsShareOnlyMeeting() {
        return isShareOnlyMeeting;
    }


    public String getJoinMeetingUrl() {
        return joinMeetingUrl;
    }


    public String getMeetingHostEmail() {
        return meetingHostEmail;
    }


    public String getMeetingHostID() {
        return meetingHostID;
    }


    public String getMeetingHostName() {
        return meetingHostName;
    }


    public long getMeetingNumber() {
        return meetingNumber;
    }


    public int getMeetingStatus() {
        return meetingStatus;
    }


    public int getMeetingWaitStatus() {
        return meetingWaitStatus;
    }
    
    public long getOriginalMeetingNumber() {
        return originalMeetingNumber;
    }

    public String getOtherTeleConfInfo() {
        return otherTeleConfInfo;
    }


    public boolean getPSTNEnabled() {
        return PSTNEnabled;
    }


    public boolean getPSTNNeedConfirm1() {
        return PSTNNeedConfirm1;
    }


    public String getPassword() {
        return password;
    }

    
    public int getProgressingMeetingCount(){
        return progressingMeetingCount;
    }
    
    public long getRepeatEndTime() {
        return repeatEndTime;
    }
    
    public int getRepeatType() {
        return repeatType;
    }
    
    public String getSpecialDomains() {
        return specialDomains;
    }
    
    public long getStartTime() {
        return startTime;
    }
    
    public int getSupportCallOutType() {
        return supportCallOutType;
    }


    public boolean getTelephonyOff() {
        return telephonyOff;
    }

    
    public String getTimeZoneId() {
        return timeZoneId;
    }


    public String getTopic() {
        return topic;
    }


    /**
     * Returns the stored TSPCallInInfo list itself, or null before setTspCallinInfo runs.
     */
    public ArrayList<TSPCallInInfo> getTspCallinInfoList() {
        return tspCallinInfo;
    }
    
    
    /**
     * Maps the stored int to MeetingType, and any value outside 0 to 3 falls back to SCHEDULE. For
     * example, after setType(REPEAT) the field holds 3 and this returns REPEAT, while a code of 7
     * or -1 would return SCHEDULE.
     */
    public MeetingType getType() {
        switch(type){
        case 0:
            return MeetingType.PRESCHEDULE;
            
        case 1:
            return MeetingType.INSTANT;

        case 2:
            return MeetingType.SCHEDULE;
            
        case 3:
            return MeetingType.REPEAT;
            
        // The fallback agrees with the 2 that setType's default branch writes.
        default:
            return MeetingType.SCHEDULE;
        }
    }


    public boolean getUsePmiAsMeetingID() {
        return usePmiAsMeetingID;
    }


    public boolean getVoipOff() {
        return voipOff;
    }


    public String getWebinarRegUrl() {
        return webinarRegUrl;
    }


    public boolean isAudioOnlyMeeting() {
        return isAudioOnlyMeeting;
    }

    
    /**
     * A second accessor for the cloud-recording flag, the same as getIsEnableAutoRecordingCloud.
     */
    public boolean isEnableAutoRecordingCloud() {
        return isEnableAutoRecordingCloud;
    }

    
    /**
     * A second accessor for the local-recording flag, the same as getIsEnableAutoRecordingLocal.
     */
    public boolean isEnableAutoRecordingLocal() {
        return isEnableAutoRecordingLocal;
    }


    public boolean isWebinar() {
        return isWebinar;
    }


    /**
     * Keeps the caller's list by reference, so later additions to that list show up through
     * getAlterHostList.
     */
    public void setAlterHost(ArrayList<AlterHost> alterHost) {
        this.alterHost = alterHost;
    }


    public void setAssistantId(String assistantId) {
        this.assistantId = assistantId;
    }


    public void setAttendeeVideoOff(boolean attendeeVideoOff) {
        this.attendeeVideoOff = attendeeVideoOff;
    }


    public void setAudioOnlyMeeting(boolean isAudioOnlyMeeting) {
        this.isAudioOnlyMeeting = isAudioOnlyMeeting;
    }
    
    public void setAvailableDialinCountry(AvailableDialinCountry availableDialinCountry) {
        this.availableDialinCountry = availableDialinCountry;
    }


    /**
     * Stores the reference, and passing null brings back the unset state.
     */
    public void setCallinCountryCodes(ArrayList<CountryCode> callinCountryCodes) {
        this.callinCountryCodes = callinCountryCodes;
    }


    public void setCallinNumber(String callinNumber) {
        this.callinNumber = callinNumber;
    }


    /**
     * Passing null makes getCalloutCountryCodesCount return 0 again.
     */
    public void setCalloutCountryCodes(ArrayList<CountryCode> calloutCountryCodes) {
        this.calloutCountryCodes = calloutCountryCodes;
    }


    public void setCanJoinBeforeHost(boolean canJoinBeforeHost) {
        this.canJoinBeforeHost = canJoinBeforeHost;
    }


    public void setDefaultcallInCountry(String defaultcallInCountry) {
        this.defaultcallInCountry = defaultcallInCountry;
    }


    public void setDuration(int duration) {
        this.duration = duration;
    }
    
    /**
     * Writes the same field as setIsEnableAutoRecordingCloud, so whichever of the two runs last
     * decides the value.
     */
    public void setEnableAutoRecordingCloud(boolean isEnableAutoRecordingCloud) {
        this.isEnableAutoRecordingCloud = isEnableAutoRecordingCloud;
    }


    /**
     * Writes the same field as setIsEnableAutoRecordingLocal, so the last call decides the value.
     */
    public void setEnableAutoRecordingLocal(boolean isEnableAutoRecordingLocal) {
        this.isEnableAutoRecordingLocal = isEnableAutoRecordingLocal;
    }
    
    public void setEnableAutoRecordingMtgLevelFirst(boolean isEnableAutoRecordingMtgLevelFirst) {
        this.isEnableAutoRecordingMtgLevelFirst = isEnableAutoRecordingMtgLevelFirst;
    }
    
    public void setExtendMeetingType(int extendMeetingType) {
        this.extendMeetingType = extendMeetingType;
    }
    
    public void setGoogleCalendarUrl(String googleCalendarUrl) {
        this.googleCalendarUrl = googleCalendarUrl;
    }
    
    public void setH323Enabled(boolean isH323Enabled) {
        this.isH323Enabled = isH323Enabled;
    }
    
    public void setH323Gateway(String h323Gateway) {
        this.h323Gateway = h323Gateway;
    }
    
    public void setHostVideoOff(boolean hostVideoOff) {
        this.hostVideoOff = hostVideoOff;
    }
    
    public void setId(String id) {
        this.id = id;
    }
    
    public void setInviteEmailContent(String inviteEmailContent) {
        this.inviteEmailContent = inviteEmailContent;
    }
    
    public void setInviteEmailContentWithTime(String inviteEmailContentWithTime) {
        this.inviteEmailContentWithTime = inviteEmailContentWithTime;
    }
    
    public void setInviteEmailSubject(String inviteEmailSubject) {
        this.inviteEmailSubject = inviteEmailSubject;
    }
    
    public void setIsCnMeeting(boolean isCnMeeting) {
        this.isCnMeeting = isCnMeeting;
    }
    
    public void setIsEnableAudioWatermark(boolean isEnableAudioWatermark) {
        this.isEnableAudioWatermark = isEnableAudioWatermark;
    }
    
    /**
     * Another name for setEnableAutoRecordingCloud, writing the same field.
     */
    public void setIsEnableAutoRecordingCloud(boolean isEnableAutoRecordingCloud) {
        this.isEnableAutoRecordingCloud = isEnableAutoRecordingCloud;
    }
    
    /**
     * Another name for setEnableAutoRecordingLocal, writing the same field.
     */
    public void setIsEnableAutoRecordingLocal(boolean isEnableAutoRecordingLocal) {
        this.isEnableAutoRecordingLocal = isEnableAutoRecordingLocal;
    }
    
    public void setIsEnableMeetingToPublic(boolean isEnableMeetingToPublic) {
        this.isEnableMeetingToPublic = isEnableMeetingToPublic;
    }
    
    public void setIsOnlySignJoin(boolean isOnlySignJoin) {
        this.isOnlySignJoin = isOnlySignJoin;
    }
    
    public void setIsOnlySpecifiedDomainsJoin(boolean isOnlySpecifiedDomainsJoin) {
        this.isOnlySpecifiedDomainsJoin = isOnlySpecifiedDomainsJoin;
    }
    
    
    public void setIsSelfTelephonyOn(boolean isSelfTelephonyOn) {
        this.isSelfTelephonyOn = isSelfTelephonyOn;
    }
    
    public void setJoinMeetingUrl(String joinMeetingUrl) {
        this.joinMeetingUrl = joinMeetingUrl;
    }
    
    public void setMeetingHostEmail(String meetingHostEmail) {
        this.meetingHostEmail = meetingHostEmail;
    }
    
    public void setMeetingHostID(String meetingHostID) {
        this.meetingHostID = meetingHostID;
    }
    
    public void setMeetingHostName(String meetingHostName) {
        this.meetingHostName = meetingHostName;
    }
    
    public void setMeetingNumber(long meetingNumber) {
        this.meetingNumber = meetingNumber;
    }
    
    /**
     * Accepts any int, and getMeetingStatus returns it unchanged.
     */
    public void setMeetingStatus(int meetingStatus) {
        this.meetingStatus = meetingStatus;
    }
    
    public void setMeetingWaitStatus(int meetingWaitStatus) {
        this.meetingWaitStatus = meetingWaitStatus;
    }
    
    public void setOriginalMeetingNumber(long originalMeetingNumber) {
        this.originalMeetingNumber = originalMeetingNumber;
    }
    
    public void setOtherTeleConfInfo(String otherTeleConfInfo) {
        this.otherTeleConfInfo = otherTeleConfInfo;
    }
    
    public void setPSTNEnabled(boolean PSTNEnabled) {
        this.PSTNEnabled = PSTNEnabled;
    }
    
    public void setPSTNNeedConfirm1(boolean PSTNNeedConfirm1) {
        this.PSTNNeedConfirm1 = PSTNNeedConfirm1;
    }
    
    public void setPassword(String password) {
        this.password = password;
    }
    
    public void setProgressingMeetingCount(int progressingMeetingCount) {
        this.progressingMeetingCount = progressingMeetingCount;
    }
    
    public void setRepeatEndTime(long repeatEndTime) {
        this.repeatEndTime = repeatEndTime;
    }
    
    public void setRepeatType(int repeatType) {
        this.repeatType = repeatType;
    }
    
    public void setShareOnlyMeeting(boolean isShareOnlyMeeting) {
        this.isShareOnlyMeeting = isShareOnlyMeeting;
    }
    
    public void setSpecialDomains(String specialDomains) {
        this.specialDomains = specialDomains;
    }
    
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
    
    public void setSupportCallOutType(int supportCallOutType) {
        this.supportCallOutType = supportCallOutType;
    }
    
    public void setTelephonyOff(boolean telephonyOff) {
        this.telephonyOff = telephonyOff;
    }
    
    public void setTimeZoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }
    
    public void setTopic(String topic) {
        this.topic = topic;
    }
    
    public void setTspCallinInfo(ArrayList<TSPCallInInfo> tspCallinInfo) {
        this.tspCallinInfo = tspCallinInfo;
    }
    
    /**
     * Stores the enum as its int code, from 0 for PRESCHEDULE to 3 for REPEAT, the exact inverse
     * of getType for the four constants. A null argument makes the switch throw
     * NullPointerException and leaves type unchanged.
     */
    public void setType(MeetingType meetingType) {
        switch(meetingType){
            case PRESCHEDULE:
                this.type = 0;
                break;
            
            case INSTANT:
                this.type = 1;
                break;

            case SCHEDULE:
                this.type = 2;
                break;
            
            case REPEAT:
                this.type = 3;
                break;

            // Writes 2, the code that getType maps back to SCHEDULE, so the fallbacks in both
            // directions agree.
            default:
                this.type = 2;
                break;
        }
    }


    public void setUsePmiAsMeetingID(boolean usePmiAsMeetingID) {
        this.usePmiAsMeetingID = usePmiAsMeetingID;
    }


    public void setVoipOff(boolean voipOff) {
        this.voipOff = voipOff;
    }


    public void setWebinar(boolean isWebinar) {
        this.isWebinar = isWebinar;
    }


    /**
     * Stored as given, with no link to isWebinar enforced, so a URL can be set on a meeting that
     * is not a webinar.
     */
    public void setWebinarRegUrl(String webinarRegUrl) {
        this.webinarRegUrl = webinarRegUrl;
    }
}
