/*
 * Describes one exchange entry. It records what was obtained (accessory id and name, name and
 * sub-name, image, URL), what it cost in spent, a numeric type, and whether it has expired or is
 * in use. The class defines only accessors; none of them checks or converts a value.
 */
package com.alvivel.android.student.mall.model;

import com.alvivel.android.library.model.BaseJsonModel;

public class ExchangeHistory extends BaseJsonModel {
    private String accessoryId;
    private String accessoryName;
    private String customerTime;
    private String endTime;
    private String img;
    private boolean isExpired;
    private boolean isUsing;
    private String name;
    private int spent;
    private String subName;
    private int type;
    private String url;

    /**
     * The id this model reports is accessoryId, so two entries for the same accessory report the
     * same id. There is no separate id field.
     */
    @Override
    public String getId() {
        return this.accessoryId;
    }

    public String getAccessoryId() {
        return this.accessoryId;
    }

    public String getAccessoryName() {
        return this.accessoryName;
    }

    /**
     * getBgImg and setBgImg read and write the img field; no accessor carries the name img itself.
     */
    public String getBgImg() {
        return this.img;
    }

    public String getCustomerTime() {
        return this.customerTime;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public String getName() {
        return this.name;
    }

    public int getSpent() {
        return this.spent;
    }

    public String getSubName() {
        return this.subName;
    }

    /**
     * type is a plain int, and nothing here maps it to named kinds or limits its range.
     */
    public int getType() {
        return this.type;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * The expired and using flags are independent, and nothing here keeps an expired entry from
     * also being marked as in use.
     */
    public boolean isExpired() {
        return this.isExpired;
    }

    public boolean isUsing() {
        return this.isUsing;
    }

    public void setAccessoryId(String accessoryId) {
        this.accessoryId = accessoryId;
    }

    public void setAccessoryName(String accessoryName) {
        this.accessoryName = accessoryName;
    }

    public void setBgImg(String img) {
        this.img = img;
    }

    public void setCustomerTime(String customerTime) {
        this.customerTime = customerTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExpired(boolean expired) {
        this.isExpired = expired;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSpent(int spent) {
        this.spent = spent;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUsing(boolean using) {
        this.isUsing = using;
    }
}
