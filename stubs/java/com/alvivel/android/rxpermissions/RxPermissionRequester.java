/*
 * Stand-in for the runtime-permission helper library (see RxPermissions): the same requester
 * under the second name its callers use.
 */
package com.alvivel.android.rxpermissions;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class RxPermissionRequester extends RxPermissions {
    public RxPermissionRequester(FragmentActivity activity) {
        super(activity);
    }

    public RxPermissionRequester(Fragment fragment) {
        super(fragment);
    }
}
