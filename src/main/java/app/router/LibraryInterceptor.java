/*
 * Gates ARouter navigation behind login. Routes whose extra equals 100 always pass, and other
 * routes pass only for a logged-in user who is not a guest. Otherwise the route's URI is saved in
 * preferences, the guest login page opens, and the original navigation is interrupted.
 */
package app.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

import prefs.DefaultPrefs;
import com.alibaba.android.arouter.launcher.ARouter;
import app.util.GenderFormatter;

public class LibraryInterceptor implements IInterceptor {
    @Override
    public void init(Context context) {

    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        if (100 == postcard.getExtra()) {
            callback.onContinue(postcard);
        } else {
            if (GenderFormatter.isLogin() && !GenderFormatter.isGuest()) {
                callback.onContinue(postcard);
            } else {
                // Routes built from a path alone have no URI, so nothing is stored and any earlier
                // stored value stays.
                if (null != postcard.getUri()) {
                    DefaultPrefs.putString("login_interrupted_router_uri", postcard.getUri().toString());
                }
                ARouter.getInstance().build("/mine/guest_login").greenChannel().navigation();
                callback.onInterrupt(null);
            }
        }

    }
}
