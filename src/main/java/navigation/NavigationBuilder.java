/*
 * Applies the same gate as the fragment variant to launches from an activity: either
 * AnnotationUtils.isEnabled on the target or a logged-in, non-guest state, and otherwise the guest
 * login route.
 */
package navigation;

import android.app.Activity;

import app.flags.AnnotationUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import app.util.GenderFormatter;

public class NavigationBuilder extends ActivityBuilder {

    public NavigationBuilder(Activity activity) {
        super(activity);
    }


    public static NavigationBuilder forActivity(Activity activity) {
        return new NavigationBuilder(activity);
    }

    public static NavigationBuilder with(Activity activity) {
        return forActivity(activity);
    }

    /**
     * Every start overload ends here, so none of them skips the check.
     */
    @Override
    public void startActivity(boolean clearTop, boolean singleTop, int flag) {
        if (AnnotationUtils.isEnabled(targetClass)) {
            super.startActivity(clearTop, singleTop, flag);
        } else {
            if (GenderFormatter.isLogin() && !GenderFormatter.isGuest()) {
                super.startActivity(clearTop, singleTop, flag);
            } else {
                ARouter.getInstance().build("/mine/guest_login").navigation(activity);
            }
        }
    }
}
