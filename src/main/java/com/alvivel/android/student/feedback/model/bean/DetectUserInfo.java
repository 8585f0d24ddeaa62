/*
 * Takes a snapshot of the signed-in user's visa type, mobile number and passport id from the
 * current-user helper at construction. Later changes to the user are not reflected unless the
 * setters are called.
 */
package com.alvivel.android.student.feedback.model.bean;

import com.alvivel.android.student.util.CurrentUserUtil;

public class DetectUserInfo {

    private String type;
    private String mobile;
    private String passportId;

    {
        type = CurrentUserUtil.getVisaType();
        mobile = CurrentUserUtil.getMobilePhone();
        passportId = CurrentUserUtil.getPassportId();
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassportId() {
        return passportId;
    }

    public String getType() {
        return type;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }

    public void setType(String type) {
        this.type = type;
    }

}
