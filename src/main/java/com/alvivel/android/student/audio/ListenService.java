/*
 * Bound service that wraps a PlayerController and exposes its controls directly to a bound client.
 * Player callbacks go to two PublishSubjects: integer states on stateSubject, and PlaybackState
 * duration and position events on eventSubject. The callback is installed in onBind, so no player
 * events are forwarded before a client binds. The state field is shared by callers, the callback
 * and unbinding.
 */
package com.alvivel.android.student.audio;

import playback.PlaybackState;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.PublishSubject;

import app.player2.PlayerController;

public class ListenService extends Service {

    private final IBinder binder = new LocalBinder();
    private PlayerController player = new PlayerController();
    /**
     * -1 initially, after unbinding and after a finish; 2 after stop; otherwise whatever the
     * player reports or setState writes.
     */
    private int state = -1;
    private PublishSubject<Integer> stateSubject = PublishSubject.create();
    private PublishSubject<PlaybackState> eventSubject = PublishSubject.create();
    private boolean seeking = false;

    public void play() {
        player.play();
    }

    public void pause() {
        player.pause();
    }

    public void reset() {
        player.reset();
    }

    public void stop() {
        player.stop();
        // stop is the only control that also emits on stateSubject; player-reported state changes
        // update the field only.
        state = 2;
        stateSubject.onNext(2);
    }

    public int getState() {
        return state;
    }

    public long getPosition() {
        return player.getCurrentPosition();
    }

    public PublishSubject<PlaybackState> getEventSubject() {
        return eventSubject;
    }

    public PublishSubject<Integer> getStateSubject() {
        return stateSubject;
    }

    public void loadSource(String url) {
        player.load(url);
    }

    public void seekTo(int position) {
        player.seekTo(position);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new listener is set on every bind.
        player.setListener(new PlayerCallback());
        return binder;
    }

    @Override public boolean onUnbind(Intent intent) {
        // Unbinding resets the state but leaves the player as it is.
        this.state = -1;
        return super.onUnbind(intent);
    }

    public class LocalBinder extends Binder {
        public ListenService getService() {
            return ListenService.this;
        }
    }

    public class PlayerCallback implements PlayerController.PlayerListener {
        @Override public void onStateChanged(int state) {
            ListenService.this.state = state;
        }

        @Override public void onBufferingUpdate(int error) {

        }

        @Override public void onDurationChanged(long duration) {
            // event type 4 carries the duration
            eventSubject.onNext(new PlaybackState(4, duration));
        }

        @Override public void onError(String text) {

        }

        /**
         * When the state is 4 nothing happens; otherwise the field becomes -1 while the subject
         * receives 1.
         */
        @Override public void onFinished() {
            if (state != 4) {
                ListenService.this.state = -1;
                stateSubject.onNext(1);
            }
        }

        /**
         * Position events are dropped while setSeeking(true) is in effect, and resume after
         * setSeeking(false).
         */
        @Override public void onPositionChanged(long current) {
            // event type 5 carries the current position
            if (!seeking)
                eventSubject.onNext(new PlaybackState(5, current));
        }
    }

    public void setState(int newState) {
        state = newState;
    }

    public void setSpeed(float rate) {
        player.setSpeed(rate);
    }

    public void setSeeking(boolean seeking) {
        this.seeking = seeking;
    }
}
