package com.alvivel.android.student.model;

/**
 * Body of the request that records a finished share: what kind of thing was shared and its id.
 */
public class ShareRecordRequest {

    private String entityType;
    private String entityId;

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }
}
