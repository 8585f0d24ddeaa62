/*
 * Empty subclass of the QQ SDK's AuthActivity that inherits all of its behaviour unchanged.
 */
package com.alvivel.android.alo7share.platform.callback;

import com.tencent.tauth.AuthActivity;

public class QQCallbackActivity extends AuthActivity {
}
