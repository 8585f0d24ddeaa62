/*
 * Holds user identity fields (mobile, orgid, uid) as a plain per-event record, not a shared
 * instance; each setter returns this for chaining.
 */
package com.alvivel.android.kibana.model;

public class KibanaUser extends KibanaLogMap {

    /**
     * 用户的手机号码
     * */
    public KibanaUser setMobile(String mobile) {
        put("mobile", mobile);
        return this;
    }

    /**
     * 用户所在组织的唯一标识符
     * */
    public KibanaUser setOrgid(String orgid) {
        put("orgid", orgid);
        return this;
    }

    /**
     * 用户唯一标识符
     * */
    public KibanaUser setUid(String uid) {
        put("uid", uid);
        return this;
    }
}
