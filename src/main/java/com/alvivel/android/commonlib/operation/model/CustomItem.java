/*
 * Plain data holder for one entry of the custom activity list. Its fields are filled through
 * setters or by whatever deserializes the list response. getActivityStatus is the only method with
 * logic: it turns the two time strings into a phase relative to the server clock.
 */
package com.alvivel.android.commonlib.operation.model;

import date.DateParser;

import appbase.ServerClock;

import org.apache.commons.lang3.StringUtils;

public class CustomItem {
    private int id;
    private String title;
    private String destination;
    private String template;
    private String cover;
    private String path;
    private String introduction;
    private String startTime;
    private String endTime;
    private int needPunchDays;
    private int userPunchDays;

    /**
     * @return -1：未开始或时间缺失，0：进行中，1：已结束
     * */
    public int getActivityStatus() {
        // If either time string is null or empty, the result is -1. That is the same value as "not
        // started", so callers cannot tell the two cases apart.
        if (StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime)) {
            return -1;
        }
        // Both strings are parsed to epoch milliseconds. They are compared against
        // ServerClock.now() rather than the device clock. For example, with a start of 10:00, an
        // end of 12:00 and now at 11:00, the first check fails and the second passes, giving 0.
        long startTime = DateParser.parse(this.startTime).getMillis();
        long endTime = DateParser.parse(this.endTime).getMillis();
        long now = ServerClock.now().getMillis();
        // Start is inclusive and end is exclusive. When now equals startTime the result is 0, and
        // when now equals endTime the result is 1.
        if (now < startTime) {
            return -1;
        } else if (now < endTime) {
            return 0;
        } else {
            return 1;
        }
    }

    public String getCover() {
        return cover;
    }

    public String getDestination() {
        return destination;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getNeedPunchDays() {
        return needPunchDays;
    }

    public String getPath() {
        return path;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTemplate() {
        return template;
    }

    public String getTitle() {
        return title;
    }

    public int getUserPunchDays() {
        return userPunchDays;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setNeedPunchDays(int needPunchDays) {
        this.needPunchDays = needPunchDays;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserPunchDays(int userPunchDays) {
        this.userPunchDays = userPunchDays;
    }
}
