/*
 * Holds one user entry of a homework detail ranking as read-only fields. The class declares no
 * setters, and the avatar map is turned into a single picture URL each time it is read.
 */
package com.alvivel.android.student.model;

import com.alvivel.android.student.model.util.AvatarMapUtil;

import java.util.Map;

/**
 * 作业详情的排行榜里用户数据结构
 */

public class HomeworkDetailRankUser {
    private String id;
    private String gender;
    private String avatarBox;
    private String avatarName;
    private String chineseName;
    private String englishName;
    /**
     * Avatar variants by key; the map itself has no getter, and getAvatarUrl passes it to
     * AvatarMapUtil.getMinPhoto on every call.
     */
    private Map<String, String> avatar;

    public String getAvatarBox() {
        return avatarBox;
    }

    public String getAvatarName() {
        return avatarName;
    }

    public String getAvatarUrl() {
        return AvatarMapUtil.getMinPhoto(avatar);
    }

    public String getChineseName() {
        return chineseName;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }
}
