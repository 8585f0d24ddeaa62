/*
 * JSON model of one recorded work: its author, cover, URL, creation time, source video, like count
 * and state, rank and a forbidden flag. Gson maps the JSON keys "user", "hasPraised" and
 * "forbiddenFlag" onto author, praised and isForbidden. Several pairs of getters and setters read
 * or write the same field under different names, so changing one name's behaviour changes the
 * other's too.
 */
package com.alvivel.android.student.quavanix.model;

import com.alvivel.android.library.model.BaseJsonModel;
import com.google.gson.annotations.SerializedName;

public class WorkUnit extends BaseJsonModel {
    private static final long serialVersionUID = -7870665584023447736L;
    private String id;
    private String userId;
    /**
     * Gson reads this field from the JSON key "user".
     */
    @SerializedName(value = "user")
    private Author author;
    private String cover;
    private String url;
    private String createTime;
    private QuavaNixVideoUnit video;
    /**
     * Stored separately from the video object's own fields and never checked against them.
     */
    private String videoId;
    private long praiseCount;
    /**
     * Gson reads this field from the JSON key "hasPraised".
     */
    @SerializedName(value = "hasPraised")
    private boolean praised;
    private int rank;
    /**
     * Gson reads this field from the JSON key "forbiddenFlag".
     */
    @SerializedName(value = "forbiddenFlag")
    private boolean isForbidden;

    public Author getAuthor() {
        return author;
    }

    public String getCover() {
        return cover;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getPraiseCount() {
        return praiseCount;
    }

    public int getRank() {
        return rank;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    public QuavaNixVideoUnit getVideo() {
        return video;
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean isForbidden() {
        return isForbidden;
    }

    public boolean isPraised() {
        return praised;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * The setter is named setForbidden while the field is isForbidden; both refer to the same
     * flag.
     */
    public void setForbidden(boolean forbidden) {
        isForbidden = forbidden;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPraiseCount(long praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setPraised(boolean praised) {
        this.praised = praised;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideo(QuavaNixVideoUnit video) {
        this.video = video;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public String getId() {
        return id;
    }

    // Names used by the current QuavaNix screens for the same fields.
    public Author getUser() {
        return author;
    }

    public QuavaNixVideoUnit getVideoUnit() {
        return video;
    }

    public QuavaNixVideoUnit getWorkInfo() {
        // Returns the same video object as getVideo and getVideoUnit.
        return video;
    }

    public long getLikeCount() {
        return praiseCount;
    }

    public void setLikeCount(long likeCount) {
        // Writes praiseCount, so getPraiseCount sees the new value.
        this.praiseCount = likeCount;
    }

    public boolean isLiked() {
        return praised;
    }

    public void setLiked(boolean liked) {
        // Writes praised, so isPraised sees the new value.
        this.praised = liked;
    }

    public int getRanking() {
        return rank;
    }

    /** A forbidden work carries the extra notice in the work list. */
    public boolean hasExtraInfo() {
        return isForbidden;
    }
}
