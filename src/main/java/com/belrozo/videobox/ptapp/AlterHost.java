/*
 * Describes one alternative host as a mutable bean that can be built in one call with all six
 * values, or built empty and filled in through the setters, and each getter returns the stored
 * value unchanged.
 */
package com.belrozo.videobox.ptapp;

public class AlterHost {
    private String hostID;
    private String email;
    private String firstName;
    private String lastName;
    private String picUrl;
    /**
     * A long rather than a string like hostID, and no formatting or check is applied when it is
     * set.
     */
    private long pmi;

    /**
     * Leaves the five strings null and pmi at 0 until the setters run, so readers must handle null
     * values.
     */
    public AlterHost() {
    }

    public AlterHost(String hostID,
                     String email,
                     String firstName,
                     String lastName,
                     String picUrl,
                     long pmi) {
        this.hostID = hostID;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.picUrl = picUrl;
        this.pmi = pmi;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getHostID() {
        return hostID;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public long getPmi() {
        return pmi;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setHostID(String hostID) {
        this.hostID = hostID;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPmi(long pmi) {
        this.pmi = pmi;
    }
}
