/*
 * Holds a teacher's profile: avatar, display name, gender, intro text, intro video and
 * certification links, all read through getters; only avatar and display name have setters here.
 */
package com.alvivel.android.student.model;

import com.alvivel.android.library.model.BaseJsonModel;

import java.util.List;

public class Teacher extends BaseJsonModel {
    private static final long serialVersionUID = 5356087877722149324L;

    private String avatar;

    private String displayName;

    private String gender;

    private String teacherIntro;

    private String teacherIntroVideo;

    private List<String> certificationUrls;

    public String getAvatar() {
        return avatar;
    }

    /**
     * Returns the stored list itself rather than a copy. It may be null, and any change the caller
     * makes shows up in this teacher.
     */
    public List<String> getCertificationUrls() {
        return certificationUrls;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getGender() {
        return gender;
    }

    public String getTeacherIntro() {
        return teacherIntro;
    }

    public String getTeacherIntroVideo() {
        return teacherIntroVideo;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
