/*
 * Carries a user's participation in one activity: who joined, when, from which school and
 * organization, and for which activity. getId is overridden instead of exposing a stored
 * identifier.
 */
package com.alvivel.android.commonlib.operation.model;

import com.alvivel.android.library.model.BaseJsonModel;

import java.util.UUID;

/**
 * 用户参与活动的信息
 */
public class OperationActivity extends BaseJsonModel {

    private static final long serialVersionUID = 9127934844242277170L;
    private String passportId;
    private String joinTime;
    private String schoolName;
    private String activityId;
    private String sn;
    private String organizationUuid;

    @Override
    public String getId() {
        // Builds a new random UUID string on every call, so two calls on the same object return
        // different values.
        return UUID.randomUUID().toString();
    }

    public String getPassportId() {
        return passportId;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getSn() {
        return sn;
    }

    public String getOrganizationUuid() {
        return organizationUuid;
    }

}
