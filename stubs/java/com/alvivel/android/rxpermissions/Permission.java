/*
 * Stand-in for the runtime-permission helper library the app uses under the package
 * com.alvivel.android.rxpermissions (no registry serves it): one permission's answer. It is the
 * tree's app.permission.Permission under the library's name, so callers of either name get it.
 */
package com.alvivel.android.rxpermissions;

public class Permission extends app.permission.Permission {
    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        super(name, granted, shouldShowRequestPermissionRationale);
    }
}
