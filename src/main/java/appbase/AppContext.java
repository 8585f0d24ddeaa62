package appbase;

import com.alvivel.android.library.BaseApp;

/**
 * The process-wide statics of {@link BaseApp} (context, Gson, cookies) under the name these
 * callers use. Never instantiated.
 */
public abstract class AppContext extends BaseApp {
}
