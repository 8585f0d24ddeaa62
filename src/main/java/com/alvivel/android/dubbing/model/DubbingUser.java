/*
 * Holds a user's id, name, avatar image and avatar box, English name and gender as read-only
 * values; getName is the only getter that rewrites what it returns.
 */
package com.alvivel.android.dubbing.model;

import com.alvivel.android.library.model.BaseJsonModel;

import org.apache.commons.lang3.StringUtils;

public class DubbingUser extends BaseJsonModel {
    private static final long serialVersionUID = -2275452735926598410L;

    private String id;
    private String name;
    private String avatarUrl;
    private String avatarBox;
    private String englishName;
    private String gender;

    @Override
    public String getId() {
        return id;
    }

    public String getAvatarBox() {
        return avatarBox;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Returns "" instead of a name that StringUtils.isBlank rejects, so display code can skip a null check.
     */
    public String getName() {
        return StringUtils.isBlank(name) ? "" : name;
    }
}
