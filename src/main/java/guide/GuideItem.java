/*
 * Base for a guide view: subclasses build the view and clean up in destroy, while the pause,
 * resume and visibility hooks default to no-ops.
 */
package guide;

import android.view.View;
import android.view.ViewGroup;

import base.CardHostFragment;

public abstract class GuideItem {
    public CardHostFragment host;
    public GuideItem(CardHostFragment host) {
        this.host = host;
    }

    public abstract View createView(ViewGroup parent);
    public  void onPause(){};
    public void onResume(){};

    public void onVisibilityChanged(boolean visible){

    }

    public abstract void destroy();
}
