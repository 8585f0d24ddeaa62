/*
 * Holds one accessory record as plain fields with getters and setters: an id of its own besides
 * accessoryId, a primary flag, a role, a URL, and start and end times kept as strings.
 */
package com.alvivel.android.student.mall.model;

import com.alvivel.android.library.model.BaseJsonModel;

public class Accessory extends BaseJsonModel {
    private String accessoryId;
    private String endTime;
    private String id;
    private boolean isPrimary;
    private String name;
    private String role;
    private String startTime;
    private String url;

    /**
     * Overrides the base model's id with the id field. That field is separate from accessoryId,
     * and the two are set independently.
     */
    @Override
    public String getId() {
        return this.id;
    }

    public String getAccessoryId() {
        return this.accessoryId;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public String getName() {
        return this.name;
    }

    public String getRole() {
        return this.role;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Reads the isPrimary field, with setPrimary as its setter, so the pair follows the boolean
     * is/set naming rather than the field name.
     */
    public boolean isPrimary() {
        return this.isPrimary;
    }

    public void setAccessoryId(String accessoryId) {
        this.accessoryId = accessoryId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrimary(boolean isPrimary) {
        this.isPrimary = isPrimary;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
