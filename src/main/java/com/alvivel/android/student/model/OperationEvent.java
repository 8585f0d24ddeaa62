/*
 * Represents an operation event that is both read as JSON and stored as an ORMLite table row, with
 * each column named by a FIELD_ constant and id as the identifier column. Times are kept as raw
 * strings; getStat parses the start and end times and compares them with ServerClock's current
 * time to classify the event as upcoming, ongoing or finished. Accessor names differ from storage
 * names in places, such as getCoverUrl for cover and isShareable for shareSwitch.
 */
package com.alvivel.android.student.model;

import appbase.ServerClock;
import date.DateParser;

import com.alvivel.android.library.model.BaseJsonModel;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import org.apache.commons.lang3.StringUtils;

import org.joda.time.DateTime;

public class OperationEvent extends BaseJsonModel {

    /**
     * Column names for the annotated fields below; renaming one changes the database column its
     * field maps to.
     */
    public static final String FIELD_NAME = "name";
    public static final String FIELD_COVER = "cover";
    public static final String FIELD_ONLINE_TIME = "onlineTime";
    public static final String FIELD_OFFLINE_TIME = "offlineTime";
    public static final String FIELD_START_TIME = "startTime";
    public static final String FIELD_END_TIME = "endTime";
    public static final String FIELD_INTRODUCTION = "introduction";
    public static final String FIELD_CLICKABLE = "clickable";
    public static final String FIELD_SHARE_TITLE = "shareTitle";
    public static final String FIELD_SHARE_CONTENT = "shareContent";
    public static final String FIELD_SHARE_ICON = "shareIcon";
    public static final String FIELD_SHARE_SWITCH = "shareSwitch";
    public static final String FIELD_TYPE = "type";
    public static final String FIELD_URL = "url";

    /**
     * Changing this value breaks Java deserialization of instances serialized earlier.
     */
    private static final long serialVersionUID = 2174603042890007291L;

    @DatabaseField(columnName = FIELD_COVER, dataType = DataType.STRING)
    private String cover;

    @DatabaseField(columnName = FIELD_END_TIME, dataType = DataType.STRING)
    private String endTime;

    @DatabaseField(columnName = FIELD_INTRODUCTION, dataType = DataType.STRING)
    private String introduction;

    @DatabaseField(columnName = FIELD_NAME, dataType = DataType.STRING)
    private String name;

    @DatabaseField(columnName = FIELD_OFFLINE_TIME, dataType = DataType.STRING)
    private String offlineTime;

    @DatabaseField(columnName = FIELD_ONLINE_TIME, dataType = DataType.STRING)
    private String onlineTime;


    /**
     * No columnName is given, so ORMLite names this column after the field; id = true makes it the
     * identifier column that ORMLite's id-based lookups and updates use.
     */
    @DatabaseField(dataType = DataType.STRING, id = true)
    private String id;

    @DatabaseField(columnName = FIELD_START_TIME, dataType = DataType.STRING)
    private String startTime;

    @DatabaseField(columnName = FIELD_CLICKABLE, dataType = DataType.BOOLEAN)
    private boolean clickable;

    @DatabaseField(columnName = FIELD_URL, dataType = DataType.STRING)
    private String url;

    @DatabaseField(columnName = FIELD_SHARE_TITLE, dataType = DataType.STRING)
    private String shareTitle;

    @DatabaseField(columnName = FIELD_SHARE_CONTENT, dataType = DataType.STRING)
    private String shareContent;

    @DatabaseField(columnName = FIELD_SHARE_SWITCH, dataType = DataType.BOOLEAN)
    private boolean shareSwitch;

    @DatabaseField(columnName = FIELD_SHARE_ICON, dataType = DataType.STRING)
    private String shareIcon;

    @DatabaseField(columnName = FIELD_TYPE, dataType = DataType.STRING)
    private String type;


    @Override
    public String getId() {
        return id;
    }

    public String getCoverUrl() {
        return cover;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getName() {
        return name;
    }

    public String getOfflineTime() {
        return offlineTime;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareIconUrl() {
        return shareIcon;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isClickable() {
        return clickable;
    }

    public boolean isShareable() {
        return shareSwitch;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setCoverUrl(String coverUrl) {
        this.cover = coverUrl;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfflineTime(String offlineTime) {
        this.offlineTime = offlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareIconUrl(String shareIconUrl) {
        this.shareIcon = shareIconUrl;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareable(boolean shareable) {
        this.shareSwitch = shareable;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    /**
     * Marker with no members; getStat's result is one of the three STAT_ constants below.
     */
    public @interface OperationEventStat {
    }

    public static final int STAT_UPCOMING = 0;
    public static final int STAT_ONGOING = 1;
    public static final int STAT_FINISHED = 2;

    @OperationEventStat
    public int getStat() {
        // Reads the clock once so that every comparison below uses the same instant.
        DateTime now = ServerClock.now();
        DateTime endTime = now;
        DateTime startTime = now;

        // Parses each time only when the string is not empty; otherwise the bound stays at now.
        if (StringUtils.isNotEmpty(this.endTime)) {
            endTime = DateParser.parse(this.endTime);
        }
        if (StringUtils.isNotEmpty(this.startTime)) {
            startTime = DateParser.parse(this.startTime);
        }

        // Checked first, so an event whose end has passed is finished whatever its start. Example:
        // start 10:00, end 12:00, now 13:00 gives STAT_FINISHED.
        if (now.isAfter(endTime)) {
            return STAT_FINISHED;
        }
        // Both comparisons are strict: with start 10:00, end 12:00 and now 11:00 the result is
        // STAT_ONGOING, but a now equal to either bound falls through.
        if (now.isAfter(startTime) && now.isBefore(endTime)) {
            return STAT_ONGOING;
        }
        // Reached when now is before the start or equals a bound, when endTime is empty (the end
        // is then now, so neither check above can pass), or when startTime is empty and the end
        // has not passed; an empty startTime stays at now, so now.isAfter(startTime) is false and
        // even an event whose end lies ahead reports STAT_UPCOMING.
        return STAT_UPCOMING;
    }

}
