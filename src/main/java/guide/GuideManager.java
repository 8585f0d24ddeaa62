/*
 * Tracks each guide passed to showGuide in a set and forwards visibility, pause, resume and
 * destroy calls to all of them.
 */
package guide;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;

public class GuideManager implements GuideLifecycle {
    /**
     * A HashSet keeps one entry per item instance, so showing the same item twice still gives one
     * callback per event; the order of calls is unspecified.
     */
    private HashSet<GuideItem> listeners = new HashSet<>();

    public GuideManager() {

    }

    private void addListener(GuideItem listener) {
        if (listener == null) {
            return;
        }
        listeners.add(listener);
    }

    @Override
    public void dispatchVisibility(boolean visible) {
        for (GuideItem listener : listeners) {
            listener.onVisibilityChanged(visible);
        }
    }

    @Override
    public View showGuide(GuideItem item, ViewGroup parent) {
        addListener(item);
        return item.createView(parent);
    }

    /**
     * Items stay in the set after destroy.
     */
    @Override
    public void destroyAll() {
        for (GuideItem listener : listeners) {
            listener.destroy();
        }
    }

    @Override
    public void onPause() {
        for (GuideItem listener : listeners) {
            listener.onPause();
        }
    }

    @Override
    public void onResume() {
        for (GuideItem listener : listeners) {
            listener.onResume();
        }
    }
}
