package host;

import com.alvivel.android.asc.ASCHostEvent;
import com.alvivel.android.asc.player.ASCLiveMediaPlayer;

import io.reactivex.Observable;

/**
 * The screen that hosts the ASC player page: the JS APIs follow its lifecycle and report media
 * events and close requests to it.
 */
public interface PlayerHostCallback {
    Observable<ASCHostEvent> observeHostEvents();

    void onMediaPrepared(ASCLiveMediaPlayer player);

    void onMediaError(ASCLiveMediaPlayer player, int errorCode);

    default void onMediaSourceChanged(boolean initial) {
    }

    void onCloseRequested();
}
