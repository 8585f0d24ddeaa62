/*
 * Contract for showing guides and passing host lifecycle events on to every guide shown.
 */
package guide;

import android.view.View;
import android.view.ViewGroup;

public interface GuideLifecycle {
    void dispatchVisibility(boolean visible);
    View showGuide(GuideItem guideItem, ViewGroup parent);
    void destroyAll();
    void onPause();
    void onResume();
}
