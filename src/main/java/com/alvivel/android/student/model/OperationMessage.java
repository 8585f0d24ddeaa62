/*
 * Models one popup message that is read as a JSON:API resource of type operation_activity_infos
 * and stored as a row of the OperationMessage table through ORMLite. Server-supplied values sit
 * beside two locally kept values, localPupupCount and lastPopupTime. These two are marked
 * @LocalField and carry no @SerializedName, but they have columns and setters. isPopupable joins
 * the two kinds: it parses the time window, checks the count limit against the local count, and
 * calls hasPoppedupToday, which compares lastPopupTime with ServerClock. Everything else is plain
 * field access.
 */
package com.alvivel.android.student.model;

import at.rags.morpheus.annotation.Type;

import com.alvivel.android.library.model.BaseModel;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

import date.DateParser;

import app.util.DateUtil;

import org.apache.commons.lang3.StringUtils;

import appbase.ServerClock;

/**
 * 运营消息model
 */
@Type("operation_activity_infos")
@DatabaseTable(tableName = "OperationMessage")
public class OperationMessage extends BaseModel {
    /**
     * Values meant for the type field; this class itself never compares type against them.
     */
    public static final String TYPE_DEFAULT = "default";//类型为默认弹窗的popup
    public static final String TYPE_IMAGE = "image";//类型为图片弹窗的popup
    private static final long serialVersionUID = -4048700598649285597L;
    /** 数据库字段 */
    // id（数据库本地)
    @DatabaseField(dataType = DataType.STRING, id = true)
    private String id;
    // 弹框标题
    public static final String FIELD_TITLE = "title";
    @DatabaseField(columnName = FIELD_TITLE, dataType = DataType.STRING)
    @SerializedName(FIELD_TITLE)
    private String titleText;
    // 弹框内容或图片url
    public static final String FIELD_IMAGE = "image";
    @DatabaseField(columnName = FIELD_IMAGE, dataType = DataType.STRING)
    @SerializedName(FIELD_IMAGE)
    private String imageUrl;
    // 弹框内容
    public static final String FIELD_CONTENT = "content";
    @DatabaseField(columnName = FIELD_CONTENT, dataType = DataType.STRING)
    private String content;
    // 按钮背景颜色
    public static final String FIELD_BUTTON_BG_COLOR = "button_bg_color";
    @DatabaseField(columnName = FIELD_BUTTON_BG_COLOR, dataType = DataType.STRING)
    @SerializedName(FIELD_BUTTON_BG_COLOR)
    private String buttonBgColor;
    // 按钮文字
    public static final String FIELD_BUTTON_TEXT = "button_text";
    @DatabaseField(columnName = FIELD_BUTTON_TEXT, dataType = DataType.STRING)
    @SerializedName(FIELD_BUTTON_TEXT)
    private String buttonText;
    // 按钮文字颜色
    public static final String FIELD_BUTTON_TEXT_COLOR = "button_text_color";
    @DatabaseField(columnName = FIELD_BUTTON_TEXT_COLOR, dataType = DataType.STRING)
    @SerializedName(FIELD_BUTTON_TEXT_COLOR)
    private String buttonTextColor;
    // 整体背景色值(字串形式)
    public static final String FIELD_BG_COLOR = "bg_color";
    @DatabaseField(columnName = FIELD_BG_COLOR, dataType = DataType.STRING)
    @SerializedName(FIELD_BG_COLOR)
    private String bgColor;
    // 标题背景色值(字串形式)
    public static final String FIELD_TITLE_COLOR = "title_color";
    @DatabaseField(columnName = FIELD_TITLE_COLOR, dataType = DataType.STRING)
    @SerializedName(FIELD_TITLE_COLOR)
    private String titleBgColor;
    // 内容背景色值(字串形式)
    public static final String FIELD_CONTENT_COLOR = "content_color";
    @DatabaseField(columnName = FIELD_CONTENT_COLOR, dataType = DataType.STRING)
    @SerializedName(FIELD_CONTENT_COLOR)
    private String contentBgColor;
    // 弹窗的时间段-开始
    public static final String FIELD_START_TIME = "start_time";
    /**
     * Start and end times are kept as raw strings and are parsed only inside isPopupable, again on
     * every call.
     */
    @DatabaseField(columnName = FIELD_START_TIME, dataType = DataType.STRING)
    @SerializedName(FIELD_START_TIME)
    private String startTime;
    // 弹窗的时间段-结束
    public static final String FIELD_END_TIME = "end_time";
    @DatabaseField(columnName = FIELD_END_TIME, dataType = DataType.STRING)
    @SerializedName(FIELD_END_TIME)
    private String endTime;
    // 类型默认/图片
    public static final String FIELD_TYPE = "type";
    @DatabaseField(columnName = FIELD_TYPE, dataType = DataType.STRING)
    private String type;
    // 优先级
    public static final String FIELD_PRIORITY = "priority";
    /**
     * An int, so an absent value reads as 0; this class never reads it beyond the getter.
     */
    @DatabaseField(columnName = FIELD_PRIORITY, dataType = DataType.INTEGER)
    @SerializedName(FIELD_PRIORITY)
    private int priority;
    //弹出总次数
    public static final String FIELD_POPUP_TIMES = "popup_times";
    /**
     * Upper bound for localPupupCount in isPopupable. The popup is allowed only while the local
     * count is strictly below this value, so a value of 0 blocks it entirely.
     */
    @DatabaseField(columnName = FIELD_POPUP_TIMES, dataType = DataType.INTEGER)
    @SerializedName(FIELD_POPUP_TIMES)
    private int popupTimes;
    // 本地弹出的次数
    public static final String FIELD_LOCAL_POPUP_COUNT = "local_pupup_count";
    /**
     * Nothing in this class increments it; it changes only through setLocalPupupCount.
     */
    @DatabaseField(columnName = FIELD_LOCAL_POPUP_COUNT, dataType = DataType.INTEGER)
    @LocalField
    private int localPupupCount;
    // 最后弹出的时间
    public static final String FIELD_LAST_POPUP_TIME = "last_popup_time";
    /**
     * Milliseconds on the same scale as ServerClock.now().getMillis(), which hasPoppedupToday
     * compares it with. It stays 0 until setLastPopupTime is called.
     */
    @DatabaseField(columnName = FIELD_LAST_POPUP_TIME, dataType = DataType.LONG)
    @LocalField
    private long lastPopupTime;
    //是否支持分享
    public static final String FIELD_IS_INAPP_SHARE = "is_inapp_share";
    @DatabaseField(columnName = FIELD_IS_INAPP_SHARE, dataType = DataType.BOOLEAN)
    @SerializedName(FIELD_IS_INAPP_SHARE)
    private boolean canShare;
    //分享图标页面链接
    public static final String FIELD_SHARED_URL = "shared_url";
    @DatabaseField(columnName = FIELD_SHARED_URL, dataType = DataType.STRING)
    @SerializedName(FIELD_SHARED_URL)
    private String sharedUrl;
    // 跳转页面链接
    public static final String FIELD_PAGE_URL = "page_url";
    @DatabaseField(columnName = FIELD_PAGE_URL, dataType = DataType.STRING)
    @SerializedName(FIELD_PAGE_URL)
    private String pageUrl;
    public static final String FIELD_DESTINATION = "destination";
    @DatabaseField(columnName = FIELD_DESTINATION, dataType = DataType.STRING)
    private String destination;
    // 背景图
    public static final String FIELD_COVER_URL = "cover_url";
    @DatabaseField(columnName = FIELD_COVER_URL, dataType = DataType.STRING)
    @SerializedName(FIELD_COVER_URL)
    private String coverUrl;
    // operation数据库ID
    public static final String FIELD_OPERATION_ACTIVITY_ID = "operation_activity_id";
    /**
     * Stored as an INTEGER column, separate from the string primary key id.
     */
    @DatabaseField(columnName = FIELD_OPERATION_ACTIVITY_ID, dataType = DataType.INTEGER)
    @SerializedName(FIELD_OPERATION_ACTIVITY_ID)
    private int operationActivityId;

