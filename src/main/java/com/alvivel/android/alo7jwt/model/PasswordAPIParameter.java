/*
 * Extends the account request values with old and new password fields and adds a getter for the
 * inherited smsTicket, offering both setters and fluent methods.
 */
package com.alvivel.android.alo7jwt.model;

public class PasswordAPIParameter extends AcctAPIParameter {

    private static final long serialVersionUID = -1362986458746093846L;

    private String shaNewPassword;

    private String shaOldPassword;

    /**
     * Writes the same field as the inherited smsTicket(...) but returns PasswordAPIParameter, so
     * the chain keeps the subclass type for later shaNewPassword or shaOldPassword calls.
     */
    public PasswordAPIParameter setSmsTicket(String smsTicket) {
        this.smsTicket = smsTicket;
        return this;
    }

    public String getSmsTicket() {
        return smsTicket;
    }

    public String getShaNewPassword() {
        return shaNewPassword;
    }

    public void setShaNewPassword(String shaNewPassword) {
        this.shaNewPassword = shaNewPassword;
    }

    public String getShaOldPassword() {
        return shaOldPassword;
    }

    public void setShaOldPassword(String shaOldPassword) {
        this.shaOldPassword = shaOldPassword;
    }

    public PasswordAPIParameter shaNewPassword(String shaNewPassword) {
        this.shaNewPassword = shaNewPassword;
        return this;
    }

    public PasswordAPIParameter shaOldPassword(String shaOldPassword) {
        this.shaOldPassword = shaOldPassword;
        return this;
    }

}
