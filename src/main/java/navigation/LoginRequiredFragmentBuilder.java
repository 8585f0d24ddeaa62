/*
 * Gates fragment launches. A target for which AnnotationUtils.isEnabled returns true starts
 * directly; otherwise the start needs GenderFormatter.isLogin() true and isGuest() false.
 */
package navigation;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.flags.AnnotationUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import app.util.GenderFormatter;

public class LoginRequiredFragmentBuilder extends FragmentActivityBuilder {

    protected LoginRequiredFragmentBuilder(Activity activity, Fragment fragment) {
        super(activity, fragment);
    }

    public static LoginRequiredFragmentBuilder forFragment(Activity activity, Fragment fragment) {
        return new LoginRequiredFragmentBuilder(activity, fragment);
    }

    @Override
    public void startActivity(boolean clearTop, boolean singleTop, int flag) {
        if (AnnotationUtils.isEnabled(targetClass)) {
            super.startActivity(clearTop, singleTop, flag);
        } else {
            if (GenderFormatter.isLogin() && !GenderFormatter.isGuest()) {
                super.startActivity(clearTop, singleTop, flag);
            } else {
                // Otherwise the ARouter route /mine/guest_login opens from the activity instead,
                // and the extras, flags and request code are not passed to it.
                ARouter.getInstance().build("/mine/guest_login").navigation(activity);
            }
        }
    }

}
