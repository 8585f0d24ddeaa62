/*
 * Honor badge resource, typed as "honors" for the JSON API mapper, whose acquire date is stored as
 * raw text and parsed each time it is read.
 */
package com.alvivel.android.student.model;

import date.DateParser;

import at.rags.morpheus.annotation.Type;

import com.alvivel.android.library.model.BaseModel;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

@Type("honors")
public class Badge extends BaseModel {
    /**
     * SerializedName maps the JSON keys calc_date and is_changed onto these fields.
     */
    @SerializedName("calc_date")
    private String acquireDate;
    private String detail;
    private String id;
    @SerializedName("is_changed")
    private boolean isChanged;

    @Override
    public String getId() {
        return id;
    }

    public DateTime getAcquireDate() {
        // Parses the stored calc_date text on every call with the pattern yyyyMMdd, so it expects
        // a four-digit year, a two-digit month and a two-digit day run together.
        return DateParser.parse(acquireDate, "yyyyMMdd");
    }

    public String getDetail() {
        return detail;
    }

    public boolean isChanged() {
        return isChanged;
    }

    public void setAcquireDate(String acquireDate) {
        this.acquireDate = acquireDate;
    }

    public void setChanged(boolean changed) {
        isChanged = changed;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }
}
