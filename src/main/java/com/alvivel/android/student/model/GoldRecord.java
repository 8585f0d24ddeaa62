/*
 * Model of one gold balance change, holding the changed and remaining amounts, the reason text and
 * the creation time. The creation time is kept as a raw string and returned as a yyyy-MM-dd date.
 * The vendor name comes from an optional nested info object.
 */
package com.alvivel.android.student.model;

import date.DateParser;

import com.alvivel.android.library.model.BaseJsonModel;

import org.joda.time.DateTime;

public class GoldRecord extends BaseJsonModel {


    private String id;
    /**
     * Boxed Integers, so both amounts can be null when absent.
     */
    private Integer changedAmount;
    private Integer leftAmount;
    private String remark;
    private String reason;
    private AdditionalInfo additionalInfos;
    private String reasonDescription;
    private String createdAt;

    @Override
    public String getId() {
        return id;
    }

    private DateTime getCreatedDateTime() {
        return DateParser.parse(createdAt);
    }

    public Integer getChangedAmount() {
        return changedAmount;
    }

    /**
     * Parses createdAt on each call and formats only the date part as yyyy-MM-dd, so the time of
     * day is dropped.
     */
    public String getCreatedTime() {
        return DateParser.parse(createdAt).toString("yyyy-MM-dd");
    }

    public Integer getLeftAmount() {
        return leftAmount;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Returns null when there is no additional info object, and otherwise the vendor name, which
     * may itself be null.
     */
    public String getVendorName() {
        if (additionalInfos == null) {
            return null;
        }

        return additionalInfos.vendorName;
    }

    public void setChangedAmount(Integer changedAmount) {
        this.changedAmount = changedAmount;
    }

    /**
     * Stores the string as given into createdAt. getCreatedTime then returns a reformatted date,
     * not this exact string.
     */
    public void setCreatedTime(String createdTime) {
        this.createdAt = createdTime;
    }

    public void setLeftAmount(Integer leftAmount) {
        this.leftAmount = leftAmount;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReasonDescription(String reasonDescription) {
        this.reasonDescription = reasonDescription;
    }

    /**
     * Nested info with two package-private fields. Only vendorName is read, through getVendorName.
     */
    private static class AdditionalInfo {
        String vendorId;
        String vendorName;
    }
}
