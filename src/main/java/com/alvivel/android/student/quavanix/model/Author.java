/*
 * JSON model of a user who authored a work: names, ids, gender and a map of avatar URLs keyed by
 * size. The photo getters search that map in a given order of size keys and fall back to "origin".
 * getMaxPhoto prefers the largest size and getMinPhoto the smallest. Some getters take a map
 * argument, while getMinPhoto and getAvatarUrl use the avatar field.
 */
package com.alvivel.android.student.quavanix.model;

import com.alvivel.android.library.model.BaseJsonModel;

import java.util.Map;

public class Author extends BaseJsonModel {
    
    private static final String KEY_180X180 = "180x180";
    private static final String KEY_120X120 = "120x120";
    private static final String KEY_60X60 = "60x60";
    private static final String ORIGIN = "origin";
    private static final long serialVersionUID = 9216880917399974897L;
    private String avatarName;
    private String chineseName;
    private String englishName;
    private String gender;
    private String id;
    private String passportId;
    private String uuid;
    private Map<String, String> avatar;

    /**
     * Returns the value of the first key present, in argument order, and otherwise the "origin"
     * entry. A null map gives null. A key that is present but maps to null still wins, so the
     * result is null.
     */
    private String getPhoto(Map<String, String> photoMap, String... keys) {
        if (photoMap == null)
            return null;

        for (String key : keys) {
            if (photoMap.containsKey(key)) {
                return photoMap.get(key);
            }
        }

        return photoMap.get(ORIGIN);
    }

    public Map<String, String> getAvatar() {
        return avatar;
    }

    public String getAvatar120(Map<String, String> photoMap) {
        // Only 120x120 is tried, then origin; the 60 and 180 sizes are not consulted.
        return getPhoto(photoMap, KEY_120X120);
    }

    public String getAvatar60(Map<String, String> photoMap) {
        return getPhoto(photoMap, KEY_60X60);
    }

    public String getAvatarName() {
        return avatarName;
    }

    @Override
    public String getId() {
        return id;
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

    public String getMaxPhoto(Map<String, String> photoMap) {
        // Example: with only 120x120 and 60x60 present, origin and 180x180 are skipped and the
        // 120x120 URL is returned.
        return getPhoto(photoMap, ORIGIN, KEY_180X180, KEY_120X120, KEY_60X60);
    }

    public String getMinPhoto() {
        // Example: with only 120x120 and origin present, the 120x120 URL is returned.
        return getPhoto(avatar, KEY_60X60, KEY_120X120, KEY_180X180, ORIGIN);
    }

    public String getPassportId() {
        return passportId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAvatar(Map<String, String> avatar) {
        this.avatar = avatar;
    }

    public void setAvatarName(String avatarName) {
        this.avatarName = avatarName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Returns only the English name, with no fallback; getDisplayName falls back to the Chinese
     * name.
     */
    public String getName() {
        return englishName;
    }

    /** The English name, or the Chinese one when there is no English name. */
    public String getDisplayName() {
        return englishName == null || englishName.isEmpty() ? chineseName : englishName;
    }

    public String getAvatarUrl() {
        return getMinPhoto();
    }
}