    public static final String FIELD_PATH = "path";
    @DatabaseField(columnName = FIELD_PATH, dataType = DataType.STRING)
    private String path;

    public static final String FIELD_WXMINIAPPID = "wx_mini_app_id";
    @DatabaseField(columnName = FIELD_WXMINIAPPID, dataType = DataType.STRING)
    @SerializedName(FIELD_WXMINIAPPID)
    //微信小程序id
    private String wxMiniAppId;


    /**
     * The string id is the ORMLite primary key (id = true), so two messages with the same id map
     * to one row.
     */
    @Override
    public String getId() {
        return id;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getButtonBgColor() {
        return buttonBgColor;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getButtonTextColor() {
        return buttonTextColor;
    }

    public String getContent() {
        return content;
    }

    public String getContentBgColor() {
        return contentBgColor;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDestination() {
        return destination;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getLastPopupTime() {
        return lastPopupTime;
    }

    public int getLocalPupupCount() {
        return localPupupCount;
    }

    public int getOperationActivityId() {
        return operationActivityId;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getPath() {
        return path;
    }

    public int getPopupTimes() {
        return popupTimes;
    }

    public int getPriority() {
        return priority;
    }

    public String getSharedUrl() {
        return sharedUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTitleBgColor() {
        return titleBgColor;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getType() {
        return type;
    }

    public String getWxMiniAppId() {
        return wxMiniAppId;
    }

    /**
     * Passes the current ServerClock time in milliseconds and lastPopupTime to
     * DateParser.isSameDay. Because it uses ServerClock rather than the device clock, the result
     * follows whatever ServerClock.now() reports.
     */
    public boolean hasPoppedupToday() {
        return DateParser.isSameDay(ServerClock.now().getMillis(), lastPopupTime);
    }

    public boolean isCanShare() {
        return canShare;
    }

    /**
     * Returns true only when all three checks pass. Example: popupTimes 3, localPupupCount 2,
     * hasPoppedupToday false and inside the window gives true. After setLocalPupupCount(3) it
     * gives false whatever the dates.
     */
    public boolean isPopupable() {
        // StringUtils.isEmpty treats both null and "" as empty, and either becomes new
        // DateTime(0L), the 1970 epoch instant. How DateUtil.isInInterval treats that epoch value
        // decides whether a missing bound counts as inside the window.
        DateTime startDate = StringUtils.isEmpty(startTime) ? new DateTime(0L) : DateParser.parse(startTime);
        DateTime endDate = StringUtils.isEmpty(endTime) ? new DateTime(0L) : DateParser.parse(endTime);
        // && stops at the first false, so hasPoppedupToday and isInInterval are skipped once the
        // count limit is reached. Both dates have still been parsed above by then.
        return popupTimes > localPupupCount && !hasPoppedupToday() && DateUtil.isInInterval(startDate, endDate);
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setButtonBgColor(String buttonBgColor) {
        this.buttonBgColor = buttonBgColor;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setButtonTextColor(String buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
    }

    public void setCanShare(boolean canShare) {
        this.canShare = canShare;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentBgColor(String contentBgColor) {
        this.contentBgColor = contentBgColor;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLastPopupTime(long lastPopupTime) {
        this.lastPopupTime = lastPopupTime;
    }

    /**
     * Raising this to popupTimes or above makes isPopupable return false regardless of dates.
     */
    public void setLocalPupupCount(int localPupupCount) {
        this.localPupupCount = localPupupCount;
    }

    public void setOperationActivityId(int operationActivityId) {
        this.operationActivityId = operationActivityId;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPopupTimes(int popupTimes) {
        this.popupTimes = popupTimes;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSharedUrl(String sharedUrl) {
        this.sharedUrl = sharedUrl;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTitleBgColor(String titleBgColor) {
        this.titleBgColor = titleBgColor;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWxMiniAppId(String wxMiniAppId) {
        this.wxMiniAppId = wxMiniAppId;
    }
}
