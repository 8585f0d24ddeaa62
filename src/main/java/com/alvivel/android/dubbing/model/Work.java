/*
 * Holds a dubbing work: its voice track, cover, share URL, author, source video, like state and
 * release status. Display helpers turn a missing author or video into an empty string and format
 * the like count. setHasLiked and setLikeCount change like state in place, and sortByPosition
 * orders works by position, as Video's helper does.
 */
package com.alvivel.android.dubbing.model;

import app.util3.CollectionUtils;

import com.alvivel.android.library.model.BaseJsonModel;

import java.util.Collections;
import java.util.List;

import app.util.NumberFormatter;

import org.apache.commons.lang3.StringUtils;

public class Work extends BaseJsonModel {
    private static final long serialVersionUID = -2375156773824659935L;

    public static final int MIN_LIKE_COUNT = 0;
    public static final int MAX_LIKE_COUNT = 999;

    public static final String MIN_LIKE_SHOWING_VALUE = "0";
    public static final String MAX_LIKE_SHOWING_VALUE = "999+";

    /**
     * Codes offered for comparing with getStatus.
     */
    public static final String WORK_STATUS_UNRELEASED = "unreleased";
    public static final String WORK_STATUS_RELEASED = "released";

    private String id;
    private String coverUrl;
    private String createdAt;
    private String updatedAt;
    private String albumId;
    private int position;
    private String title;
    private int likeCount;
    private boolean hasLiked;
    private boolean inBlacklist;
    private String shareUrl;
    private String uuid;
    private String sourceId;
    private String sourceType;
    private Video video;
    private DubbingUser author;
    private long clazzId;
    private String voiceTrackUrl;
    private String status;

    @Override
    public String getId() {
        return id;
    }

    public DubbingUser getAuthor() {
        return author;
    }

    public String getAuthorName() {
        // A null author gives ""; otherwise DubbingUser.getName also turns a blank name into "",
        // so this never returns null.
        if(author == null){
            return "";
        }

        return author.getName();
    }

    public long getClazzId() {
        return clazzId;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getLikeCountText() {
        // The text comes from NumberFormatter.formatCount; this class adds nothing to it.
        return NumberFormatter.formatCount(likeCount);
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getPosition() {
        return position;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUuid() {
        return uuid;
    }

    public String getSourceId() {
        return sourceId;
    }

    public Video getVideo() {
        return video;
    }

    /**
     * "" when the video is missing or its title is rejected by StringUtils.isBlank.
     */
    public String getVideoTitle() {
        if(video == null) {
            return "";
        }

        return StringUtils.isBlank(video.getTitle())?"":video.getTitle();
    }

    public String getVoiceTrackUrl() {
        return voiceTrackUrl;
    }

    public boolean isHasLiked() {
        return hasLiked;
    }

    public boolean isInBlacklist() {
        return inBlacklist;
    }

    public void setHasLiked(boolean hasLiked) {
        this.hasLiked = hasLiked;
    }

    /**
     * Sets the count as given; it is not tied to hasLiked, so toggling a like means calling both
     * setters.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public static List sortByPosition(List<Work> works) {
        if (CollectionUtils.isNotEmpty(works)) {
            // Same rule as Video.compareByPosition: ascending position, with null elements treated
            // as equal. The sort is stable, so equal positions keep their input order.
            Collections.sort(works, (lhs, rhs) -> {
                if (lhs != null && rhs != null) {
                    return lhs.getPosition() - rhs.getPosition();
                }
                return 0;
            });
        }
        // Returns the same list object, sorted in place, or untouched when null or empty.
        return works;
    }
}
