package lifecycle;

import com.alvivel.android.asc.ASCHostEvent;

import io.reactivex.Observable;

/**
 * A web screen's lifecycle as seen by its JS APIs: its host events and its visibility.
 */
public interface WebLifecycleCallback {
    Observable<ASCHostEvent> observeHostEvents();

    void onVisibilityChanged(boolean visible);
}
