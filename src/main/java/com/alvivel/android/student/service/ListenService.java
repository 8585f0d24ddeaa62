/*
 * A bound service that runs one AudioPlayer and passes its events to clients as RxJava streams. A
 * client binds, gets this service through ListenBinder and calls the playback methods directly.
 * onBind sets PlayerEventHandler as the player's callback, and the handler sends completion,
 * progress and position events through emitters. Each emitter is stored only when its shared
 * observable gets a subscriber, so events that come earlier are dropped. The int state is shared
 * by the handler, finish() and onUnbind, and callers can read it or override it.
 */
package com.alvivel.android.student.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.alvivel.android.student.player.AudioPlayer;
import com.alvivel.android.student.player.PlayerCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ListenService extends Service {

  /**
   * Returned to every binding client, and each gets this same service instance.
   */
  private final IBinder binder = new ListenBinder();
  private AudioPlayer player = new AudioPlayer();
  /**
   * Each emitter is null until the matching get...Observable has a subscriber. Every send checks
   * for null first.
   */
  private ObservableEmitter<Object> finishEmitter;
  private ObservableEmitter<Object> completeEmitter;
  private ObservableEmitter<Integer> progressEmitter;
  private ObservableEmitter<Integer> positionEmitter;
  private Observable<Object> finishObservable;
  private Observable<Object> completeObservable;
  private Observable<Integer> progressObservable;
  private Observable<Integer> positionObservable;
  /**
   * Is -1 at start, after unbind and after a completed playback, and 2 after finish(). A value of
   * 4 blocks the completion event. Any other value comes from the player through onStateChanged.
   */
  private int state = -1;
  /**
   * When true, progress events are dropped while position events still go out.
   */
  private boolean suppressProgress = false;

  public void pause() {
    player.pause();
  }

  public void seekTo(int time) {
    player.seekTo(time);
  }

  public void play(String url) {
    player.play(url);
  }

  public void setSuppressProgress(boolean suppressProgress) {
    this.suppressProgress = suppressProgress;
  }

  public void resume() {
    player.resume();
  }

  public void setState(int state) {
    this.state = state;
  }

  public void stop() {
    player.stop();
  }

  public void finish() {
    player.finish();
    // State becomes 2 before subscribers are told, so a subscriber that calls getState sees 2.
    state = 2;
    if (finishEmitter != null) {
      finishEmitter.onNext(new Object());
    }
  }

  public int getState() {
    return state;
  }

  public Observable<Integer> getPositionObservable() {
    // Built once, and later calls return the same shared instance.
    if (positionObservable == null) {
      positionObservable =
          Observable.create(
              new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                  // Runs when the shared stream connects upstream and stores the emitter that
                  // onPosition sends through.
                  positionEmitter = emitter;
                }
              });
      // share() gives all subscribers one upstream emitter. Without it, each new subscriber would
      // replace the stored emitter and earlier subscribers would stop getting values.
      positionObservable = positionObservable.share();
    }
    return positionObservable;
  }

  public Observable<Integer> getProgressObservable() {
    if (progressObservable == null) {
      progressObservable =
          Observable.create(
              new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                  progressEmitter = emitter;
                }
              });
      progressObservable = progressObservable.share();
    }
    return progressObservable;
  }

  public Observable<Object> getCompleteObservable() {
    if (completeObservable == null) {
      completeObservable =
          Observable.create(
              new ObservableOnSubscribe<Object>() {
                @Override
                public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                  completeEmitter = emitter;
                }
              });
      completeObservable = completeObservable.share();
    }
    return completeObservable;
  }

  public Observable<Object> getFinishObservable() {
    if (finishObservable == null) {
      finishObservable =
          Observable.create(
              new ObservableOnSubscribe<Object>() {
                @Override
                public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                  finishEmitter = emitter;
                }
              });
      finishObservable = finishObservable.share();
    }
    return finishObservable;
  }

  @Override
  public IBinder onBind(Intent intent) {
    // The callback is installed again on every bind, so player events reach this service only
    // after a client has bound.
    player.setCallback(new PlayerEventHandler());
    return binder;
  }

  @Override
  public boolean onUnbind(Intent intent) {
    // Resets state so the next binding starts from -1.
    state = -1;
    return super.onUnbind(intent);
  }

  public class ListenBinder extends Binder {

    public ListenService getService() {
      return ListenService.this;
    }
  }

  public class PlayerEventHandler implements PlayerCallback {

    @Override
    public void onPlaybackComplete() {
      // State 4 suppresses the completion event
      if (state != 4) {
        // Reset comes before the event, so subscribers read -1.
        state = -1;
        if (completeEmitter != null) {
          completeEmitter.onNext(new Object());
        }
      }
    }

    @Override
    public void onProgress(int time) {
      if (progressEmitter != null && !suppressProgress) {
        progressEmitter.onNext(time);
      }
    }

    @Override
    public void onMessage(String msg) {}

    @Override
    public void onStateChanged(int state) {
      // Qualified because the parameter hides the outer field.
      ListenService.this.state = state;
    }

    @Override
    public void onPosition(int time) {
      if (positionEmitter != null) {
        positionEmitter.onNext(time);
      }
    }
  }
}
