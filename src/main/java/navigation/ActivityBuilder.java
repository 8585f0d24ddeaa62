/*
 * Collects extras, a target class, flags, a request code and transition animations in a fluent
 * builder, then launches the target from the held Activity. Each start overload fills in defaults
 * and ends in startActivity, which subclasses override, so every launch path goes through the
 * overriding version. setTargetClass has to be called before starting, because the Intent is built
 * from that class.
 */
package navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.google.common.base.Optional;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActivityBuilder implements Navigator {
    protected Activity activity;
    protected Bundle extras;
    /**
     * Extra Intent flags stored as Integer entries. Each one is added on every launch, along with
     * the flags from the start arguments.
     */
    protected List flags;
    protected Class targetClass;
    /**
     * When absent, startActivity is used; when present, startActivityForResult is called with that
     * code.
     */
    protected Optional requestCode = Optional.absent();
    /**
     * Transition resources. When both are 0, overridePendingTransition is skipped, and both go
     * back to 0 once applied.
     */
    protected int enterAnim = 0;
    protected int exitAnim = 0;


    protected ActivityBuilder(Activity activity) {
        this.activity = activity;
        extras = new Bundle();
        flags = new ArrayList();
    }

    public static ActivityBuilder from(Activity activity) {
        return new ActivityBuilder(activity);
    }

    /** The activity the target is started from. */
    public Activity getActivity() {
        return activity;
    }

    public ActivityBuilder putInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }


    public ActivityBuilder withSerializable(String key, Serializable value) {
        return putSerializable(key, value);
    }

    public ActivityBuilder putString(String key, String value) {
        extras.putString(key, value);
        return this;
    }


    public ActivityBuilder putBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }


    public ActivityBuilder putParcelable(String key, Parcelable value) {
        extras.putParcelable(key, value);
        return this;
    }

    public ActivityBuilder putParcelableArrayList(String key, ArrayList value) {
        extras.putParcelableArrayList(key, value);
        return this;
    }


    public ActivityBuilder putSerializable(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }


    public void start() {
        start(false);
    }


    public void start(boolean clearTop) {
        start(clearTop, false);
    }


    public void start(boolean clearTop, boolean singleTop) {
        startActivity(clearTop, singleTop, -1);
    }

    /**
     * A flag of -1 means no extra flag; any value above -1 is added to the Intent.
     */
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
            activity.startActivityForResult(intent, (Integer) requestCode.get());
        } else {
            activity.startActivity(intent);
        }
        // Applied after the launch call, because overridePendingTransition acts on the start that
        // was just requested.
        if (enterAnim > 0 || exitAnim > 0) {
            activity.overridePendingTransition(enterAnim, exitAnim);
            enterAnim = 0;
            exitAnim = 0;
        }
    }

    public ActivityBuilder withRequestCode(int requestCode) {
        this.requestCode = Optional.of(requestCode);
        return this;
    }

    /**
     * Clears the request code, target, flags and animations but keeps the extras bundle, so values
     * put earlier still go into the next launch.
     */
    public void reset() {
        this.requestCode = Optional.absent();
        this.targetClass = null;
        this.flags.clear();
        enterAnim = 0;
        exitAnim = 0;
    }

    public ActivityBuilder setTargetClass(Class targetClass) {
        this.targetClass = targetClass;
        return this;
    }

    /**
     * Starts the target, then finishes the activity it was started from.
     */
    public void startAndFinish(boolean clearTop) {
        // Finishes only after the start call returns; singleTop is false on this path.
        start(clearTop);
        activity.finish();
    }

}
