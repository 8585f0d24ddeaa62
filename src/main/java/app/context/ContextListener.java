package app.context;

import android.content.Context;

/**
 * Told the context that ContextHub attaches (written from ContextHub's calls).
 */
public interface ContextListener {

    void onContextAttached(Context context);
}
