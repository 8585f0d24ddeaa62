/*
 * Holds a check-in activity tied to an album: its time window, the days needed and done, whether
 * the user checked in, and share settings. isEnded is the only method that computes anything.
 */
package com.alvivel.android.dubbing.model;

import date.DateParser;

import com.alvivel.android.library.model.BaseJsonModel;

import java.util.Date;

public class PunchActivity extends BaseJsonModel {

    private String id;
    private int albumId;
    private String endTime;
    private String startTime;
    private boolean hasPunch;
    private int needPunchDays;
    private int userPunchDays;

    private boolean shareSwitch;
    private String shareContent;
    private String shareIcon;
    private String shareTitle;

    @Override
    public String getId() {
        return id;
    }

    public int getNeedPunchDays() {
        return needPunchDays;
    }

    public int getUserPunchDays() {
        return userPunchDays;
    }

    public boolean isEnded() {
        // Parses endTime on each call; the activity counts as ended only once the device clock is
        // strictly past that instant, so at exactly endMillis it is still running.
        long endMillis = DateParser.parse(endTime).getMillis();
        return new Date().getTime() > endMillis;
    }

    public boolean isPunched() {
        return hasPunch;
    }

    public int getAlbumId() {
        return albumId;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }
}
