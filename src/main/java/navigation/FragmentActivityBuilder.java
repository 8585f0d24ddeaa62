/*
 * A variant of the builder that launches through a Fragment, so a requested result comes back to
 * that fragment rather than to the activity. Its put and set overrides return this type so chained
 * calls keep it. Its startActivity builds the Intent the same way as the parent but calls the
 * fragment's start methods.
 */
package navigation;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.common.base.Optional;

public abstract class FragmentActivityBuilder extends ActivityBuilder {
    /**
     * Receives the startActivity and startActivityForResult calls, so it must be attached to a
     * host when a launch runs.
     */
    protected Fragment fragment;

    protected FragmentActivityBuilder(Activity activity, Fragment fragment) {
        super(activity);
        this.fragment = fragment;
    }

    /**
     * Goes through the same overload chain as the parent and ends in this class's startActivity.
     */
    @Override
    public void start() {
        start(false);
    }

    @Override
    public void start(boolean clearTop, boolean singleTop) {
        startActivity(clearTop, singleTop, -1);
    }

    @Override
    public FragmentActivityBuilder putString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    @Override
    public void startActivity(boolean clearTop, boolean singleTop, int flag) {
        Intent intent = null;
        intent = new Intent(activity, targetClass);
        intent.putExtras(extras);
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (singleTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        if (flag > -1) {
            intent.addFlags(flag);
        }

        if (flags != null && flags.size() > 0) {
            for (Object i : flags) {
                intent.addFlags(((Integer) i).intValue());
            }
        }
        if (requestCode.isPresent()) {
            fragment.startActivityForResult(intent, (Integer) requestCode.get());
        } else {
            fragment.startActivity(intent);
        }
        if (enterAnim > 0 || exitAnim > 0) {
            // Without a host activity there is nothing to override the transition on, so it is
            // skipped; the animation fields are reset either way.
            if (fragment.getActivity() != null) {
                fragment.getActivity().overridePendingTransition(enterAnim, exitAnim);
            }
            enterAnim = 0;
            exitAnim = 0;
        }
    }

    @Override
    public FragmentActivityBuilder putBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }


    @Override
    public FragmentActivityBuilder withRequestCode(int requestCode) {
        this.requestCode = Optional.of(requestCode);
        return this;
    }

    @Override
    public FragmentActivityBuilder setTargetClass(Class targetClass) {
        this.targetClass = targetClass;
        return this;
    }

}
