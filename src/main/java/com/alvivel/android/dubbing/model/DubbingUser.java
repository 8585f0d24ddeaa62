package com.alvivel.android.dubbing.model;

import com.alvivel.android.library.model.BaseJsonModel;

import u8.d_2;

/**
 * User info shown with works.
 */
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
     * Returns "" instead of a name that d_2.h rejects, so display code can skip a null check.
     */
    public String getName() {
        return d_2.h(name) ? "" : name;
    }
}
