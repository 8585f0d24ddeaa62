/*
 * Base activity that keeps a binding to the music service and relays play-state events. onCreate
 * binds and registers with the default EventBus, and onDestroy unbinds and unregisters. onResume
 * binds again whenever the shared service is null. The connected service is stored in the static
 * MusicPlayerFacade.service, so every activity built on this class reads and clears the same
 * field. PlayStateEvent posts arrive on the main thread and go to onPlayStateChanged, an empty
 * hook for subclasses.
 */
package app.audio2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.alvivel.android.student.audio.MusicPlayerFacade;
import com.alvivel.android.student.audio.MusicService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import player.PlayStateEvent;
import app.base2.BasePageActivity;

abstract public class BaseActivity extends BasePageActivity implements ServiceConnection {

  private MusicPlayerFacade.MusicBinding audioBinding;


  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    audioBinding = MusicPlayerFacade.bindService(this, this);

    EventBus.getDefault().register(this);
  }

  @Override protected void onDestroy() {
    super.onDestroy();

    if (audioBinding != null) {
      MusicPlayerFacade.unbindService(audioBinding);
      // Nulled after unbinding so the released binding is not held or reused.
      audioBinding = null;
    }

    EventBus.getDefault().unregister(this);
  }

  @Override public void onServiceConnected(ComponentName name, IBinder service) {
    MusicPlayerFacade.service = ((MusicService.MusicBinder) service).getService();
  }

  @Override public final void onServiceDisconnected(ComponentName name) {
    // Clearing the static field is what makes the next onResume bind again.
    MusicPlayerFacade.service = null;
  }


  @Override protected void onResume() {
    if (MusicPlayerFacade.service == null) {
      // The rebind runs before super.onResume, so the attempt starts ahead of the base class's
      // resume work.
      audioBinding = MusicPlayerFacade.bindService(this, this);
    }
    super.onResume();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public final void onAudioEvent(PlayStateEvent event) {
    onPlayStateChanged(event);
  }


  @Override public void onRefresh() {

  }

  public void onPlayStateChanged(PlayStateEvent event) {

  }
}
